package com.adventnet.nms.extranet.utils.client.beans.tree;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

/**
 * The tree model basics of a TreeTableModel: the root, the tree model listeners and a node's
 * index among its parent's children. Subclasses give the children and the columns.
 */
public abstract class AbstractTreeTableModel implements TreeTableModel {

  protected Object root;
  protected EventListenerList listenerList = new EventListenerList();

  public AbstractTreeTableModel() {}

  public AbstractTreeTableModel(Object root) {
    this.root = root;
  }

  public Object getRoot() {
    return root;
  }

  public boolean isLeaf(Object node) {
    return getChildCount(node) == 0;
  }

  public void valueForPathChanged(TreePath path, Object newValue) {}

  public int getIndexOfChild(Object parent, Object child) {
    for (int i = 0; i < getChildCount(parent); i++) {
      if (getChild(parent, i).equals(child)) {
        return i;
      }
    }
    return -1;
  }

  public void addTreeModelListener(TreeModelListener l) {
    listenerList.add(TreeModelListener.class, l);
  }

  public void removeTreeModelListener(TreeModelListener l) {
    listenerList.remove(TreeModelListener.class, l);
  }

  public Class getColumnClass(int column) {
    return Object.class;
  }
}
