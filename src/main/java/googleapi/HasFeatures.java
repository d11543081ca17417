package googleapi;

/**
 * Internal interface used to obtain supported features from service clients.
 */
public interface HasFeatures {
    /**
     * Returns the features required by this client.
     */
    app.common.Feature[] getRequiredFeatures();
}
