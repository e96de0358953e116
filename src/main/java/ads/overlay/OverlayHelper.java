/*
 * Overlay that adds nothing to OverlayBase beyond binding it to an activity.
 */
package ads.overlay;

import android.app.Activity;

public final class OverlayHelper extends OverlayBase {
    public OverlayHelper(Activity activity) {
        super(activity);
    }
}
