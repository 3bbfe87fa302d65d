/*
 * Password field that refuses, with a beep, any insertion that would make it longer than a
 * maximum; a maximum of 0 or less turns the limit off. The two sized constructors and setMaxSize
 * keep m_checksize in step with m_maxsize.
 */
package com.syrerio.dms.common.swing;

import java.awt.Toolkit;

import javax.swing.JPasswordField;

/**
 * A JPasswordField whose content length can be limited to a maximum size.
 */
public class KPasswordFieldLimitSize extends JPasswordField
{
	private static final String tivoliCopyrightLong = 
      "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

	private boolean m_checksize = false;
	private long m_maxsize = 0;
	
	public KPasswordFieldLimitSize() 
	{
		super();
	}

	public KPasswordFieldLimitSize(String text, long maxSize) {
			super(text);
			m_maxsize = maxSize;
			if (m_maxsize > 0)
				m_checksize = true;
			else
				m_checksize = false;	
	}
	
	public KPasswordFieldLimitSize(String text, int columns, long maxSize)
	{
    	super(text, columns);
		m_maxsize = maxSize;
		if (m_maxsize > 0)
			m_checksize = true;
		else
			m_checksize = false;

	}
	public void replaceSelection(String text) { 
		String oldText = new String(this.getPassword());
		String selectedText = getSelectedText();
		int selectedLength = 0;
		if (selectedText != null)
			selectedLength = selectedText.length();

    	if (m_checksize && text != null)
		{
			// The selected text counts as removed: with 8 characters, 3 of them selected and a
			// maximum of 10, pasting 5 gives 8 + 5 - 3 = 10 and is allowed.
			if (oldText.length() + text.length() - selectedLength > m_maxsize)
	 		{
            Toolkit.getDefaultToolkit().beep();
			}
    		else
			{
				super.replaceSelection(text);
			}
		}
	   	else
		{
        	super.replaceSelection(text);
		}
    }

	public void setMaxSize(long maxsize)
	{
		m_maxsize = maxsize;
		if (m_maxsize > 0)
			m_checksize = true;
		else
			m_checksize = false;	

		
	}
}
