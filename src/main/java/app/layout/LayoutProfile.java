/*
 * Defines a fixed table of thirty layout profiles, each with an id, outer and inner sizes and a
 * group of runs. The constructor derives totalCount once from the group's padding and each run's
 * count and length, so every table entry is fully computed when the class loads. Run and RunGroup
 * only carry numbers for that sum. toString prints just the id.
 */
package app.layout;

public final class LayoutProfile {
    public final int id;
    public final int width;
    public final int height;
    public final int innerWidth;
    public final int innerHeight;
    public final RunGroup runs;
    public final int totalCount;

    /**
     * Entries run by id from 1 to 30; only ids 25 to 30 have a width that differs from the height.
     * Example: profile 1 has padding 5 and one run of count 1 and length 3, giving totalCount (3 +
     * 5) * 1 = 8.
     */
    public static final LayoutProfile[] PROFILES = new LayoutProfile[]{
            new LayoutProfile(1, 10, 10, 8, 8, new RunGroup(5, new Run(1, 3))),
            new LayoutProfile(2, 12, 12, 10, 10, new RunGroup(7, new Run(1, 5))),
            new LayoutProfile(3, 14, 14, 12, 12, new RunGroup(10, new Run(1, 8))),
            new LayoutProfile(4, 16, 16, 14, 14, new RunGroup(12, new Run(1, 12))),
            new LayoutProfile(5, 18, 18, 16, 16, new RunGroup(14, new Run(1, 18))),
            new LayoutProfile(6, 20, 20, 18, 18, new RunGroup(18, new Run(1, 22))),
            new LayoutProfile(7, 22, 22, 20, 20, new RunGroup(20, new Run(1, 30))),
            new LayoutProfile(8, 24, 24, 22, 22, new RunGroup(24, new Run(1, 36))),
            new LayoutProfile(9, 26, 26, 24, 24, new RunGroup(28, new Run(1, 44))),
            new LayoutProfile(10, 32, 32, 14, 14, new RunGroup(36, new Run(1, 62))),
            new LayoutProfile(11, 36, 36, 16, 16, new RunGroup(42, new Run(1, 86))),
            new LayoutProfile(12, 40, 40, 18, 18, new RunGroup(48, new Run(1, 114))),
            new LayoutProfile(13, 44, 44, 20, 20, new RunGroup(56, new Run(1, 144))),
            new LayoutProfile(14, 48, 48, 22, 22, new RunGroup(68, new Run(1, 174))),
            new LayoutProfile(15, 52, 52, 24, 24, new RunGroup(42, new Run(2, 102))),
            new LayoutProfile(16, 64, 64, 14, 14, new RunGroup(56, new Run(2, 140))),
            new LayoutProfile(17, 72, 72, 16, 16, new RunGroup(36, new Run(4, 92))),
            new LayoutProfile(18, 80, 80, 18, 18, new RunGroup(48, new Run(4, 114))),
            new LayoutProfile(19, 88, 88, 20, 20, new RunGroup(56, new Run(4, 144))),
            new LayoutProfile(20, 96, 96, 22, 22, new RunGroup(68, new Run(4, 174))),
            new LayoutProfile(21, 104, 104, 24, 24, new RunGroup(56, new Run(6, 136))),
            new LayoutProfile(22, 120, 120, 18, 18, new RunGroup(68, new Run(6, 175))),
            new LayoutProfile(23, 132, 132, 20, 20, new RunGroup(62, new Run(8, 163))),
            new LayoutProfile(24, 144, 144, 22, 22, new RunGroup(new Run(8, 156), new Run(2, 155))),
            new LayoutProfile(25, 8, 18, 6, 16, new RunGroup(7, new Run(1, 5))),
            new LayoutProfile(26, 8, 32, 6, 14, new RunGroup(11, new Run(1, 10))),
            new LayoutProfile(27, 12, 26, 10, 24, new RunGroup(14, new Run(1, 16))),
            new LayoutProfile(28, 12, 36, 10, 16, new RunGroup(18, new Run(1, 22))),
            new LayoutProfile(29, 16, 36, 14, 16, new RunGroup(24, new Run(1, 32))),
            new LayoutProfile(30, 16, 48, 14, 22, new RunGroup(28, new Run(1, 49)))
    };

    /**
     * A count paired with a length; the enclosing profile adds the group padding to the length and
     * multiplies the result by the count.
     */
    public static final class Run {
        public final int count;
        public final int length;

        public Run(int count, int length) {
            this.count = count;
            this.length = length;
        }
    }

    /**
     * One or two runs sharing a single padding value, which is added to each run's length when
     * totals are computed.
     */
    public static final class RunGroup {
        public final Run[] runs;
        public final int padding;

        /**
         * Single-run form with an explicit padding, used by every profile except id 24.
         */
        public RunGroup(int padding, Run run) {
            this.padding = padding;
            this.runs = new Run[]{run};
        }

        /**
         * Two-run form with the padding fixed at 62. Profile 24 uses it: (156 + 62) * 8 + (155 +
         * 62) * 2 = 1744 + 434 = 2178.
         */
        public RunGroup(Run run1, Run run2) {
            this.padding = 62;
            this.runs = new Run[]{run1, run2};
        }
    }

    public LayoutProfile(int id, int width, int height, int innerWidth, int innerHeight, RunGroup runs) {
        this.id = id;
        this.width = width;
        this.height = height;
        this.innerWidth = innerWidth;
        this.innerHeight = innerHeight;
        this.runs = runs;

        int totalCount = 0;
        for (Run run : runs.runs) {
            // Sums (length + padding) * count over the runs; for example, profile 17 gives (92 +
            // 36) * 4 = 512.
            totalCount += (run.length + runs.padding) * run.count;
        }
        this.totalCount = totalCount;
    }

    @Override
    public final String toString() {
        // Only the id is printed, for example "17" for profile 17.
        return String.valueOf(id);
    }
}
