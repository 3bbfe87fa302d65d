package com.syrerio.dms.common.swing;

import javax.swing.JTextField;
import javax.swing.text.Document;

/**
 * The console's text field: a JTextField that lines up with other left-aligned components in a
 * vertical BoxLayout.
 */
public class KTextField extends JTextField {

	private static final String copyright = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

	public KTextField() {
		super();
		init();
	}

	public KTextField(int columns) {
		super(columns);
		init();
	}

	public KTextField(String text) {
		super(text);
		init();
	}

	public KTextField(String text, int columns) {
		super(text, columns);
		init();
	}

	public KTextField(Document doc, String text, int columns) {
		super(doc, text, columns);
		init();
	}

	private void init() {
		setAlignmentX(LEFT_ALIGNMENT);
	}
}
