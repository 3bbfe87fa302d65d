/*
 * Dialog that lists the software recorded for one device, with Add, Remove and Redistribute
 * buttons stacked on its east side. Remove and Redistribute start disabled and follow the table
 * selection through their own listeners. Remove deletes the selected software IDs through
 * DMConnection, then reloads the shared table model. Redistribute opens one Submit Job wizard per
 * selected software, aimed at this device alone. Add opens AddSoftwarePanel, given the device
 * class, the IDs already listed and the same table model. All three actions read device attributes
 * from node and software IDs from currentSW.
 */
package com.syrerio.dms.console.panels;

import com.syrerio.dms.common.swing.KDialog;
import com.syrerio.dms.console.ButtonUtils;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.ConsoleUtils;
import com.syrerio.dms.console.DMConnection;
import com.syrerio.dms.console.Wizard;
import com.syrerio.dms.console.menus.ConsoleMenu;
import com.syrerio.dms.console.nodes.DeviceNode;
import com.syrerio.dms.console.propertysheets.JobAttributesPage;
import com.syrerio.dms.console.propertysheets.JobDataBean;
import com.syrerio.dms.console.propertysheets.JobTargetSelectionPanel;
import com.syrerio.dms.console.propertysheets.SubmitJobSummaryPanel;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ViewSoftwareOnDevicePanel extends SecondaryPanel {
   public static final String copyright = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";
   private static final String copyrightLong = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";
   private JButton addButton;
   private JButton removeButton;
   private JButton redisSWButton;
   /**
    * Source of DEVICE_NAME, DEVICE_CLASS_NAME, DEVICE_ID and DEVICE_CLASS_ID for every button
    * action.
    */
   private DeviceNode node;
   /**
    * The same model given to the superclass, kept with its own type so the listeners can call
    * getSoftwareIDFor and reloadData.
    */
   private ViewSoftwareOnDeviceTableModel currentSW;
   /**
    * Parent frame for the Submit Job wizards.
    */
   private Frame comp;

   public ViewSoftwareOnDevicePanel(String title, String labelString, ViewSoftwareOnDeviceTableModel model, Dimension theMinSize, DeviceNode theNode, Frame center) {
      super(title, labelString, model, theMinSize, center);
      this.node = theNode;
      this.currentSW = model;
      this.comp = center;
      // The bundle text, such as the default "~Add", is split by ConsoleMenu into the button label
      // and its mnemonic; the same steps repeat for the other two buttons.
      String labelAndMnemonic = ConsoleMessageBundleUtils.getString("addButton", "~Add");
      String label = ConsoleMenu.getMenuLabel(labelAndMnemonic);
      int mn = ConsoleMenu.getMnemonicValue(labelAndMnemonic);
      this.addButton = new JButton(label);
      this.addButton.setMnemonic(mn);
      this.addButton.addActionListener(new AddButtonListener());
      this.setAfterTableComponent(this.addButton);
      labelAndMnemonic = ConsoleMessageBundleUtils.getString("removeButton", "~Remove");
      label = ConsoleMenu.getMenuLabel(labelAndMnemonic);
      mn = ConsoleMenu.getMnemonicValue(labelAndMnemonic);
      this.removeButton = new JButton(label);
      this.removeButton.setMnemonic(mn);
      // One listener object handles both the click and the table selection, so the button's
      // enabled state tracks the selection.
      RemoveButtonListener rbl = new RemoveButtonListener();
      this.removeButton.addActionListener(rbl);
      // Stays disabled until at least one row is selected.
      this.removeButton.setEnabled(false);
      this.addListSelectionListenerToTable(rbl);
      labelAndMnemonic = ConsoleMessageBundleUtils.getString("redisSWButton", "~Redistribute");
      label = ConsoleMenu.getMenuLabel(labelAndMnemonic);
      mn = ConsoleMenu.getMnemonicValue(labelAndMnemonic);
      this.redisSWButton = new JButton(label);
      this.redisSWButton.setMnemonic(mn);
      RedisSWButtonListener rsw = new RedisSWButtonListener();
      this.redisSWButton.addActionListener(rsw);
      this.redisSWButton.setEnabled(false);
      this.addListSelectionListenerToTable(rsw);
      ArrayList list = new ArrayList();
      list.add(this.addButton);
      list.add(this.removeButton);
      list.add(this.redisSWButton);
      // Buttons are stacked in list order, Add, Remove, Redistribute, and the panel goes to the
      // east side.
      JComponent buttonPanel2 = ButtonUtils.getVerticalButtonPanel(list);
      this.getContentPane().add(buttonPanel2, "East");
   }

   /**
    * Enables Redistribute while rows are selected, and on click builds a Submit Job wizard for
    * each selected software.
    */
   private class RedisSWButtonListener implements ActionListener, ListSelectionListener {
      public RedisSWButtonListener() {
      }

      /**
       * One or more selected rows enables the button; zero disables it.
       */
      public void valueChanged(ListSelectionEvent e) {
         int num = ViewSoftwareOnDevicePanel.this.getSelectedRowCountOfTable();
         if (num > 0) {
            ViewSoftwareOnDevicePanel.this.redisSWButton.setEnabled(true);
         } else {
            ViewSoftwareOnDevicePanel.this.redisSWButton.setEnabled(false);
         }

      }

      public void actionPerformed(ActionEvent e) {
         ViewSoftwareOnDevicePanel.this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
         // Each selected row index is mapped to its SW_ID; a row whose SW_ID is null leaves 0 in
         // its slot, and that 0 is still passed on below.
         int[] selectedRows = ViewSoftwareOnDevicePanel.this.getSelectedRowsOfTable();
         long[] selectedIDs = new long[selectedRows.length];

         JobDataBean sjdb;
         for(int i = 0; i < selectedRows.length; ++i) {
            Long id = ViewSoftwareOnDevicePanel.this.currentSW.getSoftwareIDFor(selectedRows[i]);
            if (id != null) {
               selectedIDs[i] = id;
            }
         }

         String devName = (String)ViewSoftwareOnDevicePanel.this.node.getAttribute("DEVICE_NAME");
         String dcName = (String)ViewSoftwareOnDevicePanel.this.node.getAttribute("DEVICE_CLASS_NAME");
         Long devID = (Long)ViewSoftwareOnDevicePanel.this.node.getAttribute("DEVICE_ID");
         Long dcID = (Long)ViewSoftwareOnDevicePanel.this.node.getAttribute("DEVICE_CLASS_ID");
         // The target lists hold only this device's name and ID, so each job targets just this
         // device.
         ArrayList names = new ArrayList();
         names.add(devName);
         ArrayList ids = new ArrayList();
         ids.add(devID);

         // One wizard per selected software: selecting three rows builds and shows three wizards,
         // one per ID.
         for(int i = 0; i < selectedIDs.length; ++i) {
            long swID = selectedIDs[i];
            ArrayList list = new ArrayList();
            Wizard wizard = null;
            sjdb = null;

            try {
               sjdb = JobDataBean.createNew(dcName, dcID, names, ids, swID, null, null, null, null);
            } catch (ConsoleException ce) {
               DMRASTraceLogger.debug(this, "actionPerformed", DMRASConstants.COMP_CONSOLE, "Console Exception in ViewSoftwareOnDevicePanel:");
               ce.printStackTrace();
               ConsoleUtils.showMessage(ConsoleMessageBundleUtils.getString("createJobError", "An error occurred while creating the job for the selected software:") + ConsoleUtils.getLocalizedMessageText(ce), ce, ViewSoftwareOnDevicePanel.this);
               // A failed job creation is reported and that software is skipped; the loop goes on
               // with the next ID.
               continue;
            }

            // The wizard pages run in this order: target selection, job attributes, then summary.
            list.add(new JobTargetSelectionPanel(sjdb));
            list.add(new JobAttributesPage(null));
            list.add(new SubmitJobSummaryPanel());
            if (list != null) {
               String wizardTitle = ConsoleMessageBundleUtils.getString("submitJobWizardTitle", "Submit Job");
               wizard = new Wizard(list, ViewSoftwareOnDevicePanel.this.comp, wizardTitle);
            }

            if (wizard != null) {
               wizard.pack();
               wizard.setVisible(true);
            }
         }

         // Restores the normal cursor after every selected ID has been handled.
         ViewSoftwareOnDevicePanel.this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      }
   }

   /**
    * Enables Remove while rows are selected, and on click removes all selected software from the
    * device's inventory in one call.
    */
   private class RemoveButtonListener implements ActionListener, ListSelectionListener {
      public RemoveButtonListener() {
      }

      public void valueChanged(ListSelectionEvent e) {
         int num = ViewSoftwareOnDevicePanel.this.getSelectedRowCountOfTable();
         if (num > 0) {
            ViewSoftwareOnDevicePanel.this.removeButton.setEnabled(true);
         } else {
            ViewSoftwareOnDevicePanel.this.removeButton.setEnabled(false);
         }

      }

      /**
       * Shows a wait cursor, collects the selected SW_IDs (0 where an ID is null), sends them in a
       * single removal request, then restores the cursor.
       */
      public void actionPerformed(ActionEvent e) {
         ViewSoftwareOnDevicePanel.this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
         int[] selectedRows = ViewSoftwareOnDevicePanel.this.getSelectedRowsOfTable();
         long[] selectedIDs = new long[selectedRows.length];

         for(int i = 0; i < selectedRows.length; ++i) {
            Long id = ViewSoftwareOnDevicePanel.this.currentSW.getSoftwareIDFor(selectedRows[i]);
            if (id != null) {
               selectedIDs[i] = id;
            }
         }

         Long devID = (Long)ViewSoftwareOnDevicePanel.this.node.getAttribute("DEVICE_ID");

         try {
            // After removal the model is reloaded from the server and the selection is cleared, so
            // no old row indexes stay selected against the new rows.
            DMConnection.removeInstalledSW(devID, selectedIDs);
            ViewSoftwareOnDevicePanel.this.currentSW.reloadData();
            ViewSoftwareOnDevicePanel.this.clearSelectionOfTable();
         } catch (Exception ex) {
            // Any failure, in the removal or in the reload, is shown to the user, and the
            // selection is then left as it was.
            ConsoleUtils.showMessage(ConsoleMessageBundleUtils.getString("removeSoftwareError", "An error occurred while removing the selected software from the inventory of the device:") + ConsoleUtils.getLocalizedMessageText(ex), ex, ViewSoftwareOnDevicePanel.this);
         }

         ViewSoftwareOnDevicePanel.this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      }
   }

   /**
    * Opens the dialog for adding software to this device.
    */
   private class AddButtonListener implements ActionListener {
      public AddButtonListener() {
      }

      public void actionPerformed(ActionEvent e) {
         String title = ConsoleMessageBundleUtils.getString("addSoftwareTitle", "Add Software to Device {0} of Device Class {1}", ViewSoftwareOnDevicePanel.this.node.getAttribute("DEVICE_NAME"), ViewSoftwareOnDevicePanel.this.node.getAttribute("DEVICE_CLASS_NAME"));
         String label = ConsoleMessageBundleUtils.getString("addSoftwareLabel", "Add software to the list of software distributed to device {0} of device class {1}", ViewSoftwareOnDevicePanel.this.node.getAttribute("DEVICE_NAME"), ViewSoftwareOnDevicePanel.this.node.getAttribute("DEVICE_CLASS_NAME"));
         // Collects the software ID of every row now listed, nulls included, and passes them to
         // AddSoftwareTableModel together with the device class ID.
         Vector alreadyDistributed = new Vector();

         for(int i = 0; i < ViewSoftwareOnDevicePanel.this.currentSW.getRowCount(); ++i) {
            alreadyDistributed.addElement(ViewSoftwareOnDevicePanel.this.currentSW.getSoftwareIDFor(i));
         }

         try {
            ViewSoftwareOnDevicePanel.this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
            AddSoftwareTableModel model = new AddSoftwareTableModel((Long)ViewSoftwareOnDevicePanel.this.node.getAttribute("DEVICE_CLASS_ID"), alreadyDistributed);
            Long devID = (Long)ViewSoftwareOnDevicePanel.this.node.getAttribute("DEVICE_ID");
            // The add dialog gets the device ID and the shared table model, is sized to this
            // table, and uses the frame that holds this panel as its parent.
            KDialog d = new AddSoftwarePanel(title, label, model, ViewSoftwareOnDevicePanel.this.getSizeOfTable(), devID, ViewSoftwareOnDevicePanel.this.currentSW, JOptionPane.getFrameForComponent(ViewSoftwareOnDevicePanel.this));
            d.pack();
            d.setVisible(true);
            ViewSoftwareOnDevicePanel.this.clearSelectionOfTable();
         } catch (Exception e1) {
            // An error while building the add model or the dialog is shown to the user; the cursor
            // is still restored below.
            ConsoleUtils.showMessage(ConsoleMessageBundleUtils.getString("listSoftwareError", "An error occurred while getting the list of software that can be added to the inventory of this device:") + ConsoleUtils.getLocalizedMessageText(e1), e1, ViewSoftwareOnDevicePanel.this);
         }

         ViewSoftwareOnDevicePanel.this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      }
   }
}
