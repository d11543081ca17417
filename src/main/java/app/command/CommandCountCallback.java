package app.command;

import java.util.Date;

import app.core.SyncLock;
import app.jaldador.AppState;
import app.sync.SyncRequest;

import app.network.ServerRequest;

/**
 * The response message must be the pending command count as integer text. Non-numeric text falls
 * into the catch, leaving the interval and lastSyncTime unchanged.
 */
public final class CommandCountCallback implements SyncRequest.SyncListener
{

	public final CommandExecutor executor;

	public CommandCountCallback (CommandExecutor executor)
	{
		this.executor = executor;
	}

	/**********************************************************************************************/

	@Override
	public final void onOk (SyncRequest createdRequest)
	{
		// Server and DB is both accessible
		try
		{
			AppState.isFirstRun = true;

			/********************************************************************************/

			// Retrieve results from server

			int count = Integer.parseInt (createdRequest.response.getText ());

			/********************************************************************************/

			AppState.currentEmployeeId /* count */ = count;

			// Update general Sync timer
			SyncLock syncLock = this.executor.state;

			// For example, 150 pending commands give a 1 s interval, 5 give 3 s, and 0 give 20 s.
			if (count > 100) // sync every 1 sec
				syncLock.syncInterval = 1;
			else if (count > 0) // Sync every 3 secs
				syncLock.syncInterval = 3;
			else  // sync every 20 secs
				syncLock.syncInterval = 20;

			// Update last Sync counter
			syncLock.lastSyncTime = new Date ();

			/********************************************************************************/

			// Execute at most 20 commands per run
			if (count > 0)
				CommandExecutor.runCommands (this.executor, Math.min (count, 20));
		}
		catch (Exception e)
		{
			AppState.logError ("ASyncCommands.HttpCmdCount.ok", e);
		}

	}

	@Override
	public final void onError (SyncRequest createdRequest)
	{
		try
		{
			// Server is not accessible
			AppState.isFirstRun = false;

			// Update general Sync timer
			SyncLock syncLock = this.executor.state;

			// Increment sync timer a bit every time you get an error
			syncLock.syncInterval += 3; // add 3 secs to next sync time every error, max is 10 secs

			// Restrain
			if (syncLock.syncInterval > 10)
				syncLock.syncInterval = 10; // Sync every 10 Sec

			// Update last Sync counter
			syncLock.lastSyncTime = new Date ();

			AppState.logWarning ("ASyncCommands.HttpCmdCount.error",
					"ACmdCount Error: " + ServerRequest.describe (createdRequest), null);
		}
		catch (Exception e)
		{
			AppState.logError ("ASyncCommands.HttpCmdCount.error", e);
		}
	}

}
