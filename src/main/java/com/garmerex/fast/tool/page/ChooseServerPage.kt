/*
 * Shows the server list in a vertical RecyclerView backed by a ServerAdapter and returns the
 * user's choice to the caller. The back, play and connect image buttons all share one
 * ChooseServerClickListener type, told apart by the codes 0, 1 and 2. finishWithResult puts the
 * chosen profile in the shared ConnectCallback state and closes with result code 300. Pressing
 * back either finishes at once or first shows AdResultState's cached ad. onDestroy clears
 * AdResultState.listener.
 */
package com.garmerex.fast.tool.page

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.serverlist.ServerAdapter
import app.ads.AdStateResetCallback
import app.ads.AdResultState
import base.BaseActivity
import app.billing.flow.BillingFlowManager
import app.home.ChooseServerClickListener
import com.garmerex.fast.tool.R
import app.countdown.AdConfig
import app.connect.ConnectCallback
import app.model.AdItem
import strings.StringDecoder

class ChooseServerPage : BaseActivity() {

    /**
     * Built lazily on first access in initViews, once the activity exists. The field holds the
     * Lazy wrapper, so readers must use .value.
     */
    @JvmField val adapter = lazy {
        ServerAdapter(this)
    }

    override fun initViews() {
        AdResultState.load(AdResultState)
        val rvList = findViewById<RecyclerView>(R.id.recycler_view)
        rvList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rvList.adapter = adapter.value
        findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener(ChooseServerClickListener(this, 0))
        findViewById<AppCompatImageView>(R.id.iv_play).setOnClickListener(ChooseServerClickListener(this, 1))

        // 没有可用服务器时隐藏连接按钮
        if (AdConfig.loadedItems.isEmpty()) {
            // Hiding only changes visibility; the listener below is still attached.
            findViewById<AppCompatImageView>(R.id.iv_connect_btn).visibility = View.GONE
        }
        findViewById<AppCompatImageView>(R.id.iv_connect_btn).setOnClickListener(ChooseServerClickListener(this, 2))
    }

    /**
     * Only kind goes into the result intent. The profile travels through
     * ConnectCallback.selectedProfile, so the caller reads it from there after receiving code 300.
     */
    fun finishWithResult(kind: Int, profile: AdItem) {
        ConnectCallback.selectedProfile = profile
        val intent = Intent()
        intent.putExtra(StringDecoder.decode("", ""), kind)
        setResult(300, intent)
        finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.choose_server_layout
    }

    override fun onDestroy() {
        super.onDestroy()
        AdResultState.listener = null
    }

    override fun onBackPressed() {
        // Show the cached ad before leaving, when allowed
        AdResultState.cachedAd?.value ?: run {
            finish()
            return
        }
        // Wrapped in a lambda so the same finish step can run either through the ad callback or
        // directly.
        val finishAction = { finish() }
        // The ad is shown only when all three checks pass: the channel matches, there is no
        // auto-renewing purchase, and the slot is displayable. super.onBackPressed is never
        // called, so leaving depends on finish here or in the callback.
        if (AdConfig.matchesChannel(StringDecoder.decode("", ""))
            && BillingFlowManager.hasAutoRenewingPurchase.not()
            && AdConfig.isDisplayable(StringDecoder.decode("", ""))
        ) {
            AdResultState.attachAd(
                this,
                AdResultState.cachedAd?.value,
                AdStateResetCallback(finishAction)
            )
        } else {
            finishAction()
        }
    }
}
