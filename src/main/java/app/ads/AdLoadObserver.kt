/*
 * Handles the outcome of an ad load for a NativeAdLoader's slot. On success it marks the slot
 * loaded, attaches a content callback, logs, and passes the ad to the listener. On failure it logs
 * the error and passes an empty result.
 */
package app.ads

import adsdk.AdLoadFailure
import app.countdown.FlagResources
import listeners.AdLoadListener
import render.AnyRenderResult
import kotlinx.coroutines.CoroutineScope
import strings.StringDecoder

class AdLoadObserver(
    private val adManager: NativeAdLoader,
    private val listener: AdLoadListener,
    private val scheduler: CoroutineScope,
) : AnyRenderResult.LoadCallback() {
    override fun onAdLoaded(ad: AnyRenderResult) {
        adManager.markLoaded(adManager.slotId)
        ad.setContentCallback(AdContentCallback(adManager, ad, scheduler))
        FlagResources.log(StringDecoder.decode("", "") + adManager.slotId + StringDecoder.decode("", ""))
        // The timestamp is the epoch milliseconds at which the load completed.
        listener.onResult(TimedResult(ad, System.currentTimeMillis()))
    }
    override fun onAdFailedToLoad(error: AdLoadFailure) {
        FlagResources.log(
            StringDecoder.decode("", "") + adManager.slotId + StringDecoder.decode("", "") + error.message
        )
        listener.onResult(TimedResult())
    }
}
