package app.barcode.detector;

import bc.b_2;

import com.google.zxing.NotFoundException;

import s3.e_2;

import vb.k_2;

public final class RectangleFinder {

  private static final float CORR = 1.0f;

  public final b_2 matrix;

  public final int matrixWidth;
  public final int matrixHeight;

  /**
   * Initialize this {@link RectangleFinder} with the specified image.
   *
   * @param matrix {@link b_2} instance in which to look for a black rectangle
   */
  public RectangleFinder(b_2 matrix) throws NotFoundException {
    // The search starts as a box of size 10 centred on (matrix.a / 2, matrix.b / 2).
    this(matrix, 10, matrix.a / 2, matrix.b / 2);
  }

  /**
   * Initialize this {@link RectangleFinder} with the specified image and initial size.
   *
   * @param matrix {@link b_2} instance in which to look for a black rectangle
   *  as an image
   * @param initSize initial size of search area around center
   * @param x center's x component (horizontal offset)
   * @param y center's y component (vertical offset)
   */
  public RectangleFinder(b_2 matrix, int initSize, int x, int y)
      throws NotFoundException {
    this.matrix = matrix;
    matrixWidth = matrix.b;
    matrixHeight = matrix.a;
    // With initSize 10, halfsize is 5, so a centre of (50, 40) gives left 45, right 55, top 35,
    // bottom 45.
    int halfsize = initSize / 2;
    left = x - halfsize;
    right = x + halfsize;
    top = y - halfsize;
    bottom = y + halfsize;
    // A start box that touches or passes the bounds fails at once; bottom is checked against
    // matrixWidth and right against matrixHeight.
    if (top < 0 || left < 0 || bottom >= matrixWidth || right >= matrixHeight) {
      throw NotFoundException.getNotFoundInstance();
    }
  }

  public final int left;
  public final int right;
  public final int top;
  public final int bottom;

  /**
   * Detects a candidate barcode-like rectangular region within an image. It
   * starts around the center of the image, increases the size of the candidate
   * region until it finds a white rectangular region. By keeping track of the
   * last black points it encountered, it determines the corners of the barcode.
   *
   * @return {@link k_2}[] describing the corners of the rectangular
   *   region. The first and last points are opposed on the diagonal, as
   *   are the second and third. The first point will be the topmost
   *   point and the last, the bottom-most. The second point will be
   *   leftmost and the third, the rightmost
   * @throws NotFoundException if no Data Matrix Code can be found
   */
  public k_2[] detect() throws NotFoundException {

    // The box grows in these locals, and the fields keep the start box, so detect can be called
    // again.
    int left = this.left;
    int right = this.right;
    int top = this.top;
    int bottom = this.bottom;
    boolean sizeExceeded = false;
    boolean aBlackPointFoundOnBorder = true;
    boolean atLeastOneBlackPointFoundOnRight = false;
    boolean atLeastOneBlackPointFoundOnBottom = false;
    boolean atLeastOneBlackPointFoundOnLeft = false;
    boolean atLeastOneBlackPointFoundOnTop = false;

    // Each pass pushes every side outward while its border line holds black. The loop ends after a
    // full pass in which no border met black.
    while (aBlackPointFoundOnBorder) {

      aBlackPointFoundOnBorder = false;

      // Look for a black point on the right edge.
      boolean rightBorderNotWhite = true;
      // A side first moves past white lines until it meets black, then stops at the first white
      // line after that.
      while ((rightBorderNotWhite || !atLeastOneBlackPointFoundOnRight)
          && right < matrixHeight) {
        rightBorderNotWhite = containsBlackPoint(top, bottom, right, false);
        if (rightBorderNotWhite) {
          right++;
          aBlackPointFoundOnBorder = true;
          atLeastOneBlackPointFoundOnRight = true;
        } else if (!atLeastOneBlackPointFoundOnRight) {
          right++;
        }
      }

      // If any side reaches the matrix edge, no white frame encloses the region, so detection
      // fails.
      if (right >= matrixHeight) {
        sizeExceeded = true;
        break;
      }

      // Look for a black point on the bottom edge.
      boolean bottomBorderNotWhite = true;
      while ((bottomBorderNotWhite || !atLeastOneBlackPointFoundOnBottom)
          && bottom < matrixWidth) {
        bottomBorderNotWhite = containsBlackPoint(left, right, bottom, true);
        if (bottomBorderNotWhite) {
          bottom++;
          aBlackPointFoundOnBorder = true;
          atLeastOneBlackPointFoundOnBottom = true;
        } else if (!atLeastOneBlackPointFoundOnBottom) {
          bottom++;
        }
      }

      if (bottom >= matrixWidth) {
        sizeExceeded = true;
        break;
      }

      // Look for a black point on the left edge.
      boolean leftBorderNotWhite = true;
      while ((leftBorderNotWhite || !atLeastOneBlackPointFoundOnLeft)
          && left >= 0) {
        leftBorderNotWhite = containsBlackPoint(top, bottom, left, false);
        if (leftBorderNotWhite) {
          left--;
          aBlackPointFoundOnBorder = true;
          atLeastOneBlackPointFoundOnLeft = true;
        } else if (!atLeastOneBlackPointFoundOnLeft) {
          left--;
        }
      }

      if (left < 0) {
        sizeExceeded = true;
        break;
      }

      // Look for a black point on the top edge.
      boolean topBorderNotWhite = true;
      while ((topBorderNotWhite || !atLeastOneBlackPointFoundOnTop)
          && top >= 0) {
        topBorderNotWhite = containsBlackPoint(left, right, top, true);
        if (topBorderNotWhite) {
          top--;
          aBlackPointFoundOnBorder = true;
          atLeastOneBlackPointFoundOnTop = true;
        } else if (!atLeastOneBlackPointFoundOnTop) {
          top--;
        }
      }

      if (top < 0) {
        sizeExceeded = true;
        break;
      }
    }

    if (sizeExceeded) {
      throw NotFoundException.getNotFoundInstance();
    }

    // The box width bounds the length of each diagonal walk.
    int maxSize = right - left;

    k_2 z = null;
    // Tries ever longer diagonals from the bottom-left corner, lengths 1, 2, 3 and so on, until
    // one meets a black point.
    for (int i = 1; i < maxSize; i++) {
      z = findCornerFromCenter(left, bottom - i, left + i, bottom);
      if (z != null) {
        break;
      }
    }

    if (z == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    k_2 t = null;
    //go down right
    for (int i = 1; i < maxSize; i++) {
      // This walk does the same from the top-left corner.
      t = findCornerFromCenter(left, top + i, left + i, top);
      if (t != null) {
        break;
      }
    }

    if (t == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    k_2 x = null;
    //go down left
    for (int i = 1; i < maxSize; i++) {
      // This walk does the same from the top-right corner.
      x = findCornerFromCenter(right, top + i, right - i, top);
      if (x != null) {
        break;
      }
    }

    if (x == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    k_2 y = null;
    //go up left
    for (int i = 1; i < maxSize; i++) {
      // This walk does the same from the bottom-right corner.
      y = findCornerFromCenter(right, bottom - i, right - i, bottom);
      if (y != null) {
        break;
      }
    }

    if (y == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    return centerEdges(y, z, x, t);
  }

  /**
   * Returns the first black point on the segment from (startX, startY) to
   * (endX, endY), or {@code null} if there is none.
   */
  public final k_2 findCornerFromCenter(float startX, float startY, float endX, float endY) {
    // If the step count is 0, the loop never runs and null is returned. The end point itself is
    // never sampled.
    int steps = e_2.h(e_2.c(startX, startY, endX, endY));
    float stepX = (endX - startX) / steps;
    float stepY = (endY - startY) / steps;
    for (int i = 0; i < steps; i++) {
      int x = e_2.h(startX + i * stepX);
      int y = e_2.h(startY + i * stepY);
      if (matrix.b(x, y)) {
        return new k_2(x, y);
      }
    }
    return null;
  }

  /**
   * Ensures that all points are centered within the rectangle
   */
  private k_2[] centerEdges(k_2 y, k_2 z,
                            k_2 x, k_2 t) {

    //
    //       t            z
    //          x        y
    //
    float yi = y.a;
    float yj = y.b;
    float zi = z.a;
    float zj = z.b;
    float xi = x.a;
    float xj = x.b;
    float ti = t.a;
    float tj = t.b;

    // Each corner is moved by CORR toward the inside. The sign pattern depends on which half of
    // matrixHeight y lies in.
    if (yi < matrixHeight / 2.0f) {
      return new k_2[]{
          new k_2(ti - CORR, tj + CORR),
          new k_2(zi + CORR, zj + CORR),
          new k_2(xi - CORR, xj - CORR),
          new k_2(yi + CORR, yj - CORR)};
    } else {
      return new k_2[]{
          new k_2(ti + CORR, tj + CORR),
          new k_2(zi + CORR, zj - CORR),
          new k_2(xi - CORR, xj + CORR),
          new k_2(yi - CORR, yj - CORR)};
    }
  }

  /**
   * Determines whether a segment contains a black point
   *
   * @param a          min value of the scanned coordinate
   * @param b          max value of the scanned coordinate
   * @param fixed      value of fixed coordinate
   * @param horizontal set to true if scan must be on horizontal plane, false for vertical
   * @return {@code true} if a black point has been found, else {@code false}.
   */
  public final boolean containsBlackPoint(int a, int b, int fixed, boolean horizontal) {

    b_2 matrix = this.matrix;
    if (horizontal) {
      // Both bounds are inclusive. If a > b, nothing is scanned and the result is false.
      for (int x = a; x <= b; x++) {
        if (matrix.b(x, fixed)) {
          return true;
        }
      }
    } else {
      for (int y = a; y <= b; y++) {
        if (matrix.b(fixed, y)) {
          return true;
        }
      }
    }

    return false;
  }

}
