/*
 * Wraps a nullable delegate, which may report a nullable adapter class name.
 */
package ads

class AdResponse(val delegate: Delegate?) {
    interface Delegate {
        fun adapterClassName(): String?
    }
}
