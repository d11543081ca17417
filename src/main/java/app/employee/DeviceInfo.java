package app.employee;

/** The single row of DeviceInfo: the device label, its id (MAC column), its group and licence. */
public class DeviceInfo {
    public String name;
    public String mac;
    public String groupId;
    public String groupName;
    public String license;

    public DeviceInfo(String name, String mac, String groupId, String groupName, String license) {
        this.name = name;
        this.mac = mac;
        this.groupId = groupId;
        this.groupName = groupName;
        this.license = license;
    }
}
