package app.files

import java.io.File

/**
 * Deletes a file or a directory with all its contents, children first.
 * Returns whether everything was deleted.
 */
object FileDeleter {
    fun deleteRecursively(file: File): Boolean {
        return file.walkBottomUp().fold(true) { res, it ->
            (it.delete() || !it.exists()) && res
        }
    }
}
