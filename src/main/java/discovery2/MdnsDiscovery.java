/*
 * Browses two mDNS service types, resolves each found service, and publishes valid resolutions as
 * ResolvedService results. Browse and resolve callbacks do not touch the lookup's lists directly;
 * they queue tasks on the main-thread executor. Resolves themselves run on the manager's task
 * executor. start resets the lists and launches both browses only once until stop clears the
 * started flag. Validation depends on the type: _hap records need na_cfg and a device id proven by
 * token, id or na_cfg=1, while _obveza records need a mac_address accepted by matchesHost.
 */
package discovery2;

import app.bonjour.BonjourManager;
import app.bonjour.BonjourServiceInfo;
import app.bonjour.StartResolveTask;

import com.google.android.material.datepicker.BrowseStoppedTask;
import com.dordatix.android.marketingmessaging.message.details.IndexedRunnable;
import com.dordatix.crypto.SHA1;
import com.dordatix.logger.Logger;
import com.dordatix.obveza.ObvezaSearchListener;
import com.dordatix.obveza.ServiceLookup;

import app.room.management.DispatchRunnable;
import app.velreto.OutdoorModuleTask;
import tasks.IndexedTask;
import token.TokenCache;
import app.wifi.DispatchTask;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class MdnsDiscovery extends ServiceLookup
{

	@Override
	public final void start()
	{
		if (!started)
		{
			started = true; 
			// One listener per browsed service type; ResetServices registers both.
			final BrowseListener2 butler = new BrowseListener2();
			final BrowseListener2 obveza = new BrowseListener2();
			final ResetServices reset = new ResetServices(this, butler, obveza);
			// The reset is queued on the main thread before either browse is started.
			logger.execute(reset);
			mdns.startDiscovery("_hap._tcp.", butler);
			mdns.startDiscovery("_obveza._tcp.", obveza);
		}
	}

	@Override
	public final void stop()
	{
		// Cleared at once so a later start can browse again; the rest of the stop work runs as a
		// main-thread task.
		started = false;
		final IndexedTask stopTask = new IndexedTask(this, 2);
		logger.execute(stopTask);
	}

	public final class BrowseListener2 implements BonjourManager.DiscoveryListener
	{

		@Override
		public final void onDiscoveryStarted(String regType)
		{
			Logger.verbose("TCP - onDiscoveryStarted - %s", regType);
			final DispatchRunnable startTask = new DispatchRunnable(2, MdnsDiscovery.this, this);
			logger.execute(startTask);
		}

		@Override
		public final void onStartDiscoveryFailed(String serviceType, int errorCode)
		{
			// A browse that fails to start reaches the search listener with the manager's error
			// code.
			final FailureNotifier notifier = new FailureNotifier(MdnsDiscovery.this, errorCode);
			logger.execute(notifier);
		}

		@Override
		public final void onDiscoveryStopped(String serviceType)
		{ 
			Logger.verbose("TCP - onDiscoveryStopped - %s", serviceType);
			final BrowseStoppedTask stopTask = new BrowseStoppedTask(1, MdnsDiscovery.this, this);
			logger.execute(stopTask);
		}

		@Override
		public final void onServiceFound(BonjourServiceInfo service, boolean moreComing)
		{
			Logger.verbose("TCP - onServiceFound - %s", service);
			if (namePattern != null)
			{
				// With a pattern set, services with no name or a non-matching name are dropped
				// before any resolve. With no pattern, every found service is resolved.
				if (service.serviceName == null || !namePattern.matcher(service.serviceName).matches()) return;
			}
			Logger.verbose("Will resolve %s", service);
			final ResolveListener2 resolveListener = new ResolveListener2();
			// The resolve listener is handed to a main-thread task before the resolve itself
			// starts on the manager's task executor.
			final DispatchTask dispatchTask = new DispatchTask(1, MdnsDiscovery.this, resolveListener);
			logger.execute(dispatchTask);
			Logger.verbose("Request resolve service : %s", service);
			final StartResolveTask resolveTask = new StartResolveTask(mdns, resolveListener, service);
			mdns.taskExecutor.execute(resolveTask);
		}

		@Override
		public final void onServiceLost(BonjourServiceInfo service) { Logger.verbose("TCP - onServiceLost - %s", service); }

	}

	public final class ResolveListener2 implements BonjourManager.ResolveListener2
	{ 

		@Override
		public final void onResolved(BonjourServiceInfo service)
		{ 
			Logger.verbose("onServiceResolved - %s", service);
			final OutdoorModuleTask moduleTask = new OutdoorModuleTask(2, MdnsDiscovery.this, this);
			logger.execute(moduleTask);
			int port = service.port;
			String deviceId = null;
			boolean isValid = true;
			if (service.regType.equals("_hap._tcp."))
			{
				if (service.txtRecord != null && service.txtRecord.map != null && service.txtRecord.map.keySet().contains("na_cfg"))
				{
					// When the record carries na_cfg, any positive advertised port is replaced by
					// 25050; a port of 0 or less is kept and later fails the port check.
					if (port > 0) port = 25050;

					// The labeled block is left early once a token proves the MAC. Otherwise it
					// falls through to the id entry and then to the na_cfg=1 check.
					resolveId:
					{
						if (service.txtRecord == null) break resolveId;
						// Only a pattern of the form xx:xx:xx:xx:xx:xx is taken as a MAC address.
						if (includePattern != null)
						{
							// Example: aa:bb:cc:dd:ee:ff has 17 characters and six two-character
							// parts, so it is kept; a:bb:cc:dd:ee:fff is also 17 long with six
							// parts but fails the per-part check and becomes null.
							deviceId = includePattern.toString();
							if (deviceId.length() == 17)
							{
								final String[] split = deviceId.split(":");
								if (split.length == 6)
								{
									for (int length = split.length, i = 0; i < length; ++i)
									{
										if (split[i].length() != 2)
										{
											deviceId = null;
											break;
										}
									}
								}
								else deviceId = null;
							}
							else deviceId = null;
						}
						else deviceId = null;
						if (deviceId != null)
						{
							// The MAC is proven when na_tkn equals one of the 255 tokens derived
							// from it.
							final String value = service.txtRecord.getValue("na_tkn");
							if (value != null)
							{
								TokenCache cache;
								// The shared cache is created lazily under the class lock, so
								// concurrent resolves get one instance.
								synchronized (TokenCache.class)
								{
									if (TokenCache.instance == null)
									{
										final TokenCache created = new TokenCache();
										new HashMap<>();
										created.tokens = new HashMap<>();
										TokenCache.instance = created;
									}
									cache = TokenCache.instance;
								}
								final String mac = deviceId.trim();
								final String expected = value.trim();
								// Candidate tokens are SHA-1 of the MAC bytes plus an index, cached per MAC ("(null)" marks an empty slot).
								for (int i = 1; i <= 255; ++i)
								{
									final HashMap tokens = cache.tokens;
									final List cached = (List) tokens.get(mac);
									String token;
									// A cached list has 255 slots, slot i-1 for index i. A missing
									// list or a "(null)" slot means the token is computed now.
									if (cached == null || (token = (String) cached.get(i - 1)).equals("(null)")) token = null;
									if (token == null)
									{
										String[] parts;
										if (i > 0 && i <= 255)
										{
											final SHA1 sha = new SHA1();
											byte[] macBytes;
											try
											{
												// Each part is parsed as hex; a non-hex part throws,
												// leaving macBytes null, so this index yields no
												// token.
												final String[] hex = mac.split(":");
												macBytes = new byte[6];
												for (int k = 0; k < 6 && k < hex.length; ++k)
												{
													macBytes[k] = Integer.valueOf(Integer.parseInt(hex[k], 16)).byteValue();
												}
											}
											catch (Exception e)
											{
												macBytes = null;
											}
											if (macBytes != null && macBytes.length == 6)
											{
												sha.update(macBytes);
												// The index is appended as a single byte, so index
												// 255 contributes 0xff.
												sha.update(new byte[] { Integer.valueOf(i).byteValue() });
												final byte[] digest = sha.digest();
												parts = new String[6];
												// Only the first 6 digest bytes are used, each as
												// two lowercase hex digits, giving a 12-character
												// token; 0x0a becomes "0a" through the zero pad.
												for (int k = 0; k < 6; ++k)
												{
													final int octet = digest[k] & 0xff;
													parts[k] = octet <= 15 ? "0" + Integer.toHexString(octet) : Integer.toHexString(octet);
												}
											}
											else parts = null;
										}
										else parts = null;
										if (parts == null) token = null;
										else
										{
											final StringBuilder builder = new StringBuilder();
											for (final String part : parts) builder.append(part);
											token = builder.toString();
										}
										if (token != null)
										{
											List stored = (List) tokens.get(mac);
											if (stored == null)
											{
												// The first token for a MAC creates 255 "(null)"
												// placeholders so that set(i - 1) is in range.
												final ArrayList filled = new ArrayList<>(255);
												stored = filled;
												for (int k = 0; k < 255; ++k) filled.add("(null)");
												tokens.put(mac, stored);
											}
											stored.set(i - 1, token);
										}
									}
									// A case-insensitive match leaves the block, skipping the id
									// and na_cfg checks and keeping the MAC as the device id.
									if (token != null && token.equalsIgnoreCase(expected))
									{
										Logger.debug("lookup: hkit: na_tkn case");
										break resolveId;
									}
								}
							}
						}
						// Reached when there is no token match or no usable MAC: an id entry
						// accepted by matchesHost becomes the device id.
						final String value2 = service.txtRecord.getValue("id");
						if (value2 != null && matchesHost(value2))
						{
							Logger.debug("lookup: hkit: id case");
							deviceId = value2;
						}
						else 
						{
							String config;
							// Otherwise a MAC taken from the pattern counts only when na_cfg is
							// exactly "1"; in every other case the id is dropped.
							if (deviceId != null && (config = service.txtRecord.getValue("na_cfg")) != null && config.equals("1")) Logger.debug("lookup: hkit: na_cfg case");
							else deviceId = null;
						}
					}
					isValid = (deviceId != null);
				}
				else isValid = false;
			}
			else if (service.regType.equals("_obveza._tcp."))
			{
				// For _obveza the device id comes only from mac_address, and the service is valid
				// only if matchesHost accepts it.
				if (service.txtRecord != null) deviceId = service.txtRecord.getValue("mac_address");
				else deviceId = null;
				isValid = (deviceId != null && matchesHost(deviceId));
			}
			// IPv6 is preferred and IPv4 is the fallback; a service with neither address is
			// rejected.
			InetAddress address = service.addressV6;
			if (address == null) address = service.addressV4;
			isValid &= (address != null);
			final boolean hasPort = port > 0;
			Logger.debug("lookup: final deviceId %-17s, isValid %-4b service %-12s, address %-15s, port %-6d", deviceId, isValid & hasPort, service.regType, address, port);
			// Only a valid service with a positive port is published, as a main-thread task
			// carrying the new ResolvedService.
			if (isValid & hasPort)
			{
				final ResolvedService resolvedService = new ResolvedService(deviceId, service.serviceName);
				resolvedService.address = address;
				resolvedService.port = port;
				final IndexedRunnable foundTask = new IndexedRunnable(2, MdnsDiscovery.this, resolvedService);
				logger.execute(foundTask);
			}
		}

		@Override
		public final void onResolveFailed(BonjourServiceInfo service, int errorCode)
		{
			Logger.verbose("onResolveFailed - %s", service);
			final ResolveFailure failure = new ResolveFailure(MdnsDiscovery.this, this, errorCode);
			logger.execute(failure);
		}

	}

	public static final int FLAGS;

	static
	{
		FLAGS = 0;
	}

	/**
	 * Browse listeners of the current search; ResetServices replaces them on each start.
	 */
	public final java.util.ArrayList<BrowseListener2> browseListeners = new java.util.ArrayList<BrowseListener2>();
	/**
	 * Resolve listeners of the current search; ResolveFailure removes a failed one and
	 * ResetServices clears them all.
	 */
	public final java.util.ArrayList<ResolveListener2> resolvedServices = new java.util.ArrayList<ResolveListener2>();
	public final BonjourManager mdns;
	/** The main thread: every list change and listener call of this lookup runs there, one at a time. */
	public final app.threading.MainThreadExecutor logger = app.threading.MainThreadExecutorHolder.mainThreadExecutor;
	/**
	 * Set by start and cleared by stop; stops a second start from launching duplicate browses.
	 */
	public boolean started = false;

	public MdnsDiscovery(BonjourManager mdns, String filter1, String filter2, ObvezaSearchListener listener) 
	{
		super(filter1, filter2, listener);
		this.mdns = mdns;
	}

}
