/*
 * Works either as an ArgumentMapper whose name is built from a suffix string or, through the
 * no-arg constructor, as an in-place Reed-Solomon corrector over zxing's MaxiCode 64 field. Each
 * instance serves only the role its constructor set up, because getName and decode cast the one
 * shared field.
 */
package codec2;

import com.google.zxing.ChecksumException;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

import command.ArgumentMapper;

public final class ReedSolomonCodec implements ArgumentMapper {
    // Holds the name suffix or the Reed-Solomon decoder, depending on the constructor used.
    public final Object decoder;

    public ReedSolomonCodec(String name) {
        this.decoder = name;
    }

    public ReedSolomonCodec() {
        this.decoder = new ReedSolomonDecoder(GenericGF.MAXICODE_FIELD_64);
    }

    @Override // command.ArgumentMapper
    public final String getType() {
        return "HomeDataRequest";
    }

    @Override // command.ArgumentMapper
    public final Object[] mergeParameters(Object[] args, Object[] extraArgs) {
        return args;
    }

    @Override // command.ArgumentMapper
    public final String getName() {
        return "HomeDataRequest" + (String) this.decoder;
    }

    public final void decode(byte[] bytes, int offset, int dataLength, int ecLength, int channel) throws ChecksumException {
        int total = dataLength + ecLength;
        // Channel 0 takes every byte, channel 1 the even positions and channel 2 the odd ones. For
        // example, data 10, ec 10 and channel 1 read offsets 0, 2, … 18 into 10 codewords, 5 of
        // them error-correction codewords.
        int step = channel == 0 ? 1 : 2;
        int[] codewords = new int[total / step];
        for (int i = 0; i < total; i++) {
            if (channel == 0 || i % 2 == channel - 1) {
                // Masking with 255 reads each byte as an unsigned value from 0 to 255.
                codewords[i / step] = bytes[offset + i] & 255;
            }
        }
        try {
            ((ReedSolomonDecoder) this.decoder).decode(codewords, ecLength / step);
        } catch (ReedSolomonException e) {
            // A decoder failure reaches the caller as zxing's ChecksumException.
            throw ChecksumException.getChecksumInstance();
        }
        // Only data positions are written back. For example, channel 1 with data 10 restores
        // offsets 0, 2, 4, 6 and 8 from codewords 0 to 4.
        for (int i = 0; i < dataLength; i++) {
            if (channel == 0 || i % 2 == channel - 1) {
                bytes[i + offset] = (byte) codewords[i / step];
            }
        }
    }
}
