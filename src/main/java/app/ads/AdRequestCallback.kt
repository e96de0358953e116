package app.ads

import adconfig.AdUnit
import adsdk.AdEventListener
import nativeads.NativeAdHandle

// The event listener of a loaded native ad: its impression counts as shown for the slot's current show callback.
class AdRequestCallback(private val loader: NativeAdLoader, ad: NativeAdHandle, unit: AdUnit) : AdEventListener() {
    override fun onAdImpression() {
        loader.adCallback?.callback?.onShown()
    }
}
