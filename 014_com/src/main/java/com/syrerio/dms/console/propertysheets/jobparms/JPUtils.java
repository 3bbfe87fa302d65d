/*
 * Static helpers for the parameter maps. getParmEntry picks the editor class from a map, the flag
 * helpers read single keys, and getMaxLength merges a per-parameter limit with a column size that
 * is looked up once and cached. findTab searches a list of tabs by ID, and divideList splits value
 * lists.
 */
package com.syrerio.dms.console.propertysheets.jobparms;

import com.syrerio.dms.common.DBTableUtil;
import com.syrerio.dms.common.SimpleParser;
import com.syrerio.dms.common.TargettingInfo;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

public class JPUtils
{
	private static final String tivoliCopyrightLong = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

	/**
	 * -1 marks the column size as not yet fetched.
	 */
	static private long dbMaxLength = -1;

	public static TabEntry findTab(String tabID, ArrayList data)
	{
		if (data == null)
		{
			return null;
		}

		for (int i = 0; i < data.size(); i++)
		{
			TabEntry tab = (TabEntry) data.get(i);
			// Null entries and entries without an ID are skipped, and the first match wins.
			if (tab != null && tab.getID() != null && tab.getID().equals(tabID))
			{
				return tab;
			}
		}
		return null;
	}

	public static long getDBMaxLengthForFields()
	{
		if (dbMaxLength == -1)
		{
			// Looked up once and kept in the static field for every later call.
			dbMaxLength = DBTableUtil.getMaxLength("JOB_PARM", "PARM_VALUE");
		}

		return dbMaxLength;
	}

	public static long getMaxLength(HashMap item)
	{
		long dbMaxLength = getDBMaxLengthForFields();
		Long templateMaxLength = (Long)item.get(JPConstants.DB_MAX_LENGTH);

		if (templateMaxLength != null)
		{
			// The smaller limit wins, for example a limit of 50 against a column of 255 gives 50.
			return Math.min(templateMaxLength.longValue(),dbMaxLength);
		}
		else
		{
			return dbMaxLength;
		}
	}

	public static boolean hasStaticChoices(HashMap item)
	{
		return keyHasValue(JPConstants.DB_CHOICES,item);
	}

	public static boolean hasChoicesClass(HashMap item)
	{
		return keyHasValue(JPConstants.DB_CHOICES_CLASS,item);
	}

	public static boolean hasMask(HashMap item)
	{
		return booleanValue(JPConstants.DB_MASK,item);
	}

	public static boolean hasRange(HashMap item)
	{
		return keyHasValue(JPConstants.DB_RANGE,item);
	}

	public static boolean allowsMultiSelect(HashMap item)
	{
		return booleanValue(JPConstants.DB_MULTISELECT,item);
	}

	private static boolean keyHasValue(String key,HashMap item)
	{
		String value = (String)item.get(key);
		// Null and the empty string both count as no value.
		return !(value == null || value.equals(""));
	}

	private static boolean booleanValue(String key,HashMap item)
	{
		String value = (String)item.get(key);
		// Only the exact upper-case "T" is true, so "t" or "true" read as false.
		if (value == null)
			return false;
		else
			return (value.equals("T"));
	}

	/** divide a string into pieces at commas, or with the choice parser when bars are allowed */
	public static Vector divideList(String string,boolean barAllowed)
	{
		Vector list = new Vector();

		if (!barAllowed)
		{
			// StringTokenizer drops empty pieces, so "a,,b" gives two elements, a and b.
			StringTokenizer st = new StringTokenizer(string,",");
			while (st.hasMoreTokens())
				list.addElement(st.nextToken());
			return list;
		}
		// With bars allowed, splitting is left entirely to SimpleParser.parseChoice.
		list = SimpleParser.parseChoice(string);
		return list;
	}

	public static ParmEntry getParmEntry(HashMap item,Translator translator,String deviceClass,String jobType,TargettingInfo target) throws ConsoleException
	{
		String type = (String)item.get(JPConstants.DB_TYPE);
		// Choices are checked before TYPE, and static choices before a choices class, so any
		// parameter with a non-empty choices value gets a choices editor. Unknown or missing types
		// return null after a debug log.
		if (type == null)
		{
			DMRASTraceLogger.debug("com.syrerio.dms.console.propertysheets.jobparam.JPUtils","getParmEntry",
				DMRASConstants.COMP_CONSOLE,
				"Received a parameter with a null type");
			return null;
		}
		else if (hasStaticChoices(item))
			return new StaticChoicesParmEntry(item,translator,deviceClass,jobType,target);
		else if (hasChoicesClass(item))
			return new ChoicesClassParmEntry(item,translator,deviceClass,jobType,target);
		else if (type.equalsIgnoreCase(JPConstants.DB_TYPE_STRING))
			return new StringParmEntry(item,translator);
		else if (type.equalsIgnoreCase(JPConstants.DB_TYPE_BOOLEAN))
			return new BooleanParmEntry(item,translator,deviceClass,jobType,target);
		else if (type.equalsIgnoreCase(JPConstants.DB_TYPE_INTEGER))
			return new IntegerParmEntry(item,translator);
		else if (type.equalsIgnoreCase(JPConstants.DB_TYPE_DATE))
			return new DateParmEntry(item,translator);
		else if (type.equalsIgnoreCase(JPConstants.DB_TYPE_ALPHANUM))
			return new AlphanumParmEntry(item,translator);
		else
		{
			DMRASTraceLogger.debug("com.syrerio.dms.console.propertysheets.jobparam.JPUtils","getParmEntry",
				DMRASConstants.COMP_CONSOLE,
				"Received a parameter type we don't recognize: "+type);
			return null;
		}
	}

	public static void printHash(HashMap item)
	{
		System.out.println("-----------------------");
		Iterator iterator = item.keySet().iterator();
		while (iterator.hasNext())
		{
			Object key = iterator.next();
			Object value = item.get(key);
			// Writes each key and value to standard output, in the map's own iteration order.
			System.out.println(" key = " + key + "    value = " + value);
		}
		System.out.println("-----------------------");
	}

}
