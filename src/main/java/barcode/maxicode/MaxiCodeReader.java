/*
 * Decodes a MaxiCode symbol by taking the bounding box of all set pixels as the symbol, sampling a
 * 30 by 33 module grid inside it and packing the modules into 144 six-bit codewords. The primary
 * block is corrected first, and its low four bits give the mode that decides the size of the
 * secondary block. Modes 2 and 3 put a postcode, country and service field, read from primary
 * bits, in front of the decoded text. An empty image, any mode other than 2 to 5, or a postcode
 * length over 10 ends in an exception.
 */
package barcode.maxicode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.maxicode.decoder.BitMatrixParser;
import com.google.zxing.maxicode.decoder.DecodedBitStreamParser;
import com.google.zxing.maxicode.decoder.Decoder;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Map;

public final class MaxiCodeReader implements Reader {

    public static final ResultPoint[] NO_POINTS = new ResultPoint[0];

    public final Decoder decoder = new Decoder();

    @Override
    public final void reset() {
    }

    @Override
    public final Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
        // The two-argument overload never reads hints, so null changes nothing.
        return decode(image, null);
    }

    @Override
    public final Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints)
            throws NotFoundException, FormatException, ChecksumException {
        BitMatrix matrix = image.getBlackMatrix();

        // Bounding box of all set bits, scanned one 32-bit word at a time
        int minX = matrix.width;
        // The minimums start past the far edge and the maximums at -1, so the first set bit
        // tightens all four, and an all-clear matrix leaves max below min.
        int maxX = -1;
        int matrixHeight = matrix.height;
        int maxY = -1;
        int minY = matrixHeight;
        for (int y = 0; y < matrixHeight; y++) {
            for (int x32 = 0; x32 < matrix.rowSize; x32++) {
                int word = matrix.bits[matrix.rowSize * y + x32];
                if (word != 0) {
                    if (y < minY) {
                        minY = y;
                    }
                    if (y > maxY) {
                        maxY = y;
                    }
                    int wordX = x32 << 5;
                    // Only a word that starts left of minX can lower it. Shifting left by 31 - bit
                    // keeps bits 0 to bit, so the loop stops at the lowest set bit; for word
                    // 0b1000 it stops at 3.
                    if (wordX < minX) {
                        int bit;
                        for (bit = 0; word << 31 - bit == 0; bit++) {
                        }
                        int candidate = bit + wordX;
                        if (candidate < minX) {
                            minX = candidate;
                        }
                    }
                    // The unsigned shift counts down from 31 to the highest set bit, and only
                    // words that reach past maxX are scanned.
                    if (wordX + 31 > maxX) {
                        int bit;
                        for (bit = 31; word >>> bit == 0; bit--) {
                        }
                        int candidate = wordX + bit;
                        if (candidate > maxX) {
                            maxX = candidate;
                        }
                    }
                }
            }
        }

        int[] enclosingRectangle;
        if (maxX >= minX && maxY >= minY) {
            // The spans are inclusive: minX 10 and maxX 39 give a width of 30.
            enclosingRectangle = new int[]{minX, minY, maxX - minX + 1, maxY - minY + 1};
        } else {
            enclosingRectangle = null;
        }

        if (enclosingRectangle == null) {
            throw NotFoundException.INSTANCE;
        }

        int left = enclosingRectangle[0];
        int top = enclosingRectangle[1];
        int width = enclosingRectangle[2];
        int height = enclosingRectangle[3];

        // Sample the 30 x 33 symbol grid; odd rows are shifted by half a module
        int rowSize = (30 + 31) / 32;
        int[] bits = new int[rowSize * 33];

        for (int y = 0; y < 33; y++) {
            // Takes the centre of row y's band; with height 33 this is top + (33y + 16) / 33 = top
            // + y.
            int iy = top + (y * height + height / 2) / 33;
            for (int x = 0; x < 30; x++) {
                // With width 30, an even row samples left + x and an odd row samples left + x + 1.
                int ix = left + (x * width + width / 2 + (y & 0x01) * width / 2) / 30;
                if (matrix.get(ix, iy)) {
                    bits[x / 32 + y * rowSize] |= 1 << (x & 0x1f);
                }
            }
        }

        byte[] codewords = new byte[144];
        for (int y = 0; y < 33; y++) {
            // BITNR gives each module's bit number, or a negative value for modules that carry
            // none. Bit n goes into codeword n / 6 at position 5 - n % 6, most significant first,
            // so bit 13 sets 0x10 in codeword 2.
            int[] bitnrRow = BitMatrixParser.BITNR[y];
            for (int x = 0; x < 30; x++) {
                int bit = bitnrRow[x];
                if (bit >= 0 && (bits[x / 32 + y * rowSize] >>> (x & 0x1f) & 1) != 0) {
                    codewords[bit / 6] |= (byte) (1 << (5 - bit % 6));
                }
            }
        }

        // Codewords 0 to 19 are corrected before the mode nibble in codeword 0 is trusted.
        decoder.correctErrors(codewords, 0, 10, 10, 0);
        int mode = codewords[0] & 0xf;
        byte[] datawords;
        // Modes 2 to 4 use 84 data and 40 check codewords from index 20, and mode 5 uses 68 and
        // 56; each mode runs two calls, with selectors 1 and 2.
        if (mode != 2 && mode != 3 && mode != 4) {
            if (mode != 5) {
                throw FormatException.getFormatInstance();
            }
            decoder.correctErrors(codewords, 20, 68, 56, 1);
            decoder.correctErrors(codewords, 20, 68, 56, 2);
            datawords = new byte[78];
        } else {
            decoder.correctErrors(codewords, 20, 84, 40, 1);
            decoder.correctErrors(codewords, 20, 84, 40, 2);
            datawords = new byte[94];
        }
        // The datawords are the 10 primary data codewords followed by the secondary data, skipping
        // codewords 10 to 19: 94 bytes for modes 2 to 4, and 78 for mode 5.
        System.arraycopy(codewords, 0, datawords, 0, 10);
        System.arraycopy(codewords, 20, datawords, 10, datawords.length - 10);

        StringBuilder text = new StringBuilder(144);
        if (mode != 2 && mode != 3) {
            if (mode != 4) {
                if (mode == 5) {
                    text.append(DecodedBitStreamParser.b(1, 77, datawords));
                }
            } else {
                text.append(DecodedBitStreamParser.b(1, 93, datawords));
            }
        } else {
            String postcode;
            if (mode == 2) {
                int postcodeValue = DecodedBitStreamParser.getInt(datawords,
                        new byte[]{33, 34, 35, 36, 25, 26, 27, 28, 29, 30, 19, 20, 21, 22, 23, 24, 13, 14, 15, 16, 17,
                        18, 7, 8, 9, 10, 11, 12, 1, 2});
                // The numeric postcode is zero-padded to a length read from six bits. A length
                // over 10 is a format error.
                int postcodeLength = DecodedBitStreamParser.getInt(datawords, new byte[]{39, 40, 41, 42, 31, 32});
                if (postcodeLength > 10) {
                    throw FormatException.getFormatInstance();
                }
                // The pattern holds postcodeLength zeros, so the value 1234 with length 5 formats
                // as 01234.
                postcode = new DecimalFormat("0000000000".substring(0,
                        postcodeLength))
                        .format(postcodeValue);
            } else {
                // Mode 3 spells a six-character postcode, each character a six-bit index into the
                // first character set.
                char[] postcodeChars = new char[6];
                String[] sets = DecodedBitStreamParser.SETS;
                postcodeChars[0] = sets[0].charAt(DecodedBitStreamParser.getInt(datawords, new byte[]{39, 40, 41, 42, 31, 32}));
                postcodeChars[1] = sets[0].charAt(DecodedBitStreamParser.getInt(datawords, new byte[]{33, 34, 35, 36, 25, 26}));
                postcodeChars[2] = sets[0].charAt(DecodedBitStreamParser.getInt(datawords, new byte[]{27, 28, 29, 30, 19, 20}));
                postcodeChars[3] = sets[0].charAt(DecodedBitStreamParser.getInt(datawords, new byte[]{21, 22, 23, 24, 13, 14}));
                postcodeChars[4] = sets[0].charAt(DecodedBitStreamParser.getInt(datawords, new byte[]{15, 16, 17, 18, 7, 8}));
                postcodeChars[5] = sets[0].charAt(DecodedBitStreamParser.getInt(datawords, new byte[]{9, 10, 11, 12, 1, 2}));
                postcode = String.valueOf(postcodeChars);
            }
            // Country and service are padded to three digits, so 42 prints as 042.
            NumberFormat threeDigits = new DecimalFormat("000");
            String country = threeDigits.format(
                    DecodedBitStreamParser.getInt(datawords, new byte[]{53, 54, 43, 44, 45, 46, 47, 48, 37, 38}));
            String service = threeDigits.format(
                    DecodedBitStreamParser.getInt(datawords, new byte[]{55, 56, 57, 58, 59, 60, 49, 50, 51, 52}));
            text.append(DecodedBitStreamParser.b(10, 84, datawords));
            // The header is seven characters long, so index 9 puts the fields after it and the two
            // characters that follow it; otherwise the fields lead the text.
            if (text.toString().startsWith("[)>\u001e01\u001d")) {
                text.insert(9, postcode + "\u001d" + country + "\u001d" + service + "\u001d");
            } else {
                text.insert(0, postcode + "\u001d" + country + "\u001d" + service + "\u001d");
            }
        }

        String resultText = text.toString();
        // The mode number, such as "4", is reported as the error correction level.
        String ecLevel = String.valueOf(mode);

        Result decodeResult = new Result(resultText, datawords, NO_POINTS, BarcodeFormat.MAXICODE);

        if (ecLevel != null) {
            decodeResult.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return decodeResult;
    }
}
