package app.device.protocol;

/**
 * POJO class for storing and holding a server command.
 */
public final class ServerCommand
{
    // Numeric id parsed from the command line
    public long id = -1;

    // The type of the command
    public int type = 6;

    // Operation name of a device manager command
    public String operation;


    // Following are specific to each command. Only some of them will be used.
    // Used for user related commands.
    public String pin = null;
    public String name = null;
    public String password = null;
    /**
     * Stays -1 unless a user command sets it; a missing or bad Pri is parsed as 0.
     */
    public int priority = -1;
    /**
     * Null when Content is blank or does not decode as an image.
     */
    public byte[] photo = null;

    /**
     * For a 515-float payload the trailing 12 bytes of coordinates are removed.
     */
    public byte[] template = null;
    public int templateIndex;

    // If exception was generated during parsing, it is captured here
    public Exception error = null;

    // Raw command line, for logging
    public String rawText = null;

    /**
     * Set only from a 515-float BIODATA template; otherwise these stay 0.
     */
    public float coordX;
    public float coordY;
    public float coordZ;
}
