package app.navigation

/** The navigation directions' companion the playlist menus read before they navigate. */
class DirectionsCompanion(val from: Int, val to: Int)
