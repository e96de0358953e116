// Stand-in for Google Mobile Ads' internal listener-set base class (the SDK is not served):
// hands each call to every listener on that listener's executor.
package com.google.android.gms.internal.ads;

import java.util.Set;

import player.format.ListenerEntry;
import player.format.ListenerEvent;

public class qqqm_2<T> {
    private final Set<ListenerEntry<T>> entries;

    public qqqm_2(Set<ListenerEntry<T>> entries) {
        this.entries = entries;
    }

    protected final void yymhhmqmy(ListenerEvent call) {
        for (ListenerEntry<T> entry : this.entries) {
            entry.executor.execute(() -> call.invoke(entry.listener));
        }
    }
}
