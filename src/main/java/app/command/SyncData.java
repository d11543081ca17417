package app.command;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

/**
 * -1 and null mark unset fields; the lists start empty and are raw.
 */
public final class SyncData {
    public long id = -1;
    public int commandType = -1;
    public String name = null;
    public String macAddress = null;
    public String email = null;
    public String department = null;
    public final ArrayList groups = new ArrayList();
    public final ArrayList locations = new ArrayList();
    public final ArrayList shifts = new ArrayList();
    public String password = null;
    public String roles = null;
    public String sapId = null;
    public byte[] photo = null;
    public byte[] faceTemplate = null;

    /**
     * Joins the group names with ", ": groups A and B give "A, B". Returns null when empty;
     * non-GroupRecord items throw ClassCastException.
     */
    public final String joinGroupNames() {
        ArrayList arrayList = this.groups;
        if (arrayList.size() == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        Iterator it = arrayList.iterator();
        boolean first = true;
        while (it.hasNext()) {
            GroupRecord group = (GroupRecord) it.next();
            if (!first) {
                sb.append(", ");
            }
            sb.append(group.name);
            first = false;
        }
        return sb.toString();
    }

    public static final class LocationRecord {
        public long id = -1;
        public String name = null;
        public String address = null;
        public float longitude = 0.0f;
        public float latitude = 0.0f;
        public float radius = 0.0f;
        /**
         * The parser stores -10000 for a missing or invalid timezone.
         */
        public int timeZone = -1;
    }

    public static final class GroupRecord {
        public long id = -1;
        public String name = null;
    }

    public static final class ShiftRecord {
        public String sapShiftId;
        public long id = -1;
        public String name = null;
        public String userId = null;
        public Date startDate = null;
        public Date endDate = null;
    }
}
