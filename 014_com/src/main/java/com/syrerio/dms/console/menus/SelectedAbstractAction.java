package com.syrerio.dms.console.menus;

import com.syrerio.dms.console.ConsoleMessageBundleUtils;

/**
 * Base for actions labelled "For Selected..." that work on the selected items.
 * @see ConsoleMessageBundleUtils
 * @ibm-api
 */
public abstract class SelectedAbstractAction extends ConsoleAbstractAction {
	private final static String copyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";
	/**
	 * Constructor for SelectedAbstractAction.
	 *
	 * @param context ActionContext
	 * @ibm-api
	 */
	public SelectedAbstractAction(ActionContext context) {
		// Every subclass shares this label; no icon is passed and no action id is set here, so
		// each subclass sets its own.
		super(ConsoleMessageBundleUtils.getString("forSelectedMenuItem", "For ~Selected..."), null, context);
	}
} // abstract class SelectedAbstractAction
