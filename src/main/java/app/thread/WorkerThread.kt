/*
 * A Thread subclass that runs the given task once inside run and then ends.
 */
package app.thread

class WorkerThread(
    val task: () -> Unit
): Thread() {
    override fun run() {
        task()
    }
}
