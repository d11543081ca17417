// Stand-in for Play services' SafeParcelWriter: writes a parcelled object's fields.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;

/**
 * The field writers lay out a parcelled object as its header field, then one field per value:
 * an int header with the field id in the low 16 bits and the value's byte size in the high 16
 * bits, or 0xFFFF there and the size in the next int, then the value.
 */
public final class SafeParcelWriter {

    /** Starts the object's header field; returns where its content starts, for finishObjectHeader. */
    public static int beginObjectHeader(Parcel out, int id) {
        return beginField(out, id);
    }

    public static void finishObjectHeader(Parcel out, int start) {
        finishField(out, start);
    }

    /** A null value writes no field. */
    public static void writeString(Parcel out, int id, String value) {
        if (value == null) return;
        int start = beginField(out, id);
        out.writeString(value);
        finishField(out, start);
    }

    public static void writeInt(Parcel out, int id, int value) {
        out.writeInt((4 << 16) | id);
        out.writeInt(value);
    }

    public static void writeLong(Parcel out, int id, long value) {
        out.writeInt((8 << 16) | id);
        out.writeLong(value);
    }

    private static int beginField(Parcel out, int id) {
        out.writeInt(0xFFFF0000 | id);
        out.writeInt(0);
        return out.dataPosition();
    }

    /** Writes the field's size, now known, before its content. */
    private static void finishField(Parcel out, int start) {
        int end = out.dataPosition();
        out.setDataPosition(start - 4);
        out.writeInt(end - start);
        out.setDataPosition(end);
    }
}
