/*
 * Wraps LocalizedException for the API layer. Constructors that take a bundle base name pass it
 * through, and the shorter ones supply the DMAPIExceptionMsgs bundle instead. Each constructor
 * ends by calling logException. getMessage returns the message localized for the locale set
 * through setLocale, which starts as null.
 */
package com.syrerio.dms.api;

import com.syrerio.dms.ras.LocalizedException;

/**
 *	API specific extension of LocalizedException.
 */

public class APIException extends LocalizedException{
	private static final String s = "\n\n(C) Copyright Acme Systems 2000, 2002\n\n";

	/**
	 * Stays null until setLocale is called; getMessage passes it unchanged to getLocalizedMessage.
	 */
	private java.util.Locale locale = null;

	public APIException(LocalizedException ex){
		super(ex);
      logException();
	}

	public APIException(String key, String baseName, java.lang.Exception e) {
		super(key, baseName, e);
      logException();
	}

	public APIException(String key, String baseName, java.lang.Object p, java.lang.Exception e){
		super(key, baseName, p, e);
      logException();
	}

	public APIException(String key, String baseName, java.lang.Object p1, java.lang.Object p2,
	 java.lang.Exception e){
		super(key, baseName, p1, p2, e);
      logException();
	}

	public APIException(String key, String baseName, java.lang.Object[] p, java.lang.Exception e){
		super(key, baseName, p, e);
      logException();
	}

   /**
    * These four constructors match the ones above but fix the base name to
    * com.syrerio.dms.dmapi.DMAPIExceptionMsgs.
    */
   public APIException(String key, java.lang.Exception e) {
      super(key, "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", e);
      logException();
   }

   public APIException(String key, java.lang.Object p, java.lang.Exception e){
      super(key, "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", p, e);
      logException();
   }

   public APIException(String key, java.lang.Object p1, java.lang.Object p2, java.lang.Exception e){
      super(key, "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", p1, p2, e);
      logException();
   }

   public APIException(String key, java.lang.Object[] p, java.lang.Exception e){
      super(key, "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", p, e);
      logException();
   }

	/**
	 * Overrides getMessage so that callers asking only for the message text get it localized for
	 * the stored locale.
	 */
	public java.lang.String getMessage(){
		return getLocalizedMessage(locale);
	}

	public void setLocale(java.util.Locale l){
		locale = l;
	}

	public java.util.Locale getLocale(){
		return locale;
	}
   private void logException() {
      getNestedException();
   }
}
