package com.syrerio.dms.console.propertysheets.jobparms;

import com.syrerio.dms.common.swing.KPasswordFieldLimitSize;
import com.syrerio.dms.common.swing.KTextFieldLimitSize;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.pfdk.uil.util.UilStatusContainer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.HashMap;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
  *
  *  ParmEntry for strings.
  *  Supports masking and max length.
  */

public class StringParmEntry extends ParmEntry implements DocumentListener,ChangeListener {

    protected JTextField field;
    /**
     * -1 means not yet read. The value is loaded from the map the first time it is asked for.
     */
    private long maxLength = -1;
    private boolean requiredDone;
    /**
     * Holds the value while no field exists. Once the field exists, its text is the current value.
     */
    protected String data = null;

    private JComponent displayComponent;
    private JComponent nonEditableDisplayComponent;
    private JComponent nonEditableDisplayComponent2;
    private JCheckBox displayCheckbox;
    private JCheckBox nonEditableDisplayCheckbox;
    private JCheckBox nonEditableDisplayCheckbox2;

    /** flag indicator to show if we're already handling a change listener */
    private boolean inChangeListener = false;

    /**
      *  Constructor for this class.
      *  The required data parm must be passed as a business object.
      */

    public StringParmEntry(HashMap myDBHash, Translator myTranslator) {

        super(myDBHash, myTranslator);

    }

    public long getMaxLength() {
        if (this.maxLength == -1) {
            this.maxLength = JPUtils.getMaxLength(this.dbHash);
        }
        return maxLength;
    }

    protected JComponent getField() {

        if (field == null) {
            // Masked parms use a password field. Both kinds are 10 columns wide and limited to
            // getMaxLength() characters.
            if (JPUtils.hasMask(this.dbHash)) {
                field = new KPasswordFieldLimitSize("", 10, getMaxLength());
            } else {
                field = new KTextFieldLimitSize("", 10, getMaxLength());
            }
            // The listener is attached before the saved data is set. Setting it therefore fires
            // insertUpdate, which runs checkRequiredDone and fires parmEntryModified.
            field.getDocument().addDocumentListener(this);
            if (data != null) {
                field.setText(data);
            }
        }
        return field;
    }

    /**
     *  Needed a different non-editable field to properly support password masking
     */
    protected JComponent getNonEditableField() {
        // As in the base class, a second call yields the second field instead of reusing the
        // first.
        if (nonEditableField != null) {
            return getNonEditableField2();
        }
        super.getNonEditableField();
        // Takes the live text so the copy matches what has been typed.
        if (field != null) {
            data = field.getText();
        }
        if (data != null) {
            if (JPUtils.hasMask(this.dbHash)) {
                    String mask = new String();
                    // The mask is one '*' per character, so "abc" becomes "***". The length is
                    // visible but the content is not.
                    while (mask.length() < data.length()) {
                        mask += "*";
                    }
                    ((JTextComponent) nonEditableField).setText(mask);
            } else {
                    ((JTextComponent) nonEditableField).setText(data);
            }
        }
        return nonEditableField;

    }

    //  need to create a secondary instance of the non-editable field for use in
    // multi-device panels

    protected JComponent getNonEditableField2() {
        if (nonEditableField2 != null) {
            return nonEditableField2;
        }
        super.getNonEditableField2();
        if (field != null) {
            data = field.getText();
        }
        if (data != null) {
            if (JPUtils.hasMask(this.dbHash)) {
                    String mask = new String();
                    while (mask.length() < data.length()) {
                        mask += "*";
                    }
                    ((JTextComponent) nonEditableField2).setText(mask);
            } else {
                    ((JTextComponent) nonEditableField2).setText(data);
            }
        }
        return nonEditableField2;

    }

    /**
      *  Check if the parm is filled.
      *  If it is filled, return true.
      *  Otherwise, return false.
      */
    public boolean isRequiredFilled() {
        // requiredDone is recomputed and stored on every call. checkRequiredDone depends on this
        // side effect to detect a change.
        requiredDone = true;

        if (isRequired() || isTabRequired()) {

            // Before the field exists, only null data counts as unfilled. An empty string in data
            // counts as filled.
            if (field == null) {

                if (data == null) {
                    requiredDone = false;
                }

            } else {

                String txt = field.getText();
                if ((txt == null) || (txt.length() == 0)) {
                    requiredDone = false;
                }

            }

        } // if required field; if not required, the default requiredDone of true is accurate

        return requiredDone;
    }

    /**
      *  Check to see if there is text in the required field.
      *  If the required state changed, fire a property change reflecting it.
      *  Also keep the non-editable field and the checkboxes in step with the field.
      */

    private final void checkRequiredDone() {

        // The old value is captured before isRequiredFilled overwrites it.
        boolean old = requiredDone;

        if (isRequiredFilled() != old) {

            // value of required done changed, so fire change.

            getPropertyChangeSupport().firePropertyChange(
                "requiredDone", old, requiredDone);

        }
        // update non-editable field if appropriate
        if (nonEditableField != null) {
            // This runs only from document events on field, so field is non-null here.
            data = field.getText();
            ((JTextComponent) nonEditableField).setText(shownText(data));
        }
        if (nonEditableField2 != null) {
            data = field.getText();
            ((JTextComponent) nonEditableField2).setText(shownText(data));
        }

        // if there is a checkbox, and the field has a non-zero length value,
        //   that means the user has edited the field.  set the check box.

        if (displayCheckbox != null) {
          // Non-empty text selects the checkbox. Emptying the field never clears it again.
          if (field.getText().length() > 0) {
             displayCheckbox.setSelected(true);
             if (nonEditableDisplayCheckbox != null) {
               nonEditableDisplayCheckbox.setSelected(true);
             }
          } // if fields have data
        } // if displaycheckbox exists
    }

    public void changedUpdate(DocumentEvent e) {

        // The old and new values differ, so PropertyChangeSupport delivers this event on every
        // document change. Equal values would not be delivered.
        checkRequiredDone();
        getPropertyChangeSupport().firePropertyChange(
            "parmEntryModified", true, false);

    }
    public void insertUpdate(DocumentEvent e) {
        checkRequiredDone();
        getPropertyChangeSupport().firePropertyChange(
            "parmEntryModified", true, false);
    }

    public void removeUpdate(DocumentEvent e) {
        checkRequiredDone();
        getPropertyChangeSupport().firePropertyChange(
            "parmEntryModified", true, false);
    }

    /**
      *  Retrieve the field text value and return it as the data value.
      *  An empty field will be set to a data value of null, the most
      *  appropriate generic empty value.
      */

    public Object getDataValue() {

        String txt = null;

        if (field != null) {
            txt = field.getText();
            // An unchecked optional box means no value, even when the field holds text.
            if ((displayCheckbox != null) && (!displayCheckbox.isSelected())) {
                txt = null;
            }
        } else {
            txt = data;
        }

        // An empty string becomes null, so callers see a single empty value.
        if ((txt != null) && (txt.equals(""))) {
            txt = null;
        }

        return txt;

    }

    /**
      *  Set the data value.
      *  If the field is non-null, set the value of the field.
      *  If the field is null, save the value in the data member.
      */

    /* the text a read-only copy shows: the value, or one * a character when the parameter is masked */
    private String shownText(String value) {
        if ((value == null) || !JPUtils.hasMask(this.dbHash))
            return value;
        String mask = new String();
        while (mask.length() < value.length()) {
            mask += "*";
        }
        return mask;
    }

    public void setDataValue(Object o) {

        // The value is cast to String, so callers must pass a String or null.
        String shown = shownText((String) o);
        if (this.nonEditableField != null) {
            ((JTextComponent) nonEditableField).setText(shown);
        }
        if (this.nonEditableField2 != null) {
            ((JTextComponent) nonEditableField2).setText(shown);
        }
        // Setting the field text fires document events, which update the required state and the
        // checkboxes.
        if (field != null) {
            field.setText((String) o);
        } else {
            data = (String) o;
        }

    }

    /**
     *  For optional string parms, display the field with a checkbox on top.
     *  The checkbox turns on automatically when the field is edited and it isn't
     *  empty, or the user selects it to turn on the field.
     *  For other string parms, do the standard thing.
     *  Returning a JComponent instead of a UilStatusContainer, as that is the proper declared
     *  type.
     */
    public JComponent getDisplayComponent()
      throws ConsoleException
    {
        JComponent result = null;

       // Required, tab-required and device-property parms use the plain labelled layout. Only
       // optional job parms get the checkbox form.
       if (isRequired() || isTabRequired() || isDeviceProperties())
       {
          displayComponent = super.getDisplayComponent();
          result = displayComponent;
       }
       else
       {
          if (displayComponent == null)
          {
            // The checkbox carries the translated label in place of a separate label, with the
            // field below it.
            displayComponent = new UilStatusContainer();
            displayComponent.setAlignmentX(Component.LEFT_ALIGNMENT);

            BorderLayout layout = new BorderLayout();
            layout.setVgap(1);
            displayComponent.setLayout(layout);

            displayCheckbox =
                new JCheckBox(translator.getTranslatedLabel(this));
            displayCheckbox.addChangeListener(this);
            displayComponent.add(displayCheckbox, BorderLayout.NORTH);

            // Called to make sure field exists before the tooltip is set and the field is added.
            getField();
            setToolTip(field);
            displayComponent.add(field, BorderLayout.CENTER);
          } // if no component has been created yet
          result = displayComponent;
       }
       return result;
    }

    /**
     *  For optional string parms, display a checkbox on top and a non-editable field.
     *  For other string parms, do the standard thing.
     *  Returning a JComponent instead of a UilStatusContainer, as that is the proper declared
     *  type.
     */
    public JComponent getNonEditableDisplayComponent() {

      JComponent result = null;

      if (isRequired() || isTabRequired() || isDeviceProperties())
      {
         nonEditableDisplayComponent = super.getNonEditableDisplayComponent();
         result = nonEditableDisplayComponent;
      }
      else
      {
          // As in the base class, every call after the first returns the second instance.
          if (nonEditableDisplayComponent != null) {
              return getNonEditableDisplayComponent2();
          }
          nonEditableDisplayComponent = new UilStatusContainer();
          nonEditableDisplayComponent.setAlignmentX(Component.LEFT_ALIGNMENT);

           BorderLayout layout = new BorderLayout();
           layout.setVgap(1);
           nonEditableDisplayComponent.setLayout(layout);

          // take the checkbox state from the editable checkbox, or select it
          // if there is already data
          nonEditableDisplayCheckbox =
                new JCheckBox(translator.getTranslatedLabel(this));
          // The checkbox state is copied only once, at build time. stateChanged keeps it in step
          // after that.
          if (displayCheckbox != null) {
            nonEditableDisplayCheckbox.setSelected(displayCheckbox.isSelected());
          } else if (data != null) {
            nonEditableDisplayCheckbox.setSelected(true);
          }
          nonEditableDisplayCheckbox.addChangeListener(this);
          nonEditableDisplayComponent.add(nonEditableDisplayCheckbox, BorderLayout.NORTH);

        getNonEditableField();
        setToolTip(nonEditableField);
          nonEditableDisplayComponent.add(nonEditableField, BorderLayout.CENTER);
        result = nonEditableDisplayComponent;
      }
      return(result);
    }
    /** create a second display component (for secondary JP model instances) */
    public JComponent getNonEditableDisplayComponent2() {
      JComponent result = null;

      if (isRequired() || isTabRequired() || isDeviceProperties())
      {
        nonEditableDisplayComponent2 = super.getNonEditableDisplayComponent2();
        result = nonEditableDisplayComponent2;
      }
      else
      {
        if (nonEditableDisplayComponent2 != null) {
          return nonEditableDisplayComponent2;
        }
          nonEditableDisplayComponent2 = new UilStatusContainer();
          nonEditableDisplayComponent2.setAlignmentX(Component.LEFT_ALIGNMENT);

           BorderLayout layout = new BorderLayout();
           layout.setVgap(1);
           nonEditableDisplayComponent2.setLayout(layout);

          // take the checkbox state from the editable checkbox, or select it
          // if there is already data
          nonEditableDisplayCheckbox2 =
                new JCheckBox(translator.getTranslatedLabel(this));
          if (displayCheckbox != null) {
            nonEditableDisplayCheckbox2.setSelected(displayCheckbox.isSelected());
          } else if (data != null) {
            nonEditableDisplayCheckbox2.setSelected(true);
          }
          nonEditableDisplayCheckbox2.addChangeListener(this);
          nonEditableDisplayComponent2.add(nonEditableDisplayCheckbox2, BorderLayout.NORTH);

        getNonEditableField2();
        setToolTip(nonEditableField2);
          nonEditableDisplayComponent2.add(nonEditableField2, BorderLayout.CENTER);
        result = nonEditableDisplayComponent2;
      }
      return(result);
    }
    /**
      *  Handle checkbox state changes.
      *  Deselecting the editable checkbox clears the field; the non-editable
      *  checkbox follows the editable one, and a property change event is fired.
      */
    public void stateChanged(ChangeEvent e) {
      // setSelected inside this handler fires stateChanged again. The flag stops that nested call
      // from acting.
      if (!inChangeListener) {
        inChangeListener = true;
        if (e.getSource() == displayCheckbox) {
            if (!displayCheckbox.isSelected()) {
              // Clearing the field fires removeUpdate, which runs checkRequiredDone.
              field.setText("");
            }
            if (nonEditableDisplayCheckbox != null) {
              nonEditableDisplayCheckbox.setSelected(displayCheckbox.isSelected());
            }
            if (nonEditableDisplayCheckbox2 != null) {
              nonEditableDisplayCheckbox2.setSelected(displayCheckbox.isSelected());
            }
            getPropertyChangeSupport().firePropertyChange(
                "parmEntryModified", true, false);
        } else if (e.getSource() == nonEditableDisplayCheckbox) {
            // The user cannot toggle the non-editable checkbox. It is snapped back to the editable
            // checkbox state, or to whether data exists.
            if (displayCheckbox != null) {
              nonEditableDisplayCheckbox.setSelected(displayCheckbox.isSelected());
            } else if (data != null) {
              nonEditableDisplayCheckbox.setSelected(true);
            } else {
              nonEditableDisplayCheckbox.setSelected(false);
            }
        } else if (e.getSource() == nonEditableDisplayCheckbox2) {
            if (displayCheckbox != null) {
              nonEditableDisplayCheckbox2.setSelected(displayCheckbox.isSelected());
            } else if (data != null) {
              nonEditableDisplayCheckbox2.setSelected(true);
            } else {
              nonEditableDisplayCheckbox2.setSelected(false);
            }
        }
        inChangeListener = false;
      }
    }
    /**
     *  return the string as masked if it has a mask
     *  else return plain text
     */
    public String getCurrentValueString(Object currentValue) {
       String txt = super.getCurrentValueString(currentValue);
       // Any value is masked by its string length; for example, the Integer 1234 becomes "****".
       if ((txt != null) && JPUtils.hasMask(this.dbHash)) {
           String mask = new String();
           while (mask.length() < txt.length()) {
                mask += "*";
           }
           txt = mask;
       } // get the mask and if there is one, apply it.  o/w, return text value
       return txt;
   }
   /**
    *  return a label with plain text if no value exists
    *  or if the field has a mask, return a label indicating that
    *  this parm is hidden.
    */
    public JComponent getCurrentValueComponent(Object currentValue) {

        JComponent comp = null;

        // A masked parm that has a value shows a fixed "hidden" message. A null value still gets
        // the base "no value" label.
        if ((currentValue != null) && JPUtils.hasMask(this.dbHash)) {
            String txt = ConsoleMessageBundleUtils.getString("MaskedValue",
                    "The current value of this field is hidden.");
            comp = new JLabel(txt);
        } else {
            comp = super.getCurrentValueComponent(currentValue);
        }
       return comp;
   }

}
