/*
 * Pairs an optional value with a timestamp, which default to null and zero.
 */
package app.ads

import java.util.Objects
import payload.Payload

class TimedResult(
    @JvmField val value: Any? = null,
    var timestamp: Long = 0
) {
    /**
     * A null payload throws instead of being stored.
     */
    constructor(source: Payload?) : this(Objects.requireNonNull<Any>(source, "null reference"))
}
