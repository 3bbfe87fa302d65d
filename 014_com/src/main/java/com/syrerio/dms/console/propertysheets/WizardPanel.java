package com.syrerio.dms.console.propertysheets;

import com.syrerio.dms.console.Wizard;

/**
 * This class represents a panel that may be used in a wizard.
 *
 */
public abstract class WizardPanel extends BeanPropertySheetPage {
   static final String copyrightLong = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";
   protected Wizard wizard = null;

   /**
    * Assign the wizard to which this page belongs
    *
    *@param wiz The wizard object 
    */
   public void setWizard(Wizard wiz) {
      wizard = wiz;
   }

   /**
    * Called before next button is pushed from this page to the next
    *
    */
   public void nextUpdate() {

      // Requires wizard to be set. The next page gets this page's bean before loading, so both
      // show the same data.
      WizardPanel nextPage = wizard.getPanel(wizard.getNextIndex());

      nextPage.setBean(getBean());
      nextPage.loadPage();

   }

   /**
    * Reload this page when the back button is used
    *
    */
   public void backUpdate() {
      // Reloads from the bean and treats required fields as filled.
      loadPage();
      setRequiredFieldsFilled(true);
   }

   /**
    * Get the name of the html file to use
    *
    *@return String html file name
    */
   public abstract String getHelp();
}
