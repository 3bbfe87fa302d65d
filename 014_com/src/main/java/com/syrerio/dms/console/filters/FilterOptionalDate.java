package com.syrerio.dms.console.filters;

import com.syrerio.dms.common.gui.IndentedComponentPair;
import com.syrerio.dms.common.swing.KComboBox;
import com.syrerio.dms.common.swing.KDate;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.TranslatedValue;
import com.syrerio.dms.dmapi.WhereList;

import java.awt.BorderLayout;
import java.awt.Component;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;

/**
 * A filter panel component that handles date filter values.
 */
public class FilterOptionalDate
  extends BasicFilterPanelComponent
  implements FilterPanelComponent
{
    private static final String copyrightLong =
        "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

    private JRadioButton noButton = new JRadioButton();
    private JRadioButton anyButton;

    private EmptyBorder fiveTwentyBorder;

    protected KComboBox operatorBox;
    private int oldOperatorBox;

    private Date oldDate;
    private KDate date;
    private JPanel boxPanel;

    /**
     * Constructor.
     *
     * @param fieldName The field name that identifies the filter
     * @param constant The local constant value that identifies the filter
     */
    public FilterOptionalDate(String fieldName, String constant)
    {
        super(fieldName, constant);

        noButton.setText(getRadioButtonText(NONE_BUTTON));
        noButton.setActionCommand(getRadioButtonAction(NONE_BUTTON));
        noButton.addActionListener(this);
        buttonGroup.add(noButton);

        anyButton = new JRadioButton();
        anyButton.setText(getRadioButtonText(ANY_BUTTON));
        anyButton.setActionCommand(
            getRadioButtonAction(ANY_BUTTON));
        anyButton.addActionListener(this);
        buttonGroup.add(anyButton);

        fiveTwentyBorder = new EmptyBorder(5, 20, 5, 20);

        operatorBox = new KComboBox(getOperators());
        // The operator box and date field start disabled; checkEnablement turns them on only while
        // the enter button is selected.
        operatorBox.setEnabled(false);
        date = new KDate();
        date.setToToday();
        date.setEnabled(false);

        boxPanel = new JPanel();
        boxPanel.setLayout(new BoxLayout(boxPanel, BoxLayout.X_AXIS));
        boxPanel.setAlignmentY(Component.TOP_ALIGNMENT);
        boxPanel.setBorder(fiveTwentyBorder);
        boxPanel.add(operatorBox);
        boxPanel.add(Box.createHorizontalStrut(2));
        boxPanel.add(date);
        boxPanel.add(Box.createHorizontalGlue());
        JPanel datePanel = new JPanel();
        datePanel.setLayout(new BorderLayout());
        datePanel.add(boxPanel, BorderLayout.NORTH);

        IndentedComponentPair pair =
          new IndentedComponentPair(enterButton, datePanel, 0);
        pair.setAlignmentY(Component.TOP_ALIGNMENT);
        IndentedComponentPair.setAlignmentAndSize(boxPanel);
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        add(dontCareButton);
        add(noButton);
        add(anyButton);
        add(pair);
        add(Box.createHorizontalGlue());

        // Snapshot the starting state (first operator, today's date) so that a restoreValues
        // before any explicit save returns to these defaults.
        saveValues();
    }

    public void saveValues()
    {
        super.saveValues();
        // Only the index is kept, so restoring depends on getOperators returning the same items in
        // the same order.
        oldOperatorBox = operatorBox.getSelectedIndex();
        oldDate = date.getDate();
    }

    public void restoreValues()
    {
        super.restoreValues();
        operatorBox.setSelectedIndex(oldOperatorBox);
        date.setDate(oldDate);
    }

    /**
     * A convenience method to return the validity of the component.
     *
     * @return Always true
     */
    public boolean getValid()
    {
          return true;
    }

    /**
     * Return the WhereList. WhereList is an attribute value pair, with an operator,
     * to specify the attribute to search on and the value to search for.
     * See {@link com.syrerio.dms.dmapi.WhereList}.
     * If no WhereList can possibly be generated from the current info,
     * then return null.
     *
     * @return A list of WhereList's.
     */
    public ArrayList getWhereList()
    {
        // Order matters: don't-care or an invalid panel yields no filter before any
        // button-specific branch is looked at.
        if ( (dontCareButton.isSelected()) || (! getValid()))
        {
            // there is no valid filter definition, return null
            return null;
        }
        else if (anyButton.isSelected())
        {            
            // this means should select anything of this type        
            WhereList where =
              new WhereList(DMAPIConstant, (String) null, "!=");
            ArrayList ret = new ArrayList();
            ret.add(where);
            return ret;            
        }
        else if (noButton.isSelected())
        {
            // this means should include records with no value for this field
            WhereList where =
              new WhereList(DMAPIConstant, (String) null, "=");
            ArrayList ret = new ArrayList();
            ret.add(where);
            return ret;
        }
        else
        {
            // this means use the specific options selected
            ArrayList where = new ArrayList();
            WhereList dateWhere = null;

            TranslatedValue operatorTV =
              (TranslatedValue) operatorBox.getSelectedItem();
            String operatorUntrans = operatorTV.getUntranslated();

            if (operatorUntrans.equals("="))
            {
                // match the whole day: from the selected date up to the next day
                Date date1 = this.date.getDate();
                // The pair is the selected day and the day after it. For a chosen day D, the
                // vector holds D and D plus one day.
                Date date2 = KDate.getDatePlusOneDay(date1);
                Vector v = new Vector();
                v.addElement(date1);
                v.addElement(date2);

                dateWhere = new WhereList(DMAPIConstant, v, ">=<");
            }
            else if (operatorUntrans.equals(">"))
            {
                // "After" is sent as ">" against the following day, not the chosen one. Picking
                // day D sends D plus one day.
                dateWhere = new WhereList(DMAPIConstant,
                  KDate.getDatePlusOneDay(date.getDate()), operatorUntrans);
            }
            else
            {
                // Only "<" reaches here, and it uses the chosen date unchanged.
                dateWhere =
                  new WhereList(DMAPIConstant, date.getDate(), operatorUntrans);
            }

            where.add(dateWhere);
            return where;
        }
    }

    /**
     * This method generates a label which describes the filter being applied.
     *
     * @return The filter label string for inclusion into the query specification string
     */
    public String getFilterLabel()
    {
        // Inactive filters contribute an empty string, so callers can concatenate labels
        // unconditionally.
        if ( ! isActive())
        {
            // this means the filter wasn't active didn't generate a label
            return "";
        }

        String left = ConsoleMessageBundleUtils.getString(
          "label" + DMAPIConstant, DMAPIConstant);
        if (anyButton.isSelected())
        {
            return "\n" + ConsoleMessageBundleUtils.getString("fieldIsNotEmpty", "{0} contains text", left);
        }
        if (noButton.isSelected())
        {
            return "\n" + ConsoleMessageBundleUtils.getString("fieldIsEmpty", "{0} is empty", left);
        }
        TranslatedValue operatorTV =
          (TranslatedValue) operatorBox.getSelectedItem();
        String operatorTrans = operatorTV.getTranslated();
        Date d = date.getDate();
        // The label spells the date out in full, in the console's locale, unlike the Date value
        // sent in the WhereList.
        DateFormat df = DateFormat.getDateInstance(DateFormat.FULL,
          ConsoleMessageBundleUtils.getOurLocale());
        // The leading newline puts each filter's label on its own line when labels are joined.
        String label = "\n" +
          ConsoleMessageBundleUtils.getString(
            "filterLabelDate", "{0} {1} {2}", left, operatorTrans,
            df.format(d));
        return label;
    }

    public void setEnabled(boolean b)
    {
      super.setEnabled(b);

      operatorBox.setEnabled(b);
      date.setEnabled(b);
      // Enabling goes through checkEnablement so the controls follow the selected radio button.
      // Disabling turns them off regardless of the selection.
      if (b)
      {
        checkEnablement();
      }
    }

    protected void checkEnablement()
    {
      // The controls are enabled only while the enter button is selected.
      if (enterButton.isSelected())
      {
        operatorBox.setEnabled(true);
        date.setEnabled(true);
      }
      else
      {
        operatorBox.setEnabled(false);
        date.setEnabled(false);
      }
    }

    private Vector getOperators()
    {
        String lessThanStr = ConsoleMessageBundleUtils.getString("lessThan", "Before");
        TranslatedValue lessThanTV = new TranslatedValue("<", lessThanStr);
        String equalStr = ConsoleMessageBundleUtils.getString("equal", "On");
        TranslatedValue equalTV = new TranslatedValue("=", equalStr);
        String greaterThanStr = ConsoleMessageBundleUtils.getString("greaterThan", "After");
        TranslatedValue greaterThanTV = new TranslatedValue(">", greaterThanStr);

        // Index order is 0 "<", 1 "=", 2 ">". Saved indices in saveValues depend on it.
        Vector v = new Vector();
        v.addElement(lessThanTV);
        v.addElement(equalTV);
        v.addElement(greaterThanTV);
        return v;
    }

    /**
     * Get the text for the radio buttons for this component.
     *
     * @param button Which button to get the text for
     */
    protected String getRadioButtonText(int button)
    {
      // Only the enter button's text is replaced. All other buttons keep the superclass text.
      if (button == ENTER_BUTTON)
      {
        return ConsoleMessageBundleUtils.getString("enterDate",
          "Return anything that matches this search criteria:");
      }

      // leave the others the same
      return super.getRadioButtonText(button);
    }
}
