package app.model

import com.github.shadowsocks.database.ProfileManager

// A server of the remote config; ConnectCallback.saveProfile keeps it as a shadowsocks Profile.
class AdItem(
    @JvmField val name: String = "",
    @JvmField val suffix: String = "",
    @JvmField val host: String = "",
    @JvmField val password: String = "",
    @JvmField val method: String = "",
    @JvmField val port: Int = 0
) {
    @JvmField val id = "$host:$port"

    fun profileId() = ProfileManager.getAllProfiles()?.find { it.host == host && it.remotePort == port }?.id ?: 0L
}
