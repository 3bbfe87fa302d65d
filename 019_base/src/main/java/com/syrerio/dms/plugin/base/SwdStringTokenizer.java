/*
 * Splits a line into tokens at spaces outside quotes and keeps the quotes, so a 'b c' d gives a,
 * 'b c', d. Tabs do not separate, and a quote of one kind inside the other kind is plain text.
 * hasMoreTokens turns false once the last token is returned, or at once for a blank line.
 */
package com.syrerio.dms.plugin.base;

public class SwdStringTokenizer {
	private static final String copyrightString = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

    String remaining;
    
    boolean hasMore = true;

	SwdStringTokenizer(String input) {
		remaining = new String(input);
		remaining = remaining.trim();
		if (remaining.length() == 0) { hasMore = false; }
		return;
	}
	
	public String nextToken() {
		remaining = remaining.trim();
		boolean during_single = false;
		boolean during_double = false;
		for (int i=0;i<remaining.length();i++) {
			if (remaining.charAt(i) == '"' && !during_single) {
				during_double = !during_double;
			}
			if (remaining.charAt(i) == '\'' && !during_double) {
				during_single = !during_single;
			}
			if (remaining.charAt(i) == ' ' && during_single == false && during_double == false) {
				String rcString = remaining.substring(0, i);
				// The separating space stays in remaining and is trimmed at the next call.
				remaining = remaining.substring(i);
				return rcString;
			}
		}

		hasMore = false;
		return remaining;
	}

    public boolean hasMoreTokens() {
		return hasMore;
	}

}
