package player.format;

import android.os.Handler;

/**
 * Does nothing while TickScheduler.handler is null, so clearing the handler stops scheduling from
 * here.
 */
public final class PositionUpdater
implements Runnable {
    @Override
    public final void run() {
        Handler handler = TickScheduler.handler;
        if (handler != null) {
            // Runs the tick task now and the repeat task again after 200 ms.
            handler.post(TickScheduler.tickTask);
            TickScheduler.handler.postDelayed(TickScheduler.repeatTask, 200L);
        }
    }
}
