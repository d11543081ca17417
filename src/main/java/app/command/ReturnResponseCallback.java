/*
 * Logs the outcome of sending command results back to the server: a debug entry on success, or a
 * warning with the request description on failure. Nothing is retried or stored.
 */
package app.command;

import app.jaldador.AppState;
import app.sync.SyncRequest;

import app.network.ServerRequest;

public final class ReturnResponseCallback implements SyncRequest.SyncListener
{

	@Override
	public final void onOk (SyncRequest createdRequest)
	{
		// Logging errors are caught so they never propagate out of the callback.
		try
		{
			AppState.logDebug ("SyncCommands.returnResponseToTheServer.ok",
					"SyncCommands.returnResponseToTheServer ok: " + ServerRequest.describe (createdRequest));
		}
		catch (Exception e)
		{
			AppState.logError ("SyncCommands.returnResponseToTheServer.error", e);
		}
	}

	@Override
	public final void onError (SyncRequest createdRequest)
	{
		try
		{
			AppState.logWarning ("SyncCommands.returnResponseToTheServer.error",
					"SyncCommands.returnResponseToTheServer Error: " + ServerRequest.describe (createdRequest), null);
		}
		catch (Exception e)
		{
			AppState.logError ("SyncCommands.returnResponseToTheServer.error", e);
		}
	}

}
