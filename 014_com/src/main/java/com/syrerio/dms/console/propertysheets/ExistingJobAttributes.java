/*
 * A read-only property page that shows an existing job's attributes from a JobDataBean. The
 * constructor builds labelled fields, stacks them in one vertical box panel, then calls loadPage
 * and resets the page flags. getPageFromBean copies the bean's values into the widgets, turns
 * interval units into translated text, and locks every field it fills against editing.
 * putPageIntoBean is empty, so nothing on this page is ever written back to the bean.
 */
package com.syrerio.dms.console.propertysheets;

import com.syrerio.dms.common.swing.KStatusLabelledComponent;
import com.syrerio.dms.common.swing.KTextArea;
import com.syrerio.dms.common.swing.KTextField;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.JobTypeTranslationUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.text.DateFormat;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

/**
 * Read-only attributes page for an existing job.
 */

public class ExistingJobAttributes extends BeanPropertySheetPage {

  private static final String copyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

  private JLabel jobID;
  private KTextField jobStatus;
  private KTextField jobTypeField;
  private KTextField deviceClassField;
  private KTextField targetDeviceField;
  private KTextField jobParms;
  private KTextField jobPriority;
  private JLabel submittedTime;
  /**
   * Display-only fields. getPageFromBean fills each one from the bean and then makes it
   * non-editable.
   */
  private KTextField activeTime;
  private KTextField expireTime;
  private KTextArea description;
  private JLabel jobParmLabel;
  private JLabel periodicJobLabel;
  private KTextField jobInterval;

  /**
   * This is the same object passed to setBean. It is kept here so the notification check and
   * getPageFromBean can read it directly.
   */
  private JobDataBean bean;
  private KStatusLabelledComponent jobParmComp;

  public ExistingJobAttributes(JobDataBean myBean)
  throws ConsoleException {
    super();
    setBean(myBean);
    // This must be assigned before the notification check below, because that check dereferences
    // bean.
    bean = myBean;
    
    // vstrut is the pixel gap inserted between rows. fieldMax caps the width the description pane
    // may stretch to.
    final int vstrut = 5;
    final int fieldMax = 1000;

    // ----------------- Component Creation ----------------------
    
    String descLabel = ConsoleMessageBundleUtils.getString("descriptionLabel", "Description");
    description = new KTextArea("");
    description.setLineWrap(true);
    description.setWrapStyleWord(true);
    JScrollPane descripPane = new JScrollPane(description);
    descripPane.setAlignmentX(java.awt.Component.LEFT_ALIGNMENT);
    // This caps the width at fieldMax and the height at the pane's preferred height, so the
    // BoxLayout cannot grow the description vertically.
    descripPane.setMaximumSize(new Dimension(fieldMax,descripPane.getPreferredSize().height));
    KStatusLabelledComponent descriptionComp = new KStatusLabelledComponent(descLabel, descripPane);

    String activeTimeLabel = ConsoleMessageBundleUtils.getString("jobPSActiveTime", "Activation Time");
    // Each text field is created empty with 25 columns and is filled later from the bean.
    activeTime = new KTextField("", 25);
    KStatusLabelledComponent activeTimeComp = new KStatusLabelledComponent(activeTimeLabel,activeTime);

    String expireTimeLabel = ConsoleMessageBundleUtils.getString("jobPSExpireTime", "Expiration Time");
    expireTime = new KTextField("", 25);
    KStatusLabelledComponent expireTimeComp = new KStatusLabelledComponent(expireTimeLabel,expireTime);

    String periodicJobLabel =
      ConsoleMessageBundleUtils.getString("existingPeriodicJob", "Periodic Job Interval");
    jobInterval = new KTextField("", 25);
    KStatusLabelledComponent jobIntervalComp = new KStatusLabelledComponent(periodicJobLabel, jobInterval);
    
    String priorityLabel = ConsoleMessageBundleUtils.getString("jobPSPriority", "Priority");
    jobPriority = new KTextField("", 25);
    KStatusLabelledComponent priorityComp = new KStatusLabelledComponent(priorityLabel,jobPriority);

    String jobTypeLabel = ConsoleMessageBundleUtils.getString("jobPSType", "Job Type");
    jobTypeField = new KTextField("", 25);
    KStatusLabelledComponent jobTypeComp = new KStatusLabelledComponent(jobTypeLabel, jobTypeField);

    JLabel notificationLabel = new JLabel();
    // The notification text is chosen once, at construction. getPageFromBean does not refresh it,
    // so later changes to the bean's flag are not shown.
    if (bean.getNotification()) {
    	notificationLabel.setText(ConsoleMessageBundleUtils.getString("jobPSNotified", "Target devices will be notified."));
    } else {
    	notificationLabel.setText(ConsoleMessageBundleUtils.getString("jobPSNotNotified", "Target devices will not be notified."));
    }

    JPanel labelsPanel1 = new JPanel();
    labelsPanel1.setAlignmentX(java.awt.Component.LEFT_ALIGNMENT);
    labelsPanel1.setLayout(new BoxLayout(labelsPanel1, BoxLayout.Y_AXIS));
    // A strut goes before each row. Priority and description have none between them, so those two
    // sit flush together.
    labelsPanel1.add(Box.createVerticalStrut(vstrut));
    labelsPanel1.add(jobTypeComp);
    labelsPanel1.add(Box.createVerticalStrut(vstrut));
    labelsPanel1.add(notificationLabel);
    labelsPanel1.add(Box.createVerticalStrut(vstrut));
    labelsPanel1.add(activeTimeComp);
    labelsPanel1.add(Box.createVerticalStrut(vstrut));
    labelsPanel1.add(jobIntervalComp);
    labelsPanel1.add(Box.createVerticalStrut(vstrut));
    labelsPanel1.add(expireTimeComp);
    labelsPanel1.add(Box.createVerticalStrut(vstrut));
    labelsPanel1.add(priorityComp);
    labelsPanel1.add(descriptionComp);
    labelsPanel1.add(Box.createVerticalStrut(vstrut));
    // The trailing glue takes up any extra height, which keeps the rows packed at the top of the
    // panel.
    labelsPanel1.add(Box.createVerticalGlue());

    setLayout(new BorderLayout() );
    add(labelsPanel1, BorderLayout.CENTER);
    // The insets are 10 top, 10 left, 5 bottom and 10 right.
    setBorder(new EmptyBorder(10,10,5,10));

    // This pins the maximum width to the panel's current preferred width and leaves its maximum
    // height unchanged.
    labelsPanel1.setMaximumSize(new Dimension(labelsPanel1.getPreferredSize().width,
                                                labelsPanel1.getMaximumSize().height));

    // load the fields from the bean
    loadPage();

    // done with initialization, set the required fields flag
    setRequiredFieldsFilled(true);
    // Clearing the modified flag after loading keeps the initial fill from counting as a change to
    // the page.
    setPageModified(false);

  }

  /**
   * The checkRequired argument is ignored. Each call only clears the modified flag.
   */
  private void pageModified(boolean checkRequired)
  {
    setPageModified(false);
  }

  /**
  * Method that would be used to extract information from the widgets
  * and set that in the job property bean.
  */
  protected void putPageIntoBean()   {
  }

  /**
  * Method that loads widget data from the job property bean.
  */
  protected void getPageFromBean()   
  {
    description.setText(bean.getDescription());

    // The priority is shown in its plain decimal form through String.valueOf.
    jobPriority.setText(String.valueOf(bean.getPriority()));

    String untransJobType = bean.getJobType();
    bean.getTargetDeviceClassID();

    String jobType = JobTypeTranslationUtils.getTranslatedJobType(untransJobType);
    jobTypeField.setText(jobType);
    // Dates use a LONG date style and a MEDIUM time style in the console's own locale, so the
    // activation and expiry times share one format.
    DateFormat formatter = DateFormat.getDateTimeInstance(DateFormat.LONG,
                                DateFormat.MEDIUM,
                                ConsoleMessageBundleUtils.getOurLocale());
    activeTime.setText(formatter.format(bean.getActivationTime()));
    expireTime.setText(formatter.format(bean.getExpirationTime()));

    long pInterval = bean.getJobInterval();
    String pIntervalType = bean.getJobIntervalType();
    // show the interval with a translated unit, or nothing for non-periodic jobs
    if ( (pInterval == 0) || (pIntervalType == null) )
      jobInterval.setText("");
    else {
      // HOURS, DAYS, WEEKS and MONTHS are replaced by translated words. Any other unit string is
      // shown unchanged. For example, interval 2 with WEEKS becomes "2 weeks" under the default
      // text, while interval 0 or a null unit leaves the field empty.
      if (pIntervalType.equals("HOURS"))
        pIntervalType = ConsoleMessageBundleUtils.getString("periodicJobHours", "hours");
      else if (pIntervalType.equals("DAYS"))
        pIntervalType = ConsoleMessageBundleUtils.getString("periodicJobDays", "days");
      else if (pIntervalType.equals("WEEKS"))
        pIntervalType = ConsoleMessageBundleUtils.getString("periodicJobWeeks", "weeks");
      else if (pIntervalType.equals("MONTHS"))
        pIntervalType = ConsoleMessageBundleUtils.getString("periodicJobMonths", "months");
      jobInterval.setText("" + pInterval + " " + pIntervalType);
    }
    // All six filled fields are locked after loading, which keeps the page read-only even though
    // its widgets are ordinary text fields.
    jobInterval.setEditable(false);
    expireTime.setEditable(false);
    jobTypeField.setEditable(false);
    activeTime.setEditable(false);
    jobPriority.setEditable(false);
    description.setEditable(false);

  }// getPageFromBean

  /**
  * Method that returns the title of this page.
  */
  public String getPageTitle() {

    // ----- From ResourceBundle  ---
    return ConsoleMessageBundleUtils.getString("sjspAttributes", "Attributes");
  }

}
