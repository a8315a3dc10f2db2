/*
 * Formats and computes clock times. The hour-minute strings come from the device clock through one
 * shared "HH:mm" formatter. The duration text is zero-padded. The promo-window check and the
 * countdown to 20:00 instead use the time CacheStore2 reports, read in the default time zone.
 */
package com.galdevik.tvmarket.util;

import com.galdevik.tvmarket.model.CacheStore2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public final class TimeUtils
{
  private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
  
  public static String randomTimeString(int hours) { // 当前时间减去(hours+随机数)×5分钟
    double timeOffset = (double) hours + Math.random();
    // For hours 2 and a random 0.5, the offset is 2.5 × 5 = 12.5 minutes, so at 10:00 the result
    // is "09:47". Because the random part stays below 1, the shift always lies in [hours×5,
    // hours×5+5) minutes.
    long current = System.currentTimeMillis() - (long) (timeOffset * 5 * 1000 * 60);
    Date date = new Date(current);
    return timeFormat.format(date);
  }

  /**
   * Splits millis into whole hours, minutes and seconds, each padded to at least two digits and
   * joined by three spaces. For example, 3,725,000 ms gives "01   02   05". Hours are not wrapped
   * at 24.
   */
  public static String formatDuration(long millis) {
    long hours = millis / (1000 * 60 * 60);
    long minutes = (millis - hours * 60 * 60 * 1000) / (1000 * 60);
    long seconds = (millis - hours * 60 * 60 * 1000 - minutes * 60 * 1000) / 1000;
    return  (hours < 10 ? "0" + hours : "" + hours) + "   " +
        (minutes < 10 ? "0" + minutes : "" + minutes) + "   " +
        (seconds < 10 ? "0" + seconds : "" + seconds);
  }
  
  public static boolean isInPromoPeriod() {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(CacheStore2.getCurrentTime());
    int year = calendar.get(Calendar.YEAR);
    int month = calendar.get(Calendar.MONTH) + 1;    // from 0=January to 11=December
    int day = calendar.get(Calendar.DAY_OF_MONTH);
    // True only inside the fixed year-end window coded here, judged by CacheStore2's current time.
    return (year == 2015 && month == 12 && day >= 4)
        || (year == 2016 && month == 1 && day <= 4);
  }
  
  public static long millisUntilEightPm() {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(CacheStore2.getCurrentTime());
    int year = calendar.get(Calendar.YEAR);
    int month = calendar.get(Calendar.MONTH);
    int day = calendar.get(Calendar.DAY_OF_MONTH);
    int hour = calendar.get(Calendar.HOUR_OF_DAY);
    Calendar next;
    // At or after 20:00 the target moves to the next day; GregorianCalendar normalizes day + 1
    // past the month's end into the next month. For example, at 21:00:00 the result is 23 hours,
    // 82,800,000 ms.
    if (hour >= 20) {
      next = new GregorianCalendar(year, month, day + 1, 20, 0);
    } else {
      next = new GregorianCalendar(year, month, day, 20, 0);
    }
    return next.getTimeInMillis() - CacheStore2.getCurrentTime();
  }
  
  public static String currentTime() {
    Date date = new Date(System.currentTimeMillis());
    return timeFormat.format(date);
  }
  
  /* The integral screens' names for currentHour, currentTime and randomTimeString. */
  public static int getCurrentHour() {
    return currentHour();
  }

  public static String getCurrentTimeText() {
    return currentTime();
  }

  public static String getTimeText(int hours) {
    return randomTimeString(hours);
  }

  public static int currentHour() {
    // Takes the hour part of the "HH:mm" string, so the result is 0 to 23.
    String hourString =  currentTime().split(":")[0];
    return Integer.parseInt(hourString);
  }

}
