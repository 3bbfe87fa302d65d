// Stand-in for com.syrerio.pfdk.uil.plaf.UilTivoliComboBoxUI, which no registry serves: the Metal combo box delegate with a focus listener subclasses can extend.
package com.syrerio.pfdk.uil.plaf;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalComboBoxUI;

public class UilTivoliComboBoxUI extends MetalComboBoxUI {

	public static ComponentUI createUI(JComponent c) {
		return new UilTivoliComboBoxUI();
	}

	protected FocusListener createFocusListener() {
		return new UilFocusListener(this);
	}

	/**
	 * Focus listener of the combo box: passes both events on to the standard focus handling of the
	 * delegate it belongs to (closing the popup and repainting on focus loss).
	 */
	public static class UilFocusListener implements FocusListener {
		private final FocusListener handler;

		public UilFocusListener(UilTivoliComboBoxUI ui) {
			handler = ui.new FocusHandler();
		}

		public void focusGained(FocusEvent e) {
			handler.focusGained(e);
		}

		public void focusLost(FocusEvent e) {
			handler.focusLost(e);
		}
	}
}
