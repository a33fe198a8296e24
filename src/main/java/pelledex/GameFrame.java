package pelledex;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The game window: the top bar, the question panel, the lifelines
 * and a line telling whose turn it is and the points of the teams.
 */
@SuppressWarnings("serial")
public class GameFrame extends JFrame
{

    TopBar topBar;
    QuestionPanel questionPanel;
    LifeLinePanel lifeLinePanel;
    JLabel status;

    public GameFrame(Controller controller)
    {
        super("PelleDex");
        View.setIcon(this);

        topBar = new TopBar(controller, this);
        questionPanel = new QuestionPanel(controller);
        lifeLinePanel = new LifeLinePanel(controller);
        status = new JLabel("", JLabel.CENTER);

        JPanel bottom = new JPanel(new BorderLayout());
        bottom.add(status, BorderLayout.NORTH);
        bottom.add(lifeLinePanel, BorderLayout.CENTER);

        setLayout(new BorderLayout());
        add(topBar, BorderLayout.NORTH);
        add(questionPanel, BorderLayout.CENTER);
        add(bottom, BorderLayout.SOUTH);

        View.setFullScreen(this);
        setVisible(true);
    }
}
