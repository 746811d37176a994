/*
 * Walks a big-endian table directory at the buffer's position to find the table whose tag equals a
 * fixed constant. It then walks that table's entry list for either of two other tags and returns
 * an s4.b_2 set up from the little-endian data found there. A count above 100, a missing table or
 * a missing entry ends in IOException.
 */
package com.dordatix.base.kit.ui.error;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;

/**
 * Locates the metadata table in a font buffer and reads its root.
 */
public final class MetadataReader {

    private static final int MAX_METADATA_COUNT = 100;

    private static final long CENTRAL_DIRECTORY_BIT_MASK = 0xFFFFFFFFL;

    public static s4.b_2 readMetadata(MappedByteBuffer buffer) throws IOException {
        // Works on a duplicate so that position and byte-order changes stay off the caller's
        // buffer.
        ByteBuffer mutableBuffer = buffer.duplicate();
        mutableBuffer.order(ByteOrder.BIG_ENDIAN);

        // Read the number of tables.
        int position = mutableBuffer.position();
        ((Buffer) mutableBuffer).position(position + 4);
        // Masking with 0xFFFF reads the count as unsigned, so values above 32767 stay positive and
        // trip the limit check.
        int fieldsIndex = mutableBuffer.getShort() & 0xFFFF;
        if (fieldsIndex > MAX_METADATA_COUNT) {
            throw new IOException("Cannot read metadata.");
        }

        // Find the offset of the table with the matching tag.
        position = mutableBuffer.position();
        ((Buffer) mutableBuffer).position(position + 6);
        long directoryOffset = -1;
        // Each directory record spans 16 bytes: tag, four skipped bytes, offset, and four more
        // skipped bytes. The offset is masked to stay unsigned.
        for (int i = 0; i < fieldsIndex; i++) {
            int signature = mutableBuffer.getInt();
            position = mutableBuffer.position();
            ((Buffer) mutableBuffer).position(position + 4);
            long offset = mutableBuffer.getInt() & CENTRAL_DIRECTORY_BIT_MASK;
            position = mutableBuffer.position();
            ((Buffer) mutableBuffer).position(position + 4);
            if (1835365473 == signature) {
                directoryOffset = offset;
                break;
            }
        }
        if (directoryOffset != -1) {
            // Moves by the difference so the position becomes directoryOffset when the buffer
            // began at zero. For example, a match in the first record leaves the position at 28;
            // an offset of 400 then skips 372 bytes.
            fieldsIndex = (int) (directoryOffset - mutableBuffer.position());
            position = mutableBuffer.position();
            ((Buffer) mutableBuffer).position(position + fieldsIndex);
            position = mutableBuffer.position();
            ((Buffer) mutableBuffer).position(position + 12);

            long fileCount = mutableBuffer.getInt() & CENTRAL_DIRECTORY_BIT_MASK;

            // Find the metadata list entry.
            int signature;
            // Each entry spans 12 bytes: tag, offset relative to the table start, and an ignored
            // int.
            for (int i = 0; i < fileCount; i++) {
                signature = mutableBuffer.getInt();
                long fileOffset = mutableBuffer.getInt() & CENTRAL_DIRECTORY_BIT_MASK;
                mutableBuffer.getInt();
                if ((1164798569 == signature) || (1701669481 == signature)) {
                    s4.b_2 table = new s4.b_2();

                    // Point the table at its root.
                    ((Buffer) mutableBuffer).position((int) (fileOffset + directoryOffset));
                    // From here the data is read little-endian. The int at the entry start is
                    // added to its position to give the value stored in a.
                    mutableBuffer.order(ByteOrder.LITTLE_ENDIAN);
                    signature = mutableBuffer.getInt(mutableBuffer.position());
                    fieldsIndex = mutableBuffer.position() + signature;
                    table.b = mutableBuffer;
                    table.a = fieldsIndex;
                    // c is a minus the signed int stored at a, and d is the short read at c.
                    table.c = table.a - mutableBuffer.getInt(fieldsIndex);
                    table.d = table.b.getShort(table.c);
                    return table;
                }
            }
        }
        throw new IOException("Cannot read metadata.");
    }
}
