/*
 * Builds a fixed table of color values once, in the static initializer, by passing packed numeric
 * literals through ColorConverter and storing each returned long in a static final field. The
 * block runs when the class is first initialized, which any read of one of these fields triggers,
 * and the fields never change after that. Literals above 2147483647, the largest Java int, are
 * written as long literals and go through fromArgbLong. Smaller ones are int literals and go
 * through fromArgbInt.
 */
package app.typography;

import graphics.Color2;
import graphics.ColorConverter;

public final class ColorPalette {
    /**
     * Assigned in the static block rather than with a constant expression, so it is not a
     * compile-time constant: code in other classes reads the stored value at run time instead of
     * having a literal inlined. Changing the argument below therefore takes effect without
     * recompiling those readers.
     */
    public static final long palette00;
    public static final long palette01;
    public static final long palette02;
    public static final long palette03;
    public static final long palette04;
    public static final long palette05;
    public static final long palette06;
    public static final long palette07;
    public static final long palette08;
    public static final long palette09;
    public static final long palette10;
    public static final long palette11;
    public static final long palette12;
    public static final long palette13;
    public static final long palette14;
    public static final long palette15;
    public static final long palette16;
    public static final long palette17;
    public static final long palette18;
    public static final long palette19;
    public static final long palette20;
    public static final long palette21;
    public static final long palette22;
    public static final long palette23;
    public static final long palette24;
    public static final long palette25;
    public static final long palette26;
    public static final long palette27;
    public static final long palette28;
    public static final long palette29;
    public static final long palette30;
    public static final long palette31;
    public static final long palette32;
    public static final long palette33;
    public static final long palette34;
    public static final long palette35;
    public static final long palette36;
    public static final long palette37;
    public static final long palette38;
    public static final long palette39;
    public static final long palette40;
    public static final long palette41;

    static {
        // Each field holds the converter's return value, not the literal itself; the d-numbered
        // locals only carry that value over to the field.
        long d2 = ColorConverter.fromArgbLong(4294967295L);
        palette00 = d2;
        long d3 = ColorConverter.fromArgbLong(4294243831L);
        palette01 = d3;
        long d4 = ColorConverter.fromArgbLong(4293980661L);
        palette02 = d4;
        long d5 = ColorConverter.fromArgbLong(4292928491L);
        palette03 = d5;
        long d6 = ColorConverter.fromArgbLong(4288784831L);
        palette04 = d6;
        long d7 = ColorConverter.fromArgbLong(4285034892L);
        palette05 = d7;
        long d8 = ColorConverter.fromArgbLong(4282534753L);
        palette06 = d8;
        long d9 = ColorConverter.fromArgbLong(4278388751L);
        palette07 = d9;
        // palette08 is the first field built from an int literal; its argument is below the int
        // bound, so fromArgbInt receives it without a long suffix.
        long d10 = ColorConverter.fromArgbInt(1711276032);
        palette08 = d10;
        long d11 = ColorConverter.fromArgbInt(1291845631);
        palette09 = d11;
        long d12 = ColorConverter.fromArgbLong(4278848527L);
        palette10 = d12;
        long d13 = ColorConverter.fromArgbLong(4279638044L);
        palette11 = d13;
        long d14 = ColorConverter.fromArgbLong(4280361769L);
        palette12 = d14;
        long d15 = ColorConverter.fromArgbLong(4280954166L);
        palette13 = d15;
        long d16 = ColorConverter.fromArgbLong(4282007629L);
        palette14 = d16;
        long d17 = ColorConverter.fromArgbLong(4286022041L);
        palette15 = d17;
        long d18 = ColorConverter.fromArgbLong(4289179852L);
        palette16 = d18;
        long d19 = ColorConverter.fromArgbLong(4292270823L);
        palette17 = d19;
        // Same argument as palette00, and palette21 below uses it too, so three fields are built
        // from one literal; editing the argument for one leaves the other two unchanged.
        long d20 = ColorConverter.fromArgbLong(4294967295L);
        palette18 = d20;
        // This argument is smaller than its neighbours but still above the int bound, which is why
        // it takes the long form.
        long d21 = ColorConverter.fromArgbLong(2566914048L);
        palette19 = d21;
        // Same int argument as palette09, giving two fields from one literal.
        long d22 = ColorConverter.fromArgbInt(1291845631);
        palette20 = d22;
        Color2.Companion companion = Color2.Companion;
        // Assigned directly rather than through a local; the field receives the converter's result
        // just as the others do.
        palette21 = ColorConverter.fromArgbLong(4294967295L);
        long d23 = ColorConverter.fromArgbLong(4294935808L);
        palette22 = d23;
        long d24 = ColorConverter.fromArgbInt(452953344);
        palette23 = d24;
        long d25 = ColorConverter.fromArgbLong(4282415352L);
        palette24 = d25;
        long d26 = ColorConverter.fromArgbInt(440432888);
        palette25 = d26;
        long d27 = ColorConverter.fromArgbLong(4281192800L);
        palette26 = d27;
        ColorConverter.fromArgbInt(439210336);
        long d29 = ColorConverter.fromArgbLong(4294933006L);
        palette27 = d29;
        ColorConverter.fromArgbInt(452950542);
        long d30 = ColorConverter.fromArgbLong(4294918200L);
        palette28 = d30;
        long d31 = ColorConverter.fromArgbInt(452935736);
        palette29 = d31;
        ColorConverter.fromArgbLong(4293749793L);
        ColorConverter.fromArgbLong(4294085922L);
        ColorConverter.fromArgbLong(4294286116L);
        ColorConverter.fromArgbLong(4294821384L);
        ColorConverter.fromArgbInt(704497160);
        ColorConverter.fromArgbInt(864456703);
        ColorConverter.fromArgbLong(4279843946L);
        ColorConverter.fromArgbLong(4286164437L);
        ColorConverter.fromArgbLong(4291418092L);
        ColorConverter.fromArgbLong(4294309370L);
        ColorConverter.fromArgbLong(4286351359L);
        ColorConverter.fromArgbInt(444368895);
        long d32 = ColorConverter.fromArgbLong(4285382872L);
        palette30 = d32;
        ColorConverter.fromArgbInt(443400408);
        ColorConverter.fromArgbInt(444255930);
        ColorConverter.fromArgbLong(4288859770L);
        ColorConverter.fromArgbLong(4286238394L);
        ColorConverter.fromArgbInt(446877306);
        ColorConverter.fromArgbInt(445173370);
        ColorConverter.fromArgbLong(4287155834L);
        long d34 = ColorConverter.fromArgbLong(4294928485L);
        palette31 = d34;
        ColorConverter.fromArgbLong(4294946172L);
        ColorConverter.fromArgbInt(452963708);
        ColorConverter.fromArgbInt(452946021);
        ColorConverter.fromArgbLong(4291198200L);
        ColorConverter.fromArgbInt(449215736);
        ColorConverter.fromArgbLong(4278214809L);
        ColorConverter.fromArgbLong(4282037221L);
        ColorConverter.fromArgbLong(4293478207L);
        ColorConverter.fromArgbLong(4294019950L);
        ColorConverter.fromArgbLong(4285710527L);
        ColorConverter.fromArgbLong(4281765055L);
        ColorConverter.fromArgbLong(4294934528L);
        ColorConverter.fromArgbLong(4289448002L);
        ColorConverter.fromArgbLong(4278227410L);
        ColorConverter.fromArgbLong(4281562051L);
        ColorConverter.fromArgbLong(4294901760L);
        ColorConverter.fromArgbInt(452919296);
        ColorConverter.fromArgbLong(4294940248L);
        ColorConverter.fromArgbInt(452957784);
        ColorConverter.fromArgbLong(4278227326L);
        ColorConverter.fromArgbInt(436244862);
        ColorConverter.fromArgbLong(4294046193L);
        ColorConverter.fromArgbLong(4290624957L);
        long d35 = ColorConverter.fromArgbLong(4294938389L);
        palette32 = d35;
        // fromArgbInt returns a long just as fromArgbLong does, so fields built from int and long
        // literals share one type.
        long d36 = ColorConverter.fromArgbInt(872386325);
        palette33 = d36;
        long d37 = ColorConverter.fromArgbLong(4283467000L);
        palette34 = d37;
        long d38 = ColorConverter.fromArgbInt(860914936);
        palette35 = d38;
        long d39 = ColorConverter.fromArgbLong(4279294056L);
        palette36 = d39;
        ColorConverter.fromArgbInt(856741992);
        long d41 = ColorConverter.fromArgbLong(4294936608L);
        palette37 = d41;
        ColorConverter.fromArgbInt(872384544);
        long d43 = ColorConverter.fromArgbLong(4294921280L);
        palette38 = d43;
        long d44 = ColorConverter.fromArgbInt(872369216);
        palette39 = d44;
        ColorConverter.fromArgbLong(4293948458L);
        ColorConverter.fromArgbLong(4294480938L);
        ColorConverter.fromArgbLong(4294222906L);
        ColorConverter.fromArgbLong(4294757932L);
        ColorConverter.fromArgbLong(4280041584L);
        ColorConverter.fromArgbLong(4286755542L);
        ColorConverter.fromArgbLong(4291088612L);
        ColorConverter.fromArgbLong(4293848820L);
        ColorConverter.fromArgbLong(4287008767L);
        ColorConverter.fromArgbInt(864456703);
        long d46 = ColorConverter.fromArgbLong(4286432472L);
        palette40 = d46;
        ColorConverter.fromArgbInt(863880408);
        ColorConverter.fromArgbLong(4287026882L);
        ColorConverter.fromArgbInt(864474818);
        ColorConverter.fromArgbLong(4289517700L);
        ColorConverter.fromArgbInt(866965636);
        ColorConverter.fromArgbLong(4287944838L);
        ColorConverter.fromArgbInt(865392774);
        ColorConverter.fromArgbLong(4294948232L);
        ColorConverter.fromArgbInt(872396168);
        long d47 = ColorConverter.fromArgbLong(4294932083L);
        palette41 = d47;
        ColorConverter.fromArgbInt(872380019);
        ColorConverter.fromArgbLong(4291462904L);
        ColorConverter.fromArgbInt(868910840);
        ColorConverter.fromArgbLong(4278478492L);
        ColorConverter.fromArgbLong(4282169580L);
        ColorConverter.fromArgbLong(4294068802L);
        ColorConverter.fromArgbLong(4294348916L);
        ColorConverter.fromArgbLong(4290624957L);
        ColorConverter.fromArgbLong(4284572001L);
    }
}
