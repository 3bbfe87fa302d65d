package com.syrerio.dms.ras;

import com.ibm.logging.LogUtil;
import com.ibm.logging.MessageCatalog;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;
import java.util.MissingResourceException;

/**
 * An exception that stores an NLS key, the message file and the substitution
 * parameters, and resolves them into a message text for a given locale with
 * <code>getLocalizedMessage(Locale)</code>.  Parameters of type
 * <code>LocalizedParm</code> are themselves looked up in their own message file.
 * A nested exception can be kept: nested <code>ILocalizedException</code>s are
 * localized with the same locale, other nested exceptions are kept together with
 * their <code>toString()</code> text.  If no message file or key is set, the key
 * itself is used as the message.
 */
public class LocalizedException extends Exception implements ILocalizedException {
	static final private String copyright = "\n\n(C) Copyright IBM Corp. 1999.\n\n";
    
	/**
	 * The NLS-enabled key to use to resolve the message text for this exception.  Use
	 * <code>getKey()</code> to retrieve this value.
	 */
	private String key = "";
	/**
	 * The NLS-enabled file name to use to resolve the message text for this exception.
	 * Use <code>getFile()</code> to retrieve this value.
	 */
	private String file = null;
	/**
	 * The array of substitutable variables for this message.  This may be null if no
	 * variables are to be substituted.  Use <code>getParameters()</code> to retrieve
	 * this value.
	 */
	private Object[] parms = null;
	/**
	 * The nested exception, if it implements <code>ILocalizedException</code>.
	 */
	private Exception nestedException = null;
	/**
	 * The nested exception, if it does not implement <code>ILocalizedException</code>.
	 * It is not serialized.
	 */
	private transient Exception nestedServerException = null;
	// text of the nested server exception, kept when the exception itself is not serialized
	private String nestedServerExceptionText = null; 
	
	/**
	 * Copies key, file, parameters and nested exception from another exception.
	 */
	public LocalizedException(LocalizedException ex) {
		// The parameter array is shared with ex, not copied, because getParameters returns the
		// stored reference.
		key = ex.getKey();
		file = ex.getFile();
		parms = ex.getParameters();
		nestedServerExceptionText = ex.nestedServerExceptionText;
		Exception e = ex.getNestedException();
		if (e != null) {
			if (e instanceof ILocalizedException) {
				this.nestedException = e;
			} else {
				// A non-localized cause goes into the transient field. Its text is kept as well,
				// so the text survives serialization.
				this.nestedServerException = e;
				this.nestedServerExceptionText = e.toString();
			}
		}
	}
	
	/**
	 * Constructor with no variables.
	 */
	public LocalizedException(String key,
							  String file,
							  Exception e) {
		super();
		
		// make sure we have valid NLS information..
		if (key != null) {
			// A null key keeps the empty default. That skips the catalog lookup and makes the key
			// itself the message.
			this.key = key;
		}
		this.file = file;
		if (e != null) {
			if (e instanceof ILocalizedException) {
				this.nestedException = e;
			} else {
				// keep the exception and a flattened version of it
				this.nestedServerException = e;
				this.nestedServerExceptionText = e.toString();
			}
		}
	}
	
	/**
	 * Constructor with one variable.
	 */
	public LocalizedException(String key,
							  String file,
							  Object parm1,
							  Exception e) {
		this(key, file, e);
		Object[] parms = { parm1 };
		this.parms = parms;
	}
	
	/**
	 * Constructor with two variables.
	 */
	public LocalizedException(String key,
							  String file,
							  Object parm1,
							  Object parm2,
							  Exception e) {
		this(key, file, e);
		Object[] parms = {parm1, parm2};
		this.parms = parms;
	}
	
	/**
	 * Constructor with an <code>Object</code> array of variables.
	 */
	public LocalizedException(String key,
							  String file,
							  Object[] parms,
							  Exception e) {
		this(key, file, e);
		this.parms = parms;
	}
	
	/**
	 * Returns the message with no explicit <code>Locale</code> specified.
	 */
	@Override
	public String getLocalizedMessage() {
		return getLocalizedMessage((Locale) null);
	}
	
	/**
	 * Returns the message for the given <code>Locale</code>, followed by the
	 * message of the nested exception, if any.
	 */
	@Override
	public String getLocalizedMessage(Locale locale) {
		// first get ourself
		String msg = null;
		if ((file != null) && !"".equals(key)) {
			MessageCatalog cat = new MessageCatalog(file, locale);
			Object[] tmpParms = parms;
			if (parms != null) {
				// Resolved values go into a new array, so the stored parameters keep their
				// LocalizedParm objects for a later call with another locale.
				tmpParms = new Object[parms.length];
				for (int i=0; i<parms.length; i++) {
					if (parms[i] instanceof LocalizedParm) {
						LocalizedParm lp = (LocalizedParm) parms[i];
						try {
							MessageCatalog tmpCat = new MessageCatalog(lp.getFile(), locale);
							tmpParms[i] = tmpCat.getMessage(lp.getKey());
						} catch (MissingResourceException mre) {
							// A parameter with no entry in its own catalog shows its key instead
							// of failing the whole message.
							tmpParms[i] = lp.getKey();
						}
					} else {
						tmpParms[i] = parms[i];
					}
				}
			}
			msg = cat.getMessage(key, tmpParms);
		} else {
			// no message file or key: use the key as the message
			msg = key;
		}
		
		String nestedMsg = null;
		if (nestedException != null) {
			// then get the cause (which may need a translation lookup)
			nestedMsg = ((ILocalizedException) nestedException).getLocalizedMessage(locale);
		} else {
			// After deserialization the transient exception is null, so the saved text is used
			// instead.
			if (nestedServerException != null)
				nestedMsg = nestedServerException.toString();
			else
				nestedMsg = nestedServerExceptionText;
		}
		
		if (nestedMsg != null) {
			// Nested messages chain, for example "A : B : C" for two levels of nesting.
			msg = msg + " : " + nestedMsg;
		}
		
		return msg;
	}
	
	/**
	 * Returns the same text as <code>getLocalizedMessage()</code>.
	 */
	@Override
	public String getMessage() {
		// Because of this, toString and the stack trace header also show the resolved text, using
		// the null locale.
		return getLocalizedMessage();
	}

	public Exception getNestedException() {
		if (nestedException != null)
			return nestedException;
		else {
			// After deserialization a non-localized cause is gone, so this returns null even
			// though its text still appears in the message.
			if (nestedServerException != null)
				return nestedServerException;
			else
				return null;
		}
	}
	
	public void printStackTrace() {
		super.printStackTrace(System.err);
		if (nestedException != null) {
			// The no-argument form reports the header through LogUtil, while the stream forms
			// print it to the given stream.
			LogUtil.errorMsg(Utilities.rasMsgs.getMessage("NESTED_EXCEPTION"));
			nestedException.printStackTrace();
		} else {
			if (nestedServerException != null) {
				LogUtil.errorMsg(Utilities.rasMsgs.getMessage("NESTED_EXCEPTION"));
				nestedServerException.printStackTrace();
			}
		}
	}

	public void printStackTrace(PrintStream p) {
		super.printStackTrace(p);
		if (nestedException != null) {
			p.println(Utilities.rasMsgs.getMessage("NESTED_EXCEPTION"));
			nestedException.printStackTrace(p);
		} else {
			if (nestedServerException != null) {
				p.println(Utilities.rasMsgs.getMessage("NESTED_EXCEPTION"));
				nestedServerException.printStackTrace(p);
			}
		}
	}

	public void printStackTrace(PrintWriter p) {
		super.printStackTrace(p);
		if (nestedException != null) {
			p.println(Utilities.rasMsgs.getMessage("NESTED_EXCEPTION"));
			nestedException.printStackTrace(p);
		} else {
			if (nestedServerException != null) {
				p.println(Utilities.rasMsgs.getMessage("NESTED_EXCEPTION"));
				nestedServerException.printStackTrace(p);
			}
		}
	}
	public Object[] getParameters() {
		return parms;
	}
	
	/**
	 * Replaces the array that the next message lookup substitutes into.
	 */
	public void setParameters(Object[] parameters) {
		this.parms = parameters;
	}
	
	public String getFile() {
		return file;
	}
	
	public String getKey() {
		return key;
	}
}
