/*
 * Tests the two option dialog classes in two ways. Without showing a dialog, it checks the button
 * rows and icons by walking the component tree. With a dialog shown, it answers it from the test
 * thread through Gui. show queues showOptionDialog on the event thread without waiting, a click or
 * a title-bar close then ends the modal call, and Gui.result reads the returned answer. Some
 * dialogs use a Dialog owner instead of OWNER, so both owner kinds of constructor are run.
 */
package com.adventnet.nms.extranet.utils.client.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

import org.junit.Test;

import testsupport.Gui;

public class OptionDialogTest {

    /**
     * A single owner frame shared by every test; it is never shown itself.
     */
    static final Frame OWNER = new JFrame();

    /**
     * The dialog's class picks which showOptionDialog runs. Any other JDialog fails with
     * ClassCastException inside the task, and this only surfaces when Gui.result calls get.
     */
    static FutureTask<Integer> show(final JDialog d) {
        return Gui.later(new Callable<Integer>() {
            public Integer call() {
                return Integer.valueOf(d instanceof RMEOptionDialog
                    ? ((RMEOptionDialog) d).showOptionDialog() : ((RTAOptionDialog) d).showOptionDialog());
            }
        });
    }

    /**
     * Searches depth-first for the first JLabel holding an ImageIcon and keeps the part of its
     * description after the last '/'. For example, "images/info.png" gives "info.png", and a
     * description with no '/' comes back whole. Returns null when no such label exists.
     */
    static String icon(Container c) {
        for (Component child : c.getComponents()) {
            if (child instanceof JLabel && ((JLabel) child).getIcon() instanceof ImageIcon) {
                String d = ((ImageIcon) ((JLabel) child).getIcon()).getDescription();
                return d.substring(d.lastIndexOf('/') + 1);
            }
            if (child instanceof Container && icon((Container) child) != null) {
                return icon((Container) child);
            }
        }
        return null;
    }

    /**
     * isShowing needs the dialog itself to be visible, so this reads false for any dialog that has
     * not been shown.
     */
    static boolean detailsShowing(Container c) {
        for (Component child : c.getComponents()) {
            if (child instanceof JScrollPane && child.isShowing()) {
                return true;
            }
            if (child instanceof Container && detailsShowing((Container) child)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void rmeButtonRowsIconsAndAnswers() throws Exception {
        // rows is indexed by the option type: 0 gives OK, 1 gives OK/Cancel, 2 gives Yes/No, and 3
        // gives Yes/No/Cancel. icons is indexed by the message type option % 3, so option 3 uses
        // type 0 and expects warningRTA.png.
        String[][] rows = { {"OK"}, {"OK", "Cancel"}, {"Yes", "No"}, {"Yes", "No", "Cancel"} };
        String[] icons = { "warningRTA.png", "error_RTA.png", "infoRTA.png" };
        for (int option = 0; option < 4; option++) {
            RMEOptionDialog plain = new RMEOptionDialog(OWNER, true, "t", option, option % 3, "m", null);
            assertEquals(Arrays.asList(rows[option]), Gui.buttons(plain.getContentPane()));
            assertEquals(icons[option % 3], icon(plain.getContentPane()));
            // With details text, Details is added after the row, and the icon becomes
            // errorDetails_RTA.png whatever the message type.
            RMEOptionDialog details = new RMEOptionDialog(OWNER, true, "t", option, 1, "m", "d");
            assertEquals(rows[option].length + 1, Gui.buttons(details.getContentPane()).size());
            assertEquals("Details", Gui.buttons(details.getContentPane()).get(rows[option].length));
            assertEquals("errorDetails_RTA.png", icon(details.getContentPane()));
        }
        // Answers count from 1 in row order: Yes gives 1, No 2, Cancel 3. Below, a title-bar close
        // of an OK/Cancel dialog also gives 3.
        String[] answers = { "Yes", "No", "Cancel" };
        for (int i = 0; i < 3; i++) {
            RMEOptionDialog d = new RMEOptionDialog(new Dialog(OWNER), true, "answer", 3, 0, "m", null);
            FutureTask<Integer> shown = show(d);
            // Gui.dialog waits until the modal dialog is really showing, because show only queued
            // it.
            Gui.click(Gui.dialog("answer"), answers[i]);
            assertEquals(i + 1, Gui.result(shown).intValue());
        }
        RMEOptionDialog closed = new RMEOptionDialog(OWNER, true, "closed", 1, 0, "m", null);
        FutureTask<Integer> shown = show(closed);
        Gui.close(Gui.dialog("closed"));
        assertEquals(3, Gui.result(shown).intValue());
    }

    @Test
    public void rmeDetailsOpenAndClose() throws Exception {
        // The same dialog object is shown three times, to check what state carries over between
        // shows.
        final RMEOptionDialog d = new RMEOptionDialog(OWNER, true, "rme details", 0, 2, "m", "the details");
        FutureTask<Integer> shown = show(d);
        Gui.dialog("rme details");
        assertFalse(detailsShowing(d.getContentPane()));
        Gui.click(d.getContentPane(), "Details");
        assertTrue(detailsShowing(d.getContentPane()));
        assertEquals("the details", d.getTextComponent().getText());
        Gui.click(d.getContentPane(), "Details");
        assertFalse(detailsShowing(d.getContentPane()));
        Gui.click(d.getContentPane(), "OK");
        assertEquals(1, Gui.result(shown).intValue());

        // Closed from the title bar with the details open, then shown again.
        int collapsed = d.getHeight();
        // The height taken before this line is the collapsed one. This show is closed from the
        // title bar while the details are open, and the next show must come back at that collapsed
        // height.
        shown = show(d);
        Gui.dialog("rme details");
        Gui.click(d.getContentPane(), "Details");
        Gui.close(d);
        assertEquals(3, Gui.result(shown).intValue());
        shown = show(d);
        Gui.dialog("rme details");
        assertEquals(collapsed, d.getHeight());
        Gui.click(d.getContentPane(), "Details");
        assertTrue(detailsShowing(d.getContentPane()));
        Gui.click(d.getContentPane(), "OK");
        assertEquals(1, Gui.result(shown).intValue());
    }

    @Test
    public void rtaButtonRowsAndAnswers() throws Exception {
        // Option 2 gives Yes/No and message type 0 gives warning.png, a different icon name from
        // RME's warningRTA.png.
        RTAOptionDialog d = new RTAOptionDialog(OWNER, true, "rta", 2, 0, "m", null);
        assertEquals(Arrays.asList("Yes", "No"), Gui.buttons(d.getContentPane()));
        assertEquals("warning.png", icon(d.getContentPane()));
        FutureTask<Integer> shown = show(d);
        Gui.click(Gui.dialog("rta"), "No");
        assertEquals(2, Gui.result(shown).intValue());
        // With details, RTA keeps the icon of the message type (type 2 gives info.png), whereas
        // RME switches to errorDetails_RTA.png.
        RTAOptionDialog withDetails = new RTAOptionDialog(new Dialog(OWNER), true, "rta2", 3, 2, "m", "d");
        assertEquals(Arrays.asList("Yes", "No", "Cancel", "Details"), Gui.buttons(withDetails.getContentPane()));
        assertEquals("info.png", icon(withDetails.getContentPane()));
        shown = show(withDetails);
        Gui.close(Gui.dialog("rta2"));
        assertEquals(3, Gui.result(shown).intValue());
    }

    @Test
    public void rtaDetailsGrowAndShrinkBack() throws Exception {
        // OK/Cancel answered with Cancel gives 3. The second constructor takes no option or type,
        // shows OK alone, and answers 1.
        growAndShrink(new RTAOptionDialog(OWNER, true, "rta details", 1, 1, "m", "the details"), "Cancel", 3);
        // This constructor sets no component height of its own.
        growAndShrink(new RTAOptionDialog(new Dialog(OWNER), true, "rta plain", "m", "the details"), "OK", 1);
    }

    /**
     * The collapsed height is exactly 140 and the expanded height 250, and a second Details click
     * must return to 140 exactly.
     */
    static void growAndShrink(RTAOptionDialog d, String answer, int expected) throws Exception {
        FutureTask<Integer> shown = show(d);
        Gui.dialog(d.getTitle());
        assertEquals(140, d.getHeight());
        Gui.click(d.getContentPane(), "Details");
        assertEquals(250, d.getHeight());
        assertTrue(detailsShowing(d.getContentPane()));
        Gui.click(d.getContentPane(), "Details");
        assertEquals(140, d.getHeight());
        assertFalse(detailsShowing(d.getContentPane()));
        Gui.click(d.getContentPane(), answer);
        assertEquals(expected, Gui.result(shown).intValue());
    }
}
