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
                HomePage activ = (HomePage) target;
                Boolean ok = (Boolean) input;
                int t = HomePage.DEFAULT_VALUE;
                ArgChecks.checkNotNullParameter(activ, StringDecoder.decode("", ""));
                if (ok || !activ.vpnPending) {
                    activ.busy = false;
                    FlagResources.showMessage(activ, StringDecoder.decode("", ""));
                } else {
                    activ.vpnPending = false;
                    EventLogger.INSTANCE.logEvent(StringDecoder.decode("", ""), new Bundle());
                    boolean cur = ConnectCallback.instance.isConnected();
                    activ.toggleVpn(cur);
                }
                break;
            }
            default: {
                Object hdl = target;
                Boolean okv = (Boolean) input;
                VpnRequestActivity.yohqomy((VpnRequestActivity) hdl, okv);
                break;
            }
        }
    }
}
