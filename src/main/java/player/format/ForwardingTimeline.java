/*
 * Acts in one of two modes chosen by the constructor. Type 0 passes every Timeline call to a
 * wrapped Timeline. Type 1 stands alone around a MediaItem, presenting exactly one window and one
 * period with fixed placeholder uids. getPeriod and getWindow fill in and return the object the
 * caller passes in, rather than allocating one.
 */
package player.format;

public class ForwardingTimeline
extends Timeline {
    public final int type;
    /**
     * A Timeline for type 0 and a MediaItem for type 1; methods cast it by type.
     */
    public final Object timeline;

    public ForwardingTimeline(MediaItem mediaItem) {
        this.type = 1;
        this.timeline = mediaItem;
    }

    @Override
    public int getFirstWindowIndex(boolean shuffle) {
        switch (this.type) {
            default: {
                // Type 1 returns -1 when isEmpty reports true, else 0.
                return this.isEmpty() ? -1 : 0;
            }
            case 0:
        }
        return ((Timeline)this.timeline).getFirstWindowIndex(shuffle);
    }

    @Override
    public int getNextWindowIndex(int windowIndex, int repeatMode, boolean shuffle) {
        switch (this.type) {
            default: {
                // The base implementation works from this class's counts, which are 1 for type 1.
                return super.getNextWindowIndex(windowIndex, repeatMode, shuffle);
            }
            case 0:
        }
        return ((Timeline)this.timeline).getNextWindowIndex(windowIndex, repeatMode, shuffle);
    }

    @Override
    public final int getWindowCount() {
        switch (this.type) {
            default: {
                return 1;
            }
            case 0:
        }
        return ((Timeline)this.timeline).getWindowCount();
    }

    @Override
    public int getLastWindowIndex(boolean shuffle) {
        switch (this.type) {
            default: {
                return super.getLastWindowIndex(shuffle);
            }
            case 0:
        }
        return ((Timeline)this.timeline).getLastWindowIndex(shuffle);
    }

    @Override
    public int getPreviousWindowIndex(int windowIndex, int repeatMode, boolean shuffle) {
        switch (this.type) {
            default: {
                return super.getPreviousWindowIndex(windowIndex, repeatMode, shuffle);
            }
            case 0:
        }
        return ((Timeline)this.timeline).getPreviousWindowIndex(windowIndex, repeatMode, shuffle);
    }

    /**
     * Type 0 forwards. Every other type fills a placeholder period for every index. id is 0 and
     * uid is PERIOD_UID only when setIds is true, otherwise both are null. The duration
     * -9223372036854775807L equals Long.MIN_VALUE + 1.
     */
    @Override
    public TimelinePeriod getPeriod(int periodIndex, TimelinePeriod period, boolean setIds) {
        switch (this.type) {
            default: {
                // Boxing gives id the value 0 only when setIds is true.
                period.id = setIds ? Integer.valueOf(0) : null;
                period.uid = setIds ? PlaceholderIds.PERIOD_UID : null;
                period.windowIndex = 0;
                period.durationUs = -9223372036854775807L;
                period.adPlaybackState = AdPlaybackInfo.NONE;
                period.isPlaceholder = true;
                return period;
            }
            case 0:
        }
        return ((Timeline)this.timeline).getPeriod(periodIndex, period, setIds);
    }

    @Override
    public Object getUidOfPeriod(int periodIndex) {
        switch (this.type) {
            default: {
                return PlaceholderIds.PERIOD_UID;
            }
            case 0:
        }
        return ((Timeline)this.timeline).getUidOfPeriod(periodIndex);
    }

    @Override
    public int getIndexOfPeriod(Object uid) {
        switch (this.type) {
            default: {
                // Compares by identity, so an equal but distinct object gives -1.
                return uid == PlaceholderIds.PERIOD_UID ? 0 : -1;
            }
            case 0:
        }
        return ((Timeline)this.timeline).getIndexOfPeriod(uid);
    }

    @Override
    public final int getPeriodCount() {
        switch (this.type) {
            default: {
                return 1;
            }
            case 0:
        }
        return ((Timeline)this.timeline).getPeriodCount();
    }

    @Override
    public TimelineWindow getWindow(int windowIndex, TimelineWindow window, long positionUs) {
        switch (this.type) {
            default: {
                // The stored MediaItem fills a window with the fixed SINGLE_WINDOW_UID, whatever
                // windowIndex and positionUs are.
                window.set(TimelineWindow.SINGLE_WINDOW_UID, (MediaItem)this.timeline, false, true, null, -9223372036854775807L);
                // Marked after window.set so the returned window carries the placeholder mark.
                window.isPlaceholder = true;
                return window;
            }
            case 0:
        }
        return ((Timeline)this.timeline).getWindow(windowIndex, window, positionUs);
    }

    /**
     * Type 0 forwards every call to timeline.
     */
    public ForwardingTimeline(Timeline timeline) {
        this.type = 0;
        this.timeline = timeline;
    }
}
