/*
 * Acts as a singleton native ad loader and is also its own load listener, keeping the latest
 * result it receives.
 */
package app.ads

import listeners.AdLoadListener
import strings.StringDecoder

object MainDispatcher : NativeAdLoader(StringDecoder.decode("", "")), AdLoadListener {
    @JvmField
    var pendingResult: TimedResult? = null

    override fun onResult(result: TimedResult) {
        pendingResult = result
        // The listener reference is dropped as soon as a result has been stored.
        listener = null
    }
}
