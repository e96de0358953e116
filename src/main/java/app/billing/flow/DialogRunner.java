/*
 * Runnable singleton that shows a new PayDialogFragment on BillingFlowManager's current activity.
 * That activity must be set before run, since it is checked for null first.
 */
package app.billing.flow;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.payment.PayDialogFragment;
import player.format.ArgChecks;
import strings.StringDecoder;

public final class DialogRunner implements Runnable {
    public static final DialogRunner INSTANCE = new DialogRunner();

    @Override
    public final void run() {
        DialogFragment dialogFragment = new PayDialogFragment();
        FragmentActivity fragmentActivity = BillingFlowManager.currentActivity;
        ArgChecks.checkNotNull(fragmentActivity);
        dialogFragment.show(fragmentActivity.getSupportFragmentManager(), StringDecoder.decode("", ""));
    }
}
