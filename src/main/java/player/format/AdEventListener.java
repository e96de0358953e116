/*
 * Receives an ad event or an event payload through separate methods.
 */
package player.format;

public interface AdEventListener {
    void handleAdEvent(com.google.android.gms.internal.ads.yyooooqmq_2 event);

    void handlePayload(EventPayload payload);
}
