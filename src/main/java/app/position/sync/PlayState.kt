package app.position.sync

/** State of the player, as the position requests report it (by name). */
enum class PlayState { UNKNOWN, BUFFERING, READY, PLAYING, PAUSED, STOPPED, ENDED }
