/*
 * Asks the device for a wifi scan when the block is initialized and turns the answer into a switch
 * case. Each response first sends an "OBVEZA_SCAN_WIFI" analytics event carrying the response
 * value and, where present, installer info and device firmware and hardware versions. On OK the
 * scan entries are reduced to one per SSID, converted to Wifi objects with a 0 to 4 signal level,
 * sorted by SSID and stored in availableWifis before SCAN_SUCCESSFUL is evaluated. Each error code
 * evaluates the case of the same name. A timeout does nothing.
 */
package com.dordatix.installer.obveza.android.block.search;

import com.dordatix.installer.analytic.NetatlyticsBuilder;
import com.dordatix.installer.android.block.wifi.WifiBlockView;
import com.dordatix.installer.base.blocks.InteractorSwitchBlock;
import com.dordatix.installer.data.InstallerInfo;
import com.dordatix.installer.data.Wifi;
import com.dordatix.installer.obveza.android.parameters.ObvezaParameters;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.logger.Logger;
import com.dordatix.obveza.ObvezaRequestFrame;
import com.dordatix.obveza.ObvezaService;
import com.dordatix.obveza.frames.ObvezaWifiScanRequestFrame;
import com.dordatix.obveza.frames.ObvezaWifiScanResponseFrame;
import com.google.common.base.Function;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;
import com.google.common.collect.Ordering;
import com.dordatix.workflow.context.BlockContext;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ObvezaScanWifi extends InteractorSwitchBlock
{
	/**
	 * getCases returns these values, so their order is the case order the switch block sees.
	 */
	public static enum Case
	{
		SCAN_SUCCESSFUL,
		ERR_FATAL,
		ERR_HW,
		ERR_MEMORY,
		ERR_UNKNOWN,
	}

	private ObvezaService obvezaService;

	public ObvezaScanWifi()
	{
		addProvidedParameter(ObvezaParameters.obvezaService);

		addRequiredParameter(SharedParameters.availableWifis);
	}

	@Override
	public final Class<WifiBlockView> getViewClass() {
		return WifiBlockView.class;
	}

	@Override
	public final void initialize(BlockContext context)
	{
		super.initialize(context);

		// The service must already be set as a parameter; the scan request goes out during
		// initialize, before execute.
		obvezaService = getRequiredParameter(ObvezaParameters.obvezaService);

		Logger.info("Start wifi scanning");

		obvezaService.sendFrame(new ObvezaWifiScanRequestFrame(new ObvezaRequestFrame.Listener<ObvezaWifiScanResponseFrame>() {

			@Override
			public void onResponse(ObvezaWifiScanResponseFrame responseFrame)
			{
				InstallerInfo installerInfo = getOptionalParameter(SharedParameters.installerInfo);
				Short firmwareVersion = getOptionalParameter(SharedParameters.obvezaDeviceFirmwareVersion);
				Short hardwareVersion = getOptionalParameter(SharedParameters.obvezaDeviceHardwareVersion);

				NetatlyticsBuilder builder = new NetatlyticsBuilder("OBVEZA_SCAN_WIFI");
				builder.code = responseFrame.getValue();
				builder.installerInfo = installerInfo;
				builder.firmwareVersion = firmwareVersion;
				builder.hardwareVersion = hardwareVersion;
				builder.send();

				switch(responseFrame.getErrorCode())
				{
					case OK :
						List<ObvezaWifiScanResponseFrame.WifiScanResponse> netStates = responseFrame.getScanResponse();

						// One entry per SSID, keeping the one with the lowest RSSI value
						final Map<String, ObvezaWifiScanResponseFrame.WifiScanResponse> flattenNetStates = new HashMap<>();
						for (final ObvezaWifiScanResponseFrame.WifiScanResponse state : netStates) {

							final ObvezaWifiScanResponseFrame.WifiScanResponse duplicateState = flattenNetStates.get(state.getSSID());

							if (duplicateState == null || duplicateState.getRssiSignalValue() > state.getRssiSignalValue()) {
								flattenNetStates.put(state.getSSID(), state);
							}
						}

						final FluentIterable<ObvezaWifiScanResponseFrame.WifiScanResponse> fluentIterable = FluentIterable.from(flattenNetStates.values());
						FluentIterable<Wifi> translatedFluentIterable = FluentIterable.from(Iterables.transform(fluentIterable, new Function<ObvezaWifiScanResponseFrame.WifiScanResponse, Wifi>() {
							@Override
							public Wifi apply(ObvezaWifiScanResponseFrame.WifiScanResponse input) {
								return toWifi(input);
							}
						}));
						// The transform is lazy; toList runs toWifi once per distinct SSID and
						// fixes the result before sorting.
						Iterable<Wifi> transFormedIterable = translatedFluentIterable.toList();
						// Sorting removes the arbitrary HashMap order, so the stored list is
						// always in SSID order.
						ImmutableList transFormedList = ImmutableList.sortedCopyOf(Ordering.from(new Comparator<Wifi>() {
							@Override
							public int compare(Wifi word1, Wifi word2) {
					return compareBySsid(word1, word2);
				}
			}), transFormedIterable);

						setParameter(SharedParameters.availableWifis, transFormedList);
						evaluate(Case.SCAN_SUCCESSFUL);
						break;
					case ERR_FATAL :
						evaluate(Case.ERR_FATAL);
						break;
					case ERR_HW :
						evaluate(Case.ERR_HW);
						break;
					case ERR_MEMORY :
						evaluate(Case.ERR_MEMORY);
						break;
					case ERR_UNKNOWN :
						evaluate(Case.ERR_UNKNOWN);
						break;
				}
			}

			@Override
			public boolean onTimeout()
			{
				// Returns false and evaluates no case.
				return false;
			}
		}));
	}

	private static Wifi toWifi(ObvezaWifiScanResponseFrame.WifiScanResponse input)
	{
		final String wifiSSID = input.getSSID();
		final int signalLevel = signalLevel(input.getRssiSignalValue());
		final com.dordatix.installer.data.WifiSecurity.Security wifiSecurity = Wifi.securityFromCode(input.getSecurityMode());
		final int protocole = input.getKeyType();
		return new Wifi(wifiSSID, signalLevel, wifiSecurity, protocole);
	}

	private static int compareBySsid(Wifi word1, Wifi word2)
	{
		// String.compareTo is case sensitive, so "Zeta" sorts before "alpha".
		return word1.ssid.compareTo(word2.ssid);
	}


	// Maps an RSSI magnitude to a level from 1 (weak) to 4 (strong), 0 when unknown
	public static int signalLevel(Integer rssi)
	{
		// Example thresholds: 55 gives 4, 56 to 70 give 3, 71 to 85 give 2, and 86 or more give 1.
		if (rssi != null)
		{
			if (rssi < 56)
			{
				return 4;
			}
			else
			{
				if (rssi < 71)
				{
					return 3;
				}
				else
				{
					if (rssi < 86)
					{
						return 2;
					}
				}
			}

			return 1;
		}
		else
		{
			return 0;
		}
	}


	@Override
	public final Object[] getCases()
	{
		// Exposes every Case value, in declaration order, as the possible outcomes.
		return Case.values();
	}
}
