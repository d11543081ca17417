/*
 * Throttles attendance uploads to one check per configured interval. A check refreshes the unsent
 * count and sends a ping, whose callback uploads pending records, only when something is unsent.
 */
package app.command;

import app.employee.AppUtils;
import app.jaldador.AppState;

import app.config.AppConfig;

import java.util.Date;

public final class AttendanceSync
{
	/**
	 * Starts more than one interval back: 90 s gives 90/60+1 = 2 minutes.
	 */
	public Date lastSyncTime = AppUtils.minusMinutes (new Date (), (AppConfig.syncIntervalSeconds / 60) + 1);

	public final void syncAttendance ()
	{
		try
		{
			if (AppUtils.secondsBetween (new Date (), this.lastSyncTime) < AppConfig.syncIntervalSeconds)
				return;

			this.lastSyncTime = new Date (); // Update last Sync counter

			AppState.refreshTransCount ();
			if (AppState.transCountUnsent > 0) // needs update
				new PingRequest (new AttendancePingCallback ()).send ();

		}
		catch (Exception e)
		{
			AppState.logError ("syncAttendance", e);
		}
	}

}
