/*
 * Stand-in for the system's job scheduler, which Robolectric keeps only as a list of scheduled
 * jobs: runs ACRA's report-sending job in this process, as the system would start its
 * JobSenderService, so that the waiting crash reports go out through the app's configured sender.
 */
package stubs;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.Bundle;

import org.acra.config.CoreConfiguration;
import org.acra.sender.JobSenderService;
import org.acra.sender.LegacySenderService;
import org.acra.sender.SendingConductor;
import org.acra.util.IOUtils;

public final class HostJobs {
    private HostJobs() {
    }

    /** Runs the report-sending jobs that are waiting, and takes them off the schedule. */
    public static void run(Context context) {
        JobScheduler scheduler = context.getSystemService(JobScheduler.class);
        // Runs each job at once, whatever its constraints, unlike the system scheduler.
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            if (!job.getService().getClassName().equals(JobSenderService.class.getName())) continue;
            CoreConfiguration config = IOUtils.INSTANCE.deserialize(CoreConfiguration.class, job.getExtras().getString(LegacySenderService.EXTRA_ACRA_CONFIG));
            new SendingConductor(context, config).sendReports(false, new Bundle(job.getExtras()));
            scheduler.cancel(job.getId());
        }
    }
}
