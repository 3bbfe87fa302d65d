package com.syrerio.dms.twg.resultscollector.events;

import com.syrerio.dms.dmserver.event.DMSEventListener;

/**
 * <code>TWGEventListener</code> is a <code>DMSEventListener</code>
 * that can register and unregister itself.
 * 
 */
public interface TWGEventListener extends DMSEventListener
{
  // Copyright notice
  String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor \n<Leonardo program number> \n(C)Copyright Example Vendor 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

  /**
   * Registers this listener.
   */
  void register();

  /**
   * Unregisters this listener.
   */
  void unregister();
  
}
