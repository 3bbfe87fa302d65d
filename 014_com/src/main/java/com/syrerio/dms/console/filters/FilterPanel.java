package com.syrerio.dms.console.filters;

import com.syrerio.dms.common.gui.JMultiLineLabel;
import com.syrerio.dms.common.swing.KDialog;
import com.syrerio.dms.common.swing.KNumericIntegerField;
import com.syrerio.dms.common.swing.KStatusLabelledComponent;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.ConsoleUtils;
import com.syrerio.dms.console.HelpUtils;
import com.syrerio.dms.console.nodes.NodeUtils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * FilterPanel provides a user interface for specifying search filters for various object types.
 */
public abstract class FilterPanel extends KDialog implements ActionListener, WindowListener, DocumentListener {

    private static final String copyrightLong = "\n\n(C) Copyright Sample Company 2000, 2002\n\n";

    // Maximum height and width.
    private int maxwidth = 775;
    private int maxheight = 575;

    // Specifies whether to show the "Disable filter" button (by default this is true).
    private boolean showDisableFilter = true;

    // Panel components.
    private JButton resetButton = null;
    private JButton okButton = null;
    private JButton cancelButton = null;
    private JButton helpButton = null;
    private JButton howManyButton = null;
    private int buttonSelected = -1;
    private JCheckBox disableFilter = null;

    // Frame object within which this dialog pops up.
    private Frame parent = null;

    // Specifies which help file to display when the Help button is pressed.
    private String theHelpFile = null;

    // These values allow the panel to return to its previous values if 'Cancel' is pressed.
    private boolean oldDisableFilter = false;
    private String oldNumberField = "500";

    /**
     * The numberField component. This component contains the maximum number of rows, via the textfield, "Maximum items returned"
     * that can be viewed in the main panel.
     */
    private KNumericIntegerField numberField;

    private boolean addExtraButtons = true;
    private Component compToCenter;
    private JMultiLineLabel bigTitle = null;

    private String applicableText;
    private Vector applicableWhere;

    private FilterTabbedPane filterTabbedPane;

    /**
     * FilterPanel constructor.
     * <p>
     * Creates a modal filter panel on top of the owner frame. The contents are built later by {@link #initialize()}.
     * 
     * @param owner the Frame from which the dialog is run.
     * @param title the title for the dialog.
     * @param theShowDisableFilter whether the "Disable search" check box is shown.
     * @param extraStuff whether the reset and maximum items components are added.
     * @param center the component the dialog is centered on.
     * 
     */
    public FilterPanel(Frame owner, String title, boolean theShowDisableFilter, boolean extraStuff, Component center)
    {
        // The dialog is created modal, but no components exist yet. initialize() must run before
        // showDialog() or any accessor, because they all dereference fields that
        // createMainWindow() fills in.
        super(owner, title, true);
        addExtraButtons = extraStuff;
        parent = owner;
        compToCenter = center;
        this.showDisableFilter = theShowDisableFilter;
    }

    /**
     * Constructs the sub components of this <code>FilterPanel</code> object.
     * <p>
     * This method is called after object creation to set the properties of this object.
     * 
     * <p>
     * The BorderLayout is set using {@link #getContentPane} and <code>setLayout(BorderLayout)</code>.
     * <p>
     * The default close operation is set to {@link #HIDE_ON_CLOSE} using <code>setDefaultCloseOperation()</code>.
     * <p>
     * A window listener is set using <code>addWindowListener()</code>.
     * <p>
     * An internal method, <code>createMainWindow()</code> is called to set up the contents of the <code>FilterPanel</code>
     * object.
     * <p>
     * The default pack() method sets the window size.
     * <p>
     * An internal method, <code>saveOldValues()</code>, is used to retain the initial values.
     * <p>
     * The resizable variable is set to <code>true</code> using <code>setResizable</code>.
     * <p>
     * A document listener is added to the document of the maximum items field.
     * 
     * 
     * @see com.syrerio.dms.common.swing.KDialog
     *  
     */
    protected void initialize()
    {
        // The order matters: components are built before pack() sizes the window, and values are
        // saved only once all fields exist.
        getContentPane().setLayout(new BorderLayout());
        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        addWindowListener(this);
        createMainWindow();
        pack();
        // Snapshot taken only after createMainWindow() and pack(), so a first Cancel reverts to
        // the constructed defaults, such as the "500" in the number field.
        saveOldValues();
        setResizable(true);
        // The listener can only be added once createMainWindow() has created numberField. Adding
        // it last also means building the panel fires no checkEnablement() calls.
        numberField.getDocument().addDocumentListener(this);
    }

    /**
     * Creates the main window, step by step.
     * <p>
     * 
     * <ol>
     * <li>Uses <code>getContentPane()</code> calls to add components to the window.</li>
     * <li>Creates the reset button.</li>
     * <li>Adds components, including an internal <code>filterPanel</code> object and a resetPanel to the center panel.</li>
     * <li>Creates a number field panel, sets its properties, and uses it to create a labeled 'maximum items returned'
     * component.</li>
     * <li>Sets up and adds the ok, cancel, and help buttons to a button panel.
     * <li>Adds the panels to the content pane.</li>
     * <li>Sets the ok button as the default button</li>
     * </ol>
     */
    private void createMainWindow()
    {
        // Reset button.
        resetButton = new JButton(ConsoleMessageBundleUtils.getString("resetButton", "Reset All"));
        resetButton.setMnemonic(ConsoleMessageBundleUtils.getChar("resetButtonMnemonic", "R"));

        // Ready the top of the window
        bigTitle = new JMultiLineLabel("", 1, 0);
        bigTitle.setAlignmentX(Component.LEFT_ALIGNMENT);
        // The height cap is twice the preferred height of the still-empty label, which leaves room
        // for about two lines of title. Width is capped at 1000.
        bigTitle.setMaximumSize(new Dimension(1000, bigTitle.getPreferredSize().height * 2));
        bigTitle.setFont(resetButton.getFont());

        bigTitle.setBorder(new EmptyBorder(10, 10, 5, 10));
        getContentPane().add(bigTitle, BorderLayout.NORTH);

        // Create the filter panel.
        JPanel filterPanel = new JPanel();
        filterPanel.setLayout(new BoxLayout(filterPanel, BoxLayout.Y_AXIS));
        filterPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        filterPanel.setBorder(new EmptyBorder(10, 10, 10, 10));

        // FilterTabbedPane holds the FilterPanelComponents (tabs). This FilterPanel is an
        // abstract class so we get the filterComponents with the getFilterComponents method and implement this
        // method in the child classes.
        filterTabbedPane = new FilterTabbedPane(getFilterComponents(), new MyPropertyChangeListener());
        filterPanel.add(filterTabbedPane);
        // Reset button.
        resetButton.addActionListener(this);
        resetButton.setEnabled(false);
        String disableFilterText = ConsoleMessageBundleUtils.getString("disableSearch", "Disable search");
        disableFilter = new JCheckBox(disableFilterText);
        disableFilter.setAlignmentX(Component.LEFT_ALIGNMENT);
        // The check box is always created and listened to, even when showDisableFilter is false.
        // checkEnablement(), revertValues() and isFilteringDisabled() read it unconditionally.
        disableFilter.addActionListener(this);

        JPanel resetPanel = new JPanel();
        resetPanel.setLayout(new BoxLayout(resetPanel, BoxLayout.X_AXIS));
        resetPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        resetPanel.add(resetButton);
        resetPanel.add(Box.createHorizontalStrut(5));

        if (showDisableFilter)
        {
            resetPanel.add(disableFilter);
        }
        resetPanel.add(Box.createHorizontalGlue());

        String numberLabel = ConsoleMessageBundleUtils.getString("maxItems", "Maximum items returned");
        // The default of 500 matches the initial oldNumberField value.
        numberField = new KNumericIntegerField(500, 25);
        // Width is capped so the BoxLayout row does not stretch the field across the dialog.
        numberField.setMaximumSize(new Dimension(25, numberField.getPreferredSize().height));
        howManyButton = new JButton(ConsoleMessageBundleUtils.getString("howMany", "How Many..."));
        howManyButton.setMnemonic(ConsoleMessageBundleUtils.getChar("howManyMnemonic", "M"));
        howManyButton.addActionListener(this);
        howManyButton.setEnabled(false);

        JPanel numberPanel = new JPanel();
        numberPanel.setLayout(new BoxLayout(numberPanel, BoxLayout.X_AXIS));
        numberPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        numberPanel.add(numberField);
        numberPanel.add(Box.createHorizontalStrut(5));
        numberPanel.add(howManyButton);
        numberPanel.add(Box.createHorizontalGlue());

        KStatusLabelledComponent numberComp = new KStatusLabelledComponent(numberLabel, numberPanel);
        // Maximum height is pinned to preferred height so the vertical BoxLayout gives extra space
        // to the glue instead.
        numberComp.setMaximumSize(new Dimension(numberComp.getMaximumSize().width, numberComp.getPreferredSize().height));
        numberComp.setRequired(true);

        // Create the center panel and add the components.
        JPanel centerPanel = new JPanel();
        centerPanel.setLayout(new BoxLayout(centerPanel, BoxLayout.Y_AXIS));
        centerPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        centerPanel.setBorder(new EmptyBorder(0, 10, 10, 10));
        centerPanel.add(filterPanel);
        // Without the extra components, numberField still exists with its default value.
        // getMaxItems() and the OK check therefore keep working even though the field is never
        // shown.
        if (addExtraButtons)
        {
            centerPanel.add(resetPanel);
            centerPanel.add(Box.createVerticalStrut(10));
            centerPanel.add(numberComp);
        }
        centerPanel.add(Box.createVerticalGlue());

        // Add the center panel to the window.
        getContentPane().add(centerPanel, BorderLayout.CENTER);

        // Ok button.
        okButton = new JButton(ConsoleMessageBundleUtils.getString("okButton", "OK"));
        okButton.setMnemonic(ConsoleMessageBundleUtils.getChar("okButtonMnemonic", "O"));
        okButton.addActionListener(this);
        // OK, Reset and How Many start disabled; checkEnablement() enables them once criteria are
        // valid. showDialog() always calls it before the dialog appears.
        okButton.setEnabled(false);

        // Cancel button.
        cancelButton = new JButton(ConsoleMessageBundleUtils.getString("cancelButton", "Cancel"));
        cancelButton.setMnemonic(ConsoleMessageBundleUtils.getChar("cancelButtonMnemonic", "C"));
        cancelButton.addActionListener(this);

        // Help button.
        helpButton = new JButton(ConsoleMessageBundleUtils.getString("helpButton", "Help"));
        helpButton.setMnemonic(ConsoleMessageBundleUtils.getChar("helpButtonMnemonic", "H"));
        // Help stays disabled until setHelp() supplies a non-null file.
        helpButton.setEnabled(false);
        helpButton.addActionListener(this);
        // Button states are recomputed whenever focus leaves the Help button.
        helpButton.addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent e)
            {
            }

            public void focusLost(FocusEvent e)
            {
                FilterPanel.this.checkEnablement();
            }
        });

        // Button panel.
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
        buttonPanel.setBorder(new EmptyBorder(0, 10, 10, 10));

        // Add all the components to the button panel.
        buttonPanel.add(Box.createHorizontalGlue());
        buttonPanel.add(okButton);
        buttonPanel.add(Box.createHorizontalStrut(5));
        buttonPanel.add(cancelButton);
        buttonPanel.add(Box.createHorizontalStrut(5));
        buttonPanel.add(helpButton);

        // Add it to the window as well.
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);

        // Make the OK button the default button.
        getRootPane().setDefaultButton(okButton);
    }

    /**
     * Save "old" values of the component properties. These values are used in case the Cancel button is pressed and we have
     * to revert the changes made by the user.
     */
    private void saveOldValues()
    {
        oldDisableFilter = disableFilter.isSelected();
        oldNumberField = numberField.getText();
        filterTabbedPane.saveOldValues();
    }

    /**
     * Checks the values entered by the user.
     * 
     * @throws ConsoleException
     */
    private void okButtonSelected() throws ConsoleException
    {
        // Tab values are checked before the item count, so tab errors are reported first. If
        // reading the count fails with NumberFormatException, actionPerformed() reports it.
        filterTabbedPane.okButtonSelected();
        // Zero and negative counts are rejected. For example, 0 raises the error and 1 is
        // accepted.
        if (getMaxItems() <= 0)
        {
            // The number of items must be > 0.
            throw new ConsoleException(ConsoleMessageBundleUtils.getString("notInRange",
                    "DYM0094E Maximum items returned is not in the range 1 to 9223372036854775807.", ConsoleMessageBundleUtils
                            .getString("maxItems", "Maximum items returned"), new Long(1), new Long(Long.MAX_VALUE)));
        }
    }

    /**
     * Shows the panel modally and waits for the user to close it.
     * 
     * @return The button selected (0 = OK, 2 = Cancel, -1 = no selection).
     */
    public int showDialog()
    {
        String bigTitleString = "";

        // The applicable-criteria preface appears only for non-null, non-empty text; the object
        // type name is always shown.
        if (applicableText != null && applicableText.length() > 0)
            bigTitleString += ConsoleMessageBundleUtils.getString("miniDSPLabel",
                    "This panel allows you to specify search criteria in addition to what is shown here:") + "\n" + applicableText
                    + "\n\n";
        bigTitleString += getObjectTypeName();
        bigTitle.setText(bigTitleString);
        // Packing again after setting the title lets the label grow to fit the new text.
        pack();

        setLocationRelativeTo(compToCenter);

        // Enablement is refreshed before showing, since filter state may have changed while the
        // dialog was hidden.
        checkEnablement();
        setModal(true);
        Dimension size = getSize();
        // Packed size is clamped to 775 x 575. For example, a packed 900 x 400 becomes 775 x 400.
        setSize(new Dimension(Math.min(size.width, maxwidth), Math.min(size.height, maxheight)));
        // Modal: this call returns only after OK, Cancel or the close box hides the dialog.
        // getValue() then reports which one it was.
        setVisible(true);
        return getValue();
    }

    /**
     * Get an ArrayList of WhereList objects containing the filter values currently specified.
     * 
     * @return An ArrayList of WhereList objects for the object being queried.
     *  
     */
    public ArrayList getFilterValues()
    {
        ArrayList where = filterTabbedPane.getFilterValues();
        Iterator iterator = null;
        ArrayList list = null;

        // Applicable criteria are appended after the tab criteria. Without them, the tab pane's
        // result is returned as is, including null, which the OK handler reports as no matching
        // devices.
        if (applicableWhere != null)
        {
            // If we get here, then we have things in applicableWhere that need to be
            // added into the list.
            iterator = applicableWhere.iterator();
            while (iterator.hasNext())
            {
                where.add(iterator.next());
            }
            return (where);
        }
        return (where);
    }

    /**
     * Gets the maximum number of items to retrieve.
     * <p>
     * Returns the numberField value as an <code>int</code>.
     * 
     * @return The <code>int</code> value for the number of items (the "maximum items returned" value).
     *  
     */
    public int getMaxItems()
    {
        return (numberField.getTextAsInt());
    }

    /**
     * Gets an <code>int</code> giving the value for the button selected (0 = OK, 2 = Cancel, -1 = no selection).
     * <p>
     * By default the <code>buttonSelected</code> value is -1. However, the <code>actionPerformed()</code> method sets this
     * value according to the button pressed that triggers an action.
     * 
     * @return The buttonSelected (0 = OK, 2 = Cancel, -1 = no selection).
     *  
     */
    public int getValue()
    {
        return (buttonSelected);
    }

    /**
     * Implements WindowListener.windowClosing() by cancelling the current operation.
     * 
     * @param e
     *            A <code>WindowEvent</code>.
     *  
     */
    public void windowClosing(WindowEvent e)
    {
        // Closing the window counts as Cancel: the result is 2 and all edits are reverted.
        setVisible(false);
        cancelButtonClicked();
    }

    /**
     * Implements WindowListener.windowActivated() by moving the focus to the right button.
     */
    public void windowActivated(WindowEvent e)
    {
        // Focus is re-decided on every activation, for example after returning from the help or
        // How Many windows.
        determineFocus();
    }

    /**
     * Implements WindowListener.windowDeactivated()
     * 
     * @param e
     *  
     */
    public void windowDeactivated(WindowEvent e)
    {
    }

    //
    // The following WindowListener methods do nothing.
    //
    public void windowOpened(WindowEvent e)
    {
    }

    public void windowClosed(WindowEvent e)
    {
    }

    public void windowIconified(WindowEvent e)
    {
    }

    public void windowDeiconified(WindowEvent e)
    {
    }

    /**
     * Sets the property for the help file and enables the Help button if a file is given.
     * 
     * @param helpFile
     *            Specifies which help file to display when the Help button is pressed.
     *  
     */
    protected void setHelp(String helpFile)
    {
        theHelpFile = helpFile;
        helpButton.setEnabled(theHelpFile != null);
    }

    /**
     * Opens the help window for the help file.
     *  
     */
    private void helpButtonSelected()
    {
        HelpUtils.showHelp(theHelpFile);
        checkEnablement();
    }

    /**
     * Implements ActionListener.actionPerformed() to perform actions (press OK, Cancel, Help, etc.) requested by the user.
     * <ul>
     * <li>If the <code>disableFilter</code> check box is checked, the filters are disabled; otherwise they are
     * enabled.</li>
     * <li>If the user presses the Reset Button, all filters are reset and the enablement is checked.</li>
     * <li>If the User presses the OK button, then sets the <code>buttonSelected</code> value = 0, and this triggers:</li>
     * <ol>
     * <li>An {@link #okButtonSelected()} call.</li>
     * <li>A {@link #getMaxItems()} call.</li>
     * <li>Checks the value of {@link #getFilterValues()}.</li>
     * <li>Saves the current values.</li>
     * <li>Sets the visible value to <code>false</code> and <code>setModal(false)</code>: closing the panel.</li>
     * </ol>
     * <li>If the user presses the Help button, then the <code>helpButtonSelected()</code> method is called to open the
     * help window.</li>
     * <li>If the user presses the Cancel button, then <code>cancelButtonClicked()</code> is called, which sets the
     * <code>buttonSelected</code> to 2 and closes the panel.
     * <li>If the user presses the howMany button, then <code>howManyButtonClicked()</code> is called and shows the
     * number of items that match the filter criteria</li>
     * </ul>
     * 
     * @param e
     *            An <code>ActionEvent</code>.
     *  
     */
    public void actionPerformed(ActionEvent e)
    {
        // The branches are independent ifs, each keyed on the event source.
        if (e.getSource() == disableFilter)
        {
            if (disableFilter.isSelected())
            {
                filterTabbedPane.setFilterEnabled(false);
            }
            else
            {
                filterTabbedPane.setFilterEnabled(true);
            }
            checkEnablement();
        }

        if (e.getSource() == resetButton)
        {
            filterTabbedPane.resetFilter();
            checkEnablement();
        }

        if (e.getSource() == okButton)
        {

            // Set before validation. If validation fails, the dialog stays open and a later Cancel
            // or close overwrites the value with CANCEL_OPTION.
            buttonSelected = JOptionPane.OK_OPTION;
            try
            {
                okButtonSelected();
                getMaxItems();
                // On a null result, the message is shown and the dialog stays open with old values
                // unchanged.
                if (getFilterValues() == null)
                {
                    String message = ConsoleMessageBundleUtils
                            .getString(
                                    "invalidDeviceInfoMsg",
                                    "There are no devices matching your search criteria.  No results will be displayed.");
                    ConsoleUtils.showMessage(message, this);
                    return;
                }

                // Values are saved before hiding so a later Cancel reverts to what was accepted
                // here, not to earlier values.
                saveOldValues();

                setVisible(false);
                // showDialog() sets modality again on every show.
                setModal(false);
            }
            catch (NumberFormatException nfe)
            {
                // The number of items must be a number.
                ConsoleUtils.showMessage(ConsoleMessageBundleUtils.getString("notInRange",
                        "DYM0094E The value for Maximum items returned must be a number between {0} and {1}.", new Long(0), new Long(
                                Long.MAX_VALUE)), this);
            }
            catch (ConsoleException ce)
            {
                // Errors from okButtonSelected() land here, including the out-of-range count. The
                // dialog stays open.
                ConsoleUtils.showMessage(ConsoleUtils.getLocalizedMessageText(ce), ce.getNestedException(), this);
            }
            catch (Exception ex)
            {
                // Any other failure is shown and likewise leaves the dialog open.
                ConsoleUtils.showMessage(ConsoleMessageBundleUtils.getString("unexpectedError", "Unexpected error:") + "\n"
                        + ConsoleUtils.getLocalizedMessageText(ex), ex, this);
            }
        }

        if (e.getSource() == helpButton)
        {
            helpButtonSelected();
        }

        if (e.getSource() == cancelButton)
        {
            cancelButtonClicked();
        }

        if (e.getSource() == howManyButton)
        {
            howManyButtonClicked();
        }

    }

    /**
     * Counts the objects matching the given where list. Implemented by the child classes.
     * 
     * @throws ConsoleException
     *  
     */
    protected abstract long getCount(ArrayList where) throws ConsoleException;

    /**
     * Sets <code>buttonSelected</code> to 2, reverts the values and closes the window.
     *  
     */
    private void cancelButtonClicked()
    {
        // CANCEL_OPTION is what showDialog() returns for Cancel.
        buttonSelected = JOptionPane.CANCEL_OPTION;
        revertValues();
        setVisible(false);
        setModal(false);
    }

    /**
     * Shows the number of items that match the current filter criteria.
     * <p>
     * First sets the cursor to a wait cursor.
     * <p>
     * Builds a label from the filter labels with <code>NodeUtils.generateWhereListLabel()</code>, counts the items
     * matching the filter values with {@link #getCount(ArrayList)} and shows the result in a
     * <code>HowManyItemsPanel</code>.
     * Finally, it sets the cursor back to the default configuration.
     *  
     */
    private void howManyButtonClicked()
    {
        // The cursor is changed because the user is likely to have to wait before the
        // count can be retrieved.
        //
        setCursor(new Cursor(Cursor.WAIT_CURSOR));

        String filterLabel = ConsoleMessageBundleUtils.getString("howManyResults",
                "This is the number of items that meet the filter criteria below:");
        // Label lines come from getFilterLabels(), with any applicable text first.
        filterLabel = NodeUtils.generateWhereListLabel(getFilterLabels(), filterLabel);

        // Count the number of objects matching the "where" criteria.
        //
        ArrayList list = getFilterValues();
        // getCount() receives a separate list holding the same filter entries.
        ArrayList where = new ArrayList();
        Iterator iterator = list.iterator();
        while (iterator.hasNext())
        {
            where.add(iterator.next());
        }

        try
        {
            long count = getCount(where);
            Long countValue = new Long(count);
            String howManyCount = new String(countValue.toString());
            KDialog dialog = new HowManyItemsPanel(parent, this, filterLabel, howManyCount);
            dialog.pack();
            dialog.setVisible(true);
        }
        catch (ConsoleException e)
        {
            ConsoleUtils.showMessage(ConsoleUtils.getLocalizedMessageText(e), e, this);
        }

        // Changing the cursor back to its default setting.
        //
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Determine which widget in the panel should have focus.
     * <p>
     * If the Reset button is enabled, the focus is requested for the reset button; otherwise the focus is requested on the
     * ok button.
     *  
     */
    private void determineFocus()
    {
        // Reset takes focus when any criteria are set; otherwise OK does.
        if (resetButton.isEnabled())
            resetButton.requestFocus();
        else
            okButton.requestFocus();
    }

    /**
     * Resets values to the previously saved values.
     * <p>
     * First creates a boolean (<code>wasDisabled</code>) and sets it to <code>true</code> if <code>disableFilter</code>
     * is selected.
     * <p>
     * Sets <code>disableFilter</code> to <code>oldDisableFilter</code> and:
     * <ul>
     * <li>If this was previously disabled but no longer is, the filters are enabled.</li>
     * <li>If this was not previously disabled but now is, the filters are disabled.</li>
     * </ul>
     * Sets the contents of <code>numberField</code> to <code>oldNumberField</code>.
     * <p>
     * Calls <code>checkEnablement()</code> and reverts the values of the filter tabs.
     *  
     */
    private void revertValues()
    {
        boolean wasDisabled = disableFilter.isSelected();

        disableFilter.setSelected(oldDisableFilter);
        // Tab enablement is switched only when the restored check box state differs from the
        // current one.
        if (wasDisabled && !oldDisableFilter)
            filterTabbedPane.setFilterEnabled(true);
        else if (!wasDisabled && oldDisableFilter)
            filterTabbedPane.setFilterEnabled(false);

        // setText() fires document events, which re-run checkEnablement().
        numberField.setText(oldNumberField);

        checkEnablement();
        // Tab values are restored after the panel's own fields.
        filterTabbedPane.revertValues();
    }

    /**
     * Tells whether filtering is disabled.
     * 
     * @return <code>true</code> if disableFilter is selected, <code>false</code> if not.
     *  
     */
    public boolean isFilteringDisabled()
    {
        return (disableFilter.isSelected());
    }

    /**
     * Enables filtering.
     * <p>
     * Deselects the <code>disableFilter</code> check box and enables the filters. Calls the {@link #checkEnablement()} method.
     *  
     */
    public void setFilteringEnabled()
    {
        disableFilter.setSelected(false);
        // The saved state is cleared too, so a later Cancel does not disable the filter again.
        oldDisableFilter = false;
        filterTabbedPane.setFilterEnabled(true);
        checkEnablement();
    }

    /**
     * Implements DocumentListener.changedUpdate() by calling a check enablement of the buttons.
     * 
     * @param e
     *            The DocumentEvent.
     */
    public void changedUpdate(DocumentEvent e)
    {
        checkEnablement();
    }

    /**
     * Implements DocumentListener.insertUpdate() by calling for an enablement check.
     * 
     * @param e
     *            The DocumentEvent.
     */
    public void insertUpdate(DocumentEvent e)
    {
        checkEnablement();
    }

    /**
     * Implements DocumentListener.removeUpdate() by calling a check enablement of the buttons.
     * 
     * @param e
     *            The DocumentEvent.
     */
    public void removeUpdate(DocumentEvent e)
    {
        checkEnablement();
    }

    /**
     * Identifies criteria that also apply to this filter, so that they are shown in the title and added to the
     * filter values.
     * 
     * @param whatStrings
     *            Description of the applicable criteria.
     * @param whatWhere
     *            The WHERE statements used for the filter.
     */
    public void setApplicables(String whatStrings, Vector whatWhere)
    {
        applicableText = whatStrings;
        applicableWhere = whatWhere;
    }

    /**
     * Gets the filter labels.
     * <p>
     * Takes the list returned by {@link
     * com.syrerio.dms.console.filters.FilterTabbedPane#getFilterLabels()} and, in the
     * event that the <code>applicableText</code> label is not <code>null</code>, adds it at the front of that list before
     * returning it.
     * 
     * @return An ArrayList of filter component labels.
     *  
     */
    public ArrayList getFilterLabels()
    {
        ArrayList ret = filterTabbedPane.getFilterLabels();
        // Only null is skipped here, so an empty applicableText still becomes the first label.
        // This differs from showDialog(), which also skips empty text.
        if (applicableText != null)
            ret.add(0, applicableText);
        return (ret);
    }

    /**
     * Checks component enablement and sets button enablement accordingly.
     * <p>
     * Checks the status of the <code>disableFilter</code> button:
     * <ul>
     * <li>If it is selected, the <code>criteriaSet</code> variable is set to <code>false</code>.</li>
     * <li>If it is not selected, the <code>criteriaSet</code> variable is set to the value of {@link
     * com.syrerio.dms.console.filters.FilterTabbedPane#isCriteriaSet()}.</li>
     * <li>The <code>validCriteria</code> variable is set to the value of {@link
     * com.syrerio.dms.console.filters.FilterTabbedPane#isCriteriaValid()}.</li>
     * <li>The reset button is enabled if <code>criteriaSet</code> is true.</li>
     * <li>The <code>disableFilter</code> check box is enabled if no criteria are set and the criteria are valid.</li>
     * <li>The howMany button is enabled if <code>validCriteria</code> is true.
     * </ul>
     * Finally, the method sets the <code>okButton</code> to enabled if <code>validCriteria</code> is true and the String
     * value of retrieved from the <code>numberField</code> has a length greater than 0. If this initial statement is not
     * true the <code>okButton</code> is disabled
     */
    private void checkEnablement()
    {
        boolean criteriaSet;

        // With filtering disabled, criteria count as unset, so Reset is off while the check box is
        // selected.
        if (disableFilter.isSelected())
        {
            criteriaSet = false;
        }
        else
        {
            criteriaSet = filterTabbedPane.isCriteriaSet();
        }
        boolean validCriteria = filterTabbedPane.isCriteriaValid();
        resetButton.setEnabled(criteriaSet);
        // The check box is usable only when no criteria are active and the tabs are valid. Once
        // checked, criteriaSet is false, so it stays enabled for unchecking.
        disableFilter.setEnabled(!criteriaSet && validCriteria);
        howManyButton.setEnabled(validCriteria);
        // Whitespace-only text counts as empty. "  " disables OK, and Enter then triggers Cancel.
        if (validCriteria && numberField.getText().trim().length() > 0)
        {
            okButton.setEnabled(true);
            getRootPane().setDefaultButton(okButton);
        }
        else
        {
            okButton.setEnabled(false);
            getRootPane().setDefaultButton(cancelButton);
        }
    }

    /**
     * getFilterComponents
     * 
     * @return An <code>ArrayList</code> of filter components.
     */
    protected abstract ArrayList getFilterComponents();

    /**
     * getObjectTypeName
     * 
     * @return A String naming the object type.
     */
    protected abstract String getObjectTypeName();

    // Re-checks the button enablement whenever a filter component changes.
    private class MyPropertyChangeListener implements PropertyChangeListener {
        /**
         * Any tab change can alter validity or whether criteria are set, so all buttons are
         * re-evaluated.
         */
        public void propertyChange(PropertyChangeEvent event)
        {
            checkEnablement();
        }
    }
}
