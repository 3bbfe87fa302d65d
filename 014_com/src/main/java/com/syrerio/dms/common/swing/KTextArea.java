package com.syrerio.dms.common.swing;

import javax.swing.JTextArea;
import javax.swing.text.Document;

/**
 * A wrapper for JTextArea that makes it non-focus-traversable when read-only.
 * This allows hotkey navigation to work correctly.
 */
public class KTextArea extends JTextArea {

	private static final String copyrightLong = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

	/**
	 * Create a KTextArea instance that initializes itself so that it is a
	 * default instance of JTextArea.
	 */
	public KTextArea() {
		super();
	}

	/**
	 * Constructs a new TextArea with the specified number of columns and rows.
	 * 
	 * @param rows
	 *            the number of rows >= 0
	 * @param columns
	 *            the number of columns >= 0
	 */
	public KTextArea(int rows, int columns) {
		super(rows, columns);
	}

	/**
	 * Constructs a new TextArea that displays text as its default set of text.
	 * 
	 * @param text
	 *            string of text to display
	 */
	public KTextArea(String text) {
		super(text);
	}

	/**
	 * Constructs a new TextArea that displays the specified text as its
	 * default text, and is sized to show rows rows and columns columns.
	 * 
	 * @param text
	 *            string of text to display
	 * @param rows
	 *            the rows >= 0
	 * @param columns
	 *            the columns >= 0
	 */
	public KTextArea(String text, int rows, int columns) {
		super(text, rows, columns);
	}

	/**
	 * Constructs a new TextArea using the specified document for its model.
	 * 
	 * @param doc
	 *            the model against which the TextArea should be constructed
	 */
	public KTextArea(Document doc) {
		super(doc);
	}

	/**
	 * Construct a new TextArea using the specified document for its model, and
	 * are sized to show rows rows and columns columns.
	 * 
	 * @param doc
	 *            the model against which the TextArea should be constructed
	 * @param text
	 *            string of text to display
	 * @param rows
	 *            the rows >= 0
	 * @param columns
	 *            the columns >= 0
	 */
	public KTextArea(Document doc, String text, int rows, int columns) {
		super(doc, text, rows, columns);
	}

	/**
	 * Indicates whether this Component can be focused. This implementation
	 * returns false if the text area is not editable. This allows hotkey
	 * navigation to work correctly on a screen with several KTextAreas.
	 * 
	 * @return boolean
	 */
	public boolean isFocusTraversable() {
		// Read-only areas are always skipped by focus traversal; editable ones follow the
		// inherited rule.
		return isEditable() && super.isFocusTraversable();
	}

	/**
	 * Override to refuse paste for disabled and read-only fields.
	 */
	@SuppressWarnings("static-access")
	public void paste() {
		// Disabled or read-only areas never take clipboard text; a beep is the only feedback and
		// the text is left unchanged.
		if (isEditable() && isEnabled()) {
			super.paste();
		} else {
			getToolkit().beep();
		}
	}

	/**
	 * Call super to set the flag, then make read-only KTextAreas
	 * non-opaque.
	 * 
	 * @param b
	 *            boolean flag
	 */
	public void setEditable(boolean b) {
		super.setEditable(b);
		// Opacity is changed only when editing is turned off; calling setEditable(true) later
		// leaves the area non-opaque, so a caller that re-enables editing has to restore opacity
		// itself.
		if (!b) {
			// Read-only KTextAreas are drawn transparent
			setOpaque(false);
		}
	}

}
