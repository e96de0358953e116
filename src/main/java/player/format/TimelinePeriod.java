/*
 * A mutable holder of one period's fields, passed to and returned by Timeline.getPeriod.
 */
package player.format;

public final class TimelinePeriod {
    public Object id;
    public Object uid;
    public int windowIndex;
    public long durationUs;
    public AdPlaybackInfo adPlaybackState;
    public boolean isPlaceholder;
}
