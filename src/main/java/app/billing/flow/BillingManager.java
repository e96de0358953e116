/*
 * Process-wide holder for the billing client and its listener, created lazily through
 * double-checked locking in getInstance.
 */
package app.billing.flow;

import billing.BillingClient;

public class BillingManager {
    public BillingClient billingClient;
    public BillingListener listener;
    public static BillingManager instance = null;

    public static BillingManager getInstance() {
        if (instance == null) {
            synchronized (BillingManager.class) {
                if (instance == null) {
                    instance = new BillingManager();
                }
            }
        }
        return instance;
    }
}
