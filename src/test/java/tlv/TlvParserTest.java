package tlv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;

import org.junit.Test;

/**
 * Decoding of the TLV payloads of the Obveza secure preamble (salt, MAC type, iteration count):
 * values longer than 255 bytes arrive split over adjacent records of one tag, and a truncated
 * frame ends decoding without failing.
 */
public class TlvParserTest {

    private static byte[] record(int tag, byte[] value) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(tag);
        out.write(value.length);
        out.write(value, 0, value.length);
        return out.toByteArray();
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }

    @Test
    public void aValueSplitOverAdjacentRecordsIsJoined() {
        byte[] salt = new byte[300];
        for (int i = 0; i < salt.length; i++) {
            salt[i] = (byte) i;
        }
        byte[] first = java.util.Arrays.copyOfRange(salt, 0, 255);
        byte[] rest = java.util.Arrays.copyOfRange(salt, 255, 300);
        // Iterations 10000, little-endian, as the station sends them.
        byte[] iterations = {0x10, 0x27, 0x00, 0x00};

        TlvParser parser = new TlvParser(concat(record(1, first), record(1, rest), record(2, new byte[]{1}), record(3, iterations)));

        assertEquals(3, parser.getEntries().size());
        assertArrayEquals(salt, parser.findValue((byte) 1));
        assertArrayEquals(new byte[]{1}, parser.findValue((byte) 2));
        assertArrayEquals(iterations, parser.findValue((byte) 3));
        assertNull(parser.findValue((byte) 4));
    }

    @Test
    public void aRepeatedTagAfterAnotherStartsANewEntryAndTheFirstWins() {
        TlvParser parser = new TlvParser(concat(record(1, new byte[]{7}), record(2, new byte[]{8}), record(1, new byte[]{9})));

        assertEquals(3, parser.getEntries().size());
        assertArrayEquals(new byte[]{7}, parser.findValue((byte) 1));
    }

    @Test
    public void aTruncatedFrameKeepsTheRecordsBeforeTheCut() {
        // A length byte announcing 5 bytes with only 2 left, then a tag without its length.
        byte[] cutValue = concat(record(1, new byte[]{1, 2}), new byte[]{2, 5, 9, 9});
        byte[] cutLength = concat(record(1, new byte[]{1, 2}), new byte[]{3});

        assertEquals(1, new TlvParser(cutValue).getEntries().size());
        assertNull(new TlvParser(cutValue).findValue((byte) 2));
        assertEquals(1, new TlvParser(cutLength).getEntries().size());
        assertEquals(0, new TlvParser(new byte[0]).getEntries().size());
    }
}
