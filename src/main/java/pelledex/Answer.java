package pelledex;

/**
 * Whether the team answering got the question on show right.
 */
public class Answer
{

    private int isCurrentTeamAnswerRight = -1; // 1 right, 0 wrong, -1 no answer yet

    public int getIsCurrentTeamAnswerRight()
    {
        return isCurrentTeamAnswerRight;
    }

    public void setIsCurrentTeamAnswerRight(int isCurrentTeamAnswerRight)
    {
        this.isCurrentTeamAnswerRight = isCurrentTeamAnswerRight;
    }
}
