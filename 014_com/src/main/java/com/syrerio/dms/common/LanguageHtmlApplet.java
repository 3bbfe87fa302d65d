package com.syrerio.dms.common;

import java.applet.Applet;
import java.applet.AppletContext;
import java.net.URL;
import java.util.Locale;

/**
 * This applet shows the HTML page for the default locale, falling back
 * to English and then to the plain page name.
 *
 * Usage: <applet code=com.syrerio.dms.common.LanguageHtmlApplet.class width=1 height=1>
 *        <param name="PageName" value="filename.html">
 *        </applet>
 *
 * Optional parameter: SearchType (Directory, Underscore)
 *
 *  EXAMPLES
 *
 *  <param name="PageName" value="filename.html">
 *		Search Order:  filename_de_DE.html
 *		                filename_de.html
 *		                filename_en_US.html
 *		                filename_en.html
 *		                filename.html
 *
 *  <param name="PageName" value="filename.html">
 *  <param name="SearchType" value="Directory">
 *  		Search Order:  de_DE/filename.html
 *		                de/filename.html
 *		                en_US/filename.html
 *		                en/filename.html
 *		                filename.html
 */
public class LanguageHtmlApplet extends Applet {

	private static final java.lang.String copyright = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";
	private static final boolean DEBUG = false;
	public final static String DEFAULT_FRAME_NAME = "test";
	
	/**
	 * Static and rewritten on every showPage call, so all applets in the VM see the value from the
	 * latest call. It is true only when the default locale's language is "ja", "ko" or "zh".
	 */
	public static boolean isDBCS = false;

	/**
	 * Constructor
	 */
	public LanguageHtmlApplet() {
		super();
	}

	/**
	 * Call init on the super class.
	 */
	public void init() {
		// init on super.
		super.init();
	}

	/**
	 * Shows the page named by the PageName parameter.
	 */
	public void start() {
		AppletContext apc = getAppletContext();
		// Without a PageName parameter, start shows nothing.
		String pageName = getParameter("PageName");
		boolean searchByDirectory = false;

		// Set the SearchType property, if it exists.
		String searchType = getParameter("SearchType");
		if (searchType != null) {
			if (searchType.equalsIgnoreCase("Directory")) {
				searchByDirectory = true;
			}
			// Any other SearchType value keeps the underscore search, which is also the default.
			if (searchType.equalsIgnoreCase("Underscore")) {
				searchByDirectory = false;
			}
		}

		if (pageName != null) {
			LanguageHtmlApplet.showPage(this, apc, pageName, searchByDirectory);
		}
	}

	/**
	 * Applet method to load a help file with the specified name in the specified language.
	 * If the help file (in the specified language) does not exist, an "en_US" version of the
	 * help file will be shown.
	 * <P>
	 * The locale can be used in the language/country/variant format (e.g. en_US)
	 * or as a language only (e.g. en).
	 * <p>
	 * This method uses the preferred locale to find helpfiles.
	 * The naming convention for language-specific help files is to append an underscore
	 * character and the language code to the filename where the name ends in a period character.
	 * For example, the "en_US" version of a help file called "sample.html" will be named "sample_en_US.html".
	 * The "en" version will be named "sample_en.html".
	 * <p>
	 * When searching by directory, help files are put in the directory in the form
	 * "language"/"file name", such as en_US/sample.html.
	 *
	 * @param applet applet that contains this page show that will show the help file
	 * @param apc application context to tell to show the help file.
	 * @param pageName name of help file.
	 * @param searchByDirectory search for the file by the directory structure instead of filename_<locale>.html
	 */
	public static void showPage(
		Applet applet,
		AppletContext apc,
		String pageName,
		boolean searchByDirectory) {

		// "_self" replaces the page that holds the applet.
		LanguageHtmlApplet.showPage(applet, apc, pageName, searchByDirectory, "_self");
	}

	/**
	 * Applet method to load a help file with the specified name in the specified language.
	 * If the help file (in the specified language) does not exist, an "en_US" version of the
	 * help file will be shown.
	 * <P>
	 * The locale can be used in the language/country/variant format (e.g. en_US)
	 * or as a language only (e.g. en).
	 * <p>
	 * This method uses the preferred locale to find helpfiles.
	 * The naming convention for language-specific help files is to append an underscore
	 * character and the language code to the filename where the name ends in a period character.
	 * For example, the "en_US" version of a help file called "sample.html" will be named "sample_en_US.html".
	 * The "en" version will be named "sample_en.html".
	 * <p>
	 * When searching by directory, help files are put in the directory in the form
	 * "language"/"file name", such as en_US/sample.html.
	 *
	 * @param applet applet that contains this page show that will show the help file
	 * @param apc application context to tell to show the help file.
	 * @param pageName name of help file.
	 * @param searchByDirectory search for the file by the directory structure instead of filename_<locale>.html
	 * @param frame Name of frame to display in.
	 */
	public static void showPage(
		Applet applet,
		AppletContext apc,
		String pageName,
		boolean searchByDirectory,
		String frame) {

		String fullPageName = pageName;
		String extension = "";
		String queryString = "";
		URL documentBaseURL = null;
		URL target_url = null;
		java.util.Locale this_locale = java.util.Locale.getDefault();
		// Holds the language code, not a country; for example "ja" for Locale.JAPAN.
		String countryName = this_locale.getLanguage().toLowerCase();
		if ( countryName != null && (countryName.equals("ja") || countryName.equals("ko") || countryName.equals("zh")) )
			isDBCS = true;
		else
			isDBCS = false;

		/* Check for a query string on the Document Base; if it exists, strip it out */
		int documentBaseQueryIndex = 0;
		if (-1 == (documentBaseQueryIndex = applet.getDocumentBase().toString().indexOf( '?' ) )) {
			documentBaseURL = applet.getDocumentBase();
		} else {
			try {
				documentBaseURL = new URL(applet.getDocumentBase().toString().substring( 0, documentBaseQueryIndex ));
			} catch (Exception e) {
				documentBaseURL = applet.getDocumentBase();
			}
		}

		/* Check for a query string on the filename; if it exists, strip it out */
		int queryIndex = pageName.indexOf( '?' );

		// The query is set aside and added back only to the final URL, so it never sits between
		// the name and the locale suffix. For example, "help.html?t=2" gives pageName "help.html"
		// and queryString "?t=2".
		if (queryIndex != -1) {
			queryString = pageName.substring(queryIndex);
			pageName = pageName.substring(0, queryIndex);
			fullPageName = pageName;
		}

		// Parse filename (pageName) into name and extension.
		if (pageName.indexOf('.') != -1) {
			String oldPageName = pageName;
			pageName = pageName.substring(0, pageName.lastIndexOf('.'));
			extension = oldPageName.substring(oldPageName.lastIndexOf('.'));
		}

		// With no context nothing can be shown, so the method returns before building any
		// candidate URL.
		if (apc == null) {
			return;
		}

		// try and make a new_url specific to local; if no files found, backout to English (en_US then en)
		Object content = null;
		URL new_url;
		try {
			if (searchByDirectory) {
				// Candidates are tried in this order: full locale, language, en_US, en, then the
				// bare name. For de_DE with underscore search that is help_de_DE.html,
				// help_de.html, help_en_US.html, help_en.html, help.html. Each later one is tried
				// only when attemptConnection rejects the one before.
				new_url = new URL(documentBaseURL, this_locale.toString() + "/" + fullPageName);
			} else {
				new_url = new URL(documentBaseURL, pageName + "_" + this_locale.toString() + extension);
			}

			if (attemptConnection(new_url) == false) {

				if (searchByDirectory) {
					new_url = new URL(documentBaseURL, this_locale.getLanguage() + "/" + fullPageName);
				} else {
					new_url = new URL(documentBaseURL, pageName + "_" + this_locale.getLanguage() + extension);
				}

				if (attemptConnection(new_url) == false) {

					if (searchByDirectory) {
						new_url = new URL(documentBaseURL, "en_US" + "/" + fullPageName);
					} else {
						new_url = new URL(documentBaseURL, pageName + "_en_US" + extension);
					}

					if (attemptConnection(new_url) == false) {

						if (searchByDirectory) {
							new_url = new URL(documentBaseURL, "en" + "/" + fullPageName);
						} else {
							new_url = new URL(documentBaseURL, pageName + "_en" + extension);
						}

						if (attemptConnection(new_url) == false) {

// If the HTML file is found at the same level as all of the language directories, then use it.
							if (searchByDirectory) {
								new_url = new URL(documentBaseURL, fullPageName);
							} else {
								new_url = new URL(documentBaseURL, pageName + extension);
							}

							if (attemptConnection(new_url) == false) {
								new_url = null;
							}
						}
					}
				}
			}

			target_url = new_url;
			if ( (new_url != null) && (queryString != null) && (queryString.length() != 0) ) {
				// The saved query is added to the chosen URL as text, e.g. ".../help_de.html" plus
				// "?t=2".
				target_url = new URL (new_url.toString() + queryString);
			}

		} catch (Exception e) {
			// Any failure while building a URL leaves new_url null, so nothing is shown.
			new_url = null;
		}
		// A candidate equal to the document base is not shown, since that would redisplay the
		// applet's own page.
		if ( (new_url != null) && (!new_url.equals( documentBaseURL ) ) ) {
			apc.showDocument ( target_url, frame );
		}
	}
	private static boolean attemptConnection(URL new_url) {

		String htmlFile = new_url.toString();
		htmlFile = htmlFile.substring(6);
		if (!htmlFile.startsWith("http://") && !htmlFile.startsWith("file://")) {
			try {
				System.out.println (" ALEX - LanguageHtmlApplet.java -- attempt Connection");
			} catch (Exception e) {
				new_url = null;
			}
		}
		if (new_url != null)
			return true;
		else
			return false;
	}
}
