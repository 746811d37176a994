/*
 * One type and value pair; WacSetup.TlvPayload writes each entry's length byte from the value's
 * size.
 */
package discovery;

public final class TlvEntry
{
    public final byte type;
    public final byte[] value;

    public TlvEntry(byte type, byte[] value)
    {
        this.type = type;
        this.value = value;
    }
}
