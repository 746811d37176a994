/*
 * Assembles an EmbeddedJsonPushHandler from the data creator plus a ParserHolder and a
 * PushContext, the types provideBroker and provideChannel return; moduleInstance is only
 * null-checked.
 */
package app.forecast;

import app.dispatch.BaseDataCreator;
import app.tortarix.EmbeddedJsonPushHandler;
import app.tortarix.ParserHolder;
import app.tortarix.PushContext;
import app.inject.Provider;
import app.module.ModuleInstance;

public final class HandlerProvider
{
	public static EmbeddedJsonPushHandler provideHandler(
		final ModuleInstance moduleInstance,
		final BaseDataCreator baseDataCreator,
		final ParserHolder broker,
		final PushContext channelParams)
	{
		moduleInstance.getClass();

		return new EmbeddedJsonPushHandler(
			baseDataCreator,
			broker,
			channelParams);
	}
}
