/*
 * Wraps a given JList in a scroll pane inside a vertical BoxLayout panel, with both left-aligned;
 * getList returns the same list.
 */
package com.syrerio.dms.common.gui;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class ScrolledList extends JPanel{

	private static final String copyright =
      "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

	private JList list;

	public ScrolledList(JList list)
	{
		super();
		this.list = list;
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		list.setAlignmentX(Component.LEFT_ALIGNMENT);
		// The maximum height is fixed from the list's preferred height at construction, so items
		// added later do not change it.
		list.setMaximumSize(new Dimension(1000, list.getPreferredSize().height));
		JScrollPane listScrollPane = new JScrollPane(list);
		listScrollPane.setAlignmentX(Component.LEFT_ALIGNMENT);
		listScrollPane.setOpaque(true);
		add(listScrollPane);
	}

	public JList getList()
	{
		return list;
	}

}
