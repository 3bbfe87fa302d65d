package com.syrerio.dms.console.propertysheets.jobparms;

import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.pfdk.uil.util.UilStatusContainer;

import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.HashMap;

/**
 * This class is use as a delegate for a parameter entry component.
 * It knows the context of parameter; string
 */
public class AlphanumParmEntry extends StringParmEntry
{
	private static final String tivoliCopyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";
	/**
	 * Constructor for AlphanumParmEntry.
	 * @param myDBHash HashMap
	 * @param myTranslator Translator
	 */
	public AlphanumParmEntry( HashMap myDBHash, Translator myTranslator)
	{
		super( myDBHash, myTranslator);
	}

	/**
	 * This method validates this data
	 * @throws ConsoleException
	 */
	public void validateData() throws ConsoleException
	{
		// Text in the live field takes precedence over stored data. Null or empty text passes. Any
		// character that is not a Unicode letter or digit fails, so "ab12" passes and "ab 12"
		// fails.
		boolean err = false;
		
		String txt = null;
		if( field != null)
			txt = field.getText();
		else txt = data;
		
		if( txt != null && txt.length() > 0)
		{
			StringCharacterIterator iter = new StringCharacterIterator( txt);
			char c = iter.first();
			while( c != CharacterIterator.DONE)
			{
				if( !Character.isLetterOrDigit( c))
				{
					err = true;
					break;
				}
				c = iter.next();
			}
		}
		
		// The error mark is set or cleared before any exception is thrown, so the field shows the
		// result either way. The cast requires the display component to be a UilStatusContainer.
		if( field != null)
			((UilStatusContainer)getDisplayComponent()).setError(err);
		
		if( err)
		{
			String msgtext = ConsoleMessageBundleUtils.getString( "AlphanumParmEntryError", "\"{0}\" This field must contain only letters and digits.", translator.getTranslatedLabel( this) );	
			throw new ConsoleException( msgtext);
		}
	}
}
