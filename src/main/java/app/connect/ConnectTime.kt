/*
 * Counts connected seconds on the main thread and notifies each registered TimeListener on every
 * tick. start launches at most one loop, and the loop stops once another caller clears timerJob.
 */
package app.connect

import app.listener.TimeListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object ConnectTime {
    var timerJob: Job? = null
    var elapsedSeconds = 0L

    fun start() {
        if (timerJob != null) return
        timerJob = GlobalScope.launch(Dispatchers.Main) {
            // The condition is checked after each one-second delay, so clearing timerJob ends the
            // loop at its next check.
            while (timerJob != null) {
                elapsedSeconds += 1
                listeners.forEach { it.onTick() }
                delay(1000)
            }
        }
    }

    val listeners = mutableListOf<TimeListener>()
    /**
     * Calling this twice with the same listener first registers it and then removes it.
     */
    fun toggleListener(timeListener: TimeListener) {
        if (listeners.contains(timeListener)) {
            listeners.remove(timeListener)
        } else listeners.add(timeListener)
    }
}
