package com.syrerio.dms.console.propertysheets;

import com.syrerio.dms.console.ConsoleException;

import java.util.HashMap;
import java.util.Vector;

/**
 * This class is the base class for a set of property sheet data beans.  Each 
 * data bean is responsible for a section, panel, tab, or group of panels on a 
 * property sheet.  Each bean can have one associated DMS data object (i.e. a 
 * group, device, alert, etc.) or it can be responsible for no DMS data.  An 
 * example of one with no actual DMS data is a bean that manages group inclusion/
 * exclusion.  In the case where there is no backend data, this bean simply 
 * provides a set of temporary data for the panel(s) to display and hang onto 
 * until the user clicks OK/Apply at which time the main property sheet will 
 * execute actions to match the user's changes in this data bean (i.e. create or
 * delete group includes/excludes)
 * 
 */

public abstract class DataBean {
private static final String copyrightLong =
  "\n\n(C) Copyright Sample Corp 2000, 2002\n\n";

  // The underlying object this bean represents
  private Object resource;
  
  // A flag indicating whether or not this bean represents existing data
  private boolean existing = false;
  
  // The identifier of this existing record
  private String id;
  
  // A map containing old values
  protected HashMap oldValues = new HashMap();
  
  // The list of resource creation listeners
  private Vector listeners = null;

  
  /**
   * Creates a new data bean that represents no data (wizard pane data beans)
   * 
   */
  protected DataBean() {
    // This is a bean for new data. With a null id, init() calls clearData().
    this.existing = false;
    this.id = null;
  }
  
  
  /**
   * Creates a new data bean that represents a specific piece of data with 
   * the provided identifier.
   * 
   * @param ID The identifier of the data this bean represents 
   */
  protected DataBean(String ID) {
    // A non-null id makes init() call loadData(). The existing flag is set here as well.
    this.existing = true;
    this.id = ID;
  }
  
  
  /**
   * This method should be invoked after construction of a new data bean.  The
   * code here loads or clears data depending on whether this bean represents 
   * existing or new data.
   * 
   * @exception ConsoleException Thrown if loading or clearing the data fails.
   */
  protected void init() throws ConsoleException {
    // The branch depends on id, not on the existing flag. setExisting() can change the flag later,
    // but id never changes after construction.
    if(this.id == null) {
      clearData();
    } else {
      loadData();
    }
  }

  
  /**
   * Returns a flag indicating whether or not this data bean represents 
   * existing data.  
   * @return true = existing    false = new
   */
  public boolean isExisting() {
    return existing;
  }

  
  /**
   * Sets the resource (object) represented by this data bean
   * @param theResource The resource that this data bean is wrapping
   */
  protected void setResource(Object theResource) {
    resource = theResource;
  }
  
  
  /**
   * Returns the resource (object) represented by this data bean
   * 
   * @return Object The resource that this data bean is wrapping
   */
  public Object getResource() {
    return resource;
  }

  
  /**
   * Returns an identifier that can be used to distinguish between data beans 
   * that return the same type of object as their resource.  For example, if
   * two different data beans return HashMaps as their resources, this value 
   * will not work to differentiate between them.
   * 
   * @return int type identifier
   */
  protected abstract int getType();

  
  /**
   * Clears any data in the bean and reloads from the backend data object if applicable
   * 
   * @exception ConsoleException Thrown if the data cannot be loaded
   */
  protected abstract void loadData() throws ConsoleException;

  
  /**
   * Performs any processing to clear data from the bean.  This method is 
   * guaranteed to be called before the panels in the property sheet have 
   * been populated.  Unless a data bean was constructed to represent a DMS
   * data object, this method will likely do nothing.
   * 
   * @exception ConsoleException Thrown only if there is a severe problem
   */
  public abstract void clearData() throws ConsoleException;  


  /**
   * Performs any data validation on the data in the bean.  If the bean is 
   * invalid a ConsoleException will be thrown.
   * 
   * Each DataBean is responsible for its own validation.
   * 
   * @exception ConsoleException
   */
  public abstract void validateData() throws ConsoleException;

  
  /**
   * Saves all data contained in this data bean.  In the case where there is no 
   * backend data object, this method will likely do nothing.
   * 
   * @exception ConsoleException
   */
  public abstract void saveData() throws ConsoleException;
  

  /**
   * Records the current values as the old values.
   * 
   * @exception ConsoleException
   */
  public void reloadData() throws ConsoleException {
    // Nothing is fetched from the backend here. The current values only become the baseline in
    // oldValues via saveOldValues().
    saveOldValues();
  }

  
  /**
   * Saves the old data contained within this data bean (for non-wizard data 
   * beans, this is set on load and on successful save operations) for use in 
   * detecting changes between the old and the new.
   */
  protected void saveOldValues() {
  }

  
  /**
   * Registers a resource creation listener with this data bean.  Resource creation 
   * listeners are used in wizards to pass the user's initial properties...
   * 
   * @param listener The resource creation listener to add
   */
  public void addResourceCreationListener(ResourceCreationListener listener) {
    if(listeners == null) {
      // The Vector is created lazily on first registration. Remove and fire both handle a null
      // list.
      listeners = new Vector(1);
    }
    // Duplicates are not checked, so a listener added twice is notified twice. removeElement
    // removes only one occurrence.
    listeners.addElement(listener);
  }
  
  
  /**
   * Removes a resource creation listener from this data bean.
   * 
   * @param listener The Resource creation listener to remove
   */
  public void removeResourceCreationListener(ResourceCreationListener listener) {
    if(listeners != null) {
      listeners.removeElement(listener);
    }
  }
  
  
  /**
   * Notifies all resource creation listeners that the resource in this data bean
   * has been created.
   */
  protected void fireResourceCreationEvent() {
    if(listeners != null) {
      // Listeners are notified in registration order. Each receives the current resource, which is
      // null unless setResource() was called.
      for(int i = 0; i < listeners.size(); i++) {
        ResourceCreationListener listener = (ResourceCreationListener) listeners.elementAt(i);
        listener.resourceCreated(getResource());
      }
    }
  }
  
  
  /**
   * Sets the flag that indicates whether or not this data bean represents 
   * existing and new data.
   * 
   * @param exists Flag indicating whether or not this data bean represents existing data
   */
  protected void setExisting(boolean exists) {
    this.existing = exists;
  }
  
  
  /**
   * Returns the ID of the existing record backing this data bean.
   * 
   * @return ID of the backend data
   */
  protected String getID() {
    // This is the string given to the constructor, or null for a bean built with no data.
    return id;
  }

}
