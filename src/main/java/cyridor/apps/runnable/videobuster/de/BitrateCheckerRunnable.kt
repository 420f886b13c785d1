/*
 * Implements Runnable and the e_2 interface with empty bodies for every callback, so running it or
 * calling any of its methods has no effect.
 */
package cyridor.apps.runnable.videobuster.de

import androidx.lifecycle.e_2
import androidx.lifecycle.t_2

class BitrateCheckerRunnable : Runnable, e_2 {
    override fun a(owner: t_2) {
    }

    override fun h(owner: t_2) {
    }

    override fun onStart(owner: t_2) {
    }

    override fun t(owner: t_2) {
    }

    override fun onDestroy(owner: t_2) {
    }

    override fun onStop(owner: t_2) {
    }

    override fun run() {

    }
}
