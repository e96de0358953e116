/*
 * Holds an ad unit id together with its ad type string.
 */
package adconfig

class AdConfig(val unitId: String, val adType: String)
