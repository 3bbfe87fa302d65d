package com.syrerio.dms.console;

/**
 * This interface must be implemented by every page that is added to a Notebook.
 *
 */
public interface NotebookPage 
{	
	/**
	 * Every implementation must also be a Swing component. NotebookTabbedPanel casts pages to
	 * JComponent and Notebook casts them to Component. On OK or Apply, Notebook calls
	 * validatePage, then findErrorsInPage, then savePage, with reloadPage after an Apply.
	 * Discarding changes calls cancelPage.
	 */
	public static final String copyrightLong = "\n\n(C) Copyright Example Software 2000, 2002\n\n";
	
	//----------------------------------------------
	// Methods
	//----------------------------------------------
	
    /**
     * This title will be given to this NotebookPage object in certain cases; for example,
     * on the upper portion of the tab (when we need tabs for this page).
	 * @return String theTitle
	 */
	public String getPageTitle();

	/**
	 * This method is called by other classes to validate the data
	 * that has been keyed into this page.
	 * @throws ConsoleException
	 */
	public void validatePage()
	    throws ConsoleException;
    
	/**
	 * This method is called by other classes to save any unsaved changes
	 * that have been keyed into this page.
	 * @throws ConsoleException
	 */
	public void savePage()
	    throws ConsoleException;

    /**
     * Reloads the data on this page.  
     * @throws ConsoleException
     */
    public void reloadPage()
        throws ConsoleException;  
    
    /**
     * Called by other classes in order to show the errors on this page.
     */
    public void findErrorsInPage();
    
    /**
     * Called by other classes in order to reset any unsaved changes
     * that have been keyed into this page.
     *
     */
    public void cancelPage();
	
	/**
	 * Returns whether all required fields on this page have values.
	 * 
	 * @return boolean
	 */
	public boolean getRequiredFieldsFilled();
    
    /**
     * Returns whether any data on this page has been modified, so that
     * the changes can be saved before closing the Notebook dialog.
     */
    public boolean getPageModified();
        
    /**
     * Sets the focus on the required field so that the user can start
     * typing into the data field right away.
     */
    public void setFocusField();
    
    
	
} // NotebookPage()
