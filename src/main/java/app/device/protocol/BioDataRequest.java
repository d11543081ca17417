package app.device.protocol;

import app.employee.AppUtils;
import app.employee.Employee;
import app.employee.EmbeddingLoader;
import app.employee.FaceEntry;
import app.sync.SyncRequest;
import app.sync.TemplateSync;

import app.config.AppConfig;

import app.network.ServerRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * ServerRequest for uploading employee biometric data (face embeddings) to the server.
 * It transmits the encoded face embedding along with associated facial coordinates and metadata.
 *
 * <p>This is part of the {@link app.sync.TemplateSync} pipeline.</p>
 */
public final class BioDataRequest extends ServerRequest {
        /**
         * Creates a new BioDataRequest to upload employee biometric data to the server.
         *
         * @param listener the callback to receive the server response.
         * @param employee the employee the embedding belongs to.
         * @param face the face entry holding the embedding.
         */
        public BioDataRequest(TemplateSync.RequestListenerAdapter listener, Employee employee, FaceEntry face) {
             this.isGetRequest = false;
            String relativePath = "/iClock/CData?SN=" + ServerRequest.getSerialNumber() + "&table=BIODATA";

            if(AppConfig.protocolVersion == 3 && AppConfig.usesLowerCaseProtocol) {
                relativePath = "/iclock/cdata?SN=" + ServerRequest.getSerialNumber() + "&table=BIODATA";
            }


             List<Float> floatList = new ArrayList<>();
              // The payload is the embedding floats followed by coordX, coordY and coordZ.
              // CommandDecoder strips these three trailing values only when the total is 515
              // floats.
              for (float val : EmbeddingLoader.bytesToFloats(face.embeddings))
                   floatList.add(val);

              float[] coords = {face.xRot, face.yRot, face.zRot};
              for (float c : coords)
                   floatList.add(c);

              // For a 512-value embedding this gives 515 floats, or 2060 bytes at 4 bytes per
              // float, before base64.
              float[] combinedData = new float[floatList.size()];
              for (int i = 0; i < floatList.size(); i++) combinedData[i] = floatList.get(i);

              String encodedString = AppUtils.encodeBase64(EmbeddingLoader.floatsToBytes(combinedData));
              int No = 0;
              String index = face.gId;
              // Type is fixed at 9, as in BioPhotoRequest; MajorVer, MinorVer and Format are fixed
              // at 1.
              int Type = 9;
              String majorVer = "1";
              String minorVer = "1";
              String format = "1";
              String tmp = encodedString;

              // The key is "Pin=", the exact case that CommandDecoder reads for BIODATA. Fields
              // are tab-separated, with a tab before the newline.
              String body = "BIODATA Pin=" + employee.id + "\t" +
                      "No=" + No + "\t" +
                      "Index=" + index + "\t" +
                      "Type=" + Type + "\t" +
                      "MajorVer=" + majorVer + "\t" +
                      "MinorVer=" + minorVer + "\t" +
                      "Format=" + format + "\t" +
                      "Tmp=" + tmp + "\t" +
                      "\n";

              this.request = new SyncRequest(listener, relativePath, body, this);

             }
       }
