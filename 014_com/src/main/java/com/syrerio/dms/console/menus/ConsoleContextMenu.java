package com.syrerio.dms.console.menus;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.tree.TreePath;

/*******************************************************************
 * Class that creates the context menu for the console.
 *
 */
public class ConsoleContextMenu extends JPopupMenu
{

	private static final String copyrightLong = 
"\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

	protected Class defaultActionClass;

/*****************************************************************************
* Factory Method
*******************************************************************************/

	/******************************************************************
	* Gets and returns the context menu associated with the selected object
	*******************************************************************
	* @param context Action context
	* @return The context menu
	*/
	public static ConsoleContextMenu getContextMenu(ActionContext context)
	{
		// Type codes map to menu classes. SERVERS_TREE, DEVICE_CLASSES and any unknown code give null, so
		// callers must handle a missing menu.
		int type = context.getSelectedType();
		switch (type) {
			case ActionEnablementLookup.A_DEVICE:
				return new ADeviceContextMenu(context);
			case ActionEnablementLookup.DEVICES:
				return new DeviceContextMenu(context);
			case ActionEnablementLookup.DEVICES_TREE:
				return new DevicesTreeContextMenu(context);
			case ActionEnablementLookup.A_SOFTWARE:
				return new ASoftwareContextMenu(context);
			case ActionEnablementLookup.SOFTWARES:
				return new SoftwaresContextMenu(context);
			case ActionEnablementLookup.SOFTWARES_TREE:
				return new SoftwareTreeContextMenu(context);
			case ActionEnablementLookup.A_SERVER:
				return new AServerContextMenu(context);
			case ActionEnablementLookup.SERVERS:
				return new ServersContextMenu(context);
			case ActionEnablementLookup.A_DEVICE_CLASS:
				return new ADeviceClassContextMenu(context);
			case ActionEnablementLookup.DEVICE_CLASSES:
				return null;
			case ActionEnablementLookup.DEVICE_CLASSES_TREE:
				return new DeviceClassTreeContextMenu(context);
			case ActionEnablementLookup.A_JOB:
				return new AJobContextMenu(context);
			case ActionEnablementLookup.JOBS:
				return new JobsContextMenu(context);
			case ActionEnablementLookup.JOBS_TREE:
				return new JobTreeContextMenu(context);
			case ActionEnablementLookup.A_QUERY:
				return new AQueryContextMenu(context);
			case ActionEnablementLookup.QUERIES:
				return new QueryContextMenu(context);
			case ActionEnablementLookup.QUERIES_TREE:
				return new QueriesTreeContextMenu(context);
			default:
				return null;
		}
	}

	/*****************************************************************
	* Get the default action for the context
	*****************************************************************
	* @param context - The tive context for this action
	* @return the default action
	*/
	public static ConsoleAbstractAction getDefaultAction(ActionContext context)
	{
		TreePath[] paths = context.getSelected();
		// A default action exists only when exactly one node is selected.
		if (paths == null || paths.length < 1 || paths.length > 1)
		{
			return null;
		}
		ConsoleAbstractAction action = null;
		int type = context.getSelectedType();
		switch (type)
		{
		case ActionEnablementLookup.A_DEVICE:
		case ActionEnablementLookup.A_SOFTWARE:
		case ActionEnablementLookup.A_SERVER:
		case ActionEnablementLookup.A_DEVICE_CLASS:
		case ActionEnablementLookup.A_JOB:
		case ActionEnablementLookup.A_QUERY:
			action = new PropertiesAction(context);
			break;
		case ActionEnablementLookup.DEVICES_TREE:
		case ActionEnablementLookup.SOFTWARES_TREE:
		case ActionEnablementLookup.JOBS_TREE:
		case ActionEnablementLookup.QUERIES_TREE:
			action = new ExploreAction(context);
			break;
		default:
			return null;
		}
		// Enablement is computed here so the returned action reflects the current selection.
		action.setEnablement();
		return action;

	}

/*****************************************************************************
* Construction
*******************************************************************************/

	/******************************************************************
	* Our constructor
	*******************************************************************
	* @param context Action context
	*/
	public ConsoleContextMenu(final ActionContext context)
	{
		super();

		// Only the default action's class is kept; addItemToMenu bolds the item whose action has
		// that class. This runs before any subclass adds items.
		AbstractAction action = getDefaultAction(context);
		if (action != null)
		{
			defaultActionClass = action.getClass();
		}
		else
		{
			defaultActionClass = null;
		}

		// Escape clears the selected path, which closes the popup.
		KeyStroke esc_stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);

		registerKeyboardAction
		(
			new  ActionListener ( )
			{
				public void actionPerformed ( ActionEvent actionEvent )
				{
					MenuSelectionManager.defaultManager().clearSelectedPath();
				}
			},
			esc_stroke,
			JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT
		);

		ActionListener up =
			new  ActionListener ( )
			{
				public void actionPerformed ( ActionEvent actionEvent )
				{
					// The path is always two levels, this popup and one item; no nested submenus
					// are navigated.
					MenuElement[] me = new MenuElement[2];
					me[0] = ConsoleContextMenu.this;
					me[1] = findPreviousMenuItem();
					MenuSelectionManager.defaultManager().setSelectedPath(me);
				}
			};

		ActionListener down =
			new  ActionListener ( )
			{
				public void actionPerformed ( ActionEvent actionEvent )
				{
					MenuElement[]me = new MenuElement[2];
					me[0] = ConsoleContextMenu.this;
					me[1] = findNextMenuItem();
					MenuSelectionManager.defaultManager().setSelectedPath(me);
				}
			};

		ActionListener dotheaction =
			new  ActionListener ( )
			{
				public void actionPerformed ( ActionEvent actionEvent )
				{
					// Does nothing unless an item is selected: the path must have at least two
					// elements.
					MenuElement[]current = MenuSelectionManager.defaultManager().getSelectedPath();
					if (current.length < 2)
					{
						return;
					}
					final MenuElement selected = current[1];
					if (selected instanceof JMenuItem)
					{
						// The path is cleared first so the popup closes before the item's action
						// runs.
						MenuSelectionManager.defaultManager().clearSelectedPath();
					}
					(( JMenuItem ) selected).doClick ( );
				}
			};

		//what to do when one of the "do the action" keys is pressed.
		KeyStroke enter_stroke = KeyStroke.getKeyStroke ( KeyEvent.VK_ENTER, 0, false );
		registerKeyboardAction(dotheaction, enter_stroke, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

		KeyStroke space_stroke = KeyStroke.getKeyStroke ( KeyEvent.VK_SPACE, 0,false );
	 	registerKeyboardAction(dotheaction, space_stroke, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

		//setup the keys for the up and down keys
		KeyStroke up_stroke = KeyStroke.getKeyStroke ( KeyEvent.VK_UP, 0, false );
	 	registerKeyboardAction(up, up_stroke, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

		// getKeyStroke(String) returns null when the keystroke text can't be parsed, so the keypad
		// arrows are bound only when available.
		KeyStroke kpup_stroke = KeyStroke.getKeyStroke ( "KP_UP");
		if ( kpup_stroke != null)
		{
		 	registerKeyboardAction(up, kpup_stroke, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		}

		KeyStroke down_stroke = KeyStroke.getKeyStroke ( KeyEvent.VK_DOWN, 0, false );
	 	registerKeyboardAction(down, down_stroke, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

		KeyStroke kpdown_stroke = KeyStroke.getKeyStroke ( "KP_DOWN");
		if ( kpdown_stroke != null)
		{
		 	registerKeyboardAction(down, kpdown_stroke, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		}
   }

/*****************************************************************************
* Functional Methods
*******************************************************************************/

	/******************************************************************
	* Gets the number of menu items in the sub menu.
	* The sum must include the number of menu item and number of separtors.
	*******************************************************************
	* @return number of menu items
	*/
   	private int getMenuItemCount ( )
   	{
	  	// getSubElements lists only children that implement MenuElement, so separators added with
	  	// insertSeparator are not counted.
	  	int cnt = getSubElements().length;
	  	return ( cnt );
   	}

	/******************************************************************
	* Finds the next menu item in the sub menu.
	*******************************************************************
	* @return next enable sub menu item name
	*/
	private MenuElement findNextMenuItem()
	{
		MenuElement[]current = MenuSelectionManager.defaultManager().getSelectedPath();
		MenuElement ret = current.length > 1 ? current[1] : null;

		int index = current.length > 1 ? getSubElementIndex ( current[1] ) : -1;

		// At most one full cycle is made. For example, with 4 items and item 3 selected, the loop
		// tries 0, 1, 2, then 3. If none is enabled, it ends back on the starting item.
		for (int i=0;i<getMenuItemCount();i++)
		{
			if ( index == getMenuItemCount() - 1 )
			{
				index = 0;
			}
			else
			{
				index++;
			}
			ret = getSubElements() [ index ];
			// Each sub-element is cast to JComponent to check whether it is enabled.
			if (((JComponent)ret).isEnabled())
			{
				return ret;
			}
		}
		return ret;
	}

	/******************************************************************
	* Finds the previous menu item in the sub menu.
	*******************************************************************
	* @return up enable menu item name
	*/
	private MenuElement findPreviousMenuItem()
	{
		MenuElement[]current = MenuSelectionManager.defaultManager().getSelectedPath();
		MenuElement ret = current.length > 1 ? current[1] : null;

		int index = current.length > 1 ? getSubElementIndex ( current[1] ) : 0;

		for (int i=0;i<getMenuItemCount();i++)
		{
			// This check also covers index 0 returned for an element that was not found, which
			// wraps to the last item.
			if ( index <= 0 )
			{
				index = getMenuItemCount() - 1;
			}
			else
			{
				index--;
			}
			ret = getSubElements() [ index ];
			if (((JComponent)ret).isEnabled())
			{
				return ret;
			}
		}
		return ret;
	}

	/******************************************************************
	* Get sub element index
	*******************************************************************
	* @return element index
	*/
	private int getSubElementIndex ( MenuElement me )
	{
        	MenuElement[] elements = getSubElements();
        	for ( int i = 0; i < elements.length; i++ )
		{
			if ( elements[ i ] == me )
			{
				return i;
			}
		}
		// not found: fall back to the first index
		return 0;
	}

	/******************************************************************
	* Requests focus to this context menu
	*******************************************************************
	*/
	public void requestFocus()
	{
		super.requestFocus();
	}

	/******************************************************************
	* Add a menu item to the menu
	*******************************************************************
	*@param action The action to add
	*/
	protected void addItemToMenu(ConsoleAbstractAction action)
	{
		action.setEnablement();
		JMenuItem item = add(action);
		// Context-menu actions carry no computed mnemonic, so this passes their stored value, 0
		// unless setMnemonic set it.
		item.setMnemonic(action.getMnemonic());
		Class actionClass = action.getClass();
		// equals returns false when defaultActionClass is null, so no item is bolded then.
		if (actionClass.equals(defaultActionClass))
		{
			Font oldFont = item.getFont();
			Font newFont = new Font(oldFont.getName(), Font.BOLD, oldFont.getSize());
			item.setFont(newFont);
		}
	}

	/******************************************************************
	* Insert a separator to the menu
	*******************************************************************
	*@param index
	*/
	protected void insertSeparator(int index)
	{
		insert(new Separator(), index);
	}
}
