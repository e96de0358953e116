/*
 * Logs warnings with their throwable under the tag Ads.
 */
package logging

import android.util.Log

object AdLog {
    fun warn(msg: String, e: Throwable) {
        Log.w("Ads", msg, e)
    }
}
