/*
 * Shows a resizable dialog listing job rows from a caller-supplied table model, sorted through a
 * TableSorter and shown in a KTable, with a View Details button and a Close button. Selecting a
 * row stores that row's column 4 text in messageForCurrentRow and enables View Details only when
 * the text is non-empty. Pressing the button shows that text in an info message box. Tab walks the
 * selection down the rows and then hands focus to afterTable, and the table does not handle Enter.
 * setVisible packs the dialog, enforces minSize and centers it on the owner frame before showing;
 * closing the window or pressing Close disposes it.
 */
package com.syrerio.dms.console.panels;

import com.syrerio.dms.common.gui.JMultiLineLabel;
import com.syrerio.dms.common.gui.SortedTableCellRenderer;
import com.syrerio.dms.common.gui.TableSorter;
import com.syrerio.dms.common.swing.KDialog;
import com.syrerio.dms.common.swing.KTable;
import com.syrerio.dms.console.ButtonUtils;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.ConsoleUtils;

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
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

public class ViewJobProgressPanel extends KDialog
{
   public static final String copyright = "\n\n" +
   "(C) Copyright Sample Vendor 2000, 2002\n\n";

   private static final String copyrightLong = "\n\n" +
   "(C) Copyright Sample Vendor 2000, 2002\n\n";
   /**
    * The close button
    */
   private JButton closeButton;

   /**
    * Button to bring up details panel for a job(s)
    */
   private JButton detailsButton;

   /**
    * The minimum size for this panel
    */
   private Dimension minSize;


   /**
    * Sorting wrapper around tmodel; the KTable displays this model, so row indices read from the
    * table are in sorted view order.
    */
   private TableSorter sortModel;
   /**
    * The model as passed in, unwrapped; initColumnSizes checks its type to choose the fixed widths
    * of the last two columns.
    */
   private TableModel tmodel;
   private KTable table;
   /**
    * Owner frame given to the constructor; setVisible centers the dialog on it only when it is not
    * null.
    */
   private Component compToCenter;

   /**
    * Receives focus when Tab is pressed on the last row; it starts as closeButton and can be
    * replaced with setAfterTableComponent.
    */
   private Component afterTable;

   private JPopupMenu popup;
   private JMenuItem menuItem;
   /**
    * Text from column 4 of the last selected row, written by MyListSelectionListener and shown by
    * DetailsButtonActionListener; null until a row is selected.
    */
   private String messageForCurrentRow = null;

   private HashMap messageCache = null;



   /**
    * theMinSize must not be null, because setVisible(true) reads its width and height.
    */
   public ViewJobProgressPanel(String title, String labelString, TableModel model, Dimension theMinSize, Frame center)
   {
      super(center);
      compToCenter=center;
      minSize = theMinSize;
      setResizable(true);
      setTitle(title);
      tmodel = model;

      JMultiLineLabel label = new JMultiLineLabel(labelString, 1, 0);

      sortModel = new TableSorter(model);
      table = new KTable(sortModel);
      table.setAutoResizeMode(KTable.AUTO_RESIZE_OFF); // column widths are set manually in initColumnSizes

      DetailsButtonActionListener detailsActionListener = new DetailsButtonActionListener();
      popup = new JPopupMenu();
      menuItem = new JMenuItem(ConsoleMessageBundleUtils.getString("viewDetails", "View Details"));
      popup.add(menuItem);

      table.getSelectionModel().addListSelectionListener(new MyListSelectionListener());
      SortedTableCellRenderer headerRenderer = new SortedTableCellRenderer();

      // search colums and add header rendererd to each one
      Enumeration e = table.getColumnModel().getColumns();

      // add header renderer
      for (; e.hasMoreElements();)
         ((TableColumn)e.nextElement()).setHeaderRenderer(headerRenderer);

      // Clicking a column header re-sorts the rows by that column through the TableSorter.
      sortModel.addMouseListenerToHeaderInTable(table);

      if (model instanceof ViewProgressOfJobTableModel)
         sortModel.sortByColumn(3, false); // sort by the fourth column, descending
      else
         sortModel.sortByColumn(2, false); // sort by the third column, descending

      // create messages stash to be used later when requested by user
      messageCache = new HashMap();

      ActionListener tabListener = new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
           // With 5 rows and row 2 selected, Tab selects row 3; on row 4, the last, focus moves to
           // afterTable. With no selection, row is -1, so an empty table gives -1 >= -1 and moves
           // focus, while a non-empty table selects row 0.
           int row = table.getSelectedRow();
           if (row >= table.getRowCount()-1)
               afterTable.requestFocus();
           else
               table.setRowSelectionInterval(row + 1, row + 1);

        }
      };
      // Registered WHEN_FOCUSED, so this Tab handling applies only while the table itself has
      // focus.
      table.registerKeyboardAction(tabListener, KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0), KTable.WHEN_FOCUSED);
      // Enter is removed from both the focused and the ancestor bindings, so the table does not
      // consume it.
      table.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false));
      table.getInputMap(KTable.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false), "none");

      table.setDefaultRenderer(Date.class, new DateCellRenderer());

      closeButton  = new  JButton(ConsoleMessageBundleUtils.getString("closeButton", "Close"));
      afterTable = closeButton;
      label.setAlignmentX( Component.LEFT_ALIGNMENT);
      label.setMaximumSize( new Dimension(1000,label.getPreferredSize().height*2) );
      label.setFont(closeButton.getFont()); // give consistent font
      label.setBorder(new EmptyBorder(10,10,5,10));

      table.setPreferredScrollableViewportSize(new Dimension(70,5));
      JScrollPane scrollPane = new JScrollPane(table);
      scrollPane.setPreferredSize(new Dimension(550,70));
      scrollPane.setAlignmentX(Component.LEFT_ALIGNMENT);
      JPanel tablePanel = new JPanel();
      tablePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
      tablePanel.setLayout(new BorderLayout());
      tablePanel.add(scrollPane,BorderLayout.CENTER);
      tablePanel.setBorder(new EmptyBorder(10,10,5,10));

      detailsButton = new JButton(ConsoleMessageBundleUtils.getString("viewDetails", "View Details"));
      detailsButton.setMnemonic(ConsoleMessageBundleUtils.getChar("viewDetailsButtonMnemonic", "V"));
      detailsButton.addActionListener(detailsActionListener);
      // Starts disabled because no row is selected yet; MyListSelectionListener enables it once a
      // selected row has non-empty message text.
      detailsButton.setEnabled(false);
      ArrayList vlist = new ArrayList();
      vlist.add(detailsButton);

      closeButton.setMnemonic(ConsoleMessageBundleUtils.getChar("closeButtonMnemonic", "C"));
      closeButton.addActionListener(new CloseButtonActionListener());
      ArrayList list = new ArrayList();
      list.add(closeButton);

      getContentPane().setLayout(new BorderLayout());
      getContentPane().add(label, BorderLayout.NORTH);
      getContentPane().add(tablePanel, BorderLayout.CENTER);
      getContentPane().add(ButtonUtils.getVerticalButtonPanel(vlist), BorderLayout.EAST);
      getContentPane().add(ButtonUtils.getHorizontalButtonPanel(list), BorderLayout.SOUTH);
      // Close becomes the root pane's default button.
      getRootPane().setDefaultButton(closeButton);
      closeButton.requestFocus();

      addWindowListener(new NotebookWindowListener());
      // Runs after the columns and header renderers exist, so every column gets a width.
      initColumnSizes(table);

   } // end of constructor


   // Sets the preferred width of the columns
   private void initColumnSizes(JTable table) {
       // count ends as the index of the last column. With 5 columns it is 4, so for the job
       // progress model column 4 gets 200 and column 3 gets 100; for any other model they get 225
       // and 150, replacing the header-based widths.
       TableCellRenderer headerRenderer = table.getTableHeader().getDefaultRenderer();

       Enumeration columns = table.getColumnModel().getColumns();
       int count = -1;
       while (columns.hasMoreElements()) {
           TableColumn column = (TableColumn)columns.nextElement();

           // width is the header's preferred width plus 20
           Component comp = headerRenderer.getTableCellRendererComponent(null, column.getHeaderValue(), false, false, 0, 0);
           int headerWidth = comp.getPreferredSize().width;
           headerWidth += 20;
           column.setPreferredWidth(headerWidth);
           count++;
       } // end of while

       // fixed widths for the last two columns
       if (tmodel instanceof ViewProgressOfJobTableModel && count > 0)
       {
           TableColumn col = table.getColumnModel().getColumn(count);
           col.setPreferredWidth(200);

           TableColumn col2 = table.getColumnModel().getColumn(count-1);
           col2.setPreferredWidth(100);

       } // end of if
       else
         if (count > 0)
           {
               TableColumn col = table.getColumnModel().getColumn(count);
               col.setPreferredWidth(225);

               TableColumn col2 = table.getColumnModel().getColumn(count-1);
               col2.setPreferredWidth(150);

           } // end of if


   } // end of initColumnSizes(JTable table)

   /**
    * Lets a subclass place a component after the table and make Tab on the last row move focus
    * there instead of to closeButton.
    */
   protected void setAfterTableComponent( Component c ) {
      afterTable = c;
   }

   /**
    * Disables closeButton; closing the window from its frame still disposes the dialog through
    * NotebookWindowListener.
    */
   protected void dontUseBuiltinOk() {
      closeButton.setEnabled(false);
   }

   /**
    * Adds a listener alongside MyListSelectionListener, for subclasses that react to row
    * selection.
    */
   protected void addListSelectionListenerToTable( ListSelectionListener l ) {
      table.getSelectionModel().addListSelectionListener(l);
   }

   /**
    * On show, the dialog is packed to its preferred size and each dimension is then raised to at
    * least minSize: a packed 500x300 with minSize 600x200 becomes 600x300. Focus is requested for
    * closeButton after super.setVisible, whether showing or hiding.
    */
   public void setVisible(boolean show) {
      if ( show ) {
         pack();

         // set to new width and height
         int newWidth = Math.max(getSize().width, minSize.width);
         int newHeight = Math.max(getSize().height, minSize.height);

         setSize(newWidth, newHeight);
         if ( compToCenter != null )
            setLocationRelativeTo(compToCenter);
      }
      super.setVisible(show);
      closeButton.requestFocus();
   }

   /**
    * Only windowClosing acts, by disposing the dialog; all other window events are ignored.
    */
   class NotebookWindowListener implements WindowListener
   {

   public void windowOpened(WindowEvent e)
   {}

   public void windowClosing(WindowEvent e)
   {

     // just cancel out
     dispose();
   } // end of windowClosing()

   public void windowClosed(WindowEvent e)
   {}

   public void windowIconified(WindowEvent e)
   {
   }

   public void windowDeiconified(WindowEvent e)
   {
   }


   public void windowActivated(WindowEvent e)
   {
   }

   public void windowDeactivated(WindowEvent e)
   {
   }
   }

private  class MyListSelectionListener implements ListSelectionListener
    {
        public void valueChanged(ListSelectionEvent le)
        {
           // Adjusting events are skipped, so a drag selection updates the message only once the
           // selection settles. row is a view index, so getValueAt reads column 4 of the sorted
           // row, and that value must be a String or null.
           boolean isAdj = le.getValueIsAdjusting();
           int row = table.getSelectedRow();
           if (!isAdj && row > -1)
           {

              messageForCurrentRow = (String) table.getValueAt(row,4);
              detailsButton.setEnabled(currentRowHasMessage());


           } // end of if
           else
           {
              ((TableSorter)table.getModel()).getModel();
           } // end of else



        } // end of valueChanged(ListSelectionEvent le
    } // end of MyListSelectionListener

private class DetailsButtonActionListener implements ActionListener
    {
       public DetailsButtonActionListener()
       {
          super();
       }


       /**
        * Acts only when the source is menuItem or detailsButton; the wait cursor is set before
        * showInfoMessage and the default cursor is restored after it returns.
        */
       public void actionPerformed(ActionEvent ae)
       {

          if (ae.getSource() == menuItem | ae.getSource() == detailsButton)
          {
             setCursor(new Cursor(Cursor.WAIT_CURSOR));
             ConsoleUtils.showInfoMessage(messageForCurrentRow,ViewJobProgressPanel.this,  ConsoleMessageBundleUtils.getString("jobProgressDetailsTitle", "Job Progress Details"));
             setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

          }

       } // end of actionPerformed()

     } // end of DetailsButtonActionListener



    private class CloseButtonActionListener implements ActionListener
    {
       public CloseButtonActionListener()
       {
          super();
       }

       public void actionPerformed(ActionEvent e)
       {
           // Same effect as closing the window: the dialog is disposed.
           dispose();
       } // end of actionPerformed()

    } // end of CloseButtonActionListener

    /**
     * Returns false for null or an empty string; any other text, even whitespace only, counts as a
     * message.
     */
    private boolean currentRowHasMessage() {
       return (messageForCurrentRow != null && messageForCurrentRow.length() > 0);
    }

}
