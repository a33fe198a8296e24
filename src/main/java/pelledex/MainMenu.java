/*
 * Main menu window with a title image above a two-column grid of six buttons; each button opens
 * another window or passes an action to the shared Controller. Starting a game depends on the
 * xmlFile1 system property. A missing property opens a question manager and starts the game once
 * it is hidden. An empty value opens a question manager only, and any other value starts the game
 * at once. A question manager created on the missing-property path or by the Question Manager
 * button is kept in qM and reshown later instead of being rebuilt.
 */
package pelledex;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;

public class MainMenu extends JFrame
{

    GridBagLayout layout;
    GridBagConstraints constraints;
    QuestionManager qM;
    private String[] xmlFiles;
    int n;
    ResourceBundle messages;
    JLabel title;
    JButton newGame;
    JButton options;
    JButton qManager;
    JButton rules;
    JButton about;
    JButton exit;
    ArrayList<JButton> allButtons;

    public MainMenu(final Controller C)
    {

        super("PelleDex");

        n = 0;
        // The frame is made focusable and registered with C as key listener so keyboard input on
        // the menu reaches the controller.
        this.setFocusable(true);
        this.requestFocusInWindow();
        this.addKeyListener(C);


        xmlFiles = new String[20];

        // Button labels are looked up by their English text as key in pelledex/l10n; a missing key
        // makes getString throw MissingResourceException and the menu is not built.
        messages = ResourceBundle.getBundle("pelledex/l10n", View.getLocale());

        layout = new GridBagLayout();
        constraints = new GridBagConstraints();
        setLayout(layout);

        title = new JLabel(new ImageIcon(this.getClass().getResource("images/trasp.title.png")));

        View.setIcon(this);

        newGame = new JButton(messages.getString("New Game"));
        options = new JButton(messages.getString("Options"));
        qManager = new JButton(messages.getString("Question Manager"));
        rules = new JButton(messages.getString("Rules"));
        about = new JButton(messages.getString("About"));
        exit = new JButton(messages.getString("Exit"));


        allButtons = new ArrayList<JButton>();
        allButtons.add(newGame);
        allButtons.add(options);
        allButtons.add(qManager);
        allButtons.add(rules);
        allButtons.add(about);
        allButtons.add(exit);

        // Weight 1 on both axes with fill BOTH makes every cell share the free space and stretch
        // its component, so the buttons grow with the window.
        constraints.weightx = 1;
        constraints.weighty = 1;
        constraints.fill = GridBagConstraints.BOTH;

        // The title spans both columns of row 0; the six buttons fill rows 1 to 3, two per row, in
        // allButtons order.
        ad(title, 0, 0, 2, 1);
        ad(newGame, 0, 1, 1, 1);
        ad(options, 1, 1, 1, 1);
        ad(qManager, 0, 2, 1, 1);
        ad(rules, 1, 2, 1, 1);
        ad(about, 0, 3, 1, 1);
        ad(exit, 1, 3, 1, 1);


        // The anonymous listeners below need the frame itself, not the listener object that this
        // would refer to inside them.
        final MainMenu thisFrame = this;

        newGame.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {

                try
                {
                    // getProperty returns null when xmlFile1 was never set, so equals throws
                    // NullPointerException and control goes to the catch below; an empty string
                    // opens a question manager without starting a game.
                    if (System.getProperty("xmlFile1").equals(""))
                    {
                        try
                        {
                            new QuestionManager(thisFrame);
                        } catch (ParserConfigurationException ex)
                        {
                            Logger.getLogger(MainMenu.class.getName()).log(Level.SEVERE, null, ex);
                        } catch (TransformerConfigurationException ex)
                        {
                            Logger.getLogger(MainMenu.class.getName()).log(Level.SEVERE, null, ex);
                        } catch (TransformerException ex)
                        {
                            Logger.getLogger(MainMenu.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }
                    else
                    {
                        // A non-empty value starts the game directly; the menu is not disposed on
                        // this path.
                        new GameBackend(C);
                    }
                } catch (NullPointerException ex)
                {
                    System.out.println("No \"xmlFile\" System property found");
                    // No question file chosen yet: open the question manager and start
                    // the game once it is hidden.

                    try
                    {
                        qM = new QuestionManager(thisFrame);
                    } catch (ParserConfigurationException ex1)
                    {
                        Logger.getLogger(MainMenu.class.getName()).log(Level.SEVERE, null, ex1);
                    } catch (TransformerConfigurationException ex1)
                    {
                        Logger.getLogger(MainMenu.class.getName()).log(Level.SEVERE, null, ex1);
                    } catch (TransformerException ex1)
                    {
                        Logger.getLogger(MainMenu.class.getName()).log(Level.SEVERE, null, ex1);
                    }

                    // Each time the manager is hidden, whether by setVisible(false) or otherwise,
                    // componentHidden starts a game and disposes the menu, so reshowing and hiding
                    // it again starts another game.
                    qM.addComponentListener(new ComponentAdapter()
                    {
                        @Override
                        public void componentHidden(ComponentEvent e)
                        {
                            new GameBackend(C);
                            thisFrame.dispose();
                        }
                    });
                }

            }
        });

        options.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                new OptionsManager();
            }
        });
        
        qManager.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // The first press builds the manager; later presses reshow the same instance, so
                // its state carries over between openings.
                if (qM == null)
                {
                    try
                    {
                        qM = new QuestionManager(thisFrame);
                    } catch (ParserConfigurationException ex)
                    {
                        Logger.getLogger(MainMenu.class.getName()).log(Level.SEVERE, null, ex);
                    } catch (TransformerConfigurationException ex)
                    {
                        Logger.getLogger(MainMenu.class.getName()).log(Level.SEVERE, null, ex);
                    } catch (TransformerException ex)
                    {
                        Logger.getLogger(MainMenu.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
                else
                {
                    qM.setVisible(true);
                }
            }
            
        });

        rules.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                new Rules(thisFrame);
            }
        });
        about.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                new About(thisFrame);
            }
        });
        // Exit is the only button in this menu routed to C, so C identifies it by the EXIT action
        // command.
        exit.setActionCommand("EXIT");
        exit.addActionListener(C);

    }

    public void ad(Component c, int x, int y, int w, int h)
    {
        // One constraints object is reused for every component; GridBagLayout.setConstraints
        // stores a copy, so changing it for the next call leaves earlier components unaffected,
        // while fill and weights set earlier carry over.
        constraints.gridx = x;
        constraints.gridy = y;
        constraints.gridwidth = w;
        constraints.gridheight = h;
        layout.setConstraints(c, constraints);
        this.add(c);
    }
}
