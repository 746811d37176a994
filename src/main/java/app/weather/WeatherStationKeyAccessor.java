/*
 * Bundles three small accessors in one class. keyOf reads a WeatherStation's id and get reads an
 * ApiResponse's error field. set writes a value into one of three target types, chosen by the kind
 * fixed at construction.
 */
package app.weather;

import device.ApiResponse;
import app.graph.units.EncryptedKeychain;
import app.graph.units.PressureUnit;
import app.graph.units.User;
import app.json.Accessor;
import app.json.FieldGetter;
import app.observable.KeyExtractor;
import naming.NameHolder;

import com.dordatix.android.kit.weather.models.devices.WeatherStation;

public final class WeatherStationKeyAccessor implements KeyExtractor, Accessor, FieldGetter {

    /**
     * Steers set only: 1 targets EncryptedKeychain, 2 targets User's pressure unit, and any other
     * value targets NameSetter; keyOf and get ignore it.
     */
    public final int kind;

    public WeatherStationKeyAccessor(int kind) {
        this.kind = kind;
    }

    @Override
    public final String keyOf(Object value) {
        WeatherStation weatherStation = (WeatherStation) value;
        return weatherStation.id();
    }

    @Override
    public final Object get(Object in) {
        ApiResponse source = (ApiResponse) in;
        return source.error;
    }

    @Override
    public final void set(Object target, Object value) {
        // Target and value are cast unchecked, so a mismatch with kind throws ClassCastException.
        switch (kind) {
            case 1: {
                EncryptedKeychain encryptedKeychain = (EncryptedKeychain) target;
                encryptedKeychain.setValue((Integer) value);
                return;
            }
            case 2: {
                User user = (User) target;
                user.setPressureUnit((PressureUnit) value);
                return;
            }
            default: {
                NameHolder.NameSetter nameSetter = (NameHolder.NameSetter) target;
                nameSetter.setName((String) value);
                return;
            }
        }
    }
}
