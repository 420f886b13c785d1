package cyridor.apps.videobuster.de

import android.app.Application
import app.account.sync.AppContext
import org.acra.ACRA

/**
 * The app's Application: makes itself reachable through AppContext and starts ACRA, which the
 * crash reports go through.
 */
class MainApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        AppContext.application = this
        ACRA.init(this)
    }
}
