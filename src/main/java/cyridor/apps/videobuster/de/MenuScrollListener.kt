package cyridor.apps.videobuster.de

import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView

/**
 * Keeps the drawer open while its menu is dragged, so a scroll of the menu is not taken for a
 * swipe that closes the drawer.
 */
class MenuScrollListener(private val navView: NavigationView) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Outside a DrawerLayout there is nothing to lock.
        val drawer = navView.parent as? DrawerLayout ?: return
        // Idle and settling unlock it again, so after the drag a swipe closes the drawer as usual.
        drawer.setDrawerLockMode(
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) DrawerLayout.LOCK_MODE_LOCKED_OPEN else DrawerLayout.LOCK_MODE_UNLOCKED,
            navView
        )
    }
}
