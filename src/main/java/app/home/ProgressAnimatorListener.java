/*
 * Drives a progress animation on MainActivity. Each frame shows the animated integer as a
 * percentage and, from 20 to 99 percent, checks whether AdReadyState holds a stored result. Once
 * one exists, it cancels the animator and either runs the init action, directly for an
 * auto-renewing purchase or after attaching the ad, or navigates on. Reaching 100 percent calls
 * checkAndNavigate.
 */
package app.home;

import android.animation.ValueAnimator;

import androidx.appcompat.widget.AppCompatTextView;

import com.garmerex.fast.tool.R;
import com.garmerex.fast.tool.page.MainActivity;


import app.billing.flow.BillingFlowManager;
import strings.StringDecoder;
import player.format.ArgChecks;

import app.ads.AdReadyState;
import app.ads.AdSessionResetCallback;
import app.ads.NativeAdLoader;
import app.ads.TimedResult;

public final class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final MainActivity activity;

    public ProgressAnimatorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator animation) {
        MainActivity act = activity;
        ArgChecks.checkNotNullParameter(act, StringDecoder.decode("", ""));
        ArgChecks.checkNotNullParameter(animation, StringDecoder.decode("", ""));
        Object value = animation.getAnimatedValue();
        if (value == null) {
            throw new NullPointerException(StringDecoder.decode("", ""));
        }

        // The cast assumes the animator produces Integer values; any other boxed type throws
        // ClassCastException.
        int progress = (Integer) value;
        ((AppCompatTextView) act.findViewById(R.id.tv_progress)).setText(progress + "%");

        // Converts percent to tenths by truncation: 25 gives 2.5, so step 2; 19 gives 1; 99 gives
        // 9; 100 gives 10.
        int step = (int)(progress / 100f * 10);

        if (2 <= step && step <= 9) {
            NativeAdLoader loader = AdReadyState.INSTANCE;

            if (AdReadyState.lastResult != null) {
                act.cancelProgressAnimator();

                TimedResult lr = AdReadyState.lastResult;
                // A stored result whose value is null skips both the ad and the init action and
                // goes straight to checkAndNavigate.
                if (lr != null && lr.value != null) {
                    MainActivityInitAction action = new MainActivityInitAction(act);
                    ArgChecks.checkNotNullParameter(act, StringDecoder.decode("", ""));
                    ArgChecks.checkNotNullParameter(action, StringDecoder.decode("", ""));
                    if (BillingFlowManager.hasAutoRenewingPurchase) {
                        action.invoke();
                    } else {
                        TimedResult lr2 = AdReadyState.lastResult;
                        loader.attachAd(act,
                                        lr2 != null ? lr2.value : null,
                                        new AdSessionResetCallback(action));
                    }
                } else {
                    act.checkAndNavigate();
                }
            }
        } else if (step >= 10) {
            act.checkAndNavigate();
        }
    }
}
