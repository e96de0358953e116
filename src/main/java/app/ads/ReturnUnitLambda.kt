package app.ads

// No-op callback.
object ReturnUnitLambda : () -> Unit {
    override fun invoke() = Unit
}
