package com.garmerex.fast.tool.page

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.serverlist.ServerAdapter
import app.ads.AdStateResetCallback
import app.ads.NativeAdLoader
import base.BaseActivity
import billing.Billing
import com.garmerex.fast.tool.R
import app.countdown.AdConfig
import app.connect.ConnectCallback
import model.AdItem
import strings.StringDecoder

class ChooseServerPage : BaseActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    val adapterLazy by lazy {
        ServerAdapter(this)
    }

    override fun initViews() {
        NativeAdLoader.preload(NativeAdLoader)
        val rvList = findViewById<RecyclerView>(R.id.recycler_view)
        rvList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rvList.adapter = adapterLazy
        findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener {
            onBackPressed()
        }
        findViewById<AppCompatImageView>(R.id.iv_play).setOnClickListener {
            finish()
        }

        // 没有可用服务器时隐藏连接按钮
        if (AdConfig.servers.isEmpty()) {
            findViewById<AppCompatImageView>(R.id.iv_connect_btn).visibility = View.GONE
        }
        findViewById<AppCompatImageView>(R.id.iv_connect_btn).setOnClickListener {
            finish()
        }
    }

    fun finishWithResult(index: Int, profile: AdItem) {
        ConnectCallback.selectedProfile = profile
        val intent = Intent()
        intent.putExtra(StringDecoder.decode("", ""), index)
        setResult(300, intent)
        finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.choose_server_layout
    }

    override fun onDestroy() {
        super.onDestroy()
        NativeAdLoader.listener = null
    }

    override fun onBackPressed() {
        // Show the cached ad before leaving, when allowed
        NativeAdLoader.cachedAd?.ad ?: run {
            finish()
            return
        }
        val finishAction = { finish() }
        if (AdConfig.isExcludedChannel(StringDecoder.decode("", ""))
            && Billing.isSubscribed.not()
            && AdConfig.isInstallReppAllowed(StringDecoder.decode("", ""))
        ) {
            NativeAdLoader.show(
                this,
                NativeAdLoader.cachedAd?.ad,
                AdStateResetCallback(finishAction)
            )
        } else {
            finishAction()
        }
    }
}
