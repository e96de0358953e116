/*
 * An empty class that PayloadCall hands to AdEventListener.handlePayload.
 */
package player.format;

public class EventPayload {
}
