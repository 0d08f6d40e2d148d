/*
 * Builds a Swing message dialog with an icon, a wrapped message, a row of buttons chosen by an
 * option number, and a details area that can be opened or closed and holds a scrolling text
 * component. Every constructor runs doInit first. doInit builds the parts, lays out the top panel
 * through addComp, then sets defaults through setDialogType, setTextComponent, setMessage,
 * setDetailedMessage and setOption. Button clicks and window events all go to hideDialog, which
 * stores a result code (1 Yes/OK, 2 No, 3 Cancel or close) and hides the dialog. So
 * showOptionDialog on a modal dialog returns that code once setVisible returns. Labels come from
 * getString, which uses the optional bundle first and NmsClientUtil second.
 */
package com.adventnet.nms.extranet.utils.client.beans;

import com.adventnet.apiutils.Utility;
import com.adventnet.beans.utilbeans.OptionDialogConstants;
import com.adventnet.nms.util.NmsClientUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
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
 * The dialog is its own action listener for all four buttons and its own window listener, so every
 * user choice goes through actionPerformed or the window callbacks.
 */
public class RMEOptionDialog extends JDialog implements ActionListener, WindowListener, OptionDialogConstants {

    /**
     * btnYes also serves as the OK button; setUp and the layout helpers rewrite its text for each
     * option, so its label follows the current option.
     */
    private JButton btnYes,btnNo,btnCancel,btnDetails;
    /**
     * Holds a separator over scrollPanel; it sits in the content pane's CENTER and is shown or
     * hidden by the Details button.
     */
    private JPanel detailsPanel;

    /**
     * Replaced with a new scroll pane on each non-null setTextComponent call; getUserComponent
     * hands out the latest one.
     */
    private JScrollPane scroll;
    private Container container;
    private JPanel scrollPanel;

    private JLabel lblicon;
    /**
     * txtmsg shows the main message; text is the default details component installed by doInit.
     */
    private JTextArea txtmsg;
    private JTextArea text;

    /**
     * The component that setDetailedMessage writes into; after doInit it is the default text area
     * or one passed to setTextComponent.
     */
    private JTextComponent textComponent;

    private ImageIcon errorIcon,warnIcon,informIcon;
    /**
     * 0 means warning, 1 error and 2 information; any other value shows whatever errorIcon
     * currently holds.
     */
    private int dialogType = 0;

    private String errMsg,detMsg;

    /**
     * One GridBagConstraints object is shared by every placement, so each placement must set every
     * field it relies on; any field left untouched carries over from the previous component.
     */
    private GridBagLayout g;
    private GridBagConstraints ct;

    private JPanel btnPanel;
    private int dialogOption;
    /**
     * Stays -1 until hideDialog runs; it is never reset, so it keeps the last result across
     * showings.
     */
    private int clickedState = -1;

    private Dimension dialogSize;
    private int componentSize;

    /**
     * Read by the layout helpers, which skip the Details button when it is false, and by
     * setDialogType, which picks the plain icon then; set it before the type so the icon matches.
     */
    private boolean detailsNeeded = true;

    private boolean isDetailsOpen = false;

    /**
     * Creates a dialog with no owner, an empty title, non-modal and with no bundle, so labels come
     * from NmsClientUtil.
     */
    public RMEOptionDialog() {
        this ((Frame) null,"",false);
    }

    public RMEOptionDialog(ResourceBundle bun) {
        this ((Frame) null,"",false,bun);
    }

    public RMEOptionDialog(Frame parentFrame,String title,boolean modal) {
        this (parentFrame,title,modal,null);
    }

    public RMEOptionDialog(Frame parentFrame,String title,boolean modal,ResourceBundle bun) {
        // The field initializer for myBundle runs right after super, so the assignment must follow
        // it and come before doInit, which already fetches button labels through getString.
        super(parentFrame,title,modal);
        myBundle = bun;
        doInit();
    }

    public RMEOptionDialog(Dialog parentDialog,String title,boolean modal) {
        this(parentDialog , title ,modal , null);
    }

    public RMEOptionDialog(Dialog parentDialog,String title,boolean modal,ResourceBundle bun) {
        super(parentDialog,title,modal);
        myBundle = bun;
        doInit();
    }
    /**
     * With no bundle argument, labels come only from NmsClientUtil; a null details message
     * rebuilds the buttons without Details, otherwise the text goes into the default text area
     * from doInit.
     */
    public RMEOptionDialog(Dialog parent,boolean modal,String title,String message,String detailsMessage ) {
        super(parent,title,modal);
        doInit();
        setMessage(message);
        if ( detailsMessage == null ) {
            setDetailsNeeded(false);
        }
        else {
            setDetailedMessage(detailsMessage);
        }
    }

    public RMEOptionDialog(Dialog parent,boolean modal,String title,String message,JTextComponent component) {
        super(parent,title,modal);
        // The message is set before the component, and setTextComponent then copies the current
        // detailed message, which is still empty from doInit, into the new component.
        doInit();
        setMessage(message);
        setTextComponent(component);
    }

    public RMEOptionDialog(Dialog parent,boolean modal,String title,int option,int type,String msg,String detailsMsg) {
        super(parent,title,modal);
        doInit();
        // detailsNeeded is settled before setDialogType so the icon choice sees it, and setOption
        // runs last so the button row is built with the final Details setting.
        if ( detailsMsg == null ) {
            setDetailsNeeded(false);
        }
        else {
            setTextComponent(new JTextArea());
            setDetailedMessage(detailsMsg);
            setComponentHeight(300);
        }
        setDialogType(type);
        setMessage(msg);
        setOption(option);
    }

    public RMEOptionDialog(Frame parent,boolean modal,String title,String message,String detailsMessage ) {
        super(parent,title,modal);
        // No type or option is given, so doInit's defaults stay: the error type and option 0, a
        // single OK button plus Details when a details message is present.
        doInit();
        if ( detailsMessage == null ) {
            setDetailsNeeded(false);
        }
        else {
            setTextComponent(new JTextArea());
            setDetailedMessage(detailsMessage);
            setComponentHeight(300);
        }

        setMessage(message);
    }

    public RMEOptionDialog(Frame parent,boolean modal,String title,String message,JTextComponent component) {
        super(parent,title,modal);
        doInit();
        setMessage(message);
        setTextComponent(component);
    }

    public RMEOptionDialog(Frame parent,boolean modal,String title,int option,int type,String msg,String detailsMsg) {
        super(parent,title,modal);
        // Same sequence as the Dialog-owned constructor that takes an option and a type, for a
        // Frame owner.
        doInit();
        if ( detailsMsg == null ) {
            setDetailsNeeded(false);
        }
        else {
            setTextComponent(new JTextArea());
            setDetailedMessage(detailsMsg);
            setComponentHeight(300);
        }
        setDialogType(type);
        setMessage(msg);
        setOption(option);
    }

    /**
     * Order matters: scrollPanel must exist before addComp puts it into detailsPanel, and addComp
     * must run before setDialogType and setOption, which use lblicon, btnPanel, g and ct.
     */
    public void doInit() {
        errorIcon =new ImageIcon();
        warnIcon =new ImageIcon();
        informIcon =new ImageIcon();
        dialogSize = new Dimension();
        lblicon=new JLabel("");
        errMsg = new String();
        detMsg = new String();
        btnDetails= new JButton(getString("Details"));
        btnDetails.setFont(new Font("SansSerif",Font.PLAIN,12));
        btnYes=new JButton(getString("Yes"));
        btnYes.setFont(new Font("SansSerif",Font.PLAIN,12));
        btnCancel=new JButton(getString("Cancel"));
        btnCancel.setFont(new Font("SansSerif",Font.PLAIN,12));
        btnNo=new JButton(getString("No"));
        btnNo.setFont(new Font("SansSerif",Font.PLAIN,12));
        text= new JTextArea();
        text.setEditable(false);
        text.setOpaque(false);
        text.setBackground(getBackground());
        // The details text area is fixed at 75x50; its preferred, minimum and maximum sizes all
        // match.
        text.setPreferredSize(new Dimension(75,50));
        text.setMinimumSize(new Dimension(75,50));
        text.setMaximumSize(new Dimension(75,50));
        text.setLineWrap(true);
        text.setWrapStyleWord(true);

        txtmsg=new JTextArea();
        txtmsg.setEditable(false);
        // The dialog's background colour is used so the message reads like a label rather than an
        // input field.
        txtmsg.setBackground(getBackground());
        txtmsg.setOpaque(false);
        // Preferred width 50 with minimum and maximum 75; the layout helpers later widen the
        // message through ipadx.
        txtmsg.setPreferredSize(new Dimension(50,50));
        txtmsg.setMinimumSize(new Dimension(75,50));
        txtmsg.setMaximumSize(new Dimension(75,50));
        txtmsg.setLineWrap(true);
        txtmsg.setWrapStyleWord(true);
        detailsPanel=new JPanel(new BorderLayout());
        detailsPanel.setOpaque(true);
        btnYes.addActionListener(this);
        btnDetails.addActionListener(this);
        btnCancel.addActionListener(this);
        btnNo.addActionListener(this);
        scrollPanel = new JPanel(new BorderLayout());
        addWindowListener(this);
        // The error type and option 0 used below need detailsNeeded, which starts true, so the
        // defaults show the details icon and the Details button.
        setComponentHeight(300);
        setResizable(false);
        addComp();
        setDialogType(1);
        setTextComponent(text);
        setMessage("");
        setDetailedMessage("");
        setOption(0);
        // Height gets 40 px over the content pane, but pack on the next line resizes from the
        // overridden getPreferredSize, which adds 50 instead.
        setDialogSize(new Dimension((int)container.getPreferredSize().getWidth(),(int)container.getPreferredSize().getHeight() + 40 ));
        pack();

    }

    /**
     * Re-applies the current option so the button row is rebuilt with or without Details; the icon
     * is not reloaded, so call setDialogType afterwards if the icon must match.
     */
    public void setDetailsNeeded(boolean detailsNeeded) {
        this.detailsNeeded = detailsNeeded;
        setOption(getOption());
    }
    public boolean getDetailsNeeded(){
        return this.detailsNeeded;
    }

    public void setTextComponent(JTextComponent comp) {
        // A null argument is ignored, so once a component is set, textComponent is never cleared
        // through this method.
        if ( comp != null ) {
            textComponent = comp;
            textComponent.setEditable(false);
            // Each call wraps the component in a new 100x200 scroll pane with an always-visible
            // vertical bar and places it in scrollPanel's CENTER.
            scroll=new JScrollPane(getTextComponent());
            scroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
            scroll.setPreferredSize(new Dimension(100,200));
            scroll.setMinimumSize(new Dimension(100,200));
            scroll.setMaximumSize(new Dimension(100,200));
            scrollPanel.add(scroll , BorderLayout.CENTER);
            // Re-applies the stored details text so the new component shows the same content as
            // the old one.
            setDetailedMessage(getDetailedMessage());
        }
    }

    public JTextComponent getTextComponent() {
        return textComponent;
    }

    /**
     * Returns the scroll pane built by the most recent setTextComponent call.
     */
    public JScrollPane getUserComponent() {
        return scroll;
    }

    /**
     * The value is only stored here; the constructors set it to 300.
     */
    public void setComponentHeight(int height) {
        componentSize = height;
    }

    public int getComponentHeight() {
        return componentSize;
    }
    public void setDialogSize(Dimension size) {
        dialogSize = size;
        // Resizes the window at once; getDialogSize reports the actual current size rather than
        // this stored value.
        setSize(dialogSize);
    }

    public Dimension getDialogSize() {
        return getSize();
    }

    /**
     * Closing from the title bar first collapses the details area and removes detailsPanel, then
     * records 3, so showOptionDialog returns the Cancel code.
     */
    public void windowClosing(WindowEvent evt) {
        btnDetails.setText(getString("Details"));
        container.remove(detailsPanel);
        isDetailsOpen = false;
        container.repaint();
        setSize(getPreferredSize());
        this.validate();
        hideDialog(3);
    }

    public int getClickedState() {
        return clickedState;
    }

    public void windowOpened(WindowEvent evt){}
    public void windowActivated(WindowEvent evt){}
    public void windowIconified(WindowEvent evt){}
    public void windowDeiconified(WindowEvent evt){}
    public void windowDeactivated(WindowEvent evt){}

    public void windowClosed(WindowEvent evt) {
        // Records 3 as a close and collapses the details area as windowClosing does, but hides the
        // dialog before removing the panel.
        hideDialog(3);
        btnDetails.setText(getString("Details"));
        container.remove(detailsPanel);
        isDetailsOpen = false;
        setSize(getPreferredSize());
        this.validate();
    }

    public void actionPerformed(ActionEvent e) {
        if(e.getSource() == btnDetails) {
            // Opens the panel only when the button shows the Details label and the panel is
            // closed; in every other case the click collapses it.
            if (btnDetails.getText() == getString("Details") && isDetailsOpen == false) {
                // A wait cursor is shown while the panel is added back and the window is laid out
                // again, then the default cursor is restored.
                setCursor(new Cursor(Cursor.WAIT_CURSOR));
                isDetailsOpen = true;
                // A close from the title bar removed the panel, so it is added back.
                container.add(detailsPanel,BorderLayout.CENTER);
                detailsPanel.setVisible(true);
                // The window is sized to the content pane with the panel included, then pack
                // resizes it from getPreferredSize, which adds 50 px to the height.
                setDialogSize(new Dimension((int)container.getPreferredSize().getWidth(),(int)container.getPreferredSize().getHeight()));

                pack();
                setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            }
            else {
                // Closing only hides the panel and leaves it in the container; the width is
                // reduced by 10 px before pack sizes the window again.
                isDetailsOpen = false;
                detailsPanel.setVisible(false);
                setDialogSize(new Dimension((int)container.getPreferredSize().getWidth() - 10,(int)container.getPreferredSize().getHeight()));
                pack();
            }
        }
        else if (e.getSource() == btnYes) {
            // Each result button passes a fixed code: Yes/OK 1, No 2, Cancel 3.
            hideDialog(1);
        }
        else if (e.getSource() == btnNo) {
            hideDialog(2);
        }
        else if (e.getSource() == btnCancel) {
            hideDialog(3);
        }
    }

    /************************************************************************************/
    //                 Encapsulation of function to add Various Componets
    /************************************************************************************/

    public void addComp() {
        // btnPanel holds the whole top area: icon at grid (0,0), message at (1,0), and later the
        // buttons in row 1 added by setUp.
        g         =   new GridBagLayout();
        ct        =   new GridBagConstraints();
        btnPanel    = new JPanel();
        btnPanel.setLayout(g);
        // A 3 px border in the dialog's background colour pads the scroll pane inside the details
        // area.
        scrollPanel.setBorder( BorderFactory.createMatteBorder(3,3,3,3,getBackground()));
        detailsPanel.add(new JSeparator(),BorderLayout.NORTH);
        detailsPanel.add(scrollPanel,BorderLayout.CENTER);
        container=getContentPane();

        // The constraints object is new here, so ipady keeps its default of 0 for the icon.
        ct.gridx        =   0;
        ct.gridy        =   0;
        ct.gridwidth    =   1;
        ct.gridheight   =   1;
        ct.fill         =   GridBagConstraints.BOTH;
        ct.anchor       =   GridBagConstraints.EAST;
        ct.weightx      =   0;
        ct.weighty      =   0;
        ct.ipadx        =   0;
        ct.insets       =   new Insets(20,10,0,10);
        g.setConstraints(lblicon,ct);
        btnPanel.add(lblicon);

        ct.gridx        =   1;
        ct.gridy        =   0;
        // REMAINDER width and RELATIVE height let the message take the rest of row 0 and leave the
        // last row to the buttons.
        ct.gridwidth    =   GridBagConstraints.REMAINDER;
        ct.gridheight   =   GridBagConstraints.RELATIVE;
        ct.fill         =   GridBagConstraints.BOTH;
        ct.anchor       =   GridBagConstraints.CENTER;
        ct.weightx      =   0;
        ct.weighty      =   0;
        ct.ipadx        =   0;
        ct.ipady        =   0;
        ct.insets       =   new Insets(20,0,0,10);
        g.setConstraints(txtmsg,ct);
        btnPanel.add(txtmsg);
        // The content pane of a JDialog uses BorderLayout by default, so btnPanel goes NORTH and
        // the details panel CENTER.
        container.add(btnPanel,BorderLayout.NORTH);
        // The details panel starts hidden, with its size fixed at 75x200.
        detailsPanel.setVisible(false);
        detailsPanel.setPreferredSize(new Dimension(75,200));
        detailsPanel.setMinimumSize(new Dimension(75,200));
        detailsPanel.setMaximumSize(new Dimension(75,200));
        container.add(detailsPanel,BorderLayout.CENTER);
    }

    /*********************************************************************************************/
    //                                Functions for Setting the Various options
    /********************************************************************************************/

    public void setOption(int optionNumber) {
        // Any change of option rebuilds the button row at once.
        dialogOption = optionNumber;
        setUp();
    }

    public int getOption() {
        return dialogOption;
    }

    private void process() {
        // Removes only the JButtons, so the icon and message stay and the next layout helper can
        // add a fresh set of buttons.
        Component cmp[] = btnPanel.getComponents();
        for(int i = 0; i < cmp.length; i++) {
            if(cmp[i] instanceof JButton) {
                btnPanel.remove(cmp[i]);
            }
        }
        btnPanel.validate();
    }

    private void setUp() {
        // Options 0 to 3 give OK, OK/Cancel, Yes/No and Yes/No/Cancel, each with Details when
        // detailsNeeded is true. Any other value leaves the current buttons in place, and values
        // above 4 also print a notice to standard error.
        int option = getOption();
        switch(option) {
            case 0:
                process();
                yesDetails();
                // The label is set after yesDetails, because the other layouts leave btnYes
                // reading Yes or OK.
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

            default:
                break;
        }

        if(option > 4) {
            System.err.println(" No Such Option Available in the Optional Dialog ");
        }
    }

    private void yesDetails() {
        // With Details, the message is placed again over 5 columns with weightx 1 and ipadx 175.
        // OK goes at column 6 row 0, anchored SOUTH, and Details sits under it at column 6 row 1.
        // The other layouts never reset these message constraints, so they stay if the option is
        // changed later.
        if ( detailsNeeded ) {
            btnPanel.remove(txtmsg);
            ct.gridx=1;
            ct.gridy=0;
            ct.gridwidth=5;
            ct.gridheight=GridBagConstraints.RELATIVE;
            ct.fill=GridBagConstraints.BOTH;
            ct.anchor=GridBagConstraints.CENTER;
            ct.weightx=1;
            ct.weighty=0;
            ct.ipadx=175 ;
            ct.ipady=0;
            ct.insets=new Insets(20,0,0,10);
            g.setConstraints(txtmsg,ct);
            btnPanel.add(txtmsg);
            ct.gridx=6;
            ct.gridy=0;
            ct.gridwidth=GridBagConstraints.REMAINDER ;
            ct.fill=GridBagConstraints.HORIZONTAL;
            ct.anchor=GridBagConstraints.SOUTH;
            ct.insets=new Insets(0,0,10,10);
        }
        else {
            // Without Details, OK is centred alone in row 1 across the full width.
            ct.gridx=0;
            ct.gridy=1;
            ct.gridwidth=GridBagConstraints.REMAINDER;
            ct.fill=GridBagConstraints.NONE;
            ct.anchor=GridBagConstraints.CENTER;
            ct.insets=new Insets(10,0,5,0);
        }
        // These settings apply in both branches, so the per-branch values above only cover
        // position, fill, anchor and insets.
        ct.gridheight=GridBagConstraints.RELATIVE ;
        ct.weightx=0;
        ct.weighty=0;
        ct.ipadx=0;
        ct.ipady=0;
        g.setConstraints(btnYes,ct);
        btnPanel.add(btnYes);
        if ( detailsNeeded ) {
            ct.gridx=6;
            ct.gridy=1;
            ct.gridwidth=GridBagConstraints.REMAINDER ;
            // gridheight 0 is the value of GridBagConstraints.REMAINDER, so Details takes the last
            // row in its column.
            ct.gridheight=0;
            ct.fill=GridBagConstraints.HORIZONTAL;
            ct.anchor=GridBagConstraints.NORTH;
            ct.weightx=0;
            ct.weighty=0;
            ct.ipadx=10;
            ct.ipady=0;
            ct.insets=new Insets(0,0,10,10);
            g.setConstraints(btnDetails,ct);
            btnPanel.add(btnDetails);
        }
    }

    private void yesNoDetails() {
        // Yes at column 2 gets an 80 px left inset that pushes the group right; No goes at column
        // 3 and Details, if needed, at column 4, all in row 1.
        ct.gridx=2;
        ct.gridy=1;
        ct.gridwidth=1;
        ct.gridheight=1;
        ct.fill=GridBagConstraints.BOTH ;
        ct.anchor=GridBagConstraints.CENTER;
        ct.weightx=0;
        ct.weighty=0;
        ct.ipadx=10;
        ct.ipady=0;
        ct.insets=new Insets(10,80,5,5);
        g.setConstraints(btnYes,ct);
        btnPanel.add(btnYes);
        // Resets the label because options 0 and 1 rename this shared button to OK.
        btnYes.setText(getString("Yes"));
        ct.gridx=3;
        ct.gridy=1;
        ct.gridwidth=1;
        ct.gridheight=1;
        ct.fill=GridBagConstraints.BOTH ;
        ct.anchor=GridBagConstraints.CENTER;
        ct.weightx=0;
        ct.weighty=0;
        ct.ipadx=10;
        ct.ipady=0;
        ct.insets=new Insets(10,0,5,5);
        g.setConstraints(btnNo,ct);
        btnPanel.add(btnNo);
        if ( detailsNeeded ) {
            ct.gridx=4;
            ct.gridy=1;
            ct.gridwidth=1;
            ct.gridheight=1;
            ct.fill=GridBagConstraints.BOTH ;
            ct.anchor=GridBagConstraints.CENTER;
            ct.weightx=0;
            ct.weighty=0;
            ct.ipadx=10;
            ct.ipady=0;
            ct.insets=new Insets(10,0,5,5);
            g.setConstraints(btnDetails,ct);
            btnPanel.add(btnDetails);
        }
    }

    private void okCancelDetails() {
        ct.gridx=2;
        ct.gridy=1;
        ct.gridwidth=1;
        ct.gridheight=1;
        ct.fill=GridBagConstraints.BOTH ;
        ct.anchor=GridBagConstraints.CENTER;
        ct.weightx=0;
        ct.weighty=0;
        ct.ipadx=10;
        ct.ipady=0;
        // Same grid as yesNoDetails: OK at column 2 with an 80 px left inset, Cancel at 3 and
        // Details at 4.
        ct.insets=new Insets(10,80,5,5);
        g.setConstraints(btnYes,ct);
        btnPanel.add(btnYes);
        btnYes.setText(getString("OK"));
        ct.gridx=3;
        ct.gridy=1;
        ct.gridwidth=1;
        ct.gridheight=1;
        ct.fill=GridBagConstraints.BOTH ;
        ct.anchor=GridBagConstraints.CENTER;
        ct.weightx=0;
        ct.weighty=0;
        ct.ipadx=10;
        ct.ipady=0;
        ct.insets=new Insets(10,0,5,5);
        g.setConstraints(btnCancel,ct);
        btnPanel.add(btnCancel);
        if( detailsNeeded ){
            ct.gridx=4;
            ct.gridy=1;
            ct.gridwidth=1;
            ct.gridheight=1;
            ct.fill=GridBagConstraints.BOTH ;
            ct.anchor=GridBagConstraints.CENTER;
            ct.weightx=0;
            ct.weighty=0;
            ct.ipadx=10;
            ct.ipady=0;
            ct.insets=new Insets(10,0,5,5);
            g.setConstraints(btnDetails,ct);
            btnPanel.add(btnDetails);
        }
    }

    private void yesNoCancelDetails() {
        ct.gridx=2;
        ct.gridy=1;
        ct.gridwidth=1;
        ct.gridheight=1;
        ct.fill=GridBagConstraints.BOTH ;
        ct.anchor=GridBagConstraints.CENTER;
        ct.weightx=0;
        ct.weighty=0;
        ct.ipadx=10;
        ct.ipady=0;
        // With up to four buttons, only a 10 px left inset is used; Yes, No, Cancel and Details
        // take columns 2 to 5.
        ct.insets=new Insets(10,10,5,5);
        g.setConstraints(btnYes,ct);
        btnPanel.add(btnYes);
        btnYes.setText(getString("Yes"));
        ct.gridx=3;
        ct.gridy=1;
        ct.gridwidth=1;
        ct.gridheight=1;
        ct.fill=GridBagConstraints.BOTH ;
        ct.anchor=GridBagConstraints.CENTER;
        ct.weightx=0;
        ct.weighty=0;
        ct.ipadx=10;
        ct.ipady=0;
        ct.insets=new Insets(10,0,5,5);
        g.setConstraints(btnNo,ct);
        btnPanel.add(btnNo);
        ct.gridx=4;
        ct.gridy=1;
        ct.gridwidth=1;
        ct.gridheight=1;
        ct.fill=GridBagConstraints.BOTH ;
        ct.anchor=GridBagConstraints.CENTER;
        ct.weightx=0;
        ct.weighty=0;
        ct.ipadx=10;
        ct.ipady=0;
        ct.insets=new Insets(10,0,5,5);
        g.setConstraints(btnCancel,ct);
        btnPanel.add(btnCancel);
        if ( detailsNeeded ) {
            ct.gridx=5;
            ct.gridy=1;
            ct.gridwidth=1;
            ct.gridheight=1;
            ct.fill=GridBagConstraints.BOTH ;
            ct.anchor=GridBagConstraints.CENTER;
            ct.weightx=0;
            ct.weighty=0;
            ct.ipadx=10;
            ct.ipady=0;
            ct.insets=new Insets(10,0,5,5);
            g.setConstraints(btnDetails,ct);
            btnPanel.add(btnDetails);
        }
    }

    /*******************************************************************************************/
    //                     Encapsulation of Getting method of various components
    /*******************************************************************************************/

    public void setMessage(String string) {
        // Shows the text and keeps it for getMessage.
        txtmsg.setText(string);
        errMsg = string;
    }

    public String getMessage() {
        return errMsg;
    }

    public void setDetailedMessage(String string) {
        // The text is stored and shown only when a component exists; otherwise this string is
        // dropped and the default text area becomes the component.
        if ( textComponent != null ) {
            detMsg = string;
            textComponent.setText(string);
        }
        else {
            textComponent = text;
        }
    }

    public String getDetailedMessage() {
        return detMsg;
    }

    /********************************************************************************************/
    //       Functions for specifying the Icons for the Left Hand side of The Dialog According to
    //          the Type of OptionDialog that is created and Specified
    /********************************************************************************************/

    public void setDialogType(int type) {
        // Each known type loads an image through Utility.findImage, choosing the details or plain
        // file by detailsNeeded, and stores it in the matching icon field so the getter returns
        // the icon last loaded.
        dialogType = type;
        switch ( dialogType ) {
            case 0 :
                if ( detailsNeeded ) {
                    setWarnIcon( Utility.findImage("./images/warningDetailsRTA.png", null, true));
                }
                else {
                    setWarnIcon( Utility.findImage("./images/warningRTA.png", null, true));
                }
                lblicon.setIcon( getWarnIcon());
            break;

            case 1 :
                if (detailsNeeded) {
                    setErrorIcon( Utility.findImage("./images/errorDetails_RTA.png", null, true));
                }
                else {
                    setErrorIcon( Utility.findImage("./images/error_RTA.png", null, true));
                }
                lblicon.setIcon(getErrorIcon());
            break;
            case 2 :
                if ( detailsNeeded ) {
                    setInformIcon( Utility.findImage("./images/infoDetailsRTA.png", null, true));
                }
                else {
                    setInformIcon( Utility.findImage("./images/infoRTA.png", null, true));
                }
                lblicon.setIcon(getInformIcon());

            break;
            default:
                // Shows errorIcon as it currently stands: after doInit that is the error image
                // loaded for type 1, or whatever setErrorIcon last stored.
                lblicon.setIcon(errorIcon);
            break;
        }
    }

    /**
     * Puts any icon on the label without changing dialogType or the stored icon fields; a later
     * setDialogType call replaces it.
     */
    void setLabelIcon(ImageIcon image){
        if (lblicon != null) {
            lblicon.setIcon(image);
        }
    }

    public int getDialogType() {
        return dialogType;
    }

    public ImageIcon getErrorIcon() {
        return(errorIcon);
    }

    public void setErrorIcon(ImageIcon simg) {
        errorIcon=simg;
    }

    public ImageIcon getWarnIcon() {
        return(warnIcon);
    }

    public void setWarnIcon(ImageIcon simg) {
        warnIcon=simg;
    }
    public ImageIcon getInformIcon() {
        return(informIcon);
    }

    public void setInformIcon(ImageIcon simg) {
        informIcon=simg;
    }

    private void hideDialog(int action) {
        // The code is stored before the dialog is hidden, so the value is already set when the
        // blocking setVisible(true) in showOptionDialog returns.
        clickedState = action;
        setVisible(false);
    }

    public String toString() {
        // An option outside 0–3 leaves type null, printed as "null".
        String type=null;
        if(this.dialogOption == 0) {
            type="OK_DETAILS";
        }
        else if(this.dialogOption == 1) {
            type="OK_CANCEL_DETAILS";
        }
        else if(this.dialogOption == 2) {
            type="YES_NO_DETAILS";
        }
        else if(this.dialogOption == 3) {
            type="YES_NO_CANCEL_DETAILS";
        }
        // The part labelled Dialog Type shows the button option name, not dialogType.
        return super.toString()+
        ",Error Icon="+this.errorIcon+
        ",Warning Icon="+this.warnIcon+
        ",Inform Icon="+this.informIcon+
        ",Message="+this. errMsg +
        ",Detailed Message="+this. detMsg +
        ",Dialog Type="+type;
    }

    /** The bundle from where strings will be fetched. there is no compulsion on the user to set it.*/
    private ResourceBundle myBundle=null;

    /**
     * Fetches the value of the key from the options resource bundle passed from outside,
     * falling back to NmsClientUtil.GetString() when the bundle has no non-empty value.
     * @param key the key for which the string has to be fetched.
     * @return the string that has to be displayed in the GUI.
     */
    private String getString(String key){

        String val=null;
        if (myBundle!=null) {
            // Any exception from the bundle, such as a missing key, is swallowed and leaves val
            // null.
            try{
                val=myBundle.getString(key);
            }
            catch(Exception e){}
        }
        // A null or empty value falls back to NmsClientUtil with the key trimmed; for example, a
        // bundle mapping "Yes" to "" gives NmsClientUtil.GetString("Yes").
        if (val==null || val.equals("")) {
            val= NmsClientUtil.GetString(key.trim());
        }
        return val;
    }

    public Dimension getPreferredSize() {

        // Adds 50 px to the content pane's height; pack reads this, so a 300x120 content pane
        // gives a 300x170 window.
        return new Dimension((int)container.getPreferredSize().getWidth(),(int)(container.getPreferredSize().getHeight() + 50) );
    }

    /**
     * To display the dialog
     */
    public int showOptionDialog() {
        // For a modal dialog, setVisible blocks until hideDialog runs, so the returned code is the
        // user's choice. A non-modal dialog returns at once with the current clickedState: -1 if
        // nothing was chosen yet, otherwise the earlier code.
        setLocationRelativeTo(this.getParent());
        btnYes.requestFocus();
        setVisible(true);
        return getClickedState();
    }
}
