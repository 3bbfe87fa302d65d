package com.syrerio.dms.console.filters;

import com.syrerio.dms.common.swing.KTextField;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.dmapi.WhereList;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.EventListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentListener;

/**
 * Filter component for a single text value.
 * 
 */
public class FilterSingleValue extends BasicFilterPanelComponent {

    private static final String copyrightLong = "\n\n(C) Copyright Sample Company 2000, 2002\n\n";

    /**
     * If the <code>wildcard</code> variable is <code>true</code>, this class will also create a wildcard
     * label on the panel.
     */
    protected boolean wildcard = true;

    /**
     * The text field holding the value.
     */
    protected KTextField textField = null;

    /**
     * Caching entered values.
     */
    private String savedText = null;

    private EventListener myListener;

    /**
     * Constructor with constant and wildcard Allowed inputs.
     * 
     * @param fieldName
     * @param constant
     * @param wildcardAllowed
     * @param field
     */
    public FilterSingleValue(String fieldName, String constant, boolean wildcardAllowed, KTextField field)
    {
        this(fieldName, constant, wildcardAllowed, field, null);
    }

    /**
     * Constructor with constant, wildcard allowed, and the gui components inputs.
     * 
     * @param fieldName
     * @param constant
     * @param wildcardAllowed
     * @param field
     * @param aListener
     */
    public FilterSingleValue(String fieldName, String constant, boolean wildcardAllowed, KTextField field, Object aListener)
    {
        super(fieldName, constant);
        wildcard = wildcardAllowed;
        textField = field;
        // A non-null listener must implement both ActionListener and DocumentListener. The casts
        // in init() require both.
        myListener = (EventListener) aListener;
        init();
    }

    /**
     * Sets up GUI components.
     */
    private void init()
    {

        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        setBorder(new EmptyBorder(10, 10, 10, 10));

        add(dontCareButton);
        add(enterButton);

        dontCareButton.addActionListener( (ActionListener) myListener);
        enterButton.addActionListener( (ActionListener) myListener);

        if (wildcard)
        {
            JPanel indentPanel2 = new JPanel();
            indentPanel2.setLayout(new BoxLayout(indentPanel2, BoxLayout.X_AXIS));
            indentPanel2.setAlignmentX(Component.LEFT_ALIGNMENT);
            indentPanel2.add(Box.createHorizontalStrut(20));
            // The wildcard label appears above the text entry field.
            JLabel wildLabel = new JLabel(ConsoleMessageBundleUtils.getString("wildcardMarker",
                    "The wildcard (*) can be used here."));
            indentPanel2.add(wildLabel);
            indentPanel2
                    .setMaximumSize(new Dimension(indentPanel2.getMaximumSize().width, indentPanel2.getPreferredSize().height));
            add(indentPanel2);
        }

        JPanel indentPanel = new JPanel();
        indentPanel.setLayout(new BoxLayout(indentPanel, BoxLayout.X_AXIS));
        indentPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        indentPanel.add(Box.createHorizontalStrut(20));
        textField.getDocument().addDocumentListener((DocumentListener) myListener);
        indentPanel.add(textField);
        indentPanel.setMaximumSize(new Dimension(indentPanel.getMaximumSize().width, indentPanel.getPreferredSize().height));
        add(indentPanel);
        add(Box.createVerticalGlue());
        // Values are saved at the end of construction, so restoreValues() before any save returns
        // to this state.
        saveValues();
    }

    /**
     * Saves the values from the filter tab.
     */
    public void saveValues()
    {
        super.saveValues();
        savedText = textField.getText();
    }

    /**
     * Restores the values from the filter tab.
     */
    public void restoreValues()
    {
        super.restoreValues();
        textField.setText(savedText);
    }

    /**
     * Passes the validity of the filter tab values.
     * 
     * @return A boolean indicating whether the values are valid.
     */
    public boolean getValid()
    {
        // A disabled field is always valid. An enabled empty field is invalid, but spaces count as
        // content.
        if (textField.isEnabled() && textField.getText().length() <= 0)
            return (false);
        return (true);
    }

    /**
     * Get the WHERE list for the entered value.
     * 
     * @return A list containing the where list, or <code>null</code> if no value applies.
     */
    public ArrayList getWhereList()
    {
        // If no selection was made, return.
        if (dontCareButton.isSelected() || !getValid())
        {
            // Null means this component adds no criteria, either because Don't care is selected or
            // because the text is empty.
            return (null);
        }

        if (enterButton.isSelected())
        {
            ArrayList values = new ArrayList();
            values.add(textField.getText().toString());
            WhereList where = new WhereList(DMAPIConstant, values);
            ArrayList ret = new ArrayList();
            ret.add(where);
            return (ret);
        }
        // Also null when neither radio button is selected.
        return (null);
    }

    /**
     * Get a label IF the user hit "Enter criteria".
     * 
     * @return A label for the filter.
     */
    public String getFilterLabel()
    {
        // If this is not selected, then this is not an active filter!
        if (!getActive())
        {
            // An inactive component contributes an empty label.
            return ("");
        }
        // The key is based upon "label" and the DMAPIConstant

        String left = ConsoleMessageBundleUtils.getString("label" + DMAPIConstant, DMAPIConstant);
        String right = textField.getText();
        // The default string is "{0} = {1}"
        String label = "\n" + ConsoleMessageBundleUtils.getString("filterLabelFirstValue", "{0} = {1}", left, right);
        return (label);
    }

    /**
     * Checks enablement for the values and disables the text field if necessary.
     */
    protected void checkEnablement()
    {
        // Disable the field afterall.
        if (dontCareButton.isSelected() && textField.isEnabled())
        {
            textField.setEnabled(false);
        }
        else
        {
            // Enable the field afterall.
            if (enterButton.isSelected() && !textField.isEnabled())
            {
                textField.setEnabled(true);
            }
        }
    }

    /**
     * Sets whether this component is enabled or disabled.
     * 
     * @param enable
     *            A boolean indicating whether this component is enabled or disabled.
     *  
     */
    public void setEnabled(boolean enable)
    {
        super.setEnabled(enable);
        // Force the state of the text field to the enablement of the object.
        textField.setEnabled(enable);
        if (enable)
        {
            checkEnablement();
        }
    }

    /**
     * Get the appropriate text string for a radio button number.
     * 
     * @param whichButton
     *            Number value denoting a radio button choice.
     * @return A String containing the text for the button.
     */
    protected String getRadioButtonText(int whichButton)
    {
        switch (whichButton)
        {
        case ENTER_BUTTON:
            return (ConsoleMessageBundleUtils.getString("enterSingleValue",
                    "Return anything that matches this search criteria:"));
        default:
            // Any other button number is handled by the base class.
            return (super.getRadioButtonText(whichButton));
        }
    }

    /**
     * Sets criteria by selecting the enter button and putting text in the text field.
     * 
     * @param fieldText
     *            The text to set in the text field.
     */
    public void setCriteria(String fieldText)
    {
        // Selecting the button programmatically does not change the text field's enablement.
        enterButton.setSelected(true);
        textField.setText(fieldText);
    }

}
