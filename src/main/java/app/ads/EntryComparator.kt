/*
 * Supplies the sort order used for AdUnit lists.
 */
package app.ads

import adconfig.AdUnit
import java.util.Comparator

// Orders units by descending priority.
class EntryComparator<T> : Comparator<AdUnit> {
    override fun compare(first: AdUnit, second: AdUnit): Int {
        // The arguments are swapped, so priorities 5 and 2 compare negative and 5 sorts first.
        return compareValues(second.priority, first.priority)
    }
}
