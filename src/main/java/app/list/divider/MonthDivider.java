/*
 * Represents a month divider as an Event holding a date and a non-null month name, and renders it
 * as a "MonthDivider||" string of Field::value pairs joined by "||".
 */
package app.list.divider;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;
import runtime.jvm.internal.NullChecks;

public final class MonthDivider extends Event {
    public MonthDivider(Date date, String monthName) {
        super(date);
        if (date == null) {
            NullChecks.throwParameterIsNull("date");
            throw null;
        }
        if (monthName == null) {
            NullChecks.throwParameterIsNull("month_name");
            throw null;
        }
        this.monthName = monthName;
    }

    public final String monthName;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("MonthDivider||");
        builder.append(Field.Date);
        builder.append("::");
        // Formats with Event's shared formatter in medium style and the German locale, whatever
        // the default locale is.
        builder.append(Event.dateFormatter.format(this.date, DateFormat.MEDIUM, Locale.GERMAN));
        builder.append("||");
        builder.append(Field.MonthName);
        builder.append("::");
        builder.append(this.monthName);
        return builder.toString();
    }

    /**
     * These constants double as the keys printed by toString.
     */
    public enum Field implements Part {
        Date,
        MonthName
    }
}
