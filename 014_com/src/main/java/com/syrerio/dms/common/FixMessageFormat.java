package com.syrerio.dms.common;

import java.text.MessageFormat;

/**
 * MessageFormat for message texts written with plain apostrophes. MessageFormat takes a single
 * quote as the start of quoted text, which drops the apostrophe and leaves the inserts after it
 * unreplaced; each single quote is doubled here before the pattern is applied, so it prints as
 * written. Quotes already doubled stay as they are.
 */
public class FixMessageFormat extends MessageFormat {

	private static final String copyright = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

	public FixMessageFormat(String pattern) {
		super(fixQuotes(pattern));
	}

	static String fixQuotes(String pattern) {
		if (pattern == null || pattern.indexOf('\'') < 0) {
			return pattern;
		}
		StringBuffer sb = new StringBuffer(pattern.length() + 8);
		for (int i = 0; i < pattern.length(); i++) {
			char c = pattern.charAt(i);
			if (c == '\'') {
				sb.append("''");
				if (i + 1 < pattern.length() && pattern.charAt(i + 1) == '\'') {
					i++;
				}
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
