/*
 * Shows a job's ID, submission time and status as read-only fields, with a SubmitJobSummaryPanel
 * below them that is filled from the same JobDataBean. The fields are created empty, and
 * getPageFromBean is the only place where their text is set and editing is turned off. Nothing is
 * ever written back to the bean.
 */
package com.syrerio.dms.console.propertysheets;

import com.syrerio.dms.common.swing.KStatusLabelledComponent;
import com.syrerio.dms.common.swing.KTextField;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.StatusTranslationUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.text.DateFormat;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class RegisteredJobPage extends BeanPropertySheetPage
{
	private final static String copyrightLong =
		"\n\n(C) Copyright Example Company 2000, 2002\n\n";

	private KTextField jobID;
	private KTextField jobStatus;
	private KTextField submittedTime;
	private JobDataBean bean;

  public RegisteredJobPage(final JobDataBean myBean)
    throws ConsoleException
  {
    // The bean is kept both through setBean and in the typed field, so getPageFromBean can call
    // the JobDataBean getters directly.
    setBean(myBean); //get data
    bean = myBean;
    // Gap in pixels between the labelled fields.
    final int vstrut = 5;
    final int fieldMax = 1000;

    String jobIDLabel =
	ConsoleMessageBundleUtils.getString("jobPSID","JobID");
    jobID = new KTextField(25);

    KStatusLabelledComponent jobIDComp = new KStatusLabelledComponent(jobIDLabel,jobID);

    String submitTimeLabel = ConsoleMessageBundleUtils.getString("jobPSSubmitTime","Submission date");
    submittedTime = new KTextField(25);
    KStatusLabelledComponent submitTimeComp =
	new KStatusLabelledComponent(submitTimeLabel,submittedTime);

    String statusLabel =
	ConsoleMessageBundleUtils.getString("jobPSStatus","Status");
    jobStatus = new KTextField(25);
      KStatusLabelledComponent jobStatusComp =
	  new KStatusLabelledComponent(statusLabel,jobStatus);

      // The summary panel gets the same bean and loads itself right away, separately from this
      // page's own loadPage call.
      SubmitJobSummaryPanel sjsp = new SubmitJobSummaryPanel();
      sjsp.setBean(bean);
      sjsp.loadPage();

      JPanel labelsPanel1 = new JPanel();
      labelsPanel1.setLayout(new BoxLayout(labelsPanel1, BoxLayout.Y_AXIS));

      labelsPanel1.add(jobIDComp);
      labelsPanel1.add(Box.createVerticalStrut(vstrut));
      labelsPanel1.add(submitTimeComp);
      labelsPanel1.add(Box.createVerticalStrut(vstrut));
      labelsPanel1.add(jobStatusComp);
      labelsPanel1.add(Box.createVerticalStrut(vstrut));
      labelsPanel1.add(Box.createVerticalGlue());


    setLayout(new BorderLayout());
      // The fields sit on the west edge at their preferred width, and the summary panel takes the
      // south edge.
      add(labelsPanel1,BorderLayout.WEST);
      add(sjsp,BorderLayout.SOUTH);

    setBorder(new EmptyBorder(10, 10, 5, 10));
    // keep the panel from growing wider than its preferred width
    Dimension dm = labelsPanel1.getPreferredSize();
    Dimension max = labelsPanel1.getMaximumSize();
    labelsPanel1.setMaximumSize(new Dimension(dm.width, max.height));


    // Called after every field exists, because getPageFromBean dereferences jobID, jobStatus and
    // submittedTime, which are null before this point.
    loadPage();
    // There is nothing to enter, so required fields count as filled and the page starts out
    // unmodified.
    setRequiredFieldsFilled(true);
      setPageModified(false);
  }

  private void pageModified(boolean checkRequired)
  {
	  setPageModified(false);
  }

  /**
   * Nothing here is editable, so nothing goes back to the bean.
   */
  protected void putPageIntoBean()
  {
      //nomod
  }

  protected void getPageFromBean()
  {
      jobID.setText(String.valueOf(bean.getJobID()));
      jobStatus.setText(
	  StatusTranslationUtils.getTranslatedStatus(bean.getStatus()));
      // Formats the submission time as a long date with a medium time in the console's own locale
      // rather than the JVM default.
      DateFormat formatter = DateFormat.getDateTimeInstance(DateFormat.LONG,DateFormat.MEDIUM, ConsoleMessageBundleUtils.getOurLocale());
      submittedTime.setText(formatter.format(bean.getSubmittedTime()));
      // Editing is switched off each time the page is filled, after the text has been set.
      jobStatus.setEditable(false);
      jobID.setEditable(false);
      submittedTime.setEditable(false);
  }

  public String getPageTitle()
  {
      return ConsoleMessageBundleUtils.getString("jobPSTabLabel","Job");
  }
}
