package app.model

/** Kind of a snackbar message: plain or error, and whether it waits to be dismissed. */
enum class MessageType { UNKOWN, NORMAL, ERROR, ERROR_DISMISS, NORMAL_DISMISS }
