/*
 * Static helpers for millisecond arithmetic, elapsed-time text, and calendar comparisons. The Date
 * and TimeZone overloads load both instants into fresh Calendars in the given zone and then call
 * the Calendar overloads, which do the field comparison. The Calendar-taking helpers read their
 * arguments without changing them: they copy them into new or cloned calendars before stepping
 * days or months. The exception is resetTime, which changes its argument in place.
 */
package com.selnoto.util;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {
    
    public static final int MILLIS_PER_SECOND = 1000;
    public static final int MILLIS_PER_MINUTE = 60000;
    public static final int MILLIS_PER_HOUR = MILLIS_PER_MINUTE * 60;
    public static final long MILLIS_PER_DAY = MILLIS_PER_HOUR * 24;

    /**
     * Truncates toward zero because Java's % keeps the sign: -1500 % 1000 is -500, so -1500
     * becomes -1000.
     */
    public static long stripMillis(long date) {
        return date - (date % MILLIS_PER_SECOND);
    }

    public static Date stripMillis(Date date) {
        return new Date(date.getTime() - (date.getTime() % MILLIS_PER_SECOND));
    }

    /**
     * Clamps to 0, so a timestamp in the future reads as no time elapsed.
     */
    public static long getElapsed(long date) {
        long elapsed = new Date().getTime() - date;
        return elapsed > 0 ? elapsed : 0;
    }

    /**
     * Inverse of getElapsed: turns an elapsed duration back into an instant relative to the
     * current clock.
     */
    public static Date getDateFromElapsed(long elapsed) {
        return new Date(new Date().getTime() - elapsed);
    }
    
    /**
     * Peels off whole hours, then minutes, then seconds, leaving the millisecond rest. For
     * example, 3,723,004 ms gives 1 h, 2 min, 3 s, 4 ms, which prints as "1:02:03:004". Hours are
     * not padded and do not wrap at 24. Milliseconds only appear when includeSecs is also true.
     */
    public static String formatElapsed(long elapsed, boolean includeSecs, boolean includeMillis) {
        long hours = elapsed / MILLIS_PER_HOUR;
        elapsed -= hours * MILLIS_PER_HOUR;
        long mins = elapsed / MILLIS_PER_MINUTE;
        elapsed -= mins * MILLIS_PER_MINUTE;
        long secs = elapsed / MILLIS_PER_SECOND;
        elapsed -= secs * MILLIS_PER_SECOND;
        long millis = elapsed;
        return Long.toString(hours) + ":" + Formatter.lpad(Long.toString(mins), '0', 2) 
            + (includeSecs ? ":" + Formatter.lpad(Long.toString(secs), '0', 2) 
            + (includeMillis ? ":" + Formatter.lpad(Long.toString(millis), '0', 3) : "") : "");

    }

    /**
     * Reports only the largest unit that is non-zero, truncated. For example, 90,000,000 ms is
     * 90,000 s, 1,500 min and 25 h, so 1 day and "1d". Years use 365.25 days.
     */
    public static String formatElapsedInWords(long elapsed, boolean includeSeconds) {
        long seconds = elapsed / MILLIS_PER_SECOND;
        long minutes = seconds / 60;
        long hours = minutes / 60;
        long days = hours / 24;
        long years = (long) (days / 365.25f);
        String result;
        if (years > 0) {
            result = years + "y";
        } else {
            if (days > 0) {
                result = days + "d";

            } else {
                if (hours > 0) {
                    result = hours + "h";
                } else {
                    if (minutes > 0) {
                        result = minutes + "m";
                    } else {
                        // Under one minute the text is exact seconds (including "0s") or the fixed
                        // "<1m".
                        if (includeSeconds) {
                            result = seconds + "s";
                        } else {
                            result = "<1m";
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Walks backwards day by day from a copy of date until DAY_OF_WEEK matches. If date already
     * falls on that weekday it comes back unchanged. The time of day is kept.
     */
    public static Calendar getFirstDayOfWeek(Calendar date, int firstDayOfWeek) {
        Calendar calendar = Calendar.getInstance(date.getTimeZone());
        calendar.setTime(date.getTime());

        while (true) {
            if (calendar.get(Calendar.DAY_OF_WEEK) == firstDayOfWeek) {
                break;
            }
            calendar.add(Calendar.DATE, -1);
        }
        return calendar;
    }

    /**
     * The week's last weekday is the one just before its first. The code finds that weekday
     * through tmp, then walks a copy of date forward until it lands on it. For example, with
     * Monday first, tmp is a Sunday and a Wednesday advances four days.
     */
    public static Calendar getLastDayOfWeek(Calendar date, int firstDayOfWeek) {
        Calendar calendar = Calendar.getInstance(date.getTimeZone());
        Calendar tmp = Calendar.getInstance(date.getTimeZone());
        calendar.setTime(date.getTime());

        tmp.setTime(getFirstDayOfWeek(date, firstDayOfWeek).getTime());
        tmp.add(Calendar.DATE, -1);

        while (true) {
            if (calendar.get(Calendar.DAY_OF_WEEK) == tmp.get(Calendar.DAY_OF_WEEK)) {
                break;
            }
            calendar.add(Calendar.DATE, 1);
        }
        return calendar;
    }

    public static boolean isSameDay(TimeZone timeZone, Date date1, Date date2) {
        Calendar calendar1 = Calendar.getInstance(timeZone);
        Calendar calendar2 = Calendar.getInstance(timeZone);
        calendar1.setTime(date1);
        calendar2.setTime(date2);
        return isSameDay(calendar1, calendar2);
    }

    /**
     * Fields are read in each calendar's own time zone, so two calendars in different zones
     * compare their local dates.
     */
    public static boolean isSameDay(Calendar calendar1, Calendar calendar2) {
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
                && calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH)
                && calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH);
    }

    public static boolean isSameWeek(TimeZone timeZone, Date date1, Date date2) {
        Calendar calendar1 = Calendar.getInstance(timeZone);
        Calendar calendar2 = Calendar.getInstance(timeZone);
        calendar1.setTime(date1);
        calendar2.setTime(date2);
        return isSameWeek(calendar1, calendar2);
    }

    public static boolean isSameWeek(Calendar calendar1, Calendar calendar2) {
        // The same first day of the week: a late-December week 1 is not the January one.
        return isSameDay(getFirstDayOfWeek(calendar1, calendar1.getFirstDayOfWeek()), getFirstDayOfWeek(calendar2, calendar2.getFirstDayOfWeek()));
    }

    public static boolean isSameMonth(TimeZone timeZone, Date date1, Date date2) {
        Calendar calendar1 = Calendar.getInstance(timeZone);
        Calendar calendar2 = Calendar.getInstance(timeZone);
        calendar1.setTime(date1);
        calendar2.setTime(date2);
        return isSameMonth(calendar1, calendar2);
    }

    public static boolean isSameMonth(Calendar calendar1, Calendar calendar2) {
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
                && calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH);
    }

    public static boolean isSameYear(TimeZone timeZone, Date date1, Date date2) {
        Calendar calendar1 = Calendar.getInstance(timeZone);
        Calendar calendar2 = Calendar.getInstance(timeZone);
        calendar1.setTime(date1);
        calendar2.setTime(date2);
        return isSameYear(calendar1, calendar2);
    }

    public static boolean isSameYear(Calendar calendar1, Calendar calendar2) {
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR);
    }

    public static boolean isSame(int calendarField, TimeZone timeZone, Date date1, Date date2) {
        Calendar calendar1 = Calendar.getInstance(timeZone);
        Calendar calendar2 = Calendar.getInstance(timeZone);
        calendar1.setTime(date1);
        calendar2.setTime(date2);
        return isSame(calendarField, calendar1, calendar2);
    }

    /**
     * Compares one field in isolation: for MONTH, March of two different years counts as the same.
     */
    public static boolean isSame(int calendarField, Calendar calendar1, Calendar calendar2) {
        return calendar1.get(calendarField) == calendar2.get(calendarField);
    }

    /**
     * calendar1 is local here, so advancing it in place is harmless.
     */
    public static boolean isNextDay(TimeZone timeZone, Date date1, Date date2) {
        Calendar calendar1 = Calendar.getInstance(timeZone);
        Calendar calendar2 = Calendar.getInstance(timeZone);
        calendar1.setTime(date1);
        calendar2.setTime(date2);
        calendar1.add(Calendar.DATE, 1);
        return isSameDay(calendar1, calendar2);
    }

    /**
     * Copies calendar1 first so the caller's calendar is not moved forward a day.
     */
    public static boolean isNextDay(Calendar calendar1, Calendar calendar2) {
        Calendar calendar = Calendar.getInstance(calendar1.getTimeZone());
        calendar.setTime(calendar1.getTime());
        calendar.add(Calendar.DATE, 1);
        return isSameDay(calendar, calendar2);
    }

    /**
     * Uses the current time as the reference month.
     */
    public static boolean isFirstOfNextMonth(TimeZone timeZone, Date date) {
        return isFirstOfNextMonth(timeZone, new Date(), date);
    }

    public static boolean isFirstOfNextMonth(TimeZone timeZone, Date reference, Date date) {
        Calendar calendar1 = Calendar.getInstance(timeZone);
        Calendar calendar2 = Calendar.getInstance(timeZone);
        calendar1.setTime(reference);
        calendar2.setTime(date);
        // Clears the time of day on both local calendars before comparing them.
        resetTime(calendar1);
        resetTime(calendar2);
        return isFirstOfNextMonth(calendar1, calendar2);
    }

    /**
     * The reference is cloned so add() leaves the caller's calendar alone. Adding a month clamps
     * the day: 31 January becomes the end of February. The result is true only when date is day 1
     * of that month and year.
     */
    public static boolean isFirstOfNextMonth(Calendar reference, Calendar date) {
        Calendar nextMonth = (Calendar) reference.clone();
        nextMonth.add(Calendar.MONTH, 1);
        return date.get(Calendar.DAY_OF_MONTH) == 1 && isSameMonth(nextMonth, date);
    }
    
    /**
     * Changes the calendar in place: midnight of the same day in its own zone.
     */
    public static void resetTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);        
    }

    /**
     * For "HH:MM", hours is read as hundredths of an hour. The last two digits are scaled to
     * minutes, so 150 gives 50 hundredths, which is 30 minutes, and prints "1:30". Any other
     * format string goes to Formatter.formatAmount.
     */
    public static String formatHours(String hourFormat, long hours) {
        String result = null;
        if (hourFormat.equals("HH:MM")) {
            long minutesPart = hours % 100;
            long minutes = Math.round(minutesPart * 60.0D / 100.0);
            result = Long.toString((hours - minutesPart) / 100) + ":" + (minutes < 10 ? "0" : "") + minutes;
        } else {
            result = Formatter.formatAmount(hours);
        }
        return result;
    }

    /**
     * Same as the two-argument version, except that useGrouping is passed on to
     * Formatter.formatAmount for the non-"HH:MM" case.
     */
    public static String formatHours(String hourFormat, long hours, boolean useGrouping) {
        String result = null;
        if (hourFormat.equals("HH:MM")) {
            long minutesPart = hours % 100;
            long minutes = Math.round(minutesPart * 60.0D / 100.0);
            result = Long.toString((hours - minutesPart) / 100) + ":" + (minutes < 10 ? "0" : "") + minutes;
        } else {
            result = Formatter.formatAmount(hours, useGrouping);
        }
        return result;
    }
    
    /**
     * Counts from 0 for the first of January, in the default time zone. Only the day and month are
     * reset, so both instants share the same time of day.
     */
    public static int getDayOfYear(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        long timeInMs = calendar.getTime().getTime();
        calendar.set(Calendar.DATE, 1);
        calendar.set(Calendar.MONTH, 0);
        long firstDayOfYearInMs=calendar.getTime().getTime();
        // Rounded, as a daylight saving change between the two leaves them an hour off whole days.
        return (int)Math.round((double)(timeInMs-firstDayOfYearInMs)/(MILLIS_PER_DAY));
    }
}
