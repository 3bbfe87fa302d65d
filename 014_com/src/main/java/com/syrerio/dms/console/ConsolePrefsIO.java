package com.syrerio.dms.console;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

/**
 * This class handles the user's prefernces file.
 **/
public class ConsolePrefsIO {

	private static final String copyrightLong = "\n\n(C) Copyright Acme Software 2000, 2002\n\n";


	/**
	 * Base name for ResourceBundle.getBundle, found on the class path; writing turns dots into
	 * separators and adds ".properties".
	 */
	private static String filename = "preferences";
	/**
	 * Null means not read yet; a missing file or key leaves it null, so the next call reads again.
	 */
	private static String serverName = null;
	private static String fontName = null;

	/**
	 * This method returns the server name. This has some magic about it.
	 * In particular, it looks up the name in a preferences file. Initially,
	 * however, it will be null. When it's given the name during a connect
	 * attempt, it doesn't get set. Only after the attempted connect works
	 * do we write out the name (which we then can look up).
	 **/
	public static String getServerName() {
		if(serverName==null) {
			serverName = readServerName();
		}
		return serverName;
	} // getServerName()

	/** This allows us to override the user's preferred server, which
	 * is useful when the connect fails for whatever reason.
	 */
	public static void setServerName(String newServerName) {
		serverName = newServerName;
	}

	/** This does *NOT* keep a local copy of the server name, but writes
	 * out the name after it's been used successfully.
	 */
	public static void usedServerNameSuccessfully(String newServerName) {
		// The server name cache is left alone; if no font is saved,
		// DEFAULT_FONT_NAME is written with it.
		writeServerName(newServerName, getFontName());
	}

	/**
	 * This method returns the font name, looked up in the preferences
	 * file the first time it is asked for.
	 **/
	public static String getFontName() {
		if(fontName==null) {
			fontName = readFontName();
		}
		return fontName;
	} // getFontName()

	private static String readFontName() {
		String server = null;
		PropertyResourceBundle serverBundle = null;
		try{
			// ResourceBundle caches loaded bundles, so a file written later in the same run may
			// not be read again.
			serverBundle =(PropertyResourceBundle)ResourceBundle.getBundle(filename);
			try {
				server = serverBundle.getString("fontName");
				return server;
			} catch (MissingResourceException e) {
				return null;
			}
		} catch (MissingResourceException e) {
			return null;
		}

	}

	private static String readServerName() {
		String server = null;
		PropertyResourceBundle serverBundle = null;
		try{
			serverBundle =(PropertyResourceBundle)ResourceBundle.getBundle(filename);
			try {
				server = serverBundle.getString("serverName");
				return server;
			} catch (MissingResourceException e) {
				return null;
			}
		} catch (MissingResourceException e) {
			return null;
		}

	}

	private static void writeServerName(String serverName, String fontName) {
		Properties props = new Properties();
		// Properties rejects a null value, so newServerName must not be null.
		props.setProperty("serverName", serverName);

		if (fontName != null)
		    props.setProperty("fontName", fontName);
		else
		    {
			props.setProperty("fontName", ConsoleConstants.DEFAULT_FONT_NAME);
			System.out.println("ConsoleConstants "+ConsoleConstants.DEFAULT_FONT_NAME);
		    }



		try {
			String new_name = filename.replace('.', File.separatorChar);
			new_name = new_name+".properties";
			// Place the file in the class path entry containing "dmspkgs", if any.
			String cp = System.getProperty("java.class.path");
			if(cp!=null) {
				// E.g. class path "/a.jar:/opt/dmspkgs/lib:/x" with ':' gives
				// "/opt/dmspkgs/lib/preferences.properties"; a match in the first entry gives strt
				// -1, so the substring starts at 0.
				int i = cp.indexOf("dmspkgs");
				if(i!=-1) {
					String cwd;
					int strt = cp.lastIndexOf(File.pathSeparatorChar, i);
					int end = cp.indexOf(File.pathSeparatorChar, i);
					if(end==-1)
						cwd = cp.substring(strt+1);
					else
						cwd = cp.substring(strt+1, end);
					new_name = cwd + File.separatorChar + new_name;
				}
			}
			File f = new File(new_name);
			// Parent directories are created only when the file does not exist yet.
			if(!f.exists()) {
				String parent = f.getParent();
				if(parent!=null) {
					File parentDir = new File(parent);
					parentDir.mkdirs();
				}
			}
			// Any IOException is dropped, so a failed write leaves no trace and nothing is
			// reported.
			FileOutputStream out = new FileOutputStream(f);
			try {
				props.store(out,"");
			} finally {
				out.close();
			}
		} catch (IOException e){
		}
	} // writeServerName(String, String)
}
