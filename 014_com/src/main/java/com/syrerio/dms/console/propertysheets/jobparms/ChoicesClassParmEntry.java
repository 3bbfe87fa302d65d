package com.syrerio.dms.console.propertysheets.jobparms;

import com.syrerio.dms.common.DMCommonException;
import com.syrerio.dms.common.TargettingInfo;
import com.syrerio.dms.common.gui.ScrolledList;
import com.syrerio.dms.common.swing.KTextArea;
import com.syrerio.dms.console.ConsoleClassLoader;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.ConsoleUtils;
import com.syrerio.dms.dmserver.JobParmInterface;

import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.border.LineBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This class is use as a delegate for a parameter entry component.
 * It knows the context of an choice, which changes depending on the Job Parameter choices.
 */
public class ChoicesClassParmEntry extends ChoicesParmEntry implements ListSelectionListener
{
	private static final String tivoliCopyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";
	
	/** components */
	private JList list;
	private JobParmInterface choicesClass;
	/**
	 * Holds the last result of isRequiredFilled, so valueChanged can fire "requiredDone" only when
	 * it flips.
	 */
	private boolean requiredDone = false;
	
	/**
	 * Constructor for a ChoicesParmEntry.
	 * @param myDBHash The HashMap the conatins out data
	 * @param myTranslator The object that translates the data
	 * @param myDCName Device Class if applicable
	 * @param myJobType Job Type
	 * @param myTarget Targetting info
	 * @throws ConsoleException If an error occurs
	 */
	public ChoicesClassParmEntry( HashMap myDBHash, Translator myTranslator,
		String myDCName, String myJobType,TargettingInfo myTarget) throws ConsoleException
	{
		super( myDBHash, myTranslator, myDCName, myJobType, myTarget);
	}

	public boolean allowsMultiSelect()
	{
		return JPUtils.allowsMultiSelect( dbHash);
	}

	/**
	 * The class named by PARM_JAVA_CLASS is loaded and instantiated once, then cached. Any failure
	 * to load or instantiate it becomes DYM0145E.
	 */
	protected JobParmInterface getChoicesClass() throws ConsoleException
	{
		if ( choicesClass == null)
		{
			String className = (String) dbHash.get( "PARM_JAVA_CLASS");
			Object instanceOfNewClass = null;
			
			try
			{
				Class newClass = ConsoleClassLoader.getConsoleClassLoader().loadClass( className);
				instanceOfNewClass = newClass.newInstance();
			}
			catch( Exception e)
			{
				throw new ConsoleException( ConsoleMessageBundleUtils.getString( "ClassNotFound", "DYM0145E Error loading parameter choices class file {0}.", className));
			}

			// A class that loads but does not implement JobParmInterface fails this cast and
			// becomes DYM0146E.
			try
			{
				choicesClass = (JobParmInterface) instanceOfNewClass;
			}
			catch (Exception e)
			{
				throw new ConsoleException( ConsoleMessageBundleUtils.getString( "InvalidClass", "DYM0146E The parameter choices class file {0} does not implement the required interface.", className)); 
			}
		}
		return choicesClass;
	}

	/**
	 * Override so that return non "<empty>" list for multiselect lists
	 * @see com.syrerio.dms.console.propertysheets.jobparms.ChoicesParmEntry#getSelections()
	 */
	protected Object[] getSelections() throws ConsoleException
	{
		// Multi-select lists never get the "<empty>" entry; no selected row means no value.
		if ( JPUtils.allowsMultiSelect( dbHash))
		{
			Object[] requiredChoices = getSelectionsFromClass();
			return requiredChoices;
		}
		
		return super.getSelections();
	}
	
	/**
	 * Set the tool tip of the component
	 * @param field2 JComponent
	 */
	protected void setToolTip( JComponent field2)
	{
		super.setToolTip(field2);
		if ( list != null && field2 != null)
		{
			String text = field2.getToolTipText();
			list.setToolTipText(text);
		}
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
			if ( JPUtils.allowsMultiSelect( dbHash))
			{
				list = new JList( getSelections());
				list.getSelectionModel().setSelectionMode( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
				list.addListSelectionListener( this);
				// Required lists start with the first choice selected, so they begin filled. An
				// empty list is left with nothing selected.
				if ( isRequired() || isTabRequired())
					list.setSelectedIndex(0);
				// Here field is the scrolling wrapper and list is the inner JList. The other
				// methods read list whenever field is set, so both must be assigned together.
				field = new ScrolledList(list);
			}
			else
			{
				super.getField();
			}
		}
		return field;
	}

	/**
	 * Returns the non editable field.
	 * If multi-select list, then we need to provide scrolling text box.
	 * Once the first field exists, the second one is returned.
	 * @return JComponent
	 */
	protected JComponent getNonEditableField()
	{
		// The first call builds nonEditableField and every later call goes to the second view, so
		// at most two read-only views exist. With a built list the text shows the selected labels,
		// one per line. Otherwise the stored data is converted, and conversion errors are written
		// into the text instead of thrown.
		if ( this.nonEditableField == null)
		{
			if ( JPUtils.allowsMultiSelect( dbHash))
			{
				this.nonEditableField = new KTextArea();
				((KTextArea)this.nonEditableField).setEditable( false);
				this.nonEditableField.setBorder( LineBorder.createGrayLineBorder());

				Object[] selections = null;

				if ( field != null)
				{
					selections = list.getSelectedValues();
				}
				else if( data != null)
				{
					try
					{
						selections = getChoicesClass().getSelectionsfromValue( getID(), deviceClassName, jobType, data, ConsoleMessageBundleUtils.getOurLocale(), target);
					}
					catch( ConsoleException e)
					{
						((KTextArea)this.nonEditableField).append( e.getMessage());
					}
					catch( DMCommonException e)
					{
						((KTextArea)this.nonEditableField).append( e.getMessage());
					}
				}

				if ( selections != null)
				{
					for ( int i = 0; i < selections.length; i++)
					{
						if ( i > 0)
							((KTextArea)this.nonEditableField).append( "\n");
						((KTextArea)this.nonEditableField).append( (String)selections[i]);
					}
				}
			}
			else
			{
				super.getNonEditableField();
			}
			return this.nonEditableField;
		}
		return getNonEditableField2();
	}
	/**
	 * Returns the non editable field2.
	 * If multi-select list, then we need to provide scrolling text box
	 * @return JComponent
	 */
	protected JComponent getNonEditableField2()
	{
		// Built like the first view, but repeated calls return the same component.
		if ( this.nonEditableField2 == null)
		{
			if ( JPUtils.allowsMultiSelect( dbHash))
			{
				this.nonEditableField2 = new KTextArea();
				((KTextArea)this.nonEditableField2).setEditable( false);
				this.nonEditableField2.setBorder( LineBorder.createGrayLineBorder());

				Object[] selections = null;

				if ( field != null)
				{
					selections = list.getSelectedValues();
				}
				else if( data != null)
				{
					try
					{
						selections = getChoicesClass().getSelectionsfromValue( getID(), deviceClassName, jobType, data, ConsoleMessageBundleUtils.getOurLocale(), target);
					}
					catch( ConsoleException e)
					{
						((KTextArea)this.nonEditableField2).append( e.getMessage());
					}
					catch( DMCommonException e)
					{
						((KTextArea)this.nonEditableField2).append( e.getMessage());
					}
				}

				if ( selections != null)
				{
					for ( int i = 0; i < selections.length; i++)
					{
						if ( i > 0)
							((KTextArea)this.nonEditableField2).append( "\n");
						((KTextArea)this.nonEditableField2).append( (String)selections[i]);
					}
				}
			}
			else
			{
				super.getNonEditableField2();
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
		Object value = null;

		if ( JPUtils.allowsMultiSelect( dbHash))
		{
			// Before the list exists, the raw stored string is returned unconverted.
			if ( list != null)
			{
				Object[] selectedObjects = list.getSelectedValues();
				try
				{
					value = getChoicesClass().getValuefromSelections( getID(), deviceClassName, jobType, selectedObjects, ConsoleMessageBundleUtils.getOurLocale(), target);

				}
				catch( DMCommonException e)
				{
					throw new ConsoleException( e,   ConsoleMessageBundleUtils.getString( "ccVfS", "Error converting selections to value for job parameter {0}.",
						translator.getTranslatedLabel( this)) + "\n" + ConsoleUtils.getLocalizedMessageText( e));
				}
			}
			else
			{
				value = data;
			}
		}
		else
		{
			value = super.getDataValue();
		}
		return value;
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
		if ( JPUtils.allowsMultiSelect( dbHash))
		{
			// The list is built on demand so the value can be shown as selections.
			if ( list == null)
				getField();
				
			if ( list != null)
			{
				// Old selections are cleared so that only the labels for this value stay selected.
				list.clearSelection();
				String value = (String)o;
				Object[] selections = null;
				try
				{
					selections = getChoicesClass().getSelectionsfromValue( getID(), deviceClassName, jobType, value, ConsoleMessageBundleUtils.getOurLocale(), target);
				}
				catch( DMCommonException e)
				{
					throw new ConsoleException( e,   ConsoleMessageBundleUtils.getString( "ccSfV", "Error converting value to selections for job parameter {0}.",
						translator.getTranslatedLabel( this)) + "\n" + ConsoleUtils.getLocalizedMessageText( e));
				}
		
				// need to convert selections (which really are Object) into indices[]
				ArrayList indices = convertToIndices( selections);
						
				for ( int i = 0; i < indices.size(); i++) 
				{
					Integer indexInt = (Integer)indices.get(i);
					int index = indexInt.intValue();
					list.addSelectionInterval(index, index);
				}
		
			}
			else
			{
				data = (String)o;
			}
		}
		else
		{
			super.setDataValue( o);
		}
		
	}

	/**
	 * This routine is used by the input choices area to turn a series of
	 * Objects into indices, that can than be used as the selected rows.
	 * @param selections Object[]
	 * @return List
	 */
	private ArrayList convertToIndices( Object[] selections)
	{
		// the object array must be converted to an ArrayList
		ArrayList values = new ArrayList( selections.length);
		for ( int i = 0; i < selections.length; i++ )
			values.add( selections[i]);

		ArrayList indices = new ArrayList( selections.length);

		// loop through list, removing values as they are found
		ListModel model = list.getModel();
		
		// Each value is used up once it matches, so duplicates select as many rows as they occur:
		// values [A, A] against rows [A, B, A] give indices [0, 2]. Values with no matching row
		// are dropped silently.
		for ( int i = 0; i < model.getSize(); i++)
		{
			Object o = model.getElementAt(i);

			if( valueFoundAndRemoved( o, values))
			{
				indices.add( new Integer(i));
			}
		}
			
		return indices;
	}

	/**
	 * This routine is used by the input choices area to determine whether
	 * the object is in the list, and remove it if so.
	 * @param o Object
	 * @param values ArrayList
	 * @return boolean
	 */
	private boolean valueFoundAndRemoved( Object o, ArrayList values)
	{
		for ( int i = 0; i < values.size(); i++)
		{
			// Rows are compared with equals, so values must match the list items exactly.
			if( o.equals( values.get(i)))
			{
				values.remove(i);
				return true;
			}
		}
		return false;
	}
	/**
	 * This method is called when the user changes the list selection.
	 * The job here is to update the nonEditable field with the
	 * correct information.
	 */
	public void valueChanged(ListSelectionEvent e)
	{
		// Both read-only views are rebuilt from the current selection on every change.
		if (nonEditableField != null)
		{
			((KTextArea)nonEditableField).setText("");
			Object[] selections = list.getSelectedValues();

			if ( selections != null)
			{
				for ( int i = 0; i < selections.length; i++)
				{
					if ( i > 0)
						((KTextArea)nonEditableField).append( "\n");
					((KTextArea)nonEditableField).append( (String)selections[i]);
				}
			}
		}
		if (nonEditableField2 != null)
		{
			((KTextArea)nonEditableField2).setText("");
			Object[] selections = list.getSelectedValues();

			if ( selections != null)
			{
				for ( int i = 0; i < selections.length; i++)
				{
					if ( i > 0)
						((KTextArea)nonEditableField2).append( "\n");
					((KTextArea)nonEditableField2).append( (String)selections[i]);
				}
			}
		}

		// isRequiredFilled updates requiredDone, so old holds the state before this change and the
		// event fires only when it flips.
		boolean old = requiredDone;
		if( isRequiredFilled() != old)
		{
			getPropertyChangeSupport().firePropertyChange("requiredDone", old, requiredDone);
		}
	}


	/**
	 * This method is sued to determine if this required field
	 * has been addressed.
	 * For ChoicesParmEntries the specific value must be different
	 * from the val1ue as the optional value - "<empty>".
	 * 
	 * @return boolean
	 */
	public boolean isRequiredFilled()
	{
		// A multi-select entry that is not required is always filled. A required one needs stored
		// data before the list exists, and at least one selected row afterwards.
		if ( JPUtils.allowsMultiSelect( dbHash))
		{
			requiredDone = true;

			if ( isRequired() || isTabRequired())
			{
				if ( field == null)
				{
					if ( data == null)
						requiredDone = false;
				}
				else
				{
					Object[] selections = list.getSelectedValues();
					if ( selections == null || (selections.length==0))
						requiredDone = false;
				}
			}
		}
		else
		{
			requiredDone = super.isRequiredFilled();
		}
		return requiredDone;
	}

}
