/*
 * Receives the reply to a request for pending commands. It releases the executor's sync lock,
 * decodes the command list, runs each command through the executor in order, and sends all results
 * back in one request whose reply is only logged. On failure it also releases the lock, counts the
 * error and logs it.
 */
package app.command;

import java.util.ArrayList;

import app.jaldador.AppState;
import app.sync.SyncRequest;
import app.sync.SyncResult;
import app.config.AppConfig;

import app.network.ServerRequest;

public final class GetCommandsCallback implements SyncRequest.SyncListener
{
	/**
	 * Owner of the sync lock released here, and the context each command is executed with.
	 */
	public final CommandExecutor executor;
	/**
	 * Count reported earlier by the server; it is used only in the empty-list warning.
	 */
	public final int expectedCount;

	public GetCommandsCallback (CommandExecutor executor, int expectedCount)
	{
		this.executor = executor;
		this.expectedCount = expectedCount;
	}

	/**********************************************************************************************/

	//#region HTTP

	@Override
	public final void onOk (SyncRequest createdRequest)
	{
		// Server and DB is both accessible
		try
		{
			// End lock for this type of sync
			this.executor.state.unlock ();
			// onError decrements this counter too, so each finished reply lowers it once.
			AppState.adjustCounter (-1);

			/********************************************************************************/

			// Retrieve results from server
			ArrayList<SyncData> asyncCommands = ServerResponse.decodeCommands (createdRequest.response.getText ());
			// An empty list is only logged; nothing is executed or sent back.
			if (asyncCommands.size () == 0)
				AppState.logWarning ("ASyncCommands.getCommands.ok",
						"List of commands returned empty while count returned " + this.expectedCount, null);

			/********************************************************************************/
			//#region Execute Commands and Report results back to server

			// Execute Returned commands
			ArrayList<SyncResult> asyncResults = new ArrayList<> ();

			// Execute Commands ------------------------------------------------

			if (asyncCommands.size () > 0)
			{
				// Commands run one after another, and results keep the order of the decoded list.
				for (SyncData asyncCommand : asyncCommands)
				{
					SyncResult asyncResult = CommandExecutor.executeCommand (this.executor, asyncCommand);
					asyncResults.add (asyncResult);
				}

				// Return response to the server -----------------------------------

				try //***************************************************************** Return Response to the server
				{
					// Send failures are logged here so they skip the outer catch, with its extra
					// unlock and debug dump.
					SetCommandResultRequest request = new SetCommandResultRequest (
							new ReturnResponseCallback (), asyncResults);
					request.send ();
				}
				catch (Exception e)
				{
					AppState.logError ("SyncCommands.returnResponseToTheServer", e);
				}
			}

			//#endregion
		}
		catch (Exception e)
		{
			// Unlocking here covers failures thrown before the first unlock finished, as well as
			// decode or execution failures after it.
			this.executor.state.unlock ();
			AppState.logError ("ASyncCommands.getCommands.error", e);
			// In debug mode the raw reply text is logged too, which helps when decoding failed.
			if (AppState.debugMode == true)
				AppState.logErrorMessage ("ASyncCommands.getCommands.error", createdRequest.response.getText (), null);
		}

	}

	@Override
	public final void onError (SyncRequest createdRequest)
	{
		// Server is not accessible
		try
		{
			// End lock for this type of sync
			this.executor.state.unlock ();
			// Shared static tally, incremented in this class only when a command fetch fails.
			AppConfig.commandsErrorCount++;
			AppState.adjustCounter (-1);

			/********************************************************************************/

			AppState.logWarning ("ASyncCommands.getCommands.error",
					"ASyncCommands.getCommands Error: " + ServerRequest.describe (createdRequest), null);
		}
		catch (Exception e)
		{
			this.executor.state.unlock ();
			AppState.logError ("ASyncCommands.getCommands.error", e);
		}
	}

	//#endregion

}
