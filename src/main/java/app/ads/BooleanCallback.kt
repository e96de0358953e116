/*
 * Converts AdShowListener events into a Boolean callback: continue gives true and cancel gives
 * false.
 */
package app.ads

import adcallbacks.AdShowListener

class BooleanCallback(@JvmField val onResult: (Boolean) -> Unit) : AdShowListener {
    override fun onContinue() {
        onResult(true)
    }

    /**
     * Showing never calls onResult. It resets MainDispatcher's stored result and cached ad
     * instead.
     */
    override fun onShown() {
        MainDispatcher.pendingResult = null
        AdReadyState.isReady = true
        MainDispatcher.cachedAd = null
        MainDispatcher.notifyListener()
    }

    override fun onCancel() {
        onResult(false)
    }
}
