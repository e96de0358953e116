/*
 * Drives the launch screen and then hands off to HomePage. A progress icon spins endlessly while
 * an integer animation runs from 0 to 100 over ten seconds. The install referrer is queried unless
 * two MMKV flags are both 1. Next comes either a four-step countdown for the splash ad or an
 * immediate ad preload. RemoteConfig.enabled is taken from a saved MMKV string or fetched in the
 * background, and then refreshed. checkAndNavigate decides whether HomePage auto-connects. The
 * animators are kept in fields so the lifecycle callbacks can pause, resume and cancel them.
 */
package com.garmerex.fast.tool.page

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import app.ads.MainDispatcher as ConnectAdLoader
import app.ads.PendingAdHolderState as HomeAdLoader
import app.ads.AdReadyState as LaunchAdLoader
import app.ads.AdPlaceholderState as ResultAdLoader
import appcontext.AppContextHolder
import base.BaseActivity
import com.garmerex.fast.tool.R
import com.tencent.mmkv.MMKV
import app.countdown.AdConfig
import app.countdown.EventLogger
import app.countdown.InstallReferrerHandler
import app.home.MainActivityExitAction
import app.home.MainActivityRefreshAction
import app.home.ProgressAnimatorListener
import app.home.ValueStoreAction
import app.countdown.RemoteConfig
import app.countdown.UrlFetcher
import app.countdown.countDown
import app.connect.ConnectCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.android.installreferrer.api.InstallReferrerClient
import kotlin.jvm.internal.Ref
import strings.StringDecoder
import java.util.Random

class MainActivity : BaseActivity() {
    var rotateAnimator: ObjectAnimator? = null
    var progressAnimator: ValueAnimator? = null
    /**
     * Listeners are removed before cancel so ProgressAnimatorListener gets no further updates.
     * Setting the field to null turns later pause and resume calls into no-ops.
     */
    fun cancelProgressAnimator() {
        progressAnimator?.apply {
            removeAllUpdateListeners()
            cancel()
            progressAnimator = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        rotateAnimator?.cancel()
        rotateAnimator = null
        cancelProgressAnimator()
        // Drops the reference the shared loader keeps to this activity's callbacks.
        LaunchAdLoader.listener = null
    }

    override fun onPause() {
        super.onPause()
        // Only the progress animation freezes while paused; the rotation keeps running.
        progressAnimator?.pause()
    }


    override fun onResume() {
        super.onResume()
        progressAnimator?.resume()
    }

    override fun initViews() {
        //设置旋转动画
        rotateAnimator =
            ObjectAnimator.ofFloat(
                findViewById<AppCompatImageView>(R.id.iv_progress),
                StringDecoder.decode("", ""),
                0f, 360f
            ).apply {
                // One full 360-degree turn each 1000 ms, restarting until onDestroy cancels it.
                duration = 1000
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
                start()
            }
        //设置进度条动画
        progressAnimator =
            ValueAnimator.ofInt(0, 100).apply {
                // From 0 to 100 over 10000 ms, about ten steps per second.
                duration = 10000
                addUpdateListener(ProgressAnimatorListener(this@MainActivity))
                start()
            }

        // Missing keys decode as 0, so on a first launch the referrer query always runs. It is
        // skipped only when both flags equal 1.
        if (MMKV.defaultMMKV()
                .decodeInt(StringDecoder.decode("", ""), 0) != 1
            ||
            MMKV.defaultMMKV()
                .decodeInt(StringDecoder.decode("", ""), 0) != 1
        ) {
            val referrerClient = InstallReferrerClient.newBuilder(AppContextHolder.app).build()
            referrerClient.startConnection(InstallReferrerHandler(referrerClient))
        }


        // The same Ref is handed to ValueStoreAction and MainActivityExitAction, so both share
        // whatever scope it holds.
        if (AdConfig.splashAdEnabled && !AdConfig.splashAdSkipped) {
            // 启动页倒计时
            val splashScope = Ref.ObjectRef<CoroutineScope>()
            lifecycleScope.launch {
                countDown(
                    4,
                    ValueStoreAction(splashScope),
                    MainActivityRefreshAction(this@MainActivity),
                    MainActivityExitAction(splashScope, this@MainActivity)
                )
            }
        } else {
            preloadAds()
        }
        // A null result becomes "". A non-empty value sets enabled by string comparison. An empty
        // value starts a fetch on GlobalScope, which outlives this activity.
        val savedValue = MMKV.defaultMMKV().decodeString(StringDecoder.decode("", ""), "") ?: ""
        if (savedValue.length > 0) {
            RemoteConfig.enabled = savedValue == StringDecoder.decode("", "")
        } else {
            GlobalScope.launch {
                UrlFetcher("")
            }
        }
        // This runs in both branches right away, without waiting for the fetch.
        RemoteConfig.refresh()
    }

    fun preloadAds() {
        //这一段是关于广告配置的。
        LaunchAdLoader.load(LaunchAdLoader)
        ConnectAdLoader.load(null)
        HomeAdLoader.load(null)
        ResultAdLoader.load(null)
    }

    // Navigate to home page
    fun openHomePage(autoConnect: Boolean) {
        startActivity(
            Intent(
                this,
                HomePage::class.java
            ).apply {
                putExtra(StringDecoder.decode("", ""), autoConnect)
            })
        finish()
    }


    // Check conditions and navigate
    fun checkAndNavigate() {
        // When loading is not allowed, home opens without auto-connect and pendingLoad is left
        // unchanged.
        if (!AdConfig.allowLoad) {
            openHomePage(false)
            return
        }

        // Reset before the roll so an earlier true does not carry over.
        AdConfig.pendingLoad = false

        // Because && binds tighter than ||, this reads as (splashAdEnabled and baseUrl matches the
        // first value) or baseUrl matches the second.
        if (AdConfig.splashAdEnabled && AdConfig.baseUrl == StringDecoder.decode("", "")
            || AdConfig.baseUrl == StringDecoder.decode("", "")
        ) {
            // nextInt(100) yields 0 to 99, and an apiKey that cannot be parsed counts as 0. With
            // apiKey "30", pendingLoad is true for rolls 0 through 30, which is 31 of 100. "0"
            // hits only on a roll of 0. Any value of 99 or more always hits.
            val randomValue = Random().nextInt(100)
            val threshold = try {
                Integer.parseInt(AdConfig.apiKey)
            } catch (e: Exception) {
                0
            }
            AdConfig.pendingLoad = threshold >= randomValue
        }

        if (AdConfig.pendingLoad) {
            EventLogger.logEvent(StringDecoder.decode("", ""))
        }

        // Auto-connect is requested only when the roll passed and no connection is active.
        openHomePage(AdConfig.pendingLoad && ConnectCallback.isConnected().not())
    }

    override fun getLayoutId(): Int = R.layout.activity_main

    /**
     * Returns true for back, consuming its key-up. Other keys return false without calling super.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        return keyCode == KeyEvent.KEYCODE_BACK
    }

}
