package com.adventnet.nms.extranet.utils.client.beans.tree;

import com.adventnet.beans.probeans.AdventNetTreeNode;
import com.adventnet.beans.probeans.ProAdventNetTree;

import java.applet.Applet;
import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.EventObject;

import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * This tree has no lines, no visible root and no expand handles. Nodes expand or collapse when
 * their icon is clicked. Editing starts only on a double click, and copy, cut and paste work on
 * the selected node.
 */
public class ListTree extends ProAdventNetTree {

  AdventNetTreeNode clonedNode;

  public ListTree(TreeModel tm) {
    super();
    setModel(tm);
    setProps( null);
  }

  public ListTree(Applet applet) {
    super(applet);
    setProps(applet);
  }

  public ListTree() {
    super();
    setProps( null);
  }

  ListTreeCellRenderer cellRenderer = null;

  private void setProps(Applet applet) {
    setLineStyle("None");
    setBackground(Color.white);
    cellRenderer = new ListTreeCellRenderer(this);
    setCellRenderer(cellRenderer);
    // With the root hidden, the root's children appear as the top-level rows.
    setRootVisible(false);

    ((BasicTreeUI)this.getUI()).setExpandedIcon(null);
    ((BasicTreeUI)this.getUI()).setCollapsedIcon(null);

    //If the user clicks on the node's icon, then the tree node has to expand/collapse.
    this.addMouseListener(new MouseAdapter()
    {
        public void mouseClicked(MouseEvent me) {

        TreePath path = ListTree.this.getPathForLocation(me.getX(), me.getY());
        if (path == null) return;
        // Only a click on the node's icon toggles the node. A click on its text does nothing here.
        if( ! ((ListTreeCellRenderer)ListTree.this.getCellRenderer()).isIconClicked(me,
                ListTree.this.getPathBounds(path)) ) return;

        if (ListTree.this.isExpanded(path))
            ListTree.this.collapsePath(path);
        else ListTree.this.expandPath(path);
        }
    });

    // Both immediate editing and the edit timer require a click count of at least 2.
    setCellEditor(new DefaultTreeCellEditor(this, (DefaultTreeCellRenderer) getCellRenderer())
    {
        protected boolean canEditImmediately(EventObject event)
        {
            return ((event instanceof MouseEvent)
            && ((MouseEvent)event).getClickCount() >= 2
            && super.canEditImmediately(event));
        }
        protected boolean shouldStartEditingTimer(EventObject event)
        {
            return ((event instanceof MouseEvent)
            && (((MouseEvent)event).getClickCount() >= 2)
            && super.shouldStartEditingTimer(event));
        }

    });

  }

  public void collapsePath(TreePath ptPath)
  {
      super.collapsePath(ptPath);
      // If nothing is selected, the toggled path becomes the selection, so selection-based actions
      // have a target.
      if(getSelectionPath() == null)
      {
          setSelectionPath(ptPath);
      }
  }

  public void expandPath(TreePath ptPath)
  {
      super.expandPath(ptPath);
      if(getSelectionPath() == null)
      {
          setSelectionPath(ptPath);
      }
  }
  /**
   * No-op, because double-click editing is fixed in setProps.
   */
  public void setEditableOnDoubleClick(boolean isOnDoubleClick)
    {}
  /**
   *  Method to copy the information from the selected node of the tree
   *  @return the deep copy of the Treenode copied
   */
  public AdventNetTreeNode copyTreeNode() throws Exception{
      // With nothing selected, this returns null and leaves the previous copy in clonedNode.
      TreePath selPath = getSelectionPath();
      if(selPath == null)
          return null;
      AdventNetTreeNode node = (AdventNetTreeNode) selPath.getLastPathComponent();
      if(node == null)
          return null;
      clonedNode = getClonedNode(node);
      return clonedNode;
  }

  /**
   * Gets the clone of the node passed as the specified argument
   * @param tNode :  the treenode whose clone has to be created
   * @return the clone of the TreeNode
   * @throws Exception if the user object is not serializable etc.,
   */
  public AdventNetTreeNode getClonedNode(AdventNetTreeNode tNode) throws Exception {
      Object sObject = tNode.getUserObject();
      // DefaultMutableTreeNode.clone is shallow: the copy has no parent and no children. The
      // children are cloned below.
      AdventNetTreeNode nodeClone =  (AdventNetTreeNode)tNode.clone();

      ByteArrayOutputStream bStream = new ByteArrayOutputStream();
      ObjectOutputStream ouStream = new ObjectOutputStream(bStream);
      // The user object is copied by serialising and reading it back, so it must be Serializable
      // or this throws.
      ouStream.writeObject(sObject);
      byte[] serialData = bStream.toByteArray();
      ouStream.close();
      ByteArrayInputStream byteIs = new ByteArrayInputStream(serialData);
      ObjectInputStream oiStream = new ObjectInputStream(byteIs);
      nodeClone.setUserObject(oiStream.readObject());
      oiStream.close();
      for(int i = 0; i < tNode.getChildCount(); i++)
          nodeClone.add(getClonedNode((AdventNetTreeNode) tNode.getChildAt(i)));
      return nodeClone;
  }


  /**
   * Copies the selected node and then removes it from the tree
   * @return the removed Treenode
   */
  public AdventNetTreeNode cutTreeNode() throws Exception {
      // The copy is taken before removal, so the cut node can be pasted later.
      copyTreeNode();
      return deleteTreeNode();
  }

  /**
   *  Method to paste a copy of the copied node under the selected node of the tree
   *@return the pasted treenode
   * @throws Exception if the copied node cannot be cloned
   */

  public AdventNetTreeNode pasteTreeNode() throws Exception{

            TreePath selPath = getSelectionPath();
            if(selPath == null)
                return null;
            AdventNetTreeNode node = (AdventNetTreeNode)selPath.getLastPathComponent();
            if(node == null)
                return null;
            // Each paste clones the stored copy again, so repeated pastes never share one node.
            AdventNetTreeNode nCloned = getClonedNode(clonedNode);

            // A node that cannot have children gets the paste as a sibling, under its parent.
            if(!node.getAllowsChildren())
            {
                node = (AdventNetTreeNode)node.getParent();
            }
            node.add(nCloned);
            selectNode(nCloned);
            return nCloned;
  }

  /**
   *  Method to Delete the selected node of the tree
   *@return the removed treenode
   */

  public AdventNetTreeNode deleteTreeNode() {

            TreePath selPath = getSelectionPath();
            if(selPath == null)
                return null;
            AdventNetTreeNode node = (AdventNetTreeNode)selPath.getLastPathComponent();
            if(node == null)
                return null;
            AdventNetTreeNode parentNode = (AdventNetTreeNode)node.getParent();
            parentNode.remove(node);
            // After removal, the parent becomes the selection.
            selectNode(parentNode);
            return node;
  }

  /**
   * Reports whether copy or cut has stored a node that paste can use.
   */
  public boolean isDataCopied()
  {
      if (clonedNode == null)
      {
          return false;
      }
      return true;
  }

  public void updateUI() {
      // A new UI installs its own expand and collapse icons, so they are cleared again.
      super.updateUI();
    ((BasicTreeUI)this.getUI()).setExpandedIcon(null);
    ((BasicTreeUI)this.getUI()).setCollapsedIcon(null);
  }

}
