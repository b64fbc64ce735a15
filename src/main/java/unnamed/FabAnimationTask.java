/*
 * Runnable that, when run, looks up one of three cached floating-button sub-layouts through its
 * host and starts a 75 ms downward translation on it, with the mode choosing which one.
 */
package unnamed;

import android.support.constraint.ConstraintLayout;
import app.ids.ViewIds;
import app.ids.finder.ViewFinder;

public final class FabAnimationTask implements Runnable{

    /**
     * Must be a ViewFinder, or run fails with a ClassCastException at the cast.
     */
    public final Object host;
    /**
     * Only 0, 1 and 2 are handled.
     */
    public final int mode;

    public FabAnimationTask(int mode, Object host){
        this.mode = mode;
        this.host = host;
    }

    // Slides one FAB sub-layout down; the mode selects which layout and how far.
    @Override
    public final void run(){
        switch (this.mode){
            case 0 :
                ConstraintLayout birthdayLayout = (ConstraintLayout)((ViewFinder)this.host).findCachedViewById(ViewIds.fab_layout_add_birthday);
                // Offsets grow by 20 per mode: 20, 40, then 60.
                birthdayLayout.animate().translationYBy(20).setDuration(75L);
            break;
            case 1 :
                ConstraintLayout annualEventLayout = (ConstraintLayout)((ViewFinder)this.host).findCachedViewById(ViewIds.fab_layout_add_annual_event);
                annualEventLayout.animate().translationYBy(40).setDuration(75L);
            break;
            case 2 :
                ConstraintLayout oneTimeLayout = (ConstraintLayout)((ViewFinder)this.host).findCachedViewById(ViewIds.fab_layout_add_one_time);
                oneTimeLayout.animate().translationYBy(60).setDuration(75L);
            break;
            default :
                // Any mode outside 0 to 2 reaches this throw.
                throw new NullPointerException();
        }
    }
}
