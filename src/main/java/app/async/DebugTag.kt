/*
 * Labels a value that prints in angle brackets, so DebugTag("io") prints <io>.
 */
package app.async

class DebugTag(@JvmField val value: String) {
    override fun toString() = "<$value>"
}
