package app.ads

import adcallbacks.AdLoadListener
import strings.StringDecoder

object MainDispatcher : NativeAdLoader(StringDecoder.decode("", "")), AdLoadListener {
    @JvmField
    var pendingResult: TimedResult? = null
    var pendingAd by this::cachedAd

    override fun onResult(pendingResult: TimedResult) {
        this.pendingResult = pendingResult
        listener = null
    }
}
