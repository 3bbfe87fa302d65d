package com.syrerio.dms.common.gui;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * A root pane where Enter presses the button that has the focus; when no button of this pane has
 * the focus, Enter presses the default button.
 */
public class DefaultButtonRootPane extends JRootPane {

	private static final String copyright =
		"\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

	public DefaultButtonRootPane() {
		super();
		registerKeyboardAction(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				pressButton();
			}
		}, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false), JComponent.WHEN_IN_FOCUSED_WINDOW);
	}

	private void pressButton() {
		Component focused = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
		JButton button = getDefaultButton();
		if (focused instanceof JButton && SwingUtilities.isDescendingFrom(focused, this))
			button = (JButton) focused;
		if (button != null && button.isEnabled() && button.isShowing())
			button.doClick();
	}
}
