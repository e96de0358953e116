/*
 * Drives the home screen of a VPN client: initViews binds to the background service through
 * ConnectCallback, and updateStateView shows the service state on the connect button and
 * animation. toggleVpn starts or stops the service by running HomeServiceLoop in lifecycleScope.
 * Before starting, it checks a region notice flag, network availability and VPN permission. Before
 * stopping, it reloads any of four ad holders whose ad is missing or expired. setConnection
 * handles the outcome: it clears busy, updates the views, starts the timer shown by onTick, and
 * may open ResultPage. connectWithChecks makes sure remote configuration items are loaded before
 * running its callbacks.
 */
package com.garmerex.fast.tool.page

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.VpnService
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.lifecycleScope

import com.airbnb.lottie.LottieAnimationView
import com.garmerex.fast.tool.R
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.utils.StartService
import com.google.android.gms.ads.nativead.NativeAdView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import app.ads.AdPlaceholderState
import app.ads.AdResultState
import app.ads.MainDispatcher
import app.ads.PendingAdHolderState
import app.ads.onResumeAdCoroutine

import com.blankj.utilcode.util.ActivityUtils

import base.BaseActivity

import app.billing.flow.BillingFlowManager

import app.connect.ConnectCallback
import app.connect.ConnectTime

import app.countdown.AdConfig
import app.countdown.AppState
import app.countdown.EventLogger
import app.countdown.FlagResources
import app.countdown.RemoteConfig

import strings.StringDecoder

import app.home.ActivityResultHandler
import app.home.HomeClickListener
import app.home.HomeDialogClickListener
import app.home.CheckDataCoroutine
import app.home.HomeServiceLoop

import app.listener.ConfigStore
import app.listener.TimeListener

/**
 * onTick and onConnected are the overrides that come from the implemented listener interfaces.
 */
class HomePage : BaseActivity(), ConfigStore, TimeListener {

    /**
     * Set to true only by handleIntent, just before it simulates a tap on the connect button.
     */
    var autoConnect = false
    /**
     * True from the start of toggleVpn until setConnection or one of toggleVpn's early returns
     * clears it. While it is true, onBackPressed ignores the back key.
     */
    @JvmField var busy = false
    /**
     * Set when the system VPN consent screen is launched from toggleVpn.
     */
    @JvmField var vpnPending = false

    /**
     * Registered in a field initializer, so registration happens at construction, before the
     * activity is started, as registerForActivityResult requires. Results go to
     * ActivityResultHandler together with this page.
     */
    val vpnPermissionLauncher =
        registerForActivityResult(StartService(), ActivityResultHandler(this))

    /**
     * connect picks which ConnectCallback check counts as success. For example, connect=true with
     * isConnected() false takes the failure branch, which sets Idle and shows a toast. showResult
     * controls both the failure event log and the opening of the result page.
     */
    fun setConnection(connect: Boolean, showResult: Boolean = true) {
        // Cleared first, so back navigation is re-enabled on every path, including failure.
        busy = false
        val success = if (connect) ConnectCallback.isConnected() else ConnectCallback.isStopped()

        if (success) {
            if (connect) {
                updateStateView(BaseService.State.Connected)
                // The connection timer starts only after the connection is confirmed.
                ConnectTime.start()
            } else {
                updateServerInfo()
                updateStateView(BaseService.State.Stopped)
                findViewById<AppCompatTextView>(R.id.tv_connect_count).text = StringDecoder.decode("", "")
            }

            // When the result page is not requested or the app is inactive, the method ends after
            // updating the views.
            if (AppState.isActive && showResult) {
                var target: Activity? = null
                // Finds the first activity in ActivityUtils' list that is neither finishing nor
                // destroyed. ResultPage opens only when that activity is a HomePage, and the extra
                // tells it whether this was a connect or a disconnect.
                for (activity in ActivityUtils.getActivityList()) {
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        target = activity
                        break
                    }
                }
                if (target!!.javaClass.name == HomePage::class.java.name) {
                    val intent = Intent(this, ResultPage::class.java).apply {
                        putExtra(StringDecoder.decode("", ""), connect)
                    }
                    startActivity(intent)
                }
                return
            }
        } else {
            // The state is always reset to Idle and a toast is shown, while the failure event is
            // logged only when showResult is set.
            if (showResult) {
                EventLogger.logEvent(StringDecoder.decode("", ""))
            }
            updateStateView(BaseService.State.Idle)
            FlagResources.showToast(this, StringDecoder.decode("", ""))
        }
    }

    fun toggleVpn(disconnect: Boolean) {
        // Both of these holders are loaded unconditionally, and busy is set before any
        // asynchronous work begins.
        MainDispatcher.load(MainDispatcher)
        AdPlaceholderState.load(null)
        busy = true

        if (disconnect) {
            // Reload every ad that has no cached copy or whose copy has expired
            if (AdResultState.cachedAd == null || AdResultState.isExpired()) {
                // Each of the four holders below is reset (listener, ad, pending request) and then
                // loaded; a holder with a fresh cached ad is left untouched.
                AdResultState.listener = null
                AdResultState.cachedAd = null
                AdResultState.pendingRequest = null
                AdResultState.load(AdResultState)
            }
            if (MainDispatcher.cachedAd == null || MainDispatcher.isExpired()) {
                MainDispatcher.listener = null
                MainDispatcher.cachedAd = null
                MainDispatcher.pendingRequest = null
                MainDispatcher.load(MainDispatcher)
            }
            if (PendingAdHolderState.pendingAd == null || PendingAdHolderState.isExpired()) {
                PendingAdHolderState.listener = null
                PendingAdHolderState.pendingAd = null
                PendingAdHolderState.pendingRequest = null
                PendingAdHolderState.load(null)
            }
            if (AdPlaceholderState.pendingAd == null || AdPlaceholderState.isExpired()) {
                AdPlaceholderState.listener = null
                AdPlaceholderState.pendingAd = null
                AdPlaceholderState.pendingRequest = null
                AdPlaceholderState.load(null)
            }

            // Stopping shows the animation. The loop runs in lifecycleScope, so it is cancelled if
            // this activity is destroyed.
            updateStateView(BaseService.State.Stopping)
            lifecycleScope.launch { HomeServiceLoop(false, this@HomePage).run(this) }
        } else {
            // The notice dialog cannot be dismissed without its button, which
            // HomeDialogClickListener handles with code 1. Nothing is started, so busy is cleared.
            if (AdConfig.showRegionNotice) {
                AlertDialog.Builder(this@HomePage).apply {
                    setCancelable(false)
                    setMessage(StringDecoder.decode("", ""))
                    setPositiveButton(StringDecoder.decode("", ""), HomeDialogClickListener(this@HomePage, 1))
                }.show()
                busy = false
                return
            }

            StringDecoder.decode("", "")
            val cm = getSystemService(StringDecoder.decode("", "")) as ConnectivityManager

            // A connected network of any type other than Wi-Fi or mobile also maps to 1 and is
            // refused below, the same as having no network.
            val netInfo = cm.activeNetworkInfo
            // 1 means no usable network
            val transportType = if (netInfo != null && netInfo.isConnected) {
                when (netInfo.type) {
                    ConnectivityManager.TYPE_WIFI -> 2
                    ConnectivityManager.TYPE_MOBILE -> 0
                    else -> 1
                }
            } else {
                1
            }

            // Shows an alert with no buttons and returns; busy is cleared first because no
            // connection attempt follows.
            if (transportType == 1) {
                busy = false
                AlertDialog.Builder(this).apply {
                    setTitle(StringDecoder.decode("", ""))
                    setMessage(StringDecoder.decode("", ""))
                    setOnCancelListener(null)
                }.show()
                return
            }

            // VpnService.prepare returns an intent when the user has not yet granted VPN consent.
            // In that case the consent screen is launched; otherwise the connection starts at once
            // with the timer reset to zero.
            val intent = VpnService.prepare(this@HomePage)
            if (intent != null) {
                vpnPending = true
                vpnPermissionLauncher.launch(null, null)
            } else {
                EventLogger.logEvent(StringDecoder.decode("", ""))
                updateStateView(BaseService.State.Connecting)
                ConnectTime.elapsedSeconds = 0L
                lifecycleScope.launch { HomeServiceLoop(true, this@HomePage).run(this) }
            }
        }
    }

    /**
     * Idle and Stopped share the idle look, Connecting and Stopping show the animation, and
     * Connected shows the connected button. Any other state leaves the views unchanged.
     */
    fun updateStateView(state: BaseService.State) {
        when (state) {
            BaseService.State.Idle, BaseService.State.Stopped -> {
                FlagResources.setVisible(findViewById<LottieAnimationView>(R.id.lottie_view),false)
                FlagResources.setVisible(findViewById<AppCompatImageView>(R.id.iv_center_default),true)
                findViewById<AppCompatImageView>(R.id.iv_connect_btn).setImageResource(R.drawable.icon_home_connect_btn)
            }
            BaseService.State.Connecting, BaseService.State.Stopping -> {
                FlagResources.setVisible(findViewById<LottieAnimationView>(R.id.lottie_view),true)
                FlagResources.setVisible(findViewById<AppCompatImageView>(R.id.iv_center_default),false)
                findViewById<AppCompatImageView>(R.id.iv_connect_btn).setImageResource(R.drawable.icon_home_connecting_btn)
            }
            BaseService.State.Connected -> {
                FlagResources.setVisible(findViewById<LottieAnimationView>(R.id.lottie_view),false)
                FlagResources.setVisible(findViewById<AppCompatImageView>(R.id.iv_center_default),true)
                findViewById<AppCompatImageView>(R.id.iv_connect_btn).setImageResource(R.drawable.icon_home_connected_btn)
            }
            else -> {}
        }
    }

    /**
     * Called on each timer tick; it renders ConnectTime.elapsedSeconds through
     * FlagResources.formatTime.
     */
    override fun onTick() {
        findViewById<AppCompatTextView>(R.id.tv_connect_count).text = FlagResources.formatTime(ConnectTime.elapsedSeconds)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For request 300, an int extra of 2 disconnects, while 1 refreshes the server views and
        // then connects. Any other value, or a null data intent, does nothing.
        if (requestCode == 300) {
            when (data?.getIntExtra(StringDecoder.decode("", ""), 0)) {
                2 -> toggleVpn(true)
                1 -> {
                    updateServerInfo()
                    toggleVpn(false)
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (busy) return
        finish()
    }

    /**
     * Unbinds only when a home page is registered, then clears the static reference so the
     * destroyed activity is not kept. It also detaches ad listeners, destroys the pending ad and
     * blocks further ad loading.
     */
    override fun onDestroy() {
        super.onDestroy()
        ConnectCallback.homePage?.let { ConnectCallback.connection.disconnect(it) }
        ConnectCallback.homePage = null
        PendingAdHolderState.listener = null
        PendingAdHolderState.destroyAd(PendingAdHolderState.pendingAd)
        MainDispatcher.listener = null
        AdConfig.allowLoad = false
        // The same toggleListener call is made with this activity in initViews.
        ConnectTime.toggleListener(this@HomePage)
    }

    /**
     * A relaunch that carries the auto-connect flag triggers a connect through handleIntent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let { handleIntent(it) }
    }

    override fun onResume() {
        super.onResume()
        // The ad area is visible only when the channel matches and the fallback rule is enabled
        // for the decoded key.
        FlagResources.setVisible(findViewById<RelativeLayout>(R.id.home_ad_layout), AdConfig.matchesChannel(StringDecoder.decode("", "")) && AdConfig.fallbackRule.isEnabled(StringDecoder.decode("", "")))
        StringDecoder.decode("", "")
        // For users without an auto-renewing purchase on a matching channel, this runs the resume
        // ad coroutine. GlobalScope is not cancelled when this activity is destroyed.
        if (BillingFlowManager.hasAutoRenewingPurchase.not() && AdConfig.matchesChannel(StringDecoder.decode("", ""))) {
            GlobalScope.launch(Dispatchers.Main) { onResumeAdCoroutine(this@HomePage) }
        }
    }

    override fun getLayoutId(): Int = R.layout.home_layout

    /**
     * Both the name and the flag come from ConnectCallback.selectedProfile.name.
     */
    fun updateServerInfo() {
        findViewById<AppCompatTextView>(R.id.tv_server_name).text = ConnectCallback.selectedProfile.name
        findViewById<AppCompatImageView>(R.id.iv_server_flag).setImageResource(FlagResources.getFlagResource(ConnectCallback.selectedProfile.name))
    }

    override fun onConnected() {
        updateServerInfo()
        updateStateView(BaseService.State.Connected)
    }

    override fun initViews() {
        // The page is registered before connect is called, so the callback can reach it.
        ConnectCallback.homePage = this@HomePage
        ConnectCallback.connection.connect(this@HomePage, ConnectCallback)
        updateServerInfo()
        ConnectCallback.stateListener = this@HomePage
        ConnectTime.toggleListener(this@HomePage)
        // HomeClickListener receives codes 0 to 7, one per view, to tell the taps apart.
        findViewById<AppCompatImageView>(R.id.iv_play).setOnClickListener(HomeClickListener(this, 0))
        findViewById<LinearLayoutCompat>(R.id.llc_gp).setOnClickListener(HomeClickListener(this, 1))
        findViewById<AppCompatImageView>(R.id.iv_choose_server).setOnClickListener(HomeClickListener(this, 2))
        findViewById<AppCompatImageView>(R.id.iv_open_drawer).setOnClickListener(HomeClickListener(this, 3))
        findViewById<AppCompatImageView>(R.id.iv_connect_btn).setOnClickListener(HomeClickListener(this, 4))
        findViewById<AppCompatImageView>(R.id.iv_center_default).setOnClickListener(HomeClickListener(this, 5))
        findViewById<LinearLayout>(R.id.ll_privacy).setOnClickListener(HomeClickListener(this, 6))
        findViewById<LinearLayout>(R.id.ll_contact).setOnClickListener(HomeClickListener(this, 7))

        // Runs after the listeners are attached, because it may call performClick on the connect
        // button, which needs listener code 4.
        handleIntent(intent)
        // The native ad view and its placeholder are hidden for users with an auto-renewing
        // purchase.
        FlagResources.setVisible(findViewById<NativeAdView>(R.id.nv_native_view),BillingFlowManager.hasAutoRenewingPurchase.not())
        FlagResources.setVisible(findViewById<AppCompatImageView>(R.id.iv_ad_default),BillingFlowManager.hasAutoRenewingPurchase.not())
    }

    fun handleIntent(intent: Intent) {
        if (intent.getBooleanExtra(StringDecoder.decode("", ""), false)) {
            autoConnect = true
            findViewById<AppCompatImageView>(R.id.iv_connect_btn).performClick()
        }
    }

    companion object {
        /**
         * With no loaded config items, it starts a remote refresh unless one is already running,
         * then hands both callbacks to CheckDataCoroutine. Otherwise it calls onFinished and then
         * onLoaded right away.
         */
        @JvmStatic
        fun connectWithChecks(
            activity: HomePage,
            onFinished: () -> Unit = {},
            onLoaded: () -> Unit = {}
        ) {
            val empty = AdConfig.loadedItems.isEmpty()
            if (empty && RemoteConfig.loading.not()) {
                RemoteConfig.refresh()
            }

            if (empty) {
                activity.lifecycleScope.launch {
                    CheckDataCoroutine(activity, onLoaded, onFinished).invoke(this)
                }
            } else {
                onFinished()
                onLoaded()
            }
        }
    }
}
