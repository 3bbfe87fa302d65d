package com.syrerio.dms.dmserver;

/**
 * Abstract, and adds nothing of its own; all state and behavior come from DeviceJob.
 */
public abstract class NotificationJob extends DeviceJob {

  // *************************************************************
  // Member Variables
  // *************************************************************
  private final static String copyright =
       "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";


}
