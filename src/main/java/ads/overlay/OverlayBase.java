package ads.overlay;

import android.app.Activity;
import android.os.Bundle;

// The part of an ad overlay activity that the activity's lifecycle calls are handed to.
public class OverlayBase {
    protected final Activity activity;
    public int resultCode;

    public OverlayBase(Activity activity) {
        this.activity = activity;
    }

    public void onCreate(Bundle bundle) {
    }
}
