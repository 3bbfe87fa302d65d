/*
 * Combines several bean-backed pages into one page and copies data to and from each child in the
 * order the children were added. Every child shares one listener, so any property change in a
 * child recomputes two flags on the container: modified is true if any child is modified, and
 * required fields are filled only if every child reports them filled.
 */
package com.syrerio.dms.console.propertysheets;

import com.syrerio.dms.console.ConsoleException;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

public class BeanPropertySheetPageContainer extends BeanPropertySheetPage {
    private final static String copyrightLong = "\n\n" + 
   	  "(C) Copyright IBM Corp 2000, 2002" + "\n\n";

   protected ArrayList panelList;
   private MyPropertyChangeListener pcl = new MyPropertyChangeListener();

   /**
    * Create the container with an empty panel list.
    */
   public BeanPropertySheetPageContainer() {
      super();
      panelList = new ArrayList();
   }

   protected void addPanelToContainer(BeanPropertySheetPage page) {
      panelList.add(page);
      // Registering the shared listener is what keeps the container's flags in step with this
      // child.
      page.addPropertyChangeListener(pcl);
   }

   private class MyPropertyChangeListener implements PropertyChangeListener {
      public void propertyChange(PropertyChangeEvent e) {
         checkEnablement();
      }
   }

   protected void putPageIntoBean() throws ConsoleException {
       for (int i=0; i<panelList.size(); i++){
       	  BeanPropertySheetPage page = (BeanPropertySheetPage)panelList.get(i);
          page.putPageIntoBean();
       }
   }

   protected void getPageFromBean() {
	   for (int i=0; i<panelList.size(); i++){
          BeanPropertySheetPage page = (BeanPropertySheetPage)panelList.get(i);
          page.getPageFromBean();
       }
   }   

   /**
    * Check the panel for required fields and specify the result
    * to our parent dialog.
    */
   protected void checkEnablement() {

      boolean pageModified = false;

      for (int i=0; i<panelList.size(); i++){
    	 PropertySheetPage page = (PropertySheetPage)panelList.get(i);
         // Example: children with modified flags false, true, false give true; with no children
         // the result is false.
         pageModified = pageModified || page.getPageModified();
      }

      setPageModified(pageModified);

      // Check for required fields
      boolean requiredFilled = true;

      for (int i=0; i<panelList.size(); i++){
         PropertySheetPage page = (PropertySheetPage)panelList.get(i);
         // With no children this stays true.
         requiredFilled = requiredFilled && page.getRequiredFieldsFilled();
      }

      setRequiredFieldsFilled(requiredFilled);
   }


   /**
    * A fixed title that is not taken from the message bundle.
    */
   public String getPageTitle() {
      return "container";
   }

}
