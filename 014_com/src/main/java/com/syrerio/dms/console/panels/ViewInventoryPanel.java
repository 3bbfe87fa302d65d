/*
 * Shows a dialog of inventory data for a set of devices in one device class, with one tab per
 * inventory display view, and lets the user start a job-submission wizard from it. The constructor
 * builds the buttons first, then a header label from the device names and class name, then asks
 * createTabPane to query DMConnection for the class's views and fill one InventoryTablePanel per
 * view with inventory for all given device IDs. If no views exist, construction ends with an
 * InventoryException. The map tabNameToView turns a tab's translated title back into its view
 * name, which the Submit Job listener uses through getTabName and getCurrentDataValues. Both the
 * window close box and the Close button dispose the dialog.
 */
package com.syrerio.dms.console.panels;

import com.syrerio.dms.common.gui.JMultiLineLabel;
import com.syrerio.dms.common.swing.KDialog;
import com.syrerio.dms.console.ButtonUtils;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.ConsoleUtils;
import com.syrerio.dms.console.DMConnection;
import com.syrerio.dms.console.TranslationUtils;
import com.syrerio.dms.console.Wizard;
import com.syrerio.dms.console.propertysheets.JobAttributesPage;
import com.syrerio.dms.console.propertysheets.JobDataBean;
import com.syrerio.dms.console.propertysheets.JobTargetDevicesPage;
import com.syrerio.dms.console.propertysheets.SubmitJobSummaryPanel;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;

/**
 * This Panel displays a Notebook of Inventory Panels.
 */
public class ViewInventoryPanel extends KDialog {
    // copyright constant
    public static final String copyright = "\n\n(C) Copyright Sample Software Ltd 2000, 2002\n\n";

    /* The following constant is for customer viewing  */
    private static final String copyrightLong = "\n\n(C) Copyright Sample Software Ltd 2000, 2002\n\n";
    /**
     * Created in getButtonPanel; the constructor borrows its font for the header label and
     * setVisible gives it focus, so getButtonPanel must run before either of those.
     */
    private JButton closeButton;
    private JButton submitJobButton;
    /**
     * Passed unchanged to every InventoryTablePanel that createTabPane builds.
     */
    private Dimension minSize;
    /**
     * Parent frame used to centre the dialog when it is shown; when null, no centring is done.
     */
    private Frame compToCenter;
    /**
     * One InventoryTablePanel per tab, added in the same sorted order as the tabs; rebuilt on each
     * createTabPane call.
     */
    private ArrayList allPanels;
    private JTabbedPane tabbedPane;
    /**
     * Maps each translated tab title to the view name it came from; created only when at least one
     * view exists.
     */
    private HashMap tabNameToView;

    /**
     * deviceIDs and deviceNames are expected to line up index by index, and dcID selects both the
     * views and the translations used for tab titles.
     */
    public ViewInventoryPanel(Dimension theMinSize, Frame parent, ArrayList deviceIDs, ArrayList deviceNames, String dcName, Long dcID)
                       throws InventoryException, ConsoleException {
        super(parent);
        compToCenter = parent;
        minSize = theMinSize;
        setTitle(ConsoleMessageBundleUtils.getString(
                "viewInvDevTitle", "Inventory")); //$NON-NLS-1$;
        addWindowListener(new NotebookWindowListener());
        // Closing through the window decoration is left to NotebookWindowListener, whose
        // windowClosing disposes the dialog.
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        
        // Layout the Panel
        tabbedPane = new JTabbedPane();
                                                            
        // Built before the label because the label copies closeButton's font further down.
        JComponent buttonPanel = getButtonPanel(deviceIDs, deviceNames, dcID, dcName, tabbedPane);
        Iterator e = deviceNames.iterator();
        String dlabel = "";
        // With the default patterns, names a, b, c produce "Device name = a", then "Device name =
        // a,b", then "Device name = a,b,c"; an empty list leaves dlabel empty.
        if (e.hasNext()) {
          Object value1 = e.next();
          dlabel = ConsoleMessageBundleUtils.getString("filterLabelFirstValue","{0} = {1}", ConsoleMessageBundleUtils.getString("deviceNameLabel", "Device name"), value1);
          while (e.hasNext()) {
            Object orValue = e.next();
            dlabel = ConsoleMessageBundleUtils.getString("filterLabelCommaValues", "{0},{1}",dlabel,orValue);
          }      

        }
    // Adds a second line, for example "Device class = Printers", under the device-name line.
    JMultiLineLabel label = new JMultiLineLabel(ConsoleMessageBundleUtils.getString(
        "viewInventoryLabel", "{0}\n{1} = {2}",dlabel, ConsoleMessageBundleUtils.getString("deviceClassLabel","Device class"), dcName), 1, 0);
        label.setAlignmentX(Component.LEFT_ALIGNMENT);
        // Allows up to 1000 pixels of width but caps the height at twice the label's preferred
        // height.
        label.setMaximumSize(new Dimension(1000, label.getPreferredSize().height * 2));
        label.setFont(closeButton.getFont());
        label.setBorder(new EmptyBorder(10, 10, 5, 10));

        // The tabs are filled here; the label and button panel are already built, but they are
        // only added to the content pane when at least one view exists.
        boolean viewsExist = createTabPane(tabbedPane, deviceIDs, deviceNames, dcID);

        if (viewsExist) {
            JPanel panel = new JPanel();
            panel.setLayout(new BorderLayout());
            panel.setBorder(new EmptyBorder(10, 10, 5, 10));
            panel.add(tabbedPane);
            getContentPane().setLayout(new BorderLayout());
            getContentPane().add(label, BorderLayout.NORTH);
            getContentPane().add(panel, BorderLayout.CENTER);
            getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        } else { // throw an InventoryException
            // Thrown when the device class defines no inventory views, so callers never receive a
            // dialog with an empty tab pane.
            throw new InventoryException(ConsoleMessageBundleUtils.getString("inventoryNotDefined", "Inventory is not defined for this device."));
        }
    }

    private JComponent
               getButtonPanel(ArrayList deviceIDs, 
                              ArrayList deviceNames, 
                              Long dcID, 
                              String dcName, 
                              JTabbedPane tabbedPane) {
        ArrayList list = new ArrayList();

        submitJobButton = new JButton(ConsoleMessageBundleUtils.getString("submitJobButton", "Submit Job")); //$NON-NLS-1$
        submitJobButton.setMnemonic(ConsoleMessageBundleUtils.getChar("submitJobButtonMnemonic", "J")); //$NON-NLS-1$;
        // The listener keeps the same lists and tab pane given to the constructor, so it sees the
        // device set fixed at construction time.
        submitJobButton.addActionListener(new SubmitJobButtonActionListener(deviceIDs, deviceNames, dcID, dcName, tabbedPane));
        list.add(submitJobButton);

        closeButton = new JButton(ConsoleMessageBundleUtils.getString("closeButton", "Close")); //$NON-NLS-1$
        closeButton.setMnemonic(ConsoleMessageBundleUtils.getChar("closeButtonMnemonic", "C")); //$NON-NLS-1$
        closeButton.addActionListener(new CloseButtonActionListener());
        list.add(closeButton);
        return ButtonUtils.getHorizontalButtonPanel(list);
    }

    /**
     * Showing packs the dialog, then forces a fixed 725 by 477 size, overriding the packed size.
     */
    public void setVisible(boolean show) {
        if (show) {
            pack();
            setSize(725, 477);
            if (compToCenter != null) {
                setLocationRelativeTo(compToCenter); //center on parent View of property notebook
            }
        }
        super.setVisible(show);
        // Runs on both show and hide, after the superclass call.
        closeButton.requestFocus();
    }

    // Creates one tab per inventory view; returns false if no views are defined
    private boolean createTabPane(JTabbedPane tabbedPane, ArrayList deviceIDs, ArrayList deviceNames,
                                      Long dc_id) throws ConsoleException {
        // Tabs sit down the left side, giving room for many view names.
        tabbedPane.setTabPlacement(JTabbedPane.LEFT);
        int tabCounter = 0;

        // Keyed by view name; each value is the ArrayList describing that view, handed to its
        // InventoryTablePanel.
        HashMap invHashMap = DMConnection.getDisplayViewData(dc_id);
        Hashtable invTemplate = new Hashtable();
        invTemplate.putAll(invHashMap);

        allPanels = new ArrayList();
        // There is inventory for this device
        if (invHashMap.size() > 0) {
            Object[] viewNames = invHashMap.keySet().toArray();
            // Sorting the untranslated names fixes the tab order regardless of the map's own
            // iteration order.
            Arrays.sort(viewNames);
            tabNameToView = new HashMap();
            for (int i = 0; i < viewNames.length; i++) {
                String viewName = (String)viewNames[i];
                // When no translation exists, the view name itself becomes the tab title.
                String tabName = TranslationUtils.getPluginTranslatedValue(viewName, viewName, dc_id.longValue());

                ArrayList viewArray = (ArrayList) invHashMap.get(viewName);
                InventoryTablePanel apanel = new InventoryTablePanel(viewArray, minSize, this, deviceIDs, deviceNames, dc_id);
                tabbedPane.add(tabName, apanel);
                // Keyed by title rather than index so getTabName can recover the view name from
                // the selected tab.
                tabNameToView.put(tabName, viewNames[i]);
                allPanels.add(apanel);
                
                // One inventory request per view, covering all device IDs at once; only the entry
                // for this view name is read back.
                HashMap views = DMConnection.getInventory(deviceIDs, viewName);
                ArrayList viewData = (ArrayList) views.get(viewName);
                
                apanel.setTableData(viewData);
 
            }
            // There is inventory defined
            return true;
        } else {
            // There is no inventory defined
            return false;
        }
    }

    /**
     * Only windowClosing acts; it pairs with DO_NOTHING_ON_CLOSE set in the constructor.
     */
    private class NotebookWindowListener implements WindowListener {
        public void windowOpened(WindowEvent e) {
        }
        
        public void windowClosing(WindowEvent e) {
            dispose();
        }
        public void windowClosed(WindowEvent e) {
        }
        public void windowIconified(WindowEvent e) {
        }
        public void windowDeiconified(WindowEvent e) {
        }
        public void windowActivated(WindowEvent e) {
        }
        public void windowDeactivated(WindowEvent e) {
        }
    }

    private class CloseButtonActionListener implements ActionListener {
        public CloseButtonActionListener() {
        }

        public void actionPerformed(ActionEvent e) {
            dispose();
        }
    }
    
    /**
     * Holds the device lists, device class and tab pane captured when the button panel was built.
     */
    private class SubmitJobButtonActionListener implements ActionListener {
        private ArrayList ids;
        private ArrayList names;
        private String dcName;
        private Long dcID;
        private JTabbedPane tabbedPane;
        
        public SubmitJobButtonActionListener(ArrayList deviceIDs, ArrayList deviceNames, Long myDCID, String myDCName, JTabbedPane myTabbedPane) {
            ids = deviceIDs;
            names = deviceNames;
            dcID = myDCID;
            dcName = myDCName;
            tabbedPane = myTabbedPane;
        }
        
        public void actionPerformed(ActionEvent e) {
            // Zero devices only logs and returns; more than one shows a message and returns; so
            // the wizard opens only for exactly one device.
            int numDevices = ids.size();
            if (numDevices < 1) {
                DMRASTraceLogger.debug(this, "actionPerformed", DMRASConstants.COMP_CONSOLE, "There are no device IDs in the Inventory panel");
                return;
            }
            
            if (numDevices > 1) {
                ConsoleUtils.showMessage(ConsoleMessageBundleUtils.getString(
                    "vipOnlyOneDevice",
                    "Jobs submitted while viewing inventory data may only be submitted to a single device."),
                    tabbedPane);
                return;
            }
            
            ArrayList targetDeviceIDs;
            ArrayList targetDeviceNames;
            
            if (numDevices == 1) {
                targetDeviceIDs = ids;
                targetDeviceNames = names;
            } else {
                InventoryTablePanel panel = (InventoryTablePanel)tabbedPane.getSelectedComponent();
                int numSelected = panel.getSelectedRowCountOfTable();
                if (numSelected < 1) {
                    targetDeviceIDs = ids;
                    targetDeviceNames = names;
                } else {
                    ArrayList temp = panel.getSelectedDevices();
                    targetDeviceIDs = (ArrayList)temp.get(0);
                    targetDeviceNames = (ArrayList)temp.get(1);
                }
            }
            
            Frame center = JOptionPane.getFrameForComponent(ViewInventoryPanel.this);
            Wizard wizard = null;
            ArrayList list = new ArrayList();
            
            JobDataBean jdb = null;
            // The job bean starts with the device class, the target devices, -1L and null for its
            // remaining values; if creation fails, the error is logged and no wizard opens.
            try {
                jdb = JobDataBean.createNew(
                              dcName,
                              dcID,
                              targetDeviceNames,
                              targetDeviceIDs,
                              -1L,
                              null,
                              null,
                              null,
                              null);
            } catch (ConsoleException ce) {
                DMRASTraceLogger.debug(this, "actionPerformed", DMRASConstants.COMP_CONSOLE, "Console Exception in View Inventory Panel:");
                ce.printStackTrace();
                return;
            }
            if (jdb != null) {
                
                if (targetDeviceIDs.size() == 1) {
                    try {
                        // Asks which job types suit the selected tab's view; a null or empty
                        // answer, or a ConsoleException, shows the same message and stops before
                        // the wizard.
                        ArrayList types = DMConnection.getDisplayViewJobTypes(dcID, getTabName());
                        DMConnection.getDisplayViewsForJobTypes(dcID, null);     
                        if ((types == null) || (types.size() == 0)) {
                            ConsoleUtils.showMessage(
                                ConsoleMessageBundleUtils.getString("noJobTypesForView",
                                "There are no Job Types that are appropriate for the selected inventory view."),
                                tabbedPane);
                            return;
                        }
                    } catch (ConsoleException coe) {
                        ConsoleUtils.showMessage(
                            ConsoleMessageBundleUtils.getString("noJobTypesForView",
                            "There are no Job Types that are appropriate for the selected inventory view."),
                            coe,
                            tabbedPane);
                        return;
                    }

                    // Records the view name and the selected rows' values so the job can be
                    // configured from the inventory the user picked.
                    jdb.setDisplayViewName(getTabName());
                    ArrayList parmSets = getCurrentDataValues();
                    jdb.setConfigParmValues(parmSets);
                }
                                    
                // The wizard pages run in this order: target devices, job attributes, then the
                // summary.
                list.add(new JobTargetDevicesPage(jdb));
            }
            list.add(new JobAttributesPage(null));
            list.add(new SubmitJobSummaryPanel());

            String wizardTitle = ConsoleMessageBundleUtils.getString("submitJobWizardTitle", "Submit Job");
            // The wizard is owned by the frame that holds this dialog, found through
            // JOptionPane.getFrameForComponent.
            wizard = new Wizard(list, center, wizardTitle);
            wizard.pack();
            wizard.setVisible(true);
        } //actionPerformed
    } //SubmitJobButtonActionListener
    
    /**
     * Returns the untranslated view name for the selected tab by looking up its title in
     * tabNameToView.
     */
    private String getTabName() {
        String tabname = tabbedPane.getTitleAt(tabbedPane.getSelectedIndex());
        return (String)tabNameToView.get(tabname);
    }

    /**
     * Builds one HashMap per selected row of the selected tab: VIEW_NAME plus column name to
     * value. For selected rows 2 and 5, columns A and B, and row 2 values x and null, the first
     * map is VIEW_NAME and A=x, with B left out. No selection gives an empty list.
     */
    private ArrayList getCurrentDataValues() {
        ArrayList parmGroups = new ArrayList();
        
        InventoryTablePanel panel = (InventoryTablePanel)tabbedPane.getSelectedComponent();
        InventoryTableModel model = panel.getModel();
        Object[] cols = model.getColumnNames();
        int[] rows = panel.getSelectedRows();
        for (int k = 0; k < rows.length; k++) {
            HashMap parms = new HashMap();

            String tabname = tabbedPane.getTitleAt(tabbedPane.getSelectedIndex());
            parms.put("VIEW_NAME", tabNameToView.get(tabname));
            
            // The values from getUntranslatedRow are indexed in step with cols, so entry j pairs
            // with column j.
            Object[] inv_values = model.getUntranslatedRow(rows[k]);
            for (int j = 0; j < cols.length; j++){
                // Null column names and null values are skipped, so a map holds only keys with
                // values.
                if (cols[j] == null) {
                    continue;
                }
                if (inv_values[j] == null) {
                    continue;
                }
                parms.put(cols[j], inv_values[j]);
            }
            parmGroups.add(parms);
        }
        
        return parmGroups;
    } 
    
}
