/*
 * Puts a five-row JList that allows multiple-interval selection in a scroll pane filling the
 * panel's BorderLayout center; the filters reach the list through the public theList field.
 */
package com.syrerio.dms.console.filters;

import java.awt.BorderLayout;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * A scrolled multiple-selection list for the list filters. The filters use theList directly.
 */
public class ListPanel extends JPanel
{
    private static final String copyrightLong = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

    public JList theList;

    public ListPanel()
    {
        theList = new JList();
        theList.setVisibleRowCount(5);
        theList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

        JScrollPane scrollPane = new JScrollPane(theList);
        scrollPane.setAlignmentX(LEFT_ALIGNMENT);

        // The panel and the scroll pane are both left-aligned, so the panel lines up with other
        // left-aligned components in a vertical BoxLayout.
        setAlignmentX(LEFT_ALIGNMENT);
        setLayout(new BorderLayout());
        add(scrollPane, BorderLayout.CENTER);
    }
}
