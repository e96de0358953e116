/*
 * Routes a boolean activity result to one of two owners chosen at construction. For a HomePage, it
 * either ends or resumes the pending VPN connect flow. For a VpnRequestActivity, it hands the
 * result on unchanged.
 */
package app.home;

import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;

import com.garmerex.fast.tool.page.HomePage;
import com.github.shadowsocks.VpnRequestActivity;

import app.countdown.EventLogger;
import app.countdown.FlagResources;
import player.format.ArgChecks;
import strings.StringDecoder;
import app.connect.ConnectCallback;

public final class ActivityResultHandler implements ActivityResultCallback<Boolean> {

    /**
     * 0 when built from a HomePage and 1 from a VpnRequestActivity; any value other than 0 takes
     * the default branch.
     */
    public final int kind;

    public final Object target;

    public ActivityResultHandler(HomePage p) {
        kind = 0;
        target = p;
    }

    public ActivityResultHandler(VpnRequestActivity a) {
        kind = 1;
        target = a;
    }
    @Override
    public final void onActivityResult(Boolean input) {
        switch (kind) {
            case 0: {
                HomePage page = (HomePage) target;
                ArgChecks.checkNotNullParameter(page, StringDecoder.decode("", ""));
                // The Boolean is unboxed here, so a null result throws. A true result, or any
                // result when vpnPending is already clear, clears busy and shows a message. Only a
                // false result with vpnPending set clears the flag, logs an event and calls
                // toggleVpn with the current connection state.
                if (input || !page.vpnPending) {
                    page.busy = false;
                    FlagResources.showMessage(page, StringDecoder.decode("", ""));
                } else {
                    page.vpnPending = false;
                    EventLogger.INSTANCE.logEvent(StringDecoder.decode("", ""), new Bundle());
                    page.toggleVpn(ConnectCallback.INSTANCE.isConnected());
                }
                break;
            }
            default: {
                VpnRequestActivity.yohqomy((VpnRequestActivity) target, input);
                break;
            }
        }
    }
}
