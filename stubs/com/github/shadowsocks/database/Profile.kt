// Stand-in for shadowsocks-android's Profile and ProfileManager (not served): the profiles are
// kept in memory for the life of the process.
package com.github.shadowsocks.database

data class Profile(
    var id: Long,
    val name: String,
    val host: String,
    val remotePort: Int,
    val password: String,
    val method: String
)

object ProfileManager {
    private val profiles = LinkedHashMap<Long, Profile>()

    fun getProfile(id: Long) = profiles[id]

    fun getAllProfiles(): List<Profile>? = profiles.values.toList()

    fun createProfile(profile: Profile): Profile {
        profile.id = (profiles.keys.maxOrNull() ?: 0L) + 1
        profiles[profile.id] = profile
        return profile
    }

    fun updateProfile(profile: Profile) {
        profiles[profile.id] = profile
    }
}
