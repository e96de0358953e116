package player.format;

/**
 * Type 0 forwards to a wrapped Timeline. Type 1 presents a MediaItem as one placeholder window
 * holding one placeholder period.
 */
public class ForwardingTimeline
extends Timeline {
    public final int type;
    public final Object timeline;

    public ForwardingTimeline(MediaItem mediaItem) {
        super();
        this.type = 1;
        this.timeline = mediaItem;
    }

    @Override
    public int getFirstWindowIndex(boolean bl) {
        // Type 0 falls out of the switch and forwards. Every other type answers locally.
        switch (this.type) {
            default: {
                return this.isEmpty() ? -1 : 0;
            }
            case 0:
        }
        return ((Timeline)this.timeline).getFirstWindowIndex(bl);
    }

    @Override
    public int getNextWindowIndex(int n, int n2, boolean bl) {
        switch (this.type) {
            default: {
                return super.getNextWindowIndex(n, n2, bl);
            }
            case 0:
        }
        return ((Timeline)this.timeline).getNextWindowIndex(n, n2, bl);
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
    public int getLastWindowIndex(boolean bl) {
        switch (this.type) {
            default: {
                return super.getLastWindowIndex(bl);
            }
            case 0:
        }
        return ((Timeline)this.timeline).getLastWindowIndex(bl);
    }

    @Override
    public int getPreviousWindowIndex(int n, int n2, boolean bl) {
        switch (this.type) {
            default: {
                return super.getPreviousWindowIndex(n, n2, bl);
            }
            case 0:
        }
        return ((Timeline)this.timeline).getPreviousWindowIndex(n, n2, bl);
    }

    /**
     * Type 0 forwards. Every other type fills a placeholder period for every index. id is 0 and
     * uid is PERIOD_UID only when bl is true, otherwise both are null. The duration
     * -9223372036854775807L equals Long.MIN_VALUE + 1.
     */
    @Override
    public TimelinePeriod getPeriod(int n, TimelinePeriod period, boolean bl) {
        switch (this.type) {
            default: {
                Integer n2 = bl ? Integer.valueOf(0) : null;
                Object t = bl ? PlaceholderIds.PERIOD_UID : null;
                AdPlaybackInfo adState = AdPlaybackInfo.NONE;
                period.id = n2;
                period.uid = t;
                period.windowIndex = 0;
                period.durationUs = -9223372036854775807L;
                period.adPlaybackState = adState;
                period.isPlaceholder = true;
                return period;
            }
            case 0:
        }
        return ((Timeline)this.timeline).getPeriod(n, period, bl);
    }

    @Override
    public Object getUidOfPeriod(int n) {
        switch (this.type) {
            default: {
                return PlaceholderIds.PERIOD_UID;
            }
            case 0:
        }
        return ((Timeline)this.timeline).getUidOfPeriod(n);
    }

    @Override
    public int getIndexOfPeriod(Object object) {
        switch (this.type) {
            default: {
                // Compares by identity, so only the PERIOD_UID object itself maps to 0.
                return object == PlaceholderIds.PERIOD_UID ? 0 : -1;
            }
            case 0:
        }
        return ((Timeline)this.timeline).getIndexOfPeriod(object);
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
    public TimelineWindow getWindow(int n, TimelineWindow window, long l) {
        switch (this.type) {
            default: {
                window.set(TimelineWindow.SINGLE_WINDOW_UID, (MediaItem)this.timeline, false, true, null, -9223372036854775807L);
                window.isPlaceholder = true;
                return window;
            }
            case 0:
        }
        return ((Timeline)this.timeline).getWindow(n, window, l);
    }

    public ForwardingTimeline(Timeline timeline) {
        super();
        this.type = 0;
        this.timeline = timeline;
    }
}
