package app.command;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

/**
 * -1 and null mark unset fields; the lists start empty and are raw.
 */
public final class SyncData {
    public long id = -1;
    public int cmd = -1;
    public String sapid = null;
    public String remarks = null;
    public String trace = null;
    public String imageUrl = null;
    public final ArrayList names = new ArrayList();
    public final ArrayList items = new ArrayList();
    public final ArrayList pending = new ArrayList();
    public String userName = null;
    public String phone = null;
    public String department = null;
    public byte[] photo = null;
    public byte[] faceTemplate = null;

    /**
     * Joins names with ", ": entries A and B give "A, B". Returns null when empty; non-NameEntry
     * items throw ClassCastException.
     */
    public final String joinNames() {
        ArrayList arrayList = this.names;
        if (arrayList.size() == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        Iterator it = arrayList.iterator();
        boolean first = true;
        while (it.hasNext()) {
            NameEntry nameEntry = (NameEntry) it.next();
            if (!first) {
                sb.append(", ");
            }
            sb.append(nameEntry.name);
            first = false;
        }
        return sb.toString();
    }

    public static final class FaceRecord {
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

    public static final class NameEntry {
        public long id = -1;
        public String name = null;
    }

    public static final class PersonRecord {
        public String sapShiftId;
        public long id = -1;
        public String name = null;
        public String userId = null;
        public Date startDate = null;
        public Date endDate = null;
    }
}
