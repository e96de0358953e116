// Stand-in for shadowsocks-android's DataStore (not served): the profile the service runs.
package com.github.shadowsocks.preference

object DataStore {
    var profileId = 0L
}
