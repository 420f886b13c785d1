/*
 * Builds the cast configuration. It makes a media notification setup whose target activity is
 * CastExpandedControllerCustom. That setup is wrapped into a CastConfig whose receiver application
 * ID is read from the debug or the live string resource, chosen by BuildFlags.isDebug(true).
 */
package cyridor.apps.cast.videobuster.de

import android.content.Context
import buildinfo.BuildFlags
import castframework.CastConfig
import castframework.CastSessionProvider
import castlaunch.LaunchConfig
import castmedia.MediaConfig
import castmedia.NotificationConfigBuilder
import com.google.android.gms.internal.cast.zzeq
import cyridor.apps.videobuster.de.R

class CastOptionsProviderNew {
    fun getCastOptions(context: Context): CastConfig {

		val activityStartOptions =  NotificationConfigBuilder()
			.apply { targetActivityClassName = CastExpandedControllerCustom::class.java.name }
			.build()
		val mediaNotificationOptions= NotificationConfigBuilder().build()

		val notificationOptions = MediaConfig(
			  "com.google.android.gms.cast.framework.media.MediaIntentReceiver",
			  CastExpandedControllerCustom::class.java.name,
			  null,
			  activityStartOptions,
			  false,
			  true
		)

		// If zzeq.zzb(notificationOptions)?.zza() yields null, a fallback MediaConfig with no
		// target activity and a default notification builder is used instead.
		return CastConfig(
			  when (BuildFlags.isDebug(true)) {
				  true -> context.getString(R.string.player_chromecast_id_debug)
				  false -> context.getString(R.string.player_chromecast_id_live)
			  },
			  ArrayList(),
			  false,
			  LaunchConfig(),
			  true,
			  zzeq.zzb(notificationOptions)?.zza()
				  ?: MediaConfig(
					  "com.google.android.gms.cast.framework.media.MediaIntentReceiver",
					  null,
					  null,
					  NotificationConfigBuilder()
						  .build(),
					  false,
					  true
				  ),
			  true,
			  0.05f.toDouble(),
			  false,
			  false,
			  false,
			  ArrayList(),
			  true,
			  0,
			  false
		)
	}

    /**
     * Returns null rather than an empty list, so callers must handle null.
     */
    fun getAdditionalSessionProviders(context: Context): List<CastSessionProvider>? {
        return null
    }
}
