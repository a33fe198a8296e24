/*
 * Plain data holder for one question: text, topic, integer difficulty, one correct answer and a
 * list of wrong answers, with toString producing a labelled multi-line dump.
 */
package pelledex;

import java.util.ArrayList;

public class Quest
{

    private String ask = "";
    private String topic = "";
    private int diff = 0;
    private ArrayList<String> wrong;
    private String correct = "";

    public Quest()
    {
        // Defaults to empty text and topic with difficulty 1, replacing the field initializer's 0.
        this("", "", 1);
    }

    public Quest(String ask, String topic, int diff)
    {
        // 3 is only the initial capacity, so the list accepts any number of wrong answers; correct
        // stays empty until setCorrect.
        wrong = new ArrayList<String>(3);
        this.topic = topic;
        this.diff = diff;
        this.ask = ask;
    }

    public String getCorrect()
    {
        return correct;
    }

    public void setCorrect(String correct)
    {
        this.correct = correct;
    }

    public int getDiff()
    {
        return diff;
    }

    public void setDiff(int diff)
    {
        this.diff = diff;
    }

    public String getTopic()
    {
        return topic;
    }

    public void setTopic(String topic)
    {
        this.topic = topic;
    }

    public ArrayList getWrong()
    {
        // Returns the stored list itself, so callers adding to it change this question.
        return wrong;
    }

    public void setWrong(ArrayList<String> wrong)
    {
        this.wrong = wrong;
    }

    public String getAsk()
    {
        return ask;
    }

    public void setAsk(String ask)
    {
        this.ask = ask;
    }

    @Override
    public String toString()
    {
        String wrongs = "";
        for (String s : wrong)
        {
            wrongs += "WRONG: " + s + "\n";
        }
        // Topic "Math", diff 2, ask "2+2?", correct "4", wrong ["3"] give [Math][diff =
        // 2]Question: 2+2?, then CORRECT: 4 and WRONG: 3, each on its own line.
        return "[" + this.topic + "]" + "[diff = " + this.diff + "]" + "Question: " + ask + "\n" + "CORRECT: " + correct + "\n" + wrongs;
    }
}
