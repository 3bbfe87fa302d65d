package com.syrerio.dms.console.filters;

import com.syrerio.dms.common.gui.IndentedComponentPair;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.dmapi.WhereList;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A filter panel component that lets the user select values from a list,
 * or match fields that are empty or contain text.
 */
public class FilterOptionalList
  extends BasicFilterPanelComponent
  implements FilterPanelComponent, ListSelectionListener
{
    private static final String copyrightLong =
        "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

    protected JList list;

    protected int[] listSelections;
    private int[] oldListSelections;

    protected EmptyBorder fiveTwentyBorder;

    protected JRadioButton anyButton;
    protected JRadioButton noButton;

    /**
     * Constructor.
     *
     * @param fieldName The field name that identifies the filter
     * @param constant The local constant value that identifies the filter
     */
    public FilterOptionalList(String fieldName, String constant)
    {
        super(fieldName, constant);

        fiveTwentyBorder = new EmptyBorder(5, 20, 5, 20);

        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        add(dontCareButton);

        noButton = new JRadioButton();
        noButton.setText(getRadioButtonText(NONE_BUTTON));
        noButton.setActionCommand(getRadioButtonAction(NONE_BUTTON));
        add(noButton);
        noButton.addActionListener(this);

        anyButton = new JRadioButton();
        anyButton.setText(getRadioButtonText(ANY_BUTTON));
        anyButton.setActionCommand(
            getRadioButtonAction(ANY_BUTTON));
        add(anyButton);
        anyButton.addActionListener(this);

        ListPanel listPanel = new ListPanel();
        list = listPanel.theList;
        list.addListSelectionListener(this);

        // The list starts disabled. The returned selections are kept so enableList can reapply
        // them later.
        listSelections = FilterUtils.disableList(list);

        IndentedComponentPair pair =
          new IndentedComponentPair(enterButton, listPanel, 0);

        buttonGroup.add(anyButton);
        buttonGroup.add(noButton);

        add(pair);

        saveValues();
    }

    public void saveValues()
    {
        super.saveValues();

        // Records which radio button is on, so restoreValues can select it again by identity.
        if (dontCareButton.isSelected())
        {
            selectedButton = dontCareButton;
        }
        else if (anyButton.isSelected())
        {
            selectedButton = anyButton;
        }
        else if (noButton.isSelected())
        {
            selectedButton = noButton;
        }
        else if (enterButton.isSelected())
        {
            selectedButton = enterButton;
        }

        super.saveValues();

        // While the list is disabled, listSelections already holds what disableList returned, so
        // that value is saved instead of the list's current indices.
        if (list.isEnabled())
        {
            int[] localListSelections = list.getSelectedIndices();
            listSelections = localListSelections;
        }
        oldListSelections = listSelections;
    }

    public void restoreValues()
    {
        // The button is restored before the selections and before the superclass restore.
        if (selectedButton == dontCareButton)
        {
            dontCareButton.setSelected(true);
        }
        else if (selectedButton == anyButton)
        {
            anyButton.setSelected(true);
        }
        else if (selectedButton == noButton)
        {
            noButton.setSelected(true);
        }
        else if (selectedButton == enterButton)
        {
            enterButton.setSelected(true);
        }

        listSelections = oldListSelections; 

        // A disabled list is not touched. The restored indices stay in listSelections until
        // checkEnablement re-enables the list with them.
        if (list.isEnabled())
        {
            list.setSelectedIndices(listSelections);
        }

        super.restoreValues();
    }

    /**
     * A convenience method to return the validity of the component.
     *
     * @return True if valid filter options are selected, false otherwise
     */
    public boolean getValid()
    {
        // Invalid only when the list is enabled and nothing is selected. A disabled list never
        // makes the panel invalid.
        if (list.isEnabled())
        {
            int[] len = list.getSelectedIndices();
            int size = len.length;
  
            if (size < 1)
            {
                return false;
            }
        }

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
        // Returns null when the panel is invalid or inactive, and also when no button is selected
        // (final else).
        if ( ( ! getValid()) || ( ! isActive()) )
        {
            // there is no valid filter definition, return null
            return null;
        }
        else 
        {
                if (anyButton.isSelected())
                {
                    // this means should select anything of this type
                    WhereList where = new WhereList(DMAPIConstant, (String)null, "!=");
                    ArrayList ret = new ArrayList();
                    ret.add(where);
                    return ret;
                }
                else if (noButton.isSelected())
                {
                    // this means should include records with no value for this list
                    WhereList where = new WhereList(DMAPIConstant, (String)null, "=");
                    ArrayList ret = new ArrayList();
                    ret.add(where);
                    return ret;
                }
                else if (enterButton.isSelected())
                {
                    // this means use the specific options selected
                    Vector elts = getListElements();
                    // The selected values go in as a vector with no operator, one WhereList for
                    // the whole set.
                    WhereList where = new WhereList(DMAPIConstant, elts);
                    ArrayList ret = new ArrayList();
                    ret.add(where);
                    return ret;
                }
                else
                {
                    return null;
                }
        }
    }

    protected Vector getListElements()
    {
        // Values come back in ascending index order, so the WhereList and the label list them in
        // display order.
        Object[] tempArray = list.getSelectedValues();
        Vector v = new Vector();

        // glue list to a vector
        for (int i = 0; i < tempArray.length; i++)
        {
            v.addElement(tempArray[i]);
        }
        return v;
    }

    /**
     * This method generates a label which describes the filter being applied.
     *
     * @return The filter label string for inclusion into the query specification string
     */
    public String getFilterLabel()
    {
        if ( ! getActive())
        {
            // this means the filter wasn't active didn't generate a label
            return "";
        }

        if (enterButton.isSelected())
        {
            Vector temp = new Vector();
            Object[] tempArray = list.getSelectedValues();

            // glue list to a vector
            for (int i=0; i < tempArray.length; i++)
            {
                temp.addElement(tempArray[i]);
            }

            Enumeration e= temp.elements();

            // With enter selected but nothing chosen, the label is empty rather than a dangling
            // "field =".
            if ( ! e.hasMoreElements())
            {
                return "";
            }

            String left = getFieldText();

            Object value1 = e.nextElement();
            String label = "\n" +
              ConsoleMessageBundleUtils.getString(
                "filterLabelFirstValue", "{0} = {1}", left, value1);

            // Each further value wraps the label built so far. With A, B, C this gives "field =
            // A", then "field = A or B", then "field = A or B or C". The newline from the first
            // value stays at the front.
            while (e.hasMoreElements())
            {
                Object orValue = e.nextElement();
                label = ConsoleMessageBundleUtils.
                  getString("filterLabelOrValues", "{0} or {1}", label, orValue);
                }

            return label;
        }
        else if (anyButton.isSelected())
        {
            String left = getFieldText();
            return new String("\n" + getFilterLabelText(
              ANY_BUTTON, left));
        }
        else if (noButton.isSelected())
        {
            String left = getFieldText();
            return new String("\n" + getFilterLabelText(
              NONE_BUTTON, left));
        }
        return "";
    }

    public void setEnabled(boolean b)
    {
      super.setEnabled(b);

      anyButton.setEnabled(b);
      noButton.setEnabled(b);      

      if (b)
      {
        checkEnablement();
      }
      else
      {
          // Guarded so that disabling an already disabled list does not replace the stored
          // selections.
          if (list.isEnabled())
          {
              listSelections = FilterUtils.disableList(list);
          }
      }
    }

    public void valueChanged(ListSelectionEvent e)
    {
      // Fires on every selection event, including those raised by setSelectedIndices during
      // restore or enable.
      firePropertyChanges();
    }

    protected void checkEnablement()
    {
      if (enterButton.isSelected())
      {
        if ( ! list.isEnabled())
        {
          // Reapplies the selections saved when the list was last disabled.
          FilterUtils.enableList(listSelections, list);
        }
      }
      else if (list.isEnabled())
      {
        listSelections = FilterUtils.disableList(list);
      }
    }

    protected void loadList(Vector elements)
    {
        DefaultListModel model = new DefaultListModel();
        Enumeration enumeration = elements.elements();
        while (enumeration.hasMoreElements()) 
        {
            model.addElement(enumeration.nextElement());
        }
        // listSelections is left as is here and still holds indices into the previous model.
        list.setModel(model);
    }

    /**
     * Get the text for the radio buttons for this component.
     *
     * @param button Which button to get the text for
     */
    protected String getRadioButtonText(int button)
    {
      if (button == ENTER_BUTTON)
      {
        return ConsoleMessageBundleUtils.getString("enterSelectList",
          "Return anything with text that matches one of the selected items:");
      }
      // leave the others the same
      return super.getRadioButtonText(button);
    }

    /**
     * Get the text for the filter label for this component.
     *
     * @param button Which radio button does this filter label refer to
     * @param fieldName The name of the field from which this list comes
     */
    protected String getFilterLabelText(int button, String fieldName)
    {
      // Only the any and no buttons have label text here.
      if (button == ANY_BUTTON)
      {
        return ConsoleMessageBundleUtils.
          getString("fieldIsNotEmpty", "{0} contains text", fieldName);
      }
      else if (button == NONE_BUTTON)
      {
        return ConsoleMessageBundleUtils.
          getString("fieldIsEmpty", "{0} is empty", fieldName);
      }

      return "huh???";
    }

    /**
     * Get the translated text for this field.
     */
    protected String getFieldText()
    {
      // The key is "label" plus the constant, with the constant itself as the fallback text.
      return ConsoleMessageBundleUtils.getString(
        "label" + DMAPIConstant, DMAPIConstant);
    }
}
