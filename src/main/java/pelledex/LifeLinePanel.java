/*
 * Row of four lifeline buttons whose clicks all go to the same Controller, told apart by their
 * action commands.
 */
package pelledex;

import javax.swing.JButton;

public class LifeLinePanel extends IJPanel
{

    JButton fifty = new JButton("50:50");
    JButton call;
    JButton jolly;
    JButton reversal;

    public LifeLinePanel(Controller C)
    {
        super(C);

        // setIcon clears a button's text only if its image loads, so the constructed labels remain
        // as fallbacks.
        setIcon(fifty, "fifty.png");

        call = new JButton(I.__("Home call"));
        setIcon(call, "call.png");

        jolly = new JButton(I.__("Joker!"));
        setIcon(jolly, "jolly.png");

        reversal = new JButton(I.__("Reversal"));
        setIcon(reversal, "reversal.png");

        JButton[] buttons = {fifty, call, jolly, reversal};

        for (JButton b: buttons)
        {
            this.add(b);
            b.addActionListener(C);
        }


        // Each button gets a distinct command string, which is what tells the four apart in C's
        // shared handler.
        fifty.setActionCommand("FIFTY");
        call.setActionCommand("HOMECALL");
        jolly.setActionCommand("JOLLY");
        reversal.setActionCommand("REVERSAL");
    }

    public JButton getFifty()
    {
        return fifty;
    }

    public JButton getJolly()
    {
        return jolly;
    }

    /**
     * Replaces only the stored reference; the button already on the panel and wired to C is
     * unchanged.
     */
    public void setJolly(JButton jolly)
    {
        this.jolly = jolly;
    }

    public JButton getCall()
    {
        return call;
    }

    public void setCall(JButton call)
    {
        this.call = call;
    }

}
