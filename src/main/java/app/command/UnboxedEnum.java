package app.command;

/**
 * Enum values kept as ints: 0 is none and value n stands for the enum constant with ordinal n - 1
 * (sync protocol, location sync mode, server command types, command result kinds).
 */
public final class UnboxedEnum {
    private UnboxedEnum() {
    }

    public static int ordinal(int value) {
        return value - 1;
    }

    /** The command id the device protocol uses for a command type. */
    public static int toCommandId(int value) {
        return value - 1;
    }

    /** The result code sent for a result kind: kind 1 (ok) is sent as 0. */
    public static int toCode(int kind) {
        return kind - 1;
    }
}
