package app.device.protocol;

import java.text.SimpleDateFormat;

/**
 * Date/time format used by the biometric server protocol: "yyyy-MM-dd HH:mm:ss".
 */
public final class TimeFormats {

    /**
     * One instance shared by all callers. SimpleDateFormat keeps internal state, so concurrent
     * format or parse calls must not overlap.
     */
    public static final SimpleDateFormat dateFormat =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
}
