package com.syrerio.dms.twg.resultscollector.handlers;

import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.twg.resultscollector.ResultsCollectorConstants;
import com.syrerio.dms.twg.resultscollector.ResultsCollectorException;
import com.syrerio.dms.twg.resultscollector.types.CompletedJob;
import com.syrerio.dms.twg.utils.Tracer;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Base class for all of TWG results handlers. This class provides basic
 * functionality common to all {@link TwgResultsHandler}s.
 * 
 */
public abstract class AbstractResultsHandler 
  implements TwgResultsHandler, ResultsCollectorConstants 
{
  // Copyright notice
  public static final String COPYRIGHT = 
    "\n\nLicensed Materials - Property of Example Vendor \n<Leonardo program number> \n(C)Copyright Example Vendor 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

  /**
   * Handles the given completed jobs.
   */
  public abstract void handleEvent(CompletedJob[] completedJobs) 
    throws ResultsCollectorException;
  
 /**
  * Retrieves the current date value as a GMT string ending in "Z".
  * @return curent date value.
  */
  protected String currentDate()
  {
    Date now = new Date();
    DateFormat dateFormat = new SimpleDateFormat(
      "yyyy-MM-dd'T'H:mm:ss zz", Locale.getDefault());
    // GMT is forced so the zone text at the end is " GMT", which the next step strips.
    dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));    
    String fd = dateFormat.format(now);
    // Drops the last four characters (" GMT") and appends "Z", so "...T9:05:07 GMT" becomes
    // "...T9:05:07Z". The hour uses "H", so it is not zero-padded.
    String formatedDate = fd.substring(0,fd.length()-4).concat("Z");
    return formatedDate;
  }

  /**
   * Converts the given date to a GMT string ending in "Z".
   * It supports the following date formats:<br> 
   * <code>"yyyy-MM-dd'T'HH:mm:ssz", "yyyy-MM-dd'T'HH:mm:ssX", "yyyy-MM-dd'T'HH:mm:ss"
   * "EEE MMM dd HH:mm:ss z yyyy", "EEE MMM dd HH:mm:ss yyyy"
   * "MMM dd HH:mm:ss z yyyy"</code><br><br>
   * The formats are tried in the order above until one parses the
   * given date string.<br>
   * If no format matches, the date parameter ({@link String}) is
   * returned without conversion.  
   *
   * @param dtTxt String date to be converted.
   * @return formatedDate uniform string representation of
   *                      the date.
   *
   * @see java.text.SimpleDateFormat
   */
  protected String convertDate(String dtTxt)
  {
    Tracer tr = Tracer.getTracer(this, "convertDate", DMRASConstants.COMP_RESULTSCOLL);
    
    // Starts as the input, so an unparseable string is returned unchanged.
    String formatedDate = dtTxt;
    
    String[] dtFormats = new String[]
    {
      "yyyy-MM-dd'T'HH:mm:ssz",
      "yyyy-MM-dd'T'HH:mm:ssX",
      "yyyy-MM-dd'T'HH:mm:ss",
      "EEE MMM dd HH:mm:ss z yyyy",
      "EEE MMM dd HH:mm:ss yyyy",
      "MMM dd HH:mm:ss z yyyy" 
    };    
   
    SimpleDateFormat sdtTxt;
    Date dt = null;
    
    boolean hasSuccess = false;
    int i = 0;
    // The first pattern that parses wins. parse(String) ignores trailing text, so the patterns
    // with a zone must come before their zone-less twins, or the zone would be silently dropped.
    while (i < dtFormats.length && !hasSuccess )
    {       
        // Locale.US so that day and month names parse independently
        // of the default locale
        
        try
        { 
          sdtTxt = new SimpleDateFormat(dtFormats[i], Locale.US);
          dt = sdtTxt.parse(dtTxt);
          tr.debug("Converting from ", dtFormats[i] ," format!");
          System.out.println("Converting from "+dtFormats[i]+" format!");
          hasSuccess = true;
        }
        catch (ParseException pe)
        {
          // Only a failed parse advances i; on success hasSuccess ends the loop with i still
          // naming the matching pattern.
          i++;
        }
    }
    
    if (hasSuccess)
    {
      DateFormat dateFormat = new SimpleDateFormat(
        "yyyy-MM-dd'T'H:mm:ss zz", Locale.getDefault());
      dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));    
      String fd = dateFormat.format(dt);
      // Same GMT formatting and " GMT" to "Z" rewrite as currentDate, so both methods produce one
      // uniform shape.
      formatedDate = fd.substring(0,fd.length()-4).concat("Z");
      
      tr.debug("Successfully converted to ", formatedDate, " ...");
    }
    else 
    {
      tr.debug("Unknown format! Conversion is not performed." );
    }
      
    return formatedDate;
  }
 
}
