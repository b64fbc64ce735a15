/*
 * Base of every list entry: a date plus an id drawn from a static counter, with date rules that
 * every event type shares. Subclass constructors call this one first, so the id is taken before
 * their own argument checks. daysUntil and OneTimeEvent.years both rely on nextDay, which reads
 * the date in the system time zone through localDate.
 */
package app.list.divider;

import java.text.DateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.Locale;

/**
 * An entry of the event list. Each new event takes the next id; the date rules below are shared by
 * every event type.
 */
public abstract class Event {
    /**
     * Never reset, so ids keep rising when the store is refilled.
     */
    private static int nextId = 0;

    public static final DateFormatter dateFormatter = new DateFormatter();

    public final Date date;
    public final int id;

    public Event(Date date) {
        this.date = date;
        this.id = nextId++;
    }

    public String dateText() {
        // MEDIUM style in the device locale, the form MainActivityTest expects in a row's date
        // text.
        return dateFormatter.format(this.date, DateFormat.MEDIUM, Locale.getDefault());
    }

    // Days from today to the next time the date's day and month come round; 0 when that is today.
    public int daysUntil() {
        LocalDate today = LocalDate.now();
        return (int) ChronoUnit.DAYS.between(today, nextDay(today));
    }

    // Whole years from the date to today.
    public int yearsSince() {
        // Counts completed years only: a date 28 years back from tomorrow gives 27.
        return (int) ChronoUnit.YEARS.between(localDate(), LocalDate.now());
    }

    final LocalDate localDate() {
        return this.date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
    }

    // The day that daysUntil() counts to: the date's day and month this year, or next year once passed.
    final LocalDate nextDay(LocalDate today) {
        LocalDate date = localDate();
        // A 29 February date becomes 28 February in a non-leap year, as LocalDate.withYear does.
        LocalDate day = date.withYear(today.getYear());
        return day.isBefore(today) ? date.withYear(today.getYear() + 1) : day;
    }

    public static final class DateFormatter {
        public String format(Date date, int style, Locale locale) {
            return DateFormat.getDateInstance(style, locale).format(date);
        }
    }
}
