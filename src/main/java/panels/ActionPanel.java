package panels;

/** A panel button's action, for ActionClickListener's default kind; no screen here makes one. */
public interface ActionPanel {
    void execute();
}
