package com.syrerio.dms.common.swing;

import java.awt.Toolkit;

import javax.swing.text.Document;

/**
 * An enhancment to JTextfield that allows setting of a MaxDisplaySize and
 * preventing any characters from exceeding that size.
 */
@SuppressWarnings("serial")
public class KTextFieldLimitSize extends KTextField {

	private static final String copyright = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

	/**
	 * Held as a long; the int length sum in replaceSelection is widened for the comparison. Zero
	 * or less means no limit.
	 */
	private long m_maxdisplaysize = 0;

	private int m_currentsize = 0;

	private int m_columns = 0;

	private boolean m_checksize = false;

	/**
	 * Create a KTextFieldLimitSize instance that initializes itself so that it
	 * is a default instance of JTextField.
	 */
	public KTextFieldLimitSize() {
		super();
	}

	/**
	 * Constructs a new empty TextField with the specified number of columns.
	 * 
	 * @param columns
	 *            the number of columns >= 0
	 */
	public KTextFieldLimitSize(int columns) {
		// No maxdisplaysize here, so the limit stays 0 and input is unchecked until
		// setMaxDisplaySize is called.
		super(columns);
		m_columns = columns;
	}

	/**
	 * Constructs a new TextField initialized with string text and columns
	 * columns wide.
	 * 
	 * @param text
	 *            the text to be displayed, or null
	 * @param columns
	 *            the number of columns to use to calculate the preferred
	 *            width; if columns is set to zero, the preferred width will be
	 *            whatever naturally results from the component implementation
	 */
	public KTextFieldLimitSize(String text, int columns) {
		super(text, columns);
		m_columns = columns;
	}

	/**
	 * Constructs a new TextField that binds to the specified Document model.
	 * 
	 * @param doc
	 *            String document containing String properties
	 * @param str
	 *            the text to be displayed, or null
	 * @param columns
	 *            the number of columns >= 0
	 */
	public KTextFieldLimitSize(Document doc, String str, int columns) {
		super(doc, str, columns);
	}

	/**
	 * Constructs a new TextField initially containing str as its text.
	 * 
	 * @param str
	 *            the text to be displayed, or null
	 */
	public KTextFieldLimitSize(String str) {
		super(str);
	}

	/**
	 * Constructs a new empty TextField with a length display size and the
	 * specified number of columns.
	 * 
	 * @param columns
	 *            the number of columns >= 0
	 * @param maxdisplaysize
	 *            length of field
	 */
	public KTextFieldLimitSize(int columns, long maxdisplaysize) {
		// Delegates with empty text so that the limit logic lives in one constructor.
		this("", columns, maxdisplaysize);
	}

	/**
	 * Constructs a new TextField initialized with str text, columns wide, and
	 * length display size.
	 * 
	 * @param str
	 *            the text to be displayed, or null
	 * @param columns
	 *            the number of columns >= 0
	 * @param maxdisplaysize
	 *            length of field
	 */
	public KTextFieldLimitSize(String str, int columns, long maxdisplaysize) {
		// The starting text is set before the limit is stored and is not checked, so it may
		// already exceed m_maxdisplaysize.
		super(str, columns);
		m_maxdisplaysize = maxdisplaysize;
		m_columns = columns;

		if (m_maxdisplaysize > 0) {
			m_checksize = true;
		} else {
			m_checksize = false;
		}
	}

	/**
	 * Replaces the current selection with the specified string.
	 * 
	 * @param str
	 *            replacement string of text
	 */
	public void replaceSelection(String str) {
		String orgstr = this.getText();
		String selstr = this.getSelectedText();

		int selstrlen = 0;
		if (selstr != null) {
			selstrlen = selstr.length();
		}

		// A null str bypasses the check and is handed to super as is.
		if (m_checksize && str != null) {
			// Example with a limit of 20 and text "hello" with "ll" selected: replacing it with 18
			// characters gives 5 + 18 - 2 = 21, which exceeds 20, so the whole replacement is
			// refused with a beep.
			if (orgstr.length() + str.length() - selstrlen <= m_maxdisplaysize) {
				super.replaceSelection(str);
			} else {
				Toolkit.getDefaultToolkit().beep();
			}
		} else {
			super.replaceSelection(str);
		}
	}

	/**
	 * Sets the maximum display length
	 * 
	 * @param newMaxDisplaySize
	 *            the new maximum display size
	 */
	public void setMaxDisplaySize(long newMaxDisplaySize) {
		m_maxdisplaysize = newMaxDisplaySize;

		// Zero or a negative value turns checking off.
		if (m_maxdisplaysize > 0) {
			m_checksize = true;
		} else {
			m_checksize = false;
		}
	}

}
