/*
 * Holds a revenue amount as a long, with its currency and precision.
 */
package ads

class AdRevenue(val revenue: Long, val currency: String, val precision: Int)
