package com.syrerio.dms.console.panels;

import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.ConsoleUtils;
import com.syrerio.dms.console.DMConnection;
import com.syrerio.dms.console.JobTypeTranslationUtils;

import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.table.DefaultTableModel;

/**
 * Each row is a device class name and a translated job type. listJobClassIDs holds that row's
 * JOB_CLASS_ID at the same index.
 */
public class DCJobTypeAvailTableModel extends DefaultTableModel
{
	private static final String copyrightLong = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";
	ArrayList listJobClassIDs;
	ArrayList myDCJobTypes;
	ArrayList selectedJCIDs = null;
	Object[][] dataArray;
	private String[] save_ColNames;

	public DCJobTypeAvailTableModel() throws ConsoleException {
			String[] columnNames = new String[2];
			columnNames[0] = ConsoleMessageBundleUtils.getString("headingDeviceClassName", "Device Class Name");
			columnNames[1] = ConsoleMessageBundleUtils.getString("headingJobType", "Job Type");
			save_ColNames = columnNames;
			setColumnIdentifiers(save_ColNames);
	}

	public String[] getColumns() {
			return save_ColNames;
	}
			
	/**
	 * The parameters shadow the fields. setDataVector replaces both the rows and the column
	 * identifiers.
	 */
	public void updateData(Object[][]dataArray,String[] save_ColNames) {	
			setDataVector(dataArray, save_ColNames);
			fireTableDataChanged();
	}
	
	/**
	 * Rebuilds listJobClassIDs and myDCJobTypes for swType. If the query throws, listJobClassIDs
	 * and myDCJobTypes stay empty and an empty dataArray is returned.
	 */
	public Object[][] getDCJobTypes(String swType) {
		try {
			listJobClassIDs = new ArrayList();
			myDCJobTypes = new ArrayList();
			dataArray = new Object[0][2];
				
				// quotes in the type are doubled so the value stays inside the SQL literal
				String safeSwType = (swType == null) ? null : swType.replace("'", "''");
				// A null swType becomes the text null inside the quotes.
				String whereString = "WHERE SW_TYPE='" + safeSwType + "'";
					myDCJobTypes = DMConnection.getDCJobTypeAvail(whereString);
					
					int size = myDCJobTypes.size();
					dataArray = new Object[size][2];
					
					for ( int i=0; i < size; i++ )
					{
			 			HashMap data = (HashMap)myDCJobTypes.get(i);
			 		
			 			dataArray[i][0] = data.get("DEVICE_CLASS_NAME");
						String untransJobType = (String)data.get("JOB_TYPE");
						String transJobType = JobTypeTranslationUtils.getTranslatedJobType(untransJobType);
						dataArray[i][1] = transJobType;
						listJobClassIDs.add((Long)data.get("JOB_CLASS_ID"));
					}
					
			}
			catch ( ConsoleException ce ){
					ConsoleUtils.showMessage(ConsoleMessageBundleUtils.getString("devClassJobTypeLoadError", "Unable to load the device class and job type."), ce);
			}		
			return dataArray;
	}
                            
    public void setSelectedJobClassIDs(ArrayList theSelectedJCIDs) {
		selectedJCIDs = theSelectedJCIDs;
	}
                            
    public ArrayList getSelectedJobClassIDs() {
		return selectedJCIDs;
	}
		
	/**
	 * The indices must be rows of the latest getDCJobTypes result, or get() throws.
	 */
	protected ArrayList getDCJobTypesAL(int[] indices) {
	    ArrayList dcJobTypesAL = new ArrayList();
	
	    for(int i=0; i<indices.length;i++) {
			dcJobTypesAL.add(listJobClassIDs.get(indices[i]));
		}
		return dcJobTypesAL;
	}
	/**
	 * Row indexes come out ascending because the table rows form the outer loop. The array holds
	 * only the matched rows. Example: 3 server IDs with
	 * 2 found in the table gives [r1, r2].
	 */
	protected int[] getDataForExistingSoftware(long theSWID){
			
			/*
			*  1) retrieve the JCIDs for the existing software
			*  2) save the JCIDs as the contents of the selectedJCIDs list
			*/
			ArrayList selectSWJCidList = new ArrayList();
			int[] existingSwDataRows = null;
			int index = 0;
			
			// SW_ID is numeric, so it is appended without quotes.
			String whereString = "WHERE SW_ID=" + theSWID;
			try {
				selectSWJCidList = DMConnection.getSWIDJobClassID(whereString);
			}
			catch ( ConsoleException ce ){
					ConsoleUtils.showMessage(ConsoleMessageBundleUtils.getString("devClassJobTypeLoadError", "Unable to load the device class and job type."), ce);
			}	
			
			// Loop through the current table data to compare 
			// against the selectSWJCidList JCIDs
			existingSwDataRows = new int[selectSWJCidList.size()];
			selectedJCIDs = new ArrayList();	
			
			for (int i=0; i < myDCJobTypes.size();i++) {
				HashMap tblDCJobTypesSwData = (HashMap)myDCJobTypes.get(i);
				for(int j=0; j <selectSWJCidList.size(); j++){
					HashMap selectSWJCidHM = (HashMap)selectSWJCidList.get(j);
					Long tblJCID = (Long)tblDCJobTypesSwData.get("JOB_CLASS_ID");
					Long selectJCID = (Long)selectSWJCidHM.get("JOB_CLASS_ID");
					if(tblJCID.longValue() == selectJCID.longValue()){
						existingSwDataRows[index] =i;
						selectedJCIDs.add(selectJCID);
						index++;
					}
				}
			}  		
			int[] matchedRows = new int[index];
			System.arraycopy(existingSwDataRows, 0, matchedRows, 0, index);
			existingSwDataRows = matchedRows;
			if(! selectedJCIDs.isEmpty() ){
				setSelectedJobClassIDs(selectedJCIDs);
			}
			return existingSwDataRows;
	}
	/**
	 * All cells are read-only; selection is the only input.
	 */
	public boolean isCellEditable(int row, int column) {
		return false;
	}
		
}
