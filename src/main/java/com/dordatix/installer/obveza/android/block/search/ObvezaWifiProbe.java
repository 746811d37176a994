/*
 * Asks the device to probe for the SSID given in ssidToProbe and turns the answer into a switch
 * case. On OK the entries are reduced to one per SSID, keeping the lowest RSSI value. If the
 * target SSID is among them, a Wifi built like ObvezaScanWifi.toWifi replaces selectedWifi and
 * FOUND is evaluated; otherwise NOT_FOUND. ERR_FATAL, ERR_HW and ERR_MEMORY map to their own cases
 * and any other code to ERR_UNKNOWN. A timeout instead stores install error 23 and passes an
 * ObvezaInstallException to the context.
 */
package com.dordatix.installer.obveza.android.block.search;

import com.dordatix.installer.block.product_install.error.ShowProductInstallError;
import com.dordatix.installer.data.Wifi;
import com.dordatix.installer.obveza.android.interruption.ObvezaInstallError;
import com.dordatix.installer.obveza.android.interruption.exception.ObvezaInstallException;
import com.dordatix.installer.obveza.android.parameters.ObvezaParameters;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.logger.Logger;
import com.dordatix.obveza.ObvezaRequestFrame;
import com.dordatix.obveza.ObvezaService;
import com.dordatix.obveza.frames.ObvezaWifiScanResponseFrame;
import com.dordatix.obveza.frames.WifiProbeRequestFrame;
import com.dordatix.obveza.frames.WifiProbeResponseFrame;
import com.dordatix.workflow.BaseSwitchBlock;
import com.dordatix.workflow.context.BlockContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ObvezaWifiProbe extends BaseSwitchBlock
{
	/**
	 * Kept in a field so the response listener can look up the same SSID that was sent in the
	 * request.
	 */
	String targetSsid;

	public static enum Case
	{
		FOUND,
		NOT_FOUND,
		ERR_HW,
		ERR_FATAL,
		ERR_MEMORY,
		ERR_UNKNOWN,

	}

	public ObvezaWifiProbe()
	{
		addProvidedParameter(ObvezaParameters.obvezaService);
		addProvidedParameter(SharedParameters.ssidToProbe);
		addRequiredParameter(SharedParameters.selectedWifi);
	}


	@Override
	public final void initialize(BlockContext context)
	{
		ObvezaService nService = getRequiredParameter(ObvezaParameters.obvezaService);

		targetSsid = getRequiredParameter(SharedParameters.ssidToProbe);

		nService.sendFrame(new WifiProbeRequestFrame(targetSsid, new ObvezaRequestFrame.Listener<WifiProbeResponseFrame>()
		{
			@Override
			public void onResponse(WifiProbeResponseFrame responseFrame)
			{
				switch(responseFrame.getErrorCode())
				{
					case OK:

						List<ObvezaWifiScanResponseFrame.WifiScanResponse> netStates = responseFrame.getScanResponse();

						// One entry per SSID, keeping the one with the lowest RSSI value
						final Map<String, ObvezaWifiScanResponseFrame.WifiScanResponse> flattenNetStates = new HashMap<>();
						for (final ObvezaWifiScanResponseFrame.WifiScanResponse state : netStates) {

							final ObvezaWifiScanResponseFrame.WifiScanResponse duplicateState = flattenNetStates.get(state.getSSID());
							if (duplicateState == null || duplicateState.getRssiSignalValue() > state.getRssiSignalValue()) {
								flattenNetStates.put(state.getSSID(), state);
							}
						}

						// Exact, case-sensitive lookup: only an entry whose SSID equals the
						// requested one counts as FOUND.
						ObvezaWifiScanResponseFrame.WifiScanResponse response = flattenNetStates.get(targetSsid);

						if(response != null)
						{
							// Built the same way as ObvezaScanWifi.toWifi, so the signal level
							// matches the one shown in the scan list.
							Wifi productInstallWifi = new Wifi(response.getSSID(), ObvezaScanWifi.signalLevel(response.getRssiSignalValue()), Wifi.securityFromCode(response.getSecurityMode()), response.getKeyType());

							setParameter(SharedParameters.selectedWifi, productInstallWifi);

							evaluate(Case.FOUND);
						}
						else
						{
							evaluate(Case.NOT_FOUND);
						}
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
					// Covers ERR_UNKNOWN and any other non-OK code, so every response evaluates
					// some case.
					default:
						evaluate(Case.ERR_UNKNOWN);
						break;
				}
			}

			@Override
			public boolean onTimeout()
			{
				setParameter(ShowProductInstallError.errorParameter, new ObvezaInstallError(23, "ObvezaProbe error"));
				// Unlike the reset blocks, this calls the context without a null check.
				ObvezaWifiProbe.this.context.handleException(new ObvezaInstallException());

				return true;
			}
		}));

		Logger.info("Start wifi probe");
	}

	@Override public final Object[] getCases()
	{
		// Exposes every Case value, in declaration order, as the possible outcomes.
		return Case.values();
	}
}
