/*
 * Orders the HashMaps that describe tabs and parameters by their TAB_INDEX value, giving -1, 0 or
 * 1. An entry whose index is missing or not a Long counts as index 0 and is logged, under its tab
 * label for tab entries or its parameter label otherwise. An entry with no index therefore sorts
 * before one with index 3 and ties with index 0.
 */
package com.syrerio.dms.console.propertysheets.jobparms;

import com.syrerio.dms.common.gui.Comparer;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.HashMap;

public class IndexComparer implements Comparer
{
	private static final String copyright = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

	public IndexComparer()
	{
	}

	public int compare(Object obj1, Object obj2)
	{
		HashMap item1 = (HashMap)obj1;
		HashMap item2 = (HashMap)obj2;

		long index1 = 0;
		long index2 = 0;

		try
		{
			// A missing key makes longValue throw NullPointerException, and a non-Long value
			// throws ClassCastException; the catch below handles both, leaving index1 at 0.
			Long index1Long = (Long)item1.get(JPConstants.DB_INDEX);
			index1 = index1Long.longValue();
		}
		catch (Exception e)
		{
			String type = (String)item1.get(JPConstants.DB_TYPE);
			if (JPConstants.DB_TYPE_TAB.equals(type))
			{
				DMRASTraceLogger.debug(this,"compare",
					DMRASConstants.COMP_CONSOLE,
					"object with label="+item1.get(JPConstants.DB_TAB)+" has no index");
			}
			else
			{
				DMRASTraceLogger.debug(this,"compare",
					DMRASConstants.COMP_CONSOLE,
					"object with label="+item1.get(JPConstants.DB_LABEL)+
					" has no index");
			}
		}

		try
		{
			Long index2Long = (Long)item2.get(JPConstants.DB_INDEX);
			index2 = index2Long.longValue();
		}
		catch (Exception e)
		{
			String type = (String)item2.get(JPConstants.DB_TYPE);
			if (JPConstants.DB_TYPE_TAB.equals(type))
			{
				DMRASTraceLogger.debug(this,"compare",
					DMRASConstants.COMP_CONSOLE,
					"object with label="+item2.get(JPConstants.DB_TAB)+" has no index");
			}
			else
			{
				DMRASTraceLogger.debug(this,"compare",
					DMRASConstants.COMP_CONSOLE,
					"object with label="+item2.get(JPConstants.DB_LABEL)+" has no index");
			}
		}

		// Compares explicitly rather than subtracting, so no long overflow can flip the sign.
		if (index1 < index2)
		{
			return -1;
		}
		else if (index1 > index2)
		{
			return 1;
		}

		return 0;
	}
}
