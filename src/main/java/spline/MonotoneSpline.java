/*
 * Builds a 2-D curve over increasing knot positions, where each span between neighbouring knots is
 * a straight line or a quarter ellipse, and answers position and slope queries at any x. The
 * constructor turns each span's mode code and endpoint pairs into a Segment. Each query then
 * delegates to the first segment whose endX is at or past x. Arc segments keep their current angle
 * in sinT and cosT, so updateSinCos must run before getX, getY, getDx or getDy.
 */
package spline;

import java.util.Arrays;

public final class MonotoneSpline extends Spline {
    /**
     * n knots give n - 1 segments; every query reads segments[0], so at least two knots are
     * needed.
     */
    public final Segment[] segments;
    public final double[] knots;

    /**
     * modeX[i] picks the shape of segment i and dydx[k] holds the curve's two coordinates at knot
     * k; queries assume knotX rises, and equal neighbours make invLength infinite.
     */
    public MonotoneSpline(int[] modeX, double[] knotX, double[][] dydx) {
        final int n = knotX.length;
        this.knots = knotX;
        this.segments = new Segment[n - 1];
        // Segment modes: 3 is a straight line, 1 and 2 are quarter arcs of opposite orientation.
        int lastArcMode = 1;
        // Mode passed to Segment; a modeX value outside 0 to 3 keeps the previous segment's mode,
        // or 1 for the first segment.
        int previousPos = 1;
        for (int i = 0; i < this.segments.length; i++) {
            switch (modeX[i]) {
                case 0:
                    previousPos = 3;
                    break;
                case 1:
                    lastArcMode = 1;
                    previousPos = lastArcMode;
                    break;
                case 2:
                    lastArcMode = 2;
                    previousPos = lastArcMode;
                    break;
                case 3:
                    lastArcMode = (lastArcMode != 1) ? 1 : 2;
                    previousPos = lastArcMode;
                    break;
            }

            double xA = knotX[i];
            double xB = knotX[i + 1];
            // dydx[i] is the start point and dydx[i + 1] the end point, so neighbouring segments
            // share an endpoint and the curve stays continuous.
            double y1 = dydx[i][0];
            double y2 = dydx[i][1];
            double y3 = dydx[i + 1][0];
            double y4 = dydx[i + 1][1];

            this.segments[i] = new Segment(previousPos, xA, xB, y1, y2, y3, y4);
        }
    }

    /**
     * Returns only the first coordinate of the curve at x.
     */
    @Override
    public double interpolate(double x) {
        // Before the first knot the value extends along the tangent at startX. In a straight
        // segment offsetX holds that slope, so one running from 2 to 6 over x 0 to 2 has offsetX 2
        // and gives 2 + (-1)(2) = 0 at x = -1.
        if (x < this.segments[0].startX) {
            double dx = x - this.segments[0].startX;
            if (this.segments[0].linear) {
                return this.segments[0].curveX(this.segments[0].startX) + dx * this.segments[0].offsetX;
            }
            this.segments[0].updateSinCos(this.segments[0].startX);
            return this.segments[0].getX() + dx * this.segments[0].getDx();
        } else if (x > this.segments[this.segments.length - 1].endX) {
            double dx = x - this.segments[this.segments.length - 1].endX;
            int n = this.segments.length - 1;
            if (this.segments[n].linear) {
                return this.segments[n].curveX(this.segments[n].endX) + dx * this.segments[n].offsetX;
            }
            // Passing x instead of endX gives the same angle, since updateSinCos clamps any frac
            // past the end to the end angle in both orientations.
            this.segments[n].updateSinCos(x);
            return this.segments[n].getX() + dx * this.segments[n].getDx();
        }
        // The first segment whose endX is at or past x wins, so an interior knot belongs to the
        // segment ending there.
        for (int i = 0; i < this.segments.length; i++) {
            if (x <= this.segments[i].endX) {
                if (this.segments[i].linear) {
                    return this.segments[i].curveX(x);
                }
                this.segments[i].updateSinCos(x);
                return this.segments[i].getX();
            }
        }
        // Reached only when every comparison fails, as with a NaN x.
        return Double.NaN;
    }

    /**
     * Same segment choice and extension as interpolate, but writes both coordinates into pos,
     * which needs at least two slots; a NaN x leaves pos untouched.
     */
    @Override
    public void getPosition(double x, double[] pos) {
        if (x < this.segments[0].startX) {
            double dx = x - this.segments[0].startX;
            if (this.segments[0].linear) {
                pos[0] = this.segments[0].curveX(this.segments[0].startX) + dx * this.segments[0].offsetX;
                pos[1] = this.segments[0].curveY(this.segments[0].startX) + dx * this.segments[0].offsetY;
            } else {
                this.segments[0].updateSinCos(this.segments[0].startX);
                pos[0] = this.segments[0].getX() + dx * this.segments[0].getDx();
                pos[1] = this.segments[0].getY() + dx * this.segments[0].getDy();
            }
            return;
        } else if (x > this.segments[this.segments.length - 1].endX) {
            double dx = x - this.segments[this.segments.length - 1].endX;
            int n = this.segments.length - 1;
            if (this.segments[n].linear) {
                pos[0] = this.segments[n].curveX(this.segments[n].endX) + dx * this.segments[n].offsetX;
                pos[1] = this.segments[n].curveY(this.segments[n].endX) + dx * this.segments[n].offsetY;
            } else {
                this.segments[n].updateSinCos(x);
                pos[0] = this.segments[n].getX() + dx * this.segments[n].getDx();
                pos[1] = this.segments[n].getY() + dx * this.segments[n].getDy();
            }
            return;
        }
        for (int i = 0; i < this.segments.length; i++) {
            if (x <= this.segments[i].endX) {
                if (this.segments[i].linear) {
                    pos[0] = this.segments[i].curveX(x);
                    pos[1] = this.segments[i].curveY(x);
                } else {
                    this.segments[i].updateSinCos(x);
                    pos[0] = this.segments[i].getX();
                    pos[1] = this.segments[i].getY();
                }
                return;
            }
        }
    }

    @Override
    public void getPositionFloat(double x, float[] pos) {
        if (x < this.segments[0].startX) {
            double dx = x - this.segments[0].startX;
            if (this.segments[0].linear) {
                pos[0] = (float) (this.segments[0].curveX(this.segments[0].startX) + dx * this.segments[0].offsetX);
                pos[1] = (float) (this.segments[0].curveY(this.segments[0].startX) + dx * this.segments[0].offsetY);
            } else {
                this.segments[0].updateSinCos(this.segments[0].startX);
                pos[0] = (float) (this.segments[0].getX() + dx * this.segments[0].getDx());
                pos[1] = (float) (this.segments[0].getY() + dx * this.segments[0].getDy());
            }
            return;
        } else if (x > this.segments[this.segments.length - 1].endX) {
            double dx = x - this.segments[this.segments.length - 1].endX;
            int n = this.segments.length - 1;
            if (this.segments[n].linear) {
                pos[0] = (float) (this.segments[n].curveX(this.segments[n].endX) + dx * this.segments[n].offsetX);
                pos[1] = (float) (this.segments[n].curveY(this.segments[n].endX) + dx * this.segments[n].offsetY);
            } else {
                this.segments[n].updateSinCos(x);
                pos[0] = (float) (this.segments[n].getX() + dx * this.segments[n].getDx());
                pos[1] = (float) (this.segments[n].getY() + dx * this.segments[n].getDy());
            }
            return;
        }
        for (int i = 0; i < this.segments.length; i++) {
            if (x <= this.segments[i].endX) {
                if (this.segments[i].linear) {
                    pos[0] = (float) this.segments[i].curveX(x);
                    pos[1] = (float) this.segments[i].curveY(x);
                } else {
                    this.segments[i].updateSinCos(x);
                    pos[0] = (float) this.segments[i].getX();
                    pos[1] = (float) this.segments[i].getY();
                }
                return;
            }
        }
    }

    /**
     * Derivative of the first coordinate with respect to x.
     */
    @Override
    public double getSlope(double x) {
        int i;
        // Clamping x to the knot range keeps the slope constant outside it, matching the straight
        // extension in interpolate.
        if (x < this.segments[0].startX) {
            x = this.segments[0].startX;
        }
        if (x > this.segments[this.segments.length - 1].endX) {
            x = this.segments[this.segments.length - 1].endX;
        }
        for (i = 0; i < this.segments.length; i++) {
            if (x <= this.segments[i].endX) {
                if (this.segments[i].linear) {
                    return this.segments[i].offsetX;
                }
                this.segments[i].updateSinCos(x);
                return this.segments[i].getDx();
            }
        }
        return Double.NaN;
    }

    @Override
    public void getSlopes(double x, double[] slope) {
        if (x < this.segments[0].startX) {
            x = this.segments[0].startX;
        } else if (x > this.segments[this.segments.length - 1].endX) {
            x = this.segments[this.segments.length - 1].endX;
        }
        for (int i = 0; i < this.segments.length; i++) {
            if (x <= this.segments[i].endX) {
                if (this.segments[i].linear) {
                    slope[0] = this.segments[i].offsetX;
                    slope[1] = this.segments[i].offsetY;
                } else {
                    this.segments[i].updateSinCos(x);
                    slope[0] = this.segments[i].getDx();
                    slope[1] = this.segments[i].getDy();
                }
                return;
            }
        }
    }

    @Override
    public double[] getKnots() {
        return this.knots;
    }

    /**
     * One span: a line, or a quarter ellipse whose angle is reparameterised so that equal steps in
     * x cover equal arc length.
     */
    public static final class Segment {
        private static final int LENGTH = 91;
        /**
         * Scratch shared by all Segment instances; each arc construction overwrites and normalises
         * it before reading it.
         */
        public static final double[] sampleTable = new double[91];
        public double startX;
        public double endX;
        public boolean linear;
        public double invLength;
        public double x0;
        public double x1;
        public double y0;
        public double y1;
        public double scaleX;
        public double scaleY;
        /**
         * For a line, offsetX and offsetY are the per-unit-x slopes of the two coordinates; for an
         * arc, they are the ellipse centre.
         */
        public double offsetX;
        public double offsetY;
        /**
         * Arc only: 101 entries mapping normalised arc length (index / 100) to a normalised angle
         * from 0 to 1.
         */
        public double[] table;
        public double arcLength;
        /**
         * Arc length per unit of x, the constant speed used to size the tangents in getDx and
         * getDy.
         */
        public double scale;
        public double sinT;
        public double cosT;
        public boolean reversed = false;

        Segment(int mode, double startKnotX, double endKnotX, double slopeA, double meanA, double slopeB, double meanB) {
            // Only mode 1 reverses; line segments never consult the flag, because queries skip
            // updateSinCos and getDx for them.
            this.reversed = mode == 1;
            this.startX = startKnotX;
            this.endX = endKnotX;
            double intervalLength = endKnotX - startKnotX;
            this.invLength = 1 / (double) intervalLength;
            if (3 == mode) {
                this.linear = true;
            }
            double y_diff_origin = slopeB - slopeA;
            double y_diff_spline = meanB - meanA;
            // A change of less than 0.001 in either coordinate forces a line, since the quarter
            // ellipse uses both changes as its axes.
            if (this.linear || Math.abs(y_diff_origin) < 1E-3 || Math.abs(y_diff_spline) < 1E-3) {
                this.linear = true;
                this.x0 = slopeA;
                this.x1 = slopeB;
                this.y0 = meanA;
                this.y1 = meanB;
                // E.g. changes of 3 and 4 in the two coordinates over a span of 2 give arcLength
                // 5, scale 2.5, offsetX 1.5 and offsetY 2.
                this.arcLength = Math.hypot(y_diff_spline, y_diff_origin);
                this.scale = this.arcLength * this.invLength;
                this.offsetX = y_diff_origin / (double) intervalLength;
                this.offsetY = y_diff_spline / (double) intervalLength;
            } else {
                // Unreversed, the centre is (start first coordinate, end second coordinate), and
                // angles 0 and π/2 land on the start and end points. Reversed, the centre is (end
                // first, start second), and the angle falls from π/2 at startX to 0 at endX.
                double scaleX = reversed ? -1 : 1;
                double scaleY = reversed ? 1 : -1;
                this.table = new double[LENGTH + 10];
                this.scaleX = y_diff_origin * scaleX;
                this.scaleY = y_diff_spline * scaleY;
                this.offsetX = (reversed ? slopeB : slopeA);
                this.offsetY = reversed ? meanA : meanB;
                // Only magnitudes matter for chord lengths, so this axis's sign leaves the sampled
                // length equal to the real arc's.
                double y_diff_drop = meanA - meanB;

                // Sample the arc length along the quarter ellipse, then build a table
                // mapping normalized arc length back to the normalized angle.
                double lastX = 0;
                double lastY = 0;
                double[] intervals = Segment.sampleTable;
                double sumLength = 0;
                for (int i = 0; i < LENGTH; i++) {
                    double t = Math.toRadians(i * 90.0 / (LENGTH - 1));
                    double sine = Math.sin(t);
                    double cosine = Math.cos(t);
                    double x = y_diff_origin * sine;
                    double y = y_diff_drop * cosine;
                    // intervals[0] is never written and stays 0, as it also does after each
                    // normalisation, so the cumulative lengths start at 0.
                    if (i > 0) {
                        double dx = x - lastX;
                        double dy = y - lastY;
                        sumLength += Math.hypot(dx, dy);
                        intervals[i] = sumLength;
                    }
                    lastX = x;
                    lastY = y;
                }
                this.arcLength = sumLength;
                for (int i = 0; i < LENGTH; i++) {
                    intervals[i] /= sumLength;
                }
                for (int i = 0; i < table.length; i++) {
                    double percent = i / (double) (table.length - 1);
                    // An exact hit gives the sample index; otherwise binarySearch returns
                    // -(insertion point) - 1, and the angle is interpolated between the samples on
                    // either side of percent.
                    int pos = Arrays.binarySearch(intervals, percent);
                    if (pos >= 0) {
                        table[i] = pos / (double) (LENGTH - 1);
                    } else if (pos == -1) {
                        table[i] = 0;
                    } else {
                        pos = -pos;
                        // E.g. if intervals[44] = 0.49 and intervals[45] = 0.51, percent 0.5 has
                        // insertion point 45, so pos becomes 46, t = 0.01 / 0.02 + 44 = 44.5 and
                        // table[i] = 44.5 / 90, about 0.494.
                        double t = (percent - intervals[pos - 2])
                                / (intervals[pos - 1] - intervals[pos - 2]) + (pos - 2);
                        table[i] = t / (LENGTH - 1);
                    }
                }
                this.scale = this.arcLength * this.invLength;
            }
        }

        /**
         * The ellipse tangent per unit of angle is (scaleX cos t, -scaleY sin t). It is rescaled
         * to length scale and negated when reversed, because the angle then falls as x rises.
         */
        public final double getDx() {
            double dX = scaleX * cosT;
            double dY = -scaleY * sinT;
            double len = Math.hypot(dX, dY);
            len = scale / len;
            dX = reversed ? -dX : dX;
            return dX * len;
        }

        public final double getDy() {
            double dX = scaleX * cosT;
            double dY = -scaleY * sinT;
            double len = Math.hypot(dX, dY);
            len = scale / len;
            dY = reversed ? -dY : dY;
            return dY * len;
        }

        public final double curveX(double x) {
            double frac = (x - startX) * invLength;
            return x0 + (x1 - x0) * frac;
        }

        public final double curveY(double x) {
            double frac = (x - startX) * invLength;
            return y0 + (y1 - y0) * frac;
        }

        public final double getX() {
            return scaleX * sinT + offsetX;
        }

        public final double getY() {
            return scaleY * cosT + offsetY;
        }

        /**
         * Converts x to the share of arc length covered, counted from startX or, when reversed,
         * from endX, then looks that up in table and scales the result to radians in 0 to π/2.
         */
        public final void updateSinCos(double x) {
            double frac = (x - startX) * invLength;
            double t = 0;
            if (reversed) {
                frac = (endX - x) * invLength;
            }
            if (frac <= 0) {
                t = 0;
            } else if (frac >= 1) {
                t = 1;
            } else {
                // E.g. frac 0.255 gives dIndex 25.5, so t lies halfway between table[25] and
                // table[26]; a frac below 1 keeps index at most 99, so index + 1 stays in range.
                double dIndex = frac * (table.length - 1);
                int index = (int) dIndex;
                t = table[index];
                double d = table[index + 1] - t;
                double idId = dIndex - index;
                t += d * idId;
            }
            t *= Math.PI / 2;
            sinT = Math.sin(t);
            cosT = Math.cos(t);
        }
    }
}
