/*
 * Overlay that, once created, logs that the overlay parcel is missing or invalid, sets result code
 * 4 and finishes its host activity.
 */
package ads.overlay;

import android.app.Activity;
import android.os.Bundle;

import logging.Logger;

public final class AdOverlayDismisser extends OverlayBase {
    public AdOverlayDismisser(Activity activity) {
        super(activity);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        Logger.log("AdOverlayParcel is null or does not contain valid overlay type.");
        this.resultCode = 4;
        this.activity.finish();
    }
}
