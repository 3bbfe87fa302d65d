package com.syrerio.dms.console.propertysheets;

import com.syrerio.dms.console.TranslatedValue;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the property sheet for the query view selected in the right panel, with an hourglass
 * cursor while it is built.
 */
class QueryViewOpenListener implements ActionListener
{
	private final QueryViewDialog.MyRightPanel rightPanel;


	QueryViewOpenListener(QueryViewDialog.MyRightPanel myRightPanel)
	{
		rightPanel = myRightPanel;
	}


	public void actionPerformed(ActionEvent e)
	{
		QueryViewPropertySheet qvPropertySheet = null;

		/* change cursor to hourglass */
		rightPanel.setCursor(new Cursor(Cursor.WAIT_CURSOR));

		// get selection and view properties.  store reference.
		TranslatedValue transVal = rightPanel.getSelectedQueryView();
		// QueryViewPropertySheet catches its own ConsoleException during construction, so none
		// reaches this method.
		qvPropertySheet = new QueryViewPropertySheet(transVal, rightPanel.outerDialog.myParent, rightPanel.outerDialog);
		qvPropertySheet.setVisible(true);
		qvPropertySheet.setModal(true);

		/* the work is done; change the cursor back to the default */
		rightPanel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

		return;
	}
}
