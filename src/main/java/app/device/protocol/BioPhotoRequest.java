package app.device.protocol;

import app.employee.Employee;
import app.employee.FaceEntry;
import app.sync.SyncRequest;
import app.sync.TemplateSync;

import app.config.AppConfig;

import app.network.ServerRequest;


/**
 * ServerRequest for uploading employee face photos to the biometric server.
 * It posts the base64 photo content linked to a specific template index and face metadata.
 *
 * <p>This is part of the {@link app.sync.TemplateSync} multi-part pipeline.</p>
 */
public final class BioPhotoRequest extends ServerRequest {
     /**
      * Creates a new BioPhotoRequest to upload employee profile photos to the server.
      *
      * @param listener the callback to receive the server response.
      * @param employee the employee the photo belongs to.
      * @param face the face entry holding the photo.
      */
    public BioPhotoRequest(TemplateSync.RequestListenerAdapter listener, Employee employee, FaceEntry face)
     {
          this.isGetRequest = false;
          // The default path targets BIODATA. Protocol 3 with lower-case switches the table to
          // OPERLOG.
          String relativePath = "/iClock/CData?SN=" + ServerRequest.getSerialNumber() + "&table=BIODATA";

          if(AppConfig.protocolVersion == 3 && AppConfig.usesLowerCaseProtocol) {
               relativePath = "/iclock/cdata?SN=" + ServerRequest.getSerialNumber() + "&table=OPERLOG";
          }


         byte[] photo = face.photo;
         // A null photo sends an empty Content and Size=0.
         String encodedString = (photo == null)
                 ? ""
                 : java.util.Base64.getEncoder().encodeToString(photo);

         StringBuilder sb = new StringBuilder();
         String index = face.gId;

          if(AppConfig.protocolVersion == 3 && AppConfig.usesLowerCaseProtocol) {
               // FileName comes from face.gId plus ".jpg". Size is the base64 length in
               // characters, so a 3000-byte photo gives Size=4000.
               sb.append("BIOPHOTO PIN=")
                       .append(employee.id)
                       .append("\t")
                       .append("No=")
                       .append("0")
                       .append("\t")
                       .append("Index=")
                       .append(index)
                       .append("\t")
                       .append("FileName=")
                       .append(face.gId)
                       .append(".jpg")
                       .append("\t")
                       .append("Type=")
                       .append("9")
                       .append("\t")
                       .append("Size=")
                       .append(encodedString.length())
                       .append("\t")
                       .append("Content=")
                       .append(encodedString)
                       .append("\n");
          } else {
               // FileName is built as "<index>.jpg", which is the form CommandDecoder reads back:
               // the number before the dot becomes templateIndex. This form has no Size field, an
               // empty field between Index and Type, and a tab before the newline.
               sb.append("BIOPHOTO PIN=")
                       .append(employee.id)
                       .append("\t")
                       .append("No=")
                       .append("0")
                       .append("\t")
                       .append("Index=")
                       .append(index)
                       .append("\t")
                       .append("\t")
                       .append("Type=")
                       .append("9")
                       .append("\t")
                       .append("FileName=")
                       .append(index)
                       .append(".jpg")
                       .append("\t")
                       .append("Content=")
                       .append(encodedString)
                       .append("\t")
                       .append("\n");
          }

          String body = sb.toString();

         this.request=new SyncRequest(listener, relativePath, body, this);

     }
}
