package androidx.activity.result;

/**
 * A server reply as the sync transport hands it to its listeners: j() is the status code and k()
 * the message (protocol A) or the whole body (protocol B).
 */
public abstract class c {
    public abstract int j();

    public abstract String k();
}
