package pelledex;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Runs the jobs on the event thread as the program does, and finds what they show.
 */
class Gui
{

    static void edt(Runnable job) throws Exception
    {
        // invokeAndWait throws if called on the event thread, and wraps the job's exceptions.
        SwingUtilities.invokeAndWait(job);
    }

    static <T> T create(Supplier<T> job) throws Exception
    {
        // Carries the job's result from the event thread back to the caller.
        AtomicReference<T> result = new AtomicReference<T>();
        edt(() -> result.set(job.get()));
        return result.get();
    }

    /** Clicks a button without waiting: for jobs that open a modal dialog. */
    static void clickLater(AbstractButton button)
    {
        SwingUtilities.invokeLater(button::doClick);
    }

    static <T extends Component> List<T> all(Container root, Class<T> type)
    {
        List<T> found = new ArrayList<T>();
        for (Component c : root.getComponents())
        {
            if (type.isInstance(c))
            {
                found.add(type.cast(c));
            }
            if (c instanceof Container)
            {
                // Also searches inside every container, including the ones already matched.
                found.addAll(all((Container) c, type));
            }
        }
        return found;
    }

    static <T extends AbstractButton> T button(Container root, Class<T> type, String text)
    {
        return all(root, type).stream().filter(b -> text.equals(b.getText())).findFirst().get();
    }

    /** The first component of the type in a showing window, once it shows. */
    static <T extends Component> T showing(Class<T> type) throws Exception
    {
        // Up to 100 tries of 50 ms each: about five seconds.
        for (int tries = 0; tries < 100; tries++)
        {
            // Lets the events already queued run first.
            edt(() -> { });
            for (Window w : Window.getWindows())
            {
                if (type.isInstance(w) && w.isShowing())
                {
                    return type.cast(w);
                }
                if (w.isShowing() && !all(w, type).isEmpty())
                {
                    return all(w, type).get(0);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("No " + type.getSimpleName() + " shows");
    }

    /** Reads the message of the option dialog on show and answers it with OK (Yes). */
    static String answerDialog() throws Exception
    {
        JOptionPane pane = showing(JOptionPane.class);
        // Setting the value closes the option pane's dialog. The message can still be read
        // afterwards.
        edt(() -> pane.setValue(JOptionPane.OK_OPTION));
        return String.valueOf(pane.getMessage());
    }

    static void disposeAll() throws Exception
    {
        // Hidden windows are disposed too, so the next test cannot find them.
        edt(() -> {
            for (Window w : Window.getWindows())
            {
                w.dispose();
            }
        });
    }
}
