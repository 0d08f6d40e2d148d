/*
 * Drives a JTreeTable and a ListTreeTableModel on the event thread, as a client would. Before each
 * test, build makes a fresh tree, model and frame, and dispose closes the frame afterwards. The
 * model's setNewName only records the names it gets, so tests can check which renames got through.
 * The tests cover rows following expansion, starting edits and popups from the table, the
 * clipboard, which leaf menu items are enabled, name checks, reverting to a snapshot and node
 * icons.
 */
package com.adventnet.nms.extranet.rta.fw.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.adventnet.beans.probeans.AdventNetTreeNode;
import com.adventnet.nms.extranet.utils.client.beans.tree.JTreeTable;
import com.adventnet.nms.extranet.utils.client.beans.tree.ListTree;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import testsupport.Gui;

/**
 * The tree table as a client builds it: folders F (leaves Node and R1, shown) and G (empty) under
 * a hidden root, in a frame.
 */
public class TreeTableTest {

    JFrame frame;
    JTreeTable table;
    ListTree tree;
    ListTreeTableModel model;
    AdventNetTreeNode root, f, g, node, r1;
    /**
     * Each name passed to setNewName, in order; rejected names never reach it.
     */
    List names = new ArrayList();

    @Before
    public void build() throws Exception {
        Gui.edt(new Runnable() {
            public void run() {
                root = new AdventNetTreeNode("Root");
                f = new AdventNetTreeNode("F");
                g = new AdventNetTreeNode("G");
                node = new AdventNetTreeNode("Node", false);
                r1 = new AdventNetTreeNode(new RegionalNode("R1"), false);
                root.add(f);
                root.add(g);
                f.add(node);
                f.add(r1);
                table = new JTreeTable();
                model = new ListTreeTableModel(root, table) {
                    public void setNewName(Object userobj, String nname) {
                        names.add(nname);
                    }
                };
                table.setTreeModel(model);
                tree = table.getTree();
                // The root is hidden, so row 0 is F, and expanding it gives the four rows F, Node,
                // R1 and G.
                tree.expandRow(0);
                frame = new JFrame();
                frame.getContentPane().add(new JScrollPane(table));
                frame.setSize(300, 300);
                frame.setVisible(true);
            }
        });
    }

    @After
    public void dispose() throws Exception {
        Gui.edt(new Runnable() {
            public void run() {
                frame.dispose();
            }
        });
    }

    /**
     * Hands a synthetic event straight to the table, with popupTrigger false, so the table's own
     * handling is tested without the system event queue.
     */
    void mouse(int id, int modifiers, int x, int y, int clicks, int button) {
        table.dispatchEvent(new MouseEvent(table, id, System.currentTimeMillis(), modifiers, x, y, clicks, false, button));
    }

    void select(final AdventNetTreeNode n) throws Exception {
        Gui.edt(new Runnable() {
            public void run() {
                tree.selectNode(n);
            }
        });
    }

    /** Shows the leaf menu as a right click would (its paint sets the items) and picks item i. */
    void leafMenu(final int i) throws Exception {
        Gui.edt(new Runnable() {
            public void run() {
                // The 10 by 10 image exists only to give paint a Graphics; painting is what sets
                // the items' enabled state.
                model.leafPopup.paint(new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB).getGraphics());
                leafItem(i).doClick();
            }
        });
    }

    /**
     * Items are taken by their position in the popup. The tests below use 1 to edit, 2 to delete,
     * 4 to cut, 5 to copy and 6 to paste.
     */
    JMenuItem leafItem(int i) {
        return (JMenuItem) model.leafPopup.getComponent(i);
    }

    @Test
    public void rowsFollowTheTreeAndEditingAndPopupsStartFromTheTable() throws Exception {
        Gui.edt(new Runnable() {
            public void run() {
                assertEquals(4, table.getRowCount());
                // Column 0 is drawn by the tree itself.
                assertSame(tree, table.getCellRenderer(0, 0));
                Rectangle row = tree.getRowBounds(0);
                // A click near the right end of F's row misses the icon and leaves the rows
                // unchanged.
                mouse(MouseEvent.MOUSE_CLICKED, 0, row.x + row.width - 2, row.y + 2, 1, MouseEvent.BUTTON1);
                assertEquals(4, table.getRowCount());
                // A click 2 px into the row lands on the icon and toggles F: collapsed gives rows
                // F and G, and a second click gives back four rows.
                mouse(MouseEvent.MOUSE_CLICKED, 0, row.x + 2, row.y + 2, 1, MouseEvent.BUTTON1);
                assertEquals(2, table.getRowCount());
                assertEquals("G", table.getValueAt(1, 0));
                mouse(MouseEvent.MOUSE_CLICKED, 0, row.x + 2, row.y + 2, 1, MouseEvent.BUTTON1);
                assertEquals(4, table.getRowCount());
                assertEquals("Node", table.getValueAt(1, 0));
                assertEquals("R1", table.getValueAt(2, 0));
                table.paint(new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB).getGraphics());

                table.setRowSelectionInterval(1, 1);
                assertSame(node, tree.getSelectedNode());
                // F2 starts an edit on leaf Node but not on folder F at row 0.
                table.dispatchEvent(new KeyEvent(table, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_F2, KeyEvent.CHAR_UNDEFINED));
                assertTrue(table.isEditing());
                table.getCellEditor().cancelCellEditing();
                table.setRowSelectionInterval(0, 0);
                table.dispatchEvent(new KeyEvent(table, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_F2, KeyEvent.CHAR_UNDEFINED));
                assertFalse(table.isEditing());
                Rectangle leaf = tree.getRowBounds(2);
                table.setRowSelectionInterval(2, 2);
                // A double press 30 px into R1's row, past the icon, starts an edit.
                mouse(MouseEvent.MOUSE_PRESSED, InputEvent.BUTTON1_DOWN_MASK, leaf.x + 30, leaf.y + 2, 2, MouseEvent.BUTTON1);
                assertTrue(table.isEditing());
                table.getCellEditor().cancelCellEditing();

                // A right click with nothing selected selects the row and shows its popup.
                tree.clearSelection();
                mouse(MouseEvent.MOUSE_CLICKED, InputEvent.BUTTON3_MASK, leaf.x + 30, leaf.y + 2, 1, MouseEvent.BUTTON3);
                assertSame(r1, tree.getSelectedNode());
                assertTrue(model.leafPopup.isVisible());
                model.leafPopup.setVisible(false);
                Rectangle folder = tree.getRowBounds(3);
                // Row 3 is folder G, so the folder popup shows instead of the leaf popup.
                mouse(MouseEvent.MOUSE_CLICKED, InputEvent.BUTTON3_MASK, folder.x + 30, folder.y + 2, 1, MouseEvent.BUTTON3);
                assertSame(g, tree.getSelectedNode());
                assertTrue(model.folderPopup.isVisible());
                model.folderPopup.setVisible(false);
            }
        });
    }

    @Test
    public void clipboardCopiesTheUserObjectAndPastesIntoFoldersOrBesideLeaves() throws Exception {
        Gui.edt(new Runnable() {
            public void run() {
                try {
                    tree.selectNode(r1);
                    // The copy holds a new user object with the same text. Each paste copies
                    // again, so the pasted object differs from the clipboard's.
                    AdventNetTreeNode copy = tree.copyTreeNode();
                    assertNotSame(r1.getUserObject(), copy.getUserObject());
                    assertEquals("R1", copy.toString());
                    // With leaf R1 selected, the paste lands beside it in F; with folder G
                    // selected, it goes inside G.
                    AdventNetTreeNode pasted = tree.pasteTreeNode();
                    assertSame(f, pasted.getParent());
                    assertNotSame(copy.getUserObject(), pasted.getUserObject());
                    assertSame(pasted, tree.getSelectedNode());
                    tree.selectNode(g);
                    assertSame(g, tree.pasteTreeNode().getParent());

                    tree.selectNode(node);
                    // F held Node, R1 and the pasted copy; cutting Node leaves two and selects the
                    // parent F.
                    assertSame(node, tree.cutTreeNode());
                    assertSame(f, tree.getSelectedNode());
                    assertEquals(2, f.getChildCount());
                    assertSame(f, tree.pasteTreeNode().getParent());
                    tree.selectNode(r1);
                    assertSame(r1, tree.deleteTreeNode());
                    assertSame(f, tree.getSelectedNode());
                    assertEquals(2, f.getChildCount());
                    // Deleting does not empty the clipboard.
                    assertTrue(tree.isDataCopied());
                    // A cut folder keeps its children when pasted.
                    tree.selectNode(f);
                    tree.cutTreeNode();
                    tree.selectNode(g);
                    assertEquals(2, tree.pasteTreeNode().getChildCount());
                }
                catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    @Test
    public void leafMenuFollowsTheTreeRulesAndEditsTheTree() throws Exception {
        select(node);
        Gui.edt(new Runnable() {
            public void run() {
                tree.deletableList.add(node);
                model.leafPopup.paint(new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB).getGraphics());
                // Being deletable alone enables only item 2; being copyable enables item 5; item 4
                // also needs the node to be cuttable.
                assertTrue(leafItem(2).isEnabled());
                assertFalse(leafItem(4).isEnabled());
                assertFalse(leafItem(5).isEnabled());
                tree.deletableList.clear();
                tree.copyableList.add(node);
                model.leafPopup.paint(new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB).getGraphics());
                assertFalse(leafItem(2).isEnabled());
                assertFalse(leafItem(4).isEnabled());
                assertTrue(leafItem(5).isEnabled());
                tree.cuttableList.add(node);
                model.leafPopup.paint(new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB).getGraphics());
                assertTrue(leafItem(4).isEnabled());
                assertTrue(leafItem(5).isEnabled());
                assertTrue(model.leafPasteMenu.isEnabled());
                model.folderPopup.paint(new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB).getGraphics());
                assertTrue(model.folderPasteMenu.isEnabled());
            }
        });
        tree.copyableList.add(r1);
        tree.cuttableList.add(r1);
        tree.deletableList.add(node);
        leafMenu(5);
        // Copying Node and pasting beside it gives F three children and passes Node1 to
        // setNewName. The pasted node becomes the selection at index 2.
        leafMenu(6);
        assertEquals(3, f.getChildCount());
        assertEquals("[Node1]", names.toString());
        assertSame(f.getChildAt(2), tree.getSelectedNode());

        select(r1);
        leafMenu(1);
        assertTrue(table.isEditing());
        // Cutting R1 from the menu ends the open edit, leaves F with two children and selects
        // Node.
        leafMenu(4);
        assertFalse(table.isEditing());
        assertEquals(2, f.getChildCount());
        assertSame(node, tree.getSelectedNode());
        leafMenu(2);
        assertEquals(1, f.getChildCount());
        assertSame(f, tree.getSelectedNode());
        // The remaining child is registered as deletable so that item 2 can remove it, leaving F
        // empty and selected.
        tree.deletableList.add(f.getChildAt(0));
        select((AdventNetTreeNode) f.getChildAt(0));
        leafMenu(2);
        assertEquals(0, f.getChildCount());
        assertSame(f, tree.getSelectedNode());
    }

    /**
     * Posted with Gui.later so the test thread can go on to answer the Error dialog that a
     * rejected name opens.
     */
    void finishEdit(final String name) throws Exception {
        Gui.later(new Callable<Object>() {
            public Object call() {
                ((JTextField) table.getEditorComponent()).setText(name);
                ((JTextField) table.getEditorComponent()).postActionEvent();
                return null;
            }
        });
    }

    @Test
    public void aBlankOrTakenNameReopensTheEditor() throws Exception {
        select(r1);
        leafMenu(1);
        // A blank name is rejected and the editor reopens; "Node", already used in F, is rejected
        // too, and setNewName is not called for either.
        finishEdit(" ");
        Gui.click(Gui.dialog("Error"), "OK");
        assertTrue(Gui.call(new Callable<Boolean>() {
            public Boolean call() {
                return Boolean.valueOf(table.isEditing());
            }
        }).booleanValue());
        finishEdit("Node");
        Gui.click(Gui.dialog("Error"), "OK");
        assertTrue(names.isEmpty());
        // R2 is accepted, which closes the editor and sends R2 to setNewName.
        finishEdit("R2");
        Gui.edt(new Runnable() {
            public void run() {
                assertFalse(table.isEditing());
            }
        });
        assertEquals("[R2]", names.toString());
    }

    @Test
    public void revertGivesBackTheSnapshot() throws Exception {
        Gui.edt(new Runnable() {
            public void run() {
                tree.expandRow(0);
                // Called before any snapshot, this keeps all four rows.
                model.refetchOldData();
                assertEquals(4, table.getRowCount());
                // Snapshots the tree before Node and G are deleted, which leaves rows F and R1.
                model.cloneObject();
                tree.selectNode(node);
                model.deleteNode();
                tree.selectNode(g);
                model.deleteNode();
                assertEquals(2, table.getRowCount());
                // Restoring gives back F and G with F collapsed and row 0 selected; expanding F
                // shows Node again.
                model.refetchOldData();
                assertEquals(2, table.getRowCount());
                assertEquals("F", table.getValueAt(0, 0));
                assertEquals("G", table.getValueAt(1, 0));
                assertEquals(0, table.getSelectedRow());
                tree.expandRow(0);
                assertEquals("Node", table.getValueAt(1, 0));
            }
        });
    }

    /**
     * Renders the node and keeps the icon description after its last '/', so ".../regServer.png"
     * gives "regServer.png".
     */
    static String icon(ListTreeTableModel.RTATreeRenderer renderer, ListTree tree, AdventNetTreeNode n) {
        JLabel label = (JLabel) renderer.getTreeCellRendererComponent(tree, n, false, false, true, 0, false);
        String d = ((ImageIcon) label.getIcon()).getDescription();
        return d.substring(d.lastIndexOf('/') + 1);
    }

    @Test
    public void iconsShowRegionalServersAndLeaves() throws Exception {
        Gui.edt(new Runnable() {
            public void run() {
                ListTreeTableModel.RTATreeRenderer renderer = (ListTreeTableModel.RTATreeRenderer) tree.getCellRenderer();
                // An unmodified RegionalNode gets regServer.png, a modified one gets
                // regServerEdit.png, and a plain string leaf gets rtaTreeNode.png.
                assertEquals("regServer.png", icon(renderer, tree, r1));
                ((RegionalNode) r1.getUserObject()).setModified(true);
                assertEquals("regServerEdit.png", icon(renderer, tree, r1));
                assertEquals("rtaTreeNode.png", icon(renderer, tree, node));
            }
        });
    }
}
