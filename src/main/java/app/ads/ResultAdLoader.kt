/*
 * Waits 300 ms, then loads an ad through AdPlaceholderState if the page is still active and
 * renders the ad on that page. Each result destroys the previously pending ad before replacing it,
 * so only the newest ad is kept. An empty result leaves pendingAd null and nothing is rendered.
 */
package app.ads

import listeners.AdLoadListener
import adcallbacks.AdShowListener
import base.BaseActivity
import strings.StringDecoder
import kotlinx.coroutines.delay

suspend fun loadResultAd(page: BaseActivity) {
    delay(300)
    // Skips the load if the page stopped being active during the delay.
    if (page.isActive) {
        AdPlaceholderState.load(object : AdLoadListener {
            override fun onResult(result: TimedResult) {
                AdPlaceholderState.listener = null
                AdPlaceholderState.destroyAd(AdPlaceholderState.pendingAd)
                val pendingAd = result.value
                AdPlaceholderState.pendingAd = pendingAd
                if (pendingAd != null) {
                    AdPlaceholderState.renderAd(
                        page,
                        pendingAd,
                        object : AdShowListener {
                            override fun onContinue() {
                                StringDecoder.decode("", "")
                            }

                            // After the ad is displayed, the cached ad is cleared and the
                            // placeholder's listener is notified.
                            override fun onShown() {
                                AdPlaceholderState.cachedAd = null
                                AdPlaceholderState.notifyListener()
                            }
                        }
                    )
                }
            }
        })
    }
}
