package app.ads

import adsdk.AdFailure
import adsdk.ContentCallback
import render.AnyRenderResult
import kotlinx.coroutines.CoroutineScope

// The content callback of a loaded full-screen ad: hands its show events to the slot's current show callback.
class AdContentCallback(private val loader: NativeAdLoader, ad: AnyRenderResult, scheduler: CoroutineScope) : ContentCallback() {
    override fun onStarted() {
        loader.adCallback?.run {
            onStarted()
            callback.onShown()
        }
    }

    override fun onError(error: AdFailure) {
        loader.adCallback?.onError(error)
    }

    override fun onFinished() {
        loader.adCallback?.onFinished()
    }
}
