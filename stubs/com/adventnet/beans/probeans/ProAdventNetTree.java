/*
 * Stand-in for the host framework's tree bean: a JTree with a line style, the lists of nodes that
 * may be copied, cut or deleted, and selection by node.
 */
package com.adventnet.beans.probeans;

import java.applet.Applet;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

public class ProAdventNetTree extends JTree {

    /** The nodes that may be copied, cut and deleted. */
    public Vector copyableList = new Vector();
    public Vector cuttableList = new Vector();
    public Vector deletableList = new Vector();

    public ProAdventNetTree() {
        super(new AdventNetTreeNode());
    }

    public ProAdventNetTree(Applet applet) {
        this();
    }

    /** "Angled", "Horizontal" or "None", as the JTree.lineStyle client property. */
    public void setLineStyle(String style) {
        putClientProperty("JTree.lineStyle", style);
    }

    public boolean isCopyableNode(Object node) {
        return copyableList.contains(node);
    }

    public boolean isCuttableNode(Object node) {
        return cuttableList.contains(node);
    }

    public boolean isDeletableNode(Object node) {
        return deletableList.contains(node);
    }

    /**
     * Selects the node and scrolls to it; null clears the selection.
     */
    public void selectNode(AdventNetTreeNode node) {
        if (node == null) {
            clearSelection();
            return;
        }
        TreePath path = new TreePath(node.getPath());
        setSelectionPath(path);
        scrollPathToVisible(path);
    }

    public AdventNetTreeNode getSelectedNode() {
        TreePath path = getSelectionPath();
        if (path == null) {
            return null;
        }
        return (AdventNetTreeNode) path.getLastPathComponent();
    }
}
