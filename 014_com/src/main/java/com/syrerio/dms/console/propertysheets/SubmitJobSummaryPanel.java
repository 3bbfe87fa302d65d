/*
 * Shows a read-only summary of a job in a wizard as a property tree. The tree has a devices node,
 * an attributes node and, under a "Job Parameters" root, one node for each template tab that has
 * at least one group with a value. The tree and the two fixed nodes are built only on the first
 * load. Each later getPageFromBean call rebuilds the devices panel, removes the parameter nodes
 * recorded in parameterPages, and adds them again from the bean's current template. Saving calls
 * the superclass first, then shows the new job ID and the number of eligible target devices in an
 * info dialog.
 */
package com.syrerio.dms.console.propertysheets;

import com.syrerio.dms.common.swing.KTextField;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.ConsoleUtils;
import com.syrerio.dms.console.DMConnection;
import com.syrerio.dms.console.propertysheets.jobparms.ParmEntry;
import com.syrerio.dms.console.propertysheets.jobparms.PluginTranslator;
import com.syrerio.dms.console.propertysheets.jobparms.TabEntry;
import com.syrerio.pfdk.uil.propsheet.UilTreePropertiesPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

/**
 * This class represents a panel showing a summary page for 'submit job'.
 * 
 */

public class SubmitJobSummaryPanel extends WizardPanel {

    static final String copyrightLong = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";
    /**
     * Set to true only at the end of createPage; getPageFromBean checks it so the tree and the
     * fixed nodes are built once.
     */
    private boolean created = false;
    private JobDataBean bean;
    private UilTreePropertiesPanel tree;
    private TreeBranch devicesPage;
    private MyDevicesPanel devicesPanel;
    private JButton viewDevicesButton;
    private KTextField statusField;
    private TreeBranch attributesPage;
    private MyAttributesPanel attributesPanel;
    private ExistingJobAttributes ejAttributes;

    // remember pages that we allocate for parameters so we can remove those later 
    private ArrayList parameterPages = null;
    private JList typeList;

    private JComponent parameterTab;
    private boolean parmExists = false;
    private final int vstrut = 10;
    /**
     * This is the label prefix for group border titles. addParameters resets it for each tab
     * before addParmToPanel reads it, so the title always matches the tab being built.
     */
    private String groupOrStep = ConsoleMessageBundleUtils.getString("stepBoxLabel", "Step");

   /**
    * Get the title that will be used for this page.
    * 
    * @return String Title of page
    */

   public String getPageTitle() {
      return ConsoleMessageBundleUtils.getString("submitJobSummary", "Summary");
   }

   /**
    * Get the help document for this page
    * 
    *@return String name of html file
    */

   public String getHelp() {
      return "InfoCenter/dm/dmc_subjobsumm.html";
   }

   protected void setBean(DataBean myBean) {
      super.setBean(myBean);
      // Keeps a typed copy of the bean for the nested panels and addParameters; a bean of any
      // other class fails with ClassCastException here.
      bean = (JobDataBean) myBean;
   }

   private void createPage(JobDataBean newBean) {

      // This must run before the nested panels are built, because their constructors read
      // owner.bean.
      setBean(newBean);

      tree = new UilTreePropertiesPanel();

      devicesPanel = new MyDevicesPanel(this);
      devicesPage = new TreeBranch(devicesPanel.getPageTitle(), devicesPanel);
      // A null parent makes this a top-level node of the tree.
      tree.addPropertySheet(null, devicesPage, null);

      attributesPanel = new MyAttributesPanel(this);
      attributesPage = new TreeBranch(attributesPanel.getPageTitle(), attributesPanel);
      tree.addPropertySheet(null, attributesPage, null);

      // parameter pages are added each time the page is loaded from the bean 

      setBorder(new EmptyBorder(10, 10, 5, 10));
      setLayout(new BorderLayout());
      add(tree, BorderLayout.CENTER);

      validate();
      // The summary has no inputs, so the required fields are always reported as filled.
      setRequiredFieldsFilled(true);

      created = true;
   }

   /**
    * Wraps one device page in a vertical box. It uses JobTargetDevicesPage when the bean already
    * has target devices and JobTargetsPanel otherwise, and the tree node borrows that page's
    * title.
    */
   private static class MyDevicesPanel extends JPanel {
      private WizardPanel pg;
      private final SubmitJobSummaryPanel owner;

      public MyDevicesPanel(SubmitJobSummaryPanel owner) {
         this.owner = owner;
         JPanel panel = new JPanel();

         panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
         panel.setBorder(new EmptyBorder(10, 10, 10, 10));

         panel.add(Box.createHorizontalGlue());
         if (owner.bean.hasTargetDevices()) {
            pg = new JobTargetDevicesPage(owner.bean);
            // The embedded page gets no wizard reference; WizardPanel.nextUpdate dereferences
            // wizard, so this page must not be driven as a wizard step.
            pg.setWizard(null);
         } else {
            pg = new JobTargetsPanel(owner.bean);
         }
         panel.add(pg);

         panel.setVisible(true);
         panel.validate();

         setLayout(new BorderLayout());
         add(panel);

         // Caps the maximum width at the preferred width and leaves the maximum height unchanged.
         panel.setMaximumSize(new Dimension(panel.getPreferredSize().width, panel.getMaximumSize().height));
      }

      public String getPageTitle() {
         return pg.getPageTitle();
      }
   }

   /**
    * Builds ExistingJobAttributes from the bean and stores it in owner.ejAttributes, which
    * getPageFromBean later refreshes with loadPage.
    */
   private static class MyAttributesPanel extends JPanel {
      private final SubmitJobSummaryPanel owner;

      public MyAttributesPanel(SubmitJobSummaryPanel owner) {
         this.owner = owner;
         JPanel panel = new JPanel();

         try {
            owner.ejAttributes = new ExistingJobAttributes(owner.bean);
         } catch (ConsoleException e) {
            // The error is shown to the user, and construction continues with whatever
            // ejAttributes already holds.
            ConsoleUtils.showMessage(ConsoleUtils.getLocalizedMessageText(e), e, owner);
         }

         panel.add(owner.ejAttributes);

         setLayout(new FlowLayout(FlowLayout.LEFT));
         add(panel);

         panel.setMaximumSize(new Dimension(panel.getPreferredSize().width, panel.getMaximumSize().height));
      }

      public String getPageTitle() {
         return owner.ejAttributes.getPageTitle();
      }
   }

   // Add the parameters to the tree. 
   private void addParameters() {
      // Starts a new list on each call; addNodeToTree appends every node it creates, so the list
      // must exist before any node is added.
      parameterPages = new ArrayList();
      TreeBranch cfg_page = null;

      try {
         // Get our parameter template for this plugin from the database  
         ArrayList template = bean.getJobParameters();

         // With no template, or an empty one, no parameter nodes are added and the new list stays
         // empty.
         if (template == null || template.size() <= 0) return;

         PluginTranslator translator = new PluginTranslator(bean.getTargetDeviceClassID());
         JPanel displayPanel = null;

         // if we have selected a previously defined job 
         // fill in its parameter values 
         if (bean.isExisting()) {
            // cpage is used only for what buildThePage does to the template and bean; it is never
            // kept or shown.
            ConfigParameterPage cpage = new ConfigParameterPage(bean);
            ArrayList parmVals = bean.getConfigParmValues();
            bean.setUsingSelected(true);
            cpage.buildThePage(template, parmVals, true);
         }

         // look at each tab entry and add parms and step info 
         for (int i = 0; i < template.size(); i++) {
            TabEntry tab = (TabEntry) template.get(i);
            ArrayList parmGroups = tab.getParmGroups();
            displayPanel = null;
            // Tabs whose order does not matter get "Group" titles; the others get "Step".
            if (tab.orderMatters() == false) {
               // using groups 
               groupOrStep = ConsoleMessageBundleUtils.getString("groupBoxLabel", "Group");
            } else {
               groupOrStep = ConsoleMessageBundleUtils.getString("stepBoxLabel", "Step");
            }
            if (parmGroups != null) {
               JPanel groupsPanel = null;
               for (int x = 0; x < parmGroups.size(); x++) {
                  JPanel parmsPanel = null;
                  boolean hasVals = false;
                  ArrayList parms = tab.getParmGroup(x);
                  // The scan stops at the first parm with a non-null value. A group with no values
                  // is left out, but the group index x still counts, so valued groups 0 and 2 are
                  // titled "Step 1" and "Step 3".
                  for (int q = 0; q < parms.size() && hasVals == false; q++) {
                     ParmEntry aParm = (ParmEntry) parms.get(q);
                     if (aParm.getDataValue() != null) {
                        hasVals = true;
                        break;
                     }
                  }

                  if (hasVals) {
                     for (int j = 0; j < parms.size(); j++) {
                        ParmEntry parm = (ParmEntry) parms.get(j);
                        parmsPanel = addParmToPanel(parmsPanel, parm, x);
                     }
                     // The groups panel is created lazily, so a tab with no valued groups leaves
                     // displayPanel null and gets no node.
                     if (groupsPanel == null) {
                        groupsPanel = new JPanel();
                        groupsPanel.setLayout(new BoxLayout(groupsPanel, BoxLayout.Y_AXIS));
                        groupsPanel.setBorder(new EmptyBorder(15, 15, 5, 10));

                     }
                     if (parmsPanel != null) {
                        groupsPanel.add(parmsPanel);
                        groupsPanel.add(Box.createVerticalStrut(vstrut));
                     }
                  }
               }
               displayPanel = groupsPanel;

            }

            if (displayPanel != null) {
               // create the root node for all the job parameters, if necessary 
               if (cfg_page == null) {
                  // The root node is created only for the first tab with content; if no tab has
                  // content, no Job Parameters node appears. The root also goes into
                  // parameterPages, so it is removed on the next refresh.
                  String panelText = ConsoleMessageBundleUtils.getString("SelectJobParam",
                        "Please select one of the job parameter options.");
                  cfg_page = addNodeToTree(null, ConsoleMessageBundleUtils.getString("labelJOB_PARMS", "Job Parameters"),
                        createNodePanel(panelText));
               }
               // Places the tab's panel under the root, titled with the translated tab label.
               addNodeToTree(cfg_page, translator.getTranslatedLabel(tab), displayPanel);
            }
         } // end tabEntry for

      } // end outer try 
      catch (Exception e) {
         // Any failure is only printed. Nodes added before the failure stay in the tree and in
         // parameterPages, so the next refresh still removes them.
         e.printStackTrace();
      }
   }

   // Add a non-editable display of the parm to the panel for its step,
   // creating that panel first if needed.
   private JPanel addParmToPanel(JPanel parmsPanel, ParmEntry parm, int step) {
      // The first parm of a group creates the titled panel and later parms reuse it. For step
      // index 1 the title is the label, a space and "2", for example "Step 2".
      if (parmsPanel == null) {
         parmsPanel = new JPanel();

         parmsPanel.setLayout(new BoxLayout(parmsPanel, BoxLayout.Y_AXIS));
         parmsPanel.setBorder(new TitledBorder(LineBorder.createGrayLineBorder(), groupOrStep + " "
               + new Integer(step + 1)));

      }
      // Every parm of a group that passed the value scan is shown, including parms whose own value
      // is null.
      JComponent comp = parm.getNonEditableDisplayComponent();
      parmsPanel.add(comp);
      parmsPanel.add(Box.createVerticalStrut(vstrut));
      return parmsPanel;
   }

   // Create a node panel for the tree.
   // @param panelText the text within the panel.
   private JPanel createNodePanel(String panelText) {
      JPanel nodePanel = new JPanel();
      JLabel panelLabel = new JLabel(panelText);

      nodePanel.setLayout(new BoxLayout(nodePanel, BoxLayout.Y_AXIS));
      nodePanel.setBorder(new EmptyBorder(15, 15, 5, 10));

      nodePanel.add(panelLabel);
      return nodePanel;
   }

   // Create a node for the tree.
   // @return the new child node
   private TreeBranch addNodeToTree(TreeBranch parentPage, String nodeTitle, JPanel nodePanel) {
      TreeBranch childPage;
      childPage = new TreeBranch(nodeTitle, nodePanel);
      // The node is added, expanded and recorded in parameterPages, which is what lets
      // getPageFromBean remove it later.
      tree.addPropertySheet(parentPage, childPage, null);
      tree.expand(childPage, null);
      parameterPages.add(childPage);
      return childPage;
   }

   /**
    * Nothing is written back, because the summary has no editable fields.
    */
   protected void putPageIntoBean() throws ConsoleException {
   }

   protected void getPageFromBean() {
      if (!created) {
         createPage(bean);
      }

      // The devices panel is rebuilt on every load so it reflects the bean's current targets. It
      // is swapped into the existing node instead of adding a new one, so on the first load it is
      // built twice.
      devicesPanel = new MyDevicesPanel(this);
      devicesPage.setContentPane(devicesPanel);
      tree.setPropertySheetSelection(devicesPage);

      // parameterPages is null before the first addParameters call.
      if (parameterPages != null) {
         for (int i = 0; i < parameterPages.size(); i++) {
            TreeBranch pg = (TreeBranch) parameterPages.get(i);
            tree.removePropertySheet(pg);

         }
         parameterPages = null; // now refresh the parameters  
      }

      addParameters();
      // Refreshes the attributes panel built in createPage.
      ejAttributes.loadPage();

      setRequiredFieldsFilled(true);

      validate();
   }

   //empty method
   public void findErrorsInPage() {
   }

   public boolean getCreated() {
      return created;
   }

   //We need to override this so we can display a useful message for the new job 
   //with a Job ID after it's been created.
   public void savePage() throws ConsoleException {
      // The superclass save runs first so the bean has a job ID. For ID 42 and 7 eligible devices,
      // the dialog shows "Job ID: 42" and "Number of eligible target devices: 7".
      super.savePage();
      Long id = new Long(bean.getJobID());
      Long eligible = new Long(DMConnection.getTargetDeviceCountForJob(id));
      String title = ConsoleMessageBundleUtils.getString("title", "Device Manager");
      String txt = ConsoleMessageBundleUtils.getString("sjspNewJob",
            "Job created successfully.\n\nJob ID: {0}\nNumber of eligible target devices: {1}", id, eligible);
      ConsoleUtils.showInfoMessage(txt, wizard, title);
   }
}
