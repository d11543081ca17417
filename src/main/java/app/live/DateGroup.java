/*
 * Holds a date and an untyped list of entries grouped under it.
 */
package app.live;

import java.util.ArrayList;
import java.util.Date;

public final  class DateGroup {
    public final ArrayList entries;
    public       Date date;
    public DateGroup() {
        super();
        this.entries = new ArrayList();
    }
}
