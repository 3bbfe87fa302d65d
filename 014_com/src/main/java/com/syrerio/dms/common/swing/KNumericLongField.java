/*
 * Digit-only field that also refuses, with a beep, any insertion after which the text would not
 * parse as a long.
 */
package com.syrerio.dms.common.swing;

import java.awt.Toolkit;

public class KNumericLongField extends KNumericField
{
	private static final String copyright = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

	public KNumericLongField(int length)
	{
		super(length);
	}

	private void checkString(String text)
	{
		// check for illegal characters
		if (isValid(text))
        	return;
    	else
			throw new IllegalArgumentException(text + " is not a long value.");
    }

    public void replaceSelection(String text)
    {
		// The candidate is the current text with the new text appended; for example, "12" plus "3"
		// is checked as "123".
		if (isValid(getText() + text))
	    	super.replaceSelection(text);
	    else
        	Toolkit.getDefaultToolkit().beep();

	}

	private boolean isValid(String text)
	{
		try
		{
			new Long(text);
			return true;
		}
		catch (NumberFormatException ex)
		{
			return false;
		}
	}
}
