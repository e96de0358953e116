/*
 * Holds one shared StubListener, built with type 2, for reuse.
 */
package player.format;

public final class Defaults {
    public static final StubListener EMPTY_LISTENER = new StubListener(2);
}
