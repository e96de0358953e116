// Stand-in for shadowsocks-android's ShadowsocksConnection and IShadowsocksService (not served):
// a connection to the stand-in Core, which tells its callback each state change.
package com.github.shadowsocks.aidl

import android.content.Context
import com.github.shadowsocks.Core
import com.github.shadowsocks.bg.BaseService

interface IShadowsocksService {
    val state: Int
}

class ShadowsocksConnection(listenForDeath: Boolean) {
    interface Callback {
        fun stateChanged(state: BaseService.State, profileName: String?, msg: String?)
        fun onServiceConnected(service: IShadowsocksService)
        fun onBinderDied()
    }

    internal var callback: Callback? = null

    fun connect(context: Context, callback: Callback) {
        this.callback = callback
        Core.connections += this
        Core.handler.post {
            callback.onServiceConnected(object : IShadowsocksService {
                override val state get() = Core.state.ordinal
            })
        }
    }

    fun disconnect(context: Context) {
        Core.connections -= this
        callback = null
    }
}
