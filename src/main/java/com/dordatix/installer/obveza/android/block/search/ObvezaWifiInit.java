/*
 * Sends a wifi init request to the device through the provided Obveza service. On a response it
 * sends an "OBVEZA_INIT_WIFI" analytics event carrying the response value and, where present,
 * installer info and device firmware and hardware versions, then finishes the block. On a timeout
 * the listener returns false and does not finish the block.
 */
package com.dordatix.installer.obveza.android.block.search;

import com.dordatix.installer.analytic.NetatlyticsBuilder;
import com.dordatix.installer.data.InstallerInfo;
import com.dordatix.installer.obveza.android.parameters.ObvezaParameters;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.obveza.ObvezaRequestFrame;
import com.dordatix.obveza.ObvezaService;
import com.dordatix.obveza.frames.WifiInitRequestFrame;
import com.dordatix.obveza.frames.WifiInitResponseFrame;
import com.dordatix.workflow.Block;

public class ObvezaWifiInit extends Block
{
	public ObvezaWifiInit()
	{
		addProvidedParameter(ObvezaParameters.obvezaService);
	}

	@Override
	public final void execute()
	{
		ObvezaService nService = getRequiredParameter(ObvezaParameters.obvezaService);
		nService.sendFrame(new WifiInitRequestFrame(new ObvezaRequestFrame.Listener<WifiInitResponseFrame>() {

			@Override
			public void onResponse(WifiInitResponseFrame responseFrame) {
				// Optional parameters, so any of these may be null and is passed to the analytics
				// builder as is.
				InstallerInfo installerInfo = getOptionalParameter(SharedParameters.installerInfo);
				Short firmwareVersion = getOptionalParameter(SharedParameters.obvezaDeviceFirmwareVersion);
				Short hardwareVersion = getOptionalParameter(SharedParameters.obvezaDeviceHardwareVersion);

				NetatlyticsBuilder builder = new NetatlyticsBuilder("OBVEZA_INIT_WIFI");
				builder.code = responseFrame.getValue();
				builder.installerInfo = installerInfo;
				builder.firmwareVersion = firmwareVersion;
				builder.hardwareVersion = hardwareVersion;
				builder.send();

				finish();
			}

			@Override
			public boolean onTimeout() {
				return false;
			}
		}));
	}
}
