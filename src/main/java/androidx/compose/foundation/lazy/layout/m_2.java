package androidx.compose.foundation.lazy.layout;

/**
 * Keeps a growable z0.f_2 list of integer intervals, starting with room for 16. Each interval
 * checks its start and end on construction and is compared by value on both fields.
 */
public final class m_2 {
    public final z0.f_2<m_2.a_2> a = new z0.f_2<m_2.a_2>(new m_2.a_2[16]);

    public static final class a_2 {
        /**
         * b holds the end and a holds the start, even though b is declared first.
         */
        public final int b;
        public final int a;

        /**
         * Rejects a start below 0 and an end before the start; equal bounds pass, so (3,3) is
         * accepted while (3,2) throws.
         */
        public a_2(int start, int end) {
            this.a = start;
            this.b = end;
            if (start < 0) {
                throw new IllegalArgumentException("Failed requirement.".toString());
            }
            if (end < start) {
                throw new IllegalArgumentException("Failed requirement.".toString());
            }
        }

        @Override
        public final String toString() {
            return new StringBuilder("Interval(start=").append(this.a).append(", end=").append(this.b).append(')').toString();
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof m_2.a_2)) {
                return false;
            }
            m_2.a_2 interval = (m_2.a_2) other;
            if (this.a != interval.a) {
                return false;
            }
            return this.b == interval.b;
        }

        @Override
        public final int hashCode() {
            // The hash is 31 times start plus end, which matches equals on both fields; for
            // example (2,5) hashes to 67.
            return Integer.hashCode(this.b) + (Integer.hashCode(this.a) * 31);
        }
    }
}
