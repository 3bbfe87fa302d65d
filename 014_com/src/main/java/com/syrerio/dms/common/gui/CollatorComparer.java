package com.syrerio.dms.common.gui;

import java.text.Collator;
import java.util.Locale;

/**
 * Orders objects by their string forms with a Collator of the GUI locale, so the order follows
 * the language rather than the character codes. A null sorts before any non-null object.
 */
public class CollatorComparer implements Comparer {

	private static final String copyright =
		"\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

	private Collator collator;

	public CollatorComparer() {
		this(CommonGuiMessages.getOurLocale());
	}

	public CollatorComparer(Locale locale) {
		collator = Collator.getInstance(locale);
	}

	public int compare(Object o1, Object o2) {
		if (o1 == null && o2 == null)
			return 0;
		if (o1 == null)
			return -1;
		if (o2 == null)
			return 1;
		return collator.compare(o1.toString(), o2.toString());
	}
}
