package pelledex;

import java.util.ArrayList;

import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * This is the driver class that launches the question parser application.
 * 
 */
public class QuestionParserDriver {

    /**
     * Static, so every new instance overwrites the path used by the others.
     */
    private static String URL = "";
    ArrayList<Quest> questions = new ArrayList<Quest>();

    /** Creates a new instance of QuestionParserDriver or parses
     * the file as required
     * @param args System.arg
     */
    public static void main (String[] args) {
        if (args.length <= 0) {
            System.out.println ("Usage: java QuestionParserDriver URL\n" +
                                " where URL is the path of the XML file to be parsed");
            return;
        }
        URL = args[0];

        for (Quest q : new QuestionParserDriver(URL).getQuestions()) {
            System.out.println (q);
        }
    }

    /** Parses the questions of the given resource
     */
    public QuestionParserDriver (String url) {
        URL = url;
        try {
            XMLReader parser = XMLReaderFactory.createXMLReader ();
            // External entities are not fetched while parsing the question file.
            parser.setFeature ("http://xml.org/sax/features/external-general-entities", false);
            parser.setFeature ("http://xml.org/sax/features/external-parameter-entities", false);

            QuestionParser handler = new QuestionParser ();

            parser.setContentHandler (handler);
            // Tried first as a classpath resource relative to this package, then as a plain file
            // path.
            java.net.URL resource = getClass().getResource (URL);
            parser.parse (resource != null ? resource.toString () : new java.io.File (URL).toURI ().toString ());
            questions = handler.getQuestions ();

        } catch (Exception e) {
            e.printStackTrace ();
        }
    }

    /** Default constructor
     */
    public QuestionParserDriver () {
        this ("");
    }

    public ArrayList<Quest> getQuestions () {
        return questions;
    }
}
