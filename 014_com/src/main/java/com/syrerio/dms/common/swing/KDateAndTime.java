/*
 * Lays out a KDate and a KTime side by side and treats them as one value. getDate takes year,
 * month and day from the date field and hour and minute from the time field. setDate pushes the
 * same Date into both fields, and setEnabled is forwarded to both.
 */
package com.syrerio.dms.common.swing;


import java.awt.Component;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class KDateAndTime extends JPanel{
	
	private static final String copyrightLong =
		"\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

	KDate date = new KDate();
	KTime time = new KTime();

	public KDateAndTime(){
		super();
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		setAlignmentX(Component.LEFT_ALIGNMENT);
		add(date);
      add(Box.createHorizontalStrut(5));
      add(Box.createHorizontalGlue());
		add(time);
	}

	public void setToTodayAndNow(){
   	date.setToToday();
      time.setToNow();
	}

   public Date getDate(){

      GregorianCalendar dateCalendar = new GregorianCalendar();
      dateCalendar.setTime(date.getDate());
   
      GregorianCalendar timeCalendar = new GregorianCalendar();
      timeCalendar.setTime(time.getTime());
   
      // Seconds and milliseconds are dropped; for example, 3 May with a time of 09:41:27 gives 3
      // May 09:41:00.
      GregorianCalendar calendar = new GregorianCalendar(dateCalendar.get(Calendar.YEAR), dateCalendar.get(Calendar.MONTH), dateCalendar.get(Calendar.DAY_OF_MONTH), timeCalendar.get(Calendar.HOUR_OF_DAY), timeCalendar.get(Calendar.MINUTE));

      return calendar.getTime();
   }

   public void setDate(Date d){
   	date.setDate(d);
      time.setTime(d);
   }

	public void setEnabled(boolean enabled){
		date.setEnabled(enabled);
		time.setEnabled(enabled);
		super.setEnabled(enabled);
	}

	public void setYearRange(int minYr, int maxYr)
	{
		date.setYearRange(minYr, maxYr);
	}

}
