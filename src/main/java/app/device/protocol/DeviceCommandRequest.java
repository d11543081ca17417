package app.device.protocol;

import app.jaldador.AppState;
import app.sync.SyncRequest;
import app.sync.SyncResult;

import app.config.AppConfig;

import app.command.UnboxedEnum;

import app.network.ServerRequest;


/**
 * Request posting the result of a command received from the server ({@link SyncResult}) to /iclock/devicecmd.
 * The body holds the command id, the return code and the command. For an INFO command the device info is appended.
 * <pre>
 * Example:
 * ID=%u&Return=%d&CMD=%s
 * </pre>
 */
 public final class DeviceCommandRequest extends ServerRequest {
     /**
      * Create a request for sending the execution status of some command received from the server. Both success and failures are sent.
      *
      * @param listener      - Callback listener to call after the data is posted to the server.
      * @param commandResult - The command result including the source command, and the result code.
      */
     public DeviceCommandRequest(ErrorResponseListener listener, SyncResult commandResult)
     {
          // Post response for a device command

         this.isGetRequest = false;
          String relativePath = "/iClock/devicecmd?SN=" + ServerRequest.getSerialNumber();
          if (AppConfig.protocolVersion == 3 && AppConfig.usesLowerCaseProtocol)
               relativePath = "/iclock/devicecmd?SN=" + ServerRequest.getSerialNumber();

          // ID echoes the command id. Return carries UnboxedEnum.toCode(kind).
          String serverCommandId = String.valueOf(commandResult.commandId);
         int returnCode = UnboxedEnum.toCode(commandResult.kind);

         StringBuilder sb = new StringBuilder();
         sb.append("ID=");
         sb.append(serverCommandId);
         sb.append("&Return=");
         sb.append(returnCode);
         sb.append("&CMD=");
         sb.append(commandResult.text);
         sb.append("\n");
         String content = sb.toString();

         // Runs before transCountSent is read for the INFO block below.
         AppState.refreshTransCount();

         // Matches on the text, so the block is added for any command text that begins with INFO.
         if (content.contains("&CMD=INFO")) {
               // One key=value pair per line. MAC and IPAddress are sent empty.
               content += "DeviceName=ACME-Terminal\n" +
                          "Language=69\n" +
                          "MAC=\n" +
                          "IPAddress=\n" +
                          "Platform=ACME\n" +
                          "FWVersion=ZAM180-NF50VA-Ver3.4.9\n" +
                          "PushVersion=Ver 2.0.33S-20220623\n" +
                          "FaceCount=" + AppState.employeeStore.countVectors() + "\n" +
                          "FPCount=0\n" +
                          "PvCount=0\n" +
                          "UserCount=" + AppState.employeeStore.size() + "\n" +
                          "TransactionCount=" + AppState.transCountSent + "\n";
         }

         this.request = new SyncRequest(listener, relativePath, content, this);
    }
}
