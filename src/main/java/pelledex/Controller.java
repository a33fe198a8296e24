package pelledex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * The controller: starts the GUI and receives the action commands of the buttons
 * and the keys of the main menu.
 */
public class Controller implements ActionListener, KeyListener
{

    private MainMenu mainMenu;
    private GameBackend game;

    /**
     * Starts the GUI.
     */
    public Controller()
    {
        new View(this);
    }

    public void setMainMenu(MainMenu mainMenu)
    {
        this.mainMenu = mainMenu;
    }

    /**
     * @param game The game that receives the game's commands
     */
    public void setGameBackend(GameBackend game)
    {
        this.game = game;
    }

    /**
     * EXIT ends the program; the game's commands go to the game.
     * MAINMENU is handled by the TopBar itself.
     */
    public void actionPerformed(ActionEvent e)
    {
        String command = e.getActionCommand();
        if (command.equals("EXIT"))
        {
            System.exit(0);
        } else if (game != null && !command.equals("MAINMENU"))
        {
            game.perform(command);
        }
    }

    /**
     * Escape ends the program.
     */
    public void keyPressed(KeyEvent e)
    {
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
        {
            System.exit(0);
        }
    }

    public void keyTyped(KeyEvent e)
    {
    }

    public void keyReleased(KeyEvent e)
    {
    }
}
