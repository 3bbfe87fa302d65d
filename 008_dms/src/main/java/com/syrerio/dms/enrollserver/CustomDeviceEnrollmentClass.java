package com.syrerio.dms.enrollserver;

import java.io.PrintWriter;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

/**
 * The callouts of the DeviceEnrollmentServlet around the enrollment of a device. This
 * default class accepts every request unchanged; a device class names its own subclass
 * with the servlet init parameter &lt;DeviceClassShortName&gt;CustomDeviceEnrollmentClassName
 * (or every device class with CustomDeviceEnrollmentClassName). A subclass needs a public
 * no-argument constructor.
 */
public class CustomDeviceEnrollmentClass
{
  public static final String copyright = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

  /**
   * The reason the last pre-processing refused the request; null to answer with the
   * page from getResponse instead.
   */
  protected String errorMessage = null;

  public CustomDeviceEnrollmentClass()
  {
  }

  /**
   * Called before the device record is created. The request parameters may be changed
   * or added to in parms (UniqueIDWithinDCM, UserName, DMSURL, DEVICE_STATUS, MODEL,
   * SERIAL_NUMBER, FRIENDLY_NAME, DEV_DESCRIPTION, NOTIFICATION_TYPE, MAKE); the
   * servlet takes their values from there.
   *
   * @return false to refuse the enrollment; the servlet then answers 412 with
   *         getErrorMessage() or, if that is null, with the page from getResponse
   */
  public boolean deviceEnrollmentPreProcessing(HttpServletRequest req, HashMap parms)
  {
    errorMessage = null;
    return true;
  }

  /**
   * @return the reason the pre-processing refused the request, or null
   */
  public String getErrorMessage()
  {
    return errorMessage;
  }

  /**
   * Writes the HTML page sent back when the pre-processing refused the request without
   * an error message.
   */
  public void getResponse(PrintWriter out)
  {
    out.println("<html><head><title>Device enrollment</title></head>");
    out.println("<body><p>The device enrollment request was not accepted.</p></body></html>");
    out.flush();
  }

  /**
   * @return the parameters of the device configuration job submitted for the newly
   *         enrolled device (when SubmitDefaultDeviceConfigurationJob is true), or null
   *         for none
   */
  public HashMap deviceEnrollmentJobParms()
  {
    return null;
  }

  /**
   * Called after the device record has been created or updated.
   */
  public void deviceEnrollmentPostProcessing(HttpServletRequest req)
  {
  }
}
