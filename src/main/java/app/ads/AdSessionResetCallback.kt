/*
 * When the ad is shown, it clears AdReadyState's stored result and cached ad and marks it ready.
 * When the ad finishes, it runs the callback.
 */
package app.ads

import listeners.AdShowCallback

class AdSessionResetCallback(private val callback: () -> Unit) : AdShowCallback {
    override fun onAdShown() {
        AdReadyState.lastResult = null
        AdReadyState.isReady = true
        AdReadyState.cachedAd = null
    }
    override fun onAdFinished() { callback.invoke() }
}
