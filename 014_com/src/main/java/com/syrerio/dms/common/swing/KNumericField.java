/*
 * Text field on KTextFieldLimitSize that accepts only digits: typed or pasted text with any
 * non-digit is refused with a beep, and a non-digit initial text makes the constructor throw.
 */
package com.syrerio.dms.common.swing;

import java.awt.Toolkit;

public class KNumericField extends KTextFieldLimitSize
{
	private static final String copyright = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

	public KNumericField()
	{
		super();
	}

	public KNumericField(String text, long maxLength)
	{
		super(text, 25, maxLength);
		checkString(text);
	}

	public KNumericField(long maxLength)
	{
		super(25, maxLength);
	}

	public KNumericField(int columns, long maxLength)
	{
	  super(columns, maxLength);
	}

	private void checkString(String text)
	{
		// check for illegal characters
    	if (isValid(text))
        	return;
    	else
			throw new IllegalArgumentException(text + "contains non-numeric characters.");
    }

    public void replaceSelection(String text)
    {
		if (isValid(text))
	    	super.replaceSelection(text);
	    else
        	Toolkit.getDefaultToolkit().beep();

	}

	private boolean isValid(String text)
	{
		// A null or empty string counts as valid; Character.isDigit also accepts digits from
		// scripts other than 0 to 9.
		if (text != null)
		{
			char[] chars = text.toCharArray();

			for (int i = 0; i < chars.length; i++)
			{
				char c = chars[i];

				if (!Character.isDigit(c))
					return false;
			}
		}

		return true;

	}

}
