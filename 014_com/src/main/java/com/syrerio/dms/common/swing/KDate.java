/*
 * Date field on UilDateField that shows four-digit years, allowed from ten years before to ten
 * years after the year of construction. It also reads the date as midnight and has static helpers
 * that shift a Date by one day either way or by one month.
 */
package com.syrerio.dms.common.swing;

import com.syrerio.pfdk.uil.util.UilDateField;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class KDate extends UilDateField{
	
	private static final String copyrightLong =
		"\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

   public KDate(){
      int currentYear = Calendar.getInstance().get(Calendar.YEAR);
      super.setYearRange(currentYear-10, currentYear+10);
      super.setMinimumDisplayedYearDigits(4);
   }

   public void setToToday(){
      GregorianCalendar c = new GregorianCalendar();
      setDate((Calendar) c);
   }

   private void setDate(Calendar calendar){
      setTime(calendar.getTime());
   }

	public Date getDate(){
      GregorianCalendar calendar = new GregorianCalendar();
      calendar.setTime(super.getTime());
      // Rebuilding from year, month and day with hour and minute 0 drops the time of day; for
      // example, 14:35:20 on 3 May becomes 00:00:00 on 3 May in the default time zone.
      GregorianCalendar newCalendar = new GregorianCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0);
		return newCalendar.getTime();
	}

   public void setDate(Date newDate){
      setTime(newDate);
   }

	public static Date getDatePlusOneDay(Date oldDate){
   	GregorianCalendar calendar = new GregorianCalendar();
     	calendar.setTime(oldDate);
      calendar.add(Calendar.DATE, 1);
      return calendar.getTime();
   }
	public static Date getDateMinusOneDay(Date oldDate){
   	GregorianCalendar calendar = new GregorianCalendar();
      calendar.setTime(oldDate);
      calendar.add(Calendar.DATE, -1);
      return calendar.getTime();
   }
 	public static Date getDatePlusOneMonth(Date oldDate){
 	   GregorianCalendar calendar = new GregorianCalendar();
 	   calendar.setTime(oldDate);
 	   // Calendar.add clamps to the last valid day of the month, so 31 January plus one month
 	   // gives 28 or 29 February.
 	   calendar.add(Calendar.MONTH, 1);
 	   return calendar.getTime();
 	}
}
