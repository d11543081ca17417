package googleapi;

/** Thrown when a required feature is missing.
 *
 */
public final class MissingFeatureException extends UnsupportedOperationException {
    /** The feature that would have been needed but isn't present. */
    public final app.common.Feature feature;

    public MissingFeatureException(app.common.Feature feature) {
        this.feature = feature;
    }

    @Override
    public final String getMessage() {
        // The message relies on the feature's string form. A null feature yields "Missing null".
        return "Missing " + this.feature;
    }
}
