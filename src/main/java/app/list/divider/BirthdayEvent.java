/*
 * A person's birthday entry: only the date and the forename are checked, and the other fields are
 * stored as passed.
 */
package app.list.divider;

import java.util.Date;
import runtime.jvm.internal.NullChecks;

public final class BirthdayEvent extends Event {
    public BirthdayEvent(Date date, String forename, String surname, String nickname, String imagePath, boolean hasYear) {
        // As in the other event types, the id is taken before the checks below run.
        super(date);
        if (date == null) {
            NullChecks.throwParameterIsNull("date");
            throw null;
        }
        if (forename == null) {
            // NullChecks always throws, so the throw after it is never reached.
            NullChecks.throwParameterIsNull("forename");
            throw null;
        }
        this.forename = forename;
        this.surname = surname;
        this.nickname = nickname;
        this.imagePath = imagePath;
        this.hasYear = hasYear;
    }

    public final String forename;
    // surname, nickname and imagePath may be null
    public final String surname;
    public final String nickname;
    public final String imagePath;
    public final boolean hasYear;
}
