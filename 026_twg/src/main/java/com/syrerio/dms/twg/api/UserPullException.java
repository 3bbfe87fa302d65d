package com.syrerio.dms.twg.api;

import com.syrerio.dms.twg.utils.AbstractTWGException;

/**
  * An exception thrown by the TWG UserPullManagerService.
  */
public class UserPullException extends AbstractTWGException {

  /**
    * Creates a new UserPullException with a fixed message,
    * wrapping the specified exception.
    * @param theEx An underlying exception.
    */
  public UserPullException(Exception theEx) {
        // The message never varies, so the failure's detail exists only in the wrapped exception.
        super("Failure while contacting the Twg UserPullManagerService", theEx);
    }
}
