package com.syrerio.dms.common.swing;

import java.awt.Toolkit;

/**
 * An enhancment to KTextFieldLimitSize that prevents any Double-Byte
 * data from being entered.
 */
public class KTextFieldNoDBCS extends KTextFieldLimitSize {

	private static final String copyright = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

	/**
	 * Create a KTextFieldNoDBCS instance that initializes itself so that it is
	 * a default instance of KTextFieldLimitSize.
	 */
	public KTextFieldNoDBCS() {
		super();
	}

	/**
	 * Constructs a new empty TextField with the specified number of columns.
	 * See KTextFieldLimitSize for more information.
	 * 
	 * @param columns
	 *            the number of columns to use to calculate the preferred
	 *            width; if columns is set to zero, the preferred width will be
	 *            whatever naturally results from the component implementation
	 */
	public KTextFieldNoDBCS(int columns) {
		super(columns);
	}

	/**
	 * Constructs a new TextField initially containing text. See
	 * KTextFieldLimitSize for more information.
	 * 
	 * @param text
	 *            the text to be displayed, or null
	 */
	public KTextFieldNoDBCS(String text) {
		super(text);
		// The check runs after super has already stored the text, so a double-byte string makes
		// the whole construction fail with IllegalArgumentException rather than being filtered.
		checkByteSize(text);
	}

	/**
	 * Constructs a new TextField initialized with string text and columns
	 * columns wide. See KTextFieldLimitSize for more information.
	 * 
	 * @param text
	 *            the text to be displayed, or null
	 * @param columns
	 *            the number of columns to use to calculate the preferred
	 *            width; if columns is set to zero, the preferred width will be
	 *            whatever naturally results from the component implementation
	 */
	public KTextFieldNoDBCS(String text, int columns) {
		super(text, columns);
		checkByteSize(text);
	}

	/**
	 * Constructs a new empty TextField with a length display size and the
	 * specified number of columns. See KTextFieldLimitSize for more
	 * information.
	 * 
	 * @param columns
	 *            the number of columns >= 0
	 * @param maxdisplaysize
	 *            length of field
	 */
	public KTextFieldNoDBCS(int columns, int maxdisplaysize) {
		this("", columns, maxdisplaysize);
	}

	/**
	 * Constructs a new TextField initialized with s text, columns wide, and
	 * length display size. See KTextFieldLimitSize for more information.
	 * 
	 * @param s
	 *            the text to be displayed, or null
	 * @param columns
	 *            the number of columns >= 0
	 * @param maxdisplaysize
	 *            length of field
	 */
	public KTextFieldNoDBCS(String s, int columns, int maxdisplaysize) {
		// The int limit is widened to the parent's long; empty text from the shorter constructor
		// always passes checkByteSize.
		super(s, columns, maxdisplaysize);
		checkByteSize(s);
	}

	/**
	 * Replaces the current selection with the specified string if that string
	 * is a single byte string. See KTextFieldLimitSize for more information.
	 * 
	 * @param s
	 *            replacement string of text
	 */
	public void replaceSelection(String s) {
		// getBytes uses the platform default charset, so "single byte" means each character
		// encodes to exactly one byte there. Example: "abc" is 3 characters and 3 bytes and
		// passes; under a UTF-8 default any non-ASCII character yields more bytes than characters
		// and is refused. Characters the charset cannot map become one replacement byte and pass.
		// The parent's length limit is only reached after this test.
		if (s == null || s.length() == s.getBytes().length) {
			super.replaceSelection(s);
		} else {
			// If not pure single byte
			Toolkit.getDefaultToolkit().beep();
		}
	}

	/**
	 * Checks a string to make sure that it is not double byte.
	 * 
	 * @param s
	 *            the string to check
	 * @throws IllegalArgumentException
	 *             thrown if the string is not a valid single-byte value
	 */
	private void checkByteSize(String s) {
		// Null is accepted, matching replaceSelection, which also lets null through.
		if (s != null && s.length() != s.getBytes().length) {
			throw new IllegalArgumentException(s
					+ "is not a valid single-byte value.");
		}
	}
}
