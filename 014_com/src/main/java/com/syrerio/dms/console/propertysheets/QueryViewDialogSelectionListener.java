/*
 * Reacts to each selection change in the list by rechecking the right panel's button states first
 * and then the outer dialog's OK button state.
 */
package com.syrerio.dms.console.propertysheets;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class QueryViewDialogSelectionListener implements ListSelectionListener
{
	private final QueryViewDialog.MyRightPanel rightPanel;


	QueryViewDialogSelectionListener(QueryViewDialog.MyRightPanel myRightPanel)
	{
		rightPanel = myRightPanel;
	}


	public void valueChanged(ListSelectionEvent e)
	{
		rightPanel.checkButtonEnablement();
		rightPanel.outerDialog.checkOKButtonEnablement();
	}
}
