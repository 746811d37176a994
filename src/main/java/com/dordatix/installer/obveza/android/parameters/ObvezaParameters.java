package com.dordatix.installer.obveza.android.parameters;

import com.dordatix.obveza.ObvezaDevice;
import com.dordatix.obveza.ObvezaKit;
import com.dordatix.obveza.ObvezaManager;
import com.dordatix.obveza.ObvezaService;
import com.dordatix.workflow.parameters.AnyParameter;
import com.dordatix.workflow.parameters.BlockParameter;

import java.util.Collection;
import java.util.List;

/**
 * Workflow parameter keys for obveza installs; each string is the key a value is stored under.
 */
public final class ObvezaParameters
{
	public static final BlockParameter<ObvezaManager> obvezaManager = new AnyParameter<>("Obveza_ObvezaManager", false);
	public static final BlockParameter<Collection<ObvezaKit>> obvezaKits = new AnyParameter<>("InstallObvezaKits", false);
	public static final BlockParameter<ObvezaService> obvezaService = new AnyParameter<>("Obveza_ObvezaService", false);
	public static final BlockParameter<List<ObvezaDevice>> obvezaDevices = new AnyParameter<>("Obveza_ObvezaDevices", false);
	/**
	 * Written by GetCountryCode and read by ObvezaSetCountryInfo; the only key here created with
	 * true.
	 */
	public static final BlockParameter<String> countryInfo = new AnyParameter<>("IE_COUNTRY_INFO", true);
}
