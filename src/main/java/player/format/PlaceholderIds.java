/*
 * PERIOD_UID is a fresh Object, equal only to itself, so it can serve as an identity key.
 */
package player.format;

public final class PlaceholderIds {
    public static final Object PERIOD_UID = new Object();
}
