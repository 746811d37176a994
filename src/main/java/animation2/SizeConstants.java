package animation2;

import d0.m_2;
import d0.r1_2;

public final class SizeConstants {
    /**
     * Built once at class load and shared by every user.
     */
    public static final r1_2 defaultSize = m_2.e(500, 0, null, 6);
}
