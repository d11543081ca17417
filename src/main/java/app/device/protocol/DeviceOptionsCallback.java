package app.device.protocol;

import app.employee.AppUtils;
import app.jaldador.AppState;
import app.sync.SyncRequest;

import app.network.ServerRequest;

/**
 * Handles the response of the device options request, the first stage of the handshake.
 *
 * <p>When the server answers with "GET OPTION FROM", the handshake step is set to 1.
 * An "UNKNOWN Device" answer means the device is not registered.</p>
 */
public final class DeviceOptionsCallback implements SyncRequest.SyncListener
{
    public final SyncState syncState;

    public DeviceOptionsCallback(SyncState syncState)
    {
        this.syncState = syncState;
    }

    @Override
    public void onError(SyncRequest req)
    {
        try
        {
            // isFirstRun ends up true only when the failed request still carried HTTP 200.
            boolean shouldContinue = (req.responseCode == 200);
            AppState.isFirstRun = shouldContinue;

            AppState.logWarning("cdataOptionsTillNotUnknown.error", ServerRequest.describe(req), null);
        }
        catch (Exception e)
        {
            AppState.logError("cdataOptionsTillNotUnknown.error", e);
        }
    }

    @Override
    public void onOk(SyncRequest req)
    {
        try
        {
            // Set before the body is checked, so it stays true even when the body is unexpected.
            AppState.isFirstRun = true;

            String body = req.response.getText();

            if (AppUtils.isBlank(body))
                throw new Exception("Unexpected server response: " + body);

            // Exact match, ignoring case. handshakeStep is left unchanged.
            if (body.equalsIgnoreCase("UNKNOWN Device"))
            {
                AppState.logWarning("Handshake", "Device is not registered. Contact admin to register the device!", null);
            }
            // Server accepted the device
            else if(body.contains("GET OPTION FROM"))
            {
                // A substring match on "GET OPTION FROM" is enough to advance the handshake.
                syncState.handshakeStep = 1;
                AppState.logDebug("cdataOptionsTillNotUnknown", "Handshake 1");
            }
            else
            {
                // Any other body is logged as an error, and handshakeStep is left unchanged.
                throw new Exception("Unexpected server response: " + body);
            }
        }
        catch (Exception e)
        {
            AppState.logError("cdataOptionsTillNotUnknown.ok", e);
        }
    }
}
