/*
 * Wraps an integer event type and renders it as a text label through toString. Two shared
 * instances with types 1 and 2 are predefined, and subclasses such as the post-results event use
 * the same numbering.
 */
package com.syrerio.dms.twg.resultscollector.events;

/**
 * <code> HandlerEvent </code> base class for results handler events such as
 * {@link PostResultsEvent}.
 * 
 */
public class HandlerEvent
{
  // Copyright notice
  public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor \n<Leonardo program number> \n(C)Copyright Example Vendor 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

  private int handlerType;

  public HandlerEvent(int handlerType) 
  {
    this.handlerType = handlerType;
  }

  public String toString()
  {
    StringBuffer toPrint = new StringBuffer();
    toPrint.append(handlerEventLabel(handlerType));
    return toPrint.toString();
  }

  private String handlerEventLabel(int handlerType)
  {
    String[] handlerEvents = { "OVERSIZED_UNSOLICITED_RESULTS",
                               "OVERSIZED_SOLICITED_RESULTS" };
       
    // Types are 1-based: type 1 reads index 0 and type 2 reads index 1. Any other value, including
    // 0, makes toString throw ArrayIndexOutOfBoundsException.
    return handlerEvents[handlerType - 1];
  }

  public static final HandlerEvent OVERSIZED_DIST_LESS_RESULTS = 
    new HandlerEvent(1);
  public static final HandlerEvent OVERSIZED_SOLICITED_RESULTS = 
    new HandlerEvent(2);
}
