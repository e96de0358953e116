/*
 * Singleton with two jobs. As a database mapper it lists the transport contexts that have events,
 * and as a purchases listener it logs each result and records whether any purchase auto-renews.
 */
package app.billing.flow;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.android.billingclient.api.Purchase;

import eventstore.AppLogger;
import eventstore.CursorMapper;
import persistence.Queries;

import java.util.Iterator;
import java.util.List;

import billing.PurchasesResponseListener;
import myqmhomm.BillingResult;
import app.countdown.EventLogger;
import strings.StringDecoder;
import player.format.ArgChecks;

public final class PurchaseResultHandler implements AppLogger.Mapper, PurchasesResponseListener {
    public static final PurchaseResultHandler INSTANCE = new PurchaseResultHandler(0);

    @Override
    public final Object apply(Object obj) {
        SQLiteDatabase database = (SQLiteDatabase) obj;
        Queries queries = AppLogger.queries;
        // The join yields each context once when at least one event refers to it; rows become
        // objects through CursorMapper.
        return (List) AppLogger.queryList(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), CursorMapper.INSTANCE);
    }

    public final void handleResult(BillingResult billingResult, List list) {
        EventLogger.INSTANCE.logEvent(StringDecoder.decode("", "") + list.size() + StringDecoder.decode("", "") + billingResult.responseCode, new Bundle());
        if (billingResult.responseCode == 0) {
            // On a success result the list is checked before it is scanned.
            ArgChecks.checkNotEmpty(list, StringDecoder.decode("", ""));
            Iterator it = list.iterator();
            while (it.hasNext()) {
                // The first auto-renewing purchase sets the flag and ends the scan; nothing here
                // ever clears the flag.
                if (((Purchase) it.next()).yohqomy.optBoolean("autoRenewing")) {
                    BillingFlowManager.hasAutoRenewingPurchase = true;
                    return;
                }
            }
        }
    }

    public PurchaseResultHandler(int i) {
    }
}
