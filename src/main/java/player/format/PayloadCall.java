/*
 * Carries one payload and hands it to a listener's handlePayload. A listener that is not an
 * AdEventListener fails the cast.
 */
package player.format;

public final class PayloadCall implements ListenerEvent {
    private final EventPayload payload;

    public PayloadCall(EventPayload payload) {
        this.payload = payload;
    }

    @Override
    public void invoke(Object listener) {
        ((AdEventListener) listener).handlePayload(this.payload);
    }
}
