/*
 * Makes Compose float state holders: createFloatState wraps the initial value in a new
 * snapshot-backed MutableFloatState that is also parcelable.
 */
package app.forecast;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState;

import kotlin.Lazy;

import app.markers.TypeMarker;

public final class FloatStateFactory implements TypeMarker
{
	public static MutableFloatState createFloatState(
			final float value)
	{
		return new ParcelableSnapshotMutableFloatState(value);
	}
}
