// Stand-in for com.syrerio.pfdk.uil.plaf.UilTivoliLookAndFeel, which no registry serves: the console's Metal-based look and feel, here Metal with the font keys the console sets.
package com.syrerio.pfdk.uil.plaf;

import javax.swing.UIDefaults;
import javax.swing.plaf.metal.MetalLookAndFeel;

public class UilTivoliLookAndFeel extends MetalLookAndFeel {

	public String getName() {
		return "Uil";
	}

	public String getID() {
		return "Uil";
	}

	public String getDescription() {
		return "Metal based look and feel of the console";
	}

	public boolean isNativeLookAndFeel() {
		return false;
	}

	public boolean isSupportedLookAndFeel() {
		return true;
	}

	/** Adds the one font key Metal lacks that the console sets: the internal frame's font. */
	protected void initComponentDefaults(UIDefaults table) {
		super.initComponentDefaults(table);
		table.put("InternalFrame.font", getControlTextFont());
	}
}
