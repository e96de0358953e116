// Stand-in for Google Mobile Ads' full-screen ad (AppOpenAd): a load gives a placeholder ad; show() opens
// AdActivity and reports shown, then closed when AdActivity closes.
package render

import adsdk.AdLoadFailure
import adsdk.ContentCallback
import android.app.Activity
import android.content.Intent
import com.google.android.gms.ads.AdActivity

class AnyRenderResult private constructor() {
    private var callback: ContentCallback? = null

    fun setContentCallback(callback: ContentCallback) {
        this.callback = callback
    }

    fun show(activity: Activity) {
        showing = this
        activity.startActivity(Intent(activity, AdActivity::class.java))
        callback?.onStarted()
    }

    abstract class LoadCallback {
        open fun onAdLoaded(ad: AnyRenderResult) {}
        open fun onAdFailedToLoad(error: AdLoadFailure) {}
    }

    companion object {
        private var showing: AnyRenderResult? = null

        fun load(unitId: String, callback: LoadCallback) = callback.onAdLoaded(AnyRenderResult())

        fun closed() {
            val ad = showing ?: return
            showing = null
            ad.callback?.onFinished()
        }
    }
}
