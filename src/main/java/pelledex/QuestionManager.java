package pelledex;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Dialog that lets the user choose the XML question files.
 * Previously chosen files (listed in PelleDex.xml) and newly added files are shown as checkboxes
 * in {@link #checkBoxPanel}.
 */

public class QuestionManager extends JDialog implements ActionListener {

    private JFileChooser fc; // Represents the file-chooser panel
    private JPanel checkBoxPanel; // Represents the checkbox panel
    private JPanel buttonsPanel; // Represents the buttons panel.
    private JPanel labelPanel; // label Panel
    private JButton addFile; // Represents the add file button
    private JButton cancel; // Represents the cancel button
    private JButton done; // Represents the done button
    private File[] files; // Represents the files
    private ArrayList<String> finalFiles; // This array will hold a final output of all files
    private JLabel label1; // Represents the first label
    private ArrayList<String> fileNames; // This array will hold the first list of file names from PelleDex.xml
    private boolean flag = false; // This changes the status of the program if they choose a file that has
                                  // already been added
    String[] xmlF;
    Dimension screenDim = Toolkit.getDefaultToolkit().getScreenSize(); // Represents the screen dimensions

    private static final String xml = "xml"; // the accepted file extension

    private JCheckBox[] chbox; // array of checkboxes
    private JCheckBox[] oldChbox; // checkboxes of the previously chosen files


    int semaphore = 0;
    createXmlFile cm = new createXmlFile();
    String xmls = "PelleDex.xml"; // To obtain PelleDex
    File newFile = new File (xmls);

    // GridBag elements
    private GridBagConstraints constraints;
    private GridBagLayout layout;


    /**
     * 
     * @param parentComponent the frame that owns this dialog
     * 
     */
    public QuestionManager(JFrame parentComponent) throws ParserConfigurationException,
            TransformerConfigurationException, TransformerException {

        super(parentComponent, "Question Manager");

        label1 = new JLabel("Please select the question files.");

        fc = new JFileChooser("File Dialog"); // Creates file-chooser dialog
        // Room for at most 10 files; chbox and oldChbox take their length from this, so it caps
        // old and new files together.
        xmlF = new String[10];
        fileNames = new ArrayList<String>(); // Array of file names
        finalFiles = new ArrayList<String>();
        files = new File[10]; // Makes array of 10 files.
        // Fixed at 10 even after files is reassigned at the "Add File" button, so the limit check
        // in actionPerformed keeps using 10.
        chbox = new JCheckBox[files.length];

        // JPanel settings.
        checkBoxPanel = new JPanel();
        checkBoxPanel.setLayout(new GridLayout(0, 1));


        buttonsPanel = new JPanel(); // Panel
        addFile = new JButton("Add File"); // simply the "add file" button.


        // Button Settings and Listeners
        cancel = new JButton("Cancel"); // Cancel button

        addFile.addActionListener(this); // Adds listener to file chooser button
        cancel.addActionListener(this); // Adds listener to cancel button
        done = new JButton("DONE"); // done button
        done.addActionListener(this); // Adds listener to the done button

        // Layout of the buttons panel
        layout = new GridBagLayout ();
        constraints = new GridBagConstraints ();
        buttonsPanel.setLayout (layout);

        // Add elements to the buttons panel
        ad (label1, 0, 0, 3, 1);
        ad (addFile, 0, 1, 1, 1);
        ad (cancel, 1, 1, 1, 1);
        ad (done, 2, 1, 1, 1);


        setLayout(new BorderLayout());
        setSize(new Dimension (500, 500));

        setLocationRelativeTo(null);
        setVisible(true);
        add(buttonsPanel, BorderLayout.NORTH);
        add(checkBoxPanel, BorderLayout.CENTER); // Checkbox Panel added to the center so that JButtons will show up. 
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        checkBoxPanel.setVisible(true);
        printXml(); // print old files chosen by the user.
    }

    /**
     * The function of this method is to print the file names to the user once they've already selected the file for a certain game.
     */
    public void printXml() {
        /*
         * This should extract all of the file names and place it in a list via JCheckBoxes.
         */
        oldChbox = new JCheckBox[chbox.length]; // previously chosen files, at their index in finalFiles like chbox
        // Without PelleDex.xml no old files are listed and every oldChbox entry stays null.
        if (newFile.exists()) {
            try {
                DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
                // External entities and external DTDs are not loaded, so parsing PelleDex.xml
                // reads only that file.
                docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                docBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);

                DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder ();

                Document doc = docBuilder.parse (newFile);

                // Merges adjacent text nodes so a stored file name is read as a single child node.
                doc.getDocumentElement().normalize();

                NodeList nodeLst = doc.getElementsByTagName ("File");

                // m is the number in the tag name, so the entry from "xmlFile2" lands in
                // oldChbox[2].
                for (int m = 0; m < oldChbox.length; m++) {
                    for (int s = 0; s < nodeLst.getLength(); s++) {

                        Element fileElement = (Element) nodeLst.item (s);

                        NodeList xmlFileList = fileElement.getElementsByTagName ("xmlFile" + m);

                        Element xmlFileElement = (Element) xmlFileList.item (s);

                        if (xmlFileElement != null) {

                            NodeList xmlFileChildren = xmlFileElement.getChildNodes();

                            oldChbox[m] = new JCheckBox (xmlFileChildren.item (s).getNodeValue());

                            fileNames.add (xmlFileChildren.item (s).getNodeValue()); /*
                             * Add the File onto the Array for
                             * review.
                             */
                            finalFiles.add (xmlFileChildren.item (s).getNodeValue()); // Add the same, previous array into the
                            // finalfiles
                            // array
                            oldChbox[m].setSelected (true); // Select the checkboxes for old files
                            checkBoxPanel.add (oldChbox[m]); // Adds checkbox to the panel
                        }
                    }
                }
            } catch (Exception ex) {
                // A parse error only prints; the files already added before it stay listed.
                ex.printStackTrace();
            }

        }
    }


    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == addFile) { // If the user pushes the "add file" button
            fc.setMultiSelectionEnabled(true); // Ability to select multiple xml files
            fc.addChoosableFileFilter(new xmlFileFilter()); // Filters out files
            int returnVal = fc.showOpenDialog(this); // returns the values of what the user selects such as open or
            // cancel. 0
            // is Open : 1 is Cancel
            if (returnVal == JFileChooser.APPROVE_OPTION) { // returns the value when the user selects open.

                files = fc.getSelectedFiles(); // returns the file that was selected by the method getSelectedFiles
                for (int a = 0; a < files.length; a++) {
                    // Only the old files from PelleDex.xml are compared. This assumes the k-th old
                    // file sits in oldChbox[k].
                    for (int k = 0; k < fileNames.size (); k++) {
                        // Old checkbox text is the stored path, so the full path is compared, not
                        // the bare name.
                        if (files[a].getPath().equals (oldChbox[k].getText ())) {
                            System.out.println ("File exists");
                            flag = true;
                        }
                    }

                    // With 10 entries in finalFiles the file is refused. flag must be false here
                    // for any file that is not a duplicate.
                    if (flag == false && finalFiles.size() == chbox.length) {
                        JOptionPane.showMessageDialog (this, "No more than " + chbox.length + " files");
                    } else if (flag == false) { // adds a checkbox to the workspace for the user to review
                        finalFiles.add (files[a].toString());
                        /*
                         * This is the File Extension test to ensure that the file the user chose is an xml file.
                         * Other extensions are not tolerated.
                         */
                        String extension = getExtension (files[a]); // Passes files[a] and imports method
                        if (xml.equals (extension)) {
                            // With two old files the first new xml file gets index 2, keeping
                            // chbox, finalFiles and the "xmlFile" property number aligned.
                            int an = finalFiles.size() - 1; // the file's index in finalFiles, which Done reads
                            // The checkbox shows only the name, while finalFiles keeps the full
                            // path.
                            chbox[an] = new JCheckBox (files[a].getName());
                            chbox[an].setSelected (true); // Files will be SELECTED when the program runs.
                            checkBoxPanel.add (chbox[an]);
                            setVisible (true);

                        } else {
                            JOptionPane.showMessageDialog (this, "Please choose an xml file");
                        }
                        setSize (new Dimension (401, 401));
                    } else {
                        JOptionPane.showMessageDialog (this, "File already chosen");
                        // Reset so the next selected file is checked afresh.
                        flag = false;
                    }
                }
                repaint(); // Refreshes the screen.
                add(checkBoxPanel, BorderLayout.CENTER);
            }
            if (returnVal == JFileChooser.CANCEL_OPTION) { // returns the value when the user presses cancel.
                fc.setVisible (false); // Closes out this action.
            }

        }
        // End of first main if statement
        else if (e.getSource() == cancel) { // Cancel button hides the dialog
            setVisible (false);
        }
        if (e.getSource() == done) {
            /*
             * This bit of code adds the selected files to System properties.
             */
            for (int an = 0; an < finalFiles.size(); an++) {
                // A checked entry at index 2 becomes property "xmlFile2". Unchecked entries set
                // nothing.
                if (chbox[an] != null && chbox[an].isSelected ()) {
                    System.setProperty ("xmlFile" + an, finalFiles.get (an));
                }
                if (oldChbox[an] != null && oldChbox[an].isSelected ()) {
                    System.setProperty ("xmlFile" + an, finalFiles.get (an));
                }
                System.out.println (finalFiles.get (an));

            }
            try {
                cm = new createXmlFile(); // remember the chosen files in PelleDex.xml for the next run
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            setVisible (false);
        }
    }


    /**
     * getExtension returns the lower-case extension of the file name.
     * 
     * @param file the file to examine
     * @return the extension, or null if the name has none
     */
    public static String getExtension(File file) {
        // "Quiz.XML" gives "xml". ".xml" and "quiz." give null, because the dot must be neither
        // first nor last.
        String ext = null;
        String s = file.getName();
        int i = s.lastIndexOf ('.');

        if (i > 0 && i < s.length() - 1) {
            ext = s.substring (i + 1).toLowerCase();
        }

        return ext;
    }

    /**
     * 
     * @return the value of the semaphore
     */
    public int getSemaphore() {
        return semaphore;
    }
    
    /**
     * Adds a component to the buttons panel at the given grid position.
     * 
     * @param c
     * @param x
     * @param y
     * @param width
     * @param height
     */
    public void ad(Component c, int x, int y, int width, int height) {
        // GridBagLayout keeps its own copy of the constraints, so the one shared object can be
        // changed for the next component.
        constraints.gridx = x;
        constraints.gridy = y;
        constraints.gridwidth = width;
        constraints.gridheight = height;
        layout.setConstraints (c, constraints);
        buttonsPanel.add (c);
    }
}
