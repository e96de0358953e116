/*
 * Receives the outcome of one native ad load for the loader's slot and forwards it to an
 * AdLoadListener as a TimedResult. On success it marks the slot loaded, attaches an
 * AdRequestCallback, logs, and sends the ad stamped with the current time. On failure it logs the
 * message and sends an empty TimedResult.
 */
package app.ads

import listeners.AdLoadListener
import adconfig.AdUnit
import adsdk.LoadFailure
import app.countdown.FlagResources
import nativeads.NativeAdHandle
import nativeads.NativeLoadCallback
import strings.StringDecoder

class AdRequestTask(
    @JvmField val loader: NativeAdLoader,
    @JvmField val listener: AdLoadListener,
    @JvmField val unit: AdUnit
) : NativeLoadCallback<NativeAdHandle>() {
    override fun onLoaded(ad: NativeAdHandle) {
        StringDecoder.decode("", "")
        loader.markLoaded(loader.slotId)
        ad.setEventListener(AdRequestCallback(loader, ad, unit))
        FlagResources.log(StringDecoder.decode("", "") + loader.slotId + StringDecoder.decode("", ""))
        listener.onResult(TimedResult(ad, System.currentTimeMillis()))
    }

    override fun onFailed(error: LoadFailure) {
        StringDecoder.decode("", "")
        FlagResources.log(
            StringDecoder.decode("", "") + loader.slotId +
                StringDecoder.decode("", "") + error.message
        )
        listener.onResult(TimedResult())
    }
}
