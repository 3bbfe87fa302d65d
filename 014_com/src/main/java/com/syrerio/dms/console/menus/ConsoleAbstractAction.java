package com.syrerio.dms.console.menus;

import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.ConsoleUtils;
import com.syrerio.dms.console.nodes.Node;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.KeyStroke;
import javax.swing.tree.TreePath;

/********************************************************
 * Abstract action class that extends the Java AbstractAction. 
 * Provide default none-abstract implements for enablement and
 * an accelerator.  Also translate
 * the menu or button label if needed.  
 *
 */
public abstract class ConsoleAbstractAction extends AbstractAction
{

	private static final String copyrightLong = 
"\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

	/** keyboard Mniemonic */
	private int mnemonic;
	/** action identifier */
	private String id;
	/** action context */
	private ActionContext context;
	/** button or menu for this action -- might be null if there isn't one */
	private AbstractButton buttonOrMenu;
	/** keyboard accelerator */
	private KeyStroke accelerator = null;

/*****************************************************************************
* Construction
*******************************************************************************/

	/******************************************************************
	* Constructor
	*******************************************************************
	* @param name - The name of the action
	* @param icon - The icon for the action
	* @param actionContext - context for the action
	*/
	public ConsoleAbstractAction(String name, Icon icon,
		ActionContext actionContext)
	{
		// Label handling runs during construction, before any subclass constructor body.
		// buttonOrMenu is still null at that point, so only the mnemonic field is recorded.
		super(name, icon);
		context = actionContext;
		setLabelAndMnemonic();
	}

/*******************************************************************************
* Accessors
*******************************************************************************/

	/************************************************
	 * Returns the keyboard mnemonic for this action
	 *
	 * @return - the keyboard mnemonic for this action
	 */
	public int getMnemonic()
	{
		return mnemonic;
	}

	/****************************************************************
	 * sets the button or menu associated with this action
	 *
	 * @param <code>AbstractButton</code>
	 */
	public void setButtonOrMenu(AbstractButton a)
	{
		buttonOrMenu = a;
	}

	/******************************************************************
	 * Sets the action label and mnemonic for this action.  This removes 
	 * the mnemonic characters as appropriate and provides for the 
	 * language specific characters to be used for the mnemonic.
	 */
	protected void setLabelAndMnemonic()
	{
		// For example, "Cancel J~ob" becomes the label "Cancel Job" with mnemonic value 111, the
		// code of 'o'.
		String label = 
			ConsoleMenu.getMenuLabel((String)getValue(Action.NAME));
		int value = ConsoleMenu.NO_VALUE;
		
		// Context-menu actions never get a mnemonic, so the field keeps its earlier value, which
		// is 0 if nothing set it before.
		if (!context.isContextMenu()){
			value = 
				ConsoleMenu.getMnemonicValue((String)getValue(Action.NAME)); 
		}                                                                 
		putValue(Action.NAME, label);                       
		
		if (!context.isContextMenu()){
			mnemonic = value;
			// NO_VALUE means the label had no tilde, or the tilde was its last character.
			if (buttonOrMenu != null && value != ConsoleMenu.NO_VALUE)
			{
				buttonOrMenu.setMnemonic(value);
			}
		}
	}

	/**
	 * If the character is missing from the label, "(c)" replaces a "{0}" placeholder or is
	 * appended. Otherwise only "{0}" is removed. In a context menu the label is never extended,
	 * and the mnemonic is left unchanged.
	 */
	public void setMnemonic(int value)
	{
		
		String label =
			ConsoleMenu.getMenuLabel((String)getValue(Action.NAME), String.valueOf ((char)value), !context.isContextMenu());
		
		putValue(Action.NAME, label);
		if (!context.isContextMenu()){
			mnemonic = value;
			if (buttonOrMenu != null)
			{
				buttonOrMenu.setMnemonic(value);
			}
		}
	}

	/************************************************************
	* Gets keyboard accelerator for this action.
	*************************************************************
	* @return KeyStroke
	*/
	public KeyStroke getAccelerator()
	{
		return accelerator;
	}

	/****************************************************************
	* Sets the keyboard accelerator for this action.
	*************************************************************
	* @param KeyStroke
	*/
	public void setAccelerator(KeyStroke k)
	{
		accelerator = k;
	}

	/************************************************************
	* Gets the action id for this action.
	*************************************************************
	* @return action id
	*/
	public String getActionId()
	{
		return id;
	}

	/****************************************************************
	* Sets the action id for this action.
	*************************************************************
	* @param action id
	*/
	public void setActionId(String value)
	{
		id = value;
	}

	/************************************************************
	 * Gets context for this action.
	 *
	 * @return - context for this action.
	 */
	public ActionContext getContext()
	{
		return context;
	}

/*****************************************************************************
* Implementation Methods
*******************************************************************************/

	/************************************************************
	 * Determine enablement.  Default implementation is to always be
	 * enabled.  Sub classes should override as needed.
	 *
	 * @return - true if action is enabled
	 */
	public boolean determineEnablement()
	{
		return true;
	}

	/************************************************************
	 * Set enabled status of this action.
	 */
	public final void setEnablement()
	{
		// Final so that every caller goes through determineEnablement; subclasses override that
		// method instead.
		setEnabled(determineEnablement());
	}

	/************************************************************
	 * Flag to indicate if the hourglass (cursor) should be 
	 * displayed when the action is performed.  Default is true.
	 *
	 * @return boolean flag
	 */
	public boolean useHourGlass()
	{
		return true;
	}


	/***********************************************************
	 * Perform the action ...
	 *
	 * @param e - action event
	 */
	public void actionPerformed(ActionEvent e)
	{
		final ActionEvent event = e;

		// callDoAction catches every Exception, so the default cursor is restored after any
		// failure of doAction.
		if (useHourGlass()) {
			getContext().getHourglassComponent().setCursor(new Cursor(Cursor.WAIT_CURSOR));
			callDoAction(event);
			getContext().getHourglassComponent().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		} 
		else {
			callDoAction(event);
		}
	}

	/***********************************************************
	 * Invoke the do action, catching the exception.
	 *
	 * @param e - action event
	 */
	private void callDoAction(ActionEvent e) {
		try
		{
			doAction(e);
			// The explorer is repainted only when doAction completes without an exception.
			getContext().getExplorer().repaint();
		}
		catch (ConsoleException ev)
		{
			ConsoleUtils.showMessage(ConsoleUtils.getLocalizedMessageText(ev), ev,
				getContext().getComponentForCentering());
		}
		catch (Exception ev)
		{
			// Exceptions other than ConsoleException are shown with an "Unexpected error" prefix
			// before their localized text.
			ConsoleUtils.showMessage(ConsoleMessageBundleUtils.getString("unexpectedError", "Unexpected error:")+"\n"+ConsoleUtils.getLocalizedMessageText(ev), ev,
				getContext().getComponentForCentering());
		}
	}

	/***********************************************************
	 * Perform the action for real.
	 *
	 * @param e - action event
	 */
	protected void doAction(ActionEvent e)
		throws ConsoleException
	{
		// Subclasses that don't override this end up showing this message through callDoAction.
		throw new ConsoleException(
			"Not implemented yet!");
	}

	/**********************************************************
	* Gets the first selected node
	**********************************************************
	* @return first selected Node
	*/
	protected Node getFirstSelected()
	{
		TreePath[] paths = getContext().getSelected();
		return ActionEnablementLookup.getFirstNode(paths);
	}
}
