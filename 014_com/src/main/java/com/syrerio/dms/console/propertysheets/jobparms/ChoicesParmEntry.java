package com.syrerio.dms.console.propertysheets.jobparms;

import com.syrerio.dms.common.DMCommonException;
import com.syrerio.dms.common.TargettingInfo;
import com.syrerio.dms.common.swing.KComboBox;
import com.syrerio.dms.common.swing.KStatusLabelledComponent;
import com.syrerio.dms.common.swing.KTextField;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.ConsoleUtils;
import com.syrerio.dms.dmserver.JobParmInterface;
import com.syrerio.pfdk.uil.util.UilStatusContainer;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;

import javax.swing.JComponent;

/**
 * This class is use as a delegate for a parameter entry component.
 * It knows the context of an choice, which changes depending on the Job Parameter choices.
 */
public abstract class ChoicesParmEntry extends ParmEntry implements ItemListener
{
	private static final String tivoliCopyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";
	
	/** components */
	protected JComponent field;
	/**
	 * Two read-only views of the same value. itemStateChanged keeps both in step with the combo
	 * box.
	 */
	protected JComponent nonEditableField;
	protected JComponent nonEditableField2;

	protected String deviceClassName;
	protected String jobType;
	protected TargettingInfo target;
	
	/** data */
	protected String  data;
	
	/** constants */
	private static final String OPTIONAL_STR   = ConsoleMessageBundleUtils.getString( "noSelection", "<empty>");
	private static final String OPTIONAL_VALUE = null;

	private UilStatusContainer displayComponent = null;

	/**
	 * Constructor for a ChoicesParmEntry.
	 * @param myDBHash The HashMap the conatins out data
	 * @param myTranslator The object that translates the data
	 * @param myDCName Device Class if applicable
	 * @param myJobType Job Type
	 * @param myTarget Targetting info
	 * @throws ConsoleException If an error occurs
	 */
	public ChoicesParmEntry( HashMap myDBHash, Translator myTranslator, String myDCName, String myJobType, TargettingInfo myTarget) throws ConsoleException
	{
		super( myDBHash, myTranslator);

		// remember the extra info we need to pass into
		// getListofSelections() when the time comes
		deviceClassName = myDCName;
		jobType         = myJobType;
		target          = myTarget;

		data = null;
	}

	/**
	 * Abstract method to return a JPIClassS object.
	 * @return JobParmInterface
	 * @throws ConsoleException
	 */
	protected abstract JobParmInterface getChoicesClass() throws ConsoleException;

	/**
	 * Returns the array of selection objects from the choices class.
	 * If the parm is not required then a null or "empty" selection is added into
	 * the object array.
	 * @return Object[]
	 */
	protected Object[] getSelections() throws ConsoleException
	{	
		// Required entries get exactly the class choices. Optional ones get "<empty>" prepended,
		// so three choices become four with "<empty>" at index 0. The copy requires every choice
		// to be a String.
		Object[] requiredChoices = getSelectionsFromClass();

		// add a choice to indicate no choice is needed if the field is optional
		if( isRequired() || isTabRequired())
		{
			return requiredChoices;
		}
		else
		{
			int num = requiredChoices.length;
			
			String[] optionalChoices = new String[num+1];
			optionalChoices[0] = OPTIONAL_STR;
			
			for( int i=0; i<num; i++)
			{
				optionalChoices[i+1] = (String)requiredChoices[i];
			}
			return optionalChoices;
		}
	}
	
	/**
	 * Asks the choices class without adding "<empty>". Its errors become a ConsoleException that
	 * names the parameter.
	 */
	protected Object[] getSelectionsFromClass() throws ConsoleException
	{
		Object[] requiredChoices;
		try
		{
			requiredChoices = getChoicesClass().getListofSelections( getID(), deviceClassName, jobType, ConsoleMessageBundleUtils.getOurLocale(), target);
		}
		catch( DMCommonException e)
		{
			throw new ConsoleException( e,   ConsoleMessageBundleUtils.getString( "ccLoS", "Error getting the list of selections for job parameter {0}.",
				translator.getTranslatedLabel( this)) + "\n" + ConsoleUtils.getLocalizedMessageText( e));
		}
		return requiredChoices;
	}

	/**
	 * Get the field that allows the data to be entered/selected.
	 * For ChoicesParmEntry it is a ComboBox.
	 * @see com.syrerio.dms.console.propertysheets.jobparms.ParmEntry#getField()
	 * @return JComponent
	 */
	protected JComponent getField() throws ConsoleException
	{
		if ( field == null)
		{
			// The combo box notifies this entry on every selection change.
			field = new KComboBox( getSelections());
			((KComboBox)field).addItemListener( this);
		}

		return field;
	}

	/**
	 * Return a "non editable" field that is just a text box that
	 * disaplys the current data about the dbObject.
	 * Once the first field exists, the second one is returned.
	 * @return JComponent
	 */
	protected JComponent getNonEditableField()
	{
		// The first call builds nonEditableField and every later call returns nonEditableField2.
		// The casts require the superclass to supply KTextField views. Only the first converted
		// selection is shown, and "<empty>" is shown when there is neither a combo box nor data.
		if ( this.nonEditableField == null)
		{
			this.nonEditableField = super.getNonEditableField();

			//if we made a field then get data from that.
			if ( field != null)
			{
				((KTextField)this.nonEditableField).setText( (String) ((KComboBox)field).getSelectedItem());
			}
			else if( data != null)
			{
				Object[] selections = null;
				
				try
				{
					selections = getChoicesClass().getSelectionsfromValue( getID(), deviceClassName, jobType, data, ConsoleMessageBundleUtils.getOurLocale(), target);
					((KTextField)this.nonEditableField).setText( (selections != null && selections.length > 0) ? (String)selections[0] : OPTIONAL_STR );
				}
				catch( DMCommonException e)
				{
					((KTextField)this.nonEditableField).setText( e.getMessage());
				}
				catch( ConsoleException e)
				{
					((KTextField)this.nonEditableField).setText( e.getMessage());
				}
			}
			else
			{
				((KTextField)this.nonEditableField).setText( OPTIONAL_STR);
			}
			return this.nonEditableField;
		}
		return getNonEditableField2();
	}
	/**
	 * Return a "non editable" field2 that is just a text box that
	 * disaplys the current data about the dbObject.
	 * @return JComponent
	 */
	protected JComponent getNonEditableField2()
	{
		if ( this.nonEditableField2 == null)
		{
			this.nonEditableField2 = super.getNonEditableField2();

			//if we made a field then get data from that.
			if ( field != null)
			{
				((KTextField)this.nonEditableField2).setText( (String) ((KComboBox)field).getSelectedItem());
			}
			else if( data != null)
			{
				Object[] selections = null;
				
				try
				{
					selections = getChoicesClass().getSelectionsfromValue( getID(), deviceClassName, jobType, data, ConsoleMessageBundleUtils.getOurLocale(), target);
					((KTextField)this.nonEditableField2).setText( (selections != null && selections.length > 0) ? (String)selections[0] : OPTIONAL_STR );
				}
				catch( DMCommonException e)
				{
					((KTextField)this.nonEditableField2).setText( e.getMessage());
				}
				catch( ConsoleException e)
				{
					((KTextField)this.nonEditableField2).setText( e.getMessage());
				}
			}
			else
			{
				((KTextField)this.nonEditableField2).setText( OPTIONAL_STR);
			}
		}
		return this.nonEditableField2;
	}
	/**
	 * Get the object that represents the Data Value that
	 * goes with the DMObject.
	 * @return Object
	 * @throws ConsoleException If an error occurs
	 */
	public Object getDataValue() throws ConsoleException
	{
		// With no combo box the stored string is returned unconverted. The selected label,
		// including "<empty>", is passed to the choices class as a one-element array.
		if ( field != null)
		{
			Object selectedObject = ((KComboBox)field).getSelectedItem();
			Object[] selections = { selectedObject};
			
			try
			{
				return getChoicesClass().getValuefromSelections( getID(), deviceClassName, jobType, selections, ConsoleMessageBundleUtils.getOurLocale(), target);

			}
			catch( DMCommonException e)
			{
				throw new ConsoleException( e,   ConsoleMessageBundleUtils.getString( "ccVfS", "Error converting selections to value for job parameter {0}.",
					translator.getTranslatedLabel( this)) + "\n" + ConsoleUtils.getLocalizedMessageText( e));
			}

		}
		return data;
	}

	/**
	 * Set the object that represents the value of the Data Value that
	 * goes with the DMObject.
	 * @param o Object
	 * @exception ConsoleException
	 * @see com.syrerio.dms.console.propertysheets.jobparms.ParmEntry#setDataValue(Object)
	 */
	public void setDataValue( Object o) throws ConsoleException
	{
		// The value is stored before the combo box is built, so it is kept even if building fails.
		// Only the first converted selection is selected.
		data = (String)o;
		if ( this.field == null)
			getField();
			
		if ( field != null)
		{
			Object[] selections = null;
			try
			{
				selections = getChoicesClass().getSelectionsfromValue( getID(), deviceClassName, jobType, data, ConsoleMessageBundleUtils.getOurLocale(), target);
			}
			catch( DMCommonException e)
			{
				throw new ConsoleException( e,   ConsoleMessageBundleUtils.getString( "ccSfV", "Error converting value to selections for job parameter {0}.",
					translator.getTranslatedLabel( this)) + "\n" + ConsoleUtils.getLocalizedMessageText( e));
			}
	
			Object selectedString = (selections != null && selections.length > 0) ? selections[0] : null;
			((KComboBox)this.field).setSelectedItem( selectedString);
		}
	}

	/**
	 * This method is called when the user changes the list selection.
	 * The job here is to update the nonEditable field with the
	 * correct information.
	 */
	public void itemStateChanged(ItemEvent e)
	{
		if ( nonEditableField != null)
		{
			((KTextField)nonEditableField).setText( (String) ((KComboBox)field).getSelectedItem());
		}
		if ( nonEditableField2 != null)
		{
			((KTextField)nonEditableField2).setText( (String) ((KComboBox)field).getSelectedItem());
		}
		// Old and new values differ, so PropertyChangeSupport always delivers this event.
		// Listeners must not rely on the two values.
		getPropertyChangeSupport().firePropertyChange( "parmEntryModified", true, false);
	}

	/**
	 * This method is sued to determine if this required field
	 * has been addressed.
	 * For ChoicesParmEntries the specific value must be different
	 * from the val1ue as the optional value - "<empty>".
	 * @return boolean
	 */
	public boolean isRequiredFilled()
	{
		// An entry that is not required is always filled. A required one fails when its value is
		// null or cannot be converted.
		boolean ok = true;

		if( isRequired() || isTabRequired())
		{
			try
			{
				Object value = getDataValue();
				if( value == null)
					ok = false;
			}
			catch ( ConsoleException x)
			{
				ok = false;
			}
		}
		return ok;
	}


	/**
	 * Returns a string value for the current value. If the field is an combox box
	 * or check box then the value may have to convert to a string value. (e.g. boolean check box)
	 * For choices class, near the name, we need to show the string
	 * @param currentValue Object
	 * @return String
	 */
	public String getCurrentValueString( Object currentValue)
	{
		// The raw string is turned into labels joined by the localized delimiter; for example, "A"
		// and "B" give "A, B" with the default delimiter. No labels give null, and a conversion
		// error leaves the raw string.
		String txt = super.getCurrentValueString( currentValue);
		
		if( txt != null)
		{
			try
			{
				Object[] selections = getChoicesClass().getSelectionsfromValue( getID(), deviceClassName, jobType, txt, ConsoleMessageBundleUtils.getOurLocale(), target);
				String delim = ConsoleMessageBundleUtils.getString( "ListDelimiter", ", ");
				txt = null;
				
				if ( selections != null)
				{
					if ( selections.length > 0)
						txt = (String)selections[0];
					for (int i = 1; i < selections.length; i++)
						txt = txt + delim + (String)selections[i];
				}
			}
			catch( ConsoleException ce)
			{}
			catch( DMCommonException dmce)
			{}
		}

		return txt;
	}
	
	
	/**
	 * Return the component the is cured depending on if
	 * the component is required or is an editible field.
	 * @return JComponent
	 */
	public JComponent getDisplayComponent() throws ConsoleException
	{
		// Optional entries always have at least "<empty>". Only a required entry whose class
		// offers no choices gets the read-only error label, which is built once and reused.
		Object[] selections = getSelections();
		
		if( (!isRequired() && !isTabRequired()) || selections.length >= 1)
		{
			return super.getDisplayComponent();
		}
		else
		{
			if( displayComponent == null)
			{
				KTextField txt = new KTextField( "", 10 );
				txt.setEditable( false );
				txt.setText( ConsoleMessageBundleUtils.getString( "NoSelections", "DYM0147W There are no selections available for this required parameter."));

				displayComponent = new KStatusLabelledComponent( translator.getTranslatedLabel( this), txt);
				displayComponent.setError( true);
			}
			return displayComponent;
		}
	}
}
