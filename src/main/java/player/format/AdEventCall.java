/*
 * Carries one event and hands it to a listener's handleAdEvent. The listener must be an
 * AdEventListener, or the cast fails.
 */
package player.format;

public final class AdEventCall implements ListenerEvent {
    private final com.google.android.gms.internal.ads.yyooooqmq_2 event;

    public AdEventCall(com.google.android.gms.internal.ads.yyooooqmq_2 event) {
        this.event = event;
    }

    @Override
    public void invoke(Object listener) {
        ((AdEventListener) listener).handleAdEvent(this.event);
    }
}
