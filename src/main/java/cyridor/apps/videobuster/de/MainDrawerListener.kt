package cyridor.apps.videobuster.de

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout

/** Brings the drawer header up to date with the active account whenever the drawer opens. */
class MainDrawerListener(private val activity: MainActivityKT) : DrawerLayout.SimpleDrawerListener() {
    override fun onDrawerOpened(drawerView: View) {
        // Runs on every opening, so an account switched meanwhile shows up.
        activity.updateNavHeader()
    }
}
