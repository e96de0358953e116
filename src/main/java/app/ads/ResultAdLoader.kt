package app.ads

import listeners.AdLoadListener
import adcallbacks.AdShowListener
import base.BaseActivity as HostScreen
import strings.StringDecoder
import kotlinx.coroutines.delay

suspend fun loadResultAd(state: HostScreen) {
    delay(300)
    val coroutineContext = state.isActive
    if (coroutineContext) {
        AdPlaceholderState.load(object : AdLoadListener {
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
