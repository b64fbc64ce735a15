/*
 * A named event that happens once, with a year count taken against the next return of its day and
 * month.
 */
package app.list.divider;

import java.time.LocalDate;
import java.util.Date;
import runtime.jvm.internal.NullChecks;

public final class OneTimeEvent extends Event {
    public OneTimeEvent(Date date, String name) {
        super(date);
        if (date == null) {
            NullChecks.throwParameterIsNull("date");
            throw null;
        }
        if (name == null) {
            NullChecks.throwParameterIsNull("name");
            throw null;
        }
        this.name = name;
    }

    public final String name;

    // The date's year less the year of the day that daysUntil() counts to: 0 only on that day.
    public int years() {
        // For a date two years and one day back, nextDay falls in next year, giving -3; for
        // today's day four years ahead it gives 4.
        return localDate().getYear() - nextDay(LocalDate.now()).getYear();
    }
}
