/*
 * Subclasses supply counts, lookups and uids, while the base class works out window order from
 * getWindowCount alone. The shuffle argument is passed along but never changes a result here.
 * Order stays by index unless a subclass overrides these methods.
 */
package player.format;

/**
 * Windows of media, each made of periods. The default window order is by index; repeat mode 0 is
 * off, 1 repeats the current window and 2 repeats all. -1 means no such window.
 */
public abstract class Timeline {
    public abstract int getWindowCount();

    public abstract TimelineWindow getWindow(int windowIndex, TimelineWindow window, long positionUs);

    public abstract int getPeriodCount();

    public abstract TimelinePeriod getPeriod(int periodIndex, TimelinePeriod period, boolean setIds);

    public abstract int getIndexOfPeriod(Object uid);

    public abstract Object getUidOfPeriod(int periodIndex);

    public final boolean isEmpty() {
        return this.getWindowCount() == 0;
    }

    public int getFirstWindowIndex(boolean shuffle) {
        return this.isEmpty() ? -1 : 0;
    }

    public int getLastWindowIndex(boolean shuffle) {
        return this.isEmpty() ? -1 : this.getWindowCount() - 1;
    }

    /**
     * With 3 windows, index 1 gives 2. Index 2 gives -1 with repeat off and 0 with repeat all.
     * Repeat mode 1 returns the same index without looking at the window count.
     */
    public int getNextWindowIndex(int windowIndex, int repeatMode, boolean shuffle) {
        if (repeatMode == 1) {
            return windowIndex;
        }
        if (windowIndex != this.getLastWindowIndex(shuffle)) {
            return windowIndex + 1;
        }
        return repeatMode == 2 ? this.getFirstWindowIndex(shuffle) : -1;
    }

    /**
     * This mirrors getNextWindowIndex. With 3 windows, index 0 gives -1 with repeat off and 2 with
     * repeat all.
     */
    public int getPreviousWindowIndex(int windowIndex, int repeatMode, boolean shuffle) {
        if (repeatMode == 1) {
            return windowIndex;
        }
        if (windowIndex != this.getFirstWindowIndex(shuffle)) {
            return windowIndex - 1;
        }
        return repeatMode == 2 ? this.getLastWindowIndex(shuffle) : -1;
    }
}
