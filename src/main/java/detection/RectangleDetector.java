/*
 * Finds the four corners of a dark region in a binary image, starting from a point. The
 * constructor fixes a small starting square and rejects it if it does not fit in the image.
 * detect() widens each side of that box outward, round after round, while the side's edge line
 * still contains black. It then searches diagonally inward from each box corner for the first
 * black pixel. adjustCorners shifts the four hits by one pixel and returns them. A side that
 * reaches the image edge, or a corner search that finds nothing, ends with NotFoundException.
 */
package detection;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.detector.MathUtils;

public final class RectangleDetector {

    private final BitMatrix image;
    private final int width;
    private final int height;
    private final int left;
    private final int right;
    private final int top;
    private final int bottom;

    public RectangleDetector(BitMatrix image) throws NotFoundException {
        // Defaults to a 10-pixel square at the image centre. For a 100 by 80 image that is x 50
        // and y 40, giving left 45, right 55, top 35 and bottom 45.
        this(image, 10, image.getWidth() / 2, image.getHeight() / 2);
    }

    public RectangleDetector(BitMatrix image, int initSize, int x, int y) throws NotFoundException {
        this.image = image;
        height = image.getHeight();
        width = image.getWidth();
        // Integer division: initSize 11 gives the same halfsize, 5, as initSize 10. Both ends are
        // inclusive, so the box spans 2*halfsize+1 pixels.
        int halfsize = initSize / 2;
        left = x - halfsize;
        right = x + halfsize;
        top = y - halfsize;
        bottom = y + halfsize;
        // Rejects a box with any edge outside the image; for example, bottom 45 fails for height
        // 45, because valid rows run from 0 to height-1.
        if (top < 0 || left < 0 || bottom >= height || right >= width) {
            throw NotFoundException.getNotFoundInstance();
        }
    }

    public ResultPoint[] detect() throws NotFoundException {
        // Works on copies, so the fields keep the starting box and every call starts from it.
        int left = this.left;
        int top = this.top;
        int right = this.right;
        int bottom = this.bottom;
        boolean sizeExceeded = false;

        // Starts true only so the loop is entered. Each round resets it, and any side that grows
        // sets it again, so rounds repeat until one full pass adds no black line.
        boolean aBlackPointFoundOnBorder = true;

        // These flags persist across rounds. Until a side has seen black, it keeps moving over
        // white lines; after that, it stops at its first white line.
        boolean atLeastOneBlackPointFoundOnRight = false;
        boolean atLeastOneBlackPointFoundOnBottom = false;
        boolean atLeastOneBlackPointFoundOnLeft = false;
        boolean atLeastOneBlackPointFoundOnTop = false;

        while (aBlackPointFoundOnBorder) {

            aBlackPointFoundOnBorder = false;

            // .....
            // .   |
            // .....
            boolean rightBorderNotWhite = true;
            // Tests column right from top to bottom. On black, the side moves out and the next
            // column is tested, so right ends on the first white column past the region.
            while ((rightBorderNotWhite || !atLeastOneBlackPointFoundOnRight) && right < width) {
                rightBorderNotWhite = containsBlackLine(top, bottom, right, false);
                if (rightBorderNotWhite) {
                    right++;
                    aBlackPointFoundOnBorder = true;
                    atLeastOneBlackPointFoundOnRight = true;
                } else if (!atLeastOneBlackPointFoundOnRight) {
                    right++;
                }
            }

            // Reaching width means the region touches the image edge, so no bounded box exists;
            // the other three sides use the same check.
            if (right >= width) {
                sizeExceeded = true;
                break;
            }

            // .....
            // .   .
            // .___.
            boolean bottomBorderNotWhite = true;
            while ((bottomBorderNotWhite || !atLeastOneBlackPointFoundOnBottom) && bottom < height) {
                // Spans the right edge just widened, so the bottom row covers the grown box.
                bottomBorderNotWhite = containsBlackLine(left, right, bottom, true);
                if (bottomBorderNotWhite) {
                    bottom++;
                    aBlackPointFoundOnBorder = true;
                    atLeastOneBlackPointFoundOnBottom = true;
                } else if (!atLeastOneBlackPointFoundOnBottom) {
                    bottom++;
                }
            }

            if (bottom >= height) {
                sizeExceeded = true;
                break;
            }

            // .....
            // |   .
            // .....
            boolean leftBorderNotWhite = true;
            while ((leftBorderNotWhite || !atLeastOneBlackPointFoundOnLeft) && left >= 0) {
                leftBorderNotWhite = containsBlackLine(top, bottom, left, false);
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

            // .___.
            // .   .
            // .....
            boolean topBorderNotWhite = true;
            while ((topBorderNotWhite || !atLeastOneBlackPointFoundOnTop) && top >= 0) {
                topBorderNotWhite = containsBlackLine(left, right, top, true);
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

        // The box width limits the corner sweeps, which stop one step short of it.
        int maxSize = right - left;

        ResultPoint z = null;
        // Targets the bottom-left corner. As i grows, each diagonal from the left edge to the
        // bottom edge lies farther inside the box, and the first diagonal containing black gives
        // z.
        for (int i = 1; i < maxSize; i++) {
            z = blackPointOnSegment(left, bottom - i, left + i, bottom);
            if (z != null) {
                break;
            }
        }

        if (z == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        ResultPoint t = null;
        //go down right
        for (int i = 1; i < maxSize; i++) {
            // Same sweep from the top-left corner, from the left edge to the top edge.
            t = blackPointOnSegment(left, top + i, left + i, top);
            if (t != null) {
                break;
            }
        }

        if (t == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        ResultPoint x = null;
        //go down left
        for (int i = 1; i < maxSize; i++) {
            // Same sweep from the top-right corner, from the right edge to the top edge.
            x = blackPointOnSegment(right, top + i, right - i, top);
            if (x != null) {
                break;
            }
        }

        if (x == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        ResultPoint y = null;
        //go up left
        for (int i = 1; i < maxSize; i++) {
            // Same sweep from the bottom-right corner, from the right edge to the bottom edge.
            y = blackPointOnSegment(right, bottom - i, right - i, bottom);
            if (y != null) {
                break;
            }
        }

        if (y == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        // Passes the hits as bottom-right, bottom-left, top-right and top-left; adjustCorners
        // fixes the order of the result.
        return adjustCorners(y, z, x, t);
    }

    private ResultPoint[] adjustCorners(ResultPoint y, ResultPoint z, ResultPoint x, ResultPoint t) {
        float yi = y.getX();
        float yj = y.getY();
        float zi = z.getX();
        float zj = z.getY();
        float xi = x.getX();
        float xj = x.getY();
        float ti = t.getX();
        float tj = t.getY();

        // Chooses the offsets by which half of the image holds the bottom-right hit: for width
        // 100, yi 40 is below 50.0 and takes this branch. The output order is top-left,
        // bottom-left, top-right, then bottom-right, each moved one pixel on both axes.
        if (yi < width / 2.0f) {
            return new ResultPoint[]{
                    new ResultPoint(ti - 1, tj + 1),
                    new ResultPoint(zi + 1, zj + 1),
                    new ResultPoint(xi - 1, xj - 1),
                    new ResultPoint(yi + 1, yj - 1),
            };
        } else {
            // Here every point moves one pixel toward the box interior: top-left by (+1,+1),
            // bottom-left by (+1,-1), top-right by (-1,+1) and bottom-right by (-1,-1).
            return new ResultPoint[]{
                    new ResultPoint(ti + 1, tj + 1),
                    new ResultPoint(zi + 1, zj - 1),
                    new ResultPoint(xi - 1, xj + 1),
                    new ResultPoint(yi - 1, yj - 1),
            };
        }
    }

    /**
     * Both ends are inclusive. Horizontal scans row fixed from x a to b, otherwise column fixed
     * from y a to b. It returns at the first black pixel, and returns false when a exceeds b.
     */
    private boolean containsBlackLine(int a, int b, int fixed, boolean horizontal) {

        if (horizontal) {
            for (int x = a; x <= b; x++) {
                if (image.get(x, fixed)) {
                    return true;
                }
            }
        } else {
            for (int y = a; y <= b; y++) {
                if (image.get(fixed, y)) {
                    return true;
                }
            }
        }
        return false;
    }

    private ResultPoint blackPointOnSegment(float aX, float aY, float bX, float bY) {
        // Samples dist points starting at a; b itself is never sampled. Callers pass i of at least
        // 1, so the length is at least 1.41 and dist is at least 1. Example: a (0,8) and b (2,10)
        // give length 2.83, dist 3 and steps of 0.67, sampling (0,8), (1,9) and (1,9).
        int dist = MathUtils.round(MathUtils.distance(aX, aY, bX, bY));
        float xStep = (bX - aX) / dist;
        float yStep = (bY - aY) / dist;

        for (int i = 0; i < dist; i++) {
            int x = MathUtils.round(aX + i * xStep);
            int y = MathUtils.round(aY + i * yStep);
            if (image.get(x, y)) {
                return new ResultPoint(x, y);
            }
        }
        return null;
    }
}
