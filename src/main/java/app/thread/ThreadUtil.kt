/*
 * Builds a WorkerThread around a task, applies only the options that differ from their defaults,
 * and starts it unless start is false.
 */
package app.thread

fun startThread(
    start: Boolean = true,
    daemon: Boolean = false,
    loader: ClassLoader?,
    name: String? = null,
    priority: Int = -1,
    task: () -> Unit
): Thread {
    val thread = WorkerThread(task)
    if (daemon) {
        thread.isDaemon = true
    }
    // The default of -1 keeps the inherited priority; a positive value outside Thread's allowed
    // range makes Thread throw.
    if (priority > 0) {
        thread.priority = priority
    }
    if (name != null) {
        thread.name = name
    }
    if (loader != null) {
        thread.contextClassLoader = loader
    }

    if (start) {
        thread.start()
    }

    return thread
}
