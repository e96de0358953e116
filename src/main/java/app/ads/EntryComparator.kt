package app.ads

import adconfig.AdUnit
import java.util.Comparator
import ordering.Ordering

// Orders units by descending priority.
class EntryComparator<T> : Comparator<AdUnit> {
    override fun compare(first: AdUnit, second: AdUnit): Int {
        return Ordering.compare(second.priority, first.priority)
    }
}
