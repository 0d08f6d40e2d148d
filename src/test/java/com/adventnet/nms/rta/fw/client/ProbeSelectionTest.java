/*
 * Tests the probe selection dialog against the singleton ProbeSelectionDataModel. Before each
 * test, the private static field is cleared by reflection so getInstance builds a fresh model,
 * which is then seeded with three unselected names and one selected name. open builds the panel
 * and dialog on the event thread and shows the modal dialog through Gui.later, so the test thread
 * can drive it. Each test ends the dialog so the FutureTask from open completes. Buttons are
 * pressed with doClick on the event thread.
 */
package com.adventnet.nms.rta.fw.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.JList;
import javax.swing.ListModel;

import org.junit.Before;
import org.junit.Test;

import testsupport.Gui;

public class ProbeSelectionTest {

    ProbePanel panel;
    ProbeSelection dialog;

    @Before
    public void freshDataModel() throws Exception {
        // Setting the static field to null drops any model left by an earlier test.
        Field f = ProbeSelectionDataModel.class.getDeclaredField("dataModel");
        f.setAccessible(true);
        f.set(null, null);
        // The unsorted order dms3, dms1, dms2 shows that the dialog keeps the model's order except
        // while a search is filtering.
        ProbeSelectionDataModel.getInstance().setUnSelectedProbeList(new ArrayList(Arrays.asList("dms3", "dms1", "dms2")));
        ProbeSelectionDataModel.getInstance().getSelectedProbeList().add("dms0");
    }

    /**
     * The panel is built first because the dialog constructor takes it. Gui.call waits for each
     * construction, and Gui.dialog returns only once "DMS Selection" is showing.
     */
    FutureTask<Object> open() throws Exception {
        panel = Gui.call(new Callable<ProbePanel>() {
            public ProbePanel call() {
                return new ProbePanel();
            }
        });
        dialog = Gui.call(new Callable<ProbeSelection>() {
            public ProbeSelection call() {
                return new ProbeSelection(panel, null);
            }
        });
        FutureTask<Object> shown = Gui.later(new Callable<Object>() {
            public Object call() {
                dialog.setVisible(true);
                return null;
            }
        });
        Gui.dialog("DMS Selection");
        return shown;
    }

    static List shown(JList list) {
        List items = new ArrayList();
        ListModel m = list.getModel();
        for (int i = 0; i < m.getSize(); i++) {
            items.add(m.getElementAt(i));
        }
        return items;
    }

    /**
     * Runs on the event thread and waits. false means the list does not scroll to the value.
     */
    void select(final JList list, final Object value) throws Exception {
        Gui.edt(new Runnable() {
            public void run() {
                list.setSelectedValue(value, false);
            }
        });
    }

    @Test
    public void okStoresBothListsAndTheFlagAndRefreshesTheView() throws Exception {
        FutureTask<Object> shown = open();
        assertEquals(Arrays.asList("dms3", "dms1", "dms2"), shown(dialog.upList));
        assertEquals(Arrays.asList("dms0"), shown(dialog.downList));
        // Moving dms1 down puts it ahead of dms0, so the selected list becomes [dms1, dms0] and
        // the unselected list [dms3, dms2]. After OK, panel.probeList shows the same selection.
        select(dialog.upList, "dms1");
        // OK closes the dialog, so setVisible returns and the task from open completes.
        Gui.edt(new Runnable() {
            public void run() {
                dialog.downButton.doClick();
                dialog.maintainCheckBox.doClick();
                dialog.okButton.doClick();
            }
        });
        Gui.result(shown);
        assertFalse(dialog.isShowing());
        ProbeSelectionDataModel model = ProbeSelectionDataModel.getInstance();
        assertEquals(Arrays.asList("dms1", "dms0"), model.getSelectedProbeList());
        assertEquals(Arrays.asList("dms3", "dms2"), model.getUnSelectedProbeList());
        assertTrue(model.getMaintainFlag());
        assertTrue(model.isUserSelected());
        assertEquals(Arrays.asList("dms1", "dms0"), shown(panel.probeList));
    }

    @Test
    public void okWithNothingSelectedWarnsAndKeepsTheDialog() throws Exception {
        FutureTask<Object> shown = open();
        // Moving the only selected name up empties the lower list.
        select(dialog.downList, "dms0");
        Gui.edt(new Runnable() {
            public void run() {
                dialog.upButton.doClick();
            }
        });
        assertEquals(Arrays.asList(), shown(dialog.downList));
        // OK with nothing selected opens a modal Warning. It is clicked through Gui.later, because
        // edt would block until that warning closed.
        Gui.later(new Callable<Object>() {
            public Object call() {
                dialog.okButton.doClick();
                return null;
            }
        });
        Gui.click(Gui.dialog("Warning"), "OK");
        assertTrue(dialog.isShowing());
        assertFalse(ProbeSelectionDataModel.getInstance().isUserSelected());
        Gui.close(dialog);
        // Closing the dialog asks again with a Yes/No Warning, and Yes ends it.
        Gui.click(Gui.dialog("Warning"), "Yes");
        Gui.result(shown);
    }

    @Test
    public void cancelOrCloseAfterChangesAsksFirst() throws Exception {
        FutureTask<Object> shown = open();
        // Toggling the checkbox counts as a change. Close then asks, and No keeps the dialog open.
        // Cancel asks as well, and Yes discards the change, so the maintain flag stays false.
        Gui.edt(new Runnable() {
            public void run() {
                dialog.maintainCheckBox.doClick();
            }
        });
        Gui.close(dialog);
        Gui.click(Gui.dialog("Warning"), "No");
        assertTrue(dialog.isShowing());
        Gui.later(new Callable<Object>() {
            public Object call() {
                dialog.cancelButton.doClick();
                return null;
            }
        });
        Gui.click(Gui.dialog("Warning"), "Yes");
        Gui.result(shown);
        assertFalse(dialog.isShowing());
        assertFalse(ProbeSelectionDataModel.getInstance().getMaintainFlag());
    }

    @Test
    public void quickSearchFiltersTheUpperListByPrefixSorted() throws Exception {
        // "xdms4" contains "dms" but does not start with it, so the prefix filter drops it.
        // Matches come back sorted, and clearing the field restores model order with xdms4 last.
        ProbeSelectionDataModel.getInstance().getUnSelectedProbeList().add("xdms4");
        FutureTask<Object> shown = open();
        Gui.edt(new Runnable() {
            public void run() {
                dialog.quickSearchField.setText("dms");
            }
        });
        assertEquals(Arrays.asList("dms1", "dms2", "dms3"), shown(dialog.upList));
        Gui.edt(new Runnable() {
            public void run() {
                dialog.quickSearchField.setText("");
            }
        });
        assertEquals(Arrays.asList("dms3", "dms1", "dms2", "xdms4"), shown(dialog.upList));
        Gui.edt(new Runnable() {
            public void run() {
                dialog.cancelButton.doClick();
            }
        });
        Gui.result(shown);
    }
}
