package com.syrerio.dms.console;

import com.syrerio.dms.common.swing.KDialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

/**
 *  Dialog that shows one or more NotebookPage objects, with either
 *  OK/Apply/Cancel (and optionally Help) buttons or a single Close button.
 *  
 *  A single page is shown directly; two or more pages are shown as tabs.
 */

public class Notebook
    extends KDialog
{
	
	public static final String copyright = "\n\n(C) Copyright Example Software 2000, 2002\n\n";
	private static final String copyrightLong = "\n\n(C) Copyright Example Software 2000, 2002\n\n";
	
	//----------------------------------------------
	// Constants
	//----------------------------------------------
	private static final int MAX_WIDTH         = 725;
	/**
	 * The 450-pixel content limit plus 27 pixels for the title bar. setVisible caps the packed
	 * height at this total.
	 */
	private static final int MAX_HEIGHT        = 450 + 27;  // 27 for title bar

	//----------------------------------------------
	// Private instance variables
	//----------------------------------------------
	private JButton okButton;
	private JButton applyButton;
	private JButton cancelButton;
	private JButton helpButton;
	private JButton closeButton;
	
	private JPanel buttonPanel;

    private boolean showApplyButton;
    private boolean showCloseButton;
    
	/**
	 * Cancel and windowClosing set this to true before doSaveConfirmation. MyConfirmer sets it to
	 * false once the prompt returns value 0, and those handlers then skip doCancel and doClose.
	 * They see that change only if MyConfirmer has already run when showDialog returns. It stays
	 * false even when the confirmed validate or save fails, so the dialog then stays open with the
	 * edits kept.
	 */
	private boolean cancelSaveSuccess;	
	
	// This might be null in cases where we don't need help
	private String theHelpFile = null;
	
	/**
	 * setVisible passes this to setLocationRelativeTo every time the dialog is shown. Per Swing,
	 * null centres the dialog on the screen.
	 */
	private Component compToCenter;
	/**
	 * Each doSaveConfirmation call that prompts replaces this, and MyConfirmer reads its value.
	 */
	private SaveConfirmation sd;
	
	private NotebookTabbedPanel tabbedPanel;

	/**
	 * Provides the Notebook user interface.
     * 
	 * @param haveApplyButton (whether the Apply button is shown)
	 * @param parent (the parent in the component hierarchy)
	 * @param haveCloseButton (whether only a Close button is shown)
	 * @param center (the component on which this dialog is centered)
	 */
	public Notebook(boolean haveApplyButton, Frame parent, boolean haveCloseButton, Component center)
	{
		super(parent);
		setResizable(true);
		this.showApplyButton = haveApplyButton;
		this.showCloseButton = haveCloseButton;
		compToCenter = center;

		//Create and initialize the tabbedPane
		tabbedPanel = new NotebookTabbedPanel();
		
        // Initialize buttons and panel...
        buttonPanel = new JPanel();
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
        buttonPanel.setBorder(new EmptyBorder(5, 10, 10, 10));
        // The leading glue takes up the spare width, so the buttons sit at the right edge.
        buttonPanel.add(Box.createHorizontalGlue());
        
        okButton = new JButton(ConsoleMessageBundleUtils.getString("okButton", "OK"));
        okButton.setMnemonic(ConsoleMessageBundleUtils.getChar("okButtonMnemonic", "O"));
        okButton.addActionListener(new OKButtonActionListener());

        applyButton = new JButton(ConsoleMessageBundleUtils.getString("applyButton", "Apply"));
        applyButton.setMnemonic(ConsoleMessageBundleUtils.getChar("applyButtonMnemonic", "A"));
        applyButton.addActionListener(new ApplyButtonActionListener());
        
        cancelButton = new JButton(ConsoleMessageBundleUtils.getString("cancelButton", "Cancel"));
        cancelButton.setMnemonic(ConsoleMessageBundleUtils.getChar("cancelButtonMnemonic", "C"));
        cancelButton.addActionListener(new CancelButtonActionListener());
        
        helpButton = new JButton(ConsoleMessageBundleUtils.getString("helpButton", "Help"));
        helpButton.setMnemonic(ConsoleMessageBundleUtils.getChar("helpButtonMnemonic", "H"));
        HelpButtonListener listener = new HelpButtonListener();
        helpButton.addActionListener(listener);
        // The same listener also watches focus, so leaving Help resets the default button to OK.
        helpButton.addFocusListener(listener);
        
        closeButton = new JButton(ConsoleMessageBundleUtils.getString("closeButton", "Close"));
        closeButton.setMnemonic(ConsoleMessageBundleUtils.getChar("closeButtonMnemonic", "L"));
        closeButton.addActionListener(new CloseButtonActionListener());
        
        // Close mode and OK/Cancel mode exclude each other. With haveCloseButton true,
        // haveApplyButton has no effect and OK, Apply and Cancel are never added, though they are
        // still created and checkButtonEnablement still toggles them.
        if (showCloseButton)
        {
            buttonPanel.add(closeButton);
        }
        else
        {
        		buttonPanel.add(okButton);
        		if (showApplyButton)
        		{
        			buttonPanel.add(Box.createHorizontalStrut(5));
        			buttonPanel.add(applyButton);
        		}
            buttonPanel.add(Box.createHorizontalStrut(5));
            buttonPanel.add(cancelButton);
        }
           
        // Set up the dialog
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(tabbedPanel, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        
        // Control what happens when windows is closing
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        // With DO_NOTHING_ON_CLOSE, the close box only reaches windowClosing. That runs the same
        // save prompt as Cancel before anything is disposed.
        addWindowListener(new NotebookWindowListener());
	} // Notebook()
    
  /**
   *  This adds the NotebookPage interface panel to the Notebook object.
   * 
   * @param page
   */
  public void addPage(NotebookPage page)
  {
      // Add at least one page before the dialog is activated or any button is used. The page
      // loops, setFocusField and doSaveConfirmation all read the page list and need it non-empty.
      tabbedPanel.addPage(page);
  } 
    
	/**
	 * Show the dialog ...
	 * 
	 * @param show
	 */
     
	public void setVisible(boolean show)
	{
	         
      //Resize the dialog
      if (show == true)
      {
         // pack first, so getSize returns the preferred size, which is then capped. A preferred
         // 600x700 becomes 618x477, the extra 18 being the scrollbar allowance. A preferred
         // 720x700 becomes 725x477, because the width is capped again after the allowance.
         this.pack();
         
         //Get the size the the widget wants to be - probably uses the so-called preferredSize
         Dimension currentSize = this.getSize();
         
         //Instead, we want our own "max" size
         if (currentSize.width > MAX_WIDTH)
         {
           currentSize.width = MAX_WIDTH;
         }
         if (currentSize.height > MAX_HEIGHT)
         { 
           currentSize.height = MAX_HEIGHT;
           currentSize.width += 18; //Add extra width if the scrollbar thingy appears.
           if (currentSize.width > MAX_WIDTH)
           {
             currentSize.width = MAX_WIDTH;
           }
         }
            
         //Set the size of this dialog
         this.setSize(currentSize);
         
         //Center this dialog with respect to the given component
         this.setLocationRelativeTo(compToCenter);
      } // if (show == true)
      
      //Make this dialog visible 
      super.setVisible(show);  // show this dialog
      //Set initial focus on OK button since other fields might be invalid by default
      okButton.requestFocus();

	} // setVisible()
	
	/**
	 * This class handles the OK Button.
	 */
	private class OKButtonActionListener implements ActionListener
	{
		public OKButtonActionListener()
		{
		}	
		public void actionPerformed(ActionEvent ae)
		{
			setCursor(new Cursor(Cursor.WAIT_CURSOR));
			
			// When Apply is enabled, OK validates and then saves, and closes only if both succeed.
			// Otherwise the dialog stays open with the errors marked by doFindErrors.
			if (applyButton.isEnabled())
			{
			   if (successfulValidate())
			   {
				   if (successfulSave())
				   {
					   doClose();
				   }
			   } // if (successfulValidate())
			}
			else
			{
				//close...
				doClose();				
			}
			// Refreshes OK, Apply and the default button from the pages' current state after a
			// failed validate or save.
			checkButtonEnablement();
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	   } // actionPerformed()
	} // OKButtonActionListener
	
	/**
	 * This class handles the Apply Button.
	 */
	private class ApplyButtonActionListener implements ActionListener
	{
		public ApplyButtonActionListener()
		{
		}	
		public void actionPerformed(ActionEvent ae)
		{
			setCursor(new Cursor(Cursor.WAIT_CURSOR));
			
		   // Same validate-then-save sequence as OK, but the dialog stays open.
		   if (successfulValidate())
		   {
			   if (successfulSave())
			   {
				   // Pages reload so they show what was stored. A failed reload only shows a
				   // message; focus still moves to the first page.
				   successfulReload();
				   tabbedPanel.setFocusField();
			   }
		   }
			checkButtonEnablement();
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	   } // actionPerformed()
	} // ApplyButtonActionListener()
	
	/**
	 * This class handles the Cancel Button on the OK/Apply/Cancel/Help
	 * button panel.
	 */
	private class CancelButtonActionListener implements ActionListener
	{
		public CancelButtonActionListener()
		{
		}	
		/**
		 * Same sequence as windowClosing, so the Cancel button and the window close box behave
		 * alike.
		 */
		public void actionPerformed(ActionEvent ae)
		{
		   //Initialize this parameter to true.
		   //If the changes get saved, it is set to false.
		   cancelSaveSuccess = true;
		   
		   //In case there is data that can be saved, do the
		   //save confirmation here.
		   doSaveConfirmation();
		   
		   //If the changes were saved, the cancel is skipped.
		   if (cancelSaveSuccess == true)
		   {
		     //Cancel out of the data in the NotebookTabbedPanel object.
             doCancel();
		   
             //Then close.
             doClose();
		   }
	   } // actionPerformed()
	} // CancelButtonActionListener()
    
    /**
     * This class handles the Close Button.
     */
    private class CloseButtonActionListener implements ActionListener
    {
        public CloseButtonActionListener()
        {
        }   
        public void actionPerformed(ActionEvent ae)
        {
            // Close mode neither prompts for unsaved data nor calls doCancel.
            doClose();
       } // actionPerformed()
    } // CloseButtonActionListener()
	
	/**
	 * Adds the Help button and sets the help file that it shows.
	 */
	protected void setHelp(String helpFile)
	{
		// Each call adds a new strut, while the Help button is only moved to the end of the panel.
		// A null helpFile shows Help disabled.
		this.theHelpFile = helpFile;
		buttonPanel.add(Box.createHorizontalStrut(5));
		buttonPanel.add(helpButton);                
		helpButton.setEnabled(theHelpFile != null);
	}
	
	private class HelpButtonListener implements ActionListener, FocusListener
	{
		public HelpButtonListener()
		{
		}	
		
		public void actionPerformed(ActionEvent ae)
		{
			setCursor(new Cursor(Cursor.WAIT_CURSOR));
			HelpUtils.showHelp(theHelpFile);
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	   } // actionPerformed()
		
		public void focusGained(FocusEvent theFocusEvent)
		{
		}
		public void focusLost(FocusEvent theFocusEvent)
		{
		   //Set the default button after focus changes to something other than
	    	//the Help button.
		   getRootPane().setDefaultButton(okButton);
		   checkButtonEnablement();
		} // focusLost()
		
	} // HelpButtonListener
	
	  /**
	   * Handles the window events of this dialog.
	   */
	  private class NotebookWindowListener implements WindowListener
	  {
		  public void windowOpened(WindowEvent e)
		  {
		  } // windowOpened()
	    
		  public void windowClosing(WindowEvent e)
		  {
		     //Initialize this parameter to true.
		     //If the changes get saved, it is set to false.
		     cancelSaveSuccess = true;
		    
		     //In case there is data that can be saved, do the
		     //save confirmation here.
		     doSaveConfirmation();
		    
		     //If the changes were saved, the cancel is skipped.
		     if (cancelSaveSuccess == true)
		     {
		        //Cancel out of the data in the NotebookTabbedPanel object.
				    doCancel();
				    //Then close.
		      doClose();
		     }
		  } // windowClosing()
	        
		  public void windowClosed(WindowEvent e)
		  {
		  } // windowClosed()
	        
		  public void windowIconified(WindowEvent e)
		  {
		  } // windowIconified()
	        
		  public void windowDeiconified(WindowEvent e)
		  {
		  } // windowDeiconified()
	        
		  public void windowActivated(WindowEvent e)
		  {
			  //Restore the focus and the button state every time the
			  //user switches back to this window.
			  Component theComp = tabbedPanel.getSelectedComponent();
			  // With a single page the tabbed pane has no tabs, so getSelectedComponent returns
			  // null. Only setFocusField then moves focus.
			  if (theComp instanceof JComponent)
			  {
			    ((JComponent)theComp).requestDefaultFocus();
			  }
			  tabbedPanel.setFocusField();
			  // Sets button enablement and the default button each time the dialog is activated,
			  // including when it first opens.
			  checkButtonEnablement();
			    
		  } // windowActivated()
	        
        public void windowDeactivated(WindowEvent e)
        {
        } // windowDeactivated()
        
    } // NotebookWindowListener()

    /**
     * Returns true if and only if the doValidate() operation succeeds:
     * <P>
     * Validates all the data in all of the NotebookPage objects.
     * Shows an error message and finds the error on the appropriate NotebookPage
     * object if the doValidate() operation fails on any of those NotebookPage objects.
     * 
     * @return boolean (true if successful)
     */
    private boolean successfulValidate()
    {
    	// doFindErrors runs whether validation passed or failed, so every page refreshes its error
    	// marks. A ConsoleException without localized text shows no message, only those marks.
    	// Throwable is caught, so Errors are reported here as well.
    	boolean retVal = true;

       //API call
       try
       {
           doValidate();
       }
       catch (ConsoleException ce)
       {
           if (ConsoleUtils.getLocalizedMessageText(ce) != null)
           {
              ConsoleUtils.showMessage(   
                 ConsoleMessageBundleUtils.getString("validationFailed",
                                     "Data validation failed:") 
                                     + "\n" + ConsoleUtils.getLocalizedMessageText(ce), ce, this);      
           }
           retVal = false;
      } 
      catch (Throwable t)
      {
          ConsoleUtils.showMessage(   
              ConsoleMessageBundleUtils.getString("validationFailed","Data validation failed:") 
                                + "\n" + t.getLocalizedMessage(), t, this);
          retVal = false;
      } // catch (Throwable t)
      
      //Find the invalid fields ...
      doFindErrors(); 

      return retVal;
         
    } // successfulValidate()

    /**
     * Returns true if and only if the doSave() operation succeeds:
     * <P>
     * Saves all the data in all of the NotebookPage objects.
     * Shows an error message if the doSave() operation fails on any of those
     * NotebookPage objects.
     * 
     * @return boolean (true if successful)
     */
    private boolean successfulSave()
    {
    	// Only Exception is caught here. An Error thrown by a page's savePage leaves the button
    	// handler, and the wait cursor is not reset.
    	boolean retVal = true;

       //API call
        try
        {
           doSave();
        }
        catch (ConsoleException ce)
        {
           ConsoleUtils.showMessage(   
              ConsoleMessageBundleUtils.getString("saveFailed",
                                  "Unable to save data:") 
                                  + "\n" + ConsoleUtils.getLocalizedMessageText(ce), ce, this); 
           retVal = false;
        } 
        catch (Exception ev)
        {
        	ConsoleUtils.showMessage(   
                  ConsoleMessageBundleUtils.getString("saveFailed", "Unable to save data:") 
                                      + "\n" + ConsoleMessageBundleUtils.getString("unexpectedError", "Unexpected error:") 
                                      + "\n" + ConsoleUtils.getLocalizedMessageText(ev), ev, this);      
           retVal = false;
 
        } // catch (Exception ev)
        
        return retVal;

    } // successfulSave()
    
    /**
     * Returns true if and only if the doReload() operation succeeds:
     * <P>
     * Reloads all the data for all of the NotebookPage objects.
     * Shows an error message if the doReload() operation fails on any of those
     * NotebookPage objects.
     * 
     * @return boolean (true if successful)
     */
    private boolean successfulReload()
    {
    	// Only ConsoleException is caught. Any other exception from reloadPage propagates to the
    	// Apply handler.
    	boolean retVal = true;

       try
       {
          doReload();
       }
       catch (ConsoleException ce)
       {
          ConsoleUtils.showMessage(   
              ConsoleMessageBundleUtils.getString("loadFailedNoParm",
                                  "An error occurred while loading the data:") 
                                  + "\n" + ConsoleUtils.getLocalizedMessageText(ce), ce, this);      
          retVal = false;
       }
       return retVal;
       
    } // successfulReload()
    
    private class MyConfirmer implements ActionListener
    {		
    	public void actionPerformed(ActionEvent ae1)
    	{
    		// Only YES_OPTION proceeds to validate and save. Any other value returns early and leaves
    		// cancelSaveSuccess true, so the caller discards the edits and closes.
    		if (sd.getValue() != JOptionPane.YES_OPTION)
    		{
    			return;
    		}
       
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
       
        if (successfulValidate())
        {
    	    if (successfulSave())
    	    {
    		    doClose();
    	    } 
    	} // if (successfulValidate())
    	setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    	//Set this parameter to false so that the caller does not
    	//cancel the changes afterwards.
    	cancelSaveSuccess = false;
	} // actionPerformed()
 } // MyConfirmer()

    /**
     * Warns user if they have any data that has not been saved.  
     * <P>
     * If they answer "yes" then the data is validated and saved, and the
     * notebook is closed if that succeeds.
     */
 protected void doSaveConfirmation()
 {
    // The prompt appears only if some page is modified and the first page reports its required
    // fields filled. Other pages' required fields are not checked here. With no prompt, the caller
    // goes straight to doCancel and doClose.
    int count = tabbedPanel.getNumberOfPages();
    
    boolean pagesModified = false;
    
    //Loop through all of the pages to find out if any data has been modified.
    for (int i = 0; i < count; i++)
    {
       NotebookPage page = tabbedPanel.getNotebookPage(i);
       if (page.getPageModified())
       {
          //We have found a page that has changed.
          pagesModified = true;
       }
    }
    
    //Get the first NotebookPage in the NotebookTabbedPanel object.
    NotebookPage page = tabbedPanel.getNotebookPage(0);
    
    //Since the SaveConfirmation class needs a Frame, we start with the
    //NotebookPage (a JComponent) and get its Frame object.
    
    if (pagesModified && (page != null) && page.getRequiredFieldsFilled())
    {
      // The first page supplies both the owner frame and the component the prompt is placed
      // against.
      sd = new SaveConfirmation(JOptionPane.getFrameForComponent((Component) page), (Component) page);
      
      //Register the action listener to be notified
      sd.addActionListener(new MyConfirmer());
      sd.showDialog();
      
     } // if ( (pagesModified) && (page.getRequiredFieldsFilled()))
      
 } // doSaveConfirmation()
 
   /**
    * This calls the NotebookPage validatePage method on every single
    * NotebookPage object that is being shown on the NotebookTabbedPanel object.
    * 
    * @throws ConsoleException
    */
 protected void doValidate()
    throws ConsoleException
 {
    // Stops at the first page that throws. Later pages are not validated, so one message appears
    // per attempt.
    int numPages = tabbedPanel.getNumberOfPages();
    for (int i = 0; i < numPages; i++)
    {
       NotebookPage page = tabbedPanel.getNotebookPage(i);
       page.validatePage();
    }
    
 } // doValidate()
 
  /**
   * This calls the NotebookPage savePage method on every single
   * NotebookPage object that is being shown on the NotebookTabbedPanel object.
   * 
   * @throws ConsoleException
   */
 protected void doSave()
    throws ConsoleException
 {
    // Pages save in order. If a later page throws, the earlier pages stay saved; nothing here
    // undoes them.
    int numPages = tabbedPanel.getNumberOfPages();
    for (int i = 0; i < numPages; i++)
    {
       NotebookPage page = tabbedPanel.getNotebookPage(i);
       page.savePage();
    }
    
 } // doSave()
 
    /**
     * This calls the NotebookPage findErrorsInPage method on every single
     * NotebookPage object that is being shown on the NotebookTabbedPanel object.
     */
  protected void doFindErrors()
  {
     int numPages = tabbedPanel.getNumberOfPages();
     for (int i = 0; i < numPages; i++)
     {
        NotebookPage page = tabbedPanel.getNotebookPage(i);
        page.findErrorsInPage();
     }
     
  } // doFindErrors()
  
 /**
   * This calls the NotebookPage reloadPage method on every single
   * NotebookPage object that is being shown on the NotebookTabbedPanel object.
   * 
   * @throws ConsoleException
   */
 protected void doReload()
    throws ConsoleException
 {
    // Stops at the first page that throws; later pages keep their current data.
    int numPages = tabbedPanel.getNumberOfPages();
    for (int i = 0; i < numPages; i++)
    {
       NotebookPage page = tabbedPanel.getNotebookPage(i);
       page.reloadPage();
    }
    
 } // doReload()
 
  /**
   * This calls the NotebookPage cancelPage method on every single
   * NotebookPage object that is being shown on the NotebookTabbedPanel object.
   */
 protected void doCancel()
 {
    int numPages = tabbedPanel.getNumberOfPages();
    for (int i = 0; i < numPages; i++)
    {
       NotebookPage page = tabbedPanel.getNotebookPage(i);
       page.cancelPage();
    }
    
 } // doCancel()
 
 /**
  * Closes the entire Notebook object.
  *
  */
 protected void doClose()
 {
    this.dispose();
 } // doClose()
  
 /**
  * This determines which buttons should be enabled and which not based on 
  * the state of the NotebookPage object(s)
  *
  */
 protected void checkButtonEnablement()
 {
	// OK and Apply are enabled together, exactly when every page has its required fields filled.
	int count = tabbedPanel.getNumberOfPages();
	//Boolean value for whether the required fields have values in them.
	boolean retVal = true;
	//Boolean value for whether some data has been changed.
	boolean pagesModified = false;
	
	//Loop through all of the pages to check their state.
	for (int i = 0; i < count; i++)
	{
	   NotebookPage page = tabbedPanel.getNotebookPage(i);
	   if (!(page.getRequiredFieldsFilled()))
	   {
	      //The required fields are not filled in.
	      retVal = false;
	   }
	   if (page.getPageModified())
	   {
	      //We have found a page that has changed.
	      pagesModified = true;
	   }
	}

    // The default button is chosen in this order: Close in close mode, else OK if enabled, else
    // Cancel. So Enter never targets a disabled OK.
    if (retVal)
    {
        okButton.setEnabled(true);
        applyButton.setEnabled(true);
    }
    else
    {    	
    	applyButton.setEnabled(false);
    	okButton.setEnabled(false);	
    }  

    //The close button becomes the default button if it is shown and enabled.
    if (showCloseButton && closeButton.isEnabled())
    {
        //Set the default button to be the  "Close Button".
        getRootPane().setDefaultButton(closeButton);
    }
    else if (okButton.isEnabled())
    {
        //Set the default button to be the "Ok Button".
        getRootPane().setDefaultButton(okButton);
    }
    else
    {
        //Set the default button to be the "Cancel Button".
        getRootPane().setDefaultButton(cancelButton);
    }
                                               
 } // checkButtonEnablement()

} // Notebook()
