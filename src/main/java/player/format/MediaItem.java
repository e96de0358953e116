/*
 * An empty final class, used as the type of TimelineWindow.mediaItem.
 */
package player.format;

public final class MediaItem {
}
