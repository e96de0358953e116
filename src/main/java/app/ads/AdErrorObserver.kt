/*
 * Handles a failed ad load for the loader's slot. It logs the slot id and error message, then
 * gives the listener an empty TimedResult.
 */
package app.ads

import adsdk.AdEventListener
import adsdk.AdLoadFailure
import app.countdown.FlagResources
import listeners.AdLoadListener
import strings.StringDecoder

class AdErrorObserver(
    private val adManager: NativeAdLoader,
    private val listener: AdLoadListener,
) : AdEventListener() {
    override fun onAdFailedToLoad(error: AdLoadFailure) {
        FlagResources.log(
            StringDecoder.decode("", "") + adManager.slotId + StringDecoder.decode("", "") + error.message
        )
        listener.onResult(TimedResult())
    }
}
