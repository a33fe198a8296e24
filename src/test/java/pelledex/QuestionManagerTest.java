/*
 * Checks how the Question Manager lists chosen question files and passes them on: DONE sets the
 * xmlFile properties in order, and PelleDex.xml keeps them for a later run. forget runs before and
 * after each test; it disposes windows, clears xmlFile0 to xmlFile9 and deletes PelleDex.xml from
 * the working folder, so no test sees another's choices.
 */
package pelledex;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Choosing the question files in the Question Manager, and keeping them in PelleDex.xml.
 */
class QuestionManagerTest
{

    @TempDir
    Path dir;

    @BeforeEach
    @AfterEach
    void forget() throws Exception
    {
        Gui.disposeAll();
        for (int i = 0; i < 10; i++)
        {
            System.clearProperty("xmlFile" + i);
        }
        Files.deleteIfExists(Path.of("PelleDex.xml"));
    }

    File file(String name) throws Exception
    {
        return Files.createFile(dir.resolve(name)).toFile();
    }

    /** Add File, then the files picked in the file chooser. */
    JFileChooser add(QuestionManager qm, File... files) throws Exception
    {
        // The file chooser is modal, so Add File is clicked with clickLater. The empty job after
        // approving lets the manager handle the chosen files before the caller checks them.
        Gui.clickLater(Gui.button(qm, JButton.class, "Add File"));
        JFileChooser chooser = Gui.showing(JFileChooser.class);
        Gui.edt(() -> {
            chooser.setSelectedFiles(files);
            chooser.approveSelection();
        });
        Gui.edt(() -> { });
        return chooser;
    }

    List<String> listed(QuestionManager qm)
    {
        return Gui.all(qm, JCheckBox.class).stream().filter(JCheckBox::isSelected).map(JCheckBox::getText)
                .collect(Collectors.toList());
    }

    @Test
    void addedFilesAreListedOnceAndDoneSetsThem() throws Exception
    {
        File a = file("a.xml"), b = file("b.xml"), c = file("c.xml"), notes = file("notes.txt");
        QuestionManager qm = Gui.create(() -> {
            try
            {
                return new QuestionManager(null);
            } catch (Exception e)
            {
                throw new IllegalStateException(e);
            }
        });

        // The chooser's second filter is expected to behave like xmlFileFilter: folders and .xml
        // files pass, notes.txt does not.
        FileFilter xmlFiles = add(qm, a).getChoosableFileFilters()[1];
        assertTrue(xmlFiles.accept(dir.toFile()));
        assertTrue(xmlFiles.accept(a));
        assertFalse(xmlFiles.accept(notes));
        add(qm, b, c);
        add(qm, notes);
        assertEquals("Please choose an xml file", Gui.answerDialog());
        // Files added in this run are listed by name, once each, and the refused text file is left
        // out.
        assertEquals(List.of("a.xml", "b.xml", "c.xml"), listed(qm));

        Gui.edt(Gui.button(qm, JButton.class, "DONE")::doClick);
        // DONE numbers the chosen files from xmlFile0 with no gaps.
        assertEquals(a.getPath(), System.getProperty("xmlFile0"));
        assertEquals(b.getPath(), System.getProperty("xmlFile1"));
        assertEquals(c.getPath(), System.getProperty("xmlFile2"));
        assertNull(System.getProperty("xmlFile3"));
        assertFalse(qm.isVisible());
        assertTrue(Files.readString(Path.of("PelleDex.xml")).contains("<xmlFile2>" + c.getPath() + "</xmlFile2>"));
    }

    @Test
    void chosenFilesOutliveTheRunAndANewOneBesideThemIsUsed() throws Exception
    {
        File a = file("a.xml"), b = file("b.xml"), c = file("c.xml"), d = file("d.xml"), e = file("e.xml");
        System.setProperty("xmlFile0", a.getPath());
        System.setProperty("xmlFile2", b.getPath());
        System.setProperty("xmlFile3", d.getPath());
        System.setProperty("xmlFile4", e.getPath());
        QuestionManager afterAGame = new QuestionManager(null);
        // Files already in the properties are listed by full path, skipping the unset xmlFile1.
        // createXmlFile counts only set properties, so b at xmlFile2 is written as element
        // xmlFile1.
        assertEquals(List.of(a.getPath(), b.getPath(), d.getPath(), e.getPath()), listed(afterAGame));
        assertTrue(Files.readString(Path.of("PelleDex.xml")).contains("<xmlFile1>" + b.getPath() + "</xmlFile1>"));

        for (int i = 0; i < 5; i++)
        {
            System.clearProperty("xmlFile" + i);
        }
        // With the properties cleared, as at the start of a new run, the list is expected to come
        // back from PelleDex.xml.
        QuestionManager nextRun = new QuestionManager(null);
        assertEquals(List.of(a.getPath(), b.getPath(), d.getPath(), e.getPath()), listed(nextRun));

        add(nextRun, a);
        assertEquals("File already chosen", Gui.answerDialog());
        add(nextRun, c);
        // A repeated path is refused with a dialog, and the new c.xml is appended after the four
        // earlier files.
        assertEquals(List.of(a.getPath(), b.getPath(), d.getPath(), e.getPath(), "c.xml"), listed(nextRun));

        Gui.edt(Gui.button(nextRun, JButton.class, "DONE")::doClick);
        // After DONE the earlier files keep their order from xmlFile0, and c takes xmlFile4, after
        // them.
        assertEquals(a.getPath(), System.getProperty("xmlFile0"));
        assertEquals(b.getPath(), System.getProperty("xmlFile1"));
        assertEquals(e.getPath(), System.getProperty("xmlFile3"));
        assertEquals(c.getPath(), System.getProperty("xmlFile4"));
        assertFalse(nextRun.isVisible());
    }
}
