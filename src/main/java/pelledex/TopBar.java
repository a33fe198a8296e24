package pelledex;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;

/**
 * Represents the JPanel that holds the various JButtons.
 * Buttons: Main Menu, Previous Question, Next Question, Exit.
 * 
 */
@SuppressWarnings("serial")
public class TopBar extends IJPanel {
    JButton goToMainMenu; 
    JButton goToNextQuestion;
    JButton goToPreviousQuestion; //not yet implemented.
    JButton exit; 
    /**
     * The constructor
     * 
     * @param controller the controller listening to the buttons
     * @param parent the calling GameFrame
     */
    public TopBar(Controller controller, final GameFrame parent) {
        super(controller); //Call the constructor of the superclass

        goToMainMenu = new JButton(I.__("Main Menu")); 
        setIcon(goToMainMenu, "home.png");
        goToPreviousQuestion = new JButton(I.__("Previous Question")); //not yet implemented
        setIcon(goToPreviousQuestion, "prev.png"); 
    goToNextQuestion = new JButton("Next Question");
    setIcon(goToNextQuestion, "next.png"); 
        exit = new JButton(I.__("Exit"));
        setIcon(exit, "exit.png");
    

        setBackground(Color.ORANGE);
        
        add(goToMainMenu);
        add(goToPreviousQuestion); //not yet implemented
        add(goToNextQuestion);
        add(exit);

        setVisible(true);

        //Set goToMainMenu button
        goToMainMenu.setMnemonic('M');
        // Both listeners run on every click, so the controller gets "MAINMENU" whether or not the
        // user confirms.
        goToMainMenu.setActionCommand("MAINMENU");
        goToMainMenu.addActionListener(controller);
        goToMainMenu.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent arg0) {
                int response = JOptionPane.showConfirmDialog(parent,
                I.__("Would you really like to quit the game and return to the main menu?"));
                // Only "Yes" leaves the game; "No", "Cancel" or closing the dialog keep it.
                if (response == JOptionPane.YES_OPTION) {
                    MainMenu mm = new MainMenu(controller);
                    // The menu takes the full screen before the game frame is disposed.
                    View.setFullScreen(mm);
                    mm.setVisible(true);
                    parent.dispose();
                }
            }
        });
        goToNextQuestion.setActionCommand("NEXTQUESTION");
        goToNextQuestion.addActionListener(controller); //controller is the listener
        
        
        // This button has no action command and no controller listener; it only shows the message.
        goToPreviousQuestion.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent event) {
                JOptionPane.showMessageDialog(parent, I.__("Coming soon. Sorry for the inconvenience"));
            }

        });
        
        //Set Exit button
        exit.setMnemonic('Q');
        exit.setActionCommand("EXIT");
        exit.addActionListener(controller);
    }

}
