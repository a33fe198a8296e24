package pelledex;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Writes PelleDex.xml with the question files chosen in this run (the System properties
 * xmlFile0, xmlFile1, ...) as xmlFile0, xmlFile1, ... elements of one File element.
 * An existing PelleDex.xml stays as it is while no file has been chosen yet.
 */
public class createXmlFile
{

    public createXmlFile() throws ParserConfigurationException, TransformerConfigurationException,
            TransformerException
    {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element files = doc.createElement("File");
        doc.appendChild(files);

        int n = 0;
        for (int i = 0; i < 10; i++)
        {
            String file = System.getProperty("xmlFile" + i);
            if (file != null)
            {
                Element xmlFile = doc.createElement("xmlFile" + n++);
                xmlFile.appendChild(doc.createTextNode(file));
                files.appendChild(xmlFile);
            }
        }
        if (n > 0)
        {
            TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc),
                    new StreamResult(new File("PelleDex.xml")));
        }
    }
}
