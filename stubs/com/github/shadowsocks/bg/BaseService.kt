// Stand-in for shadowsocks-android's BaseService (not served): the service states.
package com.github.shadowsocks.bg

interface BaseService {
    enum class State { Idle, Connecting, Connected, Stopping, Stopped }
}
