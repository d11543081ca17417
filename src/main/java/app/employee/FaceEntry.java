package app.employee;

/**
 * One row of Photos: a face template of a user. id is -1 until inserted, photo is a JPEG,
 * embeddings the 512 floats as bytes (EmbeddingLoader.floatsToBytes), gId the template index as
 * text, and xRot/yRot/zRot the head angles when it was taken.
 */
public class FaceEntry {
    public long id;
    public String userId;
    public byte[] photo;
    public byte[] embeddings;
    public String extra;
    public boolean deleted;
    public boolean synchronized_;
    public String gId;
    public float xRot;
    public float yRot;
    public float zRot;

    public FaceEntry(long id, String userId, byte[] photo, byte[] embeddings, String extra, boolean deleted,
                     boolean synchronized_, String gId, float xRot, float yRot, float zRot) {
        this.id = id;
        this.userId = userId;
        this.photo = photo;
        this.embeddings = embeddings;
        this.extra = extra;
        this.deleted = deleted;
        this.synchronized_ = synchronized_;
        this.gId = gId;
        this.xRot = xRot;
        this.yRot = yRot;
        this.zRot = zRot;
    }
}
