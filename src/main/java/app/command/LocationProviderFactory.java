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

import p3.k0_2;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * The two fields hold different types depending on the constructor. a and get each cast them to
 * their own types, so a mismatched constructor fails with ClassCastException.
 */
public final class LocationProviderFactory implements Factory, b3.m_2
{
	public Object contextProvider;
	public Object configProvider;

	public LocationProviderFactory (int ignored)
	{
	}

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

	public LocationProviderFactory ()
	{
		this.contextProvider = new AttendanceSync ();
		this.configProvider = new CommandExecutor ();
	}

	@Override
	public final void a (a3.a_2.e_2 connection, Object listenerObject)
	{
		p3.c currentEntry = (p3.c) contextProvider;
		LocationRequest request = (LocationRequest) configProvider;
		p3.o_2 client = (p3.o_2) connection;
		TaskCompletionSource listener = (TaskCompletionSource) listenerObject;
		a3.a_2 callbackStack = p3.d_2.i;

		b3.h_2 apiKey;
		// The entry's key is read under the entry's lock because a reused holder's entry is
		// repointed under that same lock below.
		synchronized (currentEntry)
		{
			apiKey = currentEntry.a;
		}
		b3.h_2.a_2 listenerKey = apiKey.c;

		boolean supported = client.E (u3.e_2.a);

		synchronized (client.A)
		{
			p3.m_2 previousHolder = (p3.m_2) client.A.getOrDefault (listenerKey, null);
			p3.m_2 activeCallbackHolder;
			// Without support, an existing holder for this key is reused: the old key's fields are
			// cleared and the holder is pointed at the current key. Otherwise a new holder
			// replaces it in the map.
			if (previousHolder != null && !supported)
			{
				// Reuse the registered holder and point it at the current listener
				p3.c lastEntry = (p3.c) previousHolder.c;
				synchronized (lastEntry)
				{
					b3.h_2 lastApiKey = lastEntry.a;

					if (lastApiKey != apiKey)
					{
						lastApiKey.b = null;
						lastApiKey.c = null;
						lastEntry.a = apiKey;
					}
					activeCallbackHolder = previousHolder;
					previousHolder = null;
				}
			}
			else
			{
				activeCallbackHolder = new p3.m_2 (currentEntry);
				client.A.put (listenerKey, activeCallbackHolder);
			}
			// The id joins listenerKey.b, "@" and the identity hash of listenerKey.a.
			int identityHash = System.identityHashCode (listenerKey.a);
			String listenerId = listenerKey.b + "@" + identityHash;

			if (supported)
			{
				k0_2 apiClient = (k0_2) client.w ();
				p3.p_2 callback = new p3.p_2 (2,
						previousHolder == null ? null : previousHolder,
						activeCallbackHolder,
						null,
						null,
						listenerId);
				apiClient.k (callback, request,
						new p3.f_2 (null, listener));
			}
			else
			{
				k0_2 apiClient = (k0_2) client.w ();
				LocationRequest.Builder builder = new LocationRequest.Builder (request);
				LocationRequest builtRequest;

				if (Build.VERSION.SDK_INT < 30)
				{
					builder.workSource = null;
				}
				builtRequest = builder.build ();
				p3.r_2 internalRequest = new p3.r_2 (
						builtRequest, null,
						false,
						false, null,
						false,
						false,
						null,
						Long.MAX_VALUE);
				p3.h_2 updateCallback = new p3.h_2 (listener, activeCallbackHolder);
				p3.t_2 registration = new p3.t_2 (1, internalRequest, null, activeCallbackHolder, null, updateCallback, listenerId);
				apiClient.a (registration);
			}
		}
	}

	@Override
	public final Object get ()
	{
		return new MetadataBackendRegistry ((Context) ((Provider) contextProvider).get (), (CreationContextFactory) ((Provider) configProvider).get ());
	}

}
