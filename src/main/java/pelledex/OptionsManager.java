/*
 * Options window for two team names and the interface language. It reads current values from the
 * team1, team2 and locale system properties and writes them back when OK is pressed. An item
 * listener tracks the combo box choice in selectedLocale. OK stores that locale, then checks the
 * names and closes the window only when both are non-empty. Cancel closes without writing
 * anything.
 */
package pelledex;

import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class OptionsManager extends JFrame
{

    ResourceBundle resources;
    GridBagConstraints constraints;
    GridBagLayout layout;
    JLabel title, team1L, team2L, languagesL;
    JTextField team1T, team2T;
    JComboBox languagesC;
    /**
     * Index order matters: index 0 maps to it_IT and index 1 to en_GB, both in the listener and in
     * the initial selection.
     */
    String[] langs = new String[]
                     { "Italiano", "English" };
    String selectedLocale = "en_GB";
    JButton ok, cancel;
    final JFrame thisFrame = this;

    public OptionsManager()
    {
        super(I.__("Options Manager"));
        View.setFullScreen(this);
        this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

        System.out.println(System.getProperty("user.language"));


        layout = new GridBagLayout();
        constraints = new GridBagConstraints();
        setLayout(layout);

        title = new JLabel(I.__("Options Manager"), JLabel.CENTER);
        title.setFont(title.getFont().deriveFont(Font.PLAIN, 25f));

        team1L = new JLabel(I.__("Team 1") + ": ");
        team1T = new JTextField(20);
        try
        {
            // A missing property makes equals throw NullPointerException and an empty one throws
            // IllegalArgumentException; both land in the catch, which fills in a default name
            // instead.
            if (System.getProperty("team1").equals(""))
            {
                throw new IllegalArgumentException("Empty name field");
            }
            team1T.setText(System.getProperty("team1"));
        } catch (Exception ex)
        {
            team1T.setText(I.__("team1 name"));
            System.err.println("Team 1 name not found");
        }
        
        team2L = new JLabel(I.__("Team 2") + ": ");
        team2T = new JTextField(20);
        try
        {
            if (System.getProperty("team2").equals(""))
            {
                throw new IllegalArgumentException("Empty name field");
            }
            team2T.setText(System.getProperty("team2"));
        } catch (Exception ex)
        {
            team2T.setText(I.__("team2 name"));
            System.err.println("Team 2 name not found");
        }
        languagesL = new JLabel(I.__("Language") + ": ");
        languagesC = new JComboBox<String>(langs);
        try
        {
            String locale = System.getProperty("locale");
            // A missing locale property throws here and leaves selectedLocale at en_GB; any value
            // other than it_IT selects English.
            if (locale.equals("it_IT"))
            {
                languagesC.setSelectedIndex(0);
                // Set directly because the item listener is registered only afterwards and does
                // not see this selection.
                selectedLocale = locale;
            } else
            {
                languagesC.setSelectedIndex(1);
            }
        } catch (Exception ex)
        {
            ex.printStackTrace(System.err);
        }
        ok = new JButton(I.__("OK"));
        cancel = new JButton(I.__("Cancel"));

        constraints.fill = GridBagConstraints.HORIZONTAL;
        ad(title, 0, 0, 3, 1);
        ad(team1L, 0, 1, 1, 1);
        ad(team1T, 1, 1, 2, 1);
        ad(team2L, 0, 2, 1, 1);
        ad(team2T, 1, 2, 2, 1);

        ad(languagesL, 0, 3, 1, 1);
        constraints.fill = GridBagConstraints.HORIZONTAL;
        ad(languagesC, 1, 3, 2, 1);


        constraints.fill = GridBagConstraints.BOTH;
        // Row 4 splits the three columns as OK over two and Cancel over one.
        ad(ok, 0, 4, 2, 1);
        ad(cancel, 2, 4, 1, 1);

        // Actions
        languagesC.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent e)
            {
                // Only SELECTED events count, since a change of choice also fires a DESELECTED
                // event for the old item.
                if (e.getStateChange() == ItemEvent.SELECTED)
                {
                    if (languagesC.getSelectedIndex() == 0)
                    {
                        selectedLocale = "it_IT";
                    } else if (languagesC.getSelectedIndex() == 1)
                    {
                        selectedLocale = "en_GB";
                    }
                }
            }
        });
        ok.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // The locale is written before the names are checked, so it is stored even when an
                // empty name keeps the window open.
                System.setProperty("locale", selectedLocale);
                try
                {
                    // Only exactly empty fields are rejected; a name made of spaces passes and is
                    // stored as typed.
                    if (team1T.getText().equals("") || team2T.getText().equals(""))
                    {
                        throw new IllegalArgumentException("Team name field empty");
                    }
                    System.setProperty("team1", team1T.getText());
                    System.setProperty("team2", team2T.getText());
                    thisFrame.dispose();
                } catch (IllegalArgumentException e1)
                {
                    JOptionPane.showMessageDialog(null, I.__("Team names cannot be empty"));
                    e1.printStackTrace(System.err);
                }

            }
        });
        cancel.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                thisFrame.dispose();
            }
        });
        this.setVisible(true);

    }

    public void ad(Component c, int x, int y, int w, int h)
    {
        // Copies cell position and span into the shared constraints, which setConstraints copies,
        // so reusing them for the next component is harmless.
        constraints.gridx = x;
        constraints.gridy = y;
        constraints.gridwidth = w;
        constraints.gridheight = h;
        layout.setConstraints(c, constraints);
        this.add(c);
    }
}
