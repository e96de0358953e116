/*
 * When the ad is shown, it clears AdResultState's result and cached ad and marks AdReadyState
 * ready. When the ad finishes, it runs the callback.
 */
package app.ads

import listeners.AdShowCallback

class AdStateResetCallback(private val callback: () -> Unit) : AdShowCallback {
    override fun onAdShown() {
        AdResultState.lastResult = null
        AdReadyState.isReady = true
        AdResultState.cachedAd = null
    }
    override fun onAdFinished() { callback.invoke() }
}
