/*
 * Checks the main menu's jobs after the program is started through Main.main in British English:
 * its buttons, ending the program, the Options Manager, the Rules and About pages and the score
 * chart. Team names and the language are kept in System properties, which outlive each test. Every
 * window is disposed after each test.
 */
package pelledex;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.security.Permission;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import javax.swing.JButton;

import org.jfree.chart.ChartFrame;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The main menu's jobs, started as Main starts them.
 */
class MainMenuTest
{

    MainMenu menu;

    @BeforeEach
    void start() throws Exception
    {
        System.setProperty("locale", "en_GB");
        Main.main(new String[0]);
        menu = Gui.showing(MainMenu.class);
    }

    @AfterEach
    void close() throws Exception
    {
        Gui.disposeAll();
    }

    @Test
    void startShowsTheTitleAndTheSixButtons() throws Exception
    {
        List<String> labels = Gui.all(menu, JButton.class).stream().map(JButton::getText).collect(Collectors.toList());
        assertEquals(List.of("New Game", "Options", "Question Manager", "Rules", "About", "Exit"), labels);
        assertNotNull(menu.title.getIcon());
        // Starting through Main is expected to set Jolly.value to 2, the factor the game applies
        // to a Joker answer.
        assertEquals("2", System.getProperty("Jolly.value"));

        menu.dispose();
        // View.main on its own is expected to open a menu too.
        View.main(new String[0]);
        assertEquals("New Game", Gui.showing(MainMenu.class).newGame.getText());
    }

    @SuppressWarnings("removal")
    @Test
    void exitAndEscapeEndTheProgram()
    {
        // System.exit asks the security manager first, so throwing from checkExit turns an exit
        // into an exception that carries its status. The empty checkPermission lets every other
        // action through, and the finally block removes the manager so later tests run normally.
        System.setSecurityManager(new SecurityManager()
        {
            @Override
            public void checkPermission(Permission perm)
            {
            }

            @Override
            public void checkExit(int status)
            {
                throw new SecurityException("exit " + status);
            }
        });
        try
        {
            assertEquals("exit 0", assertThrows(SecurityException.class, menu.exit::doClick).getMessage());
            KeyEvent escape = new KeyEvent(menu, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED);
            for (KeyListener listener : menu.getKeyListeners())
            {
                // Escape is expected to end the program with status 0 from each key listener; the
                // assertion below expects exactly one.
                assertEquals("exit 0", assertThrows(SecurityException.class, () -> listener.keyPressed(escape)).getMessage());
            }
            assertEquals(1, menu.getKeyListeners().length);
        } finally
        {
            System.setSecurityManager(null);
        }
    }

    @Test
    void optionsKeepTheTeamsAndTheLanguage() throws Exception
    {
        Gui.edt(menu.options::doClick);
        OptionsManager options = Gui.showing(OptionsManager.class);
        assertEquals("Options Manager", options.title.getText());

        // An empty team name is expected to be refused with a dialog while the window stays open.
        Gui.edt(() -> options.team1T.setText(""));
        Gui.clickLater(options.ok);
        assertEquals("Team names cannot be empty", Gui.answerDialog());
        assertTrue(options.isDisplayable());

        Gui.edt(() -> {
            options.team1T.setText("Lions");
            options.team2T.setText("Tigers");
            options.languagesC.setSelectedItem("Italiano");
            options.ok.doClick();
        });
        assertFalse(options.isDisplayable());
        // After OK the menu is expected to be exactly as large as the screen.
        assertEquals(Toolkit.getDefaultToolkit().getScreenSize(), menu.getSize());
        assertEquals("Lions", System.getProperty("team1"));
        assertEquals("Tigers", System.getProperty("team2"));
        assertEquals("it_IT", System.getProperty("locale"));

        // A new Options Manager reads the saved locale back, so its title and language choice are
        // already Italian.
        OptionsManager again = Gui.create(() -> new OptionsManager());
        assertEquals("Gestione opzioni", again.title.getText());
        assertEquals("Italiano", again.languagesC.getSelectedItem());
        Gui.edt(again.ok::doClick);
        assertEquals("it_IT", System.getProperty("locale"));
        assertEquals("Nuova partita", Gui.create(() -> new MainMenu(null)).newGame.getText());
        assertEquals("Regole", Gui.create(() -> new Rules(menu)).getTitle());
        // The default locale is JVM-wide, so it is restored in finally. Setting it to Italy while
        // the locale property says en_GB shows that the property, not the default, picks the
        // language.
        Locale machine = Locale.getDefault();
        Locale.setDefault(Locale.ITALY);
        try
        {
            System.setProperty("locale", "en_GB");
            assertEquals("New Game", Gui.create(() -> new MainMenu(null)).newGame.getText());
        } finally
        {
            Locale.setDefault(machine);
        }

        OptionsManager cancelled = Gui.create(() -> new OptionsManager());
        Gui.edt(cancelled.cancel::doClick);
        assertFalse(cancelled.isDisplayable());
    }

    /** Whether the page shows the word, once it has loaded: the text pane loads it in the background. */
    boolean shows(InfoPage page, String word) throws Exception
    {
        // Polls up to 100 times at 50 ms, about five seconds, then returns the last result.
        for (int tries = 0; tries < 100 && !page.textPane.getText().contains(word); tries++)
        {
            Thread.sleep(50);
        }
        return page.textPane.getText().contains(word);
    }

    @Test
    void rulesAndAboutCloseOnAClickOrAKey() throws Exception
    {
        Gui.edt(menu.rules::doClick);
        Rules rules = Gui.showing(Rules.class);
        assertTrue(shows(rules, "Reversal"));
        // A mouse click at (5, 5) on the text pane is expected to close Rules; below, a typed key
        // is expected to close About.
        Gui.edt(() -> rules.textPane.dispatchEvent(new MouseEvent(rules.textPane, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false)));
        assertFalse(rules.isDisplayable());

        Gui.edt(menu.about::doClick);
        About about = Gui.showing(About.class);
        assertEquals("About", about.getTitle());
        assertTrue(shows(about, "PelleDex"));
        Gui.edt(() -> about.textPane.dispatchEvent(new KeyEvent(about.textPane, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, 'x')));
        assertFalse(about.isDisplayable());
    }

    @Test
    void barChartShowsTheScoreChart() throws Exception
    {
        // barChart.main is expected to open a JFreeChart frame titled Score chart.
        barChart.main(new String[0]);
        assertEquals("Score chart", Gui.showing(ChartFrame.class).getTitle());
    }
}
