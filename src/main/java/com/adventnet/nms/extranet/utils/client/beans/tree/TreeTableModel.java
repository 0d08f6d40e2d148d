package com.adventnet.nms.extranet.utils.client.beans.tree;

import java.util.EventObject;

import javax.swing.JPopupMenu;
import javax.swing.tree.TreeModel;

/**
 * The model of a JTreeTable: a tree model whose nodes also have column values. The column whose
 * class is TreeTableModel.class is drawn as the tree.
 */
public interface TreeTableModel extends TreeModel {

  public int getColumnCount();

  public String getColumnName(int column);

  public Class getColumnClass(int column);

  public Object getValueAt(Object node, int column);

  public boolean isCellEditable(Object node, int column);

  /**
   * Whether the tree cell of the node may be edited for the given event, which is null when the
   * edit is started from the keyboard.
   */
  public boolean isTreeCellEditable(Object node, EventObject event);

  /**
   * The popup menu for the node at the given row and column, or null for none.
   */
  public JPopupMenu getPopupFor(Object node, int row, int column);
}
