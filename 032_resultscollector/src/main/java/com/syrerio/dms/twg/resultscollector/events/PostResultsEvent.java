package com.syrerio.dms.twg.resultscollector.events;

/**
 * {@link PostResultsEvent} is a {@link HandlerEvent} for post results
 * processing.
 * 
 */
public class PostResultsEvent extends HandlerEvent
{
  // Copyright notice
  public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor \n<Leonardo program number> \n(C)Copyright Example Vendor 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

  /**
   * eventType follows the same 1-based numbering as HandlerEvent, so toString works only for 1 and
   * 2.
   */
  public PostResultsEvent(int eventType)
  {
    super(eventType);
  }
}
