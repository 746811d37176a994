/*
 * Immutable value that names a menu entry by three int ids, compared by value over all three, with
 * a hash built from the same three ints.
 */
package home.menu;

import app.hash.HashUtils;
import app.util2.OidStrings;

public final class MenuEntry {
  /**
   * Shared placeholder with every id zero, so it equals any other entry built from three zeros.
   */
  public static final MenuEntry EMPTY = new MenuEntry(0, 0, 0);
  public final int entryId;
  public final int iconResId;
  public final int labelResId;

  /**
   * Arguments come in the order id, label, icon, which differs from the field order of icon before
   * label.
   */
  public MenuEntry(int id, int labelId, int iconId) {
    this.entryId = id;
    this.labelResId = labelId;
    this.iconResId = iconId;
  }

  /**
   * Compares id, then label, then icon, returning false at the first mismatch; null or any other
   * type is unequal.
   */
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof MenuEntry)) {
      return false;
    } else {
      MenuEntry that = (MenuEntry) other;
      if (this.entryId != that.entryId) {
        return false;
      } else if (this.labelResId != that.labelResId) {
        return false;
      } else {
        return this.iconResId == that.iconResId;
      }
    }
  }

  public final int hashCode() {
    int result = Integer.hashCode(this.entryId) * 31;
    result = HashUtils.combine(this.labelResId, result, 31);
    return Integer.hashCode(this.iconResId) + result;
  }

  public final String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("MenuEntry(id=").append(this.entryId).append(", labelId=").append(this.labelResId).append(", iconId=");
    return OidStrings.appendIntAndString(builder, this.iconResId, ")");
  }

}
