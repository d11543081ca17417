/*
 * Names a client api and keeps the builder that creates its connection. The nested types define
 * the option kinds, a typed client key, the builder hierarchy and the Connection contract the
 * built client must meet. A connection is made by calling buildClient on a concrete ClientBuilder,
 * either directly or through buildClientLegacy.
 */
package googleapi;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.util.Set;

/**
 * This class represents a single google api client.
 *
 * @param <O> - this Api accepts that options
 */
public final class ApiClient<O extends ApiClient.ApiOptions> {
    public final String apiName;
    public final ClientBuilder clientBuilder;

    /**
     * The type parameter C ties the builder and the key to the same Connection type at compile
     * time. Only the name and the builder are kept in fields.
     */
    public <C extends ApiClient.Connection> ApiClient(String name, ClientBuilder<C, O> build, ClientKey<C> clientKey) {
        this.apiName = name;
        this.clientBuilder = build;
    }

    public interface ApiOptions {
        /**
         * Shared constant for apis that take no options. The int constructor ignores its argument.
         */
        NoOptions NO_OPTIONS = new NoOptions(0);

        final class NoOptions implements ApiOptions {
            public NoOptions() {
            }

            public NoOptions(int i) {
            }
        }

        interface AccountOptions extends ApiOptions {
            Account getAccount();
        }

        interface GoogleOptions extends ApiOptions {
            GoogleSignInAccount getSignInAccount();
        }
    }

    public static class ApiBase<C> { }

    /**
     * ClientKey has no members, so keys differ only by identity and by their static type argument.
     */
    public static final class ClientKey<C extends Connection> extends ApiBase<C> { }

    public abstract static class BaseBuilder<T, O> { }

    /** Builds the client connection for this google api.
     *
     * @param <O> - options for this api
     */
    public abstract static class ClientBuilder<T extends Connection, O> extends BaseBuilder<T, O> {
        /**
         * Passes its arguments straight to buildClient. This compiles because ApiHelper's two
         * interfaces extend the listener types that buildClient takes.
         */
        @Deprecated
        public Connection buildClientLegacy(Context context, Looper looper, ClientSettings useClientSettings, ApiOptions options, ApiHelper.ConnectionListener connectionListener, ApiHelper.ConnectionCallbacks connectionCallbacks) {
            return buildClient(context, looper, useClientSettings, options, connectionListener, connectionCallbacks);
        }

        /**
         * The base version throws, so every concrete builder must override this method. Otherwise
         * both this path and the legacy path fail with UnsupportedOperationException.
         */
        public Connection buildClient(Context context, Looper looper, ClientSettings useClientSettings, ApiOptions options, OnConnectionFailedListener connectionListener, ConnectionCallbacks connectionCallbacks) {
            throw new UnsupportedOperationException("buildClient must be implemented");
        }

    }

    public interface Connection {
        boolean isConnected();

        Set<Scope> getScopes();

        void disconnect(String reason);

        boolean isConnecting();

        void connect(BaseGmsClient.ConnectionProgressReportCallbacks callback);

        int getMinVersion();

        void requestService(IAccountAccessor accessor, Set<Scope> scopes);

        boolean requiresSignIn();

        /**
         * Returns app.common.Feature values, the same type that HasFeatures and
         * MissingFeatureException use.
         */
        app.common.Feature[] getAvailableFeatures();

        String getEndpoint();

        String getLastMessage();

        void close();

        boolean requiresAccount();

        void signOut(BaseGmsClient.SignOutCallbacks callback);
    }
}
