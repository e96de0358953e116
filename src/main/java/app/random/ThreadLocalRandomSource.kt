/*
 * Supplies RandomSource values from the calling thread's own ThreadLocalRandom, so threads do not
 * contend on one generator. nextInt includes from and excludes until.
 */
package app.random

import app.randomness.RandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : RandomSource() {
    override fun getRandom(): Random = ThreadLocalRandom.current()
    override fun nextInt(from: Int, until: Int): Int = ThreadLocalRandom.current().nextInt(from, until)
}
