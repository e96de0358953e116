package app.countdown

import kotlinx.coroutines.Job

/**
 * 应用级全局状态
 */
object AppState {
    /** 回到前台（startedCount 变为 1）时是否尝试启动 MainActivity */
    var needsMainLaunch = false
    /** 可见 Activity 数量 */
    var startedCount = 0
    /** 应用是否处于前台 */
    var isActive = true
    /** 进入后台时启动的任务（Activity 启动时取消） */
    var pendingJob: Job? = null
}
