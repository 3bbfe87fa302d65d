package com.syrerio.dms.console.panels;

import com.syrerio.dms.common.gui.JMultiLineLabel;
import com.syrerio.dms.common.gui.Sortable;
import com.syrerio.dms.common.gui.SortedTableCellRenderer;
import com.syrerio.dms.common.gui.TableSorter;
import com.syrerio.dms.common.swing.KDialog;
import com.syrerio.dms.common.swing.KTable;
import com.syrerio.dms.console.ButtonUtils;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.ConsoleUtils;
import com.syrerio.dms.console.ProgressTranslationUtils;
import com.syrerio.dms.console.TranslationUtils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * This panel is used to show the notification history of a device in a table
 */
public class ViewNotificationHistoryPanel extends KDialog {
    public static final String copyright = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";
    private static final String copyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

    private JButton closeButton;
    private JButton detailsButton;
    private Dimension minSize;
    private TableSorter sortModel;
    private KTable table;
    private Component compToCenter;
    private Component afterTable;
    private JPopupMenu popup;
    private JMenuItem menuItem;

    /**
     * Set each time the selection settles on a row; the details action shows this value. Null or
     * empty means the row has no message.
     */
    private String messageForCurrentRow = null;
    /**
     * Keyed by the date in view column 1, not by row index, so entries stay valid after the table
     * is resorted. A stored null means the row was looked up and has no message. Rows with equal
     * dates share one entry.
     */
    private HashMap messageCache = null;
    /**
     * Filled lazily by the date renderer registration in the constructor.
     */
    static Class dateClass;

    /**
     * Creates a View Notification History dialog with the parent centered on the specified component.
     */
    public ViewNotificationHistoryPanel(String title, String labelString, TableModel model, Dimension theMinSize,
                                        Frame center) {
        super(center);
        compToCenter = center;
        minSize = theMinSize;

        setResizable(true);
        setTitle(title);

        JMultiLineLabel label = new JMultiLineLabel(labelString, 1, 0);

        // The sorter reorders rows for display, so a view row index differs from a model row index
        // once sorted.
        sortModel = new TableSorter(model);
        table = new KTable(sortModel);
        
        // add details button listener... needs to be performed on both table
        // contextual menu and details button
        DetailsButtonActionListener detailsActionListener = new DetailsButtonActionListener();

        popup = new JPopupMenu();
        menuItem = new JMenuItem(ConsoleMessageBundleUtils.getString(
                "viewDetails", "View Details"));
        menuItem.addActionListener(detailsActionListener);
        popup.add(menuItem);
        table.setComponentPopupMenu(popup);

        // register MyListSelectionListener to handle selections within the table
        table.getSelectionModel().addListSelectionListener(
                new MyListSelectionListener());

        // set the sorting header renderer on each column
        SortedTableCellRenderer headerRenderer = new SortedTableCellRenderer();
        // Only the columns present at construction get the sorting header renderer.
        Enumeration e = table.getColumnModel().getColumns();
        while (e.hasMoreElements()) {
            TableColumn column = (TableColumn) e.nextElement();
            column.setHeaderRenderer(headerRenderer);
        }

        // add mouse (user clicking on header) listener for sorting
        sortModel.addMouseListenerToHeaderInTable(table);

        // sort by date
        sortModel.sortByColumn(1, Sortable.COLUMN_ASCENDING);
        
        // set up messageCache hash to save messages for each row
        messageCache = new HashMap();

        // set up tab key to select next cell in the table
        ActionListener tabListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // With no selection this is -1. On an empty table, -1 >= -1 holds and focus leaves
                // the table. Otherwise row 0 is selected.
                int row = table.getSelectedRow();
                // On the last row, Tab leaves the table. For example, with 3 rows and row 2
                // selected, 2 >= 2 holds.
                if (row >= table.getRowCount() - 1) {
                    // Assigned to the close button below, before any key event can arrive.
                    // setAfterTableComponent can replace it.
                    afterTable.requestFocus();
                }
                else {
                    table.setRowSelectionInterval(row + 1, row + 1);
                }
            }
        };
        // WHEN_FOCUSED overrides Tab only while the table itself has focus.
        table.registerKeyboardAction(tabListener, KeyStroke.getKeyStroke(
                KeyEvent.VK_TAB, 0), JComponent.WHEN_FOCUSED);

        // stop enter key from going to the ok button
        table.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,
                0, false));
        table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(
                KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false), "none");

        // format dates
        table.setDefaultRenderer(dateClass == null ? (dateClass = loadClass("java.util.Date"))
                : dateClass, new DateCellRenderer());

        closeButton = new JButton(ConsoleMessageBundleUtils.getString(
                "closeButton", "Close"));
        // Default component that Tab on the last table row moves focus to.
        afterTable = closeButton;
        
        label.setAlignmentX(JLabel.LEFT_ALIGNMENT);
        // Width is capped at 1000 pixels and height at twice the label's preferred height.
        label.setMaximumSize(new Dimension(1000, label.getPreferredSize().height * 2));
        label.setFont(closeButton.getFont());
        label.setBorder(new EmptyBorder(10, 10, 5, 10));

        // put table into a scroll pane
        table.setPreferredScrollableViewportSize(new Dimension(70, 5));
        JScrollPane scrollPane = new JScrollPane(table);
        // Kept small on purpose; setVisible grows the dialog to at least minSize.
        scrollPane.setPreferredSize(new Dimension(150, 70));
        scrollPane.setAlignmentX(LEFT_ALIGNMENT);

        // put scrollPane into a panel for lining up the border
        JPanel tablePanel = new JPanel();
        tablePanel.setAlignmentX(LEFT_ALIGNMENT);
        tablePanel.setLayout(new BorderLayout());
        tablePanel.add(scrollPane, BorderLayout.CENTER);
        tablePanel.setBorder(new EmptyBorder(10, 10, 5, 10));

        // setup View Details button for the E/W side
        detailsButton = new JButton(ConsoleMessageBundleUtils.getString(
                "viewDetails", "View Details"));
        detailsButton.setMnemonic(ConsoleMessageBundleUtils.getChar(
                "viewDetailsButtonMnemonic", "V"));
        // The same listener serves the popup item and this button; it acts only when the source is
        // one of the two.
        detailsButton.addActionListener(detailsActionListener);
        
        // disabled until a table entry is selected
        detailsButton.setEnabled(false);
        menuItem.setEnabled(false);
        
        ArrayList vlist = new ArrayList();
        vlist.add(detailsButton);

        // setting up Close button for the bottom
        closeButton.setMnemonic(ConsoleMessageBundleUtils.getChar(
                "closeButtonMnemonic", "C"));
        closeButton.addActionListener(new CloseButtonActionListener());

        ArrayList list = new ArrayList();
        list.add(closeButton);
        
        // setup the Notification History dialog's panels and display
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(label, BorderLayout.NORTH);
        getContentPane().add(tablePanel, BorderLayout.CENTER);
        // The vertical panel places View Details to the right of the table.
        getContentPane().add(ButtonUtils.getVerticalButtonPanel(vlist), BorderLayout.EAST);
        getContentPane().add(ButtonUtils.getHorizontalButtonPanel(list), BorderLayout.SOUTH);

        // allow use of enter to close the dialog
        getRootPane().setDefaultButton(closeButton);
        // This may not take effect while the dialog is hidden; setVisible repeats the request
        // after showing.
        closeButton.requestFocus();

        // listen for windows events to handle close
        addWindowListener(new NotebookWindowListener());
    }

    protected void setAfterTableComponent(Component c) {
        afterTable = c;
    }

    /**
     * Disables Close, so Enter through the default button no longer closes the dialog. The
     * window's close box still disposes it.
     */
    protected void dontUseBuiltinOk() {
        closeButton.setEnabled(false);
    }

    protected int getSelectedRowCountOfTable() {
        return table.getSelectedRowCount();
    }

    /**
     * Converts selected view rows into model indices, so callers must index the underlying model,
     * not the sorter. An empty selection gives an empty array.
     */
    protected int[] getSelectedRowsOfTable() {
        int[] sortedRows = table.getSelectedRows();
        int num = sortedRows.length;
        int[] modelRows = new int[num];
        for (int i = 0; i < num; i++) {
            modelRows[i] = sortModel.convertRowIndexToModel(sortedRows[i]);
        }

        return modelRows;
    }

    protected void addListSelectionListenerToTable(ListSelectionListener l) {
        table.getSelectionModel().addListSelectionListener(l);
    }

    protected Dimension getSizeOfTable() {
        return table.getSize();
    }

    protected void clearSelectionOfTable() {
        table.clearSelection();
    }

    /**
     * sets the visibility of the notification history dialog
     * 
     * @param show -boolean specifying whether to show or hide the dialog
     */
    public void setVisible(boolean show) {
        if (show) {
            // Pack first, then grow to at least minSize. For example, packed 300x200 with minSize
            // 400x150 becomes 400x200. minSize must be non-null.
            pack();

            int newWidth = Math.max(getSize().width, minSize.width);
            int newHeight = Math.max(getSize().height, minSize.height);
            setSize(newWidth, newHeight);

            // With no component to center on, the dialog keeps its current location.
            if (compToCenter != null)
                setLocationRelativeTo(compToCenter);
        }
        
        super.setVisible(show);

        // Runs on hide as well as on show.
        closeButton.requestFocus();
    }
    
    /**
     * determines if a row has a message for display
     * 
     * @return boolean value for if a row has a message
     */
    private boolean currentRowHasMessage() {
        // An empty string counts as no message, which keeps the details button disabled.
        return messageForCurrentRow != null && messageForCurrentRow.length() > 0;
    }
    
    /**
     * returns the details message from cache if one is set. if not, it calls
     * another method to get the message and then sets it into the cache.
     * 
     * @return String representing the selected notification's message if there is one, otherwise null
     */
    private String getDetailsMsg() {
        int index = table.getSelectedRow();
        // Exactly one row must be selected; a multiple selection yields null.
        if ((table.getRowCount() > 0) && (table.getSelectedRowCount() == 1)
                && (index >= 0)) {
            // Column 1 of the sorted view holds the LAST_MODIFIED value, which is the same key the
            // model uses in its date hash.
            Object time = table.getValueAt(index, 1);
            Object o = messageCache.get(time);
            // A non-null cached value is returned directly. containsKey separates a cached "no
            // message" from a row not yet looked up, so a row without a message is not translated
            // again.
            if (o != null) {
                return (String) o;
            }
            else if (!messageCache.containsKey(time)) {
                String msg = reallyGetDetailsMsg(time);
                messageCache.put(time, msg);
                return msg;
            }
            else {
                return null;
            }
        }
        else {
            return null;
        }
    }
    
    /**
     * returns the details message for the selected notification. the message is retrieved from the
     * selected notification's data fields stored in the table model.
     * 
     * @param key - the selected notification's last modified date
     * @return String representing the selected notification's message if there is one, otherwise null
     */
    private String reallyGetDetailsMsg(Object key) {
        // get data model from the secondary table to get notification status value
        TableModel theModel = ((TableSorter) table.getModel()).getModel();
        HashMap nodeHash = null;

        // if the table's data model is the right type, 
        // then get the selected notification's data
        if (theModel instanceof ViewNotificationHistoryTableModel) {

            // The key comes from the model's own LAST_MODIFIED column, so the hash has an entry.
            // When dates repeat, the hash holds only the first node, so every row with that date
            // gets the first node's data.
            nodeHash = ((ViewNotificationHistoryTableModel) theModel).getNodeDataFromHash(key);
            // The literal text "null" is treated as absent, like null and empty.
            String msg_key = (String) nodeHash.get("MESSAGE_KEY");
            
            // if there is a message key, then get the translated message
            if (msg_key != null && msg_key.length() > 0
                    && !msg_key.equals("null")) {
                // get message parms if there are any
                ArrayList msgParmList = ProgressTranslationUtils.getMessageParms(nodeHash);

                // Use the parameterized translation only when at least one parameter exists.
                if (msgParmList != null && msgParmList.size() > 0) {
                    // get message from translation utilities
                    Object msg_parms[] = msgParmList.toArray();
                    return TranslationUtils.getNotificationTranslatedValue(
                            msg_key, msg_key, msg_parms, (String) nodeHash.get("NOTIFICATION_TYPE"));
                } else {
                    // get message from translation utilities
                    return TranslationUtils.getNotificationTranslatedValue(
                            msg_key, msg_key, (String) nodeHash.get("NOTIFICATION_TYPE"));
                }

            } else {
                return null;
            }
        } else
            return null;
    }

    /**
     * loads the class with the passed name, turning a missing class into an
     * error.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            // Rethrown as an Error so callers need no throws clause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    class NotebookWindowListener implements WindowListener {
        public void windowOpened(WindowEvent e) {
        }

        public void windowClosing(WindowEvent e) {
            // Closing from the window frame disposes the dialog whether or not Close is enabled.
            ViewNotificationHistoryPanel.this.dispose();
        }

        public void windowClosed(WindowEvent e) {
        }

        public void windowIconified(WindowEvent e) {
        }

        public void windowDeiconified(WindowEvent e) {
        }

        public void windowActivated(WindowEvent e) {
        }

        public void windowDeactivated(WindowEvent e) {
        }
    }
    
    private class MyListSelectionListener implements ListSelectionListener {

        public void valueChanged(ListSelectionEvent le) {
            boolean isAdj = le.getValueIsAdjusting();
            // Intermediate adjusting events are ignored. When the selection becomes empty, the
            // button and messageForCurrentRow keep their last values.
            if ((!isAdj) && ViewNotificationHistoryPanel.this.table.getSelectedRow() > -1) {
                messageForCurrentRow = getDetailsMsg();
                detailsButton.setEnabled(currentRowHasMessage());
                menuItem.setEnabled(detailsButton.isEnabled());
            }
            else {
                TableSorter theModel = ((TableSorter) ViewNotificationHistoryPanel.this.table.getModel());
                TableModel model = theModel.getModel();
            }
        }
    }

    /**
     * class handles action performed when View Details button or contextual
     * menu option is selected
     */
    private class DetailsButtonActionListener implements ActionListener
    {
        /**
         * constructor for DetailsButtonActionListener
         */
        public DetailsButtonActionListener()
        {
        }

        /*
         * override ActionListener.actionPerformed()
         * 
         * @parameter ae - action event
         */
        public void actionPerformed(ActionEvent ae)
        {
            // only react to the menu item or the details button
            if (ae.getSource() == menuItem
                || ae.getSource() == detailsButton)
            {
                setCursor(new Cursor(Cursor.WAIT_CURSOR));
                // show details of selected node
                // messageForCurrentRow is set when the selection changes
                ConsoleUtils.showInfoMessage(messageForCurrentRow, ViewNotificationHistoryPanel.this, 
                            ConsoleMessageBundleUtils.getString("notificationHistoryDetailsTitle", "Notification History Details"));
                // The cursor is restored after showInfoMessage returns.
                setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            }
        }
    }

    /**
     * class handles the action performed when the Close button is selected
     */
    private class CloseButtonActionListener implements ActionListener {

        /**
         * constructor for CloseButtonActionListener
         */
        public CloseButtonActionListener() {
        }

        /*
         * override ActionListener.actionPerformed()
         * 
         * @parameter e - action event
         */
        public void actionPerformed(ActionEvent e) {
            // close the window (won't do anything if disabled)
            ViewNotificationHistoryPanel.this.dispose();
        }
    }
}
