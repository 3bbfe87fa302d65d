/*
 * Shows a property sheet page with one checkbox for the job profile enablement flag and a button
 * that opens the job profile in a dialog. The constructor builds the widgets, fills them from the
 * bean, then marks the page unmodified. putPageIntoBean turns the checkbox state into "T" or "F"
 * on the bean, and the bean's saveData decides whether to send it. When the bean reports no
 * profile, a notice is shown and both controls are disabled.
 */
package com.syrerio.dms.console.propertysheets;

import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.panels.ViewProfilePanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

 public class BandwidthManagementEnablementPanel extends BeanPropertySheetPage {

    private final static String copyrightLong = "\n\n" + 
   	  "(C) Copyright IBM Corp 2000, 2002" + "\n\n";

    private BandwidthManagementDataBean myBean = null;

    //components
    private JCheckBox enablementCheckbox = null;
    private JButton profileButton = null;
   
    public BandwidthManagementEnablementPanel(BandwidthManagementDataBean data) {

        this.myBean = data;
        setBean(myBean);

        createPage();

        // Reset after createPage has filled the checkbox from the bean, so the page starts
        // unmodified and never reports required fields as missing.
        setPageModified(false);
        setRequiredFieldsFilled(true);
    }

    private void createPage() {

       int verticalStrut = 10;

       JPanel labelsPanel = new JPanel();
	   labelsPanel.setLayout(new BoxLayout(labelsPanel, BoxLayout.Y_AXIS));
       labelsPanel.setAlignmentX(LEFT_ALIGNMENT);

       // job profile enablement checkbox:
       String enablementLabel = ConsoleMessageBundleUtils.getString("jpEnablementLabel", "Enable job delay profile");
       enablementCheckbox = new JCheckBox(enablementLabel);
       enablementCheckbox.setEnabled(true);

       // The notice goes above the checkbox only when the bean has no profile; the checkbox is
       // still added, but getPageFromBean disables it later.
       if ( !(myBean.getProfileAvailable()) ) {
          String noProfile = ConsoleMessageBundleUtils.getString("profileNotAvailable","A job delay profile is not available for this device class.");
          JLabel noProfileLabel = new JLabel(noProfile);
          labelsPanel.add(noProfileLabel);

          labelsPanel.add(Box.createVerticalStrut(verticalStrut));      
          labelsPanel.add(Box.createVerticalGlue());
       }

       labelsPanel.add(enablementCheckbox);

       // view profile button
       labelsPanel.add(Box.createVerticalStrut(verticalStrut));
       labelsPanel.add(Box.createVerticalGlue());
       profileButton = new JButton (ConsoleMessageBundleUtils.getString("viewProfileButton","View Profile"));
       // The mnemonic comes from the message bundle, with V as the default.
       profileButton.setMnemonic(ConsoleMessageBundleUtils.getChar("viewProfileButtonMnemonic","V"));
       profileButton.addActionListener (new ViewProfileActionListener());
       profileButton.setEnabled(true);
       labelsPanel.add(profileButton);

       labelsPanel.add(Box.createVerticalStrut(verticalStrut));
       labelsPanel.add(Box.createVerticalGlue());

       // panel layout
       labelsPanel.setMaximumSize(new Dimension(labelsPanel.getPreferredSize().width, labelsPanel.getMaximumSize().height));
       this.setLayout(new BorderLayout());
	   this.setBorder(new EmptyBorder(10,10,0,10));
       add(labelsPanel, BorderLayout.NORTH);

       // Must run after both controls exist, because it may disable them.
       getPageFromBean();
    }

    public void getPageFromBean() {

	   if (myBean.getProfileAvailable()) {

          boolean select = false;
          String enablementVal = myBean.getEnablement();
          // Only the exact string "T" selects the checkbox; any other value leaves it cleared.
          if (enablementVal.equals("T")) {
             select = true;
          }

          enablementCheckbox.setSelected(select);

       }
       else {

          // With no profile there is nothing to enable or view, so both controls are turned off.
          enablementCheckbox.setEnabled(false);
          profileButton.setEnabled(false);
       }
     }

    public void setFocusField() {
          enablementCheckbox.requestFocus();
    }

    public void findErrorsInPage() {}

    protected void putPageIntoBean() throws ConsoleException {

	   // Without a profile nothing is written, which leaves the bean's flag null so saveData sends
	   // no update.
	   if (myBean.getProfileAvailable()) {

          String enablementVal = "F";
          boolean select = enablementCheckbox.isSelected();
          if (select) {
             enablementVal = "T";
          }

          myBean.setEnablement(enablementVal);
       }
     }

	 public String getPageTitle() {

		return ConsoleMessageBundleUtils.getString("jobDelayProfileLabel", "Job Delay Profile");
     }          

     /**
      * Returns the online help HTML file name
      * @return String
      */
     public String getHelp() {

		return "InfoCenter/dm/dmc_devprop.html";
     }

    private class ViewProfileActionListener implements ActionListener {
       public ViewProfileActionListener() {}

          /**
           * Opens the dialog owned by the frame that contains this panel, showing the profile
           * string the bean loaded.
           */
          public void actionPerformed (ActionEvent e) {

             // find the frame
             Frame owner = JOptionPane.getFrameForComponent(BandwidthManagementEnablementPanel.this);

             // display the view profile dialog:
             ViewProfilePanel d = new ViewProfilePanel(owner, myBean.getProfile());
             d.setVisible(true);
          }

 	}

}
