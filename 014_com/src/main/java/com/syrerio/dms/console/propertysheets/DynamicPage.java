package com.syrerio.dms.console.propertysheets;

import com.syrerio.dms.console.ConsoleClassLoader;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.DMConnection;
import com.syrerio.dms.console.propertysheets.jobparms.DateParmEntry;
import com.syrerio.dms.console.propertysheets.jobparms.IntegerParmEntry;
import com.syrerio.dms.console.propertysheets.jobparms.ParmEntry;
import com.syrerio.dms.console.propertysheets.jobparms.TabEntry;
import com.syrerio.dms.console.propertysheets.jobparms.Translator;
import com.syrerio.dms.dmserver.Debug;
import com.syrerio.dms.dmserver.ParmConverterInterface;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

/**
 * Abstract wizard page that builds its fields from a list of TabEntry templates. A page is either
 * a plain parm list or a set of step/group boxes with add, remove and move buttons. Subclasses
 * decide which parms to show and build their components. Property changes from every shown parm
 * trigger a recheck of the required fields.
 */
public abstract class DynamicPage extends WizardPanel
                                  implements PropertyChangeListener
{
   private static final String copyrightLong =
    "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

   protected Translator translator;

   //Collection of all required parms
   //used to determine if required fields are filled
   private ArrayList required;

   //Collection of all parms used in a page
   //used to check validity of data for a page
   private ArrayList all_parms;

   //HashMap of parm entry / page_number pairs
   //used to look up which page to put cursor
   //on when we fail to pass a field / tab and
   //the page has multiple tabs
   private HashMap lookup;

   private JTabbedPane tabbedPane = null;

   private final int vstrut = 10;
   private final int hstrut = 10;

   private ArrayList all_tabs = new ArrayList();

   private String downButton = new String("downButton");

   private String viewName = null;

   protected boolean fromInventory = false;

   private String groupOrStep = ConsoleMessageBundleUtils.getString(
                       "stepBoxLabel","Step");

   /**
    *  Holds the original size of the wizard
    */
   Dimension origWizardSize = null;

    //-------------------------------------------------------------
   public DynamicPage(DataBean myBean)
   {
      // store the bean for this page
      setBean(myBean);

      // set the layout for this page
      setLayout( new BorderLayout() );
   }

    //-------------------------------------------------------------
   /**
    * This method is for subclasses which need to process data in
    * the page and update the bean before the next button is
    * pressed.
    */
   protected void putPageIntoBean() throws ConsoleException
   {
      // use with caution.  Not all pages use this
      // Unless they override this method, it does nothing
   }

   //-------------------------------------------------------------
   /**
    * This method is called when the back button is pressed on a
    * page in the wizard framework.  Anything that needs to
    * happen on a reentrant visit to a page (gets data, updates
    * screen, etc) is done here.
    */
   public void backUpdate()
   {
      repaint();
      // Going back marks the required fields as filled without checking them again.
      setRequiredFieldsFilled(true);
      setWidth();
   }

   //-------------------------------------------------------------
   protected void buildThePage(ArrayList template, HashMap currentValues)
   {
      // wrap the single set of values in a list
      ArrayList wrapper = new ArrayList();
      wrapper.add(currentValues);
      buildThePage(template, wrapper, false);
   }

   //-------------------------------------------------------------
   protected void buildThePage(ArrayList template,
                               ArrayList currentValues, boolean useParmGroups)
   {
      // first clear the current contents
      removeAll();
      tabbedPane = null;

      //Create new Arrays of parms and tabs
      required = new ArrayList();
      // Every build starts from new collections, so parms from an earlier build are no longer
      // checked or looked up.
      all_parms = new ArrayList();
      lookup = new HashMap();

      // Array of components we need for multiple tabs/groups.
      pageData = new ArrayList();

      // if we have more than one tab, we want to create
      // a new JTabbedPane to hold all of them
      // otherwise, we're good with a regular page
      if ( template.size() > 1 )
      {
         tabbedPane = new JTabbedPane( JTabbedPane.LEFT );
         tabbedPane.setBorder(new EmptyBorder( vstrut, hstrut, vstrut/2, hstrut ) );
         add(tabbedPane, BorderLayout.CENTER);
         // each tab requires a separate page
         JPanel page;
         for ( int i = 0; i < template.size(); i++ )
         {
            TabEntry tab = (TabEntry) template.get(i);
            String tabtitle = translator.getTranslatedLabel(tab);
            page = null;
            if (useParmGroups)
            {
              if (!all_tabs.contains(tab))
                 all_tabs.add(tab);
              page = getParmsPageForGroups(tab.getParmGroups(), currentValues, i);
              if (!tab.orderMatters())
              {
                 // change the button label and the boxLabel
                 HashMap myPage = (HashMap) pageData.get(i);
                 JButton myAddButton = (JButton) myPage.get("addButton");
                 myAddButton.setText(ConsoleMessageBundleUtils.getString(
                       "addGroupLabel", "Add Group"));
                 // This is set after this tab's boxes have already been titled. It affects boxes
                 // built later, including those added with the add button.
                 groupOrStep = ConsoleMessageBundleUtils.getString(
                       "groupBoxLabel","Group");
              }
            }
            else
            {
              page = getParmsPage(tab.getParmList(), currentValues);
            }

            // need to add page to a JPanel then add to tabb'd pane so
            // the top of all tabs lines up
            JPanel hack = new JPanel();
            hack.setLayout(new BorderLayout());
            hack.add(page, BorderLayout.NORTH);

            tabbedPane.addTab(tabtitle, hack);

         }
     }

         // just a single page
      else if ( (template.size() == 1) )
      {
         TabEntry tab = (TabEntry) template.get(0);
         JPanel page = null;
         if (useParmGroups)
         {
           if (!all_tabs.contains(tab))
              all_tabs.add(tab);
           page = getParmsPageForGroups(tab.getParmGroups(), currentValues, 0);
           // change the button label and the boxLabel
           if (!tab.orderMatters())
           {
              HashMap myPage = (HashMap) pageData.get(0);
              JButton myAddButton = (JButton) myPage.get("addButton");
              myAddButton.setText(ConsoleMessageBundleUtils.getString(
                    "addGroupLabel", "Add Group"));
              groupOrStep = ConsoleMessageBundleUtils.getString(
                    "groupBoxLabel","Group");
           }
         }
         else
         {
           page = getParmsPage(tab.getParmList(), currentValues);
         }
         add( page, BorderLayout.NORTH);
      }
      // set the selected index based on what tab can be updated
      if (tabbedPane != null)
        tabbedPane.setSelectedIndex(setTab);

      // update components for required fields
      checkEnablement();
      setWidth();
   }
   private int setTab = 0;

   //-------------------------------------------------------------
   public void setWidth()
   {
      if (wizard != null)
      {
         // The size before widening is saved so that nextUpdate can restore it. The wizard is only
         // ever widened here, never shrunk.
         origWizardSize = wizard.getSize();
         int newWidth = getMinimumSize().width;
         int wizWidth = origWizardSize.width;

         if (wizWidth < newWidth)
            wizard.setSize(newWidth, origWizardSize.height);
      }
   }

   //-------------------------------------------------------------
   public boolean getFromInventory()
   {
      return fromInventory;
   }

   //-------------------------------------------------------------
   public void setFromInventory(boolean inBool)
   {
      fromInventory = inBool;
   }
   //-------------------------------------------------------------
   private void checkEnablement()
   {
      boolean requiredFilled = true;
      JComponent comp = null;

      // see if we have filled out all required fields
      for ( int i = 0; i < required.size(); i++ )
      {
         ParmEntry parm = (ParmEntry) required.get(i);
         try
         {
            comp = parm.getDisplayComponent();
         }
         catch (ConsoleException ce)
         {
         }
         // a disabled required field does not need to be filled
         requiredFilled = requiredFilled &&
                          (parm.isRequiredFilled() || !comp.isEnabled());
      }
      // indicate whether all required fields are filled
      setRequiredFieldsFilled(requiredFilled);
   }

   //-------------------------------------------------------------
   public void propertyChange(PropertyChangeEvent evt)
   {
      checkEnablement();
      // Any change to a watched parm also marks the page as modified.
      setPageModified(true);
   }

   //-------------------------------------------------------------
   public void validatePage() throws ConsoleException
   {
      for (int i = 0; i < all_parms.size(); i++ )
      {
         ParmEntry parm = (ParmEntry) all_parms.get(i);
         try
         {
            parm.validateData();
         }
         catch (ConsoleException x)
         {
            if (tabbedPane != null)
            {
               // show the tab holding the invalid parm
               Integer pg = (Integer) lookup.get(parm);
               // lookup is filled only while tabbedPane is set, which matches this check.
               tabbedPane.setSelectedIndex(pg.intValue());
            }
            throw x;
         }
      }
   }

   //-------------------------------------------------------------
   private JPanel getParmsPage(ArrayList parms, ArrayList currentData)
   {
      boolean setInv = false;
      HashMap current = (HashMap)currentData.get(0);
      if (current != null)
         setInv = true;

      JPanel page = new JPanel();
      Integer page_number = null;
      if (tabbedPane != null)
      {
         // getTabCount is read before addTab runs for this page, so it is this page's tab index.
         page_number = new Integer(tabbedPane.getTabCount());
      }
      // lay out the components in the parms list in a box
      page.setLayout(new BoxLayout(page, BoxLayout.Y_AXIS));
      page.setBorder(new EmptyBorder(vstrut, hstrut, vstrut/2, hstrut));

      if (parms != null)
      {
         for (int i = 0; i < parms.size(); i++)
         {
            ParmEntry parm = (ParmEntry)parms.get(i);

            // check whether we want to show this parm
            if ( shouldShowParm(parm) )
            {
               try
               {
                  // get component to display and add it to the panel
                  JComponent comp = getTheComponent(parm);
                  page.add(comp);

                  // get the example test data
                  String example_Data = parm.getExampleTextData();
                  if (example_Data != null)
                  {
                     String exampleString = new StringBuffer().
                     append(ConsoleMessageBundleUtils.getString(
                                    "notificationExampleText", "Example Text:")).
                                    append(example_Data).toString();

                     JLabel exampleLabel = new JLabel(exampleString);
                     page.add(exampleLabel);
                  }

                  // add a little space after the component
                  page.add(Box.createVerticalStrut(vstrut));

                  // configure the component
                  parm.getPropertyChangeSupport().addPropertyChangeListener(this);

                  // if it is required, then add to list of required components
                  if ( parm.isRequired() || parm.isTabRequired() )
                     required.add(parm);

                  //Add to the parms to list to be used for page validity check
                  all_parms.add(parm);

                  if (tabbedPane != null)
                  {
                     //Add to the lookup hashmap
                     lookup.put(parm, page_number);
                  }
               }
               catch (ConsoleException x)
               {
                  // the parm is skipped if its component can't be built
               }
            }
         }
      }
      page.add(Box.createGlue());
      page.setAlignmentX(Component.LEFT_ALIGNMENT);
      return page;
   }

   //-------------- Parm Group Stuff --------------------------
   //-------------------------------------------------------------
   private JPanel getParmsPageForGroups(ArrayList pGroups, ArrayList cData, int tabNum)
   {
      // parmGroups is a list of arrayLists
      // each arrayList is a set of parms for each step
      ArrayList parmGroups = pGroups;

      // currentData may be replaced below by a reversed copy. The caller's list itself is not
      // reordered.
      ArrayList currentData = cData;
      HashMap current = null;
      int currPage = -1;
      Integer page_number = null;
      if (tabbedPane != null)
         page_number = new Integer(tabbedPane.getTabCount());
      else
         page_number = new Integer(0);

      // this object enables the user to add a step (if order matters)
      // or add a group (if order does not matter)
      JButton addStepButton = new JButton(
                     ConsoleMessageBundleUtils.getString("addStepButton",
                     "Add Step"));
      addStepButton.setMnemonic(ConsoleMessageBundleUtils.getChar("addStepButtonMnemonic",
                     "A"));
      addStepButton.addActionListener(new AddButtonListener());
      addStepButton.setName("Add Step");
      addStepButton.setEnabled(true);

      // 1 - holds the page componenents
      JPanel page = new JPanel();

      // 2 - holds each group box panel
      JPanel groupPanel = new JPanel();

      // layout is for the page
      page.setLayout(new BoxLayout(page, BoxLayout.X_AXIS));
      page.setBorder(new TitledBorder(LineBorder.createGrayLineBorder()));

      // put the button in the horizontal box
      JPanel buttonBox = new JPanel();
      buttonBox.setLayout(new FlowLayout(FlowLayout.RIGHT));
      buttonBox.setBorder(new EmptyBorder( 0 ,0 , 0 , 0 ));
      buttonBox.add(addStepButton);

      // put each steps box in a vertical box
      groupPanel.setLayout(new BoxLayout(groupPanel, BoxLayout.Y_AXIS));
      groupPanel.setBorder(new EmptyBorder( 0 ,0 , 0 , 0 ));

      // add the page components to the page list
      // add 1 - holds each page data
      // add 2 - address of the add button
      HashMap pageHash = new HashMap();
      pageHash.put("addButton", addStepButton);
      // add(index, element) needs index <= size. The tab count is read before this page's addTab
      // call, so it equals the number of pages already stored. For example, the third tab is
      // stored at index 2.
      pageData.add(page_number.intValue(), pageHash);

      // see which tab was selected
      JobDataBean myBean = (JobDataBean)getBean();
      viewName = myBean.getDisplayViewName();

      if (!myBean.getUsingSelected())
      {
         if ( (currentData != null) && (currentData.size() > 0) )
         {
            try
            {
               // The server names the tab label key for this job type. The matching tab becomes
               // currPage and setTab, and buildThePage later selects it. If several tabs share the
               // key, the last one wins. On failure the message is printed and currPage stays -1.
               String currTab = DMConnection.getTabforJobType( new Long(myBean.getTargetDeviceClassID()),
                                    viewName, myBean.getJobType() );
               if (all_tabs != null)
               {
                  for (int i = 0; i < all_tabs.size(); i++)
                  {
                     TabEntry tab = (TabEntry)all_tabs.get(i);
                     if (tab.getLabelNlsKey().equals(currTab) )
                     {
                        currPage = i;
                        setTab = currPage;
                     }
                  }
               }
            }
            catch (ConsoleException x)
            {
               System.out.println("Failed to get TAB.  Exception is: "+x);
            }
         }
      }

      // A tab with no groups is first filled with the job's default parms. Only in the
      // selected-job case are the groups read again afterwards.
      if ( parmGroups.size() == 0 )
      {
         try
         {
            // check to see if data exists
            if ( (currentData != null) && (currentData.size() > 0) )
            {
               // this is a job type selected on the jobTypePanel
               if (myBean.getUsingSelected())
               {
                  setParmsForTab(myBean, currentData, tabNum);
                  TabEntry tab = (TabEntry)all_tabs.get(tabNum);
                  parmGroups = tab.getStoredParmGroups();
                  // The stored data lists groups last-first. Reversing turns [g3,g2,g1] into
                  // [g1,g2,g3], which matches the group order.
                  ArrayList data = (ArrayList)currentData.clone();
                  currentData = new ArrayList();
                  for (int j = data.size()-1; j >= 0; j--)
                  {
                     currentData.add(data.get(j));
                  }
               }
               else
               {
                  if (currPage > -1)
                     setParmsForTab(myBean, currentData, currPage);
               }
            }
         }
         catch (ConsoleException x)
         {}
      }
      if (parmGroups.size() > 0)
      {
         // from inventory - the data has 0 being the last group
         // and size() the first group
         if (myBean.isExisting())
         {
              // Existing data has the last group at index 0. The copy is reversed so that index i
              // lines up with parmGroups index i.
              ArrayList data = (ArrayList)currentData.clone();
              currentData = new ArrayList();
              for (int j = data.size()-1; j >= 0; j--)
              {
                 currentData.add(data.get(j));
              }
         }
         for (int i = 0; i < parmGroups.size(); i++)
         {
            ArrayList parms = (ArrayList)parmGroups.get(i);
            JPanel groupBox = null;

            // Groups beyond the available data get empty boxes. With the selection in use, a group
            // whose map holds none of its parm ids gets no box at all.
            if ( i < currentData.size() )
            {
              boolean check = true;
              if (myBean.getUsingSelected())
              {
                 boolean value = false;
                 value = checkForParmsForTab((HashMap)currentData.get(i), parms, parmGroups.size());
                 check = value;
              }
              if (check)
                 groupBox = loadGroupBox(parms, (HashMap)currentData.get(i), page_number, new Integer(i) );
            }
            else
            {
              groupBox = loadGroupBox(parms, null, page_number, new Integer(i) );
            }

            // now that the group box is loaded, put in with others
            if (groupBox != null)
               groupPanel.add(groupBox);
         }
      }

      // save off the panel data in case we need to manipulate ordering
      HashMap myPage = (HashMap)pageData.get(page_number.intValue());
      myPage.put("groupPanel", groupPanel);
      page.setAlignmentX(Component.LEFT_ALIGNMENT);

      page.add(groupPanel);
      page.add(Box.createHorizontalStrut(hstrut));
      page.add(buttonBox);

      // update the enable state of the buttons
      checkButtonEnablement(page_number.intValue(), parmGroups.size());

      return page;
   }

   //-------------------------------------------------------------
   private void setParmsForTab(JobDataBean myBean, ArrayList currentData, int currPage)
                                                             throws ConsoleException
   {
     for (int i = 0; i < currentData.size(); i++)
     {
        // we start with default info from the xml file
        ArrayList template = myBean.getDefaultJobParameters();
        TabEntry defaultTabValues = (TabEntry)template.get(currPage);
        ArrayList newParms = defaultTabValues.getParmList();

        // place the defaults in the view's tabs
        // which are what is used to eventually display the GUI data
        TabEntry currentTab = (TabEntry)all_tabs.get(currPage);
        // currentTab is the view "copy" of what we display for "Add Group" & "Add Step"
        currentTab.updateParmList(newParms);
     }
   }

   //-------------------------------------------------------------
   private boolean checkForParmsForTab(HashMap current, ArrayList parms, int numParmGroups)
   {
      // Reports whether the data map holds a value for any parm of this group, under the plain id
      // or a numbered id. A group with no such value is not shown when the bean uses the selected
      // job type.
      Object parm_value = null;

      for (int k = 0; k < parms.size(); k++)
      {
         parm_value = null;
         ParmEntry parm = (ParmEntry)parms.get(k);
         String id = parm.getID();
         parm_value = current.get(id);
         if (parm_value != null)
            return true;
         // later groups store their values under "<n>#<id>"
         for (int i = 2; i <= numParmGroups; i++)
         {
            // Groups after the first store values under "<n>#<id>". With 3 groups and id "port",
            // the keys tried are "port", "2#port" and "3#port". The first non-null value ends the
            // search.
            String morphedID = new StringBuffer().append(i).append("#").append(id).toString();
            parm_value = current.get(morphedID);
            if (parm_value != null)
               return true;
         }
      }
      return false;
   }

   //-------------------------------------------------------------
   private JPanel loadGroupBox(ArrayList parms, HashMap current, Integer pageNumber, Integer step)
   {
      // The inventory flag reflects the last box loaded.
      boolean setInv = false;
      if (current != null)
        setInv = true;

      setFromInventory(setInv);
      JPanel tempGroupBox = new JPanel();
      JPanel groupDataBox = new JPanel();
      JPanel groupButtonBox = new JPanel();

      groupDataBox.setLayout(new BoxLayout(groupDataBox, BoxLayout.Y_AXIS));
      groupButtonBox.setLayout(new BoxLayout(groupButtonBox, BoxLayout.Y_AXIS));
      tempGroupBox.setLayout(new BoxLayout(tempGroupBox, BoxLayout.X_AXIS));

      boolean stepEnabled = true;
      boolean parmShown = false;
      boolean removable = true;

      if (parms != null)
      {
         // each group box is its own animal
         for (int i = 0; i < parms.size(); i++)
         {
            ParmEntry parm = (ParmEntry)parms.get(i);
            // convert the stored value if the parm names a converter class
            String className = parm.getDisplayViewConverterClass();
            if ( className != null )
            {
               Object instanceOfNewClass = null;
               try
               {
                  Class newClass = ConsoleClassLoader.getConsoleClassLoader().loadClass(className);
                  instanceOfNewClass = newClass.newInstance();
                  ParmConverterInterface converterClass = (ParmConverterInterface)instanceOfNewClass;
                  String convertedValue = converterClass.getConvertedValue(parm.getID(),
                                             (String)current.get(parm.getDisplayViewColumn()));
                  // The converted value replaces the raw one under the display column, so the
                  // lookup below reads the converted value. Any exception while loading, creating
                  // or running the converter is ignored, and the raw value stays.
                  current.put(parm.getDisplayViewColumn(), convertedValue);
               } catch (Exception e) {}
            }
            // check whether we want to show this parm
            if ( shouldShowParm(parm) )
            {
               parmShown = true;

               try
               {
                  // get component to display and add it to the panel
                  JComponent comp = getTheComponent(parm);

                  // One disabled field disables the whole box at the end. A disabled box is then
                  // treated as removed by removeDisabledSteps.
                  if (!comp.isEnabled())
                    stepEnabled = false;

                  groupDataBox.add(comp);

                  // if this is a for inventory (redo/clone) then
                  // there is data in the HashMap for this box
                  // current here is null if its not from inventory
                  if (current != null)
                  {
                     // this is from inventory - can't be removed
                     removable = false;

                     Object parm_value = current.get(parm.getDisplayViewColumn());
                     JobDataBean myBean = (JobDataBean)getBean();
                     if (myBean.getUsingSelected())
                     {
                        Set keys = current.keySet();

                         // ok, to get one element, convert to array list
                         ArrayList keysAL = new ArrayList(keys);

                         String first = (String)keysAL.get(0);
                         // key is the columnID value for the ParmID
                         String key = parm.getID();
                         // The prefix comes from whichever key the key set yields first. If that
                         // key is "2#name", the parm id "port" is looked up as "2#port". HashMap
                         // iteration order is unspecified, so this works when every key in the map
                         // carries the same prefix.
                         int index = first.indexOf("#");
                         if (first != null && index != -1)
                         {
                            String prefix = first.substring(0, index);
                            key = new StringBuffer().append(prefix).append("#").append(key).toString();
                         }
                         parm_value = current.get(key);
                     }

                     // this will be null if its a YesNo box that is not checked
                     // Missing values == false
                     if (parm_value != null)
                     {
                       // check for type - difference between int parm and number parm
                       if (parm instanceof IntegerParmEntry)
                       {
                          try
                          {
                             // we get data of type string - want to set the component data value
                             parm.setDataValue( parm_value );
                          }
                          catch (NumberFormatException x)
                          {}
                       }
                       else if (parm instanceof DateParmEntry)
                       {
                          try
                          {
                            // This Date is the value stored as a "time in millesconds" string
                            long ms = Long.parseLong((String)parm_value);

                            // Just display it.  The ParmEntry conversion takes care of the rest
                            parm.setDataValue( new Date(ms) );
                          }
                          catch (NumberFormatException x)
                          {}
                       }
                       else
                         parm.setDataValue( parm_value.toString() );
                     }
                  }

                  // get the example test data
                  String example_Data = parm.getExampleTextData();
                  if (example_Data != null)
                  {
                     String exampleString = new StringBuffer().
                     append(ConsoleMessageBundleUtils.getString(
                                    "notificationExampleText", "Example Text:")).
                                    append("  ").append(example_Data).toString();

                     JLabel exampleLabel = new JLabel(exampleString);
                     groupDataBox.add(exampleLabel);
                  }

                  // add a little space after the component
                  groupDataBox.add(Box.createVerticalStrut(vstrut));

                  // configure the component
                  parm.getPropertyChangeSupport().addPropertyChangeListener(this);

                  // if it is required, then add to list of required components
                  if ( parm.isRequired() || parm.isTabRequired() )
                     required.add(parm);

                  //Add to the parms to list to be used for page validity check
                  all_parms.add(parm);

                  if (tabbedPane != null)
                  {
                     //Add to the lookup hashmap
                     lookup.put(parm, pageNumber);
                  }
               }
               catch (ConsoleException x)
               {
                  // the parm is skipped if its component can't be built
               }
            }
         }
      }

      // only put the border and add buttons if we showed a parm
      if (parmShown)
      {
         // specify the border we want around this box
         int displayStep = step.intValue() + 1;
         tempGroupBox.setBorder(new TitledBorder(LineBorder.createGrayLineBorder(),
                          groupOrStep + " " + displayStep));

         // add a generic remove button / maybe move up / maybe move down
         addButtonsForStep(groupButtonBox, step, pageNumber.intValue(), removable);
      }
      else
         groupDataBox.setBorder(new EmptyBorder( 0, hstrut, 0 , 0 ));

      groupButtonBox.add(Box.createGlue());

      // put the data and button halves on the panel
      tempGroupBox.add(groupDataBox);
      tempGroupBox.add(Box.createHorizontalStrut(hstrut));
      tempGroupBox.add(groupButtonBox);
      tempGroupBox.add(Box.createGlue());

      if (!stepEnabled)
      {
         myStepEnablement(tempGroupBox, false);
      }

      return tempGroupBox;
   }

   //-------------------------------------------------------------
   private void addButtonsForStep(JPanel stepBox, Integer step, int currPage, boolean removable)
   {
      JButton removeStepButton = new JButton(
                     ConsoleMessageBundleUtils.getString(
                     "removeButtonLabel", "Remove"));
      removeStepButton.addActionListener(new RemoveButtonListener());

      if (removable)
      {
         removeStepButton.setEnabled(true);
      }
      else
      {
         removeStepButton.setEnabled(false);
      }
      // The step index is encoded in the name, and the listeners read it back by prefix length.
      removeStepButton.setName("removeButton" + step);
      stepBox.add(removeStepButton);
      stepBox.add(Box.createVerticalStrut(vstrut));

      // The page number doubles as the index into all_tabs.
      TabEntry currentTab = (TabEntry)all_tabs.get(currPage);
      if ( currentTab.orderMatters() )
      {
         JButton moveUpButton = new JButton(
                     ConsoleMessageBundleUtils.getString(
                     "moveUpButton", "Move Up"));
         moveUpButton.addActionListener(new MoveButtonsListener());
         moveUpButton.setName("upButton" + step);
         stepBox.add(moveUpButton);

         stepBox.add(Box.createVerticalStrut(vstrut));

         JButton moveDownButton = new JButton(
                     ConsoleMessageBundleUtils.getString(
                     "moveDownButton", "Move Down"));
         moveDownButton.addActionListener(new MoveButtonsListener());
         moveDownButton.setName("downButton" + step);
         stepBox.add(moveDownButton);
      }
   }

   //-------------------------------------------------------------
   private class AddButtonListener implements ActionListener
   {
      public AddButtonListener()
      {}

      public void actionPerformed(ActionEvent e)
      {
         // depends on the current tab
         int currPage = 0;
         if (tabbedPane != null)
            currPage = tabbedPane.getSelectedIndex();

         JPanel gBox = null;
         HashMap pageHash = (HashMap)pageData.get(currPage);
         gBox = (JPanel)pageHash.get("groupPanel");

         TabEntry currentTab = (TabEntry)all_tabs.get(currPage);

         addStep(gBox, currPage, currentTab);

         // The new box needs a fresh layout before it appears.
         revalidate();
      }
   }

   //-------------------------------------------------------------
   private class RemoveButtonListener implements ActionListener
   {
      public RemoveButtonListener()
      {}

      public void actionPerformed(ActionEvent e)
      {
         // depends on the current tab
         int currPage = 0;
         if (tabbedPane != null)
            currPage = tabbedPane.getSelectedIndex();

         JPanel gBox = null;
         HashMap pageHash = (HashMap)pageData.get(currPage);
         gBox = (JPanel)pageHash.get("groupPanel");

         TabEntry currentTab = (TabEntry)all_tabs.get(currPage);
         // removing only toggles the enablement of the step panel;
         // disabled steps are dropped when leaving the page
         // name should look like this
         // "removeButton" + step - where step is an Integer
         String myName = ((JButton)e.getSource()).getName();
         // "removeButton" is 12 characters long, so substring(12) leaves the step index. For
         // example, "removeButton3" gives "3". The index is also the box's position in the group
         // panel.
         String step = myName.substring(12);

         processStepEnablement(currPage, step);

         checkEnablement();
         revalidate();
      }
   }

   //-------------------------------------------------------------
   private class MoveButtonsListener implements ActionListener
   {
      public MoveButtonsListener()
      {}

      public void actionPerformed(ActionEvent e)
      {
         int currPage = 0;
         if (tabbedPane != null)
            currPage = tabbedPane.getSelectedIndex();

         JPanel gBox = null;
         HashMap pageHash = (HashMap)pageData.get(currPage);
         gBox = (JPanel)pageHash.get("groupPanel");

         TabEntry currentTab = (TabEntry)all_tabs.get(currPage);
         // name should look like "upButton" + step or "downButton" + step
         // where step is an Integer

         String buttonName = null;
         String origStepNbr = null;
         boolean moveDown = true;

         if (((JButton)e.getSource()).getName().startsWith("upButton", 0))
         {
            buttonName = ((JButton)e.getSource()).getName();
            // "upButton" is 8 characters long, so "upButton2" yields step "2".
            origStepNbr = buttonName.substring(8);
            moveDown = false;
         }
         else if (((JButton)e.getSource()).getName().startsWith("downButton", 0))
         {
            buttonName = ((JButton)e.getSource()).getName();
            // "downButton" is 10 characters long, so "downButton0" yields step "0".
            origStepNbr = buttonName.substring(10);
         }

         // The number parsed from the button name is used as the component index in the group
         // panel. This only holds because renameButtonsByOrder renumbers every name after each
         // move.
         int origStepInt = new Integer( origStepNbr ).intValue();
         JPanel currentStep = (JPanel)gBox.getComponent(origStepInt);

         moveStep(gBox, currentStep, origStepInt, moveDown, currPage);

         moveButtonsEnablement(pageHash, currentTab);
         revalidate();
      }
   }

   //-------------------------------------------------------------
   private void moveStep(JPanel gBox, JPanel currentStep, int origStepNbr,
                         boolean moveDown, int currPage)
   {
      // step does not change enable state
      // just move up or down depending on request

      // remove the order of stuff from the parm/step list
      TabEntry currentTab = (TabEntry)all_tabs.get(currPage);

      // The group is fetched before it is removed so that it can be reinserted at the new index.
      ArrayList currentParmGroup = currentTab.getParmGroup(origStepNbr);
      // The box is removed and then reinserted next to where it was. With boxes [a,b,c], moving b
      // down removes it to give [a,c], then inserts at 2 to give [a,c,b]. Moving b up inserts at 0
      // to give [b,a,c]. The tab's parm groups get the same reordering, so box j and group j keep
      // matching.
      gBox.remove(origStepNbr);
      currentTab.removeParmGroup(origStepNbr);

      if (moveDown)
      {
         gBox.add(currentStep,origStepNbr + 1);
         currentTab.addParmGroup(currentParmGroup, origStepNbr + 1);
      }
      else // moving up
      {
         gBox.add(currentStep,origStepNbr - 1);
         currentTab.addParmGroup(currentParmGroup, origStepNbr - 1);
      }

      // fix the name AND step number of each GroupBox
      renameButtonsByOrder(gBox);
   }

   //-------------------------------------------------------------
   private void renameButtonsByOrder(JPanel steps)
   {
      for (int i = 0; i < steps.getComponentCount(); i++)
      {
         JPanel aStep = (JPanel)steps.getComponent(i);
         // Index 2 is the button column. loadGroupBox adds, in order, the data box, a horizontal
         // strut, the button box and glue.
         JPanel buttonBox = (JPanel)aStep.getComponent(2);

         JButton removeStepButton = (JButton)buttonBox.getComponent(0);
         removeStepButton.setName("removeButton" + i);

         // In the button column, index 0 is Remove, then a strut, Move Up at 2, another strut, and
         // Move Down at 4. Move buttons exist only when the tab's order matters.
         JButton moveUpButton = (JButton) buttonBox.getComponent(2);
         moveUpButton.setName("upButton" + i);

         JButton moveDownButton = (JButton) buttonBox.getComponent(4);
         moveDownButton.setName("downButton" + i);

         int displayStep = i + 1;
         aStep.setBorder(new TitledBorder(LineBorder.createGrayLineBorder(),
                          "Step " + displayStep));
      }
   }

   //-------------------------------------------------------------
   private void addStep(JPanel gBox, int currPage, TabEntry currentTab)
   {
      ArrayList newParms = null;
      try
      {
         // we start with default info from the xml file
         ArrayList template = ((JobDataBean)getBean()).getDefaultJobParameters();
         TabEntry defaultTabValues = (TabEntry)template.get(currPage);
         newParms = defaultTabValues.getParmList();

         // place the defaults in the view's tabs
         // which are what is used to eventually display the GUI data
         // currentTab is the view "copy" of what we display for "Add Group" & "Add Step"
         currentTab.updateParmList(newParms);
      }
      catch(Exception x)
      {
         DMRASTraceLogger.debug(this, "addStep", DMRASConstants.COMP_CONSOLE,
                                "Page is now null");
         x.printStackTrace();
         return;
      }

      // we have the parms, make a group box
      int groupCount = currentTab.getParmGroups().size();
      // The new box takes the last index. With 3 groups in the tab it gets index 2 and is titled
      // 3.
      int newStepNumber = groupCount - 1;

      JPanel newStep = loadGroupBox(newParms, null, new Integer(currPage), new Integer(newStepNumber));
      gBox.add(newStep);

      checkEnablement();
      // If the tab does not support multiple instances, the add button is turned off once any
      // group exists.
      checkButtonEnablement(currPage, groupCount);
   }


   //-------------------------------------------------------------
   private void processStepEnablement(int currPage, String step)
   {
      HashMap myPage = (HashMap)pageData.get(currPage);
      JPanel groupBoxes = (JPanel)myPage.get("groupPanel");
      JPanel myStep = (JPanel)groupBoxes.getComponent(new Integer(step).intValue());
      // Remove works as a toggle. An enabled box is disabled and its button reads "Undo Remove"; a
      // disabled box is enabled again. Disabled boxes are dropped in nextUpdate.
      if (myStep.isEnabled())
        myStepEnablement(myStep, false);
      else
        myStepEnablement(myStep, true);

      TabEntry currentTab = (TabEntry)all_tabs.get(currPage);
      moveButtonsEnablement(myPage, currentTab);
   }

   //-------------------------------------------------------------
   private void myStepEnablement(JPanel myStep, boolean newState)
   {
      // The box's own enabled flag is what removeDisabledSteps and moveButtonsEnablement read.
      myStep.setEnabled(newState);
      Component[] components = myStep.getComponents();
      for (int i = 0; i < myStep.getComponentCount(); i++)
      {
         // only the data and button panels are processed
         if (components[i] instanceof JPanel)
         {
            JPanel detailBox = (JPanel)components[i];
            detailBox.setEnabled(newState);

            Component[] detailComponents = detailBox.getComponents();
            for (int j = 0; j < detailBox.getComponentCount(); j++)
            {
               if (detailComponents[j] instanceof Container)
               {
                  Component[] fields = ((Container)detailComponents[j]).getComponents();
                  // Containers with children are treated as fields and switched together with
                  // their children. Childless ones, which include buttons and fillers, reach the
                  // else branch, where only the Remove button is relabelled.
                  if (fields.length > 0)
                  {
                     detailComponents[j].setEnabled(newState);
                     for (int k = 0; k < fields.length; k++)
                     {
                        fields[k].setEnabled(newState);
                     }
                  }
                  else // the remove button
                  {
                     if (detailComponents[j] instanceof JButton)
                     {
                          String currName = ((JButton)detailComponents[j]).getName();
                          if ( currName.startsWith("removeButton"))
                          {
                             if (newState)
                                 ((JButton)detailComponents[j]).setText(
                                  ConsoleMessageBundleUtils.getString(
                                  "removeButtonLabel", "Remove"));
                             else
                                 ((JButton)detailComponents[j]).setText(
                                  ConsoleMessageBundleUtils.getString(
                                  "undoRemoveLabel", "Undo Remove"));
                          }
                      }
                   }
                }
            }
         }
      }
      // This only marks the layout stale; the button listeners call revalidate afterwards.
      invalidate();
   }

   //-------------------------------------------------------------
   private void checkButtonEnablement(int currPage, int parmGroupCount)
   {
     ArrayList template;
     TabEntry currentTab = null;
     try
     {
        template = ((JobDataBean)getBean()).getDefaultJobParameters();
        currentTab = (TabEntry)template.get(currPage);
     }
     catch (Exception x)
     {
        currentTab = (TabEntry)all_tabs.get(currPage);
     }

      // more than 0 groups - and only 1 allowed --> disable add

      HashMap thisPage = (HashMap)pageData.get(currPage);
      // Add is only ever disabled here, never re-enabled. It stays on when the tab allows multiple
      // instances or has no groups.
      if (!currentTab.supportsMultiInstance())
      {
        if (parmGroupCount != 0)
        {
          JButton myAddButton = (JButton)thisPage.get("addButton");
         myAddButton.setEnabled(false);
      }
   }

      moveButtonsEnablement(thisPage, currentTab);
   }

   //-------------------------------------------------------------
   private void moveButtonsEnablement(HashMap currentPage, TabEntry currentTab)
   {
      if ( currentTab.orderMatters() )
      {
         JPanel steps = (JPanel)currentPage.get("groupPanel");

         // get each step for processing
         for (int i = 0; i < steps.getComponentCount(); i++)
         {
            JPanel aStep = (JPanel)steps.getComponent(i);

            // gets us to the buttons on the side
            JPanel buttonBox = (JPanel)aStep.getComponent(2);

            // move button(s) - just 0 for remove
            JButton moveUpButton = (JButton) buttonBox.getComponent(2);
            JButton moveDownButton = (JButton) buttonBox.getComponent(4);

            // the first step can't move up, the last can't move down
            if (aStep.isEnabled())
            {
               // The first step cannot move up and the last cannot move down. Removed (disabled)
               // steps lose both move buttons.
               if (i == 0)
                  moveUpButton.setEnabled(false);
               else
                  moveUpButton.setEnabled(true);

               if (i == steps.getComponentCount() - 1)
                  moveDownButton.setEnabled(false);
               else
                  moveDownButton.setEnabled(true);
            }
            else
            {
               moveUpButton.setEnabled(false);
               moveDownButton.setEnabled(false);
            }
         }
      }
   }

   //-------------------------------------------------------------
   public void nextUpdate()
   {
      // check here if any of the groupboxes are diabled
      // if so, remove the parm object in the bean's parmGroup
      removeDisabledSteps();
      // Restores the size saved by setWidth before leaving the page.
      if (origWizardSize != null)
        wizard.setSize(origWizardSize);
      super.nextUpdate();
   }

   //-------------------------------------------------------------
   private void removeDisabledSteps()
   {
      ArrayList jobParms = null;
      TabEntry te;
      Component[] groupBoxes;
      HashMap myPage;
      JPanel groupBoxPanel;

      try
      {
         jobParms = ((JobDataBean)getBean()).getJobParameters();
      }
      catch (Exception x)
      {
        Debug.log("HHHEEELLLLPP  - page is now null:");
        x.printStackTrace();
        return;
      }

      // pageData index i and job parameter index i are taken to be the same tab.
      for (int i = 0; i < pageData.size(); i++)
      {
         myPage = (HashMap)pageData.get(i);
         groupBoxPanel = (JPanel)myPage.get("groupPanel");
         groupBoxes = groupBoxPanel.getComponents();

         // set up all possible groupBoxes for processing
         ArrayList deletedGroups = new ArrayList();
         // now that we're on a tab, we get the parmGroups saved
         te = (TabEntry)jobParms.get(i);

         if (groupBoxPanel != null)
         {
            // groupBoxes is an array taken before the loop. Removing a box from the panel does not
            // shift j, so j stays the original index into the tab's parm groups.
            for (int j = 0; j < groupBoxes.length; j++)
            {
               JPanel myStep = (JPanel)groupBoxes[j];
               if (!myStep.isEnabled())
               {
                  // saving this step for reference when we go down
                  // the list removing the parms from our groups
                  deletedGroups.add(te.getParmGroup(j));
                  groupBoxPanel.remove(myStep);
               }
            }

            // the TabEntry parm groups remove disabled groups
            te.removeParmGroups(deletedGroups);
            renumberStepButtons(groupBoxPanel);
         }
      }
   }

   //-------------------------------------------------------------
   private void renumberStepButtons(JPanel steps)
   {
      for (int i = 0; i < steps.getComponentCount(); i++)
      {
         Component[] buttons = ((JPanel)((JPanel)steps.getComponent(i)).getComponent(2)).getComponents();
         for (int k = 0; k < buttons.length; k++)
         {
            if (buttons[k] instanceof JButton)
               buttons[k].setName(buttons[k].getName().replaceAll("\\d+$", "") + i);
         }
      }
   }

   //-------------- Main Page --------------------
   /**
    * This method is for subclasses to filter out the parameters not to
    * be displayed in the Dynamic page.  The parameter
    * is passed to this function and based on the ID of the parmEntry
    * (or possible other values) the subclass can choose to omit that
    * parameter.
    *
    * @param p The parameter to be checked
    * @return boolean true - show it, false - no show
    */
   abstract protected boolean shouldShowParm(ParmEntry p);

   //-------------------------------------------------------------
   /**
    * This method retrieves the JComponent associated with this parm
    * entry object.  The subclass overrides this method because the
    * translator may need to be created for a specific type of job.
    *
    * @param p the ParmEntry for which to get the display component
    * @return the component that displays the parm
    */
   abstract protected JComponent getTheComponent(ParmEntry p)
                                         throws ConsoleException;

   // holds components which provide access to data in the
   // "steps" or "groups" tabs.  We store the "addButton" and the
   // "groupPanel" holding each step box.  This object is
   // an array list, each entry corresponding to the index in "tabbedPane"
   // each entry is a hash map of name, object pairs
   private ArrayList pageData;

}
