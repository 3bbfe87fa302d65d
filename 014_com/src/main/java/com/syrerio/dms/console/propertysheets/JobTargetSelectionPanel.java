/*
 * Wizard page where the user picks the targets of a job: a required device class, an optional
 * saved query, an optional owner group and which enrolment status of device to include. The
 * constructor builds the widgets, then copies any values already held in the shared JobDataBean
 * back into them. checkEnablement turns widgets on or off from load failures, values fixed by the
 * bean and the current selections. getQueryNames fills queryHash, which putPageIntoBean later uses
 * to turn the chosen query name into its criteria when validatePage writes the page into the bean.
 * nextUpdate hands the same bean to the job attributes page at wizard index 1.
 */
package com.syrerio.dms.console.propertysheets;

import com.syrerio.dms.api.AbstractQuery;
import com.syrerio.dms.common.SortedArrayList;
import com.syrerio.dms.common.gui.CollatorComparer;
import com.syrerio.dms.common.swing.KComboBox;
import com.syrerio.dms.common.swing.KDialog;
import com.syrerio.dms.common.swing.KStatusLabelledComponent;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.ConsoleUtils;
import com.syrerio.dms.console.DMConnection;
import com.syrerio.dms.console.DeviceClassField;
import com.syrerio.dms.console.filters.LimitDevicesInGroupPanel;
import com.syrerio.dms.console.nodes.NodeUtils;
import com.syrerio.dms.console.panels.SecondaryPanel;
import com.syrerio.dms.console.panels.SecondaryTableModel;
import com.syrerio.dms.console.panels.ViewDevicesForGroupTableModel;
import com.syrerio.dms.dmapi.DMAPIConstants;
import com.syrerio.dms.sm.SubscriptionManager;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;

public class JobTargetSelectionPanel extends WizardPanel 
    implements ItemListener, ActionListener
{    
    public static final String copyright = "\n\n" +
            "(C) Copyright IBM Corp 2000, 2002\n\n";
    private static final String copyrightLong = "\n\n" +
            "(C) Copyright IBM Corp 2000, 2002\n\n";
    
    // display strings
    private final String NO_QUERY = 
        ConsoleMessageBundleUtils.getString("jtspNone", "<none>");
    /**
     * Uses the same message key and default as NO_QUERY, so both "none" entries show the same
     * text; the combos hold it at index 0 and every check compares against it with equals.
     */
    private final String NO_GROUP = 
        ConsoleMessageBundleUtils.getString("jtspNone", "<none>");
    
    // Layout-related
    private final int verticalStrut = 10;
    private final int horizontalStrut = 15;
    /**
     * Maximum width given to the combos and buttons, so BoxLayout can stretch them sideways while
     * their height stays at the preferred height.
     */
    private final int fieldMax = 1000;
    private Color titleColor = new Color(96, 96, 128);
    
    // Device class Stuff
    private KStatusLabelledComponent dc1Component;
    
    // Query stuff
    private KStatusLabelledComponent queryComponent;
    
    // Group stuff
    private KStatusLabelledComponent groupComponent;
    
    
    /**
     * Lists device classes; its selection is the one required value on this page.
     */
    private DeviceClassField dc1Field;
    private KComboBox queryField;
    /**
     * Created here so it exists before setupGroupStuff gives it a model; getPageFromBean and
     * checkEnablement call getSelectedItem on it.
     */
    private KComboBox groupField = new KComboBox();
    
    // status stuff
    private JRadioButton enrollingOnly;
    private JRadioButton alreadyEnrolledOnly;
    private JRadioButton enrollingAndAlreadyEnrolled;
    
    private JButton propertiesButton;
    private JButton newQueryButton;
    private JButton viewDevicesButton = new JButton();
    
    /**
     * Checked in putPageIntoBean: when non-null, the job type is set to "SW_DIST".
     */
    private Long swID   = null;
    private String swClassName = null;
    
    // other
    private String newQueryValue = null;
    /**
     * Set when the query list cannot be loaded; checkEnablement then keeps the query combo
     * disabled.
     */
    private boolean queryLoadFailed = false;
    private boolean groupsLoadFailed = false;
    /**
     * Makes nextUpdate build the attributes page once and only reload it on later calls.
     */
    private boolean haveCreatedJobAttributes = false;
    private boolean validDeviceError = false;
    
    /**
     * Shared job state; may be null, in which case putPageIntoBean creates one with
     * JobDataBean.createNew.
     */
    private JobDataBean bean = null;
    
    /**
     * Maps each query name to the full query HashMap from the last getQueryNames call, so
     * putPageIntoBean can get QUERY_CRITERIA and VIEWABLE_CRITERIA for the selected name.
     */
    private Hashtable queryHash = new Hashtable();
    /**
     * Status written to the bean; putPageIntoBean replaces it from whichever radio button is
     * selected.
     */
    private int connectionStatus = DMAPIConstants.EXISTING_AND_NEW_DEVICES;
    
    /**
     * True when the bean already carries a device class ID other than -1; checkEnablement then
     * locks the device class combo so the given class cannot be changed.
     */
    private boolean dcPreFilled = false;
    /**
     * True when the bean already carries a query; this locks the query combo and the New Query
     * button.
     */
    private boolean queryPreFilled = false;

    //---------------------------------------------------------------------------
    public JobTargetSelectionPanel(JobDataBean bean)
    //---------------------------------------------------------------------------
    {
        this.bean = bean;
        
        // createPage must run first: getPageFromBean selects items in combos that createPage
        // builds, and setFocus comes last.
        createPage();
        getPageFromBean();
        setFocus();
    }
    
    
    //---------------------------------------------------------------------------
    // WizardPanel interface
    //---------------------------------------------------------------------------
    
    public String getPageTitle()
    {
        return ConsoleMessageBundleUtils.getString("jtspTitle",
                                                   "Target Devices");
    }
    
    public String getHelp()
    {
        return "InfoCenter/dm/dmc_targdev.html";
    }
    
    //---------------------------------------------------------------------------
    // Page layout:
        //
        // Title: "Select options for targets"
    
        // (1st item) DEVICE CLASSES
        // {.. label .. combo }
        //
        // (2nd item) QUERIES
        // {... label .. combo ..}
        //
        // (3rd item) GROUP
        // same as above
    
        // (4th item) STATUS RADIO BUTTONS
    //---------------------------------------------------------------------------
    private void createPage()
    //---------------------------------------------------------------------------
    {
        // The whole page is a single vertical box added at the end of this method, and the
        // left-aligned FlowLayout keeps it at the top left.
        setLayout(new FlowLayout(FlowLayout.LEFT));        
        
        // First part - Device Goodness
        setupDeviceClassStuff();
        
        // Second part - Query
        setupQueryStuff();
        
        // Third part - Group Stuff
        setupGroupStuff();
        
        // Fourth part - Radio buttons
        setupRadioButtons();
        
        JPanel allBox = new JPanel();
        
        allBox.setLayout(new BoxLayout(allBox,BoxLayout.Y_AXIS));
        allBox.setBorder(new EmptyBorder(10,10,5,10));
        allBox.setAlignmentX(Component.LEFT_ALIGNMENT);
        
        // Part 0:
        JLabel thingyTitle = setupTitle(
            ConsoleMessageBundleUtils.getString("SelectOptions",
                "Select options for targets"));
        allBox.add(thingyTitle);
        
        // The line image acts as a separator under the section title.
        allBox.add(new JLabel(ConsoleUtils.getIcon(ConsoleUtils.LINE_IMAGE)));
        allBox.add(Box.createVerticalStrut(verticalStrut));
        
        // Part 1:        
        allBox.add(dc1Component);
        
        // Spacer
        allBox.add(Box.createVerticalStrut(verticalStrut));
        allBox.add(queryComponent);
            
        // Spacer
        allBox.add(Box.createVerticalStrut(verticalStrut));
        allBox.add(groupComponent);
        
        
        // Spacer
        allBox.add(Box.createVerticalStrut(verticalStrut));
        allBox.add(Box.createGlue());
        
        // Fourth Part - Radio Buttons/Particulars
        
        JLabel particularTitle = setupTitle(
            ConsoleMessageBundleUtils.getString("SelectStatus",
                "Select status of target devices"));
        
        allBox.add(Box.createVerticalStrut(verticalStrut));
        allBox.add(particularTitle);
        
        allBox.add(new JLabel(ConsoleUtils.getIcon(ConsoleUtils.LINE_IMAGE)));
        allBox.add(Box.createVerticalStrut(verticalStrut));
        // The returned panel holds the three status buttons, grouped so only one can be selected
        // and starting on "both"; the radio button fields refer to them, and putPageIntoBean reads
        // them.
        allBox.add(setupRadioButtons());
        allBox.add(Box.createGlue());
              
        add(allBox);
        
        // Runs after every widget exists, because it reads all three combos; the group combo
        // always has a selected item, since its model holds at least NO_GROUP.
        checkEnablement();
    
    }  
    
    //---------------------------------------------------------------------------
    // First, create the label and deviceclass combo for first group stuff
    //---------------------------------------------------------------------------
    private void setupDeviceClassStuff()
    //---------------------------------------------------------------------------
    {
        String dc1Label = 
            ConsoleMessageBundleUtils.getString("jtspDCLabel",
                                                "Device class");
        dc1Field = new DeviceClassField();
        
        ArrayList results = null;
        // With no bean or no software ID (-1), every device class is loaded; for a software job
        // only the classes named in that software's job data are offered.
        if (bean == null || bean.getSoftwareID() == -1) {
            dc1Field.loadData();
        }
        else {
            ArrayList dcNames = new ArrayList();            
            // Get the ArrayList of software stuff.
            try {
                // The rows are also stored in the bean, so later pages can use the software job
                // data without fetching it again.
                results = DMConnection.getDataForSoftwareJob(bean.getSoftwareID());
                bean.setSoftwareJobData(results);
            }
            catch (Exception e) {
                // On failure results stays null, so the loop is skipped and loadData gets an empty
                // name list.
                System.out.println("We got an error.");
                ConsoleUtils.showMessage(ConsoleMessageBundleUtils.getString
                ("jtspSoftwareDataError",
                "Could not load the device classes for the software job."),e,this);
            }
            // Now filter it to produce a list of Device Class names that have been seen.
            if (results != null) {
                // Removes duplicate class names while keeping first-seen order; for example, rows
                // naming A, B, A give the list [A, B].
                for (int k = 0; k < results.size(); k++) {
                    HashMap hash = (HashMap) results.get(k);
                    String name = (String) hash.get("DEVICE_CLASS_NAME");
                    if (!dcNames.contains(name))
                        dcNames.add(name);
                }
            }
            // And now pass that to the loadData method instead of the hard coded one.
            dc1Field.loadData(dcNames);
        }
                
        // Keeps the preferred height but lets the width grow to fieldMax in the vertical box.
        dc1Field.setMaximumSize(new Dimension(fieldMax, 
                                         dc1Field.getPreferredSize().height));
        
        dc1Component = new KStatusLabelledComponent(dc1Label, dc1Field);
        dc1Component.setRequired(true);
        
        // Only records the fact here; checkEnablement does the disabling, and getPageFromBean
        // selects the class by name.
        if (bean != null && bean.getTargetDeviceClassID() != -1)
            dcPreFilled = true;
    }
    
    
    
    //---------------------------------------------------------------------------
    private void setupQueryStuff()
    //---------------------------------------------------------------------------
    {
        String queryLabel = 
            ConsoleMessageBundleUtils.getString("jtspQuery",
                                                "Query");
        // getQueryNames also fills queryHash as a side effect, so the combo entries and the map
        // agree.
        queryField = new KComboBox (getQueryNames());
        queryField.setMaximumSize(new Dimension(fieldMax, 
                                    queryField.getPreferredSize().height));
        // Any new selection reruns the full checkEnablement, so the Properties button follows the
        // selected query.
        queryField.addItemListener (new ItemListener()
        {
            public void itemStateChanged (ItemEvent evt)
            {
                if (evt.getStateChange() == ItemEvent.SELECTED)
                    checkEnablement();
            }
        });
    
        propertiesButton = new JButton(
            ConsoleMessageBundleUtils.getString("jtspPropertiesButton",
                                                "Properties"));
        propertiesButton.setMnemonic(
            ConsoleMessageBundleUtils.getChar("jtspPropertiesButtonMnemonic",
                                                        "P"));    
        propertiesButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                
                // The sheet is modal, so setVisible below blocks until it closes; the cursor is
                // put back and focus returned to the wizard afterwards.
                wizard.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                
                QueryPropertySheet qPropertySheet = new 
                    // the query name
                QueryPropertySheet((String)queryField.getSelectedItem(),
                                       JOptionPane.getFrameForComponent(JobTargetSelectionPanel. this),                                       
                                       JobTargetSelectionPanel. this);

                qPropertySheet.setModal(true);
                qPropertySheet.setVisible(true);
                wizard.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                wizard.requestFocus();
                
            }
        });
        
        // Sized with the query combo's height so the combo and both buttons line up in one row.
        propertiesButton.setMaximumSize(new Dimension(fieldMax, 
                                             queryField.getPreferredSize().height));
        
        newQueryButton =
            new JButton(ConsoleMessageBundleUtils.getString("jtspNewQueryButton",
                                                          "New Query"));
        newQueryButton.setMnemonic(
            ConsoleMessageBundleUtils.getChar("jtspNewQueryButtonMnemonic", "Q"));
        
        // Unlike the Properties button, this opens the sheet with no query name and reloads the
        // combo afterwards.
        ActionListener ql = new JobTargetSelectionPanel.MyNewQueryListener();
        newQueryButton.addActionListener(ql);
        
        newQueryButton.setMaximumSize(new Dimension(fieldMax, 
                                             queryField.getPreferredSize().height));
        
        // Create an alignment box
        JPanel queryPanel = new JPanel();
        
        queryPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        queryPanel.setLayout(new BoxLayout(queryPanel, BoxLayout.X_AXIS));
        queryPanel.add(queryField);
        queryPanel.add(Box.createHorizontalStrut(5));
        queryPanel.add(propertiesButton);
        queryPanel.add(Box.createHorizontalStrut(5));
        queryPanel.add(newQueryButton);
        
        // Not required: the default selection NO_QUERY turns into a null query name in
        // putPageIntoBean.
        queryComponent = new KStatusLabelledComponent(queryLabel, queryPanel);
        queryComponent.setRequired(false);
        
        // A bean that already has query criteria fixes the query; getPageFromBean selects its
        // name.
        if (bean != null && bean.getAbstractQuery() != null)
            queryPreFilled = true;
    
    }
    
    //---------------------------------------------------------------------------
    // Third part - Group Stuff
    //---------------------------------------------------------------------------
    private void setupGroupStuff()
    //---------------------------------------------------------------------------
    {
        String groupLabel = 
           ConsoleMessageBundleUtils.getString("jtspGroup",
                                                "Owner group");
        
        Object[] groupNames = getGroupNames();
        // getGroupNames returns null when loading fails, so the combo then offers only NO_GROUP;
        // otherwise NO_GROUP is already its first entry.
        groupField.setModel( new DefaultComboBoxModel (groupNames != null ? groupNames : new Object[] {NO_GROUP}));
        // Uses the query combo's preferred height so the group row lines up with the query row
        // above.
        groupField.setMaximumSize(new Dimension(fieldMax, 
                                    queryField.getPreferredSize().height));
        // This panel's itemStateChanged keeps View Devices in step with the group selection.
        groupField.addItemListener(this);
      
        viewDevicesButton = new JButton(
                ConsoleMessageBundleUtils.getString("jtspViewDevices", 
                        "View Devices..."));
        viewDevicesButton.setMnemonic(
                ConsoleMessageBundleUtils.getChar("jtspViewDevicesMnemonic", 
                        "D"));
        viewDevicesButton.addActionListener(this);
        // Starts disabled; checkEnablement enables it once a real group is selected.
        viewDevicesButton.setEnabled(false);
      
        // Create an alignment box
        JPanel groupPanel = new JPanel();
        groupPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        groupPanel.setLayout(new BoxLayout(groupPanel, BoxLayout.X_AXIS));
        groupPanel.add(groupField);
        groupPanel.add(Box.createHorizontalStrut(5));
        groupPanel.add(viewDevicesButton);
    
        groupComponent = new KStatusLabelledComponent(groupLabel, groupPanel);
        groupComponent.setRequired(false);
    }
    
    /**
     * Builds a left-aligned section heading drawn in titleColor.
     */
    private JLabel setupTitle(String title)
    {
        JLabel thirdLabel = new JLabel(title);
        thirdLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
        thirdLabel.setForeground(titleColor);
        
        return thirdLabel;
    }
        
    //---------------------------------------------------------------------------
    //    
    // RADIO BUTTON STUFF
    private JPanel setupRadioButtons()
    //---------------------------------------------------------------------------
    {
        enrollingOnly =  new JRadioButton(
                ConsoleMessageBundleUtils.getString("EnrollingOnly", 
                        "Enrolling"));
        
        alreadyEnrolledOnly = new JRadioButton(
                ConsoleMessageBundleUtils.getString("AlreadyEnrolledOnly", 
                "Currently enrolled"));
        
        enrollingAndAlreadyEnrolled = new JRadioButton(
                ConsoleMessageBundleUtils.getString("EnrollingAndAlreadyEnrolled", 
                "Both enrolling and currently enrolled"));
        
        // Grouping makes the three choices exclusive, so putPageIntoBean sees at most one
        // selected.
        ButtonGroup statusButtons = new ButtonGroup();
        
        statusButtons.add(enrollingOnly);
        statusButtons.add(alreadyEnrolledOnly);
        statusButtons.add(enrollingAndAlreadyEnrolled);
        
        JPanel thirdSection = new JPanel();
        
        thirdSection.setLayout(new BoxLayout(thirdSection,BoxLayout.Y_AXIS));
        // The left inset indents the buttons under their section title.
        thirdSection.setBorder(new EmptyBorder(0,10,0,0));
        thirdSection.add(enrollingOnly);
        
        thirdSection.add(Box.createVerticalStrut(verticalStrut));
        thirdSection.add(alreadyEnrolledOnly);
        
        thirdSection.add(Box.createVerticalStrut(verticalStrut));
        thirdSection.add(enrollingAndAlreadyEnrolled);
        
        // This default matches the initial connectionStatus of EXISTING_AND_NEW_DEVICES.
        enrollingAndAlreadyEnrolled.setSelected(true);
        
        // Callers must add the returned panel themselves; this method only builds it.
        return thirdSection;
    }        
    
    //---------------------------------------------------------------------------    
    // Listens for focus changes
    //---------------------------------------------------------------------------
    private class MyFocusListener implements FocusListener
    //---------------------------------------------------------------------------
    {
        public void focusGained(FocusEvent evt)
        {
        }
        
        public void focusLost(FocusEvent evt)
        {
            updateDefaultButton();
        }
    }
    
    
    /**
     * The first call builds the attributes page at index 1 with this panel's bean; each later call
     * only reloads it, so it is not built twice.
     */
    public void nextUpdate()
    {
        if (!haveCreatedJobAttributes) {
            ((JobAttributesPage) wizard.getPanel(1)).createPage(bean);
            haveCreatedJobAttributes = true;
        }
        else
            ((JobAttributesPage) wizard.getPanel(1)).loadPage();
    }
    
    //---------------------------------------------------------------------------    
    // New Query button listener
    //---------------------------------------------------------------------------
    private class MyNewQueryListener implements ActionListener
    //---------------------------------------------------------------------------
    {
        public void actionPerformed(ActionEvent e)
        {
            wizard.setCursor(new Cursor(Cursor.WAIT_CURSOR));

            // Built without a query name, so the sheet starts empty and makes a new query; this
            // panel is passed as its owner.
            QueryPropertySheet ps = null;

            ps = new QueryPropertySheet(JOptionPane.getFrameForComponent(JobTargetSelectionPanel. this),
                                                                    JobTargetSelectionPanel. this);            
            // Modal, so setVisible blocks until the sheet closes and newQueryValue is read only
            // after that.
            ps.setModal(true);            
            ps.pack();
            ps.setVisible(true);

            wizard.requestFocus();
            
            // make sure something was added
            if (newQueryValue != null)
            {                
                // A fresh model re-reads every query, which also puts the new query's map into
                // queryHash before it is selected.
                queryField.setModel(new DefaultComboBoxModel (getQueryNames()));                
                queryField.setSelectedItem(newQueryValue);
                // Cleared so that a later sheet closed without a new query does not select this
                // name again.
                newQueryValue = null;            
                // The new selection may be a real query, so the Properties button has to be
                // re-checked.
                checkEnablement();
            }
            wizard.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
    }
    
    //---------------------------------------------------------------------------
    public void setQuerySelected (String newQuery)
    //---------------------------------------------------------------------------
    {        
        // Only records the name; MyNewQueryListener selects it after the sheet closes.
        newQueryValue = newQuery;                
    }
    
    //---------------------------------------------------------------------------
    private void updateDefaultButton()
    //---------------------------------------------------------------------------
    {
    }
    
    //---------------------------------------------------------------------------        
    private Object [] getQueryNames()
    //---------------------------------------------------------------------------
    {
        ArrayList queryNames = new ArrayList();
        Object[] sorted = null;        
        try
        {
            // Each entry is a HashMap keyed by column name; QUERY_NAME is both the combo text and
            // the queryHash key.
            ArrayList theQueries = NodeUtils.getQueries().getQueryList();

            for (int i = 0; i < theQueries.size(); i++) 
            {
                HashMap aQuery = (HashMap)theQueries.get(i);                              
                String name = (String) aQuery.get("QUERY_NAME");
                queryNames.add(name);                        
                // queryHash is never cleared, so maps from earlier loads stay; with a duplicate
                // name the combo lists every copy but the map keeps only the last one.
                queryHash.put(aQuery.get("QUERY_NAME"),aQuery);
            }

            // Sorted with CollatorComparer, so ordering follows the locale's collation rules; for
            // example, "Zeta", "Alpha" become ["Alpha", "Zeta"] before NO_QUERY is put at index 0.
            ArrayList sortedAL = SortedArrayList.sortArrayList (queryNames,
                                    0, 
                                    new CollatorComparer());

            // Index 0 is the default selection, so a page with no chosen query stays at "none".
            sortedAL.add(0, NO_QUERY);
            sorted = sortedAL.toArray();
            
        }

        catch (ConsoleException e)
        {
            // On failure only the "none" entry is returned and the flag disables the query
            // combo in checkEnablement.
            queryLoadFailed = true;
            // On failure only the "none" entry is offered, and checkEnablement disables the combo
            // because of the flag set above.
            sorted = new Object[] {NO_QUERY};

        }
        
        return sorted;
    }
 
    //---------------------------------------------------------------------------        
    private Object [] getGroupNames()
    //---------------------------------------------------------------------------
    {
        Object[] sorted = null;
        ArrayList groupList = null;

        try
        {
            // Group names come straight from DMConnection and are collator-sorted like the
            // queries; an empty list yields just [NO_GROUP].
            groupList = DMConnection.getGroups();

            // sort this list alphabetically
            ArrayList sortedAL = SortedArrayList.sortArrayList (groupList, 
                                     0, 
                                     new CollatorComparer());

            sortedAL.add(0, NO_GROUP);
            sorted = sortedAL.toArray();
        }

        catch (ConsoleException e)
        {
            // sorted stays null on failure; setupGroupStuff replaces null with an array holding
            // only NO_GROUP.
            groupsLoadFailed = true;
        }

        if ((groupList != null) && groupList.isEmpty())
        {	
            // this is OK
        }
        
        return sorted;
    }
    
    //---------------------------------------------------------------------------    
    private void setFocus()
    //---------------------------------------------------------------------------
    {
    }  
    
    //---------------------------------------------------------------------------    
    public void validatePage() throws ConsoleException
    //---------------------------------------------------------------------------
    {        
        // Page checks come down to copying the current selections into the bean; a
        // ConsoleException thrown while doing so reaches the caller.
        putPageIntoBean();
    }
    
    //---------------------------------------------------------------------------    
    // Dump page stuff into the DataBean
    //---------------------------------------------------------------------------
    protected void putPageIntoBean() throws ConsoleException
    //---------------------------------------------------------------------------
    {
        String queryViewableCriteria = null;
        AbstractQuery abstractQuery = null;
        
        // The name and the ID both come from the device class combo's current selection and are
        // stored together.
        String dcName = (String)dc1Field.getSelectedItem();
        long dcID     = dc1Field.getIDOfSelectedItem();
                
        String queryName = (String) queryField.getSelectedItem();
        
        // "none" becomes a null name with null criteria; any other name is looked up in queryHash,
        // which getQueryNames filled for every listed name.
        if (queryName != null && queryName.equals(NO_QUERY)) {
            queryName = null;
        }
        else {
            HashMap aQuery = (HashMap)queryHash.get(queryName);
            abstractQuery = (AbstractQuery)aQuery.get("QUERY_CRITERIA");                
            queryViewableCriteria = (String)aQuery.get("VIEWABLE_CRITERIA");    
        }

        String group = (String) groupField.getSelectedItem();
        
        // The "none" group is stored as null, which getPageFromBean turns back into NO_GROUP.
        if ((group != null) && (group.equals(NO_GROUP)))
            group = null;
        
        // With no bean yet, a new one is created with no explicit devices and software ID -1.
        if (bean == null) {
            ArrayList devNames = null;
            ArrayList devIDs   = null;
            long softwareID = -1;
            bean = JobDataBean.createNew(dcName, dcID, devNames, devIDs, softwareID,
                                         queryName, abstractQuery, queryViewableCriteria, group);
        }
        else {        
            bean.setTargetDeviceClass(dcName);
            bean.setTargetDeviceClassID(dcID);
            // The target is given by class, query and group, so any explicit device list left in
            // the bean is cleared.
            bean.setTargetDevices(null, null);
            bean.setQueryName(queryName);
            bean.setAbstractQuery(abstractQuery);
            bean.setQueryViewableCriteria(queryViewableCriteria);
            bean.setGroupName(group);
        }
        
        if (swID != null)
            bean.setJobType("SW_DIST");
        
        // 1 = enrolling, 0 = already enrolled, 2 = both
        if (enrollingOnly.isSelected())
            connectionStatus = DMAPIConstants.NEW_DEVICES_ONLY;
        // Each button maps to one constant: enrolling gives NEW_DEVICES_ONLY, currently enrolled
        // gives EXISTING_DEVICES_ONLY, both gives EXISTING_AND_NEW_DEVICES; with none selected the
        // previous value is kept.
        if (alreadyEnrolledOnly.isSelected())
            connectionStatus = DMAPIConstants.EXISTING_DEVICES_ONLY;
        if (enrollingAndAlreadyEnrolled.isSelected())
            connectionStatus = DMAPIConstants.EXISTING_AND_NEW_DEVICES;
        
        bean.setConnectionStatus(connectionStatus);
    }
    
    //---------------------------------------------------------------------------    
    // Fill the page from the data bean
    //---------------------------------------------------------------------------
    protected void getPageFromBean() 
    //---------------------------------------------------------------------------
    {
        // The query is selected from the bean when there is one. The device class is selected
        // from the bean when the ID is -1 or above.
        if (bean != null) {
            // A device class ID of 0 or more selects the bean's class name; -1 leaves the combo's
            // default.
            long dcID          = bean.getTargetDeviceClassID();
            AbstractQuery myAbstractQuery = bean.getAbstractQuery();
            
            // The query name is selected only when the bean also holds its criteria; this is the
            // same condition that set queryPreFilled.
            if (myAbstractQuery != null)
                queryField.setSelectedItem(bean.getQueryName());
            if (dcID > -1)
                dc1Field.setSelectedItem(bean.getTargetDeviceClass()); 

            String group = bean.getGroupName();                      
            // A null or "none" group selects NO_GROUP, which fires itemStateChanged and disables
            // View Devices.
            if ((group != null) && !group.equals(NO_GROUP)) {
                groupField.setSelectedItem(group);
            }
            else
                groupField.setSelectedItem(NO_GROUP);
        }
    }
    
    
    //--------------------------------------------------------------------------
    // We really don't do anything here
    //--------------------------------------------------------------------------
    public void findErrorsInPage() {
    }
    
    //---------------------------------------------------------------------------    
    private void checkEnablement()
    //---------------------------------------------------------------------------
    {  
        // device class
        boolean deviceClassEnabled = !dc1Field.loadFailed() && !dcPreFilled;        
        // A failed load or a class fixed by the bean disables the combo; for example, a bean with
        // class ID 3 leaves it showing that class but locked.
        dc1Field.setEnabled(deviceClassEnabled);
        
        // queries
        boolean queryFieldEnabled = !queryLoadFailed && !queryPreFilled;
        queryField.setEnabled(queryFieldEnabled);
        
        // Properties stays available for a query fixed by the bean, so its query can still be
        // viewed while the combo is locked.
        boolean propertiesButtonEnabled = queryField.getSelectedItem() != null
            && !(queryField.getSelectedItem().equals(NO_QUERY));
        propertiesButton.setEnabled(propertiesButtonEnabled);        
        
        // Group
        boolean viewDevicesButtonEnabled = !(groupField.getSelectedItem().equals(NO_GROUP));
        // No null check is needed: the group combo model always has at least NO_GROUP, and the
        // first item is selected by default.
        viewDevicesButton.setEnabled(viewDevicesButtonEnabled);
       
        // new button        
        boolean newQueryButtonEnabled = !queryPreFilled;
        newQueryButton.setEnabled(newQueryButtonEnabled);
          
        // Only the device class is required; query and group may stay "none".
        boolean requiredFieldsFilled = !dc1Field.loadFailed() && dc1Field.getSelectedItem() != null;
                
        setRequiredFieldsFilled(requiredFieldsFilled);
    }
    
    /**
     * Only viewDevicesButton registers this panel as its ActionListener; other sources are
     * ignored.
     */
    public void actionPerformed(ActionEvent e)
    {
        if (e.getSource() == viewDevicesButton)
            viewDevicesButtonClicked();
    }
    
    //---------------------------------------------------------------------------       
    private void viewDevicesButtonClicked()
    //---------------------------------------------------------------------------
    {    
       
        //Give user wait cursor
        wizard.setCursor (new Cursor (Cursor.WAIT_CURSOR));
        
        Frame center = JOptionPane.getFrameForComponent(this);
        
        String groupName = (String)groupField.getSelectedItem();
        
        ArrayList userList = new ArrayList();
        
        try {  
        // When this call throws, userList stays the empty list made above, so after the error
        // message the user also sees the no-users message.
        userList = SubscriptionManager.getSubscriptionManager().listUsersInGroup((String)groupField.getSelectedItem());
        }
        catch (Exception e) {
            ConsoleUtils.showMessage(ConsoleMessageBundleUtils.getString
            ("noDevicesForGroup", 
            "Could not display the View Devices for Group window."),e,this);
        }         
        
        // The devices window opens only for a group with at least one user.
        if(userList.size() > 0)  
        {            
            // The limit dialog asks how many items to show; its getValue tells whether the user
            // pressed OK.
            LimitDevicesInGroupPanel ldrig = new 
                LimitDevicesInGroupPanel(center, groupName, center);  
                    
            ldrig.pack();
            ldrig.setVisible(true);

            if(ldrig.getValue() == JOptionPane.OK_OPTION) 
            {
                String title = ConsoleMessageBundleUtils.getString
                ("viewDevicesGroupGenericTitle", 
                 "View Devices");

                String label = ConsoleMessageBundleUtils.getString
                 ("viewDevicesInGroupLabel",
                 "This table contains all devices in the selected group {0}.", groupName);
            
                try 
                {
                    // The table model reads the group's devices, capped at the maximum number the
                    // limit dialog returned.
                    SecondaryTableModel model = new ViewDevicesForGroupTableModel(groupName, ldrig.getMaxItems());            
                    // The window is sized from this panel's current size and is modal, so the code
                    // below runs after it closes.
                    KDialog sp = new SecondaryPanel (title,label,model, getSize(), center, true, center);
                    sp.setModal(true);
                    sp.pack();
                    sp.setVisible(true);
                }
                catch (ConsoleException ex)
                {
                    ConsoleUtils.showMessage(ConsoleMessageBundleUtils.getString("noDevicesForQuery", 
                    "Could not display the View Devices for Query window."),ex,this);
                }            
                                             
            }
        }
        else 
        { 
            // Reached both for a group with no users and after a failed user lookup.
            ConsoleUtils.showMessage(ConsoleMessageBundleUtils.getString("noUserForGroup", 
                        "No Users are defined for Group."),this);    
        }    
        
        // return cursor
        wizard.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
    
    /**
     * Reacts only to SELECTED events, because changing a selection also fires a DESELECTED event
     * for the old item.
     */
    public void itemStateChanged(ItemEvent evt) 
    {
        if ( evt.getStateChange() != ItemEvent.SELECTED )
            return;

        if (evt.getSource() == queryField)
        {
            
            // Enabled first, then disabled again if the new item is "none"; this gives the same
            // result as checkEnablement for the query combo.
            propertiesButton.setEnabled(true);

            if (queryField.getSelectedItem().equals(NO_QUERY) )
                propertiesButton.setEnabled(false);
           
        }
        else if (evt.getSource() == groupField)
        {
            // Same pattern for groups: View Devices is on for any real group and off for NO_GROUP.
            viewDevicesButton.setEnabled(true);

            if (groupField.getSelectedItem().equals(NO_GROUP) )
                viewDevicesButton.setEnabled(false);
           
        }
    }
}
