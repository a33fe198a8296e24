package pelledex;

import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JButton;
import javax.swing.JOptionPane;

/**
 * The game: the questions of the chosen files, the two teams taking turns,
 * their points and their lifelines. The controller hands it Next Question
 * and the lifelines.
 */
public class GameBackend
{

    ArrayList<Quest> questions = new ArrayList<Quest>();
    Team[] teams = new Team[2];
    GameFrame frame;
    int current = 0; // the question on show
    int answering = 0; // the team answering it
    int jolly = -1; // the team that played its Joker on it, -1 if none

    /**
     * Starts a game with the question files that the Question Manager has chosen.
     * 
     * @param controller the controller that hands the game's commands on
     */
    public GameBackend(Controller controller)
    {
        // Up to ten files are read, from xmlFile0 to xmlFile9. An unset slot is skipped, and the
        // slots after it are still read.
        for (int i = 0; i < 10; i++)
        {
            String file = System.getProperty("xmlFile" + i);
            if (file != null)
            {
                questions.addAll(new QuestionParserDriver(file).getQuestions());
            }
        }
        teams[0] = new Team(System.getProperty("team1", I.__("team1 name")));
        teams[1] = new Team(System.getProperty("team2", I.__("team2 name")));

        controller.setGameBackend(this);
        frame = new GameFrame(controller);
        // With no questions, show() must not run because questions.get(0) would throw. update()
        // then shows only the turn and the points.
        if (questions.isEmpty())
        {
            update();
        } else
        {
            show();
        }
    }

    /**
     * Carries out Next Question and the lifelines, which the team answering can use
     * once each, before it answers.
     * 
     * @param command the action command of the button
     */
    public void perform(String command)
    {
        if (command.equals("NEXTQUESTION"))
        {
            nextQuestion();
            return;
        }
        Team team = teams[answering];
        QuestionPanel panel = frame.questionPanel;
        // Lifelines do nothing once the question has been answered (the value is no longer -1) or
        // once no question is left.
        if (current >= questions.size() || panel.getAnswer().getIsCurrentTeamAnswerRight() != -1)
        {
            return;
        }
        // 50:50 works only while all four answers are enabled. After another team's 50:50 and a
        // Reversal, it takes nothing away and stays unspent.
        if (command.equals("FIFTY") && team.isFiftyUsable() && panel.getAns().stream().allMatch(JButton::isEnabled))
        {
            team.setFiftyUsable(false);
            panel.performFifty();
        } else if (command.equals("HOMECALL") && team.isHomeCallUsable())
        {
            // Home Call only spends the lifeline and updates the buttons.
            team.setHomeCallUsable(false);
        } else if (command.equals("JOLLY") && team.isJollyUsable())
        {
            team.setJollyUsable(false);
            // The Joker is tied to the team, not the question. If a Reversal then passes the
            // question on, the other team's right answer is not multiplied.
            jolly = answering;
        } else if (command.equals("REVERSAL") && team.isReversalUsable())
        {
            team.setReversalUsable(false);
            // Flips the team answering between 0 and 1.
            answering = 1 - answering;
        }
        update();
    }

    /**
     * Gives the team answering the points of a right answer, then shows the next question,
     * or the final points once none is left.
     */
    private void nextQuestion()
    {
        // Past the last question, nothing is scored again. Next Question only repeats the final
        // dialog.
        if (current < questions.size())
        {
            if (frame.questionPanel.getAnswer().getIsCurrentTeamAnswerRight() == 1)
            {
                // Example: with Jolly.value 2, a right diff-1 answer under the Joker scores 1 * 2
                // = 2 points.
                int jollyValue = jolly == answering ? Integer.getInteger("Jolly.value") : 1;
                teams[answering].addPoints(questions.get(current).getDiff() * jollyValue);
            }
            // Wrong or unanswered questions score nothing but still move on.
            current++;
        }
        if (current < questions.size())
        {
            show();
            return;
        }
        update();
        String result = teams[0].getName() + ": " + teams[0].getPoints() + "\n"
                + teams[1].getName() + ": " + teams[1].getPoints() + "\n";
        // The sign of the lead picks the winner: positive means teams[0], negative means teams[1],
        // and 0 is a tie.
        int lead = teams[0].getPoints() - teams[1].getPoints();
        result += lead == 0 ? I.__("It's a tie!") : I.__("The winner is") + " " + teams[lead > 0 ? 0 : 1].getName();
        JOptionPane.showMessageDialog(frame, questions.isEmpty() ? I.__("There are no questions: choose the question files in the Question Manager.") : result);
    }

    /**
     * Shows the current question with its answers in random order to the team whose turn it is.
     */
    private void show()
    {
        Quest quest = questions.get(current);
        // Turns follow the question number, whatever a Reversal did before: index 0, 2, ... goes
        // to teams[0] and index 1, 3, ... to teams[1].
        answering = current % 2;
        jolly = -1;

        // The list is copied, so the shuffle leaves the quest's own order alone.
        ArrayList<String> answers = new ArrayList<String>(quest.getWrong());
        answers.add(quest.getCorrect());
        Collections.shuffle(answers);

        QuestionPanel panel = frame.questionPanel;
        panel.setQuestion((current + 1) + ". " + quest.getAsk());
        // Fills four buttons, so a quest needs at least three wrong answers or get(i) throws.
        for (int i = 0; i < 4; i++)
        {
            panel.setAns(i, answers.get(i));
            panel.getAns().get(i).setEnabled(true);
            panel.getAns().get(i).setBackground(null);
        }
        // Records where the right answer landed after the shuffle. If it matches a wrong answer's
        // text, the first match is used.
        panel.setCorrect(answers.indexOf(quest.getCorrect()));
        // -1 marks the question as unanswered, which keeps the lifelines open until an answer is
        // given.
        panel.getAnswer().setIsCurrentTeamAnswerRight(-1);
        update();
    }

    /**
     * Shows whose turn it is and the points, and enables the lifelines that the team answering still has.
     */
    private void update()
    {
        Team team = teams[answering];
        frame.status.setText(I.__("Turn") + ": " + team.getName() + "      "
                + teams[0].getName() + " " + teams[0].getPoints() + " - " + teams[1].getPoints() + " " + teams[1].getName());
        frame.lifeLinePanel.getFifty().setEnabled(team.isFiftyUsable());
        frame.lifeLinePanel.getCall().setEnabled(team.isHomeCallUsable());
        frame.lifeLinePanel.getJolly().setEnabled(team.isJollyUsable());
        frame.lifeLinePanel.reversal.setEnabled(team.isReversalUsable());
    }
}
