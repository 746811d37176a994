/*
 * Creates a new PushContext from the session state, sequence maps and data creator; calling
 * getClass on moduleInstance only makes a null argument throw NullPointerException.
 */
package app.forecast;

import app.dispatch.BaseDataCreator;
import app.tortarix.PushContext;
import app.tortarix.SequenceMaps;
import app.tortarix.SessionState;
import app.inject.Provider;
import app.module.ModuleInstance;

public final class ChannelProvider
{
	public static PushContext provideChannel(
		final ModuleInstance moduleInstance,
		final SessionState sessionState,
		final SequenceMaps sequenceMaps,
		final BaseDataCreator dataCreator)
	{
		moduleInstance.getClass();

		return new PushContext(sessionState, sequenceMaps, dataCreator);
	}
}
