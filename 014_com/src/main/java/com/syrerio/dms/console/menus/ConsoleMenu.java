package com.syrerio.dms.console.menus;

import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.pfdk.uil.plaf.UilTivoliLookAndFeel;

import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.UIManager;
import javax.swing.event.MenuKeyEvent;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.metal.MetalLookAndFeel;

/************************************************************************
 *
 * The <i>ConsoleMenu</i> is the container for the menu bar.
 *
 */
public class ConsoleMenu extends JMenu implements PopupMenuListener
{

	private static final String copyrightLong = 
"\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

	/** actions for this menu */
	private Vector actions = new Vector();

	/** constants */
	public static final int NO_VALUE = -1;

	private static final String TILDE = "~";


/*****************************************************************************
* Construction
*******************************************************************************/

	/******************************************************************
	 * Constructor
	 *
	 * @param label - menu label
	 */
	public ConsoleMenu(String label)
	{
		super(label);
		// Registers itself so that every action's enablement is recomputed each time the popup
		// opens.
		getPopupMenu().addPopupMenuListener(this);
		setLabelAndMnemonic();

		// Throws ClassCastException unless the installed look and feel is a UilTivoliLookAndFeel.
		UilTivoliLookAndFeel lookAndFeel = (UilTivoliLookAndFeel) 
			UIManager.getLookAndFeel();

		setBackground(MetalLookAndFeel.getMenuBackground());
	}



	/******************************************************************
	 * Constructor
	 *
	 * @param label - menu label
	 * @param cascading local scope cascading menu flag
	 */
	public ConsoleMenu(String label, boolean cascading)
	{
		// Unlike the other constructor, this one skips the look-and-feel cast and the Metal
		// background.
		super(label);
		getPopupMenu().addPopupMenuListener(this);
		setLabelAndMnemonic();
	}

/*****************************************************************************
* Functional Methods
*******************************************************************************/

	/******************************************************************
	 * Adds menu item associated with this action to the menu
	 *
	 * @param action - The action that this menu item
	 */
	public void addItemToMenu(ConsoleAbstractAction action)
	{
		// Kept so popupMenuWillBecomeVisible can refresh enablement; removeAll clears it.
		actions.addElement(action);
		action.setEnablement();
		// The item listens for the action's property changes, so setEnablement calls keep the
		// item's enabled state in sync.
		JMenuItem item = new Item(this, action);

		add(item);

		// Linking the item lets a later setMnemonic on the action update this item too.
		action.setButtonOrMenu(item);
		item.setMnemonic(action.getMnemonic());
		if (action.getAccelerator() != null)
		{
			item.setAccelerator(action.getAccelerator());
		}
	}

	/**********************************************************
	 * PopupMenuListener implementation.  The method gets called
	 * when the menu is popped up.  This method iterates over
	 * all menu item to determine what actions are enabled and
	 * disabled.
	 *
	 * @param e - A popup menu event
	 */
	public void popupMenuWillBecomeVisible(PopupMenuEvent e)
	{
		for (int i=0;i<actions.size();i++)
		{
			((ConsoleAbstractAction)actions.elementAt(i)).setEnablement();
		}
	}

	/**********************************************************
	 * This method clears out the set of menu item, that will
	 * be recalculated (if needed) when the menu is popped up.
	 */
	public void removeAll()
	{
		super.removeAll();
		actions = new Vector();
	}

	/**************************************************************
	 * Sets the keyboard mnemonic value for the menu.
	 *
	 * @param value - the keyboard mnemonic value
	 */
	public void setMnemonic(char value)
	{
		// The label is adjusted first, so a mnemonic missing from the text is added as "(c)"
		// before Swing underlines it.
		setText(getMenuLabel(getText(), String.valueOf (value), true));
		super.setMnemonic(value);
	}


	/**************************************************************
	 * Sets the keyboard mnemonic value for the menu.
	 *
	 * @param value - the keyboard mnemonic value
	 */
	public void setMnemonic(int value)
	{
		setText(getMenuLabel(getText(), String.valueOf ((char)value), true));
		super.setMnemonic(value);
	}

	/******************************************************************
	 * Sets the menu label and mnemonic for this action.  This removes 
	 * the mnemonic characters as appropriate and provides for the 
	 * language specific characters to be used for the mnemonic.
	 */
	protected void setLabelAndMnemonic()
	{
		String oldLabel = getText();
		setText(getMenuLabel(oldLabel));

		// Reads the old label, because the text set above no longer contains the tilde.
		int mn = getMnemonicValue(oldLabel);
		if (mn != NO_VALUE)
		{
			super.setMnemonic((char)mn);
		}
	}

	/**************************************************************
	 * PopupMenuListener implmentation.  
	 *
	 * @param e - popup menu event
	 */
	public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
	{}

	/**************************************************************
	 * PopupMenuListener implmentation.  
	 *
	 * @param e - popup menu event
	 */
	public void popupMenuCanceled(PopupMenuEvent e)
	{}

	/******************************************************************
	 * Gets the menu label from the currently labels string (with the 
	 * mnemonic specification).
	 *
	 * @param currentLabel - The label with the mnemonic specification
	 * @return the label for the menu
	 */
	public static String getMenuLabel(String currentLabel)
	{
		// Only the first tilde is removed, and NO_VALUE equals indexOf's -1. For example, "~File"
		// becomes "File".
		int tildeIndex = currentLabel.indexOf(TILDE);
		// there is no mnemonic
		if (tildeIndex == NO_VALUE)
		{
			return currentLabel;
		}
		return 
			new StringBuffer().append(
				currentLabel.substring(0, tildeIndex)).append (
				currentLabel.substring(tildeIndex+1)).toString();
	}

	/******************************************************************
	 * Gets the mnemonic value from the currently labels string (with the 
	 * mnemonic specification).
	 *
	 * @return the mnemonic value for the menu
	 */
	public static int getMnemonicValue(String currentLabel)
	{
		int tildeIndex = currentLabel.indexOf(TILDE);
		// there is no mnemonic
		if (tildeIndex == NO_VALUE)
		{
			return NO_VALUE;
		}
		// "Open~" has a tilde but no following character, so there is no mnemonic.
		if (currentLabel.length() == tildeIndex+1)
		{
			// the tilde is the last character
			return NO_VALUE;
		}
		// Returns the character code with its case unchanged; for example, "J~ob" gives 111, the
		// code of 'o'.
		return currentLabel.charAt(tildeIndex+1);
	}

	/******************************************************************
	 * Gets the menu label from the currently labels string using 
	 * replacement parameters of found and missing text.
	 *
	 * @param mnemonicValue - The mnemonic
	 * @return the label for the menu
	 */
	public static String getMenuLabel(String currentLabel, String mnemonicValue, 
		boolean needMnemonic)
	{
		String parameter = "{0}";

		//Check to see if this mnemonic value is within the string
		// If not then we must add it
		String lcName = currentLabel.toLowerCase(ConsoleMessageBundleUtils.getOurLocale());
		String lcValue = mnemonicValue.toLowerCase(ConsoleMessageBundleUtils.getOurLocale());
		// Matches the mnemonic anywhere in the label, ignoring case in the console's locale.
		boolean isThere = (lcName.indexOf(lcValue) != -1); 
		// this will match regardless of case.
		
		if (!isThere && needMnemonic) {
			
			// For example, label "Send{0}..." with mnemonic "x" becomes "Send(x)...", and "Send"
			// becomes "Send(x)".
			String replacementText = new StringBuffer().append("(").append(mnemonicValue).
					append(")").toString();
			int index = currentLabel.indexOf(parameter);
	
			//parameter notation did not exist
			if (index == NO_VALUE) {
	
				// its ok to append it to the end
				return new StringBuffer().append(currentLabel).append(replacementText).
					toString();
			} 
	
			// replace notation with special notation
			else {
				return new StringBuffer().
					append(currentLabel.substring(0, index)).
					append (replacementText).
					append(currentLabel.substring(index+parameter.length())).
					toString();
			}
		}
		else {
			return stripOutText (currentLabel, parameter);
		}
	}

	/******************************************************************
	 * Removes the first occurrence of the given text from the string.
	 *
	 * @return the text without the stripped out part
	 */
	public static String stripOutText(String currentText, String textToStripOut)
	{
		// Removes only the first occurrence; the text is returned unchanged if it is absent.
		int index = currentText.indexOf(textToStripOut);
		if (index == NO_VALUE)
		{
			return currentText;
		}
		return new StringBuffer().
			append(currentText.substring(0, index)).
			append(currentText.substring(index+textToStripOut.length())).
			toString();
	}


/*****************************************************************************
* Helper Classed
*******************************************************************************/

	/**************************************************************
	 * MenuItem Object for a menu item within a <i>ConsoleMenu</i>
	 *
	 */
    static class Item extends JMenuItem implements PropertyChangeListener
    {
		/** flag to indicate whether menu key event is consumed */
		private boolean menuKeyEventConsumed;

		/** menu item action */
		private ConsoleAbstractAction action;

		private final ConsoleMenu consoleMenu;

		/********************************************************************
		 * Constructor for item object
		 *
		 * @param consoleMenu - menu object that is the parent
		 * @param action - menu item action
		 */
		public Item(ConsoleMenu consoleMenu, ConsoleAbstractAction action)
		{
			this.consoleMenu = consoleMenu;
			this.action = action;
			setText((String)action.getValue(Action.NAME));
			setEnabled(action.isEnabled());
			this.addActionListener(action);
			action.addPropertyChangeListener(this);
		}

		/****************************************************************
		* Process key events
		**************************************************************** 
		* @param KeyEvent, MenuElement, MenuSelectionManager
		*/
		public void processKeyEvent(KeyEvent e, MenuElement path[],
			MenuSelectionManager manager) 
		{
			// Reset for each key event; processMenuKeyEvent records whether the menu key event was
			// consumed, so the original KeyEvent is consumed as well.
			menuKeyEventConsumed = false;
			super.processKeyEvent(e, path, manager);
			if(menuKeyEventConsumed)
			{
				e.consume();
			}
		}

		public void processMenuKeyEvent(MenuKeyEvent e)
		{
			super.processMenuKeyEvent(e);
			menuKeyEventConsumed = e.isConsumed();
		}

		public void propertyChange(PropertyChangeEvent evt)
		{
			// Any property change on the action re-reads its enabled state, not only changes to
			// "enabled".
			setEnabled(action.isEnabled());
		}
    }
}
