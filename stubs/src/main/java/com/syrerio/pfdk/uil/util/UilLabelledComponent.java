// Stand-in for com.syrerio.pfdk.uil.util.UilLabelledComponent, which no registry serves: a panel with a label above one component.
package com.syrerio.pfdk.uil.util;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class UilLabelledComponent extends JPanel {

	private final JLabel label = new JLabel();
	private JComponent component;

	public UilLabelledComponent() {
		super(new BorderLayout(0, 2));
		add(label, BorderLayout.NORTH);
	}

	public UilLabelledComponent(String text) {
		this();
		setLabelText(text);
	}

	public UilLabelledComponent(String text, JComponent component) {
		this(text);
		setComponent(component);
	}

	public UilLabelledComponent(JComponent component) {
		this();
		setComponent(component);
	}

	public void setLabelText(String text) {
		label.setText(text);
	}

	public String getLabelText() {
		return label.getText();
	}

	/** Replaces the labelled component; the label names it for accessibility and mnemonics. */
	public void setComponent(JComponent newComponent) {
		if (component != null)
			remove(component);
		component = newComponent;
		label.setLabelFor(newComponent);
		if (newComponent != null)
			add(newComponent, BorderLayout.CENTER);
		revalidate();
	}

	public JComponent getComponent() {
		return component;
	}
}
