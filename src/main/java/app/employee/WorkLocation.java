/*
 * Plain data holder for one work location, filled either field by field or by copying another
 * instance.
 */
package app.employee;

/** One row of Location: a place where attendance may be marked. radius is in metres. */
public class WorkLocation {
    public long id;
    public String name;
    public String address;
    public double longitude;
    public double latitude;
    public double radius;
    public String timezone;

    /**
     * Callers must pass longitude before latitude; both are double, so a swapped pair compiles and
     * goes unnoticed.
     */
    public WorkLocation(long id, String name, String address, double longitude, double latitude, double radius,
                     String timeZone) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.longitude = longitude;
        this.latitude = latitude;
        this.radius = radius;
        this.timezone = timeZone;
    }

    /**
     * Copies every field through the main constructor; the string fields end up sharing the other
     * instance's references.
     */
    public WorkLocation(WorkLocation other) {
        this(other.id, other.name, other.address, other.longitude, other.latitude, other.radius, other.timezone);
    }
}
