package app.employee;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of Users. password is kept plain in memory (DatabaseHelper encrypts it), editDate is
 * yyyyMMddHHmmss, and roles holds role ids (5 admin, 1 basic, 0 user). embeddings are not stored in
 * Users; EmbeddingLoader fills them from the Photos rows.
 */
public class Employee {
    public String id;
    public String firstName;
    public String lastName;
    public String email;
    public String department;
    public String groups;
    public boolean active;
    public String password;
    public String roles;
    public String editDate;
    public String editorId;
    public String extra;
    public boolean synchronized_;
    public String alias;
    public List<EmbeddingHolder> embeddings = new ArrayList<>();

    public Employee() {
    }

    public Employee(String id, String firstName, String lastName, String email, String department,
                    String groups, boolean active, String password, String roles, String editDate,
                    String editorId, String extra, boolean synchronized_) {
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.department = department;
        this.groups = groups;
        this.active = active;
        this.password = password;
        this.roles = roles;
        this.editDate = editDate;
        this.editorId = editorId;
        this.extra = extra;
        this.synchronized_ = synchronized_;
    }

    /** The embedding list is copied; the embeddings themselves are shared. */
    public Employee(Employee other) {
        this(other.id, other.firstName, other.lastName, other.email, other.department, other.groups,
                other.active, other.password, other.roles, other.editDate, other.editorId, other.extra,
                other.synchronized_);
        this.alias = other.alias;
        if (other.embeddings != null) {
            this.embeddings = new ArrayList<>(other.embeddings);
        }
    }

    /** First and last name joined by a space; either may be missing. */
    public String getDisplayName() {
        String first = AppUtils.isBlank(firstName) ? "" : firstName.trim();
        String last = AppUtils.isBlank(lastName) ? "" : lastName.trim();
        return (first + " " + last).trim();
    }

    /** True when roleId is one of the ids in roles, e.g. "1, 5" holds 1 and 5. */
    public boolean hasRole(int roleId) {
        if (AppUtils.isBlank(roles)) {
            return false;
        }
        for (String token : roles.split("[^0-9]+")) {
            if (!token.isEmpty() && Integer.parseInt(token) == roleId) {
                return true;
            }
        }
        return false;
    }

    /** Has at least one face template. */
    public boolean isEnrolled() {
        return embeddings != null && !embeddings.isEmpty();
    }

    /** Has no face template yet. */
    public boolean isNew() {
        return !isEnrolled();
    }
}
