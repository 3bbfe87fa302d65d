package com.syrerio.dms.console.menus;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/***********************************************************
 * This action brokers a "normal" ConsoleAbstractAction, so that
 * we can dynamically determine whether or not an action
 * should be enabled prior to invoking it.  This is done so
 * that we can correctly determine hot key enablement, without
 * having to worry about tree selection enablement.
 */
public class CheckEnablementAction extends AbstractAction
{
	private static final String copyrightLong = 
"\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

	private ConsoleAbstractAction subAction;

/*****************************************************************************
* Construction
*******************************************************************************/

	/******************************************************************
	* Our constructor
	*******************************************************************
	* @param action The action to broker
	*/
	public CheckEnablementAction(ConsoleAbstractAction action)
	{
		subAction = action;
	}

/*****************************************************************************
* Functional Implementations
*******************************************************************************/

	/******************************************************************
	* Fired when the action must be invoked
	*******************************************************************
	* @param e The action Event
	*/
	public void actionPerformed(ActionEvent e)
	{
		// isEnabled recomputes enablement from the wrapped action, so a hot key fires only when
		// the current selection allows it, whatever the tree last showed.
		if (isEnabled())
		{
			subAction.actionPerformed(e);
		}
	}

	/******************************************************************
	* Is this action is enabled?
	*******************************************************************
	* @return true if action can be enabled
	*/
	public boolean isEnabled()
	{
		// Calling isEnabled has side effects: it updates the wrapped action's enabled state and
		// this action's own, and listeners on either are notified.
		subAction.setEnablement();
		setEnabled(subAction.isEnabled());
		return super.isEnabled();
	}
}
