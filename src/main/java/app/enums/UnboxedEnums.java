package app.enums;

import util.IntUtils;

/**
 * Enum types that the code carries as int codes: the codes of a type with n values are 1..n
 * (0 = unset), as util.IntUtils counts them.
 */
public final class UnboxedEnums {

    private UnboxedEnums() {
    }

    /**
     * The codes of a type with count values: values(3) is {1, 2, 3}.
     */
    public static int[] values(int count) {
        return IntUtils.values(count);
    }

    /**
     * The position of a code among its type's values: code 1 is ordinal 0.
     */
    public static int ordinal(int code) {
        if (code == 0) {
            throw new NullPointerException("unset enum code");
        }
        return code - 1;
    }
}
