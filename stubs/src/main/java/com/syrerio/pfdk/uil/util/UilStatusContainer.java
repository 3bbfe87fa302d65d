// Stand-in for com.syrerio.pfdk.uil.util.UilStatusContainer, which no registry serves: a panel whose left edge marks its contents as required or in error.
package com.syrerio.pfdk.uil.util;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class UilStatusContainer extends JPanel {

	private static final int MARK = 3;
	private static final Color REQUIRED_COLOR = new Color(0x33, 0x66, 0xcc);
	private static final Color ERROR_COLOR = new Color(0xcc, 0x00, 0x00);

	private boolean required = false;
	private boolean error = false;

	public UilStatusContainer() {
		super();
		updateBorder();
	}

	public void setRequired(boolean required) {
		this.required = required;
		updateBorder();
	}

	public boolean isRequired() {
		return required;
	}

	public void setError(boolean error) {
		this.error = error;
		updateBorder();
	}

	public boolean isError() {
		return error;
	}

	/** An error mark wins over a required mark; with neither, the same width stays blank. */
	private void updateBorder() {
		if (error)
			setBorder(BorderFactory.createMatteBorder(0, MARK, 0, 0, ERROR_COLOR));
		else if (required)
			setBorder(BorderFactory.createMatteBorder(0, MARK, 0, 0, REQUIRED_COLOR));
		else
			setBorder(BorderFactory.createEmptyBorder(0, MARK, 0, 0));
		repaint();
	}
}
