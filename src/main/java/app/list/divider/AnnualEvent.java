/*
 * A named event that comes round each year and uses Event's shared date rules; hasYear is kept as
 * given.
 */
package app.list.divider;

import java.util.Date;
import runtime.jvm.internal.NullChecks;

public final class AnnualEvent extends Event {
    public AnnualEvent(Date date, String name, boolean hasYear) {
        // The id is drawn here, before the null checks, so a rejected event still uses one up.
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
        this.hasYear = hasYear;
    }

    public final String name;
    public final boolean hasYear;
}
