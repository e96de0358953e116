package app.home;

import android.app.Activity;
import android.view.View;

import com.garmerex.fast.tool.page.SubscribePage;

import app.billing.flow.BillingFlowManager;
import strings.StringDecoder;
import player.format.ArgChecks;

public final class SubscribeClickListener implements View.OnClickListener {

    public final SubscribePage page;
    public final int kind;

    public SubscribeClickListener(SubscribePage page, int kind) {
        this.kind = kind;
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
        case 0:
            Activity act = page;
            int i = SubscribePage.DEFAULT_INDEX;
            ArgChecks.checkNotNullParameter(act, StringDecoder.decode("", ""));
            act.finish();
            break;
        case 1:
            SubscribePage sp = page;
            int j = SubscribePage.DEFAULT_INDEX;
            ArgChecks.checkNotNullParameter(sp, StringDecoder.decode("", ""));
            BillingFlowManager.queryProductDetails(sp, StringDecoder.decode("", ""));
            break;
        case 2:
            SubscribePage subPage = page;
            int k = SubscribePage.DEFAULT_INDEX;
            ArgChecks.checkNotNullParameter(subPage, StringDecoder.decode("", ""));
            BillingFlowManager.queryProductDetails(subPage, StringDecoder.decode("", ""));
            break;
        default:
            SubscribePage host = page;
            int l = SubscribePage.DEFAULT_INDEX;
            ArgChecks.checkNotNullParameter(host, StringDecoder.decode("", ""));
            BillingFlowManager.queryProductDetails(host, StringDecoder.decode("", ""));
            break;
        }
    }
}
