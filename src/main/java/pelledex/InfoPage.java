/*
 * Abstract undecorated dialog that shows a bundled HTML page in a read-only text pane with
 * turquoise text on black, and closes on any typed key or mouse click. The constructor builds the
 * pane and sets the colours. It then tries a locale-specific page and falls back to a plain one,
 * showing the dialog only once a page loads. If both fail, it shows a message over the owner frame
 * instead. Subclasses supply only the title, through title().
 */
package pelledex;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.util.Locale;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

public abstract class InfoPage extends JDialog implements KeyListener, MouseListener
{

    JScrollPane scrollPane;
    JTextPane textPane;
    Locale locale = Locale.UK;
    String title;

    public InfoPage(String fileToShow, JFrame f)
    {
        super(f);
        // title() runs while the superclass is still being constructed, so an override must not
        // rely on the subclass's own fields, which are not yet assigned.
        this.setTitle(this.title());
        this.setUndecorated(true);

        locale = View.getLocale();
        scrollPane = new JScrollPane();
        textPane = new JTextPane();

        scrollPane.getViewport().add(textPane);
        this.getContentPane().add(scrollPane);

        textPane.setEditable(false);

        Color textColor = new Color(48, 213, 200); // #30d5c8
        setColors(textColor, Color.BLACK);

        this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        this.setSize(600, 500);
        this.setLocationRelativeTo(f);

        try
        {
            // For fileToShow "rules" and locale it_IT this requests files/rules_it_IT.htm relative
            // to the class's package; a missing resource gives a null URL, which setPage rejects
            // with an IOException, sending control to the fallback.
            textPane.setPage(this.getClass().getResource("files/" + fileToShow + "_" + locale.toString() + ".htm"));

            this.setVisible(true);
        } catch (IOException e)
        {
            System.err.println("Localised file not found. Searching for default file");

            try
            {
                textPane.setPage(this.getClass().getResource("files/" + fileToShow + ".htm"));

                System.err.println("Daefault file found.");
                this.setVisible(true);
            } catch (IOException e2)
            {
                System.out.println("Default file not found either. Sorry for the inconvenience");
                e2.printStackTrace();
                JOptionPane.showMessageDialog(f, I.__("File not found, sorry. Please report the problem to the developers team."));
            }
        }

        // The listeners are attached even when no page loaded, though the dialog was then never
        // made visible.
        textPane.addKeyListener(this);
        textPane.addMouseListener(this);
    }

    public abstract String title();

    public void keyTyped(KeyEvent e)
    {
        this.dispose();
    }

    public void keyPressed(KeyEvent e)
    {
    }

    public void keyReleased(KeyEvent e)
    {
    }

    public void mouseClicked(MouseEvent e)
    {
        this.dispose();
    }

    public void mousePressed(MouseEvent e)
    {
    }

    public void mouseReleased(MouseEvent e)
    {
    }

    public void mouseEntered(MouseEvent e)
    {
    }

    public void mouseExited(MouseEvent e)
    {
    }

    private void setColors(Color foregroundColor, Color backgroundColor)
    {
        this.setForeground(foregroundColor);
        this.setBackground(backgroundColor);

        scrollPane.setForeground(foregroundColor);
        scrollPane.setBackground(backgroundColor);

        textPane.setForeground(foregroundColor);
        textPane.setBackground(backgroundColor);
    }
}
