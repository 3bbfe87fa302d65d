package com.syrerio.dms.console.propertysheets;

import com.syrerio.dms.common.swing.KTable;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.dmapi.DMAPIConstants;
import com.syrerio.pfdk.uil.util.UilStatusContainer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableModel;

/**
 * Read-only view of the bean's target devices. The data is copied once in the constructor, so
 * later changes to the bean do not show here.
 */
public class JobTargetDevicesTablePanel extends JPanel {

    public static final String copyright = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

    /**
     * Constructor for the JobTargetDevicesTablePanel object
     * 
     * @param bean
     *            the job data holding the target devices to show.
     */
    public JobTargetDevicesTablePanel(JobDataBean bean) {
        super();
        final int vstrut = 10;

        // headings for the table - these are the column headings too
        // note: this must be manually kept in sync with the data in the columns
        Object[] columnNames = { ConsoleMessageBundleUtils.getString("headingDeviceName", "Device Name"),
                ConsoleMessageBundleUtils.getString("headingDeviceClassName", "Device Class Name")
        };

        // Build up the data arguments
        // Get a handle on all the data we want to show.
        ArrayList names = bean.getTargetDeviceNames();
        // A single device class applies to every listed device.
        String deviceClass = bean.getTargetDeviceClass();
        int size = names.size();

        // Create the data argument: one row per device with its name and device class.
        Object[][] dataArray = new Object[size][2];
        // For example, names [a, b] with class C give the rows {a, C} and {b, C}, one per name in
        // list order.
        for (int i = 0; i < size; i++) {
            Object name = names.get(i);
            dataArray[i][0] = name;
            dataArray[i][1] = deviceClass;
        }

        // With an empty list the label reads "Number of target devices: 0" and no table follows.
        String numDevices = Integer.toString(size);
        JLabel numDevicesLabel = new JLabel(ConsoleMessageBundleUtils.getString("jtdpNumDevices",
                "Number of target devices: {0}", numDevices));
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        setAlignmentX(Component.LEFT_ALIGNMENT);
        this.add(numDevicesLabel);
        this.add(Box.createVerticalStrut(vstrut));
        this.add(Box.createGlue());

        // The header is added on its own because the table is not inside a scroll pane, where a
        // JTable normally shows its header.
        if (size > 0) {
            KTable myTable = new KTable(new MyTableModel(dataArray, columnNames));
            myTable.setCellSelectionEnabled(false);
            myTable.setRowSelectionAllowed(false);
            myTable.setColumnSelectionAllowed(false);
            // Disabled with all selection off, so the table only displays data.
            myTable.setEnabled(false);
            myTable.setAlignmentX(Component.LEFT_ALIGNMENT);
            myTable.getTableHeader().setAlignmentX(LEFT_ALIGNMENT);
            this.add(myTable.getTableHeader());
            this.add(myTable);
            this.add(Box.createVerticalStrut(vstrut));
            this.add(Box.createGlue());

        }

        // The enrolment notice appears only for a new job whose connection status is NEW_DEVICES_ONLY when this
        // panel is built.
        if ((bean.isExisting() == false) && (bean.getConnectionStatus() == DMAPIConstants.NEW_DEVICES_ONLY)) {
            String statusText = ConsoleMessageBundleUtils.getString("EnrollmentJob",
                    "This job will be submitted to enrolling devices.");
            JLabel statusLabel = new JLabel(statusText);
            UilStatusContainer statusField = new UilStatusContainer();
            statusField.setAlignmentX(LEFT_ALIGNMENT);
            statusField.setLayout(new BorderLayout());
            statusField.add(statusLabel, BorderLayout.WEST);

            this.add(statusField);
            this.add(Box.createVerticalStrut(vstrut));
            this.add(Box.createGlue());

        }

    } // constructor

    /**
     * Model of the table. Overridden so we define which cells are edittable.
     */
    private static class MyTableModel extends DefaultTableModel {
        public MyTableModel(Object[][] data, Object[] columnNames) {
            super(data, columnNames);
        }

        /**
         * Every cell is read-only, whatever the table's enabled state.
         */
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    } // inner class MyTableModel

} // class
