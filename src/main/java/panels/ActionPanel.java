package panels;

/** A panel button's action. */
public final class ActionPanel {
    public final Runnable action;

    public ActionPanel(Runnable action) {
        this.action = action;
    }

    public void execute() {
        action.run();
    }
}
