/*
 * Singleton loader that listens to its own loads and stores the latest result.
 */
package app.ads

import listeners.AdLoadListener
import strings.StringDecoder

object AdResultState : NativeAdLoader(StringDecoder.decode("", "")), AdLoadListener {
    var lastResult: TimedResult? = null

    override fun onResult(result: TimedResult) {
        lastResult = result
        listener = null
    }
}
