package adconfig

// An ad unit of a slot.
class AdUnit(val id: String, val priority: Int = 0)
