package cyridor.apps.videobuster.de

import android.app.Application
import app.account.sync.AppContext
import org.acra.ACRA
import org.acra.config.CoreConfigurationBuilder
import org.acra.config.HttpSenderConfigurationBuilder

/**
 * The app's Application: makes itself reachable through AppContext and starts ACRA, which the
 * crash reports go through, to the crash-report address as JSON.
 */
class MainApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // Set before ACRA starts, so AppContext already holds the application when the reporter
        // runs.
        AppContext.application = this
        // The report address comes from the string resources.
        ACRA.init(this, CoreConfigurationBuilder().withPluginConfigurations(
            HttpSenderConfigurationBuilder().withUri(getString(R.string.crash_report_url)).build()))
    }
}
