/*
 * Singleton loader that also listens to its own loads and keeps their results.
 */
package app.ads

import listeners.AdLoadListener
import strings.StringDecoder

object AdReadyState : NativeAdLoader(StringDecoder.decode("", "")), AdLoadListener {
    var isReady: Boolean = false
    @JvmField
    var lastResult: TimedResult? = null

    /**
     * Stores each result and clears the loader's listener field.
     */
    override fun onResult(result: TimedResult) {
        lastResult = result
        listener = null
    }
}
