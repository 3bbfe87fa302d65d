package com.syrerio.dms.console.propertysheets.jobparms;

import com.syrerio.dms.common.TargettingInfo;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.dmserver.JobParmInterface;

import java.util.HashMap;

/**
 * This class is use as a delegate for a parameter entry component.
 * It knows the context of parameter; TRUE/FALSE
 */
public class BooleanParmEntry extends ChoicesParmEntry
{
	private static final String tivoliCopyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";
	private BooleanChoicesClass choicesClass;
	
	public BooleanParmEntry( HashMap myDBHash, Translator myTranslator, String myDCName, String myJobType, TargettingInfo myTarget) throws ConsoleException
	{
		super( myDBHash, myTranslator, myDCName, myJobType, myTarget);
	}

	/**
	 * The choices class is created once on first use. No class name is read from the parameter
	 * data.
	 */
	protected JobParmInterface getChoicesClass()
	{
		if ( choicesClass == null)
			choicesClass = new BooleanChoicesClass();
		return choicesClass;
	}
}
