package com.syrerio.dms.console.menus;

import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.propertysheets.DevicePropertySheet;

import java.awt.Frame;
import java.awt.event.ActionEvent;

/*
 * Action to create a new device of the given device class. 
 */
public class NewDeviceAction extends ConsoleAbstractAction
{
   // instance variables
   private Long deviceClassID;

   /**
    * Create a new "New Device of Class" Action with a mnemonic.
    * 
    * @param context
    *           The <code>ActionContext</code> that this Action can use to
    *           get information about the application's current state.
    * @param number
    *           The mnemonic number
    * @param theDeviceClassID
    *           The deviceClass ID of the device to be created
    */
   public NewDeviceAction (ActionContext context, int number, String deviceClassName, Long theDeviceClassID)
   {
      super (ConsoleMessageBundleUtils.getString ("newDeviceMenuItem",
            "~{1} New {0} Device...",deviceClassName, Integer.valueOf (number)), null, context);
      
      deviceClassID = theDeviceClassID;
   }

   /**
    * Create a new "New Device of Class" Action.
    * 
    * @param context
    *           The <code>ActionContext</code> that this Action can use to
    *           get information about the application's current state.
    * @param theDeviceClassID
    *           The deviceClass ID of the device to be created
    */
   public NewDeviceAction (ActionContext context, String deviceClassName, Long theDeviceClassID)
   {
      super (ConsoleMessageBundleUtils.getString ("newDeviceContextMenuItem", 
            "New {0} Device...",deviceClassName), null, context);
      
      deviceClassID = theDeviceClassID;
   }

   /**
    * <p>
    * Creates a new device of the right type
    * 
    * @see com.syrerio.dms.console.menus.ConsoleAbstractAction#doAction(ActionEvent)
    *      doAction
    */
   protected void doAction (ActionEvent e)
   {
      Frame center = getContext ().getComponentForCentering ();
      
      // Create a new DevicePropertySheet, pack and show it.
      DevicePropertySheet ps = new DevicePropertySheet (deviceClassID, center);
      ps.pack ();
      ps.setVisible (true);
   }
}
