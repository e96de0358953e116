package player.format;

import android.os.Handler;

// Position ticks: while handler is set, PositionUpdater (repeatTask) posts tickTask every 200 ms.
public final class TickScheduler {
    public static Handler handler;
    public static Runnable tickTask;
    public static final Runnable repeatTask = new PositionUpdater();
}
