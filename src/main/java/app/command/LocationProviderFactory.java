/*
 * Serves two roles through two untyped slots: as a Factory, get builds a metadata backend registry
 * from two providers, and as a RemoteCall, accept registers location updates for a listener on a
 * location client. Each role casts the slots to different types, so an instance works only for the
 * role that its constructor arguments match. accept reuses or creates a callback transport under
 * the client's listener-map lock, then sends the request through either the callback API or the
 * legacy registration path.
 */
package app.command;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;

import b3.w0_2;

import com.google.android.datatransport.runtime.backends.CreationContextFactory;
import com.google.android.datatransport.runtime.backends.MetadataBackendRegistry;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.gms.location.LocationRequest;

import javax.inject.Provider;

import com.google.android.gms.internal.location.LocationService;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.internal.location.LocationListenerEntry;
import com.google.android.gms.internal.location.LocationClientImpl;
import com.google.android.gms.internal.location.LocationCallbackTransport;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationFeatures;
import com.google.android.gms.internal.location.LocationReceiver;
import com.google.android.gms.internal.location.StatusCallback;
import com.google.android.gms.internal.location.LocationRequestInternal;
import com.google.android.gms.internal.location.LegacyStatusCallback;
import com.google.android.gms.internal.location.LocationRequestUpdateData;
import com.google.android.gms.common.api.internal.RemoteCall;

public final class LocationProviderFactory implements Factory, RemoteCall
{
	/**
	 * Provider of the Context for get, or the listener entry for accept.
	 */
	public Object contextProvider;
	/**
	 * Provider of the creation context factory for get, or the LocationRequest for accept.
	 */
	public Object configProvider;

	public LocationProviderFactory (int ignored)
	{
	}

	/**
	 * The dialog goes into contextProvider and the plan into configProvider.
	 */
	public LocationProviderFactory (w0_2 plan, AlertDialog apiKeyHolder)
	{
		this.configProvider = plan;
		this.contextProvider = apiKeyHolder;
	}

	public LocationProviderFactory (Object contextProvider, Object configProvider)
	{
		this.contextProvider = contextProvider;
		this.configProvider = configProvider;
	}

	/**
	 * Fills the slots with a new AttendanceSync and CommandExecutor rather than with providers or
	 * location objects.
	 */
	public LocationProviderFactory ()
	{
		this.contextProvider = new AttendanceSync ();
		this.configProvider = new CommandExecutor ();
	}

	@Override
	public final void accept (Api.Client connection, Object listenerObject)
	{
		LocationListenerEntry currentEntry = (LocationListenerEntry) contextProvider;
		LocationRequest request = (LocationRequest) configProvider;
		LocationClientImpl client = (LocationClientImpl) connection;
		TaskCompletionSource listener = (TaskCompletionSource) listenerObject;
		Api callbackStack = FusedLocationProviderClient.API;

		ListenerHolder apiKey;
		// The holder is read under the entry's own lock, the same lock that is taken on a reused
		// entry below.
		synchronized (currentEntry)
		{
			apiKey = currentEntry.holder;
		}
		ListenerHolder.ListenerKey listenerKey = apiKey.listenerKey;

		// Feature support decides both whether an existing transport may be reused and which
		// service call is made.
		boolean supported = client.hasFeature (LocationFeatures.LOCATION_UPDATES_WITH_CALLBACK);

		synchronized (client.listeners)
		{
			LocationCallbackTransport previousHolder = client.listeners.getOrDefault (listenerKey, null);
			LocationCallbackTransport activeCallbackHolder;
			// Reuse happens only without callback support; otherwise a new transport replaces any
			// old one in the map.
			if (previousHolder != null && !supported)
			{
				// Reuse the registered holder and point it at the current listener
				LocationListenerEntry lastEntry = previousHolder.entry;
				synchronized (lastEntry)
				{
					ListenerHolder lastApiKey = lastEntry.holder;

					// If the reused entry holds a different holder, that holder is detached by
					// clearing its listener and key, and then the entry is repointed.
					if (lastApiKey != apiKey)
					{
						lastApiKey.listener = null;
						lastApiKey.listenerKey = null;
						lastEntry.holder = apiKey;
					}
					activeCallbackHolder = previousHolder;
					previousHolder = null;
				}
			}
			else
			{
				activeCallbackHolder = new LocationCallbackTransport (currentEntry);
				client.listeners.put (listenerKey, activeCallbackHolder);
			}
			// The identity hash keeps ids distinct for listeners of the same type, for example
			// Type@123456.
			int identityHash = System.identityHashCode (listenerKey.listener);
			String listenerId = listenerKey.listenerType + "@" + identityHash;

			if (supported)
			{
				LocationService apiClient = (LocationService) client.getService ();
				LocationReceiver callback = new LocationReceiver (2,
						previousHolder == null ? null : previousHolder,
						activeCallbackHolder,
						null,
						null,
						listenerId);
				apiClient.requestUpdates (callback, request,
						new StatusCallback (null, listener));
			}
			else
			{
				LocationService apiClient = (LocationService) client.getService ();
				LocationRequest.Builder builder = new LocationRequest.Builder (request);
				LocationRequest builtRequest;

				if (Build.VERSION.SDK_INT < 30)
				{
					builder.workSource = null;
				}
				builtRequest = builder.build ();
				LocationRequestInternal internalRequest = new LocationRequestInternal (
						builtRequest, null,
						false,
						false, null,
						false,
						false,
						null,
						Long.MAX_VALUE);
				LegacyStatusCallback updateCallback = new LegacyStatusCallback (listener, activeCallbackHolder);
				LocationRequestUpdateData registration = new LocationRequestUpdateData (1, internalRequest, null, activeCallbackHolder, null, updateCallback, listenerId);
				apiClient.registerLegacy (registration);
			}
		}
	}

	@Override
	public final Object get ()
	{
		// Both providers are called on every get, so each call yields a new registry.
		return new MetadataBackendRegistry ((Context) ((Provider) contextProvider).get (), (CreationContextFactory) ((Provider) configProvider).get ());
	}

}
