package com.syrerio.dms.console.panels;

import com.syrerio.dms.common.gui.JMultiLineLabel;
import com.syrerio.dms.common.gui.SortedTableCellRenderer;
import com.syrerio.dms.common.gui.TableSorter;
import com.syrerio.dms.common.swing.KDialog;
import com.syrerio.dms.common.swing.KTable;
import com.syrerio.dms.console.ButtonUtils;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * Dialog showing a descriptive label over a table, with an OK button that closes it. The model
 * is wrapped in a TableSorter, so a click on a column header sorts the rows. Subclasses add their
 * own buttons: setAfterTableComponent names the component Tab reaches after the table,
 * dontUseBuiltinOk removes the OK button so they can put their own button row in its place, and
 * the selection methods answer in rows of the wrapped model.
 */
public class SecondaryPanel extends KDialog
{
    public static final String copyright = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

    private static final String copyrightLong = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

    private JButton okButton;
    private JComponent okPanel;
    private Component afterTable;

    private Dimension minSize;
    private Component compToCenter;

    private TableSorter sortModel;
    private KTable table;
    private JScrollPane scrollPane;

    /**
     * A dialog owned by center and centered on it; it is not modal.
     *
     * @param theMinSize the smallest size the dialog is shown at
     */
    public SecondaryPanel(String title, String labelString, TableModel model, Dimension theMinSize, Frame center)
    {
        this(title, labelString, model, theMinSize, center, false, center);
    }

    /**
     * @param owner the frame owning the dialog
     * @param modal whether the dialog blocks its owner while shown
     * @param center the component the dialog is centered on
     */
    public SecondaryPanel(String title, String labelString, TableModel model, Dimension theMinSize, Frame owner,
            boolean modal, Component center)
    {
        super(owner, title, modal);
        compToCenter = center;
        minSize = theMinSize;
        setResizable(true);

        JMultiLineLabel label = new JMultiLineLabel(labelString, 1, 0);

        sortModel = new TableSorter(model);
        table = new KTable(sortModel);
        table.setDefaultRenderer(Date.class, new DateCellRenderer());

        SortedTableCellRenderer headerRenderer = new SortedTableCellRenderer();
        Enumeration e = table.getColumnModel().getColumns();
        while (e.hasMoreElements())
            ((TableColumn) e.nextElement()).setHeaderRenderer(headerRenderer);
        sortModel.addMouseListenerToHeaderInTable(table);

        okButton = new JButton(ConsoleMessageBundleUtils.getString("okButton", "OK"));
        okButton.setMnemonic(ConsoleMessageBundleUtils.getChar("okButtonMnemonic", "O"));
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae)
            {
                dispose();
            }
        });
        afterTable = okButton;

        // Tab leaves the table for the component after it instead of moving between cells.
        table.registerKeyboardAction(new ActionListener() {
            public void actionPerformed(ActionEvent ae)
            {
                if (afterTable != null)
                    afterTable.requestFocus();
            }
        }, KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0), JComponent.WHEN_FOCUSED);
        // Enter is left to the root pane's default button.
        table.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false));
        table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false), "none");

        label.setAlignmentX(Component.LEFT_ALIGNMENT);
        label.setMaximumSize(new Dimension(1000, label.getPreferredSize().height * 2));
        label.setFont(okButton.getFont());
        label.setBorder(new javax.swing.border.EmptyBorder(10, 10, 5, 10));

        table.setPreferredScrollableViewportSize(new Dimension(70, 5));
        scrollPane = new JScrollPane(table);
        scrollPane.setPreferredSize(new Dimension(450, 150));
        JPanel tablePanel = new JPanel(new BorderLayout());
        tablePanel.setBorder(new javax.swing.border.EmptyBorder(10, 10, 5, 10));
        tablePanel.add(scrollPane, BorderLayout.CENTER);

        ArrayList list = new ArrayList();
        list.add(okButton);
        okPanel = ButtonUtils.getHorizontalButtonPanel(list);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(label, BorderLayout.NORTH);
        getContentPane().add(tablePanel, BorderLayout.CENTER);
        getContentPane().add(okPanel, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(okButton);

        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent we)
            {
                dispose();
            }
        });
    }

    /**
     * The sorter the table shows the model through.
     */
    public TableSorter getSortModel()
    {
        return sortModel;
    }

    /**
     * The component Tab moves to from the table.
     */
    protected void setAfterTableComponent(Component c)
    {
        afterTable = c;
    }

    /**
     * Removes the OK button row; the subclass adds its own buttons at the bottom.
     */
    protected void dontUseBuiltinOk()
    {
        getContentPane().remove(okPanel);
        if (getRootPane().getDefaultButton() == okButton)
            getRootPane().setDefaultButton(null);
        if (afterTable == okButton)
            afterTable = null;
    }

    protected void addListSelectionListenerToTable(ListSelectionListener l)
    {
        table.getSelectionModel().addListSelectionListener(l);
    }

    protected int getSelectedRowCountOfTable()
    {
        return table.getSelectedRowCount();
    }

    /**
     * The selected rows as rows of the wrapped model, in the order shown.
     */
    protected int[] getSelectedRowsOfTable()
    {
        int[] rows = table.getSelectedRows();
        int[] modelRows = new int[rows.length];
        for (int i = 0; i < rows.length; i++)
            modelRows[i] = sortModel.convertRowIndexToModel(rows[i]);
        return modelRows;
    }

    protected void clearSelectionOfTable()
    {
        table.clearSelection();
    }

    /**
     * The size of the table's scrolled area, for sizing dialogs opened from this one.
     */
    protected Dimension getSizeOfTable()
    {
        return scrollPane.getSize();
    }

    /**
     * On show the dialog gets at least its minimum size and is centered.
     */
    public void setVisible(boolean show)
    {
        if (show)
        {
            pack();
            if (minSize != null)
                setSize(Math.max(getSize().width, minSize.width), Math.max(getSize().height, minSize.height));
            if (compToCenter != null)
                setLocationRelativeTo(compToCenter);
        }
        super.setVisible(show);
    }
}
