package pelledex;

import javax.swing.JFrame;

/**
 * The class for the rules panel - the simplest of our InfoPages
 */
public class Rules extends InfoPage{
    /**
     * Only constructor 
     * @param thisFrame The calling frame
     */
    public Rules(JFrame thisFrame){
        super ("rules", thisFrame);
    }

    /**
     * @return The title of the InfoPage
     */
    @Override
    public String title () {
        return I.__("Rules");
    }
}
