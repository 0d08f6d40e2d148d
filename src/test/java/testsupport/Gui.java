/*
 * Lets a JUnit thread drive Swing. edt and call run work on the event thread and wait for it.
 * later and close only queue work, so a modal dialog they open does not block the test thread.
 * dialog polls until a titled window shows, and buttons, find and click walk component trees.
 * Anything that shows a modal dialog has to go through later, because a waiting call would not
 * return until that dialog closed.
 */
package testsupport;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

/** Runs code on the event thread and answers modal dialogs from the test thread. */
public class Gui {

    /**
     * Unwraps InvocationTargetException, so assertion errors and exceptions thrown inside r reach
     * the test as themselves rather than wrapped.
     */
    public static void edt(final Runnable r) throws Exception {
        try {
            SwingUtilities.invokeAndWait(r);
        }
        catch (InvocationTargetException e) {
            if (e.getCause() instanceof Error) {
                throw (Error) e.getCause();
            }
            throw (Exception) e.getCause();
        }
    }

    /**
     * FutureTask.run catches what c throws. invokeAndWait therefore returns normally, and a
     * failure only shows up at get, wrapped in ExecutionException.
     */
    public static <T> T call(Callable<T> c) throws Exception {
        FutureTask<T> task = new FutureTask<T>(c);
        SwingUtilities.invokeAndWait(task);
        return task.get();
    }

    /** Starts the call on the event thread without waiting, for calls that open a modal dialog. */
    public static <T> FutureTask<T> later(Callable<T> c) {
        FutureTask<T> task = new FutureTask<T>(c);
        SwingUtilities.invokeLater(task);
        return task;
    }

    /**
     * Throws TimeoutException if the task has not finished within 10 seconds, for example when a
     * dialog was never closed.
     */
    public static <T> T result(FutureTask<T> task) throws Exception {
        return task.get(10, TimeUnit.SECONDS);
    }

    /** Waits for a showing dialog with the given title. */
    public static Dialog dialog(final String title) throws Exception {
        // Up to 200 tries 50 ms apart, about 10 seconds in all. Each search runs on the event
        // thread and returns the first match in Window.getWindows order.
        for (int i = 0; i < 200; i++) {
            Dialog found = call(new Callable<Dialog>() {
                public Dialog call() {
                    for (Window w : Window.getWindows()) {
                        if (w instanceof Dialog && w.isShowing() && title.equals(((Dialog) w).getTitle())) {
                            return (Dialog) w;
                        }
                    }
                    return null;
                }
            });
            if (found != null) {
                return found;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog " + title);
    }

    /** The texts of the showing buttons, in the order they were added. */
    public static List<String> buttons(Container c) {
        List<String> texts = new ArrayList<String>();
        for (Component child : c.getComponents()) {
            // Buttons with empty text are skipped, and the children of a button are never
            // searched.
            if (child instanceof AbstractButton && !"".equals(((AbstractButton) child).getText())) {
                texts.add(((AbstractButton) child).getText());
            }
            else if (child instanceof Container) {
                texts.addAll(buttons((Container) child));
            }
        }
        return texts;
    }

    /**
     * find returns null when no button has the text. doClick then throws NullPointerException,
     * which edt passes on to the test.
     */
    public static void click(final Container c, final String text) throws Exception {
        edt(new Runnable() {
            public void run() {
                find(c, text).doClick();
            }
        });
    }

    /**
     * Searches depth-first and returns the first match. Unlike buttons, it also looks inside
     * buttons.
     */
    static AbstractButton find(Container c, String text) {
        for (Component child : c.getComponents()) {
            if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())) {
                return (AbstractButton) child;
            }
            if (child instanceof Container) {
                AbstractButton b = find((Container) child, text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    /** Closes the window from its title bar, without waiting: closing may open a modal dialog. */
    public static void close(final Window w) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // The event acts like a title-bar close, so the window's own close handling
                // decides what follows, such as opening a confirmation dialog.
                w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
            }
        });
    }
}
