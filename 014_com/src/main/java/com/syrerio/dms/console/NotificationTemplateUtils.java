/*
 * Caches notification-type template rows read from DMConnection, grouped into one list per
 * NOTIFICATION_TYPE value. getTemplate loads lazily while dataLoadNeeded is set. refresh only sets
 * that flag, and forceALoadData reloads at once and passes on any ConsoleException. A load fills a
 * new map and swaps it in only at the end, so a failed load keeps the old cache and leaves the
 * flag set for a retry.
 */
package com.syrerio.dms.console;

import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.ArrayList;
import java.util.HashMap;

public class NotificationTemplateUtils
{
	private static final String copyrightLong = "\n\n(C) Copyright Example Software 2000, 2002\n\n";
	private static HashMap templateCache = new HashMap();
	private static boolean dataLoadNeeded = true;

	public static void refresh()
	{
		dataLoadNeeded = true;
	}
	
	public static void forceALoadData()
	throws ConsoleException
    {
    	loadData();
    }

    public static ArrayList getTemplate(String untransNotifType)    {
    	if(dataLoadNeeded)
		{
    		internalLoadData();	
		}		


		// Gives null when no row had this type, including when every load so far has failed.
		return (ArrayList)templateCache.get(untransNotifType);
	}

	private static void internalLoadData() {
		try {
			loadData();
		}
		catch (Exception e) {
			DMRASTraceLogger.debug( "com.syrerio.dms.console.NotificationTemplateUtils", "internalLoadData", DMRASConstants.COMP_CONSOLE, "Internal error: Notification Template load failed!!");
			e.printStackTrace();
		}
	}
    
	private static void loadData()
	throws ConsoleException
	{
		ArrayList templates = DMConnection.getAllNotificationTypeTemplates();
		HashMap tempTemplateCache = new HashMap();

		HashMap row;
		ArrayList templateForType;
		String notifTypeUntrans;
		
		for (int i = 0; i< templates.size(); i++)
		{
			row = (HashMap)templates.get(i);
			notifTypeUntrans = (String)row.get( "NOTIFICATION_TYPE" );
			templateForType = (ArrayList)tempTemplateCache.get(notifTypeUntrans);
			if (templateForType == null)
			{
				templateForType = new ArrayList();
				tempTemplateCache.put(notifTypeUntrans, templateForType);
			}
			// Within each type's list, rows keep the order the query returned them in.
			templateForType.add(row);
		}
		
		templateCache = tempTemplateCache;
		dataLoadNeeded = false;
	}
}
