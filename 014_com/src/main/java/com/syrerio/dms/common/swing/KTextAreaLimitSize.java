package com.syrerio.dms.common.swing;

import java.awt.Toolkit;

import javax.swing.text.Document;

/**
 * An enhancment to JTextArea that allows setting of a MaxDisplaySize and
 * preventing any characters from exceeding that size.
 */
@SuppressWarnings("serial")
public class KTextAreaLimitSize extends KTextArea {

	private static final String copyright = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

	/**
	 * Zero or less means no limit; m_checksize is kept equal to m_maxdisplaysize > 0 by the limit
	 * constructor and by setMaxDisplaySize.
	 */
	private int m_maxdisplaysize = 0;

	private int m_currentsize = 0;

	private int m_columns = 0;

	private int m_rows = 0;

	private boolean m_checksize = false;

	/**
	 * Create a KTextAreaLimitSize instance that initializes itself so that it
	 * is a default instance of JTextArea
	 */
	public KTextAreaLimitSize() {
		super();
	}

	/**
	 * Constructs a new TextArea with the specified number of rows and columns.
	 * 
	 * @param rows
	 *            the number of rows >= 0
	 * @param columns
	 *            the number of columns >= 0
	 */
	public KTextAreaLimitSize(int rows, int columns) {
		// Constructors without maxdisplaysize leave the limit at 0, so input is unlimited until
		// setMaxDisplaySize is called.
		super(rows, columns);
		m_columns = columns;
		m_rows = rows;
	}

	/**
	 * Constructs a new TextArea that displays the specified text as its
	 * default text.
	 * 
	 * @param text
	 *            the text to be displayed, or null
	 */
	public KTextAreaLimitSize(String text) {
		super(text);
	}

	/**
	 * Constructs a new TextArea that displays the specified text as its default
	 * text, and are sized to show rows rows and columns columns.
	 * 
	 * @param text
	 *            the text to be displayed, or null
	 * @param rows
	 *            the rows >= 0
	 * @param columns
	 *            the columns >= 0
	 */
	public KTextAreaLimitSize(String text, int rows, int columns) {
		super(text, rows, columns);
		m_columns = columns;
		m_rows = rows;
	}

	/**
	 * Constructs a new TextArea with a maxlengthsize and using the specified
	 * number of rows and columns, and sizes the area to show rows rows and
	 * columns columns
	 * 
	 * @param rows
	 *            the number of rows >= 0
	 * @param columns
	 *            the number of columns >= 0
	 * @param maxdisplaysize
	 *            length of area
	 */
	public KTextAreaLimitSize(int rows, int columns, int maxdisplaysize) {
		// Delegates with empty text so that the limit is set up in one constructor.
		this("", rows, columns, maxdisplaysize);
	}

	/**
	 * Constructs a new TextArea with a maximum length size and that displays
	 * the specified text as it's default text, and are sized to show rows rows
	 * and columns columns.
	 * 
	 * @param s
	 *            the text to be displayed, or null
	 * @param rows
	 *            the number of rows >= 0
	 * @param columns
	 *            the number of columns >= 0
	 * @param maxdisplaysize
	 *            length of area
	 */
	public KTextAreaLimitSize(String s, int rows, int columns,
			int maxdisplaysize) {
		// The starting text is set before the limit exists and is not checked against it, so the
		// area can start longer than m_maxdisplaysize.
		super(s, rows, columns);
		m_maxdisplaysize = maxdisplaysize;
		m_columns = columns;
		m_rows = rows;

		if (m_maxdisplaysize > 0) {
			m_checksize = true;
		} else {
			m_checksize = false;
		}
	}

	/**
	 * Constructs a new TextArea with the specified text document. The document
	 * is used directly rather than creating a default document.
	 */
	public KTextAreaLimitSize(Document doc, String text, int rows, int columns) {
		super(doc, text, rows, columns);
	}

	/**
	 * Constructs a new TextArea with default set of text area properties.
	 * 
	 * @param doc
	 *            String document containing text properties
	 */
	public KTextAreaLimitSize(Document doc) {
		super(doc);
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

		// A null str skips the check and goes straight to super.
		if (m_checksize && str != null) {
			// The length after the edit is the current length plus the inserted text minus the
			// selection. Example: 8 characters with 3 selected and a limit of 10: inserting 5
			// gives 10 and is accepted; inserting 6 gives 11 and is rejected whole with a beep,
			// nothing is truncated.
			if (((orgstr.length() + str.length()) - selstrlen) <= m_maxdisplaysize) {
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
	public void setMaxDisplaySize(int newMaxDisplaySize) {
		m_maxdisplaysize = newMaxDisplaySize;

		// A limit of zero or less switches checking off rather than blocking all input.
		if (m_maxdisplaysize > 0) {
			m_checksize = true;
		} else {
			m_checksize = false;
		}
	}

}
