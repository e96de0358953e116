/*
 * Declares a single no-argument callback, onTick.
 */
package app.listener

interface TimeListener {
    fun onTick()
}
