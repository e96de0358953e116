package adcallbacks

// Told when a slot's ad has been shown (onShown) and when the app may go on (onContinue).
interface AdShowListener {
    fun onContinue()
    fun onShown()
    fun onCancel() {}
}
