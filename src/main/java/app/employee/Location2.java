package app.employee;

/** One row of Location. radius is in metres. */
public class Location2 {
    public long id;
    public String name;
    public String address;
    public double longitude;
    public double latitude;
    public double radius;
    public String timezone;

    public Location2(long id, String name, String address, double longitude, double latitude, double radius,
                     String timeZone) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.longitude = longitude;
        this.latitude = latitude;
        this.radius = radius;
        this.timezone = timeZone;
    }

    public Location2(Location2 other) {
        this(other.id, other.name, other.address, other.longitude, other.latitude, other.radius, other.timezone);
    }
}
