/*
 * Declares a single no-argument callback, onConnected.
 */
package app.listener

interface ConfigStore {
    fun onConnected()
}
