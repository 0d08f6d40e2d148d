package com.adventnet.nms.extranet.utils.client.beans.tree;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;

/**
 * Renderer of a ListTree, with settable selection colours. It also tells whether a click fell on
 * a node's icon, which is drawn at the left edge of the node's row bounds.
 */
public class ListTreeCellRenderer extends DefaultTreeCellRenderer {

  protected ListTree tree;

  public ListTreeCellRenderer(ListTree tree) {
    super();
    this.tree = tree;
  }

  public void setSelectedBgColor(Color c) {
    setBackgroundSelectionColor(c);
  }

  public void setSelectedFrColor(Color c) {
    setTextSelectionColor(c);
  }

  public boolean isIconClicked(MouseEvent me, Rectangle rowBounds) {
    TreePath path = tree.getPathForLocation(me.getX(), me.getY());
    if ((path == null) || (rowBounds == null))
      return false;
    // The node is rendered again so the icon it shows, and so its width, is known.
    Object node = path.getLastPathComponent();
    getTreeCellRendererComponent(tree, node, false, tree.isExpanded(path),
                                 tree.getModel().isLeaf(node), tree.getRowForPath(path), false);
    Icon icon = getIcon();
    int iconWidth = (icon == null) ? 0 : icon.getIconWidth();
    return (me.getX() >= rowBounds.x) && (me.getX() < rowBounds.x + iconWidth);
  }
}
