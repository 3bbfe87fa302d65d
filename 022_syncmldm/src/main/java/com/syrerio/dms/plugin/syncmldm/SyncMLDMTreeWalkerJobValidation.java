/*
 * Checks tree walker job parameters before the job is accepted. A null or empty map is rejected,
 * each key must be one of three known names, and the values of two of them are checked. An
 * exception is thrown at the first failing key.
 */
package com.syrerio.dms.plugin.syncmldm;

import com.syrerio.dms.dmserver.JobValidationException;
import com.syrerio.dms.dmserver.JobValidationInterface;

import java.util.HashMap;
import java.util.Iterator;

public class SyncMLDMTreeWalkerJobValidation implements JobValidationInterface
{
  static final String copyright = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

  public void validate( HashMap parms )
    throws JobValidationException
  {
    if (parms == null  || parms.size() == 0 )
      throw new JobValidationException( null,"DYM6474E_NO_JOB_PARMS", "com.syrerio.dms.plugin.syncmldm.BaseSyncMLDMMsgs");          	

    String key = null;
    String value = null;
    Iterator i = parms.keySet().iterator();
    while ( i.hasNext() ) {
      key = (String) i.next();
      value = (String)parms.get( key );
	  // A present key with a null value is rejected, but a map without this key still passes.
	  if ( key.equals("TREE_WALKER_TARGET_URI") ) {
		if (value == null ) {
			throw new JobValidationException( key, "DYM6467E_MISSING_TREE_WALKER_TARGET_URI", "com.syrerio.dms.plugin.syncmldm.BaseSyncMLDMMsgs");
		}
		continue;
	  }
	  if ( key.equals("SEARCH_DEPTH") ) {
	    try {
			// Only a successful parse matters: "3" or "-1" passes, while "3.5" or a null value
			// throws NumberFormatException.
			Integer.parseInt(value);
		} catch (NumberFormatException ex ) {
			throw new JobValidationException( key, "DYM6477E_INVALID_SEARCH_DEPTH_PARM", "com.syrerio.dms.plugin.syncmldm.BaseSyncMLDMMsgs", value);
		}
		continue;
	  }
	  // Any value is accepted for this key, including null.
	  if ( key.equals("STORE_NODES") )
        continue;
      else
          throw new JobValidationException( key, "DYM6449E_UNRECOGNIZED_CMD_IN_PARAM_KEY_P", "com.syrerio.dms.plugin.syncmldm.BaseSyncMLDMMsgs", key );
    }
  } 
}
