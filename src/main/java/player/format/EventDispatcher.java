/*
 * Passes ad events and payloads to the inherited yymhhmqmy method. Each handler wraps its argument
 * in its own call object, and the listener set is handed to the superclass constructor.
 */
package player.format;

import java.util.Set;

public final class EventDispatcher
extends com.google.android.gms.internal.ads.qqqm_2<AdEventListener>
implements AdEventListener {
    public EventDispatcher(Set<ListenerEntry<AdEventListener>> set) {
        super(set);
    }

    @Override
    public final void handleAdEvent(com.google.android.gms.internal.ads.yyooooqmq_2 event) {
        this.yymhhmqmy(new AdEventCall(event));
    }

    @Override
    public final void handlePayload(EventPayload payload) {
        this.yymhhmqmy(new PayloadCall(payload));
    }
}
