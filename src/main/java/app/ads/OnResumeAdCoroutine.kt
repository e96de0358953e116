/*
 * Waits 300 ms, then loads an ad through PendingAdHolderState if the page is still ready. The new
 * result replaces the held ad and is rendered if present. Once that ad is shown, the cached ad is
 * cleared and another load starts.
 */
package app.ads

import kotlinx.coroutines.delay
import listeners.AdLoadListener
import listeners.AdShowCallback
import strings.StringDecoder
import base.BaseActivity

suspend fun onResumeAdCoroutine(page: BaseActivity) {
    delay(300)

    // Skip if holder no longer active
    if (!page.ready) return

    PendingAdHolderState.load(object : AdLoadListener {
        override fun onResult(result: TimedResult) {
            PendingAdHolderState.listener = null
            // The previous ad is destroyed before the field is overwritten, even when the new
            // result is empty.
            PendingAdHolderState.destroyAd(PendingAdHolderState.pendingAd)
            val loaded = result.value
            PendingAdHolderState.pendingAd = loaded
            if (loaded != null) {
                PendingAdHolderState.renderAd(page, loaded, object : AdShowCallback {
                    override fun onAdShown() {
                        PendingAdHolderState.cachedAd = null
                        PendingAdHolderState.load()
                    }
                    override fun onAdFinished() {
                        StringDecoder.decode("", "")
                    }
                })
            }
        }
    })
}
