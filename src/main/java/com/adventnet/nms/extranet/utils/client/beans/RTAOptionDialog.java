package com.adventnet.nms.extranet.utils.client.beans;

import com.adventnet.apiutils.Utility;
import com.adventnet.beans.utilbeans.OptionDialogConstants;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.text.JTextComponent;

/**
 * A message dialog with an icon, a wrapped message, a button row chosen by option type, and an
 * optional Details button that grows the dialog to show a scrolling text component.
 * showOptionDialog reports which choice hid it.
 */
public class RTAOptionDialog extends JDialog implements ActionListener, WindowListener,OptionDialogConstants { 

    private JButton btnYes,btnNo,btnCancel,btnDetails;
    private JPanel detailsPanel;
    private JScrollPane scroll;
    private Container container;
    private JPanel scrollPanel;
    private JLabel lblicon;
    private JTextArea txtmsg,text;
    private JTextComponent textComponent;
    
    private ImageIcon errorIcon,warnIcon,informIcon;
    private int dialogType=0;
    private String errMsg, detMsg;
    private GridBagLayout g; 
    private GridBagConstraints ct;
    private JPanel btnPanel;
    private int dialogOption;
    /**
     * -1 means no choice has been made yet.
     */
    private int clickedState=-1;
    private Dimension dialogSize;
    private int componentSize;
    
    /**
     * Constructs an RTAOptionDialog with no specified title and in non-modal.
     */
    public RTAOptionDialog () {
	    this((Frame)null, "", false);
    }
    /**
     * Constructs an RTAOptionDialog with specified resource bundle and in non-modal.
     * @param bundle the resource bundle to get the locale specific strings
     */
    public RTAOptionDialog (ResourceBundle bundle) {
	    this((Frame)null, "", false, bundle);
    }

    /**
     * Creates a dialog with the specified owner frame, title
     * and modality.
     *
     * @param owner the owner frame from which the dialog is displayed, null if this dialog has no owner
     * @param title the title to be displayed in the dialog's border, <code>null</code> if none
     * @param modal optional parameter that specifies whether the dialog shoud be modal
     */
    public RTAOptionDialog (Frame owner, String title, boolean modal) {
	    this(owner, title, modal, null);
    }
    /**
     * Creates a dialog with the specified owner frame, title
     * and modality. with the specified resource bundle to get the locale specific strings
     *
     * @param owner the owner frame from which the dialog is displayed, null if this dialog has no owner
     * @param title the title to be displayed in the dialog's border, <code>null</code> if none
     * @param modal optional parameter that specifies whether the dialog shoud be modal
     * @param myBundle the resource bundle to get the locale specific strings
     */
    public RTAOptionDialog (Frame owner, String title, boolean modal, ResourceBundle myBundle) {

	    super(owner, title, modal);
	    // The field initializer for myBundle runs before this body, so this assignment is the one
	    // that stays. It must come before doInit, because the button labels are looked up there.
	    this.myBundle = myBundle;
	    doInit();
    }


    /**
     * Creates a dialog with the specified owner dialog, title
     * and modality.
     *
     * @param owner the owner dialog from which the dialog is displayed, null if this dialog has no owner
     * @param title the title to be displayed in the dialog's border, <code>null</code> if none
     * @param modal optional parameter that specifies whether the dialog shoud be modal
     */
    public RTAOptionDialog (java.awt.Dialog owner, String title, boolean modal) {
	    this(owner, title, modal, null);
    }

    /**
     * Creates a dialog with the specified owner dialog, title
     * and modality.with the specified resource bundle to get the locale specific strings
     *
     * @param owner the owner dialog from which the dialog is displayed, null if this dialog has no owner
     * @param title the title to be displayed in the dialog's border, <code>null</code> if none
     * @param modal optional parameter that specifies whether the dialog shoud be modal
     * @param myBundle the resource bundle to get the locale specific strings
     */
    public RTAOptionDialog (java.awt.Dialog owner, String title, boolean modal, ResourceBundle myBundle) {

	    super(owner, title, modal);
	    this.myBundle = myBundle;
	    doInit();
    }

    /**
     * Creates the dialog with an OK button and, if a detailed message is given, a Details button
     * @param owner the owner dialog from which the dialog is displayed, null if this dialog has no owner
     * @param modal optional parameter that specifies whether the dialog shoud be modal
     * @param title the title to be displayed in the dialog's border, <code>null</code> if none
     * @param message the message to be displayed in the dialog
     * @param detailedMessage the message to be displayed on 'Details' button, setting null for this parameter will hide the Details button.
     */
    public RTAOptionDialog(java.awt.Dialog owner, boolean modal, String title, String message,String detailedMessage) {

	    super(owner,title,modal);
	    doInit();
	    setMessage(message);
	    // A null detailed message hides Details. Otherwise the text goes into the default wrapped
	    // text area.
	    if(detailedMessage == null)
		    setDetailsNeeded(false);
	    else
		    setDetailedMessage(detailedMessage);
    }

    /**
     * Creates the dialog with a custom text component shown on 'Details' button
     * @param owner the owner dialog from which the dialog is displayed, null if this dialog has no owner
     * @param modal optional parameter that specifies whether the dialog shoud be modal
     * @param title the title to be displayed in the dialog's border, <code>null</code> if none
     * @param message the message to be displayed in the dialog
     * @param userComponent the JTextArea or JTextPane to be displayed instead of details, null is ignored
     */
    public RTAOptionDialog(java.awt.Dialog owner, boolean modal, String title, String message,JTextComponent userComponent) {

	    super(owner,title,modal);
	    doInit();
	    setMessage(message);
	    // A null component is ignored, and the default text area stays.
	    setTextComponent(userComponent);
    }

    /**
     * Creates the dialog with specified option type and message type.
     * @param owner the owner dialog from which the dialog is displayed, null if this dialog has no owner
     * @param modal optional parameter that specifies whether the dialog shoud be modal
     * @param title the title to be displayed in the dialog's border, <code>null</code> if none
     * @param optionType the option type which determines what options are available on the dialog
     * @param messageType the type of message
     * @param message the message to be displayed in the dialog
     * @param detailedMessage the message to be displayed on 'Details' button, setting null for this parameter will hide the Details button.
     */
    public RTAOptionDialog(java.awt.Dialog owner, boolean modal, String title, int optionType, int messageType, String message,String detailedMessage) {

	    super(owner,title,modal);
	    doInit();

	    if(detailedMessage == null)
		    setDetailsNeeded(false);
	    else{
		    // The details error icon is set before setDialogType, so message type 1, or any
		    // unknown type, shows it. setDialogType reads the icon only once, and later icon
		    // changes do not reach the label.
		    setErrorIcon(Utility.findImage("./images/errorDetails_RTA.png",null,true));
		    // This replaces the default text area, and a new JTextArea does not wrap lines.
		    setTextComponent(new JTextArea());
		    setDetailedMessage(detailedMessage);
		    // Details opens the dialog to this height and keeps its width: 250 here against the
		    // collapsed height of 140.
		    setComponentHeight(250);
	    }
	    setDialogType(messageType);
	    setMessage(message);
	    setOption(optionType);
    }

   /**
     * Creates the dialog with an OK button and, if a detailed message is given, a Details button
     * @param owner the owner frame from which the dialog is displayed, null if this dialog has no owner
     * @param modal optional parameter that specifies whether the dialog shoud be modal
     * @param title the title to be displayed in the dialog's border, <code>null</code> if none
     * @param message the message to be displayed in the dialog
     * @param detailedMessage the message to be displayed on 'Details' button, setting null for this parameter will hide the Details button.
     */
    public RTAOptionDialog(Frame owner, boolean modal, String title, String message,String detailedMessage) {

	    super(owner,title,modal);
	    doInit();
	    
	    if(detailedMessage == null)
		    setDetailsNeeded(false);
	    else{
		    setErrorIcon(Utility.findImage("./images/errorDetails_RTA.png",null,true));
		    setTextComponent(new JTextArea());
		    setDetailedMessage(detailedMessage);
		    setComponentHeight(250);
	    }

	    
	    // The label is set again, so it shows the error icon chosen above.
	    setDialogType(getDialogType());
	    setMessage(message);
    }

    /**
     * Creates the dialog with a custom component instead of details button
     * @param owner the owner frame from which the dialog is displayed, null if this dialog has no owner
     * @param modal optional parameter that specifies whether the dialog shoud be modal
     * @param title the title to be displayed in the dialog's border, <code>null</code> if none
     * @param message the message to be displayed in the dialog
     * @param userComponent the JTextArea or JTextPane to be displayed instead of details, null is ignored
     */
    public RTAOptionDialog(Frame owner, boolean modal, String title, String message,JTextComponent userComponent) {

	    super(owner,title,modal);
	    doInit();
	    setMessage(message);
	    setTextComponent(userComponent);
    }

    /**
     * Creates the dialog with specified option type and message type.
     * @param owner the owner frame from which the dialog is displayed, null if this dialog has no owner
     * @param modal optional parameter that specifies whether the dialog shoud be modal
     * @param title the title to be displayed in the dialog's border, <code>null</code> if none
     * @param optionType the option type which determines what options are available on the dialog
     * @param messageType the type of message
     * @param message the message to be displayed in the dialog
     * @param detailedMessage the message to be displayed on 'Details' button, setting null for this parameter will hide the Details button.
     */
    public RTAOptionDialog(Frame owner, boolean modal, String title, int optionType, int messageType, String message,String detailedMessage) {

	    super(owner,title,modal);
	    doInit();

	    if(detailedMessage == null)
		    setDetailsNeeded(false);
	    else{
		    setErrorIcon(Utility.findImage("./images/errorDetails_RTA.png",null,true));
		    setTextComponent(new JTextArea());
		    setDetailedMessage(detailedMessage);
		    setComponentHeight(250);
	    }
	    setDialogType(messageType);
	    setMessage(message);

	    setOption(optionType);
    }
    /**
     * Initialises the dialog
     */
	    public void doInit() {

		    errorIcon = new ImageIcon();
		    warnIcon = new ImageIcon();
		    informIcon = new ImageIcon();
		    setInformIcon(Utility.findImage("./images/info.png",null,true));
		    setWarnIcon(Utility.findImage("./images/warning.png",null,true));
		    setErrorIcon(Utility.findImage("./images/error_RTA.png",null,true));

		    dialogSize = new Dimension();
		    lblicon = new JLabel("");
		    errMsg = new String();
		    detMsg = new String();
		    btnDetails = new JButton(getString("Details"));
		    btnDetails.setFont(new Font("SansSerif" , Font.PLAIN , 12));
		    btnYes = new JButton(getString("Yes"));
		    btnYes.setFont(new Font("SansSerif" , Font.PLAIN , 12));
		    btnCancel = new JButton(getString("Cancel"));
		    btnCancel.setFont(new Font("SansSerif" , Font.PLAIN , 12));
		    btnNo = new JButton(getString("No"));
		    btnNo.setFont(new Font("SansSerif" , Font.PLAIN , 12));


		    text = new JTextArea();
		    text.setEditable(false);
		    text.setOpaque(false);
		    text.setBackground(getBackground());
		    text.setLineWrap(true);
		    text.setWrapStyleWord(true);
		    txtmsg = new JTextArea();
		    txtmsg.setEditable(false);
		    txtmsg.setBackground(getBackground());
		    txtmsg.setOpaque(false);
		    // The tiny preferred size keeps the message length from setting the panel width. The
		    // area takes its width from its grid cell (weight 0.8, fill BOTH) and wraps words
		    // inside it.
		    txtmsg.setPreferredSize(new Dimension(5,10));
		    txtmsg.setLineWrap(true);
		    txtmsg.setWrapStyleWord(true);
		    detailsPanel = new JPanel(new BorderLayout());
		    detailsPanel.setOpaque(true);
		    btnYes.addActionListener(this);
		    btnDetails.addActionListener(this);
		    btnCancel.addActionListener(this);
		    btnNo.addActionListener(this);
		    scrollPanel = new JPanel(new BorderLayout());
		    addWindowListener(this);
		    // The collapsed size is 462 by 140. The OK-only layout without Details later replaces
		    // it with 375 by 150.
		    setDialogSize(new Dimension(462,140));
		    // Details opens the dialog to this height unless the caller sets another.
		    setComponentHeight(250);

		    setResizable(false);
		    // addComp must run before setOption below, because setUp places the buttons with the
		    // layout, constraints and panel that addComp creates.
		    addComp();
		    setDialogType(1);
		    // scrollPanel must exist before this call, since setTextComponent adds the scroll pane
		    // to it and then copies the detailed message into the component.
		    setTextComponent(text);
		    setMessage("");
		    setDetailedMessage("");
		    // Option 0 shows OK with a Details button, because detailsNeeded is still true from
		    // its initializer at this point.
		    setOption(0);

	    }

 	   /*Variable to hold the details button status */
	    private boolean detailsNeeded = true;

    	/**
     	* Sets Details needed. 
     	* If the buolean variable is set then Details button will be made visible
     	* else Details button will be hidden.
     	* @param detailsNeeded boolean variable to set details button status
     	* @see #getDetailsNeeded
     	*/
    	public void setDetailsNeeded(boolean detailsNeeded){
       		this.detailsNeeded = detailsNeeded;
       		// Re-applying the current option rebuilds the button row with or without Details.
       		setOption(getOption());
    	}

    	/**
     	*Returns whether Details button is Required or not
     	*/
    	public boolean getDetailsNeeded(){
        	return detailsNeeded;
    	}

    /**
     * Sets the text component displayed on 'Details' button in place of the default one
     * @param userComponent the text component to display, null is ignored
     */
    public void setTextComponent(JTextComponent userComponent ) {
	  if(userComponent != null){
	    this.textComponent = userComponent;
	    // Each call wraps the component in a new scroll pane whose vertical bar is always shown.
	    scroll = new JScrollPane(getTextComponent());
	    scroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
	    scrollPanel.add(scroll,BorderLayout.CENTER);
	    setDetailedMessage(getDetailedMessage());
	  }
    }

    /**
     * Returns the scroll pane holding the details text component
     */
    public JScrollPane getUserComponent() {
	return scroll;
    }
    
	/**
         * Maintains the height of the component for details button.
	 * @param height height of the component
         */
	public void setComponentHeight(int height){
		this.componentSize = height;
	}

	/**
	 * returns the height of the component
	 */
	public int getComponentHeight(){
		return componentSize;
	}

    public JTextComponent getTextComponent() {

	return textComponent;
    }

	/**
	* Maintains the size of the dialog
	* @param size dimension of the dialog
	*/
	public void setDialogSize(Dimension size){
		this.dialogSize = size;
		setSize(size);
	}

	/**
	*returns size of the dialog
	*/
	public Dimension getDialogSize(){
		// This returns the live window size, not the stored dialogSize, so after expanding Details
		// it reports the expanded height.
		return getSize();
	}


		    /**Hiding the dialog on Default Close
		    */
	    public void windowClosing(WindowEvent e){
		    // Closing from the window frame collapses Details, resets the button label and records
		    // 3, the same as Cancel.
		    btnDetails.setText(getString("Details"));
		    container.remove(detailsPanel);
		    container.repaint();
		    setSize((int)getDialogSize().getWidth(), (int)dialogSize.getHeight());
		    validate();
		    hideDialog(3);
	    }


		    /**Returns the clicked Option
		    */
	    public int getClickedState(){
		    return clickedState;
	    }

		    /**Window Listener Implementation
		    */
	    public void windowOpened(WindowEvent e){
	    }

		    /**Window Listener Implementation
		    */
	    public void windowActivated(WindowEvent e){
	    }

			    /**Window Listener Implementation
			    */
	    public void windowIconified(WindowEvent e){}

			    /**Window Listener Implementation
			    */
	    public void windowDeiconified(WindowEvent e){}

			    /**Window Listener Implementation
			    */
	    public void windowDeactivated(WindowEvent e){}

			    /**Hiding the dialog on Default Close
			    */
	    public void windowClosed(WindowEvent e){
		    // This also records 3, so a dialog closed without a button click reports Cancel.
		    hideDialog(3);
		    btnDetails.setText(getString("Details"));
		    container.remove(detailsPanel);
		    setSize((int)getDialogSize().getWidth(), (int)dialogSize.getHeight());
		    validate();
	    }


		    /**ActionListener Implementation
		    */
	    public void actionPerformed(ActionEvent e){

		    if (e.getSource() == btnDetails){
			    if ( detailsPanel.getParent() == null ) {
				    container.add(detailsPanel, BorderLayout.CENTER);
				    btnDetails.setText(getString("Details"));
				    // The expanded size takes the width of the current window and the stored
				    // component height: 250 from doInit, or the caller's own setComponentHeight.
				    setSize((int)getDialogSize().getWidth(),getComponentHeight());
				    validate();
			    }
			    else
			    {
				    btnDetails.setText(getString("Details"));
				    container.remove(detailsPanel);
				    // Collapsing restores the height stored by setDialogSize: 140 by default, or
				    // 150 for the OK-only layout.
				    setSize((int)getDialogSize().getWidth(), (int)dialogSize.getHeight());
				    validate();
			    }

		    }
		    else if (e.getSource() == btnYes){
			    hideDialog(1);
		    }
		    else if (e.getSource() == btnNo){
			    hideDialog(2);
		    }
		    else if (e.getSource() == btnCancel){
			    hideDialog(3);
		    }
	    }

		    /**Adding the Components to front end
		    */
	    public void addComp(){

		    g = new GridBagLayout();
		    ct = new GridBagConstraints();
		    btnPanel = new  JPanel();
		    btnPanel.setLayout(g);

		    scrollPanel.setBorder(BorderFactory.createMatteBorder(3, 3, 3,3,getBackground()));
		    detailsPanel.add(new JSeparator(),BorderLayout.NORTH);
		    detailsPanel.add(scrollPanel,BorderLayout.CENTER);
		    container  = getContentPane();

		    ct.gridx = 0;
		    ct.gridy = 0;
		    ct.gridwidth = 1;
		    ct.gridheight = 1;
		    ct.fill = GridBagConstraints.BOTH;
		    ct.anchor = GridBagConstraints.EAST;
		    ct.weightx = 0;
		    ct.weighty = 0;
		    ct.ipadx = 4;
		    // The 30-pixel top inset leaves space above the icon and message on row 0; the buttons
		    // go on row 1.
		    ct.insets = new Insets(30,10,0,10);
		    g.setConstraints(lblicon, ct);
		    btnPanel.add(lblicon);

		    ct.gridx = 1;
		    ct.gridy = 0;
		    ct.gridwidth = 3;
		    ct.gridheight = 1;
		    ct.fill = GridBagConstraints.BOTH;
		    ct.anchor = GridBagConstraints.CENTER;
		    ct.weightx = 0.8;
		    ct.weighty = 0;
		    ct.ipadx = 0;
		    ct.ipady = 0;
		    ct.insets = new Insets(30,10,0,10);
		    g.setConstraints(txtmsg, ct);
		    btnPanel.add(txtmsg);

		    container.add(btnPanel,BorderLayout.NORTH);
	    }

	    /**Setting the buttons to be displayed on panel based on the option type selected.
	    */
	    public void setOption(int optionType){
		    this.dialogOption = optionType;
		    setUp();
	    }

	    /**Retrieving the buttons to be displayed on panel.
	    */
	    public int getOption(){
		    return dialogOption;
	    }

	    /**Clearing all the buttons from the display previously.
	    */
	    private void process(){
		    // getComponents returns a copy, so removing inside the loop does not skip entries.
		    // Only buttons are removed; the icon label and message area stay in their cells.
		    Component buttons[] = btnPanel.getComponents();
		    for (int i = 0;i < buttons.length;i++){
			    if (buttons[i] instanceof JButton){
				    btnPanel.remove(buttons[i]);
			    }
		    }
		    btnPanel.validate();
	    }

	    /**Seting the buttons on the panel to be dispalyed based on the option selected.
	    */
	    private void setUp(){
		    int opt = getOption();

		    // Values outside 0 to 3 leave the current buttons in place, and only values above 4
		    // print a message.
		    switch (opt){

			    case 0:
					    process();
					    yesDetails();
					    // One button serves as both Yes and OK, so each layout sets its label.
					    btnYes.setText(getString("OK"));
					    break;
			    case 1:
					    process();
					    okCancelDetails();
					    break;
			    case 2:
					    process();
					    yesNoDetails();
					    break;
			    case 3:
					    process();
					    yesNoCancelDetails();
					    break;
		    }
		    if ( opt > 4)
			    System.err.println(" No Such Option Available in the Optional Dialog ");
	    }


	    /**Displaying only Yes , Details Buttons */

	    private void yesDetails(){
		    /* If Details Button Needed, the Yes/OK button should be placed according to that
		    * else Yes/OK button should be placed at the center
		    */
		    if(detailsNeeded){
		    // With Details, OK sits in column 4 on the message row, anchored to its bottom, and
		    // Details sits directly under it, anchored to its top, so the two stack at the right.
		    ct.gridx = 4;
			    ct.gridy = 0;
			    ct.gridwidth = 1;
			    ct.fill = GridBagConstraints.HORIZONTAL;
			    ct.anchor = GridBagConstraints.SOUTH;
		    ct.insets = new Insets(0,10,10,10);
					}
					else{
					    // Without Details, OK spans columns 0 to 3 below the message and is
					    // centered, and the dialog shrinks to 375 by 150.
					    ct.gridx = 0;
			    ct.gridy = 1;
			    ct.gridwidth = 4;
			    ct.fill = GridBagConstraints.NONE;
			    ct.anchor = GridBagConstraints.CENTER;
		    ct.insets = new Insets(20,10,10,10);
		    setDialogSize(new Dimension(375,150));
		    }
		    ct.gridheight = 1;
		    ct.weightx = 0;
		    ct.weighty = 0;
		    ct.ipadx = 0;
		    ct.ipady = 0;
		    // GridBagLayout.setConstraints keeps its own copy, so the shared ct can be changed for
		    // the next component. Every field that should differ must be set again, because values
		    // carry over from the previous component.
		    g.setConstraints(btnYes, ct);
		    btnPanel.add(btnYes);

		    if(detailsNeeded){
			    ct.gridx = 4;
				    ct.gridy = 1;
				    ct.gridwidth = 1;
				    ct.gridheight = 1;
				    ct.fill = GridBagConstraints.HORIZONTAL;
			    ct.anchor = GridBagConstraints.NORTH;
				    ct.weightx = 0;
				    ct.weighty = 0;
				    ct.ipadx = 0;
				    ct.ipady = 0;
			    ct.insets = new Insets(0,10,10,10);
				    g.setConstraints(btnDetails, ct);
				    btnPanel.add(btnDetails);
		           }
		    
	    }

	    /**Displaying only Yes , No, Details Buttons */
	    private void yesNoDetails(){

		    ct.gridx = 2;
		    ct.gridy = 1;
		    ct.gridwidth = 1;
		    ct.gridheight = 1;
		    ct.fill = GridBagConstraints.BOTH;
		    ct.anchor = GridBagConstraints.CENTER;
		    ct.weightx = 0.1;
		    ct.weighty = 0;
		    ct.ipadx = 0;
		    ct.ipady = 0;
		    // The 80-pixel left inset pushes the two buttons toward the right of the row; the
		    // three-button layout uses 10 instead.
		    ct.insets = new Insets(10,80,5,5);
		    g.setConstraints(btnYes, ct);
		    btnPanel.add(btnYes);
		    btnYes.setText(getString("Yes"));

		    ct.gridx = 3;
		    ct.gridy = 1;
		    ct.gridwidth = 1;
		    ct.gridheight = 1;
		    ct.fill = GridBagConstraints.BOTH;
		    ct.anchor = GridBagConstraints.CENTER;
		    ct.weightx = 0.1;
		    ct.weighty = 0;
		    ct.ipadx = 0;
		    ct.ipady = 0;
		    ct.insets = new Insets(10,0,5,5);
		    g.setConstraints(btnNo, ct);
		    btnPanel.add(btnNo);

		    if(detailsNeeded){
			    ct.gridx = 4;
				    ct.gridy = 1;
				    ct.gridwidth = 1;
				    ct.gridheight = 1;
				    ct.fill = GridBagConstraints.BOTH;
				    ct.anchor = GridBagConstraints.CENTER;
				    ct.weightx = 0.1;
				    ct.weighty = 0;
				    ct.ipadx = 0;
				    ct.ipady = 0;
				    g.setConstraints(btnDetails, ct);
				    btnPanel.add(btnDetails);
		           }							              
	    }
	    /**Displaying only Ok , Cancel,Details Buttons */

	    private void okCancelDetails(){

		    ct.gridx = 2;
		    ct.gridy = 1;
		    ct.gridwidth = 1;
		    ct.gridheight = 1;
		    ct.fill = GridBagConstraints.BOTH;
		    ct.anchor = GridBagConstraints.CENTER;
		    ct.weightx = 0.1;
		    ct.weighty = 0;
		    ct.ipadx = 0;
		    ct.ipady = 0;
		    ct.insets = new Insets(10,80,5,5);
		    g.setConstraints(btnYes, ct);
		    btnPanel.add(btnYes);
		    btnYes.setText(getString("OK"));

		    ct.gridx = 3;
		    ct.gridy = 1;
		    ct.gridwidth = 1;
		    ct.gridheight = 1;
		    ct.fill = GridBagConstraints.BOTH;
		    ct.anchor = GridBagConstraints.CENTER;
		    ct.weightx = 0.1;
		    ct.weighty = 0;
		    ct.ipadx = 0;
		    ct.ipady = 0;
			    ct.insets = new Insets(10,0,5,5);
		    g.setConstraints(btnCancel, ct);
		    btnPanel.add(btnCancel);

		    if(detailsNeeded){
			    ct.gridx = 4;
				    ct.gridy = 1;
				    ct.gridwidth = 1;
				    ct.gridheight = 1;
				    ct.fill = GridBagConstraints.BOTH;
				    ct.anchor = GridBagConstraints.CENTER;
				    ct.weightx = 0.1;
				    ct.weighty = 0;
				    ct.ipadx = 0;
				    ct.ipady = 0;
				    g.setConstraints(btnDetails, ct);
				    btnPanel.add(btnDetails);
		           }
	    
	    }

	    /**Displaying only Yes , No,Cancel,Details Buttons */
	    private void yesNoCancelDetails(){

		    ct.gridx = 2;
		    ct.gridy = 1;
		    ct.gridwidth = 1;
		    ct.gridheight = 1;
		    ct.fill = GridBagConstraints.BOTH;
		    ct.anchor = GridBagConstraints.CENTER;
		    ct.weightx = 0.1;
		    ct.weighty = 0;
		    ct.ipadx = 0;
		    ct.ipady = 0;
		    ct.insets = new Insets(10,10,5,5);
		    g.setConstraints(btnYes, ct);
		    btnPanel.add(btnYes);
		    btnYes.setText(getString("Yes"));

		    ct.gridx = 3;
		    ct.gridy = 1;
		    ct.gridwidth = 1;
		    ct.gridheight = 1;
		    ct.fill = GridBagConstraints.BOTH;
		    ct.anchor = GridBagConstraints.CENTER;
		    ct.weightx = 0.1;
		    ct.weighty = 0;
		    ct.ipadx = 0;
		    ct.ipady = 0;
		    ct.insets = new Insets(10,0,5,5);
		    g.setConstraints(btnNo, ct);
		    btnPanel.add(btnNo);

		    ct.gridx = 4;
		    ct.gridy = 1;
		    ct.gridwidth = 1;
		    ct.gridheight = 1;
		    ct.fill = GridBagConstraints.BOTH;
		    ct.anchor = GridBagConstraints.CENTER;
		    ct.weightx = 0.1;
		    ct.weighty = 0;
		    ct.ipadx = 0;
		    ct.ipady = 0;
		    g.setConstraints(btnCancel, ct);
		    btnPanel.add(btnCancel);

		    if(detailsNeeded){
			    // With Yes, No and Cancel in columns 2 to 4, Details moves to column 5.
			    ct.gridx = 5;
				    ct.gridy = 1;
				    ct.gridwidth = 1;
				    ct.gridheight = 1;
				    ct.fill = GridBagConstraints.BOTH;
				    ct.anchor = GridBagConstraints.CENTER;
				    ct.weightx = 0.1;
				    ct.weighty = 0;
				    ct.ipadx = 0;
				    ct.ipady = 0;
				    g.setConstraints(btnDetails, ct);
				    btnPanel.add(btnDetails);
				    }
	    }


		    /**Displaing the Messagein text field
		    * @param errMsg
		    */
	    public void setMessage(String errMsg){
		    txtmsg.setText(errMsg);
		    this.errMsg = errMsg;
	    }

		    /**Retriving  the string value  on text field.
		    */
	    public String getMessage(){
		    return errMsg;
	    }

		    /**Displaing the  Details Message in text field
		    *@param details of the Message
		    */
	    public void setDetailedMessage(String detMsg){
			// The text is stored and shown only when a text component exists; otherwise the
			// message is not kept and the default area becomes the component.
			if (textComponent != null) {
	            this.detMsg = detMsg;
	            textComponent.setText(detMsg);
	        }
                else 
                   textComponent=text;
	    }

	    /**Retriving  the string value  of the Detailed Message.
	    *@return String  value of Detailed Message.
	    */
	    public String getDetailedMessage(){
		    return detMsg;
	    }

	    /**Setting the dialog type*/
	    public void setDialogType(int dialogType){
		    this.dialogType = dialogType;
		    // 0 selects the warning icon, 1 the error icon and 2 the information icon; any other
		    // value falls back to the error icon. The icon is read now, so set icons before
		    // calling this.
		    switch (dialogType) {
			    case 0:
					    lblicon.setIcon(getWarnIcon());
					    break;
			    case 1:
					    lblicon.setIcon(getErrorIcon());
					    break;
			    case 2:
					    lblicon.setIcon(getInformIcon());
					    break;
			    default:
					    lblicon.setIcon(errorIcon);
					    break;
		    }   
	    }


		    /**Setting the dialog  icon*/
	    void setLabelIcon(ImageIcon icon){
		    if(lblicon != null){
			    lblicon.setIcon(icon);
		    }
	    }



		    /**Getting  the dialog type*/
	    public int getDialogType(){
		    return dialogType;
	    }

		    /** Getting the error icon */
	    public ImageIcon getErrorIcon(){
		    return errorIcon;
	    }

		    /** Setting the error icon*/
	    public void setErrorIcon(ImageIcon errorIcon){
		    this.errorIcon = errorIcon;
	    }

		    /** Getting the warning icon*/
	    public ImageIcon getWarnIcon(){
		    return warnIcon;
	    }

		    /** Setting the warning icon*/
	    public void setWarnIcon(ImageIcon warnIcon){
		    this.warnIcon = warnIcon;
	    }

		    /** Getting the information icon*/
	    public ImageIcon getInformIcon(){
		    return informIcon;
	    } 

		    /** Setting the Information icon */
	    public void setInformIcon(ImageIcon informIcon){
		    this.informIcon = informIcon;
	    }


		    /**Hiding the dialog on valid user action.*/
	    private void hideDialog(int clickedState){
		    // The codes written here are 1 for Yes or OK, 2 for No, and 3 for Cancel or closing
		    // the window.
		    this.clickedState  = clickedState;
		    setVisible(false);
	    }


	    /**Get the String Representstion of the dialog*/
	    public String toString()
	    {
		    // Stays null when the option is outside 0 to 3.
		    String dialogname=null;
		    if(dialogOption==0)
		    {
			    dialogname="OK_DETAILS";
		    }
		    else if(dialogOption==1)
		    {
			    dialogname="OK_CANCEL_DETAILS";
		    }
		    else if (dialogOption==2)
		    {
			    dialogname="YES_NO_DETAILS";
		    }
		    else if(dialogOption==3)
		    {
			    dialogname="YES_NO_CANCEL_DETAILS";
		    }
		    return(super.toString()+",Error Icon="+errorIcon+",Warning Icon="+warnIcon+",Inform Icon="+informIcon+",Message="+errMsg+",Detailed Message="+detMsg+",Dialog Type="+dialogname);
	    }



	/**
	 * Resource bundle object
	 */
	private ResourceBundle myBundle = null;

	/**
	 * Returns the Value for the given key from resource bundle
	 * @param key the key to be used to get the value from the resource bundle
	 */
	private String getString(String key){
		String result = null;

		if(myBundle != null){
			// Any lookup failure, such as a missing key, is swallowed so that the fallback below
			// applies.
			try{
				result = myBundle.getString(key);
			}
			catch(Exception e){
			}
		}

		// A missing bundle, a missing key or an empty value all fall back to the key itself, so
		// without a bundle the buttons show key text such as Yes.
		if ((result != null)&&(!(result.equals(""))))
			return result;

		return key.trim();
	}
	    /**Shows the dialog and returns the clicked option.*/
	    public int showOptionDialog(){
		    // For a modal dialog setVisible blocks until a button or the window close hides it, so
		    // the returned value is that choice. A non-modal dialog returns at once with the
		    // previous value, which is -1 before any choice, because clickedState is never reset.
		    setVisible(true);
		    return getClickedState();

	    }
	}
