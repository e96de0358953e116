package app.connect

import android.os.Bundle
import app.ads.AdPlaceholderState
import app.ads.AdReadyState
import app.ads.AdResultState
import app.ads.MainDispatcher
import app.ads.PendingAdHolderState
import app.ads.instance
import app.countdown.AdConfig
import app.countdown.EventLogger
import app.listener.ConfigStore
import app.model.AdItem
import strings.StringDecoder
import com.garmerex.fast.tool.page.HomePage
import com.github.shadowsocks.aidl.IShadowsocksService
import com.github.shadowsocks.aidl.ShadowsocksConnection
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.database.Profile
import com.github.shadowsocks.database.ProfileManager

object ConnectCallback : ShadowsocksConnection.Callback {
    @JvmField val instance = this
    val connection = ShadowsocksConnection(true)
    var homePage: HomePage? = null
    private var state = BaseService.State.Idle
    var stateListener: ConfigStore? = null
    @JvmField var selectedProfile = AdItem()
    var connectedProfile = AdItem()
    var clearProfilesOnStop = false
    var pendingProfile = AdItem()

    fun hasSelectedProfile() = selectedProfile.name == StringDecoder.decode("", "")

    override fun onBinderDied() {
        homePage?.let {
            connection.disconnect(it)
        }
    }

    override fun onServiceConnected(service: IShadowsocksService) {
        setState(BaseService.State.values()[service.state])
        if (isConnected()) {
            stateListener?.onConnected()
            ConnectTime.start()
        }
    }

    fun setState(newState: BaseService.State) {
        state = newState
        if (isConnected()) {
            connectedProfile = selectedProfile
        }
    }

    fun isConnected() = state == BaseService.State.Connected

    override fun stateChanged(nextState: BaseService.State, profileName: String?, msg: String?) {
        setState(nextState)
        if (isConnected()) {
            EventLogger.firebaseAnalytics(StringDecoder.decode("", ""))
            if (clearProfilesOnStop) {
                if (AdConfig.pendingLoad) {
                    // Clear each ad holder's state and load it again
                    val resultAd = AdResultState.instance
                    resultAd.currentAd = null
                    AdResultState.cachedAd = null
                    resultAd.adCallback = null
                    resultAd.load(resultAd)
                    val mainAd = MainDispatcher.instance
                    mainAd.currentAd = null
                    MainDispatcher.cachedAd = null
                    mainAd.adCallback = null
                    mainAd.load(mainAd)
                    val pendingHolderAd = PendingAdHolderState.instance
                    pendingHolderAd.currentAd = null
                    PendingAdHolderState.cachedAd = null
                    pendingHolderAd.adCallback = null
                    pendingHolderAd.load(null)
                    val readyAd = AdReadyState.instance
                    readyAd.currentAd = null
                    AdReadyState.cachedAd = null
                    readyAd.adCallback = null
                    readyAd.load(readyAd)
                    val placeholderAd = AdPlaceholderState.instance
                    placeholderAd.currentAd = null
                    AdPlaceholderState.cachedAd = null
                    placeholderAd.adCallback = null
                    placeholderAd.load(null)
                }
            }
        }
        if (isStopped()) {
            ConnectTime.timerJob?.cancel()
            ConnectTime.timerJob = null
            val bundle = Bundle()
            bundle.putLong(
                StringDecoder.decode("", ""),
                ConnectTime.elapsedSeconds
            )
            EventLogger.logEvent(StringDecoder.decode("", ""), bundle)
        }
    }

    fun isStopped() = state == BaseService.State.Stopped

    fun saveProfile(adItem: AdItem) {
        val suffix = StringDecoder.decode("", "")
        val item = Profile(
            id = 0L,
            name = adItem.name + suffix + adItem.suffix,
            host = adItem.host,
            remotePort = adItem.port,
            password = adItem.password,
            method = adItem.method
        )
        val profileId = ProfileManager.getAllProfiles()?.find {
            it.remotePort == adItem.port && it.host == adItem.host
        }?.id
        if (profileId == null) {
            ProfileManager.createProfile(item)
        } else {
            item.id = profileId
            ProfileManager.updateProfile(item)
        }
    }
}
