/*
 * Shows a query view's properties as one read-only property-sheet page. The constructor reads
 * everything from the QueryViewDataBean once. A non-empty view definition marks the object as a
 * view, which selects the database-view label and adds the SQL definition area; otherwise it is
 * labelled as a table and the area is left out. All fields refuse editing and pass focus onward.
 * The listener methods only mark the page modified and recheck required-field state, and the bean
 * transfer methods are empty, so nothing flows back into the bean.
 */
package com.syrerio.dms.console.propertysheets;

import com.syrerio.dms.common.swing.KStatusLabelledComponent;
import com.syrerio.dms.common.swing.KTextArea;
import com.syrerio.dms.common.swing.KTextField;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class QueryViewPage extends BeanPropertySheetPage
  implements ActionListener, DocumentListener, ItemListener
{

    private final static String copyrightLong =
    "\n\n(C) Copyright Example Company 2000, 2002\n\n";

    private QueryViewDataBean myBean = null;

    private KTextField viewNameField = null;
    private KTextField dbNameField = null;
    private KTextArea viewDefinitionField = null;

    private KStatusLabelledComponent viewNameComponent = null;
    private KStatusLabelledComponent dbNameComponent = null;
    private KStatusLabelledComponent viewDefinitionComponent = null;


    /**
     * Width in columns passed to both KTextField constructors.
     */
    private int fieldSize = 25;
    private int fieldMax = 1000;
    /**
     * Gap in pixels placed after each labelled component in the vertical box.
     */
    private int verticalStrut = 10;


    /**
     * Starts false and nothing in this class changes it, so checkEnablement passes true to
     * setRequiredFieldsFilled.
     */
    private boolean loadFailed = false;

  public QueryViewPage(final QueryViewDataBean myDataBean)
  {
      myBean = myDataBean;
      setBean(myBean);

      String def = myBean.getViewDefinition();
      boolean isView;
      // Null and empty definitions are treated alike: a table whose attributes have no
      // VIEW_DEFINITION gives isView false and the "Database table name" label.
      if (def != null && def.length() > 0)
	  isView = true;
      else
	  isView = false;

      String viewNameLabel =
	  ConsoleMessageBundleUtils.getString("qvpQueryViewLabel","Query view");
      viewNameField = new KTextField(myBean.getViewName(), fieldSize);
      viewNameField.setEditable(false);
      viewNameComponent =
	  new KStatusLabelledComponent(viewNameLabel, viewNameField);

      String dbNameLabel;
      if (isView)
	  dbNameLabel = ConsoleMessageBundleUtils.getString("dbViewNameLabel","Database view name");
      else
	  dbNameLabel = ConsoleMessageBundleUtils.getString("dbTableNameLabel","Database table name");
      dbNameField = new KTextField(myBean.getDBName(), fieldSize);
      dbNameField.setEditable(false);
      dbNameComponent =
	  new KStatusLabelledComponent(dbNameLabel, dbNameField);

      String viewDefinitionLabel =
	  ConsoleMessageBundleUtils.getString("viewDefinitionLabel","SQL create clause");

      // The area is 5 rows by 10 columns, but the scroll pane's 500 by 100 preferred size sets the
      // visible area, and longer SQL scrolls.
      viewDefinitionField = new KTextArea(def, 5, 10);
      viewDefinitionField.setEditable(false);
      JScrollPane scrollPane = new JScrollPane(viewDefinitionField);
      scrollPane.setPreferredSize(new Dimension(500, 100));
      scrollPane.setAlignmentX(Component.LEFT_ALIGNMENT);

      viewDefinitionComponent =
	  new KStatusLabelledComponent(viewDefinitionLabel,
					scrollPane);


      // the fields are read-only, so pass focus on to the next component
      FocusListener focusListener = new FocusListener()
	  {
	      public void focusGained(FocusEvent e)
	      {
		  // Handing focus straight to the next component means keyboard traversal passes through
		  // these read-only fields without stopping.
		  e.getComponent().transferFocus();
	      }

	      public void focusLost(FocusEvent e)
	      {
	      }
	  };
      viewNameField.addFocusListener(focusListener);
      dbNameField.addFocusListener(focusListener);
      viewDefinitionField.addFocusListener(focusListener);

      JPanel labelsPanel = new JPanel();
      labelsPanel.setLayout(new BoxLayout(labelsPanel, BoxLayout.Y_AXIS));
      labelsPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
      labelsPanel.add(viewNameComponent);
      labelsPanel.add(Box.createVerticalStrut(verticalStrut));
      labelsPanel.add(dbNameComponent);
      labelsPanel.add(Box.createVerticalStrut(verticalStrut));
      // The definition area is built for tables as well, but it and its strut are only added to
      // the panel for views.
      if (isView) {
	  labelsPanel.add(viewDefinitionComponent);
	  labelsPanel.add(Box.createVerticalStrut(verticalStrut));
      }
      labelsPanel.add(Box.createVerticalGlue());

      // keep the panel from growing wider than its preferred width
      Dimension dm = labelsPanel.getPreferredSize();
      Dimension max = labelsPanel.getMaximumSize();
      labelsPanel.setMaximumSize(new Dimension(dm.width, max.height));

      setLayout(new BorderLayout());
      add(labelsPanel, BorderLayout.CENTER);
      setBorder(new EmptyBorder(10, 10, 5, 10));


      // The fields already carry the bean's values from construction, because getPageFromBean here
      // is empty; setPageModified(false) comes last so the page opens as unmodified.
      loadPage();
      setFocusField();
      setPageModified(false);
  }

  public void actionPerformed(ActionEvent e)
  {
      checkEnablement();
  }
  public void changedUpdate(DocumentEvent e)
  {
      // Any document change marks the page modified, even though the fields themselves are not
      // editable.
      setPageModified(true);
      checkEnablement();
  }
  public void insertUpdate(DocumentEvent e)
  {
      setPageModified(true);
      checkEnablement();
  }
  public void removeUpdate(DocumentEvent e)
  {
      setPageModified(true);
      checkEnablement();
  }
  public void itemStateChanged(ItemEvent evt)
  {
      setPageModified(true);
      checkEnablement();
  }

  /**
   * Required-field state is false only after a failed load; there are no required fields to check,
   * so otherwise it is true.
   */
  private void checkEnablement()
  {
      if (loadFailed)
      {
	  setRequiredFieldsFilled(false);
	  return;
      }

      boolean requiredDone = true;

      setRequiredFieldsFilled(requiredDone);
  }

  protected void getPageFromBean()
  {
  }

  /**
   * Nothing on this page can be edited, so nothing is copied back into the bean.
   */
  public void putPageIntoBean() {}

  public String getPageTitle()
  {
      return ConsoleMessageBundleUtils.getString("queryViewTabLabel","Query View");
  }
}
