/*
 * Creates a SessionState holding a new SecureRandom on each call; moduleInstance is only
 * null-checked through getClass.
 */
package app.forecast;

import java.security.SecureRandom;

import app.tortarix.SessionState;
import app.inject.Provider;
import app.module.ModuleInstance;

public final class RandomProvider
{
	public static SessionState provideRandom(
		final ModuleInstance moduleInstance)
	{
		moduleInstance.getClass();

		final SecureRandom random = new SecureRandom();
		return new SessionState(
			random);
	}
}
