package app.random

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Under Robolectric: kotlin.random.Random reads android.os.Build, which fails to load on a plain JVM.
@RunWith(RobolectricTestRunner::class)

class RandomSourceTest {
    @Test
    fun drawsStayInTheirRanges() {
        val random = ThreadLocalRandomSource()
        repeat(100) {
            assertTrue(random.nextInt(3, 5) in 3..4)
        }
    }
}
