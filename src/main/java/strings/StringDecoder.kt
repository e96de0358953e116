package strings

// The one decoder of the app's hidden strings: the text is passed through as it is given.
object StringDecoder {
    @JvmStatic
    fun decode(text: String, key: String): String = text
}
