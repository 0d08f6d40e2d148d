/*
 * Backs a one-column tree table whose rows show the user objects of DefaultMutableTreeNode trees,
 * and drives editing of that tree through right-click popups. getPopupFor returns a folder popup
 * for nodes that allow children and a leaf popup for the rest. Menu commands come back to
 * actionPerformed, which dispatches to the add, modify, copy, cut, paste and delete methods; each
 * first cancels any open cell edit, and copy, cut, paste and delete hand the structural change to
 * the table's tree. Renames reach editingStopped through the editor listener set in the
 * constructor. cloneObject must run before refetchOldData, which rebuilds the tree from that
 * snapshot.
 */
package com.adventnet.nms.extranet.rta.fw.client;

import com.adventnet.apiutils.Utility;
import com.adventnet.beans.probeans.AdventNetTreeNode;
import com.adventnet.nms.extranet.utils.client.beans.RMEOptionDialog;
import com.adventnet.nms.extranet.utils.client.beans.tree.AbstractTreeTableModel;
import com.adventnet.nms.extranet.utils.client.beans.tree.JTreeTable;
import com.adventnet.nms.extranet.utils.client.beans.tree.ListTree;
import com.adventnet.nms.extranet.utils.client.beans.tree.ListTreeCellRenderer;
import com.adventnet.nms.extranet.utils.client.beans.tree.TreeTableModel;
import com.adventnet.nms.runtimeconfig.RuntimeConfigFrame;
import com.adventnet.nms.util.NmsClientUtil;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.EventObject;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class ListTreeTableModel extends AbstractTreeTableModel implements ActionListener,CellEditorListener
{

  /**
   * Shown for nodes that do not allow children; its paint override enables or disables items from
   * the current tree selection.
   */
  protected JPopupMenu leafPopup;
  /**
   * Shown for nodes that allow children; its paint override enables Paste only while the tree
   * holds copied or cut nodes.
   */
  protected JPopupMenu folderPopup;
  protected JTreeTable treeTable;
  /**
   * Serialized snapshot written by cloneObject and read only by refetchOldData, which always
   * deserializes a fresh copy of it so the snapshot itself is never put into the live tree.
   */
  DefaultMutableTreeNode clonedRoot;
  /**
   * Kept as fields because the popups' paint overrides toggle the Paste items directly instead of
   * looking them up by index.
   */
  JMenuItem leafPasteMenu, folderPasteMenu;

  /**
   * Leaves treeTable and both popups unset, so the menu, edit and popup methods need the
   * two-argument constructor.
   */
  public ListTreeTableModel() {}
  /**
   * t must be non-null: the constructor reads its tree and default editor at once, and registers
   * this model as the listener that validates renames.
   */
  public ListTreeTableModel(DefaultMutableTreeNode root,JTreeTable t)
  {
    super(root);   
    this.treeTable=t;
    
    JTree tree = treeTable.getTree();
    // Checks each edited name
    treeTable.getDefaultEditor(TreeTableModel.class).addCellEditorListener(this);

    //Render the Nodes
    RTATreeRenderer cellRenderer = new RTATreeRenderer(treeTable.getTree());
    tree.setCellRenderer(cellRenderer);

    //Initialize the popup menu
    leafPopup=new JPopupMenu()
      {
        // Menu item states are recomputed from the current tree selection each time the popup
        // paints. getComponent indexes follow the order of the add calls below (2 Delete, 3 the
        // separator, 4 Cut, 5 Copy), so reordering those calls changes which item each check
        // controls.
        public void paint(Graphics g)
        {
          super.paint(g);
          // With no selection the leaf items keep whatever states the previous paint left them in.
          TreePath treePath=treeTable.getTree().getSelectionPath();
          if(treePath==null)
            return;
          else
            {
              DefaultMutableTreeNode selectedNode=(DefaultMutableTreeNode)treePath.getLastPathComponent();
              if(selectedNode==null)
                return;

              if(treeTable.getTree().isDeletableNode(selectedNode))
                {
                  ((JMenuItem)leafPopup.getComponent(2)).setEnabled(true);
                }
              else
                {
                  ((JMenuItem)leafPopup.getComponent(2)).setEnabled(false);
                }

              if(treeTable.getTree().isCopyableNode(selectedNode))
                {
                  ((JMenuItem)leafPopup.getComponent(5)).setEnabled(true);
                  leafPasteMenu.setEnabled(true);
                }
              else
                {
                  ((JMenuItem)leafPopup.getComponent(5)).setEnabled(false);
                  leafPasteMenu.setEnabled(false);
                }

              // This check runs after the one above, so leafPasteMenu ends up following this
              // condition alone.
              if(treeTable.getTree().isCuttableNode(selectedNode))
                {
                  ((JMenuItem)leafPopup.getComponent(4)).setEnabled(true);
                  leafPasteMenu.setEnabled(true);
                }
              else
                {
                  ((JMenuItem)leafPopup.getComponent(4)).setEnabled(false);
                  leafPasteMenu.setEnabled(false);
                }

            }
        }
      };
    leafPopup.setFont(NmsClientUtil.getFont());
    JMenuItem lMenuItem=new JMenuItem(NmsClientUtil.GetString("Add"));
    lMenuItem.addActionListener(this);
    lMenuItem.setActionCommand("Add");
    lMenuItem.setFont(NmsClientUtil.getFont());
    leafPopup.add(lMenuItem);
    lMenuItem=new JMenuItem(NmsClientUtil.GetString("Modify"));
    lMenuItem.addActionListener(this);
    lMenuItem.setActionCommand("Modify");
    lMenuItem.setFont(NmsClientUtil.getFont());
    leafPopup.add(lMenuItem);
    lMenuItem=new JMenuItem(NmsClientUtil.GetString("Delete"));
    lMenuItem.addActionListener(this);
    lMenuItem.setActionCommand("Delete");
    lMenuItem.setFont(NmsClientUtil.getFont());
    leafPopup.add(lMenuItem);
    leafPopup.add(new JSeparator());
    lMenuItem=new JMenuItem(NmsClientUtil.GetString("Cut"));
    lMenuItem.addActionListener(this);
    lMenuItem.setActionCommand("Cut");
    lMenuItem.setFont(NmsClientUtil.getFont());
    leafPopup.add(lMenuItem);
    lMenuItem=new JMenuItem(NmsClientUtil.GetString("Copy"));
    lMenuItem.addActionListener(this);
    lMenuItem.setActionCommand("Copy");
    lMenuItem.setFont(NmsClientUtil.getFont());
    leafPopup.add(lMenuItem);
    leafPasteMenu=new JMenuItem(NmsClientUtil.GetString("Paste"));
    leafPasteMenu.addActionListener(this);
    leafPasteMenu.setActionCommand("Paste");
    // Starts disabled; the first paint of the popup sets its real state from the selection.
    leafPasteMenu.setEnabled(false);
    leafPasteMenu.setFont(NmsClientUtil.getFont());
    leafPopup.add(leafPasteMenu);

    folderPopup=new JPopupMenu()
      {
        public void paint(Graphics g)
        {
          super.paint(g);

          // Index 1 is folderPasteMenu, since Add was added first at index 0.
          if((treeTable.getTree().copyableList.size()==0)&&(treeTable.getTree().cuttableList.size()==0))
            {
              ((JMenuItem)folderPopup.getComponent(1)).setEnabled(false);
            }
          else
            {
              ((JMenuItem)folderPopup.getComponent(1)).setEnabled(true);
            }
        }
      };
    folderPopup.setFont(NmsClientUtil.getFont());
    JMenuItem fMenuItem=new JMenuItem(NmsClientUtil.GetString("Add"));
    fMenuItem.addActionListener(this);
    fMenuItem.setActionCommand("Add");
    fMenuItem.setFont(NmsClientUtil.getFont());
    folderPopup.add(fMenuItem);
    folderPasteMenu=new JMenuItem(NmsClientUtil.GetString("Paste"));
    folderPasteMenu.addActionListener(this);
    folderPasteMenu.setActionCommand("Paste");
    folderPasteMenu.setFont(NmsClientUtil.getFont());
    folderPasteMenu.setEnabled(false);
    folderPopup.add(folderPasteMenu);

  }

  /**
   * Only reassigns the field and fires no change itself, so refetchOldData follows it with
   * updateUI to redraw the table.
   */
  public void setRoot(DefaultMutableTreeNode r)
  {
    this.root=r;
  }

  // Deep copy of the tree through serialization
  private DefaultMutableTreeNode getClonedRoot(DefaultMutableTreeNode r) {
    // Returns null if anything fails, including a node or user object that is not Serializable,
    // after printing a message.
    DefaultMutableTreeNode ret = null;
    ObjectOutputStream objectOutputStream = null;
    ObjectInputStream objectInputStream = null;
    try
    {
      ByteArrayOutputStream outputBos= new ByteArrayOutputStream();
      objectOutputStream = new ObjectOutputStream(outputBos);
      objectOutputStream.writeObject(r);
      byte[] cachedByteArray = outputBos.toByteArray();
      objectOutputStream.close();
      ByteArrayInputStream inputBos =
        new ByteArrayInputStream(cachedByteArray);
      objectInputStream = new ObjectInputStream(inputBos);

      ret= (DefaultMutableTreeNode)objectInputStream.readObject();
      objectInputStream.close();

    } catch (Exception e){
      System.out.println(NmsClientUtil.GetString("Problem while cloning root"));
    }
    return ret;
  }


  public void cloneObject(){
    // Overwrites any earlier snapshot; if cloning fails clonedRoot becomes null and a later
    // refetchOldData only prints a message.
    clonedRoot = getClonedRoot((DefaultMutableTreeNode)root);
  }

  public void refetchOldData() {
    // Cloning the snapshot again, not using it directly, lets the same snapshot be restored any
    // number of times.
    DefaultMutableTreeNode nroot = getClonedRoot(clonedRoot);
    if (nroot == null) {
      System.out.println(NmsClientUtil.GetString("Problem while refetching data"));
      return;
    }
    setRoot (nroot);
    this.treeTable.updateUI();
    JTree tree = treeTable.getTree();
    // The root is hidden, so its children are the top rows. After expanding it, the first child
    // row is selected if one exists.
    tree.expandPath(new TreePath(nroot));
    if (treeTable.getRowCount() > 0) {
      tree.setSelectionRow(0);
    }
  }

  public void actionPerformed(ActionEvent e)
  {
    // Compares against the action commands set in the constructor, not the localized labels; an
    // unknown command does nothing.
    String cmd=e.getActionCommand();
    if(cmd.equals("Add"))
      addNode();
    else if(cmd.equals("Modify"))
      modifyNode();
    else if(cmd.equals("Copy"))
      copyNode();
    else if(cmd.equals("Cut"))
      cutNode();
    else if(cmd.equals("Paste"))
      pasteNode();
    else if(cmd.equals("Delete"))
      deleteNode();
    }



  public void addNode()
  {
    // Only cancels an in-progress cell edit here; no node is inserted by this class.
    TableCellEditor rtAddEditor=treeTable.getCellEditor();
    if(rtAddEditor!=null)
      rtAddEditor.cancelCellEditing();
  }

  public void modifyNode()
  {
    TableCellEditor conEditor=treeTable.getCellEditor();
    if(conEditor!=null)
      conEditor.cancelCellEditing();
    int rno=treeTable.getSelectedRow();
    int cno=treeTable.getSelectedColumn();
    // With no selected column, editing falls back to column 0, the only column this model reports.
    if(cno==-1)
      cno=0;
    // Starts editing the selected cell; the editor component is then fetched and focused so typing
    // goes straight into it.
    treeTable.editCellAt(rno,cno);
    Object obj=treeTable.getValueAt(rno,cno);
    TableCellEditor cellEditor=treeTable.getCellEditor();
    if(cellEditor!=null)
      {
        Component component= cellEditor.getTableCellEditorComponent(treeTable,obj,true,rno,cno);
        component.requestFocus();
      }
  }
  public void copyNode()
  {
    TableCellEditor conEditor=treeTable.getCellEditor();
    if(conEditor!=null)
      conEditor.cancelCellEditing();
    try
      {
        // Any exception from the tree's copy is printed and swallowed, so the caller gets no
        // signal of failure.
        treeTable.getTree().copyTreeNode();
      }
    catch(Exception e)
      {
        System.out.println(NmsClientUtil.GetString("Problem while copying the node:")+e.getMessage());
      }
  }

  public AdventNetTreeNode pasteNode()
  {
    TableCellEditor conEditor=treeTable.getCellEditor();
    if(conEditor!=null)
      conEditor.cancelCellEditing();

    AdventNetTreeNode nroot=null;
    try
      {
        nroot=treeTable.getTree().pasteTreeNode();
        // A null result from the tree means nothing was pasted, so no renaming or selection
        // follows.
        if(nroot==null)
          return null;
        AdventNetTreeNode parentroot=(AdventNetTreeNode)nroot.getParent();
        Object obj=nroot.getUserObject();
        // The pasted node is excluded from the check, so it never clashes with itself; with
        // siblings "Rule" and "Rule1", a pasted "Rule" gets "Rule2".
        String nname=getUniqueName(parentroot,obj.toString(),nroot);
        // setNewName is empty in this class, so the unique name is applied only where a subclass
        // overrides it.
        setNewName(obj,nname);
        treeTable.updateUI();

        // Selects the pasted node by its full path and scrolls its row into view.
        TreeNode nodes[]=nroot.getPath();
        TreePath selectpath=new TreePath(nodes);
        JTree tree=treeTable.getTree();
        tree.setSelectionPath(selectpath);
        treeTable.scrollRectToVisible(treeTable.getCellRect(treeTable.getSelectedRow(),0,false));
      }
    catch(Exception e)
      {
        System.out.println(NmsClientUtil.GetString("Problem while pasting the node:")+e.getMessage());
        return null;
      }
    return nroot;
  }

  public void setNewName(Object userobj,String nname)
  {
  }

  //Returns a unique name for the given string s; Used in Paste Operation
  public String getUniqueName(AdventNetTreeNode parent,String s,AdventNetTreeNode ex)
  {
    // Appends a counter directly, with no separator, starting at 1: for "Host" with "Host" and
    // "Host1" taken the loop tries "Host1", then returns "Host2". parent must be non-null.
    String tmp=s;
    int i=0;
    while(containsChild(parent,tmp,ex))
      {
        i++;
        tmp=s+i;
      }
    return tmp;
  }

  // True if a child of parent other than ex has the given name
  private boolean containsChild(AdventNetTreeNode parent,String chname,AdventNetTreeNode ex)
  {
    AdventNetTreeNode ch;
    // Every child is cast to AdventNetTreeNode, and names are compared through each child's
    // toString, exactly and case-sensitively.
    for(int i=0,limit=parent.getChildCount();(i<limit);i++)
      {
        ch=(AdventNetTreeNode)parent.getChildAt(i);
        // A null ex checks every child; otherwise ex itself is skipped so a node can keep its own
        // name.
        if(((ex==null)||(!ch.equals(ex)))&&(ch.toString().equals(chname)))
          return true;
      }
    return false;
  }

  public AdventNetTreeNode cutNode()
  {
    TableCellEditor conEditor=treeTable.getCellEditor();
    if(conEditor!=null)
      conEditor.cancelCellEditing();
    AdventNetTreeNode removedNode=null;
    try
      {
        // The selection path and row are read before cutTreeNode, because after removal the node
        // no longer has a row to look up.
        TreePath selpath=treeTable.getTree().getSelectionPath();
        if(selpath==null)
          return null;
        int rowno=treeTable.getTree().getRowForPath(selpath);
        DefaultMutableTreeNode selnode=(DefaultMutableTreeNode)selpath.getLastPathComponent();
        if(selnode==null)
          return null;
        DefaultMutableTreeNode par=(DefaultMutableTreeNode)selnode.getParent();
        removedNode=treeTable.getTree().cutTreeNode();

        treeTable.updateUI();
        // If the parent still has children the row just above the removed one is selected (cutting
        // row 3 selects row 2); otherwise the now-empty parent is selected.
        if((par.getChildCount())>0)
          treeTable.getTree().setSelectionRow(rowno-1);
        else
          treeTable.getTree().selectNode((AdventNetTreeNode)par);
      }
    catch(Exception e)
      {
        System.out.println(NmsClientUtil.GetString("Problem while cutting the node:")+e.getMessage());
        return null;

      }
    return removedNode;
  }


  public AdventNetTreeNode deleteNode()
  {
    TableCellEditor conEditor=treeTable.getCellEditor();
    if(conEditor!=null)
      conEditor.cancelCellEditing();
    AdventNetTreeNode removedNode=null;
    try
      {
        // Same selection bookkeeping as cutNode, but the tree's delete operation does the removal.
        TreePath selpath=treeTable.getTree().getSelectionPath();
        if(selpath==null)
          return null;
        int rowno=treeTable.getTree().getRowForPath(selpath);
        DefaultMutableTreeNode selnode=(DefaultMutableTreeNode)selpath.getLastPathComponent();
        if(selnode==null)
          return null;
        DefaultMutableTreeNode par=(DefaultMutableTreeNode)selnode.getParent();
        removedNode=treeTable.getTree().deleteTreeNode();

        treeTable.updateUI();
        if((par.getChildCount())>0)
          treeTable.getTree().setSelectionRow(rowno-1);
        else
          treeTable.getTree().selectNode((AdventNetTreeNode)par);
      }
    catch(Exception e)
      {
        System.out.println(NmsClientUtil.GetString("Problem while deleting the node:")+e.getMessage());
        return null;
      }
    return removedNode;
  }


  public Object getChild(Object parent,int index)
  {
    if(parent instanceof DefaultMutableTreeNode)
      return ((AdventNetTreeNode)parent).getChildAt(index);
    else
      return null;
  }
  public int getChildCount(Object parent)
  {
    if(parent instanceof DefaultMutableTreeNode)
      return ((DefaultMutableTreeNode)parent).getChildCount();
    else
      return -1;
  }

  public int getColumnCount()
  {
    // The single column is the tree column itself.
    return 1;
  }
  public String getColumnName(Object node,int column)
  {
    return "";
  }

  public String getColumnName(int i)
  {
    return "";
  }
  public Class getColumnClass(int i)
  {
    // Reporting TreeTableModel.class for column 0 ties that column to the table's default editor
    // for this class, the same editor the constructor listens to.
    if(i==0)
      return TreeTableModel.class;
    return super.getColumnClass(i);
  }
  public Object getValueAt(Object node,int column)
  {
    if((node instanceof DefaultMutableTreeNode)&&(column==0))
      return ((DefaultMutableTreeNode)node).getUserObject().toString();
    return "";
  }
  public boolean isCellEditable(Object node,int column)
  {
    if(column==0)
      return true;
    return false;
  }
  public boolean isTreeCellEditable(Object node,EventObject ee)
  {
    DefaultMutableTreeNode dm=(DefaultMutableTreeNode)node;
    // Only nodes that do not allow children can be renamed in place; folders and a null node
    // return false.
    if((dm!=null)&&(!dm.getAllowsChildren()))
      return true;
    else
      return false;
  }
  public JPopupMenu getPopupFor(Object treenode,int rowno,int colno)
  {
    // Popups are offered only on the tree column and for a real node; every other click gets null.
    if((colno==0)&&(treenode!=null))
      {
        TableCellEditor cd=treeTable.getCellEditor();
        // The clicked row is selected only when an edit was active; otherwise the existing
        // selection stays, and the leaf items and the cut and delete targets follow that
        // selection.
        if(cd!=null)
          {
            cd.cancelCellEditing();
            JTree tree=treeTable.getTree();
            tree.setSelectionRow(rowno);
          }
        DefaultMutableTreeNode node=(DefaultMutableTreeNode)treenode;
        if(node.getAllowsChildren())
          return folderPopup;
        else
          return leafPopup;
      }
    else
      return null;
  }
  /**
   * A cancelled edit keeps the old name, so nothing is checked.
   */
  public void editingCanceled(ChangeEvent ce){}

  public void editingStopped(ChangeEvent ce)
  {
    // Assumes the edited node is the tree's selected node and has a parent, since the duplicate
    // check looks at its siblings.
    AdventNetTreeNode chnode=treeTable.getTree().getSelectedNode();
    AdventNetTreeNode par=(AdventNetTreeNode)chnode.getParent();
    TableCellEditor ed=(TableCellEditor)ce.getSource();
    String chname=(String)ed.getCellEditorValue();
    // A null, empty or whitespace-only name reopens the editor on the same row, shows an error and
    // puts focus back in the text field; the name is not applied.
    if((chname==null)||(chname.trim().equals("")))
      {
        int rno=treeTable.getSelectedRow();
        treeTable.editCellAt(rno,0);

        showMessage(NmsClientUtil.GetString("Please specify a proper name"));
        // Expects the reopened editor component to be a JTextField.
        JTextField text=(JTextField)treeTable.getEditorComponent();
        text.requestFocus();
      }
    else
      {
        // The check skips the edited node, so renaming "A" to "A" passes, and the untrimmed text
        // is compared with each sibling's toString.
        if(containsChild(par,chname,chnode))
          {
            int rno=treeTable.getSelectedRow();
            treeTable.editCellAt(rno,0);
            showMessage(NmsClientUtil.GetString("The name already exists. Kindly specify some other name"));
            JTextField text=(JTextField)treeTable.getEditorComponent();
            text.requestFocus();
          }
        else
          setNewName(chnode.getUserObject(),chname);
      }
  }
  public void showMessage(String message)
  {
    // Shows the message in an RMEOptionDialog parented to RuntimeConfigFrame's instance and titled
    // with the localized "Error" text.
    RMEOptionDialog optionDialog =
      new RMEOptionDialog(RuntimeConfigFrame.getInstance(), true, NmsClientUtil.GetString("Error"),
                         0,
                         1, message,
                         null);
    optionDialog.showOptionDialog();
  }

  /**
   * Adds icons on top of ListTreeCellRenderer: RegionalNode rows get one of two images depending
   * on isModified, other leaf rows get a fixed image, and folder rows keep the base renderer's
   * icon.
   */
  static class RTATreeRenderer extends ListTreeCellRenderer
    {

      public RTATreeRenderer(ListTree tree) {
        super(tree);
      }

      public Component getTreeCellRendererComponent(JTree tree,Object value,boolean sel,boolean expanded,boolean leaf,int row,boolean hasFocus)
      {
        Component cc= super.getTreeCellRendererComponent(tree,value,sel,expanded, leaf, row ,hasFocus);
        if(value instanceof DefaultMutableTreeNode)
          {
            DefaultMutableTreeNode dNode = (DefaultMutableTreeNode) value;
            Object uObj = dNode.getUserObject();
            boolean allowChildren = dNode.getAllowsChildren();

            if (uObj instanceof RegionalNode) {
              boolean rs = ((RegionalNode) uObj).isModified();
              // The base renderer may return a JPanel holding labels, in which case every JLabel
              // inside gets the icon, or a bare JLabel.
              if (cc instanceof JPanel) {
                Component [] components = ((JPanel)cc).getComponents();
                for (int i = 0; i < components.length; i++) {
                  if (components [i] instanceof JLabel) {
                    JLabel label = (JLabel) components [i] ;
                    if (rs) {
                      Icon image = Utility.findImage("./images/regServerEdit.png",null);
                      label.setIcon(image);
                    }
                    else {
                      Icon image = Utility.findImage("./images/regServer.png",null);
                      label.setIcon(image);
                    }
                  }
                }
                return cc;
              }
              else if (cc instanceof JLabel) {
                JLabel label = (JLabel)cc;
                if (rs) {
                  Icon image = Utility.findImage("./images/regServerEdit.png",null);
                  label.setIcon(image);
                }
                else {
                  Icon image = Utility.findImage("./images/regServer.png",null);
                  label.setIcon(image);
                }
              }
            }
            else if (!allowChildren){
              if (cc instanceof JLabel) {
                JLabel label = (JLabel)cc;
                Icon image = Utility.findImage("./images/rtaTreeNode.png",null);
                label.setIcon(image);
              }
            }
          }
        return cc;

      }
    }
}
