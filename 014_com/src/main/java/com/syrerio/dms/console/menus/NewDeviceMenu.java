package com.syrerio.dms.console.menus;

import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.DeviceClassUtils;
import com.syrerio.dms.console.InternalConsoleException;

import java.awt.Dimension;
import java.util.Iterator;

/**
 * Class for the New Device menu present in the menu bar and the table context
 * menu. It provides a dynamic list of deviceType selections.
 */
public class NewDeviceMenu extends ConsoleMenu
{
   private static final String copyrightLong = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

   // instance variables
   private ActionContext context;

   /**
    * Create a Menu object.
    * 
    * @param theContext
    *           The <code>ActionContext</code> that this Menu can use to get the
    *           application's current state.
    */
   public NewDeviceMenu (ActionContext theContext)
   {
      super (getMenuName (theContext), true);
      context = theContext;
   }

   /**
    * Returns the name of the menu.
    * 
    * @param theContext
    *           The ActionContext.
    * @return The String name of the menu.
    */
   private static String getMenuName (ActionContext theContext)
   {
      return ConsoleMessageBundleUtils.getString ("newDeviceMenu", "New ~Device");
   }

   /**
    * This method overrides the standard getPreferredSize method in order to
    * refresh the menu before the size is calculated.
    * 
    * @return The preferred size.
    */
   public Dimension getPreferredSize ()
   {
      // before computing preferred size, add menu items
      addMenuItems ();

      // compute and return preferred size
      return super.getPreferredSize ();
   }

   /**
    * The addMenuItems method rebuilds the menu items from the current list
    * of device classes.
    */
   private void addMenuItems ()
   {
      // we must remove any old deviceTypes
      removeAll ();

      Iterator dcIDs = DeviceClassUtils.getIDs ();
      
      // Numbering starts at 1 and follows iteration order. It feeds the {1} mnemonic slot in
      // NewDeviceAction.
      int count = 1;
      while (dcIDs.hasNext ())
      {
         Long deviceClassID = (Long)dcIDs.next (); // get a device type
         long dcID = deviceClassID.longValue ();
         String dcName;
         try
         {
            dcName = DeviceClassUtils.getNameFromID (dcID); 
         }
         catch (InternalConsoleException e)
         {
            // If the name lookup fails, the numeric ID is shown as the label, so the class still
            // gets an item.
            dcName = deviceClassID.toString ();
         }

         // create and add an action for it
         addItemToMenu (
            new NewDeviceAction (context, count, dcName, deviceClassID));

         count++;
      }
   }
}
