package com.syrerio.dms.console.propertysheets.jobparms;

import com.syrerio.dms.common.swing.KStatusLabelledComponent;
import com.syrerio.dms.common.swing.KTextField;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.pfdk.uil.util.UilStatusContainer;

import java.beans.PropertyChangeSupport;
import java.util.Date;
import java.util.HashMap;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
  *
  *  Base class for parameters.
  *  This class handles simple parms and serves as a base class for more
  *  complex parms.
  *  Extend this class to handle other specialized subclasses of parameters.
  *  <P>
  *  <b>Implementing ParmEntry classes</b>
  *  <P>
  *  If any simple canned information is available to the ParmEntry object,
  *  that information should be set in the constructor, if possible.
  *  In most cases, there is nothing needed in the constructor.
  *  <P>
  *  To set the data value, always use the setDataValue(Object) method.
  *  <P>
  *  Each object call for data may be made more than once during the
  *  execution of the wizard, so the UI components are built lazily and
  *  cached in the object.
  */

public abstract class ParmEntry extends TemplateEntry {

    /**
     * Used to translate the label and flyover of every display component, so it must be set before
     * any of them is built.
     */
    protected Translator translator;

    /**
     * Built on the first call to getDisplayComponent and reused after that.
     */
    private UilStatusContainer displayComponent;

    protected JComponent nonEditableField;
    private KStatusLabelledComponent nonEditableDisplayComponent;
    protected JComponent nonEditableField2;
    private KStatusLabelledComponent nonEditableDisplayComponent2;

    /** Property change support object for this class */
    private PropertyChangeSupport pcs;

    /** flag to indicate if this ParmEntry is for device properties or not */
    private boolean isDeviceProperties = false;

    /** flag to indicate whether the default value has been loaded */
    private boolean loadedDefaultValue = false;

    /**
      *  Constructor for this class.
      *  The required data parm must be passed as a business object.
      */

    public ParmEntry(HashMap myDBHash, Translator myTranslator) {

        // Every getter in this class reads its value from the map passed here.
        super(myDBHash);
        translator = myTranslator;
        // Listeners registered here receive this ParmEntry as the event source.
        pcs = new PropertyChangeSupport(this);

    }

    /**
      *  Get the ID of this parm.
      *  @return ID of this parm
      */

    public String getID() {

        // The ID key follows the current flag, so calling setIsDeviceProperties after construction
        // changes what getID returns.
        if (isDeviceProperties) {
            return (String) dbHash.get("ATTRIBUTE_NAME");
        } else {
            return (String) dbHash.get("PARM_KEY");
        }

    }

    /**
      *  Get the default text of the label of this parm.
      *  This is the default text without translation.
      *
      *  @return String containing the label of this parm
      */

    public String getLabelDefaultText() {

        return (String) dbHash.get("LABEL");

    }

    /**
      *  Get REQUIRED from the database.
      *  Return TRUE if parm is required.
      */
    public boolean isRequired() {
        // Only the exact string "T" means required. Null or any other value, such as "t" or "Y",
        // means not required.
        String required = (String) dbHash.get("REQUIRED");
        if (required == null) {
            return false;
        } else {
            return (required.equals("T"));
        }
    }
    /**
      *  Get TAB_REQUIRED from the database.
      *  Return TRUE if tab is required.
      */
    public boolean isTabRequired() {
        // Uses the same rule as REQUIRED: only the exact string "T" counts.
        String required = (String) dbHash.get("TAB_REQUIRED");
        if (required == null) {
            return false;
        } else {
            return (required.equals("T"));
        }

    }

    /**
      *  Test to see if the parm entry has been filled.
      *  If the tab is a required tab or the parm is required, and no value
      *  has been set, this method should return FALSE.
      *  This implementation returns TRUE.  Any ParmEntry classes that support
      *  a data value must implement this method with proper functionality.
      *
      *  @return TRUE if the required parm or tab is filled.  FALSE otherwise.
      */

    public boolean isRequiredFilled() {

        // Without a data value there is nothing to fill, so the base class always reports filled.
        return true;

    }

    /**
      *  Get the default text of the description of this parm.
      *  This is the default text without translation.
      *  @return String containing the description of this parm
      */

    public String getDescriptionDefaultText() {

        return (String) dbHash.get("PARM_DESCRIPTION");

    }
    /**
      *  Get the NLS key for the description of this parm.
      *  This is in the database as PARM_DESCRIPTION_KEY.
      *  @return String containing the NLS key for the description
      */

    public String getDescriptionNlsKey() {

        return (String) dbHash.get("PARM_DESCRIPTION_KEY");

    }

    /**
      *  Return the display component associated with this parm.
      *  This is used by the input panel when creating the layout.
      *  The field is wrapped with its translated label and marked as
      *  required if the parm or the tab is required.
      *
      *  @return JComponent containing the object to be placed in the UI.
      */

     public JComponent getDisplayComponent() throws ConsoleException {

        // The required marker is computed only when the component is first built. Later calls
        // return the cached component unchanged.
        if (displayComponent == null) {
            displayComponent =
                buildDisplayComponent(getField());
            displayComponent.setRequired(isRequired() || isTabRequired());
        }
        return displayComponent;
    }

    /**
      *  Get the current value (if present) as a string.
      *  This is used by the table display, but it can be used literally
      *  anywhere that a string must be built.
      *  By default, a string is built based on the selection.
      */

    public String getCurrentValueString(Object currentValue) {

        String txt = null;
        if (currentValue != null) {
            // A null value gives null, a String is returned as it is, and any other object is
            // converted with toString().
            if (currentValue instanceof String) {
                txt = (String) currentValue;
            } else {
                txt = currentValue.toString();
            }
        }
        return txt;

    }

    /**
      *  Get the current value (if present) as a component.
      *  This implementation gets the string from getCurrentValueString()
      *  and returns a simple label containing that data.
      */

    public JComponent getCurrentValueComponent(Object currentValue) {

        String txt;
        // A null value gets its own message rather than "Current value: " followed by nothing.
        if (currentValue == null) {
            txt = ConsoleMessageBundleUtils.getString(
                "NoCurrentValue",
                "This parameter does not currently have a value.");
        } else {
            txt = ConsoleMessageBundleUtils.getString("CurrentValue",
                "Current value: ")
                + getCurrentValueString(currentValue);
        } // if value present

        return new JLabel(txt);

    }

    /**
      *  Return the non-editable display component associated with this parm.
      *  This is used by the input panel when creating the layout.
      *  Once the first instance has been created, the second instance
      *  is returned.
      *
      *  @return JComponent containing the object to be placed in the UI.
      */
     public JComponent getNonEditableDisplayComponent() {
        // The first call builds and returns the first instance. Every later call returns the
        // second instance, so two callers get two distinct components.
        if (nonEditableDisplayComponent == null) {
          nonEditableDisplayComponent =
                buildDisplayComponent(getNonEditableField());
          return nonEditableDisplayComponent;
        } else {
          return getNonEditableDisplayComponent2();
        }
    }
    /**
      *  Return the non-editable display component associated with this parm.
      *  This method creates a second instance of the kstatuslabelledcomponent
      *  for use in a different component instance (a second model).
      *  @return JComponent containing the object to be placed in the UI.
      */
     public JComponent getNonEditableDisplayComponent2() {
        // The second instance is built once and cached, in the same way as the first.
        if (nonEditableDisplayComponent2 == null) {
          nonEditableDisplayComponent2 =
                buildDisplayComponent(getNonEditableField2());
        }
        return nonEditableDisplayComponent2;
    }

    /** retrieve the actual UI used in the table model for this parm
      *
      */

    public JComponent getTableCell() {
        return new KTextField("hi");
    }


    /**
      *  Return the property change support object for this parm.
      */
     public PropertyChangeSupport getPropertyChangeSupport() {
        return pcs;
    }

    /**
      *   Validate the data in the ParmEntry.
      *   This implementation does nothing; subclasses may throw a
      *   ConsoleException if the data is not valid.
      */
    public void validateData() throws ConsoleException {

    }

    /**
     *  Check if this object will be placed
     *  in the Device Configuration section of the
     *  wizard.  If it is, return true.
     *
     *  @return boolean true  if both the inventory table and column names are set
     */
    public boolean isDeviceConfig() {
       String table_name = (String) dbHash.get("INV_TABLE_NAME");
       String column_name = (String) dbHash.get("INV_COLUMN_NAME");

       // Both names must be present. An empty string still counts as present.
       if ((table_name != null) && (column_name != null))
         {
          return true;
         }
       else
          {
            return false;
          } // if values exist
    }

    /**
     *  get the table name for this device
     *  @return String  table name or null
     */
    public String getInventoryTableName() {
       String table_name = (String) dbHash.get("INV_TABLE_NAME");

       return table_name;
       }

    /**
     *  get the column name for this device
     *  @return String  column name or null
     */
    public String getInventoryColumnName() {
       String column_name = (String) dbHash.get("INV_COLUMN_NAME");

       return column_name;
       }

    /**
     *  get the view name for display info
     *  @return String  view name or null
     */
    public String getDisplayViewName() {
       String view_name = (String) dbHash.get("DISPLAY_VIEW_NAME");

       return view_name;
       }

    /**
     *  get the view column name for display info
     *  @return String  column name or null
     */
    public String getDisplayViewColumn() {
       String viewcol = (String) dbHash.get("DISPLAY_VIEW_COLUMN");

       return viewcol;
       }

    /**
     *  get the view converter class for display info
     *  @return String  convert class (or null)
     */
    public String getDisplayViewConverterClass() {
       String convClass = (String) dbHash.get("DISPLAY_VIEW_CONVERTER_CLASS");

       return convClass;
       }

    /**
     *  Set this ParmEntry to be either for Job Parms or Device Properties (based on newValue).
     *  Useful because ParmEntries can be re-used between Job Parms and Dev Props.
     */
    public void setIsDeviceProperties(boolean newValue) {
        // This switches getID between ATTRIBUTE_NAME and PARM_KEY.
        isDeviceProperties = newValue;
    }


    public boolean isDeviceProperties() {
        return isDeviceProperties;
    }

    /**
     *  Return true if this parm is to be shown on Device Create
     */
    public boolean showOnCreateDevice() {
        // PARM_RULES holds letter flags, each tested by presence anywhere in the string. A means
        // shown on create, D shown on modify, B editable on create, E editable on modify, and C
        // load the default on create.
        String rules = (String) dbHash.get("PARM_RULES");
        return rules.indexOf("A") != -1;
    }

    /**
     *  Return true if this parm is to be shown on Device Modify
     */
    public boolean showOnModifyDevice() {
        String rules = (String) dbHash.get("PARM_RULES");
        return rules.indexOf("D") != -1;
    }

    /**
     *  If the parm is to be shown on Create Device, return true if it is to be editable.
     *  If the parm is not to be shown on Create Device, this should return false
     */
    public boolean isModifiableOnCreateDevice() {
        String rules = (String) dbHash.get("PARM_RULES");
        return rules.indexOf("B") != -1;
    }

    /**
     *  If the parm is to be shown on Modify Device, return true if it is to be editable.
     *  If the parm is not to be shown on Modify Device, this should return false
     */
    public boolean isModifiableOnModifyDevice() {
        String rules = (String) dbHash.get("PARM_RULES");
        return rules.indexOf("E") != -1;
    }

    /**
     *  If this parm is an object identifier, return true.
     *  Return false otherwise.
     */
    public boolean isObjectIdentifier() {
        String rule = (String) dbHash.get("OBJECT_IDENTIFIER");
        if (rule != null) {
            return rule.equals("T");
        } else {
            return false;
        }
    }
    /** return if inv data is to be read only or not */
    public boolean showDataReadOnly() {
        String rule = (String) dbHash.get("SHOW_DATA_READ_ONLY");
        if (rule == null) {
            return false;
        } else {
            return rule.equals("T");
        }
    }

    /**
     *  Get the example text from the database
     */
    public String getExampleTextData() {

        String example_data = (String) dbHash.get("EXAMPLE_VALUE");
        return example_data;

     }

    /**
     *  If rules says so, do some code for a "DEFAULT_VALUE"
     *  on Create Device.
     */
    public void doStuffForDefaultValueOnCreateDevice() throws ConsoleException {
        String rules = (String) dbHash.get("PARM_RULES");
        // The letter C in PARM_RULES asks for DEFAULT_VALUE to be loaded.
        boolean hasDefaultValue = rules.indexOf("C") != -1;
        if (hasDefaultValue) {
            doStuffForDefaultValue();
        }
    }

    /**
     *  Do some code for a DEFAULT_VALUE.
     */
    public void doStuffForDefaultValue() throws ConsoleException {
        // The default is applied at most once per instance. The flag below is set even when
        // DEFAULT_VALUE is missing or fails to parse, so later calls never retry.
        if (!loadedDefaultValue) {
            String defaultValue = (String) dbHash.get("DEFAULT_VALUE");
            if (defaultValue != null) {
                // set the data value.  If the parm is also NON ED and the field is never manually "edited",
                //   then the DEFAULT_VALUE will still be loaded into the underlying business object
                //   via a call to getDataValue()
                if (this instanceof IntegerParmEntry) {
                    // A text value that is not a valid integer leaves the data value unset, with
                    // no error.
                    try {
                        setDataValue(new Integer(defaultValue));
                    } catch (java.lang.NumberFormatException x) {
                        // not interested in it if the integer isn't properly formatted
                    }
                } else if (this instanceof DateParmEntry) {
                    try {
                        // The default is read as epoch milliseconds; for example "0" gives
                        // midnight, 1 January 1970 UTC.
                        long ms = Long.parseLong(defaultValue);
                        setDataValue(new Date(ms));
                    } catch (java.lang.NumberFormatException x) {
                        // not interested in it if the date isn't properly formatted
                    }
                } else {
                    // All other subclasses receive the raw string, so their setDataValue must
                    // accept a String.
                    setDataValue(defaultValue);
                }
            }
            loadedDefaultValue = true;
         }
    }

    /**
      *  Retrieve data from the Java object and place it in the data structures
      *  used for table drivers.
      *
      *  @return Object  The object corresponding to this parm entry.
      */

    abstract public Object getDataValue() throws ConsoleException;

    /**
     *  Set the data in the object.
     *  @param o  the new data value of this parm
     */
    public abstract void setDataValue(Object o) throws ConsoleException;

    /**
      *  Return the raw user-input field associated with this parm.
      *  This is used to generate the display component.
      *
      *  @return JComponent containing the object to be placed in the UI.
      *  @see #getDisplayComponent
      */

    protected abstract JComponent getField() throws ConsoleException;
    /**
      *  Set the flyover in the JComponent/field passed in,
      *  if a non-empty translated flyover exists.
      */
     protected void setToolTip(JComponent field) {
        String flyover =
            translator.getTranslatedFlyover(this);

        // A null or empty flyover leaves any tooltip already on the field unchanged.
        if ((flyover != null) && (!flyover.equals("")))
        {
            field.setToolTipText(flyover);
        }
    }

    /**
      *  Return the raw non-editable user-input field associated with this parm.
      *  This is used to generate the non-editable display component.
      *  By default, return a text field that is not editable.
      *
      *  @return JComponent containing the object to be placed in the UI.
      *  @see #getNonEditableDisplayComponent
      */

    protected JComponent getNonEditableField() {

      // Built once: an empty, read-only text field 10 columns wide.
      if (nonEditableField == null) {
        nonEditableField = new KTextField("", 10);
        ((KTextField) nonEditableField).setEditable(false);
      }
      return nonEditableField;

    }
    /**
      *  Return a second instance of the non-editable user-input field as a
      *  second display component.  By default, return a text field
      *  that is not editable.
      *
      *  @return JComponent containing the object to be placed in the UI.
      *  @see #getNonEditableDisplayComponent2
      */
    protected JComponent getNonEditableField2() {
      if (nonEditableField2 == null) {
        nonEditableField2 = new KTextField("", 10);
        ((KTextField) nonEditableField2).setEditable(false);
      }
      return nonEditableField2;

    }

    /**
      *  Wrap a parm and its label into a KStatusLabelledComponent panel
      */
    private KStatusLabelledComponent buildDisplayComponent(
        JComponent field) {

        // The tooltip goes on the inner field, not on the labelled wrapper.
        String label = translator.getTranslatedLabel(this);

        setToolTip(field);

        return new KStatusLabelledComponent(label, field);

    }

}
