/*
 * A runtime exception that carries a message together with the cause it wraps.
 */
package app.async

class WrappedException(message: String, cause: Throwable) : RuntimeException(message, cause)
