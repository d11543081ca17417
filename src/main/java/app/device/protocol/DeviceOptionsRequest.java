package app.device.protocol;

import app.jaldador.AppState;
import app.sync.SyncRequest;

import app.config.AppConfig;

import app.network.ServerRequest;

// Requests the device options from the server; when sendOptions is set, the device info is posted as body
public final class DeviceOptionsRequest extends ServerRequest {
    public DeviceOptionsRequest(SyncRequest.SyncListener listener, boolean sendOptions)
    {
         this.isGetRequest = true;
         String pathModern = "/iClock/CData?SN=" + ServerRequest.getSerialNumber() + "&options=all";
         String pathOld = "/iclock/cdata?SN=" + ServerRequest.getSerialNumber() + "&table=options";
         // The flag alone picks the base path here, without the protocolVersion check the other
         // requests use.
         String relativePath = AppConfig.usesLowerCaseProtocol ? pathOld : pathModern;

         // With lower-case and no options to send, the path also carries the language, push
         // version, device type and options-flag parameters.
         if(AppConfig.usesLowerCaseProtocol && !sendOptions) {
             relativePath = "/iclock/cdata?SN=" + ServerRequest.getSerialNumber() + "&options=all&language=69&pushver=2.4.1&DeviceType=ins&PushOptionsFlag=1";
         }

         String body = null;
         // A body is built only when the options are sent; otherwise it stays null.
         if(sendOptions){
             StringBuilder sb = new StringBuilder();

             // Comma-separated key=value pairs ending in one newline. FaceCount appears twice:
             // first as a fixed 0, then as the real vector count.
             sb.append("~DeviceName=").append("ACME-Terminal")
                     .append(",~MaxUserCount=").append("10000")
                     .append(",~MaxUserPhotoCount=").append("2500")
                     .append(", ~MaxFaceCount=").append("10000")
                     .append(",FaceCount=").append("0")
                     .append(",Language=").append("69")
                     .append(",~Platform=").append("ACME")
                     .append(",~OEMVendor=").append("ACME Inc.")
                     .append(",FWVersion=").append("ZAM180-NF50VA-Ver3.4.9")
                     .append(",PushVersion=").append("Ver 2.0.33S-20220623")
                     .append(",RegDeviceType=").append("")
                     .append(",MultiBioPhotoSupport=").append("0:0:0:0:0:0:0:0:0:1")
                     .append(",BioPhotoFun=").append("1")
                     .append(",MultiBioDataSupport=").append("0:1:0:0:0:0:0:0:1:1")
                     .append(",UserCount=").append(AppState.employeeStore.size())
                     .append(",FaceCount=").append(AppState.employeeStore.countVectors())
                     .append(",TransactionCount=").append(AppState.transCountSent).append("\n");

             body = sb.toString();
         }
         this.request = new SyncRequest(listener, relativePath, body, this);

    }
}
