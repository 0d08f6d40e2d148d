package com.adventnet.nms.extranet.utils.client.beans.tree;

import com.adventnet.beans.probeans.AdventNetTreeNode;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

/**
 * Table whose tree column is drawn and edited through one TreeTableCellRenderer. The table and
 * that tree share a single row selection model, so row i of the table is always row i of the tree.
 */
public class JTreeTable extends JTable{

  /**
   * A subclass of JTree for rendering and editing in the table
   */
  protected TreeTableCellRenderer tree = new TreeTableCellRenderer(this);

  /**
   *  Constructor
   */
  public JTreeTable() {

    super();

    // Force the JTable and JTree to share their row selection models.
    ListToTreeSelectionModelWrapper selectionWrapper =
      new ListToTreeSelectionModelWrapper(this);
    tree.setSelectionModel(selectionWrapper);
    // The table adopts the wrapper's list selection model. Selecting a table row then selects the
    // matching tree path, and the other way round.
    setSelectionModel(selectionWrapper.getListSelectionModel());
    // Single selection keeps the tree's selection path to one node, which is what the popup and
    // editor code reads.
    getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    // Install the tree as the renderer for JTreeTable objects.
    setDefaultRenderer(TreeTableModel.class, tree);

    // Install the tree editor.
    setDefaultEditor(TreeTableModel.class, new TreeTableCellEditor());

    // With no grid and zero spacing, each table row is exactly rowHeight pixels. The renderer's
    // paint offset relies on that, so any spacing would shift tree rows against the cells.
    setShowGrid(false);
    setIntercellSpacing(new Dimension(0, 0));
    // A tree row height below 1 means variable height. The table needs a fixed height, so it falls
    // back to 18.
    if (tree.getRowHeight() < 1) {
      setRowHeight(18);
    }
   // F2 starts editing, navigation keys are passed on to the tree and all other keys are consumed.
   this.addKeyListener(new KeyAdapter() {
     public void keyPressed(KeyEvent ke)
     {

         // With no column selected, column 0 is edited. With no row selected, editRow is -1 and
         // JTable's editCellAt refuses to edit.
         if (ke.getKeyCode() == KeyEvent.VK_F2)
         {
           int editRow = JTreeTable.this.getSelectedRow();
           int editColumn =
               (JTreeTable.this.getSelectedColumn()==-1)?0:JTreeTable.this.getSelectedColumn();
           JTreeTable.this.editCellAt(editRow, editColumn);
           if (JTreeTable.this.getEditorComponent() != null)
           {
             JTreeTable.this.getEditorComponent().requestFocus();
           }
           ke.consume();

         }
        else if (ke.getKeyCode() == KeyEvent.VK_F1 ||
                 ke.getKeyCode() == KeyEvent.VK_TAB ||
                 ke.getKeyCode() == KeyEvent.VK_UP ||
                 ke.getKeyCode() == KeyEvent.VK_DOWN ||
                 ke.getKeyCode() == KeyEvent.VK_LEFT ||
                 ke.getKeyCode() == KeyEvent.VK_RIGHT ||
                 ke.getKeyCode() == KeyEvent.VK_ENTER)
        {
          tree.dispatchEvent(ke);
          // Navigation keys move the tree's selection, so an open editor is cancelled rather than
          // left on the old row.
          if (JTreeTable.this.getEditorComponent() != null)
          {
            JTreeTable.this.getCellEditor().cancelCellEditing();
          }

        }
        else {
        // A key consumed by this listener never reaches the table's key bindings, so typing cannot
        // start editing. Only F2 can.
        ke.consume();
        }

     }

     public void keyReleased(KeyEvent ke) {
       ke.consume();
     }

     public void keyTyped(final KeyEvent ke) {
       ke.consume();
     }
   });
   addMouseListener(new MouseAdapter() {
     public void mouseClicked(MouseEvent me) {
         int column = JTreeTable.this.columnAtPoint(me.getPoint());
         // This is an exact comparison, so a right click with Shift or Ctrl held falls through to
         // the other branch.
         if (me.getModifiers() == MouseEvent.BUTTON3_MASK) {
             int row = JTreeTable.this.rowAtPoint(me.getPoint());
             // Get TreeSelectionPath on the tree
             TreePath tSelPath = null;
             if (row != -1) {
                 tSelPath = tree.getPathForRow(row);
             }

             // no row under the mouse, so no popup menu is shown
             if (tSelPath == null) {
                 return;
             }

             // if the selected node of the tree is different than that of the
             // path clicked, select it
             DefaultMutableTreeNode seldNode = (DefaultMutableTreeNode)tSelPath.getLastPathComponent();
             if (!seldNode.equals(tree.getSelectedNode())) {
                 tree.setSelectionPath(tSelPath);
             }

             // The model builds the popup for the clicked node, row and column. A null result
             // shows no menu.
             JPopupMenu popMenu = ((TreeTableModel)tree.getModel()).
                 getPopupFor(seldNode, row, column);
             if (popMenu != null) {
                 popMenu.show(JTreeTable.this, me.getX(), me.getY());
             }

         }
         else {
             // The x value is made relative to the clicked column's left edge before the tree gets
             // the event. For example, a column starting at 120 turns a click at 150 into 30.
             MouseEvent mevent = new MouseEvent(JTreeTable.this,
                                                 me.getID(),
                                                 me.getWhen(),
                                                 me.getModifiers(),
                                                 me.getX()-(JTreeTable.this.getCellRect(0, column, true)).x,
                                                 me.getY(),
                                                 me.getClickCount(),
                                                 me.isPopupTrigger());
             tree.dispatchEvent(mevent);
             // Ctrl-click makes the clicked row the only selected path. Outside any row the path
             // is null, which clears the selection.
             if (me.isControlDown()) {
                 tree.setSelectionPath(tree.getPathForRow(JTreeTable.this.rowAtPoint(me.getPoint())));
             }
         }
     }
   });

  }

  public void setTreeModel( TreeTableModel treetablemodel )
  {
     // The adapter maps table rows onto the tree's visible rows, so the table and the tree must
     // both get the same model.
     super.setModel(new TreeTableModelAdapter(treetablemodel, tree));
     tree.setModel(treetablemodel);
  }

  public void setSelectionBackground(Color c)
  {
     super.setSelectionBackground(c);
     // JTable's constructor calls this before the tree field is initialised, so tree is still null
     // at that point.
     if (getTree() == null)return;
     if (getTree().getCellRenderer() instanceof ListTreeCellRenderer)
     {
         ((ListTreeCellRenderer)getTree().getCellRenderer()).setSelectedBgColor(c);
     }
  }

  public void setSelectionForeground(Color c)
  {
     super.setSelectionForeground(c);
     if (getTree() == null)return;
     if (getTree().getCellRenderer() instanceof ListTreeCellRenderer)
     {
         ((ListTreeCellRenderer)getTree().getCellRenderer()).setSelectedFrColor(c);
     }
  }

  public void setFont(Font f)
  {
     super.setFont(f);
     if (getTree() == null)return;
     getTree().setFont(f);
  }

  /*
   * Returns -1 for the editing row while the tree column is being
   * edited, so that the UI never paints the editor.
   */
  public int getEditingRow() {
    return (getColumnClass(editingColumn) == TreeTableModel.class)
        ? -1 : editingRow;

  }

  public void updateUI() {
      super.updateUI();
      // This runs from JTable's constructor while tree is still null.
      if(tree != null)
          tree.updateUI();
      // Use the tree's colors and font for the table.
      LookAndFeel.installColorsAndFont(this, "Tree.background",
                                           "Tree.foreground", "Tree.font");
  }

  public void setRowHeight(int rowHeight) {
      super.setRowHeight(rowHeight);
      // Each side forwards the height only when it differs, so the table and the tree stop after
      // one exchange.
      if ((tree != null) && (tree.getRowHeight() != rowHeight)) {
          tree.setRowHeight(getRowHeight());
      }
  }

  public ListTree getTree()
  {
    return tree;
  }

  /**
   * This is a tree selection model whose internal list selection model also serves as the table's.
   * The updatingListSelectionModel flag stops a list-to-tree update from echoing back as a
   * tree-to-list update.
   */
  static class ListToTreeSelectionModelWrapper extends
      DefaultTreeSelectionModel {
    /**
     * Set to true when we are updating the ListSelectionModel.
     */
    protected boolean updatingListSelectionModel;

    private final JTreeTable treeTable;

    public ListToTreeSelectionModelWrapper(JTreeTable treeTable)
    {
      this.treeTable = treeTable;
      getListSelectionModel().addListSelectionListener
          (createListSelectionListener());
    }

    /**
     * Returns the list selection model. ListToTreeSelectionModelWrapper
     * listens for changes to this model and updates the selected paths
     * accordingly.
     */
    ListSelectionModel getListSelectionModel() {
      return listSelectionModel;
    }

    /**
     * This is overridden to set <code>updatingListSelectionModel</code>
     * and message super. This is the only place DefaultTreeSelectionModel
     * alters the ListSelectionModel.
     */
    public void resetRowSelection() {
      if(!updatingListSelectionModel) {
        updatingListSelectionModel = true;
        try {
          super.resetRowSelection();
        }
        finally {
          updatingListSelectionModel = false;
        }
      }
      // Notice how we don't message super if
      // updatingListSelectionModel is true. If
      // updatingListSelectionModel is true, it implies the
      // ListSelectionModel has already been updated and the
      // paths are the only thing that needs to be updated.
    }

    /**
     * Creates and returns an instance of ListSelectionHandler.
     */
    protected ListSelectionListener createListSelectionListener() {
      return new ListSelectionHandler();
    }

    /**
     * If <code>updatingListSelectionModel</code> is false, this will
     * reset the selected paths from the selected rows in the list
     * selection model.
     */
    protected void updateSelectedPathsFromSelectedRows() {
      if(!updatingListSelectionModel) {
        updatingListSelectionModel = true;
        try {
          // This is way expensive, ListSelectionModel needs an
          // enumerator for iterating.
          int        min = listSelectionModel.getMinSelectionIndex();
          int        max = listSelectionModel.getMaxSelectionIndex();

          // All paths are rebuilt from the selected rows. A selected row with no tree path, past
          // the last visible row, is skipped.
          clearSelection();
          if(min != -1 && max != -1) {
            for(int counter = min; counter <= max; counter++) {
              if(listSelectionModel.isSelectedIndex(counter)) {
                TreePath     selPath = treeTable.tree.getPathForRow(counter);

                if(selPath != null) {
                  addSelectionPath(selPath);
                }
              }
            }
          }
        }
        finally {
          updatingListSelectionModel = false;
        }
      }
    }

    /**
     * Class responsible for calling updateSelectedPathsFromSelectedRows
     * when the selection of the list changes.
     */
    class ListSelectionHandler implements ListSelectionListener {
      public void valueChanged(ListSelectionEvent e) {
        updateSelectedPathsFromSelectedRows();
      }
    }

  }

  /**
   * Edits the tree column in a plain text field. Pressing Enter commits the edit.
   */
  public class TreeTableCellEditor extends AbstractCellEditor implements
      TableCellEditor {
      JTextField textEditor;
      public TreeTableCellEditor() {
          super();
          textEditor = new JTextField();
          textEditor.addActionListener(new ActionListener()
          {
              public void actionPerformed(ActionEvent e)
              {
                  stopCellEditing();
              }});
      }

      public Object getCellEditorValue() {
         return (textEditor.getText());
      }

      /**
       * The selection path is read before updateUI and then selected again afterwards, so the same
       * node stays selected.
       */
      public boolean stopCellEditing() {
         fireEditingStopped();
         Object selNode = null;
         TreePath selPath = JTreeTable.this.tree.getSelectionPath();
         if(selPath != null)
             selNode = selPath.getLastPathComponent();
         JTreeTable.this.getTree().updateUI();
         JTreeTable.this.tree.selectNode((AdventNetTreeNode)selNode);
         return true;
      }

      public void cancelCellEditing() {
         fireEditingCanceled();
      }

      public Component getTableCellEditorComponent(JTable table, Object value,
          boolean sel, int r, int c) {
          textEditor.setText(value.toString());
          return textEditor;
      }

      /**
       * A mouse event is translated and passed to the rightmost tree-class column's tree, so
       * clicks still select and expand. Only a double click then asks the model whether editing
       * may start. Non-mouse events, including the null event from F2, go straight to the model.
       */
      public boolean isCellEditable(EventObject anEvent) {

          TreePath selPath = JTreeTable.this.tree.getSelectionPath();
          AdventNetTreeNode seldNode  = null;
          if(selPath != null)
              seldNode = (AdventNetTreeNode)selPath.getLastPathComponent();
          if(anEvent instanceof MouseEvent) {
              for(int counter = getColumnCount() - 1; counter >= 0;
                  counter--) {
                  if(getColumnClass(counter) == TreeTableModel.class) {
                      MouseEvent mevent = (MouseEvent)anEvent;
                      MouseEvent me = new MouseEvent(JTreeTable.this.tree,
                                                      mevent.getID(),
                                                      mevent.getWhen(),
                                                      mevent.getModifiers(),
                                                      mevent.getX()-(JTreeTable.this.getCellRect(0, counter, true)).x,
                                                      mevent.getY(),
                                                      mevent.getClickCount(),
                                                      mevent.isPopupTrigger());

                      JTreeTable.this.tree.dispatchEvent(me);
                                          // A single click returns false, so it never opens the
                                          // editor.
                                          if (mevent.getClickCount() >=2)
                                              return (((TreeTableModel)JTreeTable.this.tree.getModel()).
                                                              isTreeCellEditable(seldNode, me));
                      return false;
                  }
              }
          }

          return (((TreeTableModel)JTreeTable.this.tree.getModel()).
              isTreeCellEditable(seldNode, anEvent));
      }

  }

  /**
   * A ListTree that renders the tree column of the table.
   */
  public static class TreeTableCellRenderer extends ListTree implements
      TableCellRenderer {
    /** Last table/tree row asked to renderer. */
    protected int visibleRow;

    private final JTreeTable treeTable;

    public TreeTableCellRenderer(JTreeTable treeTable)
    {
      super();
      this.treeTable = treeTable;
    }
    /**
     * updateUI is overridden to set the colors of the Tree's renderer
     * to match that of the table.
     */
    public void updateUI() {
        super.updateUI();
        TreeCellRenderer tcr = getCellRenderer();
        // Tree selection colours follow the table's, so the tree column matches the other selected
        // cells.
        if(tcr instanceof DefaultTreeCellRenderer) {
            DefaultTreeCellRenderer dtcr = (DefaultTreeCellRenderer)tcr;
            dtcr.setTextSelectionColor(UIManager.getColor
                                       ("Table.selectionForeground"));
            dtcr.setBackgroundSelectionColor(UIManager.getColor
                                             ("Table.selectionBackground"));
        }
    }

    /**
     * Sets the row height of the tree, and forwards the row height to
     * the table.
     */
    public void setRowHeight(int rowHeight) {
      // Non-positive heights are ignored, because JTree treats them as variable height.
      if(rowHeight > 0) {
        super.setRowHeight(rowHeight);
        // This can run from the superclass constructor, before treeTable is assigned.
        if(treeTable != null && treeTable.getRowHeight() != rowHeight) {
          treeTable.setRowHeight(getRowHeight());
        }
      }
    }

    /**
     * This is overridden to set the height to match that of the JTable.
     */
    public void setBounds(int x, int y, int w, int h) {
          // y is pinned at 0 and the height spans the whole table, so the tree lays out every row,
          // not just one cell.
          super.setBounds(x, 0, w, treeTable.getHeight());
      }

      /**
       * Subclassed to translate the graphics such that the last visible
     * row will be drawn at 0,0.
     */
    public void paint(Graphics g) {
        try {
        // Shifts the drawing up so that row visibleRow lands in the cell. For example, row 3 at
        // height 18 is moved up 54 pixels.
        g.translate(0, -visibleRow * getRowHeight());
        super.paint(g);
        }
        catch (Exception e) {}
    }
    public Component getTableCellRendererComponent(JTable table,
                     Object value,
                                           boolean selected,
                             boolean hasFocus, int row, int column) {
              if(selected)
                  setBackground(table.getSelectionBackground());
              else
                  setBackground(table.getBackground());
            // Recorded here for paint, which runs right after the table asks for this component.
            visibleRow = row;
            return this;
    }

  }

  }
