package app.ads

import listeners.AdLoadListener
import strings.StringDecoder

object AdResultState : NativeAdLoader(StringDecoder.decode("", "")), AdLoadListener {
    var lastResult: TimedResult? = null
    var pendingAd by this::cachedAd

    override fun onResult(result: TimedResult) {
        lastResult = result
        listener = null
    }
}
