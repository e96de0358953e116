/*
 * Starts the Shadowsocks service after writing the chosen server's profile id to DataStore. When
 * the selected item's name matches the decoded value, a server is picked at random, preferring
 * AdConfig.pendingItems over AdConfig.loadedItems.
 */
package app.connect

import app.countdown.AdConfig
import com.github.shadowsocks.Core
import com.github.shadowsocks.preference.DataStore

fun connectServer() {
    if (ConnectCallback.isDefaultServerSelected()) {
        // If loadedItems is null or empty, the function returns without starting the service;
        // pendingItems is used only when it is non-empty.
        ConnectCallback.pendingProfile = AdConfig.loadedItems
            ?.takeIf { it.isNotEmpty() }
            ?.let { servers ->
                AdConfig.pendingItems
                    ?.takeIf { it.isNotEmpty() }
                    ?.random() ?: servers.random()
            } ?: return

        DataStore.profileId = ConnectCallback.pendingProfile.profileId()
    } else {
        DataStore.profileId = ConnectCallback.selectedProfile.profileId()
    }

    Core.startService()
}
