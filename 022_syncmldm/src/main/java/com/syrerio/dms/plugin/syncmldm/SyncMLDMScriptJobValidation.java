/*
 * Checks script job parameters before the job is accepted. A null or empty map is rejected, and
 * every key must be SCRIPT_URL or SCRIPT_ARGS.
 */
package com.syrerio.dms.plugin.syncmldm;

import com.syrerio.dms.dmserver.JobValidationException;
import com.syrerio.dms.dmserver.JobValidationInterface;

import java.util.HashMap;
import java.util.Iterator;

public class SyncMLDMScriptJobValidation implements JobValidationInterface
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
	  // Values are not checked here. The first other key stops validation, and if there are
	  // several such keys, HashMap iteration order decides which one is reported.
	  if ( key.equals("SCRIPT_URL") ||
	       key.equals("SCRIPT_ARGS") )
        continue;
      else
          throw new JobValidationException( key, "DYM6449E_UNRECOGNIZED_CMD_IN_PARAM_KEY_P", "com.syrerio.dms.plugin.syncmldm.BaseSyncMLDMMsgs", key );
    }
  } 
}
