// Stand-in for shadowsocks-android's core module (com.github.shadowsocks, not served): the VPN
// service is not rebuilt. Core moves the service state for the profile in DataStore.profileId and
// tells the connected callbacks on the main thread.
package com.github.shadowsocks

import android.os.Handler
import android.os.Looper
import com.github.shadowsocks.aidl.ShadowsocksConnection
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.database.ProfileManager
import com.github.shadowsocks.preference.DataStore

object Core {
    var state = BaseService.State.Idle
        private set
    internal val connections = mutableSetOf<ShadowsocksConnection>()
    internal val handler = Handler(Looper.getMainLooper())

    fun startService() {
        val profile = ProfileManager.getProfile(DataStore.profileId)
        moveTo(BaseService.State.Connecting, profile?.name)
        moveTo(if (profile == null) BaseService.State.Stopped else BaseService.State.Connected, profile?.name)
    }

    fun stopService() {
        moveTo(BaseService.State.Stopping, null)
        moveTo(BaseService.State.Stopped, null)
    }

    private fun moveTo(next: BaseService.State, profileName: String?) = handler.post {
        state = next
        connections.forEach { it.callback?.stateChanged(next, profileName, null) }
    }
}
