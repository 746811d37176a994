/*
 * Three fixed int id arrays, created once in the static initializer when the class loads:
 * sheetAttrs holds 2 entries, buttonAttrs 11 and listAttrs 16.
 */
package app.attrs;

public final class AttrIds {
    
    public static final int[] sheetAttrs;
    
    public static final int[] buttonAttrs;
    
    public static final int[] listAttrs;

    static {
        sheetAttrs = new int[]{2130968707, 2130968708};
        buttonAttrs = new int[]{2130968648, 2130968649, 2130969019, 2130969082, 2130969083, 2130969087, 2130969088, 2130969700, 2130969876, 2130969878, 2130970318};
        listAttrs = new int[]{2130969084, 2130969085, 2130969086, 2130969089, 2130969317, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969890};
    }
}
