package com.syrerio.dms.console.propertysheets.jobparms;

import com.syrerio.dms.common.TargettingInfo;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.dmserver.JobParmInterface;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.Locale;

/**
 * This class is used internally to make a pick list for TRUE/FALSE, in the locale's language.
 * 
 */
public class BooleanChoicesClass implements JobParmInterface
{
	private static final String tivoliCopyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";
	/** constants */
	private static final String TRUE_STR       = ConsoleMessageBundleUtils.getString( "true", "True");
	private static final String FALSE_STR      = ConsoleMessageBundleUtils.getString( "false", "False");
	/**
	 * Stored values are the same in every locale. Only the labels above are localized, once when
	 * the class loads.
	 */
	private static final String TRUE_VALUE = "true";
	private static final String FALSE_VALUE      = "false";
	/**
	 * Every caller gets this one shared array, so its order and contents must not be changed.
	 */
	private static final String[] choices = { TRUE_STR, FALSE_STR };

	/**
	 * Returns an array of the boolean choices, in the locale's language.
	 * @param parmName String
	 * @param deviceClassName String
	 * @param jobType String
	 * @param locale Locale
	 * @param targetInfo TargettingInfo
	 * @return Object[]
	 */
	public Object[] getListofSelections( String parmName, String deviceClassName, String jobType, Locale locale, TargettingInfo targetInfo)
	{
		return choices;
	}

	/**
	 * The first element in the selections array must contain a value of either TRUE_STR or FALSE_STR.
	 * @param parmName String
	 * @param deviceClassName String
	 * @param jobType String
	 * @param selections Object[]
	 * @param locale Locale
	 * @param targetInfo TargettingInfo
	 * @return String
	 */
	public String getValuefromSelections( String parmName, String deviceClassName,
		String jobType, Object[] selections, Locale locale, TargettingInfo targetInfo)
	{
		// Only the first element is read. An empty array fails with an index error, and extra
		// elements are logged and ignored.
		if ( selections.length != 1)
			DMRASTraceLogger.debug( this, "getValuefromSelections", DMRASConstants.COMP_CONSOLE,
				"Multiple selections returned; expected only one!");

		Object selection = selections[0];
		if ( TRUE_STR.equals( selection))
			return TRUE_VALUE;
		else if ( FALSE_STR.equals( selection))
			return FALSE_VALUE;
		else
		{
			String logMsg = new StringBuffer().append( "got something other than ").append( TRUE_STR).append( " and ").append( FALSE_STR).append( " back from boolean selection: ").append( selection).toString();
			DMRASTraceLogger.debug( this, "getValuefromSelections", DMRASConstants.COMP_CONSOLE, logMsg);
		}

		// A label other than the two above yields null, which ChoicesParmEntry.isRequiredFilled
		// counts as not filled.
		return null;
	}

	/**
	 * Returns array with single element, which contains either TRUE_STR or FALSE_STR.
	 * @param parmName String
	 * @param deviceClassName String
	 * @param jobType String
	 * @param value String
	 * @param locale Locale
	 * @param targetInfo TargettingInfo
	 * @return Object[]
	 */
	public Object[] getSelectionsfromValue( String parmName, String deviceClassName, String jobType, String value, Locale locale, TargettingInfo targetInfo)
	{
		// An unrecognised value, including null, leaves the single element null instead of
		// failing.
		String[] selections = new String[1];

		if ( TRUE_VALUE.equals( value))
			selections[0] = TRUE_STR;
		else if ( FALSE_VALUE.equals( value))
			selections[0] = FALSE_STR;
		else
		{
			String logMsg = new StringBuffer().append( "got something other than true and false back from boolean parm in database: ").append( value).toString();
			DMRASTraceLogger.debug( this, "getSelectionsfromValue", DMRASConstants.COMP_CONSOLE, logMsg);
		}

		return selections;
	}
}
