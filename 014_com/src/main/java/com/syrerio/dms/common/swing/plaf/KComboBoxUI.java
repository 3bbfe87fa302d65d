package com.syrerio.dms.common.swing.plaf;

import com.syrerio.dms.common.swing.KComboBox;
import com.syrerio.pfdk.uil.plaf.UilTivoliComboBoxUI;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * A class to extend UilTivoliComboBoxUI, as well as being the UI delegate for
 * the kComboBox. It keeps track of a KComboBox and hands it to its focus
 * listener.
 * 
 */
public class KComboBoxUI extends UilTivoliComboBoxUI {

	public static final String copyright = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

	/**
	 * The combo box to which this ui class belongs.
	 */
	private KComboBox kComboBox;

	/**
	 * The combo box is fixed for the life of this delegate, so each instance serves exactly one
	 * KComboBox.
	 */
	public KComboBoxUI(KComboBox cb) {
		super();
		kComboBox = cb;
	}

	@Override
	protected FocusListener createFocusListener() {
		// Every call builds a new listener tied to this delegate and to the same combo box.
		return new KComboBoxFocusListener(this, kComboBox);

	}

	/**
	 * A class to extend UilFocusListener that keeps a reference to the
	 * KComboBox.
	 * 
	 */
	public static class KComboBoxFocusListener extends UilFocusListener {
		private KComboBox kComboBox;
		private final KComboBoxUI owner;

		KComboBoxFocusListener(KComboBoxUI owner, KComboBox cb) {
			super(owner);
			this.owner = owner;
			kComboBox = cb;
		}

		/**
		 * Delegates to the default focus handling.
		 * 
		 * @param e
		 *            the event
		 */
		public void focusLost(FocusEvent e) {
			// Adds nothing to the inherited focus-loss handling.
			super.focusLost(e);
		}
	}
}
