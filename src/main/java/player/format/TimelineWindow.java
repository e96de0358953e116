/*
 * A mutable holder of one window's fields, passed to and returned by Timeline.getWindow, so one
 * object can be reused.
 */
package player.format;

public final class TimelineWindow {
    /**
     * A fresh Object, equal only to itself, that can serve as the uid of a lone window.
     */
    public static final Object SINGLE_WINDOW_UID = new Object();
    public Object uid;
    public MediaItem mediaItem;
    public boolean isSeekable;
    public boolean isDynamic;
    public Object manifest;
    public long durationUs;
    public boolean isPlaceholder;

    // Fills the window anew; it is no placeholder until the caller says so.
    public TimelineWindow set(Object uid, MediaItem mediaItem, boolean isSeekable, boolean isDynamic, Object manifest, long durationUs) {
        this.uid = uid;
        this.mediaItem = mediaItem;
        this.isSeekable = isSeekable;
        this.isDynamic = isDynamic;
        this.manifest = manifest;
        this.durationUs = durationUs;
        this.isPlaceholder = false;
        // Returning this lets the filled window be chained or returned straight from getWindow.
        return this;
    }
}
