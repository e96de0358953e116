/*
 * Drives one connect or disconnect request from the home page. run ticks once a second, sends the
 * start or stop request on the third tick, and then checks ConnectCallback for the target state up
 * to the tenth tick. Once that state is reached, the ad step either shows an ad through
 * MainDispatcher before updating HomePage, or updates HomePage directly. After ten ticks the loop
 * gives up and reports the plain state. Cancelling the passed scope is what ends the loop.
 */
package app.home

import app.ads.BooleanCallback
import app.ads.MainDispatcher
import app.billing.flow.BillingFlowManager
import app.connect.ConnectCallback
import app.connect.connectServer
import app.countdown.AdConfig
import strings.StringDecoder
import com.garmerex.fast.tool.page.HomePage
import com.github.shadowsocks.Core
import com.github.shadowsocks.bg.BaseService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class HomeServiceLoop(private val connect : Boolean, private val homePage : HomePage) {
    // Polls once a second until the service reaches the wanted state or ten seconds have passed
    suspend fun run(scope: CoroutineScope)
    {
        var count = 0
        while (scope.isActive) {
            count++
            delay(1000L)

            // The request is sent only once, on the third tick, about three seconds after run
            // starts.
            if (count == 3) startOrStopService()

            if (count <= 10) {
                // connect decides which state counts as done: connected for a connect request,
                // stopped for a disconnect.
                if (if (connect) ConnectCallback.isConnected() else ConnectCallback.isStopped()) {
                    showConnectAdAndFinish(scope)
                }
            } else {
                // Reached on tick eleven; cancel turns isActive false, so the loop exits after
                // this pass.
                scope.cancel()
                homePage.setConnection(connect)
            }
        }
    }

    //Check state and run ads
    private fun showConnectAdAndFinish(scope: CoroutineScope){
        if (AdConfig.matchesChannel(StringDecoder.decode("", ""))
            && AdConfig.isDisplayable(StringDecoder.decode("", ""))
        ) {
            // With no pending result the scope stays active, so the next tick checks again and
            // calls this method again while count is at most ten.
            if (MainDispatcher.pendingResult != null) {
                scope.cancel()
                val pending = MainDispatcher.pendingResult
                if (pending != null && pending.value != null) {
                    val onResult: (Boolean) -> Unit = { showResult: Boolean ->
                        homePage.setConnection(connect, showResult)
                    }
                    // An auto-renewing purchase skips the ad and reports success through
                    // onResult(true).
                    if (AdConfig.matchesChannel(StringDecoder.decode("", ""))
                        && !BillingFlowManager.hasAutoRenewingPurchase
                        && AdConfig.isDisplayable(StringDecoder.decode("", ""))
                    ) {
                        MainDispatcher.attachAd(
                            homePage,
                            MainDispatcher.pendingResult?.value,
                            BooleanCallback(onResult)
                        )
                    } else {
                        onResult(true)
                    }
                } else {
                    homePage.setConnection(connect)
                }
            }
        } else {
            scope.cancel()
            homePage.setConnection(connect)
        }
    }
    //Start connecting or stop the service
    private fun startOrStopService(){
        when(connect){
            false->{
                ConnectCallback.setState(BaseService.State.Stopping)
                Core.stopService()
            }
            true->{
                // Copies the auto-connect flag into ConnectCallback before clearing it below, so
                // the flag applies to this one connection only.
                ConnectCallback.autoConnected=homePage.autoConnect
                ConnectCallback.setState(BaseService.State.Connecting)
                // connectServer runs on GlobalScope, so cancelling the loop's scope does not stop
                // it.
                GlobalScope.launch { connectServer() }
                //reset the flag
                homePage.autoConnect=false
            }
        }
    }

}
