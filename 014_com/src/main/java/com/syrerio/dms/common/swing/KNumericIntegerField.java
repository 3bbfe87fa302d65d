package com.syrerio.dms.common.swing;

import java.awt.Toolkit;

public class KNumericIntegerField extends KNumericField
{
	private static final String copyright = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

	public KNumericIntegerField(int value, int maxLength)
	{
		super(maxLength);
		setText((new Integer(value)).toString());
	}

    public void replaceSelection(String text)
    {
		// The field text with the selection replaced by the new text must parse as an int; e.g.
		// "2147483647" plus "0" is refused.
		String current = getText();
		if (isValid(current.substring(0, getSelectionStart()) + text + current.substring(getSelectionEnd())))
	    	super.replaceSelection(text);
	    else
        	Toolkit.getDefaultToolkit().beep();

	}

	private boolean isValid(String text)
	{
		try
		{
			new Integer(text);
			return true;
		}
		catch (NumberFormatException ex)
		{
			return false;
		}
	}

  /**
   * Throws NumberFormatException when the field is empty.
   */
  public int getTextAsInt()
  {
    String text = getText();
    Integer value = new Integer(text);
    return value.intValue();
  }
}
