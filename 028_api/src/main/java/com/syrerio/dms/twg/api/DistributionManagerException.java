/*
 * Reports distribution manager failures, handing a message, an optional extra data string and the
 * cause unchanged to TWGAPIException.
 */
package com.syrerio.dms.twg.api;

public class DistributionManagerException extends TWGAPIException {

  public DistributionManagerException(String anErrorMessage, String anEIDLData, Exception e) {
    super(anErrorMessage, anEIDLData, e);
  }

  public DistributionManagerException(String anErrorMessage, Exception e) {
    super(anErrorMessage, e);
  }

}
