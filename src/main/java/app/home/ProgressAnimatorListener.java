package app.home;

import android.animation.ValueAnimator;

import androidx.appcompat.widget.AppCompatTextView;

import com.garmerex.fast.tool.R;
import com.garmerex.fast.tool.page.MainActivity;

import java.util.Objects;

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
        int i = MainActivity.DEFAULT_INDEX;
        ArgChecks.checkNotNullParameter(act, StringDecoder.decode("", ""));
        ArgChecks.checkNotNullParameter(animation, StringDecoder.decode("", ""));
        Object value = animation.getAnimatedValue();
        if (value == null) {
            throw new NullPointerException(StringDecoder.decode("", ""));
        }

        int i2 = ((Integer)value).intValue();
        ((AppCompatTextView) act.findViewById(R.id.tv_progress)).setText(i2 + "%");

        int i3 = (int)(((float)i2 / 100.f) * (float)10);
        int i4 = (2 <= i3 && i3 <= 9) ? 1 : 0;

        if (i4 != 0) {
            NativeAdLoader loader = AdReadyState.INSTANCE;
            Objects.requireNonNull(loader);
            int cached = AdReadyState.lastResult != null ? 1 : 0;

            if (cached != 0) {
                act.cancelProgressAnimator();

                int loaded = 0;
                TimedResult lr = AdReadyState.lastResult;
                if (lr != null && (lr != null ? lr.value : null) != null) {
                    loaded = 1;
                }

                if (loaded != 0) {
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
        } else if (i3 >= 10) {
            act.checkAndNavigate();
        }
    }
}
