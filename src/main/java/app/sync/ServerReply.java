package app.sync;

/**
 * A server reply as the sync transport hands it to its listeners: getCode() is the status code and
 * getText() the message (protocol A) or the whole body (protocol B).
 */
public abstract class ServerReply {
    public abstract int getCode();

    public abstract String getText();
}
