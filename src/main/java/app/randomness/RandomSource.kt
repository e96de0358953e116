package app.randomness

import kotlin.random.Random

// A kotlin.random.Random drawing from the java.util.Random that a subclass gives.
abstract class RandomSource : Random() {
    abstract fun getRandom(): java.util.Random

    override fun nextBits(bitCount: Int): Int =
        if (bitCount == 0) 0 else getRandom().nextInt() ushr (Int.SIZE_BITS - bitCount)
}
