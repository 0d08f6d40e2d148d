/*
 * Shows a modal Swing dialog in which the user moves probe names between an unselected list (top)
 * and a selected list (bottom) and then commits the result. On first initialisation it copies both
 * lists out of the ProbeSelectionDataModel singleton into two MyListModel instances. The up and
 * down buttons move the highlighted values between those models, and the quick search field
 * filters only the unselected list by prefix. OK writes clones of both lists and the maintain flag
 * back to the data model, then notifies the ProbePanel. Cancel or closing the window asks for
 * confirmation only when isModified is set. Parameters are read from the ParameterObject first,
 * then the applet, then Utility.
 */
package com.adventnet.nms.rta.fw.client;

import com.adventnet.apiutils.BuilderResourceBundle;
import com.adventnet.apiutils.ParameterChangeListener;
import com.adventnet.apiutils.ParameterObject;
import com.adventnet.apiutils.Utility;
import com.adventnet.nms.extranet.utils.client.beans.RMEOptionDialog;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Properties;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 * Implements ParameterChangeListener only so it can register on its ParameterObject; the callback
 * body is empty.
 */
public class ProbeSelection extends JDialog implements ParameterChangeListener {
    /**
     * Set at the end of the first init call, so the later calls skip building the components,
     * loading the lists and adding the window listener.
     */
    private boolean initialized = false;
    private  Applet applet = null;
    /**
	 * <p>
	 * Default properties file name
	 * </p>
	 */
    private  String localePropertiesFileName = "ExtranetClient";
    static BuilderResourceBundle resourceBundle = null;
    /**
     * Toggled by start and stop; nothing else shown here reads it.
     */
    private boolean running = false;
    JPanel topPanel = null;
    JPanel listPanel = null;
    JScrollPane downPane = null;
    JList downList = null;
    JScrollPane upPane = null;
    JList upList = null;
    JPanel moveButtonPanel = null;
    JButton upButton = null;
    JButton downButton = null;
    JLabel noteLabel = null;
    JPanel searchPanel = null;
    JTextField quickSearchField = null;
    JPanel buttonPanel = null;
    JButton okButton = null;
    JButton cancelButton = null;
    JPanel maintainPanel = null;
    JCheckBox maintainCheckBox = null;
    /**
     * Holds the first source that getParameter consults; initVariables creates one only when none
     * was set beforehand.
     */
    private ParameterObject po = null;
    /**
     * Shared and overwritten by setConstraints before each add; GridBagLayout copies the
     * constraints when a component is added, so reusing one object is fine.
     */
    GridBagConstraints cons = new GridBagConstraints();
    Insets inset;
    /**
     * Assigned only by the three-argument constructor; the OK handler calls
     * fireProbeSelectionChanged on it.
     */
    private ProbePanel pp = null;
    /**
     * Set by any successful move or checkbox click and never cleared; it decides whether cancel
     * and window close ask for confirmation.
     */
    boolean isModified=false;
    
    
    /**
     * Showing runs init and then start before the dialog appears; because init makes the dialog
     * modal, super.setVisible(true) blocks until the dialog is hidden.
     */
    public void setVisible(boolean flag) {
        if (flag) {
            init();
            start();
        } else {
            stop();
        }
        super.setVisible(flag);
    }

    /**
     * Idempotent: calling it while already stopped changes nothing.
     */
    public void stop() {
        if (running == false) {
            return;
        }
        running = false;
    }

    /**
     * Idempotent counterpart of stop.
     */
    public void start() {
        if (running) {
            return;
        }
        running = true;
    }

    
     /**
		 * <p>
		 * This method is used for initializing the localized Strings 
		 * </p>
		 * <p>
		 * Loads the resource bundle for the properties file name and locale
		 * </p>
		 * <p>
		 * It sets the size , title ,resizable ,modal and layout and also
		 * other properties for the individual components in the user interface
		 * </p>
		 */
    public void init() {
	// The RESOURCE_PROPERTIES parameter, when present, replaces the default bundle name
	// "ExtranetClient".
	if(getParameter("RESOURCE_PROPERTIES")!=null)
	localePropertiesFileName = getParameter("RESOURCE_PROPERTIES");
	/**
	* <p>
	* Getting the resourceBundle for this properties and locale
	* </p>
	*/
	resourceBundle =  Utility.getBundle(localePropertiesFileName,getParameter("RESOURCE_LOCALE"),applet);
	// The bundle above is reloaded on every call, but everything below runs once per instance. The
	// lists therefore reflect the data model as it stood at the first init only.
	if (initialized) {
	    return;
	}
	/**
	* <p>
	*setting width and height for this window
	* </p>
	*/
	setSize(super.getPreferredSize().width + 450, super.getPreferredSize().height + 509);
	// The title and every other visible string are bundle keys, so each key must exist in the
	// loaded properties file.
	setTitle(resourceBundle.getString("DMSSelection"));
	/**
	* <p>
	*Setting layout for this window
	* </p>
	*/
	Container container = getContentPane();
	container.setLayout(new BorderLayout());
	// The order matters: initVariables creates the components and po, setUpGUI lays them out,
	// setUpProperties styles them and setUpConnections attaches the listeners. An exception stops
	// the remaining steps and is only printed.
	try {
	    initVariables();
	    setUpGUI(container);
	    setUpProperties();
	    setUpConnections();
	} catch (Exception exception) {
	    showStatus(resourceBundle.getString("Error in init method"), exception);
	}
	initialized = true;
	// Multiple-interval selection lets one button press move several entries, because the move
	// handlers use getSelectedValues.
	upList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	downList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	upList.setFont(new Font("SansSerif", Font.PLAIN, 12));
	downList.setFont(new Font("SansSerif", Font.PLAIN, 12));
	/**
	* <p>
	*Instantiate UnSelectedProbeList
	* </p>
	*/
	ArrayList unSelectedProbeList = ProbeSelectionDataModel.getInstance().getUnSelectedProbeList();
	/**
	* <p>
	*Instantiate SelectedProbeList
	* </p>
	*/
	ArrayList selectedProbeList = ProbeSelectionDataModel.getInstance().getSelectedProbeList();
	/**
	* <p>
	*Resetting the UnSelected and Selected List
	* </p>
	*/
	if (ProbeSelectionDataModel.getInstance().isUserSelected() == false) {
	    // Each MyListModel clones the list it receives, so moves change only the dialog's copies
	    // until OK writes them back to the data model.
	    upList.setModel(new MyListModel(unSelectedProbeList, null));
	    downList.setModel(new MyListModel(selectedProbeList, null));
	} else {
	    upList.setModel(new MyListModel(unSelectedProbeList, null));
	    downList.setModel(new MyListModel(selectedProbeList, null));
	}
	// Preselects the first row of each non-empty list so the user can move an item with a single
	// click.
	if ((unSelectedProbeList != null) && (unSelectedProbeList.size() > 0)) {
	    upList.setSelectedIndex(0);
	}
	if ((selectedProbeList != null) && (selectedProbeList.size() > 0)) {
	    downList.setSelectedIndex(0);
	}
	setResizable(false);
	setModal(true);
	
	// The constructors set DO_NOTHING_ON_CLOSE, so this listener alone decides whether closing
	// goes ahead. A confirmation result of 2 keeps the dialog open with its changes.
	addWindowListener(
			  new WindowAdapter(){
				public void windowClosing(WindowEvent e){
				    if (isModified) {
					   int res=showDialog("Warning","Do you want to cancel the changes?",null, 2, 0);
					    if (res==2){
					        return;
					    }
				    }
				    setVisible(false);
				    dispose();
				}
			    }
			    );
    }

    /**
     * Lookup order is a non-null value in po, then the applet parameter, then
     * Utility.getParameter. Returns null when none of them has the key.
     */
    public String getParameter(String key) {
       
        if(po != null)
        {
            if(po.getParameter(key)!=null)
                return (String)po.getParameter(key);
        }
        String value = null;
        if (applet != null) {
            value = applet.getParameter(key);
        }
        else
            value=(String)Utility.getParameter(key);
        
        return value;
    }

    /**
     * Each component is styled in its own try block, so one failure is printed and the rest are
     * still styled.
     */
    public void setUpProperties() {
	/**
	* <p>
	* Setting EtchedBorder for listPanel , TitledBorder for downPane ,
	*		BevelBorder for downList
	*                    TitledBorder for upPane ,
	*                    BevelBorder for upList
	* </p>
	*/
	try {
	    listPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
	} catch (Exception exception) {
	    // The message appends the component's toString to the localized text.
	    showStatus(resourceBundle.getString("Exception while setting properties for bean ") + listPanel, exception);
	}
	try {
	    downPane.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.RAISED), resourceBundle.getString("SelectedList"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP, new Font("Dialog", Font.PLAIN, 12), Color.black));
	} catch (Exception exception1) {
	    showStatus(resourceBundle.getString("Exception while setting properties for bean ") + downPane, exception1);
	}
	try {
	    downList.setBorder(new BevelBorder(BevelBorder.LOWERED));
	} catch (Exception exception2) {
	    showStatus(resourceBundle.getString("Exception while setting properties for bean ") + downList, exception2);
	}
	try {
	    upPane.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.RAISED), resourceBundle.getString("UnSelectedList"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP, new Font("Dialog", Font.PLAIN, 12), Color.black));
	} catch (Exception exception3) {
	    showStatus(resourceBundle.getString("Exception while setting properties for bean ") + upPane, exception3);
	}
	try {
	    upList.setBorder(new BevelBorder(BevelBorder.LOWERED));
	} catch (Exception exception4) {
	    showStatus(resourceBundle.getString("Exception while setting properties for bean ") + upList, exception4);
	}
	/**
	* <p>
	* Setting Font , Horizontal text position and Icon for upButton  
	*                  Font , Horizontal text position and Icon for downButton
	*                    Horizontal Alignment of the text,Font,Color,Horizontal text position and text for noteLabel
	* </p>
	*/
	try {
	    upButton.setFont(new Font("SansSerif", Font.PLAIN, 12));
	    upButton.setHorizontalTextPosition(SwingConstants.RIGHT);
		upButton.setIcon(Utility.findImage("./images/moveup.png", applet, true));
	} catch (Exception exception5) {
	    showStatus(resourceBundle.getString("Exception while setting properties for bean ") + upButton, exception5);
	}
	try {
	    downButton.setFont(new Font("SansSerif", Font.PLAIN, 12));
	    downButton.setHorizontalTextPosition(SwingConstants.RIGHT);
		downButton.setIcon(Utility.findImage("./images/movedown.png", applet, true));
	} catch (Exception exception6) {
	    showStatus(resourceBundle.getString("Exception while setting properties for bean ") + downButton, exception6);
	}
	try {
	    noteLabel.setHorizontalAlignment(SwingConstants.LEFT);
	    noteLabel.setFont(new Font("SansSerif", Font.PLAIN, 12));
	    noteLabel.setForeground(Color.black);
	    noteLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
	    noteLabel.setText(resourceBundle.getString("Note: Selected DMS will be displayed in the DMS View"));
	} catch (Exception exception7) {
	    showStatus(resourceBundle.getString("Exception while setting properties for bean ") + noteLabel, exception7);
	}
	/**
	* <p>
	* Setting TitledBorder for searchPanel
	* </p>
	*/
	try {
	    searchPanel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.RAISED), resourceBundle.getString("Quick Search"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP, new Font("Dialog", Font.PLAIN, 12), Color.black));
	} catch (Exception exception8) {
	    showStatus(resourceBundle.getString("Exception while setting properties for bean ") + searchPanel, exception8);
	}
	/**
	* <p>
	* Horizontal Alignment of the text,Font for quickSearchField
	* </p>
	*/
	try {
	    quickSearchField.setHorizontalAlignment(SwingConstants.LEFT);
	    quickSearchField.setFont(new Font("SansSerif", Font.PLAIN, 12));
	} catch (Exception exception9) {
	    showStatus(resourceBundle.getString("Exception while setting properties for bean ") + quickSearchField, exception9);
	}
	/**
	* <p>
	* Setting Font ,Horizontal text position  and text for okButton and disabling it
	* </p>
	*/
	try {
	    okButton.setFont(new Font("SansSerif", Font.PLAIN, 12));
	    okButton.setHorizontalTextPosition(SwingConstants.RIGHT);
	    okButton.setText(resourceBundle.getString("Ok"));
	    // OK stays disabled until a move or a checkbox click enables it, so an untouched dialog
	    // cannot commit.
	    okButton.setEnabled(false);
	} catch (Exception exception10) {
	    showStatus(resourceBundle.getString("Exception while setting properties for bean ") + okButton, exception10);
	}
	/**
	* <p>
	* Setting Font ,Horizontal text position  and text for cancelButton
	* </p>
	*/
	try {
	    cancelButton.setFont(new Font("SansSerif", Font.PLAIN, 12));
	    cancelButton.setHorizontalTextPosition(SwingConstants.RIGHT);
	    cancelButton.setText(resourceBundle.getString("Cancel"));
	} catch (Exception exception11) {
	    showStatus(resourceBundle.getString("Exception while setting properties for bean ") + cancelButton, exception11);
	}
	/**
	* <p>
	* Setting EtchedBorder for maintainPanel
	* </p>
	*/
	try {
	    maintainPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
	} catch (Exception exception12) {
	    showStatus(resourceBundle.getString("Exception while setting properties for bean ") + maintainPanel, exception12);
	}
	/**
	* <p>
	*Setting Font,Horizontal text position , Label name and text for maintainCheckBox
	* </p>
	*/
	try {
	    maintainCheckBox.setFont(new Font("SansSerif", Font.PLAIN, 12));
	    maintainCheckBox.setHorizontalTextPosition(SwingConstants.RIGHT);
	    // setLabel is the deprecated equivalent of setText, so the checkbox shows the text from
	    // the following line.
	    maintainCheckBox.setLabel(resourceBundle.getString("Maintain these changes for all modules"));
	    maintainCheckBox.setText(resourceBundle.getString("Maintain these changes across all modules"));
	} catch (Exception exception13) {
	    showStatus(resourceBundle.getString("Exception while setting properties for bean ") + maintainCheckBox, exception13);
	}
	/**
	* <p>
	*resetting the preferred size for cancelButton
	* </p>
	*/
	cancelButton.setPreferredSize(new Dimension(cancelButton.getPreferredSize().width, cancelButton.getPreferredSize().height + 4));
	/**
	* <p>
	*resetting the preferred size for okButton
	* </p>
	*/
	okButton.setPreferredSize(new Dimension(okButton.getPreferredSize().width, okButton.getPreferredSize().height + 4));
	/**
	* <p>
	* resetting the preferred size of the quickSearchField
	* </p>
	*/
	quickSearchField.setPreferredSize(new Dimension(quickSearchField.getPreferredSize().width, quickSearchField.getPreferredSize().height + 4));
    }

    
     /**
		 * <p>
		 * Initialising the global variables used in the application
		 * </p> 
		 */
    public void initVariables() {
	// Keeping an existing po lets a caller supply one through setParameterObject before init; the
	// listener is then registered on that object.
	if (po == null) {
	    po = new ParameterObject();
	}
	topPanel = new JPanel();
	listPanel = new JPanel();
	downPane = new JScrollPane();
	downList = new JList();
	upPane = new JScrollPane();
	upList = new JList();
	moveButtonPanel = new JPanel();
	upButton = new JButton();
	downButton = new JButton();
	noteLabel = new JLabel();
	searchPanel = new JPanel();
	quickSearchField = new JTextField();
	buttonPanel = new JPanel();
	okButton = new JButton();
	cancelButton = new JButton();
	maintainPanel = new JPanel();
	maintainCheckBox = new JCheckBox();
	// Runs after po is guaranteed non-null, so the registration always happens on first init.
	initializeParameters();
    }

    public void setUpGUI(Container container) {
	/**
	* <p>
	* This is used for setting the layout of this container
	*</p>
	*/
	container.add(topPanel, BorderLayout.CENTER);
	// topPanel rows, from the top: quick search, the lists panel, the checkbox, then the buttons.
	// Only the lists panel has weight, so it takes all extra space.
	topPanel.setLayout(new GridBagLayout());
	/**
	*<p>
	* Setting constraints for listPanel and adding it to topPanel
	* </p>
	*/
	inset = new Insets(0, 0, 0, 0);
	// Row 1 of topPanel; the existing row comment covers why only this row has weight.
	setConstraints(0, 1, 1, 1, 0.1D, 0.1D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, inset, 0, 0);
	topPanel.add(listPanel, cons);
	listPanel.setLayout(new GridBagLayout());
	/**
	* <p>
	* Setting constraints for downPane and and adding it to listPanel
	* </p>
	*/
	inset = new Insets(5, 5, 5, 5);
	// Both list panes have equal weight, so the unselected and selected lists split the extra
	// height evenly.
	setConstraints(0, 2, 1, 1, 0.1D, 0.1D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, inset, 0, 0);
	listPanel.add(downPane, cons);
	downPane.getViewport().add(downList);
	/**
	* <p>
	* Setting constraints for upPane and and adding it to listPanel
	* </p>
	*/
	inset = new Insets(5, 5, 5, 5);
	// Inside listPanel the unselected list is row 0, the move buttons row 1, the selected list row 2
	// and the note row 3.
	setConstraints(0, 0, 1, 1, 0.1D, 0.1D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, inset, 0, 0);
	listPanel.add(upPane, cons);
	upPane.getViewport().add(upList);
	/**
	* <p>
	* Setting constraints for moveButtonPanel and and adding it to listPanel
	* </p>
	*/
	inset = new Insets(0, 5, 0, 5);
	// Fill NONE and zero weight keep the move buttons at their natural size between the two lists.
	setConstraints(0, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.NONE, inset, 0, 0);
	listPanel.add(moveButtonPanel, cons);
	moveButtonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
	moveButtonPanel.add(upButton);
	moveButtonPanel.add(downButton);
	/**
	* <p>
	* Setting constraints for noteLabel and and adding it to listPanel
	* </p>
	*/
	inset = new Insets(5, 5, 5, 5);
	setConstraints(0, 3, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, inset, 0, 0);
	listPanel.add(noteLabel, cons);
	/**
	* <p>
	* Setting constraints for searchPanel and and adding it to topPanel
	* </p>
	*/
	inset = new Insets(0, 0, 0, 0);
	setConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, inset, 0, 0);
	topPanel.add(searchPanel, cons);
	searchPanel.setLayout(new BorderLayout(5, 5));
	// Placing the field at NORTH keeps it at its preferred height inside the titled search panel.
	searchPanel.add(quickSearchField, BorderLayout.NORTH);
	/**
	* <p>
	* Setting constraints for buttonPanel and and adding it to topPanel
	* </p>
	*/
	inset = new Insets(0, 0, 0, 0);
	setConstraints(0, 3, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, inset, 0, 0);
	topPanel.add(buttonPanel, cons);
	buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
	buttonPanel.add(okButton);
	buttonPanel.add(cancelButton);
	/**
	* <p>
	* Setting constraints for maintainPanel and and adding it to topPanel
	* </p>
	*/
	inset = new Insets(0, 0, 0, 0);
	setConstraints(0, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, inset, 0, 0);
	topPanel.add(maintainPanel, cons);
	maintainPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
	maintainPanel.add(maintainCheckBox);
    }

    
     /**
		 * <p>
		 * Setting the action and caret listeners for the corresponding components
		 * </p> 
		 */   
    public void setUpConnections() {
	// A CaretListener on the search field makes the filter rerun on every caret change, including
	// typing and deletion, not only when Enter is pressed.
	upButton.addActionListener(new upButton_upButton_conn());
	downButton.addActionListener(new downButton_downButton_conn());
	okButton.addActionListener(new okButton_okButton_conn());
	cancelButton.addActionListener(new cancelButton_cancelButton_conn());
	maintainCheckBox.addActionListener(new maintainCheckBox_maintainCheckBox_conn());
	quickSearchField.addCaretListener(new quickSearchField_quickSearchField_conn());
    }

     /**
		 * <p>
		 * Prints the status message to the standard output
		 * </p> 
		 */
    public void showStatus(String message) {
	// Output goes to standard output only; the user sees no dialog.
	System.out.println("Internal Error :" + message);
    }
    
    
     /**
		 * <p>
		 * Prints the status message to the standard output along with the stack trace
		 * </p> 
		 */
    public void showStatus(String message, Exception e) {
	System.out.println("Internal Error :" + message);
	e.printStackTrace();
    }

    /**
     * Ignored while po is null, that is before initVariables or setParameterObject has run.
     */
    public void setProperties(Properties p) {
	if (po != null) {
	    po.setParameters(p);
	}
    }

    /**
     * Called from initVariables after po has been ensured non-null.
     */
    private void initializeParameters() {
	if (po != null) {
	    po.addParameterChangeListener(this);
	}
    }

    /**
     * Undoes the registration made by initializeParameters.
     */
    public void destroy() {
	if (po != null) {
	    po.removeParameterChangeListener(this);
	}
    }

    /**
     * Takes effect for the listener only if called before the first init; after that, the
     * registration stays on the earlier object.
     */
    public void setParameterObject(ParameterObject po1) {
	po = po1;
    }

    /**
     * Empty, so parameter changes after init are not reflected in the dialog.
     */
    public void parameterChanged(ParameterObject groupparameterobject) {
    }

    /**
     * Overwrites every field of the shared cons. The Insets object is stored by reference, which
     * is why each caller creates a new Insets.
     */
    public void setConstraints(int gridx, int gridy, int gwidth, int gheight, double wx, double wy, int anchor, int fill, Insets insets, int ipadx, int ipady) {
	cons.gridx = gridx;
	cons.gridy = gridy;
	cons.gridwidth = gwidth;
	cons.gridheight = gheight;
	cons.weightx = wx;
	cons.weighty = wy;
	cons.anchor = anchor;
	cons.fill = fill;
	cons.insets = insets;
	cons.ipadx = ipadx;
	cons.ipady = ipady;
    }

    /**
     * Nothing is built here; components are created on the first setVisible(true), which calls
     * init.
     */
    public ProbeSelection() {
	pack();
	setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
    }

    /**
     * Stores the applet used for parameters, bundle loading and image lookup; building is deferred
     * as in the no-argument constructor.
     */
    public ProbeSelection(Applet a) {
	applet = a;
	pack();
	setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
    }

    /**
     * init must run first so that maintainCheckBox exists before its state is copied from the data
     * model's maintain flag.
     */
    public ProbeSelection(ProbePanel prp, Applet a) {
	applet = a;
	init();
	pack();
	pp = prp;
	maintainCheckBox.setSelected(ProbeSelectionDataModel.getInstance().getMaintainFlag());
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
    }

    class upButton_upButton_conn implements ActionListener, Serializable // Connection for upButton
    {
	/**
	 * Moves the highlighted entries from the selected list back to the unselected list. Example:
	 * with the unselected list empty and B then C moved, each is inserted at index 0, so the
	 * unselected list reads C, B (when no search text is set).
	 */
	public void actionPerformed(ActionEvent e) {
	    Object downlistvalues[] = downList.getSelectedValues();
	    ArrayList templist = ((MyListModel) downList.getModel()).getList();
	    // With nothing highlighted or an empty source list, it returns without marking the dialog
	    // modified.
	    if ((downlistvalues == null) || (downlistvalues.length == 0) || (templist == null) || (templist.size() == 0)) {
		return;
	    } else {
			isModified=true;
    			okButton.setEnabled(true);
		((MyListModel) downList.getModel()).remove(downlistvalues);
		if ((downlistvalues != null) && (downlistvalues.length > 0)) {
		    for (int i = 0; i < downlistvalues.length; i++) {
			((MyListModel) upList.getModel()).addElement(downlistvalues[i]);
		    }
		}
		ArrayList downlist = ((MyListModel) downList.getModel()).getList();
		ArrayList uplist = ((MyListModel) upList.getModel()).getList();
		// Reselects the first row in both lists, because the old indices may point past the new
		// ends.
		if ((downlist != null) && (downlist.size() > 0)) {
		    downList.setSelectedIndex(0);
		}
		if ((uplist != null) && (uplist.size() > 0)) {
		    upList.setSelectedIndex(0);
		}
	    }
	}

    } // upButton_upButton_conn

    class downButton_downButton_conn implements ActionListener, Serializable // Connection for downButton
    {
	/**
	 * Mirror of the up handler. The values come from the possibly filtered view, but remove finds
	 * them by equals in the full list, so moving from a filtered list works.
	 */
	public void actionPerformed(ActionEvent e) {
	    Object uplistvalues[] = upList.getSelectedValues();
	    ArrayList templist = ((MyListModel) upList.getModel()).getList();
	    int size = ((MyListModel) upList.getModel()).getSize();
	    if ((uplistvalues == null) || (uplistvalues.length == 0) || (templist == null) || (templist.size() == 0) || (size == 0)) {
		return;
	    } else {
			isModified=true;
    			okButton.setEnabled(true);
		((MyListModel) upList.getModel()).remove(uplistvalues);
		if ((uplistvalues != null) && (uplistvalues.length > 0)) {
		    for (int i = 0; i < uplistvalues.length; i++) {
			((MyListModel) downList.getModel()).addElement(uplistvalues[i]);
		    }
		}
		ArrayList downlist = ((MyListModel) downList.getModel()).getList();
		ArrayList uplist = ((MyListModel) upList.getModel()).getList();
		if ((downlist != null) && (downlist.size() > 0)) {
		    downList.setSelectedIndex(0);
		}
		if ((uplist != null) && (uplist.size() > 0)) {
		    upList.setSelectedIndex(0);
		}
	    }
	}

    }

    class quickSearchField_quickSearchField_conn implements CaretListener, Serializable //Connection for quickSearchField
    {
	/**
	 * Only the unselected list is filtered; the selected list is always built with null search
	 * text and shows every entry.
	 */
	public void caretUpdate(CaretEvent e) {
	    ((MyListModel) upList.getModel()).filterAndSort(quickSearchField.getText());
	}

    } 

    class okButton_okButton_conn implements ActionListener, Serializable //Connection for okButton
    {
	/**
	 * Rejects an empty selected list with a warning and leaves the dialog open. Otherwise it
	 * stores the maintain flag and clones of both lists, notifies pp, then hides and disposes the
	 * dialog.
	 */
	public void actionPerformed(ActionEvent e) {
	    if ((((MyListModel) downList.getModel()).getList() == null) || (((MyListModel) downList.getModel()).getList().size() == 0)) {
		showDialog("Warning","Selected List must contain atleast one DMS for DMS View",null, 0, 0);
		return;
	    }
	    ProbeSelectionDataModel.getInstance().setMaintainFlag(maintainCheckBox.isSelected());
	    
	    if (((MyListModel) downList.getModel()).getList() != null) {
                // Storing a clone keeps later edits in the dialog's model from changing the list
                // held by the data model.
                ProbeSelectionDataModel.getInstance().setSelectedProbeList((ArrayList) ((MyListModel) downList.getModel()).getList().clone());
             }
        else{
             ProbeSelectionDataModel.getInstance().setSelectedProbeList(new ArrayList());
        }

	    
	    // The unselected model's list is null when it was built from null and nothing was moved
	    // into it; an empty list is stored instead.
	    if (((MyListModel) upList.getModel()).getList() != null) {
		    ProbeSelectionDataModel.getInstance().setUnSelectedProbeList((ArrayList) ((MyListModel) upList.getModel()).getList().clone());
	    }
        else{
             ProbeSelectionDataModel.getInstance().setUnSelectedProbeList(new ArrayList());
        }
		pp.fireProbeSelectionChanged();
	    setVisible(false);
	    dispose();
	}

    }

    class cancelButton_cancelButton_conn implements ActionListener, Serializable //Connection for cancelButton
    {
	public void actionPerformed(ActionEvent e) {
		// Uses the same confirmation as the window-close listener; an unmodified dialog closes at
		// once.
		if (isModified){
		    int res=showDialog("Warning","Do you want to cancel the changes?",null, 2, 0);
		    if (res==2){		     
		        return;
		    }
		}
	    setVisible(false);
	    dispose();
	}

    }

    /**
     * Title and message are bundle keys localized here, so callers pass keys rather than display
     * text. It returns whatever value showOptionDialog reports.
     */
    final int showDialog(String title,String message, final String option, final int optionType, final int icon)
    {
        return (new RMEOptionDialog(this, true, resourceBundle.getString(title), optionType, icon, resourceBundle.getString(message), option)).showOptionDialog();
    }

    class maintainCheckBox_maintainCheckBox_conn implements ActionListener, Serializable //Connection for maintainCheckBox
    {
	public void actionPerformed(ActionEvent e) {
		// Any click marks the dialog modified, even one that returns the checkbox to its original
		// state.
		isModified=true;
    			okButton.setEnabled(true);
	}

    } 

    /**
     * Keeps orgList as the full contents and viewList as the filtered, displayed subset. getSize
     * and getElementAt read viewList, so DefaultListModel's own storage is not used for display.
     * searchStr is remembered so that add and remove reapply the current filter.
     */
    static class MyListModel extends DefaultListModel // List model with prefix filtering
    {
	ArrayList orgList = null;
	ArrayList viewList = null;
	String searchStr = null;

	/**
	 * A null list leaves both internal lists null, so the size is 0 until addElement creates them.
	 */
	public MyListModel(ArrayList originallist, String substr) {
	    if (originallist != null) {
		orgList = (ArrayList) originallist.clone();
		filterAndSort(substr);
	    }
	}

	public int getSize() {
	    if (viewList != null) {
		return viewList.size();
	    } else {
		return 0;
	    }
	}

	public void addElement(Object o) {
	    if (orgList == null) {
		orgList = new ArrayList();
	    }

	    // New entries go to the front of the full list. When no filter is active, the view copies
	    // this order, so moved items appear at the top.
	    orgList.add(0, o);
	    if (viewList == null) {
		viewList = new ArrayList();
	    }

	    viewList.add(0, o);
	    fireIntervalAdded(this, 0, 0);
	    // Refiltering replaces viewList, so the direct insert above only serves the interval-added
	    // event fired before it.
	    filterAndSort(searchStr);
	}

	/**
	 * Each value must be present in orgList, because its position comes from indexOf. Returns
	 * false without removing anything when the view is empty.
	 */
	public boolean remove(Object objarray[]) {
	    if ((viewList == null) || (viewList.size() == 0)) {
		return false;
	    }
	    for (int i = 0; i < objarray.length; i++) {
		int index = orgList.indexOf(objarray[i]);
		orgList.remove(index);
		fireIntervalRemoved(this, index, index);
	    }

	    filterAndSort(searchStr);
	    return true;
	}

	/**
	 * Indexes into the filtered view, so the index is a view position, not a position in the full
	 * list.
	 */
	public Object getElementAt(int index) {
	    if ((viewList != null) && (viewList.size() > 0)) {
		return viewList.get(index);
	    } else {
		return null;
	    }
	}

	/**
	 * Returns the live full list, not a copy; the OK handler clones it before storing it.
	 */
	public ArrayList getList() {
	    return orgList;
	}

	/**
	 * Null or blank text copies the full list in its stored order, unsorted. Otherwise the method
	 * keeps entries that start with the untrimmed text, compared case-sensitively, and sorts them
	 * in natural String order. Example: [probe2, Probe1, probe10] with "pro" gives [probe10,
	 * probe2]; Probe1 fails the case-sensitive match.
	 */
	public void filterAndSort(String substr) {
	    if (orgList == null) {
		return;
	    }
	    searchStr = substr;
	    if ((searchStr == null) || (searchStr.trim().length() == 0)) {
		viewList = (ArrayList) orgList.clone();
		fireContentsChanged(this, 0, viewList.size());
	    } else {
		viewList = new ArrayList();
		for (int i = 0; i < orgList.size(); i++) {
		    // Assumes every element is a String; the cast runs only when the search text is
		    // non-blank.
		    String tempstr = (String) orgList.get(i);
		    if (tempstr.startsWith(searchStr)) {
			viewList.add(tempstr);
		    }
		}

		Collections.sort(viewList);
		fireContentsChanged(this, 0, viewList.size());
	    }
	}
    }

}
