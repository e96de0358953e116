/*
 * Reports the outcome of a connect or disconnect. It sets the state text and colours, shows the
 * flag for ConnectCallback.connectedProfile, and displays the elapsed connection time. When
 * connected, the page registers as a TimeListener, so each tick rewrites the time through onTick.
 * When disconnected, the time is written once. The result-ad area is governed by
 * AdConfig.fallbackRule and by subscription status. onDestroy clears the ad loader's listener,
 * destroys its cached ad and unregisters from ConnectTime.
 */
package com.garmerex.fast.tool.page

import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ads.AdPlaceholderState as ResultAdLoader
import app.ads.loadResultAd
import base.BaseActivity
import app.billing.flow.BillingFlowManager
import com.garmerex.fast.tool.R
import com.google.android.gms.ads.nativead.NativeAdView
import app.countdown.AdConfig
import app.countdown.FlagResources
import app.connect.ConnectCallback
import app.connect.ConnectTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.listener.TimeListener
import strings.StringDecoder

class ResultPage : BaseActivity(), TimeListener {
    override fun onTick() {
        // Reads the shared ConnectTime.elapsedSeconds rather than keeping a local counter.
        findViewById<TextView>(R.id.tv_connect_time).text = FlagResources.formatTime(ConnectTime.elapsedSeconds)
    }

    override fun onDestroy() {
        super.onDestroy()
        ResultAdLoader.listener = null
        ResultAdLoader.destroyAd(ResultAdLoader.cachedAd)
        // Without this removal the destroyed page would keep receiving ticks. It also runs when
        // the page opened disconnected and never registered.
        ConnectTime.listeners.remove(this)
    }

    override fun initViews() {
        FlagResources.setVisible(
            findViewById<ConstraintLayout>(R.id.layout_result_ad),
            AdConfig.fallbackRule.allows(StringDecoder.decode("", ""))
        )

        // Loading needs both no auto-renewing purchase and the same rule that shows the layout. It
        // runs on the main dispatcher inside GlobalScope, so it is not bound to this activity's
        // lifecycle.
        if (BillingFlowManager.hasAutoRenewingPurchase
                .not() && AdConfig.fallbackRule.allows(StringDecoder.decode("", ""))
        ) {
            GlobalScope.launch(Dispatchers.Main) {
                loadResultAd(this@ResultPage)
            }
        }

        // If the extra is absent, the page defaults to false and shows the disconnected look.
        val connected =
            intent.getBooleanExtra(
                StringDecoder.decode("", ""),
                false
            )
        findViewById<TextView>(R.id.tv_connect_state).setTextColor(getStateColor(connected))
        findViewById<TextView>(R.id.tv_connect_time).setTextColor(getStateColor(connected))
        findViewById<AppCompatImageView>(R.id.iv_flag).apply {
            setImageResource(FlagResources.getFlagResource(ConnectCallback.connectedProfile.name))

        }

        //修改标记背景
        findViewById<LinearLayout>(R.id.ll_flag)
            .setBackgroundResource(if (connected) R.drawable.result_connect_flag_bg else R.drawable.result_disconnect_flag_bg)
        //修改状态
        if (connected) {
            findViewById<TextView>(R.id.tv_connect_state).text =
                StringDecoder.decode("", "")
            // After registering through toggleListener, onTick keeps tv_connect_time current.
            ConnectTime.toggleListener(this)
        } else {
            findViewById<TextView>(R.id.tv_connect_state).text =
                StringDecoder.decode("", "")
            findViewById<TextView>(R.id.tv_connect_time).text = FlagResources.formatTime(ConnectTime.elapsedSeconds)
        }

        findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        val nativeAdView = findViewById<NativeAdView>(R.id.nv_native_view)
        // For subscribers these two views are hidden on their own, whatever fallbackRule decided
        // for the enclosing layout.
        FlagResources.setVisible(nativeAdView, !BillingFlowManager.hasAutoRenewingPurchase)
        val adDefaultView = findViewById<AppCompatImageView>(R.id.iv_ad_default)
        FlagResources.setVisible(adDefaultView, !BillingFlowManager.hasAutoRenewingPurchase)
    }

    fun getStateColor(isConnected: Boolean): Int {
        return resources.getColor(if (isConnected) R.color.color_1b8e0e else R.color.color_df3634)
    }

    override fun getLayoutId(): Int {
        return R.layout.result_layout
    }

}
