package app.baseinfo

object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
