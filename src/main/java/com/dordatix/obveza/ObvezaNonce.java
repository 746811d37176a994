/*
 * Twelve-byte nonce that starts at all zeros and is stepped forward as a counter.
 */
package com.dordatix.obveza;

class ObvezaNonce {
    byte[] value = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    // Increments bytes 4..11 as a big-endian counter; resets the whole nonce when it overflows
    final void increment() {
        int i;
        int index = 12;
        while (true) {
            if (index <= 4) {
                i = index;
                break;
            } else if ((this.value[index - 1] & 255) < 255) {
                this.value[index - 1] = (byte) (this.value[index - 1] + 1);
                i = index;
                break;
            } else {
                this.value[index - 1] = 0;
                index--;
            }
        }
        // i ends at 4 only when bytes 4..11 were all 255 and have wrapped to zero; for example a
        // tail of 00 FF becomes 01 00, but an all-FF tail leaves i at 4 and reset also clears
        // bytes 0..3.
        if (i == 4) {
            reset();
        }
    }

    final void reset() {
        for (int i = 0; i < 12; i++) {
            this.value[i] = 0;
        }
    }
}
