package app.account.sync

/**
 * Wraps a suspending action so it can run as the body of a coroutine
 */
internal class SuspendInvoker(
    val runnable: suspend () -> Unit
) {
    /**
     * Runs the wrapped action
     */
    internal suspend operator fun invoke() = runnable()
}
