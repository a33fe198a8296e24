/*
 * Plays whole games through the program's own buttons. Each test starts the program with Main.main
 * and fixed team names; newGame writes question files into a temporary folder, names them in the
 * xmlFile properties and clicks New Game. Clicks go through Gui on the event thread and wait
 * there, so game state is read only after each click has been handled. Two further tests check the
 * game starter's lock and what the question parser prints.
 */
package pelledex;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JButton;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A game started from the main menu's New Game, played through its buttons.
 */
class GameTest
{

    /**
     * Three questions worth 1, 2 and 3 points, each with exactly one correct and three wrong
     * answers, because the game fills four answer buttons from them.
     */
    static final String QUESTIONS = "<quests>"
            + "<quest ask='Q1' topic='t' diff='1'><correct id='R1'/><wrong id='W1a'/><wrong id='W1b'/><wrong id='W1c'/></quest>"
            + "<quest ask='Q2' topic='t' diff='2'><correct id='R2'/><wrong id='W2a'/><wrong id='W2b'/><wrong id='W2c'/></quest>"
            + "<quest ask='Q3' topic='t' diff='3'><correct id='R3'/><wrong id='W3a'/><wrong id='W3b'/><wrong id='W3c'/></quest>"
            + "</quests>";

    @TempDir
    Path dir;
    MainMenu menu;
    GameFrame game;

    @BeforeEach
    void start() throws Exception
    {
        System.setProperty("locale", "en_GB");
        System.setProperty("team1", "Lions");
        System.setProperty("team2", "Tigers");
        // System properties last for the whole JVM, so xmlFile properties left by an earlier test
        // are cleared; otherwise the game would load those files.
        for (int i = 0; i < 10; i++)
        {
            System.clearProperty("xmlFile" + i);
        }
        Main.main(new String[0]);
        menu = Gui.showing(MainMenu.class);
    }

    @AfterEach
    void close() throws Exception
    {
        Gui.disposeAll();
    }

    void newGame(String... questionFiles) throws Exception
    {
        for (int i = 0; i < questionFiles.length; i++)
        {
            // File i is written as qi.xml and named in property xmlFilei, the index the game reads
            // back.
            Path file = dir.resolve("q" + i + ".xml");
            Files.writeString(file, questionFiles[i]);
            System.setProperty("xmlFile" + i, file.toString());
        }
        Gui.edt(menu.newGame::doClick);
        game = Gui.showing(GameFrame.class);
    }

    void next() throws Exception
    {
        Gui.edt(game.topBar.goToNextQuestion::doClick);
    }

    /**
     * Picks the first enabled button that is, or is not, the correct one, so it still works after
     * 50:50 has disabled two buttons.
     */
    JButton answer(boolean right)
    {
        QuestionPanel panel = game.questionPanel;
        return panel.getAns().stream().filter(b -> b.isEnabled() && (panel.getAns().indexOf(b) == panel.getCorrect()) == right)
                .findFirst().get();
    }

    void click(JButton button) throws Exception
    {
        Gui.edt(button::doClick);
    }

    List<String> enabledLifeLines()
    {
        return Gui.all(game.lifeLinePanel, JButton.class).stream().filter(JButton::isEnabled).map(JButton::getText)
                .collect(Collectors.toList());
    }

    @Test
    void rightAnswersScoreTheirDiffAndTurnsAlternateUntilTheWinner() throws Exception
    {
        // Four questions from two files, Q4 worth 5. Turns follow current % 2, so Q1 and Q3 go to
        // Lions and Q2 and Q4 to Tigers.
        newGame(QUESTIONS, "<quests><quest ask='Q4' topic='t' diff='5'><correct id='R4'/><wrong id='a'/><wrong id='b'/><wrong id='c'/></quest></quests>");
        assertEquals("1. Q1", game.questionPanel.getQuestion().getText());
        assertEquals("Turn: Lions      Lions 0 - 0 Tigers", game.status.getText());

        click(answer(true));
        assertEquals(Color.GREEN, game.questionPanel.getAns().get(game.questionPanel.getCorrect()).getBackground());
        next();
        assertEquals("2. Q2", game.questionPanel.getQuestion().getText());
        assertEquals("Turn: Tigers      Lions 1 - 0 Tigers", game.status.getText());
        assertTrue(game.questionPanel.getAns().stream().allMatch(b -> b.isEnabled() && b.getBackground() != Color.GREEN));

        JButton wrong = answer(false);
        click(wrong);
        assertEquals(Color.RED, wrong.getBackground());
        next();
        assertEquals("Turn: Lions      Lions 1 - 0 Tigers", game.status.getText());

        next(); // not answered: nothing scored
        click(answer(true));
        // The final result is a modal dialog, so the click is queued with clickLater rather than
        // waited for. Lions 1 and Tigers 5 give a lead of -4, which names Tigers.
        Gui.clickLater(game.topBar.goToNextQuestion);
        assertEquals("Lions: 1\nTigers: 5\nThe winner is Tigers", Gui.answerDialog());
    }

    @Test
    void eachLifeLineOncePerTeamBeforeItAnswers() throws Exception
    {
        // Doubles the points of a right answer given by the team that played its Joker on that
        // question.
        System.setProperty("Jolly.value", "2");
        newGame(QUESTIONS, "<quests/>");
        LifeLinePanel lifeLines = game.lifeLinePanel;
        click(lifeLines.getJolly());
        click(lifeLines.getCall());
        // Lions have spent Joker and Home Call, so only their 50:50 and Reversal stay enabled.
        assertEquals(List.of("50:50", "Reversal"), enabledLifeLines());
        click(answer(true));
        click(lifeLines.getFifty()); // answered: too late
        next();
        // Q1's diff of 1 times the Joker value of 2 gives Lions 2 points.
        assertEquals("Turn: Tigers      Lions 2 - 0 Tigers", game.status.getText());
        assertEquals(4, enabledLifeLines().size());

        click(lifeLines.getFifty());
        assertEquals(2, game.questionPanel.getAns().stream().filter(JButton::isEnabled).count());
        assertTrue(game.questionPanel.getAns().get(game.questionPanel.getCorrect()).isEnabled());
        // Reversal hands the question to Lions, since answering becomes 1 - 1 = 0.
        click(lifeLines.reversal);
        assertEquals("Turn: Lions      Lions 2 - 0 Tigers", game.status.getText());
        // Lions still hold 50:50, but it needs all four buttons enabled, so it is neither applied
        // nor spent.
        click(lifeLines.getFifty()); // two answers left: nothing to take away
        assertEquals(2, game.questionPanel.getAns().stream().filter(JButton::isEnabled).count());
        click(answer(true));
        next();
        // Q2's diff of 2 is not doubled, because show resets the Joker for each question: 2 + 2 =
        // 4.
        assertEquals("Turn: Lions      Lions 4 - 0 Tigers", game.status.getText());
        assertEquals("3. Q3", game.questionPanel.getQuestion().getText());
        // Q3 goes to Lions by current % 2. Their unspent 50:50 and Reversal stay enabled.
        assertEquals(List.of("50:50", "Reversal"), enabledLifeLines());
    }

    @Test
    void aGameWithNoQuestionSaysSoAndLeadsBackToTheMenu() throws Exception
    {
        // With no xmlFile property set, New Game opens the Question Manager first; cancelling it
        // still starts a game with no questions.
        Gui.edt(menu.newGame::doClick);
        QuestionManager qm = Gui.showing(QuestionManager.class);
        Gui.edt(Gui.button(qm, JButton.class, "Cancel")::doClick);
        assertFalse(qm.isVisible());
        game = Gui.showing(GameFrame.class);

        // With no questions, Next Question skips scoring and goes straight to the final dialog,
        // which then carries the no-questions message.
        Gui.clickLater(game.topBar.goToNextQuestion);
        assertEquals("There are no questions: choose the question files in the Question Manager.", Gui.answerDialog());
        Gui.clickLater(game.topBar.goToMainMenu);
        Gui.answerDialog();
        // The empty job runs only after the events queued by answering the dialog, so the frame is
        // checked after they have taken effect.
        Gui.edt(() -> { });
        assertFalse(game.isDisplayable());
        assertTrue(Gui.showing(MainMenu.class).isShowing());
    }

    @Test
    void theGameStarterWaitsForTheQuestionManagerWithoutHoldingItsLock() throws Exception
    {
        // The thread is a daemon so that, if startQM never returns, it does not keep the JVM
        // running.
        SynchGameStarter starter = new SynchGameStarter(true, null);
        Thread waiting = new Thread(() -> {
            try
            {
                starter.startQM();
            } catch (InterruptedException e)
            {
            }
        });
        waiting.setDaemon(true);
        waiting.start();
        assertTimeoutPreemptively(Duration.ofSeconds(5), () -> {
            // TIMED_WAITING means startQM is in its timed wait. Taking the starter's monitor here
            // succeeds only if that wait has released it; otherwise this block stalls and the
            // five-second preemptive timeout fails the test.
            while (waiting.getState() != Thread.State.TIMED_WAITING)
            {
                Thread.sleep(10);
            }
            synchronized (starter)
            {
                starter.qMisVisible = false;
            }
            waiting.join();
        });
    }

    @Test
    void questionParserDriverPrintsTheQuestionsOrTheError() throws Exception
    {
        Path file = dir.resolve("q.xml");
        Files.writeString(file, QUESTIONS);
        // Output and errors share one buffer, and the finally block restores both streams even
        // when an assertion fails.
        PrintStream out = System.out, err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        try
        {
            System.setOut(new PrintStream(printed));
            System.setErr(new PrintStream(printed));
            QuestionParserDriver.main(new String[] { file.toString() });
            assertTrue(printed.toString().contains("[t][diff = 3]Question: Q3\nCORRECT: R3\nWRONG: W3a"));
            QuestionParserDriver.main(new String[] { dir.resolve("missing.xml").toString() });
            assertTrue(printed.toString().contains("java.io.FileNotFoundException"));
        } finally
        {
            System.setOut(out);
            System.setErr(err);
        }
    }
}
