/*
 * Parcelable value object holding a module category, flags, a type and an optional intent.
 * Equality and hashing compare the intent with filterEquals and filterHashCode, so intent extras
 * do not affect them. The parcel format writes flags, type, the category ordinal and the intent,
 * and the parcel constructor reads them back in that same order.
 */
package com.dordatix.base.kit.install;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import lib.common.kit.modules.install.ModuleCategory;

public class ModuleInstaller implements Parcelable {
    /**
     * Recreates instances through the parcel constructor, so it depends on the field order used by
     * writeToParcel.
     */
    public static final Creator<ModuleInstaller> CREATOR = new Creator<ModuleInstaller>() {
        public ModuleInstaller createFromParcel(Parcel pc) {
            return new ModuleInstaller(pc);
        }

        public ModuleInstaller[] newArray(int size) {
            return new ModuleInstaller[size];
        }
    };
    public final ModuleCategory category;
    public final int flags;
    public final Intent intent;
    public final int type;

    public ModuleInstaller(ModuleCategory category2, int flags2, int type2, Intent intent2) {
        this.flags = flags2;
        this.type = type2;
        this.category = category2;
        this.intent = intent2;
    }

    public int getType() {
        return this.type;
    }

    public ModuleCategory getCategory() {
        return this.category;
    }

    public boolean equals(Object other) {
        ModuleInstaller that = other instanceof ModuleInstaller ? (ModuleInstaller) other : null;
        // Category is an enum, so a reference comparison is enough; two null categories compare
        // equal.
        if (that == null || this.flags != that.flags || this.type != that.type || this.category != that.category) {
            return false;
        }
        // The intent may be null (see hashCode and the parcel constructor)
        return this.intent == null ? that.intent == null : this.intent.filterEquals(that.intent);
    }

    public int hashCode() {
        // Example: flags 2, type 3, a null category and a null intent give ((2*31+3)*31+0)*31+0 =
        // 62465.
        int result = ((((this.flags * 31) + this.type) * 31) + (this.category != null ? this.category.hashCode() : 0)) * 31;
        Intent intent2 = this.intent;
        return result + (intent2 != null ? intent2.filterHashCode() : 0);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags2) {
        dest.writeInt(this.flags);
        dest.writeInt(this.type);
        ModuleCategory category = this.category;
        // A null category is written as -1, which no ordinal can take. The order of these writes
        // must match the parcel constructor.
        dest.writeInt(category == null ? -1 : category.ordinal());
        dest.writeParcelable(this.intent, 0);
    }

    public ModuleInstaller(Parcel p) {
        this.flags = p.readInt();
        this.type = p.readInt();
        int categoryOrdinal = p.readInt();
        // The stored ordinal indexes values(), so reordering or removing ModuleCategory constants
        // changes what an existing parcel decodes to. An ordinal outside the range throws.
        this.category = categoryOrdinal == -1 ? null : ModuleCategory.values()[categoryOrdinal];
        // writeParcelable accepts a null intent, so this read can return null.
        this.intent = (Intent) p.readParcelable(Intent.class.getClassLoader());
    }
}
