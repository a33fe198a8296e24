package pelledex;

import javax.swing.JFrame;

/**
 * The class for the about panel
 */
public class About extends InfoPage{
    /**
     * Only constructor 
     * @param thisFrame The calling frame
     */
    public About(JFrame thisFrame){
        super ("about", thisFrame);
    }

    /**
     * @return The title of the InfoPage
     */
    @Override
    public String title () {
        return I.__("About");
    }
}
