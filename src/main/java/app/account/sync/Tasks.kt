package app.account.sync

/** Starts a named suspending task through AppContext.launchTask, for Kotlin callers. */
fun launch(name: String, block: suspend () -> Unit) = AppContext.launchTask(name, block)

