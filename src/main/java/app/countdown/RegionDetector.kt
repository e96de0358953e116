package app.countdown

import java.util.Locale

/**
 * 区域检测对象（检测广告控制开关）
 *
 * 用法:
 *   RegionDetector() → 检测并设置广告开关
 */
object RegionDetector : () -> Unit {
    override fun invoke() {
        val region = RemoteConfig.region
        // 远端区域为空时使用系统国家代码
        AdConfig.showRegionNotice = if (region.isNotEmpty()) {
            isRegionFlagged(region)
        } else {
            isRegionFlagged(Locale.getDefault().country)
        }
    }
}

// Regions where the service is not offered
private val flaggedRegions = setOf("CN")

fun isRegionFlagged(region: String) = region in flaggedRegions
