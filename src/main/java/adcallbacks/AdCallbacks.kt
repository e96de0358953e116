package adcallbacks

// Told when a slot's ad has been shown (onClosed) and when the app may go on (onContinue).
interface AdShowListener {
    fun onContinue()
    fun onClosed()
    fun onCancel() {}
}
