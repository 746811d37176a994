/*
 * Supplies a ParserHolder built from the registry argument, which must be a PayloadTypeAdapter to
 * cast; moduleInstance is only null-checked through getClass.
 */
package app.forecast;

import app.tortarix.ParserHolder;
import app.tortarix.PayloadTypeAdapter;
import app.inject.Provider;
import app.module.ModuleInstance;

public final class BrokerProvider
{
	public static ParserHolder provideBroker(
		final ModuleInstance moduleInstance,
		final Object registry)
	{
		final PayloadTypeAdapter typeAdapter = (PayloadTypeAdapter) registry;
		moduleInstance.getClass();

		return new ParserHolder(
			typeAdapter);
	}
}
