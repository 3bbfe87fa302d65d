package com.syrerio.dms.common;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * Opens a URL in the user's web browser.
 */
public class BrowserLaunch {

	private static final String copyright = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

	/**
	 * Opens the URL with the desktop's browser; where Java cannot reach one, starts the system's
	 * opener program (rundll32 on Windows, open on Mac OS, xdg-open elsewhere).
	 *
	 * @throws IOException if no browser could be started
	 */
	public static void launchBrowser(String url) throws IOException {
		if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
			try {
				Desktop.getDesktop().browse(new URI(url));
				return;
			} catch (URISyntaxException e) {
				throw new IOException("Not a valid URL: " + url);
			} catch (IOException e) {
				// fall through to the system opener
			}
		}

		String os = System.getProperty("os.name", "").toLowerCase();
		String[] command;
		if (os.startsWith("windows"))
			command = new String[] { "rundll32", "url.dll,FileProtocolHandler", url };
		else if (os.startsWith("mac"))
			command = new String[] { "open", url };
		else
			command = new String[] { "xdg-open", url };
		Runtime.getRuntime().exec(command);
	}
}
