package app.account.sync

import kotlinx.coroutines.withTimeout

/**
 * Runs a suspending action under a time-out
 */
internal class TimeoutRunner(private val action: suspend () -> Unit, private val timeoutMillis: Long) {
/**
 * Kick off the action with the time-out that was provided
 */
    internal suspend fun run() {
        // withTimeout cancels the action and throws once timeoutMillis has passed
        withTimeout(timeoutMillis) {
            SuspendInvoker(action)()
        }
    }
}
