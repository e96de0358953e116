/*
 * Maps subscription page clicks to actions by kind. 0 closes the page, and every other kind starts
 * a product-details query through BillingFlowManager with a decoded string.
 */
package app.home;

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
            ArgChecks.checkNotNullParameter(page, StringDecoder.decode("", ""));
            page.finish();
            break;
        case 1:
            ArgChecks.checkNotNullParameter(page, StringDecoder.decode("", ""));
            // Kinds 1, 2 and the default branch differ only in the decoded string passed as the
            // query's second argument.
            BillingFlowManager.queryProductDetails(page, StringDecoder.decode("", ""));
            break;
        case 2:
            ArgChecks.checkNotNullParameter(page, StringDecoder.decode("", ""));
            BillingFlowManager.queryProductDetails(page, StringDecoder.decode("", ""));
            break;
        default:
            ArgChecks.checkNotNullParameter(page, StringDecoder.decode("", ""));
            BillingFlowManager.queryProductDetails(page, StringDecoder.decode("", ""));
            break;
        }
    }
}
