// Stand-in for com.syrerio.pfdk.uil.propsheet.UilPropertySheet, which no registry serves: one page of a property tree, a heading and the panel shown for it.
package com.syrerio.pfdk.uil.propsheet;

import javax.swing.JPanel;

public class UilPropertySheet {

	private String heading;
	private final JPanel contentPane = new JPanel();

	public void setHeading(String heading) {
		this.heading = heading;
	}

	public String getHeading() {
		return heading;
	}

	/** The panel shown when this sheet is selected. */
	public JPanel getContentPane() {
		return contentPane;
	}

	/** The heading names the sheet in the tree. */
	public String toString() {
		return heading;
	}
}
