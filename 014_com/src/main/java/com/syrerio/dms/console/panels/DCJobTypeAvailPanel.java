/*
 * Wizard page that shows the device class and job type combinations a software entry can be
 * offered to, and writes the chosen job class IDs into the shared SoftwareDataBean. createPage
 * must run first: it builds the KTable over a DCJobTypeAvailTableModel, installs Tab handling, the
 * selection listener and the header renderers, then fills rows for the chosen software type. New
 * software, whose bean SW ID is -1, gets every row selected. Existing software gets the rows
 * already linked to its ID reselected. Each selection change runs checkEnablement, which pushes
 * job class IDs to the bean and marks the page filled and modified.
 */
package com.syrerio.dms.console.panels;

import com.syrerio.dms.common.gui.SortedTableCellRenderer;
import com.syrerio.dms.common.swing.KTable;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.ConsoleUtils;
import com.syrerio.dms.console.DMConnection;
import com.syrerio.dms.console.propertysheets.SoftwareDataBean;
import com.syrerio.dms.console.propertysheets.WizardPanel;
import com.syrerio.dms.dmserver.SoftwareTypePackageParser;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

public class DCJobTypeAvailPanel extends WizardPanel implements ActionListener {
	public final static String copyright = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";
	private static final String copyrightLong = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

	private KTable table;
	private JPanel dcJTAvailTablePanel;
	private Component compToCenter;
	private Component afterTable;
	private DCJobTypeAvailTableModel dcJobTypeAvailTableModel = null;
	private Dimension minSize;
	private SoftwareDataBean myBean = null;
	private SoftwareTypePackageParser swPkgParser = null;
	private String selectedSwType = null;
	/**
	 * -1 marks software that has no ID yet; the value is refreshed from the bean in addDataToTable
	 * and createPage.
	 */
	private long swID = -1;
	Object[][] dataArray;
	/**
	 * Set by setSelectedRows before it changes the selection; in update mode checkEnablement
	 * clears it on the next event it handles and skips the comparison that time.
	 */
	private boolean rowsSetbyCode = false;
	String[] save_ColNames;

	public DCJobTypeAvailPanel(SoftwareDataBean data)  throws ConsoleException {
		super();
		myBean = data;
		setBean(myBean);
	}

	public void createPage(SoftwareTypePackageParser theSwPkgParser, String theSelectedSwType) {

		int verticalStrut = 30;
		swPkgParser = theSwPkgParser;
		myBean.setSwPkgParser(swPkgParser);
		selectedSwType = theSelectedSwType;

		// Must come before setupTabbing, the listener registration and the header loop, because
		// all three use the table created here.
		setupTable();

		setupTabbing();

		ListSelectionListener myListener = this.new MyListSelectionListener();
		addListSelectionListenerToTable(myListener);

		SortedTableCellRenderer headerRenderer = new SortedTableCellRenderer();
		Enumeration e = table.getColumnModel().getColumns();
		while (e.hasMoreElements()) {
			TableColumn column = (TableColumn)e.nextElement();
			column.setHeaderRenderer(headerRenderer);
		}

		dcJTAvailTablePanel = getTablePanel();
		dcJTAvailTablePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		dcJTAvailTablePanel.setBorder(new EmptyBorder(0, 10, 0, 0));
		// The table is added after the header that getTablePanel already placed, so in the
		// vertical BoxLayout the header sits above the rows.
		dcJTAvailTablePanel.add(table);
		table.validate();
		this.add(dcJTAvailTablePanel);

		// Rows are loaded after the listener is registered, so the selection made here already
		// reaches checkEnablement.
		addDataToTable(selectedSwType);
		swID = myBean.getSWID();
	}
	private void setupTable() {

		try {
			dcJobTypeAvailTableModel = new DCJobTypeAvailTableModel();
		}
		catch ( ConsoleException ce ) {}
		table = new KTable(dcJobTypeAvailTableModel);
		// Columns keep their own widths, and only whole rows can be selected.
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		table.setCellSelectionEnabled(false);
		table.setRowSelectionAllowed(true);
		table.setColumnSelectionAllowed(false);
		table.setEnabled(true);
		table.setAlignmentX(Component.LEFT_ALIGNMENT);
		table.getTableHeader().setAlignmentX(Component.LEFT_ALIGNMENT);

	}

	public DCJobTypeAvailTableModel getModel() {
		return dcJobTypeAvailTableModel;
	}

	/**
	 * Holds the label and the table header only; createPage adds the table itself.
	 */
	private JPanel getTablePanel() {
		JPanel tablePanel = new JPanel();

		tablePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		tablePanel.setLayout(new BoxLayout(tablePanel, BoxLayout.Y_AXIS));
		tablePanel.setBorder(new EmptyBorder(10, 10, 5, 10));

		JLabel label = new JLabel(ConsoleMessageBundleUtils.getString("addSoftwareDCJobTypeLabel", "Select the device class and job type combinations to which this software will be available"));
		tablePanel.add(Box.createVerticalStrut(10));
		tablePanel.add(label);
		tablePanel.add(Box.createVerticalStrut(10));
		tablePanel.add(table.getTableHeader());
		tablePanel.setVisible(true);
		return tablePanel;
	}

	private void setupTabbing() {
		ActionListener tabListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int row = table.getSelectedRow();
				// Tab advances the selection one row, and from the last row moves focus to the
				// component given to setAfterTableComponent. With 3 rows: row 1 goes to row 2, and
				// row 2 leaves the table. With no selection, row is -1 and row 0 gets selected.
				if (row >= table.getRowCount()-1) {
					afterTable.requestFocus();
				}
				else {
					table.setRowSelectionInterval(row+1, row+1);
				}
			}
		};

		// Bound only while the table has focus, replacing its own Tab handling.
		table.registerKeyboardAction(tabListener, KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0), JTable.WHEN_FOCUSED);
	}

	public void addDataToTable(String updSelectedSWType) {
		int[] selectedRows=null;
		int[] defaultRows=null;

		// getDCJobTypes also rebuilds the model's job class ID list, which getDCJobTypesAL and
		// getDataForExistingSoftware index by row, so it must run before them.
		Object[][] myDCJobType = ((DCJobTypeAvailTableModel)table.getModel()).getDCJobTypes(updSelectedSWType);
		String [] myColumns = ((DCJobTypeAvailTableModel)table.getModel()).getColumns();

		// set column names for table
		((DefaultTableModel)table.getModel()).setColumnIdentifiers(myColumns);

		if (myDCJobType!= null){
			// update the values
			((DCJobTypeAvailTableModel)table.getModel()).updateData(myDCJobType,myColumns);
			
			swID = myBean.getSWID();
				// For new software every row is preselected; 4 rows give [0,1,2,3], selected as
				// one interval. With 0 rows the empty array changes nothing.
				if (swID == -1) { // swID not set-up yet leave all JCIDs selected
					defaultRows = new int[table.getRowCount()];
						for(int t=0; t <= table.getRowCount()-1;t++){
							defaultRows[t]=t;
						}
					setSelectedRows(defaultRows);
					return;
				}
				else { // reselect the job types that are already selected for the swID 
					// The model returns matching row indexes in ascending order, which
					// setSelectedRows requires.
					selectedRows = ((DCJobTypeAvailTableModel)table.getModel()).getDataForExistingSoftware(swID);	
					setSelectedRows (selectedRows);
				}
		}
	}

	/**
	 * Selects the span from the first to the last index, then removes each gap between consecutive
	 * entries; input must be ascending. For [1,2,5,7]: select 1..7, skip 2 since it follows 1,
	 * remove 3..4 before 5, remove 6..6 before 7, leaving 1,2,5,7. An empty array leaves the
	 * selection and the flag unchanged.
	 */
	public void setSelectedRows(int[] theIntArray) {
		int[] selectIndexes = theIntArray;
		int lowIndex = 0;
		int highIndex = 0;
		int nextIndex=0;
		int prevIndex=0;
		int firstRemove=0;
		int lastRemove=0;
		
		if (selectIndexes.length >0) {
				// Raised before any selection call, so the listener already sees it on the first
				// resulting event.
				rowsSetbyCode=true;
				lowIndex= selectIndexes[0];
				highIndex= selectIndexes[selectIndexes.length-1];
				table.setRowSelectionInterval(lowIndex, highIndex);
				
				prevIndex = lowIndex;
				for(int w =1; w < selectIndexes.length;w++) {
					nextIndex= selectIndexes[w];
					if(nextIndex != prevIndex + 1) {
						table.removeRowSelectionInterval(prevIndex+1, nextIndex-1);
						prevIndex = nextIndex-1;
					}
					prevIndex=nextIndex;
				}
		}
	}
	
	/**
	 * The target of Tab pressed on the last row.
	 */
	protected void setAfterTableComponent(Component c) {
		afterTable = c;
	}

	protected int getSelectedRowCountOfTable() {
		return table.getSelectedRowCount();
	}

	protected void addListSelectionListenerToTable(ListSelectionListener l) {
		table.getSelectionModel().addListSelectionListener(l);
	}

	protected void clearSelectionOfTable() {
		table.clearSelection();
	}

	public void actionPerformed(ActionEvent ae) {
		
		checkEnablement();
	}
	/**
	 * Does nothing while no row is selected, so the bean keeps its previous job class IDs.
	 */
	private void checkEnablement() {
		if(table.getSelectedRowCount()>0) {
     	    /*  
			*  update the bean with the selected JCIDs
			*/  
			boolean found = false;
			ArrayList replaceJobClassIDs=null;
			ArrayList matchedJobClassIDs= null;
			ArrayList prevExistingSWJCIdList=null;
			ArrayList tmpPrevExistingJCIDs=null;
			ArrayList currentSelectJCIDs=null;
			ArrayList jobClassIDsFromRows=null;
			
			// New software: the bean receives the job class IDs of all selected rows, in
			// getSelectedRows order.
			if(swID ==-1) { // new software
				jobClassIDsFromRows = dcJobTypeAvailTableModel.getDCJobTypesAL(table.getSelectedRows());
				myBean.setJobClassIDsList(jobClassIDsFromRows);
				setRequiredFieldsFilled(true);
				setPageModified(true);
			}
			else { // updating software
				/*
				 * need to know which JCIDs were previously selected so they can be 
				 * removed from the replaceJobClassIDs list before saving to the DB
				 */
				if (rowsSetbyCode==true) rowsSetbyCode = false;
				else {
					// The model's own list object is taken here, not a copy, so the removals below
					// also change what the model holds.
					tmpPrevExistingJCIDs = dcJobTypeAvailTableModel.getSelectedJobClassIDs();
					String whereString = "WHERE SW_ID=" + swID;
					try {
							prevExistingSWJCIdList= DMConnection.getSWIDJobClassID(whereString);
					} catch (ConsoleException ce)
					{
					ConsoleUtils.showMessage(ConsoleMessageBundleUtils.getString("devClassJobTypeLoadError", "Unable to load the device class and job type."), ce, this);
					return;
					}

					/*
				 	 * Need to find out which JCIDs were selected prior to updating software
				 	 * so they can be removed from the replace list before saving to the DB
				 	 */
					currentSelectJCIDs = dcJobTypeAvailTableModel.getDCJobTypesAL(table.getSelectedRows());
					if(currentSelectJCIDs != null) {
						matchedJobClassIDs = new ArrayList();
						
						// ArrayList.equals compares elements in order; an unchanged selection
						// leaves replaceJobClassIDs null, and the bean is not updated.
						if(!currentSelectJCIDs.equals(tmpPrevExistingJCIDs)) {
							replaceJobClassIDs = new ArrayList();
							// Each selected ID is added whether or not it is already stored for
							// this SW_ID; matched ones are also removed from tmpPrevExistingJCIDs.
							// With stored {10,20} and selection {20,30}: 20 matches and is
							// removed, 30 is not found, and the result is [20,30].
							for (int j=0;j < currentSelectJCIDs.size(); j++) {
								for (int i=0; i < prevExistingSWJCIdList.size(); i++) {
									HashMap tmpSWJCIdHM =(HashMap)prevExistingSWJCIdList.get(i);
									Long tmpJobClassID = (Long)tmpSWJCIdHM.get("JOB_CLASS_ID");
									if(tmpJobClassID.equals(currentSelectJCIDs.get(j))) {
										tmpPrevExistingJCIDs.remove((Long)currentSelectJCIDs.get(j));
										replaceJobClassIDs.add(currentSelectJCIDs.get(j));
										found = true;
										break;
									}
									else found = false;
								}
								if (!found) replaceJobClassIDs.add(currentSelectJCIDs.get(j));
							}
						}
					}
				}
				// The bean is written only when there is a non-empty replacement list; the reset
				// to null keeps the next event from reusing it.
				if((replaceJobClassIDs != null) && !(replaceJobClassIDs.isEmpty()) ) {
					myBean.setJobClassIDsList(replaceJobClassIDs);
					setRequiredFieldsFilled(true);
					setPageModified(true);
					replaceJobClassIDs=null;
				}
			}
		}
	}
	/**
	 * Always returns the new-software heading, including when existing software is being updated.
	 */
	public String getPageTitle() {
				return  ConsoleMessageBundleUtils.getString("softwarePSHeadingNew", "New Software Properties");
	}
	public String getHelp() {
			return "InfoCenter/dm/dmc_swprop.html";
	}
	/**
	 * Left empty because checkEnablement writes the selection to the bean as it changes.
	 */
	protected void putPageIntoBean() throws ConsoleException {
	
	}
	protected void getPageFromBean() {
	}

	public void findErrorsInPage() {
	
	}

	private class MyListSelectionListener implements ListSelectionListener {
		public void valueChanged(ListSelectionEvent e) {
			checkEnablement();
		}
	}  

	public int[] getSelectedRows(){
			return table.getSelectedRows();
	}
	
}
