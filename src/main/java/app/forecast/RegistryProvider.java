/*
 * Builds the PayloadTypeAdapter for PushPayload by registering, for each key, the objects attached
 * to it. The keys come from PayloadKeys, HomeFieldKeys, a "home" JsonKey carrying the given
 * MeasureParser, and the literal "errors". Its return type is what BrokerProvider casts its
 * registry argument to.
 */
package app.forecast;

import app.bridge.BridgeAccessor;
import app.bridge.BridgeAdapter;
import app.tortarix.BridgeIdAccessor;
import app.tortarix.CorrelationIdAccessor;
import app.tortarix.ActionErrorsAccessor;
import app.tortarix.HomeAccessor;
import app.tortarix.HomeMeasuresAccessor;
import app.tortarix.IdAccessor;
import app.tortarix.MeasuresAccessor;
import app.tortarix.ModuleSequenceAccessor;
import app.tortarix.PayloadKeys;
import app.tortarix.PayloadTypeAccessor;
import app.tortarix.PayloadTypeAdapter;
import app.tortarix.PushPayload;
import app.tortarix.SequenceIdAccessor;
import app.tortarix.TimeStampAccessor;
import app.inject.Provider;
import app.json.ImmutableListAdapter;
import app.json.JsonKey;
import app.module.ModuleInstance;
import app.parsers.HomeFieldKeys;
import app.parsers.MeasureParser;
// The error list adapter is app.syncerror's StatusErrorAdapter; the sequence id and bridge keys are
// HomeFieldKeys.sequenceId and .bridge (as the kit's EmbeddedJsonPushMapper registers them).
import app.syncerror.StatusErrorAdapter;

public final class RegistryProvider
{
	public static PayloadTypeAdapter provideRegistry(
		final ModuleInstance moduleInstance,
		final MeasureParser payloadTypeMarker)
	{
		moduleInstance.getClass();

		final PayloadTypeAdapter registry = new PayloadTypeAdapter(
			PushPayload.class);

		registry.register(
			PayloadKeys.timestampKey,
			new TimeStampAccessor(0),
			new MeasuresAccessor(0));

		// The injected MeasureParser is used only in this key.
		registry.register(
			new JsonKey(
				"home",
				payloadTypeMarker),
			new HomeMeasuresAccessor(0),
			new HomeAccessor(0));

		registry.register(
			PayloadKeys.correlationIdKey,
			new CorrelationIdAccessor(0),
			new ModuleSequenceAccessor(0));

		registry.register(
			HomeFieldKeys.sequenceId,
			new PayloadTypeAccessor(0),
			new SequenceIdAccessor(0));

		registry.register(
			HomeFieldKeys.bridge,
			new BridgeAccessor(2),
			new BridgeAdapter(2));

		registry.register(
			PayloadKeys.typeKey,
			new com.google.firebase.messaging.g_2(1),
			new IdAccessor(0));

		// The errors key alone takes three objects: a list adapter wrapping the per-item adapter,
		// then two accessors.
		registry.register(
			"errors",
			new ImmutableListAdapter(
				new StatusErrorAdapter()),
			new ActionErrorsAccessor(0),
			new BridgeIdAccessor(0));

		// Each call builds and returns a new adapter.
		return registry;
	}
}
