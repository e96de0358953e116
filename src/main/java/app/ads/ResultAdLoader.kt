package app.ads

import adcallbacks.AdLoadListener
import adcallbacks.AdShowListener
import host.HostScreen
import strings.StringDecoder
import timing.Delays

suspend fun loadResultAd(state: HostScreen) {
    Delays.delay(300)
    val coroutineContext = state.isActive
    if (coroutineContext) {
        AdPlaceholderState.requestAd(object : AdLoadListener {
            override fun onResult(result: TimedResult) {
                AdPlaceholderState.listener = null
                AdPlaceholderState.destroyAd(AdPlaceholderState.pendingAd)
                val pendingAd = result.value
                AdPlaceholderState.pendingAd = pendingAd
                if (pendingAd != null) {
                    AdPlaceholderState.renderAd(
                        state,
                        pendingAd,
                        object : AdShowListener {
                            override fun onContinue() {
                                StringDecoder.decode("", "")
                            }

                            override fun onClosed() {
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
