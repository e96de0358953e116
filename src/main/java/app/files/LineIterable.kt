package app.files

import java.io.BufferedReader

class LineIterable(val reader: BufferedReader) : Sequence<String> {
    override fun iterator(): Iterator<String> {
        return object : Iterator<String> {
            // next line to return, null if it has not been read yet
            var nextValue: String? = null
            // whether the end of file has been reached
            var done = false

            override fun hasNext(): Boolean {
                if (nextValue == null && !done) {
                    nextValue = reader.readLine()
                    if (nextValue == null) {
                        done = true
                    }
                }
                return nextValue != null
            }

            override fun next(): String {
                if (!hasNext()) {
                    throw NoSuchElementException()
                }
                val answer = nextValue!!
                nextValue = null
                return answer
            }
        }
    }
}
