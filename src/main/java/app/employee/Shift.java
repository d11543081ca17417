/*
 * Immutable value for a user's shift. The dates are kept as strings and parsed to Date on request,
 * and equality, hashing and the text form all cover the same six fields.
 */
package app.employee;

import java.text.ParseException;
import java.util.Date;
import java.util.Objects;

public final class Shift {
    public final long id;
    public final String userId;
    public final String name;
    public final String startDate;
    public final String endDate;
    public final String sapShiftId;

    /**
     * Parses with DatabaseHelper.timeFormat on every call. A null string gives null, and text that
     * does not match the format throws ParseException.
     */
    public final Date getEndDate() throws ParseException {
        return endDate == null ? null : DatabaseHelper.timeFormat.parse(endDate);
    }

    /**
     * Follows the same null and parse rules as getEndDate.
     */
    public final Date getStartDate() throws ParseException {
        return startDate == null ? null : DatabaseHelper.timeFormat.parse(startDate);
    }

    @Override
    public String toString() {
        return "Shift(id=" + id + ", userID=" + userId + ", name=" + name + ", startDate=" + startDate + ", endDate=" + endDate + ", sapShiftId=" + sapShiftId + ")";
    }

    @Override
    public int hashCode() {
        // Combines the fields with the usual 31 multiplier, a null field counting as 0, over the
        // same fields equals compares, so equal shifts hash alike.
        int result = Long.hashCode(this.id);
        result = result * 31 + (this.userId == null ? 0 : this.userId.hashCode());
        result = result * 31 + (this.name == null ? 0 : this.name.hashCode());
        result = result * 31 + (this.startDate == null ? 0 : this.startDate.hashCode());
        result = result * 31 + (this.endDate == null ? 0 : this.endDate.hashCode());
        result = result * 31 + (this.sapShiftId == null ? 0 : this.sapShiftId.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference is equal at once; otherwise the id and then each string field must
        // match, with two nulls counting as equal.
        if (!(this == other)) {
            if (!(other instanceof Shift)) {
                return false;
            } else {
                Shift shift = (Shift) other;
                if (this.id != shift.id) {
                    return false;
                } else if (!Objects.equals(this.userId, shift.userId)) {
                    return false;
                } else if (!Objects.equals(this.name, shift.name)) {
                    return false;
                } else if (!Objects.equals(this.startDate, shift.startDate)) {
                    return false;
                } else if (!Objects.equals(this.endDate, shift.endDate)) {
                    return false;
                } else if (!Objects.equals(this.sapShiftId, shift.sapShiftId)) {
                    return false;
                } else {
                    return true;
                }
            }
        } else {
            return true;
        }
    }

    public Shift(long id, String userId, String name, String startDate, String endDate, String sapShiftId) {
        super();

        this.id = id;
        this.userId = userId;
        this.name = name;
        this.startDate = startDate;
        this.endDate = endDate;
        this.sapShiftId = sapShiftId;
    }


    public Shift() {
        // throw null raises a NullPointerException, so this constructor never produces a Shift.
        throw null;
    }

}
