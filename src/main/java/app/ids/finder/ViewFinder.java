/*
 * Lets code outside an activity reach that activity's views by id.
 */
package app.ids.finder;

import android.view.View;

/**
 * Hands out views by id from a cache; FabAnimationTask finds its layouts through its host.
 */
public interface ViewFinder {
    View findCachedViewById(int id);
}
