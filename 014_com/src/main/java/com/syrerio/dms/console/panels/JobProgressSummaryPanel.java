/*
 * Shows a resizable dialog that summarises one job. It lists the job's target device class,
 * optional query criteria, status and repeat interval, then a sortable two-column table counting
 * the job's devices in each progress category. The constructor fetches the job row first and
 * stores its values in fields. It then builds the properties and table panels from those fields,
 * adds a Close button, and last fills the text fields in loadPage. A load error shows a message
 * and stops the build at that point.
 */
package com.syrerio.dms.console.panels;

import com.syrerio.dms.api.AbstractQuery;
import com.syrerio.dms.common.gui.SortedTableCellRenderer;
import com.syrerio.dms.common.gui.TableSorter;
import com.syrerio.dms.common.swing.KDialog;
import com.syrerio.dms.common.swing.KStatusLabelledComponent;
import com.syrerio.dms.common.swing.KTable;
import com.syrerio.dms.common.swing.KTextArea;
import com.syrerio.dms.common.swing.KTextField;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.ConsoleUtils;
import com.syrerio.dms.console.DMConnection;
import com.syrerio.dms.console.DeviceClassUtils;
import com.syrerio.dms.console.StatusTranslationUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;

public class JobProgressSummaryPanel extends KDialog
{
    public static final String copyright = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";
    private static final String copyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

    private JButton detailsButton;
    private JButton closeButton;

    /**
     * Component that gets focus when Tab is pressed on the last table row; getButtonPanel sets it
     * to the Close button.
     */
    private Component afterTable;

    private KTextArea targetField;
    private KTextField devClassField;
    private KTextField statusField;
    private KTextField intervalField;

    /**
     * Sorting wrapper around the progress table model; it stays null if the summary load fails,
     * and then no table is built.
     */
    private TableSorter sortModel;
    private KTable table;

    /**
     * Category counts, as text, filled by loadSortedTableData from the job summary; they stay null
     * when the summary call returns null.
     */
    private String eligibleText;
    private String notAttemptText;
    private String okText;
    private String delayedText;
    private String delayedbyServerText;
    private String failedRetryText;
    private String failedNoRetryText;
    private String rejectedText;
    private String messageLoggedText;

    private KStatusLabelledComponent targetComp;

    private String targetLabel;

    // Set these values to adjust space between the GUI components
    private int vstrut = 5;
    private int vgrid = 10;
    private int hgrid = 15;

    private Color titleColor = new Color(96, 96, 128);

    /**
     * Query object of the job; when it is null the target criteria row is left out of the
     * properties panel and loadPage skips it.
     */
    private AbstractQuery abstractQuery;
    private String viewableCriteria;
    private String targetDeviceClassName;
    private String untransStatus;
    private long interval;
    private String untransIntervalUnit;

    /**
     * Builds the whole dialog for the job with the given id and places it relative to center.
     * Values read here are stored in fields first because the panel builders and loadPage read
     * them.
     */
    public JobProgressSummaryPanel(String title, long jobID, Frame center)
    {
        super(center);
        setTitle(title);

        setResizable(true);

        // Attributes asked for on the job row; INTERVAL and INTERVAL_UNIT feed the interval text
        // and QUERY_CRITERIA decides whether the criteria area exists.
        String[] attribStringList = new String[]
                {"TARGET_DEVCLASS_ID","ACTIVATION_TIME","EXPIRATION_TIME",
                 "JOB_STATUS","INTERVAL","INTERVAL_UNIT","QUERY_CRITERIA",
                 "JOB_QUERY_ID"};
        ArrayList attribs = new ArrayList(Arrays.asList(attribStringList));
        // For job 42 this gives "WHERE JOB_ID=42".
        String where = (new StringBuffer()).append("WHERE JOB_ID=").append(jobID).toString();
        ArrayList vJobs = null;
        try
        {
            vJobs = DMConnection.getJobs(attribs, where, 1);
        }
        catch(ConsoleException e)
        {
            ConsoleUtils.showMessage((new StringBuffer()).append(ConsoleMessageBundleUtils.getString("aJobLoadError", "Unable to load the job")).append("\n").append(ConsoleUtils.getLocalizedMessageText(e)).toString(), e, this);
            // The constructor returns here before any content is added or the dialog is packed.
            return;
        }
        HashMap jobHash = null;
        // A null list and an empty list are handled alike, and only the first row is used.
        if(vJobs == null || vJobs.isEmpty())
            jobHash = null;
        else
            jobHash = (HashMap)vJobs.get(0);
        if(jobHash == null)
        {
            ConsoleUtils.showMessage(ConsoleMessageBundleUtils.getString("aJobLoadError", "Unable to load the job"), this);
            return;
        }
        // QUERY_CRITERIA holds the query object, which only controls whether the criteria area is
        // shown; VIEWABLE_CRITERIA is the text that is displayed.
        abstractQuery = (AbstractQuery)jobHash.get("QUERY_CRITERIA");
        viewableCriteria = (String)jobHash.get("VIEWABLE_CRITERIA");
        try
        {
            Long targetDeviceClassID = (Long)jobHash.get("TARGET_DEVCLASS_ID");
            // The stored device class id is turned into a name for display; a failed lookup is
            // reported like a failed job load.
            targetDeviceClassName = DeviceClassUtils.getNameFromID(targetDeviceClassID.longValue());
        }
        catch(ConsoleException e)
        {
            ConsoleUtils.showMessage((new StringBuffer()).append(ConsoleMessageBundleUtils.getString("aJobLoadError", "Unable to load the job")).append("\n").append(ConsoleUtils.getLocalizedMessageText(e)).toString(), e, this);
            return;
        }
        untransStatus = (String)jobHash.get("JOB_STATUS");
        // The interval unit is kept untranslated here and is turned into display text in loadPage.
        interval = ((Long)jobHash.get("INTERVAL")).longValue();
        untransIntervalUnit = (String)jobHash.get("INTERVAL_UNIT");

        String firstTitle = ConsoleMessageBundleUtils.getString("jobPropertiesinSummaryPanel", "Job Properties");
        JLabel firstLabel = new JLabel(firstTitle);
        firstLabel.setAlignmentX(LEFT_ALIGNMENT);
        firstLabel.setForeground(titleColor);
        String secondTitle =  ConsoleMessageBundleUtils.getString("numDevicesInCategory", "Number of Devices");
        JLabel secondLabel = new JLabel(secondTitle);
        secondLabel.setAlignmentX(LEFT_ALIGNMENT);
        secondLabel.setForeground(titleColor);
        // Must run after the job fields above are set, because it checks abstractQuery to decide
        // whether to create targetField.
        JPanel propertiesPanel = getPropertiesPanel();
        propertiesPanel.setAlignmentX(LEFT_ALIGNMENT);
        propertiesPanel.setBorder(new EmptyBorder(0, 10, 0, 0));
        // Loads the progress summary as well as building the table, so the counts are fetched
        // here.
        JPanel numberPanel = getNumberPanel(jobID);
        numberPanel.setAlignmentX(LEFT_ALIGNMENT);
        numberPanel.setBorder(new EmptyBorder(0, 10, 0, 0));

        JPanel panel = new JPanel();
        panel.setBorder(new EmptyBorder(10, 10, 5, 10));
        panel.setAlignmentX(LEFT_ALIGNMENT);
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.add(firstLabel);
        panel.add(new JLabel(ConsoleUtils.getIcon(ConsoleUtils.LINE_IMAGE)));
        panel.add(Box.createVerticalStrut(vgrid));
        panel.add(propertiesPanel);
        panel.add(Box.createVerticalStrut(vgrid));
        panel.add(secondLabel);
        panel.add(new JLabel(ConsoleUtils.getIcon(ConsoleUtils.LINE_IMAGE)));
        panel.add(Box.createVerticalStrut(vgrid));
        panel.add(numberPanel);
        panel.add(Box.createVerticalGlue());

        JScrollPane scrollPane = new JScrollPane(panel);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(scrollPane, "Center");
        // getButtonPanel creates closeButton and sets afterTable; the table's Tab handler and the
        // focus request below depend on both.
        getContentPane().add(getButtonPanel(), "South");
        addWindowListener(new NotebookWindowListener());

        // loadPage writes into the fields created by getPropertiesPanel, which are then disabled
        // so they only display values.
        loadPage(jobID);
        if(targetField != null)
            targetField.setEnabled(false);
        devClassField.setEnabled(false);
        statusField.setEnabled(false);
        intervalField.setEnabled(false);
        closeButton.requestFocus();
        pack();

        // After pack the preferred height is known; the criteria text area gets that height as its
        // maximum while its maximum width is kept.
        if(targetField != null)
            targetField.setMaximumSize(new Dimension(targetField.getMaximumSize().width, targetField.getPreferredSize().height));
        setLocationRelativeTo(center);
    }

    /**
     * Builds the properties section and, as a side effect, creates and stores the text fields that
     * loadPage fills. Rows go in this order: device class, target criteria when a query exists,
     * status, interval.
     */
    private JPanel getPropertiesPanel()
    {
        if(abstractQuery == null)
        {
            targetLabel = null;
            targetField = null;
            targetComp = null;
        } else
        {
            targetLabel = ConsoleMessageBundleUtils.getString("targetQueryCriteria", "Target query criteria:");
            targetField = new KTextArea("");
            targetField.setEditable(false);
            targetField.setLineWrap(true);
            targetField.setWrapStyleWord(true);
            JScrollPane scrollPane = new JScrollPane(targetField);
            // Width 70 and twice the height of the still-empty text area, so about two lines show
            // before scrolling.
            scrollPane.setPreferredSize(new Dimension(70, targetField.getPreferredSize().height * 2));
            scrollPane.setAlignmentX(LEFT_ALIGNMENT);
            JPanel tempPanel = new JPanel();
            tempPanel.setAlignmentX(LEFT_ALIGNMENT);
            tempPanel.setLayout(new BorderLayout());
            tempPanel.add(scrollPane, "Center");
            tempPanel.setBorder(new EmptyBorder(10, 10, 5, 10));
            targetComp = new KStatusLabelledComponent(targetLabel, tempPanel);
        }
        String devClassLabel = ConsoleMessageBundleUtils.getString("targetDeviceClass", "Target device class:");
        devClassField = new KTextField("");
        KStatusLabelledComponent devClassComp = new KStatusLabelledComponent(devClassLabel, devClassField);
        String statusLabel = ConsoleMessageBundleUtils.getString("status", "Status:");
        statusField = new KTextField("");
        KStatusLabelledComponent statusComp = new KStatusLabelledComponent(statusLabel, statusField);
        String intervalLabel = ConsoleMessageBundleUtils.getString("repeatIntervalLabel", "Job Interval:");
        intervalField = new KTextField("");
        KStatusLabelledComponent intervalComp = new KStatusLabelledComponent(intervalLabel, intervalField);
        JPanel propPanel = new JPanel();
        propPanel.setBorder(new EmptyBorder(10, 10, 5, 10));
        propPanel.setAlignmentX(LEFT_ALIGNMENT);
        propPanel.setLayout(new BoxLayout(propPanel, BoxLayout.Y_AXIS));
        propPanel.add(devClassComp);
        propPanel.add(Box.createVerticalStrut(vgrid));
        if(targetComp != null)
        {
            propPanel.add(targetComp);
            propPanel.add(Box.createVerticalStrut(vgrid));
        }
        propPanel.add(statusComp);
        propPanel.add(Box.createVerticalStrut(vgrid));
        propPanel.add(intervalComp);
        propPanel.add(Box.createVerticalGlue());
        return propPanel;
    }

    /**
     * Loads the summary counts, then wraps them in a sortable table inside a scroll pane. If
     * loading failed, an empty panel comes back and table stays null.
     */
    private JPanel getNumberPanel(long jobID)
    {
        JPanel tablePanel = new JPanel();
        loadSortedTableData(jobID);
        if(sortModel == null)
            return tablePanel;
        table = new KTable(sortModel);
        table.getSelectionModel().addListSelectionListener(new MyListSelectionListener());
        SortedTableCellRenderer headerRenderer = new SortedTableCellRenderer();
        Enumeration e = table.getColumnModel().getColumns();
        // Gives every column the same sorted-header renderer; the loop ends once the enumeration
        // has no more columns.
        do
        {
            if(!e.hasMoreElements())
                break;
            TableColumn column = (TableColumn)e.nextElement();
            column.setHeaderRenderer(headerRenderer);
        } while(true);
        // Lets header clicks drive the TableSorter.
        sortModel.addMouseListenerToHeaderInTable(table);
        ActionListener tabListener = new ActionListener()
        {

            // Tab moves the selection down one row, or leaves the table from the last row. With
            // nine rows, row 8 selected sends focus to afterTable and row 3 selects row 4. With
            // nothing selected, row is -1, so row 0 gets selected.
            public void actionPerformed(ActionEvent e)
            {
                int row = table.getSelectedRow();
                if(row >= table.getRowCount() - 1)
                    afterTable.requestFocus();
                else
                    table.setRowSelectionInterval(row + 1, row + 1);
            }

        };
        table.registerKeyboardAction(tabListener, KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0), KTable.WHEN_FOCUSED);
        // Removes the Enter binding and maps Enter to "none" in the ancestor input map, so Enter
        // does not trigger the table's own action.
        table.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false));
        table.getInputMap(KTable.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false), "none");
        // Date values use DateCellRenderer; the Date class is looked up once and cached in the
        // static dateClass.
        table.setDefaultRenderer(dateClass != null ? dateClass : (dateClass = classForName("java.util.Date")), new DateCellRenderer());
        // The tiny viewport size is overridden in practice by the scroll pane's preferred size of
        // 125 by 166 set below.
        table.setPreferredScrollableViewportSize(new Dimension(70, 5));
        JScrollPane scrollPane = new JScrollPane(table);
        scrollPane.setPreferredSize(new Dimension(125, 166));
        scrollPane.setAlignmentX(LEFT_ALIGNMENT);
        tablePanel.setAlignmentX(LEFT_ALIGNMENT);
        tablePanel.setLayout(new BorderLayout());
        tablePanel.add(scrollPane, "Center");
        tablePanel.setBorder(new EmptyBorder(10, 10, 5, 10));
        return tablePanel;
    }

    private JPanel getButtonPanel()
    {
        closeButton = new JButton(ConsoleMessageBundleUtils.getString("closeButton", "Close"));
        closeButton.setMnemonic(ConsoleMessageBundleUtils.getChar("closeButtonMnemonic", "C"));
        closeButton.addActionListener(new CloseButtonActionListener());
        afterTable = closeButton;
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
        buttonPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
        buttonPanel.add(Box.createHorizontalGlue());
        buttonPanel.add(closeButton);
        return buttonPanel;
    }

    /**
     * Copies the stored job values into the text fields; getPropertiesPanel must have run first so
     * the fields exist. The status is shown translated.
     */
    private void loadPage(long id)
    {
        if(abstractQuery != null)
        {
            targetLabel = ConsoleMessageBundleUtils.getString("targetQueryCriteria", "Target query criteria:");
            targetField.setText(viewableCriteria);
        }
        devClassField.setText(targetDeviceClassName);
        statusField.setText(StatusTranslationUtils.getTranslatedStatus(untransStatus));
        // An interval of 0 or a missing unit leaves the field blank, so one-time jobs show no
        // interval.
        if(interval != 0L && untransIntervalUnit != null)
        {
            String transIntervalUnit = untransIntervalUnit;
            // Known units are replaced by localized words, and any other unit string is shown as
            // it came.
            if(untransIntervalUnit.equals("HOURS"))
                transIntervalUnit = ConsoleMessageBundleUtils.getString("periodicJobHours", "hours");
            else
            if(untransIntervalUnit.equals("DAYS"))
                transIntervalUnit = ConsoleMessageBundleUtils.getString("periodicJobDays", "days");
            else
            if(untransIntervalUnit.equals("WEEKS"))
                transIntervalUnit = ConsoleMessageBundleUtils.getString("periodicJobWeeks", "weeks");
            else
            if(untransIntervalUnit.equals("MONTHS"))
                transIntervalUnit = ConsoleMessageBundleUtils.getString("periodicJobMonths", "months");
            // For interval 3 with unit "WEEKS" the field reads "3 weeks" in the default bundle
            // text.
            intervalField.setText((new StringBuffer()).append(interval).append(" ").append(transIntervalUnit).toString());
        } else
        {
            intervalField.setText("");
        }
    }

    /**
     * Fetches the job's summary counts into the text fields, then builds the table model and its
     * sorter. On error it shows a message and leaves sortModel null.
     */
    private void loadSortedTableData(long jobID)
    {
        try
        {
            HashMap jobSumm = DMConnection.getJobSummary(jobID);
            if(jobSumm != null)
            {
                Long total = (Long)jobSumm.get("ALL_DEVICES");
                Long deleted = (Long)jobSumm.get("EXCLUDED_FROM_JOB");
                // Eligible devices are all devices minus those excluded, e.g. 120 total and 20
                // excluded give "100".
                long subtracted = total.longValue() - deleted.longValue();
                eligibleText = (new Long(subtracted)).toString();
                okText = jobSumm.get("OK").toString();
                delayedText = jobSumm.get("DELAYED").toString();
                delayedbyServerText = jobSumm.get("DELAYED_BY_SERVER").toString();
                failedRetryText = jobSumm.get("FAILED_RETRY").toString();
                failedNoRetryText = jobSumm.get("FAILED_NO_RETRY").toString();
                rejectedText = jobSumm.get("REJECTED").toString();
                notAttemptText = jobSumm.get("NOT_ATTEMPTED").toString();
                messageLoggedText = jobSumm.get("MESSAGE_LOGGED").toString();
            }
            // Rows are built even when the summary is null, so the table then shows the labels
            // with null counts.
            ArrayList data = buildTableRecords();
            int maxItems = 10;
            Long id = new Long(jobID);
            // Passes at most 10 items to the model, which holds the nine category rows.
            SecondaryTableModel model = new JobProgressSummaryTableModel(id, data, maxItems);
            sortModel = new TableSorter(model);
        }
        catch(ConsoleException e)
        {
            ConsoleUtils.showMessage((new StringBuffer()).append(ConsoleMessageBundleUtils.getString("aJobLoadError", "Unable to load the job")).append("\n").append(ConsoleUtils.getLocalizedMessageText(e)).toString(), e, this);
            return;
        }
    }

    /**
     * Makes one map per category, each holding a label key and its count text. List order is the
     * table's row order before any sorting, with the ALL_DEVICES row last. That row carries the
     * eligible count, not the raw total.
     */
    private ArrayList buildTableRecords()
    {
        String progressLabel = "PROGRESS_SUMMARY_LABEL";
        String progressCount = "PROGRESS_SUMMARY_COUNT";
        HashMap notAttemptComp = new HashMap();
        notAttemptComp.put(progressLabel, "NOT_ATTEMPTED");
        notAttemptComp.put(progressCount,  notAttemptText);
        HashMap okComp = new HashMap();
        okComp.put(progressLabel, "OK");
        okComp.put(progressCount,  okText);
        HashMap delayedComp = new HashMap();
        delayedComp.put(progressLabel, "DELAYED");
        delayedComp.put(progressCount,  delayedText);
        HashMap delayedbyServerComp = new HashMap();
        delayedbyServerComp.put(progressLabel, "DELAYED_BY_SERVER");
        delayedbyServerComp.put(progressCount,  delayedbyServerText);
        HashMap failedRetryComp = new HashMap();
        failedRetryComp.put(progressLabel, "FAILED_RETRY");
        failedRetryComp.put(progressCount,  failedRetryText);
        HashMap failedNoRetryComp = new HashMap();
        failedNoRetryComp.put(progressLabel, "FAILED_NO_RETRY");
        failedNoRetryComp.put(progressCount,  failedNoRetryText);
        HashMap rejectedComp = new HashMap();
        rejectedComp.put(progressLabel, "REJECTED");
        rejectedComp.put(progressCount, rejectedText);
        HashMap messageLoggedComp = new HashMap();
        messageLoggedComp.put(progressLabel, "MESSAGE_LOGGED");
        messageLoggedComp.put(progressCount, messageLoggedText);
        HashMap eligibleComp = new HashMap();
        eligibleComp.put(progressLabel, "ALL_DEVICES");
        eligibleComp.put(progressCount,  eligibleText);

        String currentProgress = ConsoleMessageBundleUtils.getString("currentProgress", "Current Progress");
        String nbrOfDevices = ConsoleMessageBundleUtils.getString("numDevicesInCategory", "Number of Devices");
        String columnNames[] = new String[]{
            currentProgress, nbrOfDevices
        };
        ArrayList progresses = new ArrayList();
        progresses.add(notAttemptComp);
        progresses.add(okComp);
        progresses.add(delayedComp);
        progresses.add(delayedbyServerComp);
        progresses.add(failedRetryComp);
        progresses.add(failedNoRetryComp);
        progresses.add(rejectedComp);
        progresses.add(messageLoggedComp);
        progresses.add(eligibleComp);
        return progresses;
    }

    /**
     * Cached Class for java.util.Date, filled on first use in getNumberPanel.
     */
    static Class dateClass;

    /**
     * Loads a class by name and turns a ClassNotFoundException into a NoClassDefFoundError, so
     * callers need no checked-exception handling.
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    class NotebookWindowListener
        implements WindowListener
    {

        public void windowOpened(WindowEvent windowevent)
        {
        }

        /**
         * Closing the window by its frame control disposes the dialog, the same as the Close
         * button.
         */
        public void windowClosing(WindowEvent windowevent)
        {
            dispose();
        }

        public void windowClosed(WindowEvent windowevent)
        {
        }

        public void windowIconified(WindowEvent windowevent)
        {
        }

        public void windowDeiconified(WindowEvent windowevent)
        {
        }

        public void windowActivated(WindowEvent windowevent)
        {
        }

        public void windowDeactivated(WindowEvent windowevent)
        {
        }

    }

    private class ViewButtonActionListener
        implements ActionListener
    {

        public void actionPerformed(ActionEvent e)
        {
        }

        public ViewButtonActionListener()
        {
        }
    }

    private class CloseButtonActionListener
        implements ActionListener
    {

        /**
         * Disposes the dialog when Close is pressed.
         */
        public void actionPerformed(ActionEvent e)
        {
            dispose();
        }

        public CloseButtonActionListener()
        {
        }
    }

    private class MyListSelectionListener
        implements ListSelectionListener
    {

        public void valueChanged(ListSelectionEvent le)
        {
        }

        public MyListSelectionListener()
        {
        }
    }

}
