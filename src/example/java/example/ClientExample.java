/*
 * Opens a window with a tree table of regional servers beside the DMS list panel, plus buttons for
 * the DMS selection dialog and the two option dialogs. main passes show to the event thread, and
 * show builds everything there. It builds a small tree and wraps it in a model subclass that can
 * add new server nodes and rename nodes. It then registers each leaf for copy, cut and delete, and
 * seeds the shared selection model before the panel that reads it is created.
 */
package example;

import com.adventnet.beans.probeans.AdventNetTreeNode;
import com.adventnet.nms.extranet.rta.fw.client.ListTreeTableModel;
import com.adventnet.nms.extranet.rta.fw.client.RegionalNode;
import com.adventnet.nms.extranet.utils.client.beans.RMEOptionDialog;
import com.adventnet.nms.extranet.utils.client.beans.RTAOptionDialog;
import com.adventnet.nms.extranet.utils.client.beans.tree.JTreeTable;
import com.adventnet.nms.extranet.utils.client.beans.tree.ListTree;
import com.adventnet.nms.rta.fw.client.ProbePanel;
import com.adventnet.nms.rta.fw.client.ProbeSelection;
import com.adventnet.nms.rta.fw.client.ProbeSelectionDataModel;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Hosts the library as the larger client would: a tree table over a small tree, the DMS view with
 * its selection dialog, and the two option dialogs.
 */
public class ClientExample {

    /**
     * Swing components are meant to be built and used only on the event dispatch thread, so show
     * is queued there rather than called from the main thread.
     */
    public static void main(String[] args) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                show();
            }
        });
    }

    static void show() {
        final JFrame frame = new JFrame("Client example");

        AdventNetTreeNode root = new AdventNetTreeNode("Root");
        AdventNetTreeNode east = new AdventNetTreeNode("East");
        AdventNetTreeNode west = new AdventNetTreeNode("West");
        root.add(east);
        root.add(west);
        // Server2 is marked modified, so the tree draws it with the edited-server icon, while
        // Server1 keeps the plain one.
        RegionalNode modified = new RegionalNode("Server2");
        modified.setModified(true);
        // Leaves are built with false as the second argument; addNode below checks
        // getAllowsChildren to decide whether the selected node can hold a new server itself.
        east.add(new AdventNetTreeNode(new RegionalNode("Server1"), false));
        east.add(new AdventNetTreeNode(modified, false));
        west.add(new AdventNetTreeNode("Probe", false));

        JTreeTable treeTable = new JTreeTable();
        // The client's part of the model: Add makes a new server node, and a checked name is set.
        ListTreeTableModel model = new ListTreeTableModel(root, treeTable) {
            // Adds a server under the selected folder, or beside the selected leaf by climbing to
            // its parent. It registers the node for copy, cut and delete, makes it visible and
            // selected, and then calls modifyNode. A node must be selected before this runs.
            public void addNode() {
                super.addNode();
                ListTree tree = treeTable.getTree();
                AdventNetTreeNode parent = tree.getSelectedNode();
                if (!parent.getAllowsChildren())
                    parent = (AdventNetTreeNode) parent.getParent();
                AdventNetTreeNode node =
                    new AdventNetTreeNode(new RegionalNode(getUniqueName(parent, "Server", null)), false);
                parent.add(node);
                // Registration in the three lists is what lets the menus cut, copy or delete the
                // new node.
                tree.copyableList.add(node);
                tree.cuttableList.add(node);
                tree.deletableList.add(node);
                treeTable.updateUI();
                // The parent is expanded before selecting so that the new row is visible when
                // modifyNode runs.
                tree.expandPath(new TreePath(parent.getPath()));
                tree.selectNode(node);
                modifyNode();
            }

            // Finds the first node, depth first, whose user object is the very same object given
            // (==, not equals) and replaces that object. A RegionalNode is rebuilt with the new
            // name and marked modified, so its icon changes. Any other object becomes the plain
            // string. If nothing matches, the tree is left as it was.
            public void setNewName(Object userobj, String nname) {
                for (Enumeration e = ((DefaultMutableTreeNode) getRoot()).depthFirstEnumeration();
                     e.hasMoreElements();) {
                    DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
                    if (node.getUserObject() == userobj) {
                        if (userobj instanceof RegionalNode) {
                            RegionalNode renamed = new RegionalNode(nname);
                            renamed.setModified(true);
                            node.setUserObject(renamed);
                        }
                        else
                            node.setUserObject(nname);
                        return;
                    }
                }
            }
        };
        treeTable.setTreeModel(model);
        // The walk covers the leaves Server1, Server2 and Probe, since East and West have
        // children. Only these initial leaves are registered here; addNode registers the nodes it
        // creates.
        for (AdventNetTreeNode leaf = (AdventNetTreeNode) root.getFirstLeaf(); leaf != null;
             leaf = (AdventNetTreeNode) leaf.getNextLeaf()) {
            treeTable.getTree().copyableList.add(leaf);
            treeTable.getTree().cuttableList.add(leaf);
            treeTable.getTree().deletableList.add(leaf);
        }

        ArrayList dms = new ArrayList();
        dms.add("dms-chennai");
        dms.add("dms-delhi");
        dms.add("dms-mumbai");
        // The names go to the unselected list. The panel below shows only the selected list, so
        // they are not listed there at start.
        ProbeSelectionDataModel.getInstance().setUnSelectedProbeList(dms);
        // ProbePanel loads its list in its constructor, so the data model must be seeded before
        // this line.
        final ProbePanel probePanel = new ProbePanel();

        JButton probeButton = new JButton("DMS Selection");
        probeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                new ProbeSelection(probePanel, null).setVisible(true);
            }
        });
        JButton rmeButton = new JButton("RME dialog");
        rmeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                System.out.println("RME dialog returned " + new RMEOptionDialog(frame, true, "RME",
                    3, 0, "Save the changes?", "The configuration was edited.").showOptionDialog());
            }
        });
        JButton rtaButton = new JButton("RTA dialog");
        rtaButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                System.out.println("RTA dialog returned " + new RTAOptionDialog(frame, true, "RTA",
                    1, 2, "Apply the selection?", "Two servers are affected.").showOptionDialog());
            }
        });

        JPanel buttons = new JPanel();
        buttons.add(probeButton);
        buttons.add(rmeButton);
        buttons.add(rtaButton);
        // One row of two equal columns puts the tree table and the DMS panel side by side.
        JPanel views = new JPanel(new GridLayout(1, 2));
        views.add(new JScrollPane(treeTable));
        views.add(probePanel);
        frame.getContentPane().add(views, BorderLayout.CENTER);
        frame.getContentPane().add(buttons, BorderLayout.SOUTH);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setSize(640, 400);
        frame.setVisible(true);
    }
}
