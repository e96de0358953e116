package app.ads

import adcallbacks.AdShowListener
import adconfig.AdUnit
import android.app.Activity
import base.BaseActivity
import com.garmerex.fast.tool.R
import com.google.android.gms.ads.nativead.NativeAdView
import kotlinx.coroutines.GlobalScope
import listeners.AdLoadListener
import listeners.AdShowCallback
import nativeads.NativeAdHandle
import render.AnyRenderResult

// A loaded ad is served from the cache for an hour.
private const val AD_EXPIRY_MS = 60 * 60 * 1000L

// One ad slot: loads its ad (full-screen, or native when `native`), keeps it with its load time and shows or renders it.
open class NativeAdLoader(val slotId: String, private val native: Boolean = false) {
    var listener: AdLoadListener? = null
    var cachedAd: TimedResult? = null
    // The request in flight.
    var pendingRequest: Any? = null
    // The show callback of the ad on screen.
    var adCallback: AdLoadCallback? = null

    fun load(listener: AdLoadListener? = null) {
        this.listener = listener
        notifyListener()
    }

    // Hands a cached ad to the listener, else requests one.
    fun notifyListener() {
        val ad = cachedAd
        if (ad != null && !isExpired()) listener?.onResult(ad) else if (pendingRequest == null) request()
    }

    fun isExpired() = cachedAd.let { it != null && System.currentTimeMillis() - it.timestamp > AD_EXPIRY_MS }

    private fun request() {
        val receiver = object : AdLoadListener {
            override fun onResult(result: TimedResult) {
                if (result.value == null) pendingRequest = null else cachedAd = result
                listener?.onResult(result)
            }
        }
        pendingRequest = receiver
        if (native) NativeAdHandle.load(slotId, AdRequestTask(this, receiver, AdUnit(slotId)))
        else AnyRenderResult.load(slotId, AdLoadObserver(this, receiver, GlobalScope))
    }

    // Ends the slot's request in flight.
    fun markLoaded(slot: String) {
        if (slot == slotId) pendingRequest = null
    }

    fun attachAd(activity: Activity, ad: Any?, callback: AdShowListener) {
        adCallback = AdLoadCallback(callback)
        (ad as AnyRenderResult).show(activity)
    }

    fun attachAd(activity: Activity, ad: Any?, callback: AdShowCallback) = attachAd(activity, ad, callback.asListener())

    fun renderAd(holder: BaseActivity, ad: Any, callback: AdShowListener) {
        adCallback = AdLoadCallback(callback)
        holder.findViewById<NativeAdView>(R.id.nv_native_view).setNativeAd(ad as NativeAdHandle)
    }

    fun renderAd(holder: BaseActivity, ad: Any, callback: AdShowCallback) = renderAd(holder, ad, callback.asListener())

    fun destroyAd(ad: Any?) {
        (ad as? NativeAdHandle)?.destroy()
    }

    private fun AdShowCallback.asListener() = object : AdShowListener {
        override fun onContinue() = onAdFinished()
        override fun onShown() = onAdShown()
    }
}
