package pelledex;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * This is the Question Parser of the game.
 * 
 */
class QuestionParser extends DefaultHandler {

    int count = 0; //count of parsed quests

    Quest q = null;
    ArrayList<Quest> questions = null;

    public ArrayList<Quest> getQuestions() {
        return questions;
    }

    ArrayList<String> wrongs = null;

    public QuestionParser() {
        questions = new ArrayList<Quest> ();
        wrongs = new ArrayList<String> (3);
    }

    /**
     * Starts a new quest or records a wrong or correct answer of the current quest.
     */
    @Override
    public void startElement(String uri, String localName, String qName, Attributes attrs) throws SAXException {

        // localName is filled because SAX2 readers are namespace-aware by default.
        if (localName.equals ("quest")) {
            count++;
            // A missing or non-numeric "diff" throws NumberFormatException and stops the parse.
            q = new Quest (attrs.getValue ("ask"), attrs.getValue ("topic"), Integer.parseInt (attrs.getValue ("diff")));

        } else if (localName.equals ("wrong")) {
            wrongs.add (attrs.getValue ("id"));
        } else if (localName.equals ("correct")) {
            // A "correct" element outside a quest leaves q null and throws.
            q.setCorrect (attrs.getValue ("id"));
        }
    } // End of startelement method

    @Override
    public void endElement(String namespaceURI, String localName, String qName) {
        if (localName.equals ("quest")) {
            q.setWrong (wrongs);
            questions.add (q);
            // Each quest starts with a new list, so its wrong answers are not mixed into the next
            // one.
            wrongs = new ArrayList<String> (3);
            q = null;
        }
    }

    @Override
    public void endDocument () throws SAXException {
    }
} // end of QuestionParser
