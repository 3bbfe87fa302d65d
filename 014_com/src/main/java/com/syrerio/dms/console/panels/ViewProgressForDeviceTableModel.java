package com.syrerio.dms.console.panels;

import com.syrerio.dms.console.ConsoleData;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.DMConnection;
import com.syrerio.dms.console.ProgressTranslationUtils;
import com.syrerio.dms.console.nodes.ChildJobNode;
import com.syrerio.dms.console.nodes.NodeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * This class is a table model for the data in the dialog for the progress
 * history for a device. The dialog for the table is defined here.
 */
public class ViewProgressForDeviceTableModel extends SecondaryTableModel {

    private static final String copyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

    /**
     * constructor for the table model which in turn sets the initial data for
     * the table
     * 
     * @param where is an ArrayList of conditions selecting which data should be
     *            displayed in the table (passed to the DM Connection)
     * @param maxItems is a maximum number of records to be returned
     * @throws ConsoleException
     */
    public ViewProgressForDeviceTableModel(ArrayList where, int maxItems) throws ConsoleException {
        // Set Column Headings
        columnNames = new String[] {
                ConsoleMessageBundleUtils.getString("headingJobID", "Job ID"), // job
                                                                               // ID
                ConsoleMessageBundleUtils.getString("headingJobProgress", "Progress"), // job
                                                                                       // progress
                ConsoleMessageBundleUtils.getString("headingDateLogged", "Date Logged"), // date
                ConsoleMessageBundleUtils.getString("headingDescription", "Description"), // job
                                                                                          // description
                ConsoleMessageBundleUtils.getString("headingDetails", "Details") // details
        };

        // Set columns based on attributes
        attributes = new String[] {
                "JOB_ID", // job id
                "JOB_COMP_STATUS", // progress
                "LAST_MODIFIED", // date
                "JOB_DESCRIPTION", // desc
                "PROGRESS_DESCRIPTION"
        };
        
        ArrayList attribs = null;
        // Always an empty list in this class; it is wrapped in an ArrayList so it can be modified.
        String[] attribStringList = { };
        
        // convert the string array to an array list for easier handling
        attribs = new ArrayList(Arrays.asList(attribStringList));

        // then initialize with inital set of data
        initializeData(attribs, where, maxItems);
    }

    /**
     * Method to initialize the data
     * 
     * @param attribs
     *            attributes to retrieve
     * @throws ConsoleException
     */
    private void initializeData(ArrayList attribs, ArrayList where, int maxItems) throws ConsoleException {
        // At most maxItems records are fetched; where is passed through unchanged.
        ArrayList dmChildJobs = getChildJobsData(attribs, where, maxItems);
        
        data = new ArrayList(dmChildJobs.size());

        for (int i = 0; i < dmChildJobs.size(); i++) {
            // Each element must be a HashMap.
            HashMap map = (HashMap) dmChildJobs.get(i);

            // call a static method in ProgressTranslationUtils and pass the map to get the detailed message
            map.put("PROGRESS_DESCRIPTION", ProgressTranslationUtils.getDetailsMsg(map)); 

            // for each child job found, create a new ConsoleData object from
            // the HashMap
            ConsoleData entry = new ConsoleData(map, "ConsoleChildJob");

            ChildJobNode childJobNode = (ChildJobNode) (NodeUtils.createNode(entry));
            data.add(childJobNode);
        }
    }

    /**
     * @see TableModel#getColumnClass(int columnIndex)
     */
    static Class dateClass;
    static Class stringClass;

    /**
     * Column 2 (LAST_MODIFIED) reports Date and every other column String. This must follow the
     * order of attributes.
     */
    public Class getColumnClass(int columnIndex) {
        // select correct date/time format
        if (columnIndex == 2) {
            // return dateClass
            return dateClass == null ? (dateClass = loadClass("java.util.Date")) : dateClass;
        }
        else {
            // return stringClass
            return stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass;
        }
    }

    /**
     * @see TableModel#getValueAt(int row,int column)
     */
    public Object getValueAt(int row, int column) {
        ChildJobNode child = (ChildJobNode) (data.get(row));
        // column indexes attributes, so valid values are 0 through 4.
        return child.getAttribute(attributes[column]);
    }

    /**
     * method that returns the child job information for the data model
     * 
     * @param row location in the table where the desired child job data is located
     * @return the child job information for the table model
     */
    public HashMap getNodeData(int row) {

        ChildJobNode child = (ChildJobNode) (data.get(row));
        return ((ConsoleData) child.getInfoObject()).getData();
    }

    /**
     * loads the class with the passed name, turning a missing class into an
     * error.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    /**
     * The constructor calls this public method through initializeData. A subclass override
     * therefore runs before the subclass's own fields are initialized.
     */
    public ArrayList getChildJobsData(ArrayList attribs, ArrayList where, int maxItems) {
        return DMConnection.getChildJobs(attribs, where, maxItems);
    }

}
