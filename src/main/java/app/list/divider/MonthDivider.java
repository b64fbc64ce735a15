package app.list.divider;

import app.support.text.outline.StringOutline;
import java.util.Date;
import java.util.Locale;
import runtime.jvm.internal.NullChecks;

public final class MonthDivider extends Event {
    public MonthDivider(Date date, String monthName) {
        super(date);
        // Java requires super(date) to run first, so a null date reaches Event's constructor
        // before this check.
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
        // Builds "MonthDivider||Date::<date>||MonthName::<name>", using the Field constant names
        // as keys.
        StringBuilder a2 = StringOutline.newBuilder("MonthDivider||");
        a2.append(Field.Date);
        a2.append("::");
        // The locale is fixed to German, whatever the device locale.
        a2.append(Event.dateFormatter.format(this.date, 2, Locale.GERMAN));
        a2.append("||");
        a2.append(Field.MonthName);
        a2.append("::");
        a2.append(this.monthName);
        return a2.toString();
    }

    public enum Field implements Part {
        Date,
        MonthName
    }
}
