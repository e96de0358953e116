/*
 * Tracks the Shadowsocks service state and reacts when it changes. The service reports through
 * onServiceConnected and stateChanged, and both pass through setState, which records the state
 * and, once connected, copies selectedProfile into connectedProfile. On connect, it either starts
 * the shared ConnectTime counter or, when autoConnected and AdConfig.pendingLoad are both set,
 * resets and reloads every ad holder. On stop, it cancels the counter and logs the elapsed
 * seconds. saveProfile writes a server item into the Shadowsocks profile database and matches
 * existing entries by host and port.
 */
package app.connect

import android.os.Bundle
import app.ads.AdPlaceholderState
import app.ads.AdReadyState
import app.ads.AdResultState
import app.ads.MainDispatcher
import app.ads.PendingAdHolderState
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
    val connection = ShadowsocksConnection(true)
    var homePage: HomePage? = null
    /**
     * Starts as Idle until the service reports a state, and is read only through isConnected and
     * isStopped.
     */
    private var state = BaseService.State.Idle
    var stateListener: ConfigStore? = null
    @JvmField var selectedProfile = AdItem()
    var connectedProfile = AdItem()
    var autoConnected = false
    var pendingProfile = AdItem()

    fun isDefaultServerSelected() = selectedProfile.name == StringDecoder.decode("", "")

    override fun onBinderDied() {
        homePage?.let {
            connection.disconnect(it)
        }
    }

    override fun onServiceConnected(service: IShadowsocksService) {
        // The service reports its state as an ordinal, which is mapped back to the enum by index.
        setState(BaseService.State.values()[service.state])
        if (isConnected()) {
            stateListener?.onConnected()
            // ConnectTime.start returns early if a timer is already running, so a repeated bind
            // does not start a second counter.
            ConnectTime.start()
        }
    }

    fun setState(newState: BaseService.State) {
        state = newState
        if (isConnected()) {
            // Only a Connected state updates connectedProfile; every other state leaves the last
            // connected item in place.
            connectedProfile = selectedProfile
        }
    }

    fun isConnected() = state == BaseService.State.Connected

    override fun stateChanged(nextState: BaseService.State, profileName: String?, msg: String?) {
        setState(nextState)
        if (isConnected()) {
            EventLogger.firebaseAnalytics(StringDecoder.decode("", ""))
            if (autoConnected) {
                // The ad reload happens only when the connection was started automatically and a
                // pending load is flagged.
                if (AdConfig.pendingLoad) {
                    // Clear each ad holder's state and load it again
                    AdResultState.pendingRequest = null
                    AdResultState.cachedAd = null
                    AdResultState.adCallback = null
                    AdResultState.load(AdResultState)
                    MainDispatcher.pendingRequest = null
                    MainDispatcher.cachedAd = null
                    MainDispatcher.adCallback = null
                    MainDispatcher.load(MainDispatcher)
                    PendingAdHolderState.pendingRequest = null
                    PendingAdHolderState.cachedAd = null
                    PendingAdHolderState.adCallback = null
                    // PendingAdHolderState and AdPlaceholderState are loaded with null, while the
                    // other holders pass themselves.
                    PendingAdHolderState.load(null)
                    AdReadyState.pendingRequest = null
                    AdReadyState.cachedAd = null
                    AdReadyState.adCallback = null
                    AdReadyState.load(AdReadyState)
                    AdPlaceholderState.pendingRequest = null
                    AdPlaceholderState.cachedAd = null
                    AdPlaceholderState.adCallback = null
                    AdPlaceholderState.load(null)
                }
            }
        }
        // This check runs after the connected branch and does not depend on it.
        if (isStopped()) {
            // Clearing timerJob also ends the loop in ConnectTime.start, which runs only while
            // timerJob is non-null, and it lets a later start launch a fresh loop.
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
        // The id of 0 is kept for a new profile and is replaced by the existing id when a match is
        // found below.
        val item = Profile(
            id = 0L,
            name = adItem.name + suffix + adItem.suffix,
            host = adItem.host,
            remotePort = adItem.port,
            password = adItem.password,
            method = adItem.method
        )
        // A null profile list gives a null id, so a new profile is created. Because the match uses
        // only port and host, an item with the same host and port but a new password overwrites
        // the stored entry.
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
