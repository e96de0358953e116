/*
 * Runs a block through startThread, records the running thread's name and context class loader
 * from inside it, then joins so the block's write is visible before comparing.
 */
package app.thread

import java.net.URLClassLoader
import org.junit.Assert.assertEquals
import org.junit.Test

class StartThreadTest {
    @Test
    fun threadRunsItsTaskWithTheGivenNameAndLoader() {
        val loader = URLClassLoader(arrayOf())
        var seen: Pair<String, ClassLoader?>? = null
        startThread(loader = loader, name = "worker") {
            seen = Thread.currentThread().let { it.name to it.contextClassLoader }
        }.join()
        assertEquals("worker" to loader, seen)
    }
}
