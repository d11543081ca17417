package app.device.protocol;

import app.sync.SyncRequest;

import app.config.AppConfig;

import app.network.ServerRequest;

// Request polling the biometric server for the next commands.
// The response from the server holds the commands.
//
// /iClock/getRequest?SN=%s
public final class PollRequest extends ServerRequest {
    public PollRequest(SyncRequest.SyncListener listener)
    {
        /// poll the biometric-serv. read server commands (payload/response)
        this.isGetRequest = true;
        String relativePath = "/iClock/getRequest?SN=" + ServerRequest.getSerialNumber();

        // Protocol 3 with the lower-case flag uses the all-lower-case path.
        if(AppConfig.protocolVersion == 3 && AppConfig.usesLowerCaseProtocol) {
            relativePath = "/iclock/getrequest?SN=" + ServerRequest.getSerialNumber();
        }

        // No body; the server's commands come back in the response to listener.
        this.request = new SyncRequest(listener, relativePath, null, this);
    }
}
