/*
 * Builds one wizard page that collects a job's general settings and moves them between its Swing
 * controls and a shared JobDataBean. createPage stores the bean, records its target device class
 * and calls buildPage. buildPage lays out the controls, sets default values, calls loadPage, and
 * then derives the notification box and Next enablement. putPageIntoBean copies the values back,
 * turning the interval unit choice into HOURS, DAYS, WEEKS or MONTHS. Document, item, change and
 * spin-button events mark the page modified, and most also rerun checkEnablement. On Next,
 * nextUpdate writes the chosen job type into the bean and either rebuilds or resizes the dynamic
 * parameter page, saving the wizard size so backUpdate can restore it.
 */
package com.syrerio.dms.console.propertysheets;

import com.syrerio.dms.common.DBTableUtil;
import com.syrerio.dms.common.SortedArrayList;
import com.syrerio.dms.common.gui.CollatorComparer;
import com.syrerio.dms.common.swing.KComboBox;
import com.syrerio.dms.common.swing.KDate;
import com.syrerio.dms.common.swing.KDateAndTime;
import com.syrerio.dms.common.swing.KNumericField;
import com.syrerio.dms.common.swing.KStatusLabelledComponent;
import com.syrerio.dms.common.swing.KTextFieldLimitSize;
import com.syrerio.dms.console.ComboBoxTranslate;
import com.syrerio.dms.console.ConsoleConstants;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.DMConnection;
import com.syrerio.dms.console.DeviceClassUtils;
import com.syrerio.dms.console.JobTypeTranslationUtils;
import com.syrerio.dms.console.TranslatedValue;
import com.syrerio.dms.console.propertysheets.jobparms.ParmEntry;
import com.syrerio.dms.console.propertysheets.jobparms.TabEntry;
import com.syrerio.dms.console.widgets.KSpinButton;
import com.syrerio.dms.console.widgets.SpinButtonListener;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;
import com.syrerio.intl.IntlCalendar;
import com.syrerio.intl.IntlPreferencesImpl;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/*
 * The page where the general attributes of a job are entered: job type,
 * notification, activation and expiration time, repeat interval, priority
 * and description.
 */
public class JobAttributesPage extends WizardPanel 
		implements DocumentListener, ItemListener, ChangeListener, SpinButtonListener {

	/**
	 * Holds TranslatedValue job types. When loading fails, it holds a single plain String message
	 * instead, which updateNotificationField and checkEnablement detect with instanceof.
	 * getPageFromBean replaces this instance when the bean's device class changes.
	 */
	protected ComboBoxTranslate jobTypeList;
	protected JCheckBox periodicJobField;

	protected JPanel labelsPanel1;
	protected JPanel fieldsPanel1;
	protected JPanel outerBox;
	protected JPanel jobIntervalPanel;
	
	protected KDateAndTime activeDateAndTime;
    protected KDateAndTime expireDateAndTime;

	protected JPanel upperPanel;
	protected JPanel lowerPanel;
	protected JPanel middlePanel;
	protected JPanel middlePanel1;
	protected JPanel middlePanel2;
	protected JPanel jobsLabelsPanel;
	protected JPanel jobsFieldsPanel;

	protected KSpinButton jobPriorityField;
	protected KTextFieldLimitSize descriptionField;
	protected KNumericField periodicNumField;
	protected KComboBox periodicInterval;

	protected Hashtable softwareHash = new Hashtable();

	protected boolean softwareLoadingError = false;		// Element entries perhaps not loaded
	protected boolean softwareOnDCError = false;		// Element not applicable to DC found
	/**
	 * Set by getJobTypeList when the load throws or yields nothing. While it is true,
	 * checkEnablement marks the page unmodified and the required fields unfilled.
	 */
	protected boolean jobTypeLoadingError = false;		// Element entries perhaps not loaded
	protected boolean haveCreatedParameterPage = false;

	protected final int vstrut = 10;	// Vertical strut size

	// Data bean that is edited by this class
	protected JobDataBean bean;		 

	/**
	 * Width cap for the interval unit combo box, so the X-axis BoxLayout does not stretch it
	 * without limit.
	 */
	protected int fieldMax = 1000;

	protected KStatusLabelledComponent jobTypeComp;
	protected KStatusLabelledComponent softwareComp;
	protected KStatusLabelledComponent jobIntervalComp;

	protected KStatusLabelledComponent descriptionComp;

	protected boolean createdSummary = false;
	protected boolean initialized = false;

	/**
	 * Device class whose job types fill jobTypeList. It is -1 until createPage sets it, and
	 * getPageFromBean compares it with the bean's target class to decide whether to rebuild the
	 * combo box.
	 */
	protected long deviceClassID = -1;
	
	private JCheckBox notificationField;

	// This stores the size of the wizard before it changed for the parameter pages
	private Dimension origWizardSize = null;
	// Don't try to remove pages if they have not been created yet (probably have not
	// chosen a job type yet)
	private boolean dynamicPagesCreated = false;

	/**
	 * nextUpdate reads this only after calling determineJobType, so the initial value is always
	 * overwritten before use.
	 */
	private boolean jobTypeChanged = true;
	
	private static final String copyrightLong = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

	/**
	 * Only stores the bean; no controls exist until createPage runs buildPage, so the methods that
	 * touch fields rely on createPage having been called first.
	 */
	public JobAttributesPage(JobDataBean myBean) {
		super();
		setBean(myBean);
		this.bean = myBean;
	}

	public void createPage(JobDataBean myBean) {
		setBean(myBean);
		this.bean = myBean;
		// Recorded before buildPage, so getPageFromBean can later tell whether the bean's target
		// class still matches the job types loaded here.
		deviceClassID = myBean.getTargetDeviceClassID();
		buildPage();
	}

	public void nextUpdate() {
	
		// determine job type chosen during next()
		// if job type changed, addRemoveDynamicPages when next() called
		// otherwise, adjust wizard size when next() is called
		determineJobType();
	
		// The page after this one is a DynamicPage only when addRemoveDynamicPages added one,
		// which is why the cast is guarded by dynamicPagesCreated.
		boolean fromInv = false;
		if (dynamicPagesCreated) {
			fromInv = ((DynamicPage) wizard.getPanel(wizard.getNextIndex())).getFromInventory();
		}

		// fromInv is true if user clicked on the inventory query button and
		// is accessing ConfigParameterSelectionPage
		if (dynamicPagesCreated && jobTypeChanged == false && fromInv == true) {

			// Same job type, and the user came through the inventory query: the existing parameter
			// page is kept and only widened, and the current size is remembered for backUpdate.
			origWizardSize = wizard.getSize();
			((DynamicPage) wizard.getPanel(wizard.getNextIndex())).setWidth();
			
		}
		else {
			// Otherwise the dynamic pages are rebuilt for the current type. The size is captured
			// after the page set changes but before super.nextUpdate moves forward.
			addRemoveDynamicPages();
			origWizardSize = wizard.getSize();
			super.nextUpdate();
		}
	}
	
	protected void buildPage() {

		String descriptionLabel =
			ConsoleMessageBundleUtils.getString("descriptionLabel", "Description");
		// Allows 25 columns of text; the length limit is the SUBMITTED_JOB.JOB_DESCRIPTION column
		// length, so the text always fits the table.
		descriptionField = new KTextFieldLimitSize("", 25,
			DBTableUtil.getMaxLength("SUBMITTED_JOB", "JOB_DESCRIPTION"));
		descriptionField.getDocument().addDocumentListener(this);
		descriptionComp = new KStatusLabelledComponent(descriptionLabel,descriptionField);

		String jobPriorityLabel = ConsoleMessageBundleUtils.getString("jobPSPriority", "Priority*:");
		jobPriorityField = new KSpinButton(10, ConsoleConstants.JOB_PRIORITY_MIN, ConsoleConstants.JOB_PRIORITY_MAX);	//10, 1, 1000

		KStatusLabelledComponent jobPriorityComp = new KStatusLabelledComponent(jobPriorityLabel,jobPriorityField);

		// start activation time
		
		String activeLabel = ConsoleMessageBundleUtils.getString("jobPSActiveTime",
                                                                 "Activation Time");
        activeDateAndTime = new KDateAndTime();
		KStatusLabelledComponent activeTimeComp = 
            new KStatusLabelledComponent(activeLabel,activeDateAndTime);
		// end activation time
        
		// start expiration time
		String expireLabel = ConsoleMessageBundleUtils.getString("jobPSExpireTime",
                                                                 "Expiration Time");
        expireDateAndTime = new KDateAndTime();
        //set year range
        IntlCalendar calendar = 
            IntlCalendar.getInstance(IntlPreferencesImpl.getDefault());
        // Expiration years run from the current year in the user's calendar to ten years later;
        // for example, a current year Y gives choices Y through Y+10.
        int minYr = calendar.get(Calendar.YEAR);
        int maxYr = minYr + 10;
        expireDateAndTime.setYearRange(minYr, maxYr);
        
        KStatusLabelledComponent expireTimeComp = 
            new KStatusLabelledComponent(expireLabel,expireDateAndTime);

		// end expiration time

		// start periodic job
		String periodicJobLabel = ConsoleMessageBundleUtils.getString("runPeriodicLabel",
				"Run this job periodically");
		periodicJobField = new JCheckBox(periodicJobLabel);
		// A ChangeListener on a check box can fire several times per click (press, arm, select),
		// so stateChanged sets state from isSelected rather than toggling.
		periodicJobField.addChangeListener(this);
		
		String jobIntervalLabel = ConsoleMessageBundleUtils.getString("repeatIntervalLabel", "Repeat Interval");
		jobIntervalPanel = new JPanel();
		jobIntervalPanel.setLayout(new BoxLayout(jobIntervalPanel, BoxLayout.X_AXIS));
		jobIntervalPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		// The length limit comes from the SUBMITTED_JOB.INTERVAL column. The document listener
		// makes checkEnablement recheck the positive-interval rule on every edit.
		periodicNumField = new KNumericField(DBTableUtil.getMaxLength("SUBMITTED_JOB", "INTERVAL"));
		periodicNumField.getDocument().addDocumentListener(this);
		// Capped at 100 pixels wide, leaving the rest of the row to the unit combo box.
		periodicNumField.setMaximumSize(new Dimension(100, periodicNumField.getPreferredSize().height));
		jobIntervalPanel.add(periodicNumField);
		jobIntervalPanel.add(Box.createHorizontalStrut(5));

		// Items sit at index 0 to 3 as hours, days, weeks, months. putPageIntoBean and
		// loadJobIntervalType map these same indexes to HOURS to MONTHS, so the order must stay
		// aligned.
		periodicInterval = new KComboBox(getInterval());
		periodicInterval.setMaximumSize(new Dimension(fieldMax, periodicInterval.getPreferredSize().height));
		periodicInterval.addItemListener(this);
		jobIntervalPanel.add(periodicInterval);
		
		jobIntervalComp = new KStatusLabelledComponent( jobIntervalLabel, jobIntervalPanel);


		// end periodic job

		
		String jobTypeLabel = ConsoleMessageBundleUtils.getString("jobPSType", "Job Type");
		// Built for the bean's device class at this moment; getJobTypeList also sets or clears
		// jobTypeLoadingError as a side effect.
		jobTypeList = new ComboBoxTranslate(getJobTypeList());
		jobTypeList.addItemListener(this); 
		jobTypeComp = new KStatusLabelledComponent(jobTypeLabel,jobTypeList);

		String notificationLabel = ConsoleMessageBundleUtils.getString("jobPSNotify","Notify target devices");
		notificationField = new JCheckBox(notificationLabel);
			
		//##########################################################################
		//Create our panel to hold the controls
		//##########################################################################

		labelsPanel1 = new JPanel();
		labelsPanel1.setAlignmentX(Component.LEFT_ALIGNMENT);
		labelsPanel1.setLayout(new BoxLayout(labelsPanel1, BoxLayout.Y_AXIS));

		labelsPanel1.add(Box.createVerticalStrut(vstrut));

		labelsPanel1.add(jobTypeComp);

		labelsPanel1.add(Box.createVerticalStrut(vstrut));
		labelsPanel1.add(notificationField);

		labelsPanel1.add(Box.createVerticalStrut(vstrut));
		labelsPanel1.add(activeTimeComp);
		
		labelsPanel1.add(Box.createVerticalStrut(vstrut));
		labelsPanel1.add(periodicJobField);
		labelsPanel1.add(jobIntervalComp);

		labelsPanel1.add(Box.createVerticalStrut(vstrut));
		labelsPanel1.add(expireTimeComp);

		labelsPanel1.add(Box.createVerticalStrut(vstrut));
		labelsPanel1.add(jobPriorityComp);

		labelsPanel1.add(Box.createVerticalStrut(vstrut));
		labelsPanel1.add(descriptionComp);

		labelsPanel1.add(Box.createVerticalStrut(vstrut));
		labelsPanel1.add(Box.createVerticalGlue());

		outerBox = new JPanel();
		JPanel innerBox = new JPanel();
		outerBox.setLayout(new BoxLayout(outerBox, BoxLayout.Y_AXIS));
		outerBox.setAlignmentX(Component.LEFT_ALIGNMENT);
		outerBox.add(innerBox);
		outerBox.add(Box.createVerticalGlue());

		setLayout(new FlowLayout(FlowLayout.LEFT));
		add(outerBox);		
		// Set up required fields
		jobPriorityComp.setRequired(true);
		// Priority can change only through the spin buttons, and their first change is reported to
		// buttonValueModified.
		jobPriorityField.setManualEntry(false);
		activeTimeComp.setRequired(true);
		expireTimeComp.setRequired(true);
		jobTypeComp.setRequired(true);
		
		innerBox.setLayout(new BoxLayout(innerBox, BoxLayout.Y_AXIS));
		innerBox.setAlignmentX(Component.LEFT_ALIGNMENT);
		
		innerBox.add(labelsPanel1);
		
		// make xlen of row same as maxValue of box
		innerBox.setMaximumSize(new Dimension(innerBox.getMaximumSize().width, innerBox.getPreferredSize().height));
		setBorder(new EmptyBorder(10, 10, 5, 10));
		
		// Defaults are set first so loadPage can overwrite them. Notification and enablement are
		// derived last because both depend on the job type selection just loaded.
		initializeFields();
		loadPage();
		
		updateNotificationField();
		checkEnablement();
	}
	
	
	public String getPageTitle() {
		return ConsoleMessageBundleUtils.getString("sjspAttributes", "Attributes");
	}
	
	// help page for this panel
	public String getHelp() {
		return "InfoCenter/dm/dmc_attribs.html";
	}
	
	

	/**
	 * Sets all fields to a default value.
	 */
	private void initializeFields() {

		// Activation defaults to the current time one day back; for example, noon today becomes
		// noon yesterday.
		activeDateAndTime.setToTodayAndNow();
		activeDateAndTime.setDate(KDate.getDateMinusOneDay(activeDateAndTime.getDate()));

		// Expiration defaults to the current date and time one month ahead.
		expireDateAndTime.setToTodayAndNow();
		expireDateAndTime.setDate(KDate.getDatePlusOneMonth(expireDateAndTime.getDate()));		
		
		periodicJobField.setSelected(false);
		periodicNumField.setEnabled(false);
		periodicInterval.setEnabled(false);

		// buttonValueModified removes this listener again, so only the first spin marks the page
		// modified through this path.
		jobPriorityField.addSpinButtonListener(this);
	}
	

	/**
	 * This returns the vector that contains the selectable interval types
	 * for a job interval.
	 */
	private Vector getInterval() {
		Vector interval = new Vector();
		String hoursStr = ConsoleMessageBundleUtils.getString("periodicJobHours", "hours");
		String weeksStr = ConsoleMessageBundleUtils.getString("periodicJobWeeks", "weeks");
		String daysStr = ConsoleMessageBundleUtils.getString("periodicJobDays", "days");
		String monthsStr = ConsoleMessageBundleUtils.getString("periodicJobMonths", "months");

		// Added as hours, days, weeks, months regardless of the order the strings were fetched;
		// the HOURS to MONTHS index mapping depends on this order.
		interval.addElement(hoursStr);
		interval.addElement(daysStr);
		interval.addElement(weeksStr);
		interval.addElement(monthsStr);
		return interval;
	}

	//required by abstract
	public void setFocusField() {
		descriptionField.requestFocus();
	}

    private void pageModified(boolean checkRequired) {
        setPageModified(true);
    }

	protected void putPageIntoBean() throws ConsoleException {
		bean.setDescription(descriptionField.getText().trim());
		bean.setPriority(jobPriorityField.longValue());
		// The bean stores the untranslated job type code, not the displayed text.
		String untrans = ((TranslatedValue)jobTypeList.getSelectedItem()).getUntranslated();
		bean.setJobType(untrans);


		bean.setActivationTime(activeDateAndTime.getDate());		
		bean.setExpirationTime(expireDateAndTime.getDate());		

		bean.setNotification(notificationField.isSelected());
		
		if (periodicJobField.isSelected()) {

			// Index 0 to 3 maps to HOURS, DAYS, WEEKS, MONTHS; any other index, such as -1 with
			// nothing selected, leaves duration empty.
			int interval = periodicInterval.getSelectedIndex();
			String duration = new String("");
			if (interval == 0)
				duration = "HOURS";
			if (interval == 1)
				duration = "DAYS";
			if (interval == 2)
				duration = "WEEKS";
			if (interval == 3)
				duration = "MONTHS";

			// Cleared first so an earlier failed parse does not stay flagged after a valid entry.
			jobIntervalComp.setError(false);
			try {	
				String periodicText = periodicNumField.getText();
				// Empty or non-numeric text such as "12a" throws NumberFormatException. That
				// surfaces as a ConsoleException with the interval control flagged, and the bean's
				// interval and type stay unchanged.
				long periodic = new Long(periodicText).longValue();
				bean.setJobInterval(periodic);
				bean.setJobIntervalType(duration);
			}
			catch (NumberFormatException e) {
				jobIntervalComp.setError(true);
				throw new ConsoleException( ConsoleMessageBundleUtils.getString("notInteger",
						 "It must be a number between {0} and {1}.", new Integer(0),new Integer(Integer.MAX_VALUE)));
			}

		}
		else if (bean.getJobInterval() > 0) {
			// With the periodic box unticked, a positive saved interval is reset to 0 and its type
			// to null; an interval already at 0 or below is left alone.
			bean.setJobInterval(0);
			bean.setJobIntervalType(null);	
		}
	}	
	
	// Reset the contents of the page
	protected void resetPage() {
		loadPage();
	}	
	
	// Gets all of the values in this panel from the bean
	protected void getPageFromBean() {
		jobPriorityField.setValue(bean.getPriority());
		descriptionField.setText(bean.getDescription());
		periodicNumField.setText(new Long(bean.getJobInterval()).toString());

		// A positive interval means periodic, so the box is ticked and the saved unit is selected;
		// 0 leaves both controls as they are.
		if (bean.getJobInterval() >0 ) {
			periodicJobField.setSelected(true);
			loadJobIntervalType();
		}

		// get my job type information
		ArrayList jobtypes = getJobTypeList();
		// The target class has changed since the combo box was built. A fresh box replaces it, the
		// bean's job type is cleared because it belonged to the old class, and the new class is
		// recorded.
		if (deviceClassID != bean.getTargetDeviceClassID()) {
			jobTypeList = null;

			jobTypeList = new ComboBoxTranslate(jobtypes);
			jobTypeComp.setComponent(jobTypeList);
			bean.setJobType("");
			labelsPanel1.validate();
			jobTypeComp.validate();
			deviceClassID = bean.getTargetDeviceClassID();
		}
		String myUntranslatedJobType = bean.getJobType();
		
		softwareOnDCError = false;
		if (myUntranslatedJobType != null && !myUntranslatedJobType.equals("")) {
			// indexOf compares with equals against a TranslatedValue made from the saved code and
			// its translation; with no match, the combo box keeps its current selection.
			if (jobtypes.indexOf(new TranslatedValue(myUntranslatedJobType,
										JobTypeTranslationUtils.getTranslatedJobType(myUntranslatedJobType))) != -1) {
				jobTypeList.setSelectedFromUntranslated(myUntranslatedJobType);
			}

			// On the first load only, a job type already saved in the bean locks the combo box;
			// later loads leave its enabled state unchanged.
			if (initialized == false)
				jobTypeList.setEnabled(false);

		} else {
			// With no saved type, the first entry is selected; this is the error message when
			// loading failed.
			jobTypeList.setSelectedIndex(0);
			jobTypeList.setEnabled(true);
		}
		initialized = true;
		// Removing before adding keeps exactly one registration of this page, whether jobTypeList
		// is the box from buildPage or a replacement made above with no listener yet.
		jobTypeList.removeItemListener(this);
		jobTypeList.addItemListener(this);
		
		validate();
		
		setPageModified(true);
		checkEnablement();
	}	

	// This method figures out which interval was loaded from the database
	// and sets the job interval combo box.
	private void loadJobIntervalType() {
		// Expects a non-null type whenever the interval is positive; a value other than the four
		// unit names leaves the combo box selection unchanged.
		String interval = bean.getJobIntervalType();

		if (interval.equals("HOURS")) {
			periodicInterval.setSelectedIndex(0);
		}
		if (interval.equals("DAYS")) {
			periodicInterval.setSelectedIndex(1);
		}
		if (interval.equals("WEEKS")) {
			periodicInterval.setSelectedIndex(2);
		}
		if (interval.equals("MONTHS")) {
			periodicInterval.setSelectedIndex(3);
		}
	}	
	
	// Determines whether the next button should be active or not
	private void checkEnablement() {

		String untransJobType = "";	
		Object selectedItem = jobTypeList.getSelectedItem();
		if (selectedItem instanceof TranslatedValue)
			untransJobType = ((TranslatedValue)jobTypeList.getSelectedItem()).getUntranslated();

		// A failed or empty job type load blocks the page whatever the other fields hold.
		if (jobTypeLoadingError || softwareOnDCError) {
			setPageModified(false);
			setRequiredFieldsFilled(false);
			return;
		}

		boolean requiredDone = true;

		if (periodicJobField.isSelected()) {
			// The leading "0" makes empty text parse as 0 and so count as unfilled; for example,
			// "" gives 0, and "5" becomes "05", which gives 5.
			Long pnf = new Long("0" + periodicNumField.getText());
			if (pnf.longValue() <= 0) {
				requiredDone = false;
			}

		}
		// Required-fields state depends only on the job type load and this interval rule.
		setRequiredFieldsFilled(requiredDone);

	}

	/**
	 * Marks the page modified on the first spin, then unregisters, so later spins do not call back
	 * here.
	 */
	public void buttonValueModified() {	
		setPageModified(true);
		jobPriorityField.removeSpinButtonListener(this);
	}

	/**
	 * Edits to the description and interval text arrive here or at the two methods below; each one
	 * rechecks enablement because the interval text decides requiredDone.
	 */
	public void changedUpdate(DocumentEvent e) {	
		setPageModified(true);
		checkEnablement();
	}

	public void insertUpdate(DocumentEvent e) {	
		setPageModified(true);
		checkEnablement();
	}

	public void removeUpdate(DocumentEvent e) {	
		setPageModified(true);
		checkEnablement();
	}

	/**
	 * Only the description's error flag is taken from the bean.
	 */
	public void findErrorsInPage() {
		descriptionComp.setError(bean.getDescriptionError());
	}

	// implementation of ItemListener
	public void itemStateChanged(ItemEvent evt) {

		// Combo boxes fire a DESELECTED and a SELECTED event for each change; ignoring the first
		// handles each change once.
		if (evt.getStateChange() != ItemEvent.SELECTED) {
			return;
		}
		
		setPageModified(true);
		// Notification follows the job type's policy, so it is recomputed on every selection,
		// including changes of the interval unit.
		updateNotificationField();
		checkEnablement();
	}

	//  implementation of ChangeListener
	public void stateChanged(ChangeEvent e) {
		// Ticking enables the interval controls and marks them required.
		if (periodicJobField.isSelected()) {
			periodicNumField.setEnabled(true);
			periodicInterval.setEnabled(true);
			jobIntervalComp.setRequired(true);
		}
		else {
			// Clearing the text fires document events, which also rerun checkEnablement.
			periodicNumField.setText("");
			periodicNumField.setEnabled(false);
			periodicInterval.setEnabled(false);
			jobIntervalComp.setRequired(false);
		}

		setPageModified(true);
		checkEnablement();
	}

	// compares the value of jobType and bean.getjobType
	// sets jobTypeChanged if jobType does not equal bean.getJobType()
	public void determineJobType() {

		// A null job type in the bean never counts as a change, while an empty one counts whenever
		// a real type is selected.
		jobTypeChanged = false;

		String currentJobType = bean.getJobType();
		String untransJobType = "";	
		Object selectedItem = jobTypeList.getSelectedItem();
		// When the combo box holds only an error message, the empty code is used and written to
		// the bean.
		if (selectedItem instanceof TranslatedValue)
			untransJobType = ((TranslatedValue)selectedItem).getUntranslated();
		
		if (currentJobType != null)	{
			if (currentJobType.equals(untransJobType) == false)
				jobTypeChanged = true;
	            }
		bean.setJobType(untransJobType);
	}	

	// checks bean.getJobParameters and determines if there is any parameter
	// if there is, add the configParameter page to the wizard
	private void addRemoveDynamicPages() {
		
		// Every dynamic page is removed first, so a parameter page from an earlier job type is
		// never kept.
		TemplateUtils.removeAllDynamicPages(wizard);
		dynamicPagesCreated = false;

		try {

			ArrayList template = bean.getJobParameters();
			if (template != null) {

				boolean cfg_parm_found = false;
				ParmEntry parm;

				for (int i = 0; i < template.size(); i++) {
					

					TabEntry tab = (TabEntry)template.get(i);
					// Check the parameters in this tab.
					ArrayList parms = tab.getParmList();
					if (parms != null) {

						// Any entry sets the flag. The page is therefore added when at least one
						// tab has a non-empty parameter list, and each later inner loop exits at
						// once.
						for (int j = 0; j < parms.size() && cfg_parm_found == false; j++) {
							parm = (ParmEntry)parms.get(j);
							cfg_parm_found = true;

						}
					}

				}

				if (cfg_parm_found == true) {
					ConfigParameterPage cpage = new ConfigParameterPage(bean);
					TemplateUtils.addDynamicPage(cpage, wizard);
				
					dynamicPagesCreated = true;
				}
			}

		}
		catch (Exception e) {
			// Failures are only printed; dynamicPagesCreated stays false unless the page was added
			// before the exception.
			e.printStackTrace();
		}
	}
	
	/**
	 * Return the list of applicable job types for the current device class.
	 * @return ArrayList the list of job types that display in the job type combo box
	 */
	protected ArrayList getJobTypeList() {

		ArrayList sorted = new ArrayList();
		ArrayList jobTypes = null;

		// Reset on every call, so a later successful load clears an earlier failure.
		jobTypeLoadingError = false;
		try {
			// Read from the bean, not from the deviceClassID field, so the list always matches the
			// bean's current target class.
			Long deviceClassID = new Long(bean.getTargetDeviceClassID());
			if (bean.getDisplayViewName() != null) {

				jobTypes = DMConnection.getDisplayViewJobTypes(deviceClassID, bean.getDisplayViewName());
				
				// Turns the returned code strings into TranslatedValue pairs in place.
				for (int k = 0;  k < jobTypes.size(); k++) {
					String untranslated = (String)jobTypes.get(k);
					String translated = JobTypeTranslationUtils.getTranslatedJobType(untranslated);
					jobTypes.set(k, new TranslatedValue(untranslated, translated));
				}

			}


			else if (bean.getSoftwareID() != -1) {
				// Only rows whose DEVICE_CLASS_NAME matches this class's name count, and each
				// JOB_TYPE is added once; for example, rows (A, install), (A, install), (B,
				// remove) for class A give just install.
				ArrayList results = bean.getSoftwareJobData();
				ArrayList uniqueJobTypes = new ArrayList();
				// With no software rows, jobTypes stays null, which ends up as the no-job-types
				// message below.
				if (results != null)
					jobTypes = new ArrayList();
				
				for (int k = 0; results != null && k < results.size(); k++) {
					
					HashMap hash = (HashMap)results.get(k);
					String name = (String)hash.get("DEVICE_CLASS_NAME");
					if (name.equals(DeviceClassUtils.getNameFromID(deviceClassID))) {

						String type = (String)hash.get("JOB_TYPE");
						if (!uniqueJobTypes.contains(type)) {
							uniqueJobTypes.add(type);
							String translated = JobTypeTranslationUtils.getTranslatedJobType(type);
							jobTypes.add(new TranslatedValue(type, translated));
						}
					}
				}
			}
			else {
				jobTypes = JobTypeTranslationUtils.getJobTypesForDC(deviceClassID);
			}
			
			// A copy is sorted with a collator-based comparer, so the source list keeps its order.
			if (jobTypes != null)
				sorted = SortedArrayList.sortArrayList(new ArrayList(jobTypes), 0, new CollatorComparer());
			else
				sorted = new ArrayList();

		} catch (com.syrerio.dms.console.ConsoleException e) {
			// The list then holds one message String instead of TranslatedValue items; other
			// methods detect this with instanceof String.
			sorted.add(ConsoleMessageBundleUtils.getString("jobTypeLoadError", "Unable to load job types."));
			jobTypeLoadingError = true;

		}
		
		// Reached with an empty list only when loading succeeded but found nothing, because the
		// exception path already added its message.
		if (sorted.size() == 0) {
			sorted.add(ConsoleMessageBundleUtils.getString("jobTypeFindError", "No job types applicable."));
			jobTypeLoadingError = true;
		}
		
		return sorted;
	}
	
	// Resets the size of the wizard if a dynamic parameter page (i.e., the
	// configurable parameter page) had to be loaded. This needs to be reset
	// to its original value so the wizard buttons do not change.
	public void backUpdate() {
	
        // Null until nextUpdate has run once, so going back before that leaves the size alone.
        if (origWizardSize != null)
            wizard.setSize(origWizardSize);
		super.backUpdate();
	}	

	private void updateNotificationField() {
	
		Object selectedJobType = jobTypeList.getSelectedItem();
		// An error-message entry means there is no real job type, so notification is unticked and
		// locked.
		if (selectedJobType instanceof String) {
			notificationField.setSelected(false);
			notificationField.setEnabled(false);
			return;
		}
			
		String untransJobType = ((TranslatedValue)selectedJobType).getUntranslated();
		// The policy is looked up per device class and untranslated job type code.
		String policy = JobTypeTranslationUtils.getNotificationPolicy(
				new Long(deviceClassID), untransJobType);

		// NEVER means off and locked. ALLOWED means on by default and editable. ALWAYS means on
		// and locked. Any other policy, or none (a job type registered without -notifypolicy),
		// leaves the check box as it is and is only traced.
		if ("NEVER".equals(policy)) {
			notificationField.setSelected(false);
			notificationField.setEnabled(false);
		}
		else if ("ALLOWED".equals(policy)) {
			notificationField.setSelected(true);
			notificationField.setEnabled(true);
		}
		else if ("ALWAYS".equals(policy)) {
			notificationField.setSelected(true);
			notificationField.setEnabled(false);
		}
		else {
			DMRASTraceLogger.debug(this, "updateNotificationField",
					DMRASConstants.COMP_CONSOLE,
					"Unrecognized notification policy" + policy);
		}	
	}
}
