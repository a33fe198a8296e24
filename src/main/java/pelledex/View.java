package pelledex;

import java.awt.Dimension;
import java.awt.DisplayMode;
import java.awt.Font;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;
import java.util.Locale;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;

/**
 * This is the class that will create the initial GUI. 
 */
public class View {
    
    /** The minimum size of the frame */
    static final Dimension MINIMUM_SIZE = new Dimension(750, 480);
    /** The size of the frame on startup */
    static final Dimension PREFERRED_SIZE = new Dimension(800, 600);


    /**
     * Derived once at class load from the look and feel active at that time, at 25 points.
     */
    static final Font bigFont =
    		UIManager.getLookAndFeel().getDefaults().
    			getFont("Label.font").deriveFont(Font.PLAIN , 25);
    
    /** Whether or not full screen should be used */
    static final boolean fullScreen = true;
 
    static GraphicsDevice GD;
    static DisplayMode DM, oldDM;

    static GraphicsEnvironment env;
    
    static Locale currentLocale;

    MainMenu mainMenu; 
    
    /**
     * Constructor
     * deals with the elements of
     * themeing
     */
    public View(final Controller controller) {
        LocaleInit(); //Start Java with the Language preferences

        // Applied before and after setLF, because installing a look and feel brings a new defaults
        // table that drops the font.
        setBigFont();
        setLF();
        setBigFont();

        try {
            // Builds the menu on the event thread and waits, so mainMenu is set before the lines
            // below. Calling this from the event thread throws.
            SwingUtilities.invokeAndWait(new Runnable(){
                @Override
                public void run () {
                    mainMenu = new MainMenu(controller);
                }
            });
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        //Set the main menu of the controller
        controller.setMainMenu(mainMenu);
        
        setFullScreen(mainMenu);

        mainMenu.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        mainMenu.setVisible(true);
    }

    /**
     * Sets the icon of a window to the standard
     * 
     * @param w The window to set the icon of
     */
    static void setIcon(Window w) {
        try {
            // Resolved relative to the window's own class package, so a subclass in another
            // package looks in its own folder.
            w.setIconImage(Toolkit.getDefaultToolkit().getImage(w.getClass().getResource("images/icon.png")));
        } catch (Exception e) {
            System.out.println(I.__("Warning: Icon not found."));
            e.printStackTrace(System.err);
        }
    }

    public boolean LocaleInit() {
        try {
            // An unset property is null, so this call throws and the catch fills in the default
            // locale. Returns true only when it had to set one.
            if (System.getProperty("locale").equals(null)) {
                throw new IllegalArgumentException("Language not initialised");
            }
            return false;
        } catch (Exception e) {
            // Stored in Locale.toString() form, for example "en_US".
            System.setProperty("locale", Locale.getDefault().toString());
            return true;
        }
    }

    public void setLF() {
        // Set the look and feel for the GUI.
        try {
            //Set a nice look and feel
            UIManager.setLookAndFeel("com.sun.java.swing.plaf.nimbus.NimbusLookAndFeel");

        } catch (Exception e) {
            // If Nimbus is not available you can set the GUI to another look and feel.
            System.err.println("error: " + e);
            System.out.println("Cannot load Nimbus look and feel");
            try {
                //Set the default look and feel if Nimbus isn't available
                UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());

            } catch (Exception f) {
                System.err.println("error: " + f);
                System.out.println("Cannot load default look and feel");
            }
        }
    }

    /** 
     * Sets the font to be used throughout the interface - needs work
     * @param font The font to use
     */
    @Deprecated
    public static void setUIFont(FontUIResource font) {
        // Replaces every FontUIResource default with the given font.
        Enumeration keys = UIManager.getDefaults().keys();
        while (keys.hasMoreElements()) {
            Object key = keys.nextElement();
            Object value = UIManager.get(key);
            if (value instanceof FontUIResource) {
                UIManager.put(key, font);
            }
        }
    }

    /**
     * Sets the frame to full screen since we want a decent display
     * 
     * @param frame The JFrame to make fullscreen
     * @return true if the frame can be full screen
     */
    public static boolean setFullScreen(JFrame frame) {
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        setBigFont();

        env = GraphicsEnvironment.getLocalGraphicsEnvironment();
        GD = env.getDefaultScreenDevice();

        // setUndecorated throws on a displayable frame, so the frame is made non-displayable
        // first.
        frame.removeNotify();
        frame.setUndecorated(true);
        // When full screen is unsupported the frame is left undecorated at its current size, and
        // false is returned.
        if (GD.isFullScreenSupported()) {
            System.out.println("Full screen is supported");
            frame.setSize(Toolkit.getDefaultToolkit().getScreenSize()); // the size it keeps when another window takes the screen

            GD.setFullScreenWindow(frame);
            setBigFont();
            return true;
        } else {
            return false;
        }
    }

    public static boolean setNonFullScreen (JFrame frame) {
        setBigFont();
        frame.setMinimumSize(MINIMUM_SIZE);
        frame.setPreferredSize(PREFERRED_SIZE);
        frame.setSize(frame.getPreferredSize());
        frame.pack();
        // Adds the maximized bits while keeping the frame's other state bits.
        frame.setExtendedState(frame.getExtendedState() | JFrame.MAXIMIZED_BOTH);
        frame.setLocationRelativeTo(null); //center of the screen
        return true;
    }
    
    /**
     * Sets it so that the frame displays at the top of the screen.
     */
    public static void setTopOfScreen(JFrame frame) {
        setFullScreen(frame);
    }

    /**
     * Gets the current locale
     * 
     * @return The current locale
     */
    public static Locale getLocale() {
        try {
            // "en_US" becomes "en-US", the form forLanguageTag accepts. An unset property throws
            // and falls back to the default locale.
            return Locale.forLanguageTag(System.getProperty("locale").replace('_', '-'));
        } catch (Exception e) {
            System.err.println("Language not initialised");
            return Locale.getDefault();
        }
    }

    public static void main(String[] argv) {
        new Main(); //This initialises
    }

    public void options() {
        new OptionsManager();
    }
    
    
    /**
     * Sets the big font as the label and button font in the look and feel defaults
     * and in the UIManager defaults.
     */
    public static void setBigFont() {
    	UIManager.getLookAndFeel().getDefaults().put("Label.font", bigFont);
    	UIManager.getLookAndFeel().getDefaults().put("Button.font", bigFont);
    	UIManager.getDefaults().put("Label.font", new FontUIResource("Sans", Font.PLAIN, 25));
    	UIManager.getDefaults().put("Button.font", new FontUIResource("Sans", Font.PLAIN, 25));
    	UIManager.getDefaults().put("Label.font", bigFont);
    	UIManager.getDefaults().put("Button.font", bigFont);
    }
}
