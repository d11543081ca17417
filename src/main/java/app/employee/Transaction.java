package app.employee;

/**
 * One row of Trans: an attendance mark. date is yyyyMMddHHmmss, confidence the match percent,
 * trials the failed upload attempts, photo a JPEG (or null).
 */
public class Transaction {
    public long id;
    public String userId;
    public String location;
    public int locationId;
    public int trials;
    public String date;
    public int confidence;
    public boolean synchronized_;
    public byte[] photo;

    public Transaction(long id, String userId, String location, int locationId, int trials, String date,
                       int confidence, boolean synchronized_, byte[] photo) {
        this.id = id;
        this.userId = userId;
        this.location = location;
        this.locationId = locationId;
        this.trials = trials;
        this.date = date;
        this.confidence = confidence;
        this.synchronized_ = synchronized_;
        this.photo = photo;
    }
}
