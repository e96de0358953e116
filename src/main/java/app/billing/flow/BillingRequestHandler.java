/*
 * Callback that, after a billing result arrives, logs its response code and, on success, queries
 * purchases for a product type through the billing client. Each failure path (client not ready,
 * empty product type, or the async query returning null) reports an empty list to
 * PurchaseResultHandler with a matching result. On the success path the same handler is given to
 * the QueryAction and the TimeoutAction instead.
 */
package app.billing.flow;

import android.os.Bundle;
import android.text.TextUtils;

import billingutil.BillingLog;
import billingutil.ConstantList;
import billingutil.ListDefaults;
import billingutil.ListFactory;

import billing.BillingClient;
import myqmhomm.BillingClientImpl;
import myqmhomm.BillingResult;
import billing.QueryAction;
import billing.RequestCallback;
import billing.ResultConstants;
import billing.TimeoutAction;

import app.countdown.EventLogger;
import strings.StringDecoder;

public class BillingRequestHandler implements RequestCallback {
    public final BillingManager billingManager;

    public BillingRequestHandler(BillingManager billingManager) {
        this.billingManager = billingManager;
    }

    public void handleRequest(BillingResult billingResult) {
        EventLogger.INSTANCE.logEvent(StringDecoder.decode("", "") + billingResult.responseCode, new Bundle());
        // Nonzero codes are only logged; no query is made.
        if (billingResult.responseCode == 0) {
            BillingClient billingClient = this.billingManager.billingClient;
            String productType = StringDecoder.decode("", "");
            PurchaseResultHandler handler = PurchaseResultHandler.INSTANCE;
            BillingClientImpl clientImpl = (BillingClientImpl) billingClient;
            if (!clientImpl.isReady()) {
                BillingResult result = ResultConstants.CLIENT_NOT_READY;
                ListFactory factory = ListDefaults.factory;
                handler.handleResult(result, ConstantList.EMPTY);
            } else if (TextUtils.isEmpty(productType)) {
                BillingLog.log("BillingClient", "Please provide a valid product type.");
                BillingResult result = ResultConstants.INVALID_PRODUCT_TYPE;
                ListFactory factory = ListDefaults.factory;
                handler.handleResult(result, ConstantList.EMPTY);
            } else if (clientImpl.runAsync(new QueryAction(clientImpl, productType, handler), 30000L,
                    new TimeoutAction(handler), clientImpl.getHandler()) == null) {
                BillingResult result = clientImpl.getFailureResult();
                ListFactory factory = ListDefaults.factory;
                handler.handleResult(result, ConstantList.EMPTY);
            }
        }
    }
}
