/*
 * Checks that LineIterable yields a reader's lines in order and that FileDeleter.deleteRecursively
 * removes a nested tree and returns true.
 */
package app.files

import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class FileJobsTest {
    @Test
    fun linesAreReadInOrderAndTheTreeIsDeletedWhole() {
        val dir = Files.createTempDirectory("walk").toFile()
        // The file sits two directories down, so the deletion must recurse to empty each level.
        val file = File(dir, "a/b/c.txt").apply { parentFile.mkdirs(); writeText("one\ntwo") }
        assertEquals(listOf("one", "two"), file.bufferedReader().use { LineIterable(it).toList() })
        assertTrue(FileDeleter.deleteRecursively(dir))
        assertFalse(dir.exists())
    }
}
