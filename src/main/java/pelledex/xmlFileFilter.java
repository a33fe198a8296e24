package pelledex;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Lets folders and xml files through the Question Manager's file chooser.
 */
public class xmlFileFilter extends FileFilter
{

    @Override
    public boolean accept(File f)
    {
        return f.isDirectory() || "xml".equals(QuestionManager.getExtension(f));
    }

    @Override
    public String getDescription()
    {
        return "XML files";
    }
}
