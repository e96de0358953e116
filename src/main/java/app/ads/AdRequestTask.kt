package app.ads

import listeners.AdLoadListener
import adconfig.AdUnit
import adsdk.LoadFailure
import app.countdown.FlagResources
import nativeads.NativeAdHandle
import nativeads.NativeLoadCallback
import strings.StringDecoder

class AdRequestTask(
    @JvmField val scope: NativeAdLoader,
    @JvmField val continuation: AdLoadListener,
    @JvmField val context: AdUnit
) : NativeLoadCallback<NativeAdHandle>() {
    override fun onLoaded(ad: NativeAdHandle) {
        StringDecoder.decode("", "")
        scope.markLoaded(scope.slotId)
        ad.setEventListener(AdRequestCallback(scope, ad, context))
        FlagResources.log(StringDecoder.decode("", "") + scope.slotId + StringDecoder.decode("", ""))
        continuation.onResult(TimedResult(ad, System.currentTimeMillis()))
    }

    override fun onFailed(error: LoadFailure) {
        StringDecoder.decode("", "")
        FlagResources.log(
            StringDecoder.decode("", "") + scope.slotId +
                StringDecoder.decode("", "") + error.message
        )
        continuation.onResult(TimedResult())
    }
}
