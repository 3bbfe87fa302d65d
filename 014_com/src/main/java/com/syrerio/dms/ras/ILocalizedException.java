package com.syrerio.dms.ras;

import java.util.Locale;

/**
 * An exception whose message is resolved from a message file for a given locale, and which
 * may nest another exception.
 */
public interface ILocalizedException {

	String getLocalizedMessage(Locale locale);

	Exception getNestedException();
}
