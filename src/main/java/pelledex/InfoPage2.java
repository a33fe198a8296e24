/*
 * Concrete dialog, titled with the file name, that shows a bundled HTML page in a read-only text
 * pane with turquoise text on black and disposes itself on any typed key or click. It tries a
 * locale-prefixed page, then an unprefixed one. If both fail, it shows an error and returns before
 * any listener is attached.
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

public class InfoPage2 extends JDialog implements KeyListener, MouseListener
{

    JScrollPane scrollPane;
    JTextPane textPane;
    Locale locale = Locale.UK;

    public InfoPage2(String fileToShow, JFrame f)
    {
        super(f, fileToShow);
        locale = View.getLocale(); // says "Language not initialised" itself when no language is set
        scrollPane = new JScrollPane();
        textPane = new JTextPane();

        scrollPane.getViewport().add(textPane);
        this.add(scrollPane);

        Color textColor = new Color(48, 213, 200); // #30d5c8
        textPane.setEditable(false);
        textPane.setBackground(Color.BLACK);
        textPane.setForeground(textColor);

        textPane.setSize(800, 600);
        scrollPane.setSize(800, 600);
        this.setSize(800, 600);

        try
        {
            // The locale goes before the name here: locale it_IT and file "rules" give
            // files/it_IT_rules.htm; a missing resource yields a null URL, setPage throws
            // IOException, and the unprefixed fallback is tried.
            textPane.setPage(this.getClass().getResource("files/" + locale + "_" + fileToShow + ".htm"));
            textPane.setSize(800, 600);

            this.setVisible(true);
        } catch (IOException e)
        {
            e.printStackTrace(System.err);
            try
            {
                textPane.setPage(this.getClass().getResource("files/" + fileToShow + ".htm"));
                textPane.setSize(800, 600);

                this.setVisible(true);
                System.out.println(this.getClass().getResource("files/" + fileToShow + ".htm") + "\n" + "That worked fine");
            } catch (IOException e2)
            {
                e2.printStackTrace();
                JOptionPane.showMessageDialog(this, I.__("File not found, sorry. Please report the problem to the developers team."));
                // Returning skips the listener registration below, so the unshown dialog gets no
                // close handlers.
                return;
            }
        }

        // Reached after either load succeeded; listeners go on the text pane because it is the
        // component that receives the keys and clicks.
        this.setVisible(true);
        textPane.addKeyListener(this);
        textPane.addMouseListener(this);
    }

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
}
