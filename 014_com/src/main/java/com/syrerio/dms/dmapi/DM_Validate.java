package com.syrerio.dms.dmapi;

import com.syrerio.dms.common.DBConstants;
import com.syrerio.dms.common.DBTable;
import com.syrerio.dms.common.DBTableUtil;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.sm.SubscriptionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Base validator that checks an insert or update map against the DBTable column metadata.
 * Subclasses call these methods first and add their own rules.
 */
public class DM_Validate implements DBConstants, DMRASConstants
{
 private static final String COPYRIGHT_NOTICE
  = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";
	
	protected void validateInsert(String tableName, Object validationInput)
		throws DMAPIException
	{
		// validationInput must be a HashMap from column name to value. Names are matched by
		// upper-casing them, so "name" and "NAME" both reach column NAME.
		HashMap insertData = (HashMap)validationInput;
		
		//If the DBTable was null it just means we don't have any facilities for validation for that
		//table, and so we have no other validation to check. Just return
		DBTable dbTable = DBTableUtil.getTableObject(tableName);
		if (dbTable == null)
		{
				return;
		}
		HashMap requiredList = dbTable.getRequiredMap();
		HashMap maxLengthList = dbTable.getMaxLengthMap();
		ArrayList requiredColumns = dbTable.getRequiredColumns();
		int requiredCount = 0;
		HashSet countedColumns = new HashSet();
		
		Set hs = insertData.keySet();
		Iterator I = hs.iterator();
		while(I.hasNext())
		{
			String key = (String)I.next();
			String value = null;
			
			Object o = insertData.get(key);
			if(o != null)
				value = o.toString();
				
			String KEY = key.toUpperCase();
			
			//Each table should have on entry for each and every field of that table in the list of maxLengths
			//If they don't, then a column name was sent in that didn't exist in the table
			Integer max = ((Integer)maxLengthList.get(KEY));
			if(max == null)
			{
				throw new DMAPIException("InvalidInsertAttribute", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", tableName, key, null);
			}
			// The length is that of toString(), so Integer 12345 counts as 5 characters against
			// the column maximum.
			if(value != null && value.length() > max.intValue())
			{
			 Object[] msgparms = {tableName, key, max};
				throw new DMAPIException("InsertValueTooLong", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", msgparms, null);
			}
			// JOB_PARM and JOB_PARM_TEMPLATE values may contain '*'. In every other table '*' is
			// rejected, since it is the wildcard character WhereList turns into LIKE.
			if(!tableName.equalsIgnoreCase("JOB_PARM") && !tableName.equalsIgnoreCase("JOB_PARM_TEMPLATE"))
			{
				if(value != null)
				{
					if(value.indexOf("*") >= 0)
						throw new DMAPIException("NoWildcardsForInsert", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", tableName, key, null);
				}
			}
			
			// requiredList needs an entry for every column that has a max length, or this line
			// throws NullPointerException. GENERATED columns may not be supplied at all, not even
			// as null.
			if(((String)requiredList.get(KEY)).equals("GENERATED"))
			{
		throw new DMAPIException("NotNullForInsert", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", tableName, key, null);
			}
			
			// A required column counts only when its value is non-null. A missing key and a null
			// value both leave the count short.
			if(requiredColumns.contains(KEY))
			{
				if(value != null && countedColumns.add(KEY))
					requiredCount++;
			}
		}
		// Two keys differing only in case count once toward the same column, so the count
		// reaches the size only when every required column is present.
		if(requiredCount < requiredColumns.size())
		{
			throw new DMAPIException("RequiredFieldMissingForInsert", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", tableName, null);			
		}
		
		// Exact-case match, unlike the JOB_PARM test. checkUser runs only after all column checks
		// pass and may rewrite USER_NAME in the caller's map.
		if (tableName.equals("DEVICE"))
		{
			checkUser(insertData);
		}
	}
	
	protected void validateDelete(String tableName, Object validationInput)
		throws DMAPIException
	{
	}
	
	/**
	 * Same per-column checks as insert but without the required-column count, because an update
	 * sets only some columns.
	 */
	protected void validateUpdate(String tableName, Object validationInput)
		throws DMAPIException
	{
		HashMap setData = (HashMap)validationInput;
		
		//If the DBTable was null it just means we don't have any facilities for validation for that
		//table, and so we have no other validation to check. Just return
		DBTable dbTable = DBTableUtil.getTableObject(tableName);
		if (dbTable == null)
		{
				return;
		}
		HashMap requiredList = dbTable.getRequiredMap();
		HashMap maxLengthList = dbTable.getMaxLengthMap();
		
		Set hs = setData.keySet();
		Iterator I = hs.iterator();
		while(I.hasNext())
		{
			String key = (String)I.next();
			String value = null;
			
			Object o = setData.get(key);
			if(o != null)
				value = o.toString();
				
			String KEY = key.toUpperCase();
			
			//Each table should have on entry for each and every field of that table in the list of maxLengths
			//If they don't, then a column name was sent in that didn't exist in the table
			Integer max = ((Integer)maxLengthList.get(KEY));
			if(max == null)
			{
				throw new DMAPIException("InvalidInsertAttribute", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", tableName, key, null);
			}
			if(value != null && value.length() > max.intValue())
			{
    Object[] msgparms = {tableName, key, max};
				throw new DMAPIException("UpdateValueTooLong", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", msgparms, null);
			}
			if(!tableName.equalsIgnoreCase("JOB_PARM") && !tableName.equalsIgnoreCase("JOB_PARM_TEMPLATE"))
			{
				if(value != null)
				{
					if(value.indexOf("*") >= 0)
						throw new DMAPIException("NoWildcardsForUpdate", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", tableName, key, null);
				}
			}
			
			if(((String)requiredList.get(KEY)).equals("GENERATED"))
			{
		throw new DMAPIException("NotNullForUpdate", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", tableName, key, null);
			}
		}
		
		if (tableName.equals("DEVICE"))
		{
			checkUser(setData);
		}
	}
	
	protected void validateRead(String tableName, Object validationInput)
		throws DMAPIException
	{
	}

	/**
	 * validates the input for user name
	 * if user name is null then user name is good
	 * if owners are kept in upper case, the user name in data is upper-cased
	 * throws if the user is not allowed to own a device
	 */
	private void checkUser(HashMap data)
		throws DMAPIException
	{
	 Iterator I = data.keySet().iterator();
	 while (I.hasNext())
	 {
	 String userKey = (String) I.next();
	 if (!userKey.equalsIgnoreCase("USER_NAME"))
	 	continue;
	 String userName = (String) data.get(userKey);
	 
	 if (userName != null)
		{
			// The upper-cased name is written back into the caller's map, so the stored value is
			// the one canOwnDevice approved.
			if (SubscriptionManager.isOwnerUpper())
			{
				userName = userName.toUpperCase();
				data.put(userKey, userName);
			}
			
			HashMap ownerHash = new HashMap();
			ownerHash.put("DEVICE_OWNER", userName);
			if (!SubscriptionManager.getSubscriptionManager().canOwnDevice(ownerHash))
			{
				 throw new DMAPIException( "InvalidUser",
	 																 "com.syrerio.dms.dmapi.DMAPIExceptionMsgs",
	 																 userName,
																		null
	 															);
			}
		}
	 }
	}
}
