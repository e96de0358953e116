// Stand-in for Google Mobile Ads' native ad and its load callback: a load gives a placeholder ad, which
// NativeAdView draws and whose impression goes to the ad's event listener.
package nativeads

import adsdk.AdEventListener
import adsdk.LoadFailure

class NativeAdHandle private constructor() {
    private var listener: AdEventListener? = null

    fun setEventListener(listener: AdEventListener) {
        this.listener = listener
    }

    fun recordImpression() {
        listener?.onAdImpression()
    }

    fun destroy() {
        listener = null
    }

    companion object {
        fun load(unitId: String, callback: NativeLoadCallback<NativeAdHandle>) = callback.onLoaded(NativeAdHandle())
    }
}

abstract class NativeLoadCallback<T> {
    open fun onLoaded(ad: T) {}
    open fun onFailed(error: LoadFailure) {}
}
