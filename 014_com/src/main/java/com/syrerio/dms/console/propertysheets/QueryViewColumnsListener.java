/*
 * Opens a columns dialog for the TranslatedValue that the query-view dialog's right panel reports
 * as selected. It sets a wait cursor on the panel, then builds, sizes and shows the dialog over
 * the outer dialog. A ConsoleException is reported through a localized message, and the default
 * cursor is then restored.
 */
package com.syrerio.dms.console.propertysheets;

import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.ConsoleUtils;
import com.syrerio.dms.console.TranslatedValue;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class QueryViewColumnsListener implements ActionListener
{
    private final QueryViewDialog.MyQueryViewRightPanel rightPanel;


    QueryViewColumnsListener(QueryViewDialog.MyQueryViewRightPanel myRightPanel)
    {
	rightPanel = myRightPanel;
    }


    public void actionPerformed(ActionEvent e)
    {
	/* change cursor to hourglass */
	rightPanel.setCursor(new Cursor(Cursor.WAIT_CURSOR));

	// get selection and show its columns
	TranslatedValue transVal = rightPanel.getSelectedQueryView();
	try {
	    QueryViewColumnsDialog dialog = new QueryViewColumnsDialog(transVal,rightPanel.outerDialog.myParent);
	    dialog.pack();
	    dialog.setLocationRelativeTo(rightPanel.outerDialog);
	    dialog.setVisible(true);
	} catch (ConsoleException ex) {
	    ConsoleUtils.showMessage(
		ConsoleMessageBundleUtils.getString("errorViewingColumns", "DYM0150E: An error occur while loading the column information."), ex);
	}

	/* the work is done; change the cursor back to the default */
	rightPanel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

	return;
    }
}
