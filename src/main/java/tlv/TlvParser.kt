/*
 * Splits bytes into records of a tag byte, an unsigned length byte and that many value bytes. It
 * fills entries once, at construction, in input order.
 */
package tlv

import java.nio.ByteBuffer

class TlvParser(bs: ByteArray) {

    class TlvEntry(val tag: Byte, var value: ByteArray) {
        override fun toString(): String {
            return super.toString()
        }
    }

    val entries = ArrayList<TlvEntry>()

    init {
        parse(ByteBuffer.wrap(bs))
    }

    private fun parse(buf: ByteBuffer) {

        var entry: TlvEntry? = null
        buf.rewind()

        if (!buf.hasRemaining())
            return

        while (buf.hasRemaining()) {
            val tag = buf.get()

            // a truncated length byte ends parsing
            if (!buf.hasRemaining())
                return

            // Masking maps the length byte to 0-255, so 0xFF means 255.
            val len = buf.get().toInt() and 0xff

            // a value longer than the remaining data ends parsing
            if (len > buf.remaining())
                return

            val tmpVal = ByteArray(len)
            buf.get(tmpVal, 0, len)

            // Merges only into the last entry. Tags 1,1 give one entry, but tags 1,2,1 give two
            // tag-1 entries, and findValue returns the first.
            if (entry != null && entry.tag == tag) {
                // append value to existing entry
                entry.value = entry.value + tmpVal
                continue
            }

            entry = TlvEntry(tag, tmpVal)
            entries.add(entry)
        }
    }

    fun findValue(tag: Byte): ByteArray? {
        for (e in entries) {
            if (e.tag == tag) return e.value
        }
        return null
    }

}
