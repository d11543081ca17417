/*
 * Handles the reply to the connectivity ping sent before uploading attendance. On success it marks
 * the server reachable and asks AddAttendanceRequest to sync pending records with the configured
 * size and limit. On failure it marks the server unreachable and logs the request description.
 */
package app.command;

import app.jaldador.AppState;
import app.sync.SyncRequest;

import app.config.AppConfig;

import app.network.ServerRequest;

public final class AttendancePingCallback implements SyncRequest.SyncListener
{

	/**********************************************************************************************/

	@Override
	public final void onOk (SyncRequest createdRequest)
	{
		// Server and DB is both accessible
		try
		{
			// Shared reachability flag, which onError sets false again.
			AppState.isFirstRun = true;

			AppState.logPingOk ();

			// Check for STORED transactions and Async them to the server
			AddAttendanceRequest.syncPending (AppConfig.pendingSyncSize, AppConfig.pendingSyncLimit);
		}
		catch (Exception e)
		{
			// Any failure, including one from the pending upload, is logged here instead of
			// propagating to the request machinery.
			AppState.logError ("syncAttendance.HttpPing.ok", e);
		}
	}

	@Override
	public final void onError (SyncRequest createdRequest)
	{
		// Server is not accessible
		try
		{
			AppState.isFirstRun = false;
			AppState.logWarning ("syncAttendance.HttpPing.error",
					"Ping Error: " + ServerRequest.describe (createdRequest), null);
		}
		catch (Exception e)
		{
			AppState.logError ("syncAttendance.HttpPing.error", e);
		}
	}

}
