/*
 * Turns a ShapeAppearanceModel and a rectangle into one closed Path. getPath first asks each
 * corner treatment to draw its piece into a ShapePath and builds a matrix that places it at its
 * rect corner, plus a matrix for the edge that starts where that corner ends. It then walks the
 * corners in order, appending each corner and the edge up to the next corner. Edges that
 * hasCornerOverlap finds crossing a neighbouring corner are drawn into a separate path and unioned
 * in at the end. Every path, matrix and buffer is an instance field reused on each call, so calls
 * on one instance must not overlap; Holder keeps one shared instance.
 */
package shape;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.BitSet;

import corner.ShareAppListener;

public final class ShapePathBuilder {

    public static final class Holder {
        /**
         * INSTANCE is created when Holder is first used, under the JVM's class initialisation
         * lock.
         */
        public static final ShapePathBuilder INSTANCE;

        static {
            INSTANCE = new ShapePathBuilder();
        }
    }

    /**
     * Fixed to true, so getPath always runs the overlap test on each edge.
     */
    public final boolean clipEdges;
    /**
     * Holds the bounds rectangle of the current getPath call.
     */
    public final Path clipPath;
    public final ShapePath[] cornerPaths;
    public final Path cornerClipPath;
    public final Matrix[] cornerTransforms;
    /**
     * One per edge, placing edge i at the end of corner i with that corner's rotation.
     */
    public final Matrix[] edgeTransforms;
    public final Path edgeClipPath;
    /**
     * Collects edges that overlap a corner, kept apart from the main contour.
     */
    public final Path edgePath;
    public final ShapePath edgeShape;
    public final PointF tempPoint;
    /**
     * Two-element scratch arrays for mapPoints, which overwrites them in place.
     */
    public final float[] pointBuffer;
    public final float[] pointBuffer2;

    public ShapePathBuilder() {
        this.cornerPaths = new ShapePath[4];
        this.cornerTransforms = new Matrix[4];
        this.edgeTransforms = new Matrix[4];
        this.tempPoint = new PointF();
        this.edgePath = new Path();
        this.clipPath = new Path();
        this.edgeShape = new ShapePath();
        this.pointBuffer = new float[2];
        this.pointBuffer2 = new float[2];
        this.cornerClipPath = new Path();
        this.edgeClipPath = new Path();
        this.clipEdges = true;
        int i = 0;
        // All four slots are filled so getPath can index 0 to 3 without null checks.
        while (i < 4) {
            this.cornerPaths[i] = new ShapePath();
            this.cornerTransforms[i] = new Matrix();
            this.edgeTransforms[i] = new Matrix();
            i++;
        }
    }

    // Intersects the given path with the corner at index i; note that the path is modified.
    public final boolean hasCornerOverlap(Path path, int i) {
        // Cleared so the previous corner's outline does not add to this one.
        this.edgeClipPath.reset();
        this.cornerPaths[i].applyToPath(this.cornerTransforms[i], this.edgeClipPath);
        RectF rectF = new RectF();
        path.computeBounds(rectF, true);
        this.edgeClipPath.computeBounds(rectF, true);
        path.op(this.edgeClipPath, Path.Op.INTERSECT);
        path.computeBounds(rectF, true);
        // Reports an overlap when the bounds left after the intersection are not empty.
        return !rectF.isEmpty() || rectF.width() > 1.0f && rectF.height() > 1.0f;
    }

    public final void getPath(ShapeAppearanceModel shapeAppearanceModel, float f, RectF rectF, ShapeDrawable.Callback callback, Path path) {
        int i;
        // rewind clears the paths but keeps their storage for reuse.
        path.rewind();
        this.edgePath.rewind();
        this.clipPath.rewind();
        // clipPath is the bounds rectangle, later subtracted from an overlapping edge.
        this.clipPath.addRect(rectF, Path.Direction.CW);
        // Corners are indexed clockwise starting at the top right.
        for (i = 0; i < 4; i++) {
            CornerSize topRightCornerSize;
            ShareAppListener shareAppListener;
            if (i != 1) {
                if (i == 2) {
                    topRightCornerSize = shapeAppearanceModel.bottomLeftCornerSize;
                } else if (i != 3) {
                    topRightCornerSize = shapeAppearanceModel.topRightCornerSize;
                } else {
                    topRightCornerSize = shapeAppearanceModel.topLeftCornerSize;
                }
            } else {
                topRightCornerSize = shapeAppearanceModel.bottomRightCornerSize;
            }
            if (i != 1) {
                if (i == 2) {
                    shareAppListener = shapeAppearanceModel.bottomLeftCorner;
                } else if (i != 3) {
                    shareAppListener = shapeAppearanceModel.topRightCorner;
                } else {
                    shareAppListener = shapeAppearanceModel.topLeftCorner;
                }
            } else {
                shareAppListener = shapeAppearanceModel.bottomRightCorner;
            }
            ShapePath shapePath = this.cornerPaths[i];
            // The treatment fills cornerPaths[i] in the corner's own frame, given f and the size
            // resolved against rectF.
            shareAppListener.getCornerPath(f, topRightCornerSize.getCornerSize(rectF), shapePath);
            // Rotation for corner i: 90, 180, 270 and 0 degrees for i = 0, 1, 2 and 3.
            float f2 = (float) (((i + 1) % 4) * 90);
            this.cornerTransforms[i].reset();
            if (i != 1) {
                if (i == 2) {
                    this.tempPoint.set(rectF.left, rectF.bottom);
                } else if (i != 3) {
                    this.tempPoint.set(rectF.right, rectF.top);
                } else {
                    this.tempPoint.set(rectF.left, rectF.top);
                }
            } else {
                this.tempPoint.set(rectF.right, rectF.bottom);
            }
            // setTranslate followed by preRotate makes the matrix rotate a point first and then
            // move it to the rect corner.
            this.cornerTransforms[i].setTranslate(this.tempPoint.x, this.tempPoint.y);
            this.cornerTransforms[i].preRotate(f2);
            ShapePath shapePath2 = this.cornerPaths[i];
            float[] fArr = this.pointBuffer;
            // The corner's end, mapped into rect coordinates, is where edge i starts.
            fArr[0] = shapePath2.endX;
            fArr[1] = shapePath2.endY;
            this.cornerTransforms[i].mapPoints(fArr);
            this.edgeTransforms[i].reset();
            Matrix matrix = this.edgeTransforms[i];
            float[] fArr2 = this.pointBuffer;
            matrix.setTranslate(fArr2[0], fArr2[1]);
            // The edge frame gets the same rotation as its corner.
            this.edgeTransforms[i].preRotate(f2);
        }
        for (i = 0; i < 4; i++) {
            ShapePath shapePath3 = this.cornerPaths[i];
            float[] fArr = this.pointBuffer;
            fArr[0] = shapePath3.startX;
            fArr[1] = shapePath3.startY;
            this.cornerTransforms[i].mapPoints(fArr);
            // The first corner's start begins the contour; each later corner is joined by a
            // straight line from where the previous edge ended.
            if (i == 0) {
                fArr = this.pointBuffer;
                path.moveTo(fArr[0], fArr[1]);
            } else {
                fArr = this.pointBuffer;
                path.lineTo(fArr[0], fArr[1]);
            }
            this.cornerPaths[i].applyToPath(this.cornerTransforms[i], path);
            // With a callback, bit i of pathFlags is cleared and copies of the operation list and
            // matrix are stored, so later calls that reuse cornerPaths do not change what was
            // stored.
            if (callback != null) {
                shapePath3 = this.cornerPaths[i];
                Matrix matrix2 = this.cornerTransforms[i];
                BitSet bitSet = callback.owner.pathFlags;
                bitSet.set(i, false);
                shapePath3.setAngle(shapePath3.angle);
                callback.owner.cornerOperations[i] = new ShapePathOperation(new ArrayList(shapePath3.operations), new Matrix(matrix2));
            }
            // Index of the next corner; after corner 3 it wraps to 0.
            int i2 = (i + 1) % 4;
            fArr = this.pointBuffer;
            ShapePath shapePath4 = this.cornerPaths[i];
            fArr[0] = shapePath4.endX;
            fArr[1] = shapePath4.endY;
            this.cornerTransforms[i].mapPoints(fArr);
            fArr = this.pointBuffer2;
            shapePath3 = this.cornerPaths[i2];
            fArr[0] = shapePath3.startX;
            fArr[1] = shapePath3.startY;
            this.cornerTransforms[i2].mapPoints(fArr);
            fArr = this.pointBuffer;
            // Edge length is the distance from corner i's end to corner i2's start; an end at
            // (100, 10) and a start at (100, 190) give 180.
            float hypot = (float) Math.hypot((double) (fArr[0] - this.pointBuffer2[0]), (double) (fArr[1] - this.pointBuffer2[1]));
            float abs;
            shapePath3 = this.cornerPaths[i];
            float[] fArr3 = this.pointBuffer;
            fArr3[0] = shapePath3.endX;
            fArr3[1] = shapePath3.endY;
            this.cornerTransforms[i].mapPoints(fArr3);
            // Corners 1 and 3 measure the horizontal distance from their end to the rect's centre,
            // and corners 0 and 2 the vertical distance; the result is the second argument to
            // getEdgePath.
            if (i != 1) {
                if (i != 3) {
                    abs = Math.abs(rectF.centerY() - fArr3[1]);
                } else {
                    abs = Math.abs(rectF.centerX() - fArr3[0]);
                }
            } else {
                abs = Math.abs(rectF.centerX() - fArr3[0]);
            }
            this.edgeShape.setAngles(0.0f, 270.0f, 0.0f);
            EdgeTreatment edgeTreatment;
            // Edge i follows corner i: right, bottom, left and top for i = 0 to 3.
            if (i != 1) {
                if (i == 2) {
                    edgeTreatment = shapeAppearanceModel.leftEdge;
                } else if (i != 3) {
                    edgeTreatment = shapeAppearanceModel.rightEdge;
                } else {
                    edgeTreatment = shapeAppearanceModel.topEdge;
                }
            } else {
                edgeTreatment = shapeAppearanceModel.bottomEdge;
            }
            // The length is shortened by 0.001 and clamped at 0, so 180 becomes 179.999 and
            // touching corners give 0.
            edgeTreatment.getEdgePath(Math.max(hypot - 0.001f, 0.0f), abs, f, this.edgeShape);
            this.cornerClipPath.reset();
            // The edge is drawn first into the scratch path so it can be tested for overlap.
            this.edgeShape.applyToPath(this.edgeTransforms[i], this.cornerClipPath);
            // Edges that overlap a neighbouring corner are collected separately and merged at the end.
            if (!this.clipEdges || !hasCornerOverlap(this.cornerClipPath, i) && !hasCornerOverlap(this.cornerClipPath, i2)) {
                // With no overlap, the edge continues the main contour directly.
                this.edgeShape.applyToPath(this.edgeTransforms[i], path);
            } else {
                this.cornerClipPath.op(this.cornerClipPath, this.clipPath, Path.Op.DIFFERENCE);
                fArr = this.pointBuffer;
                shapePath3 = this.edgeShape;
                fArr[0] = shapePath3.startX;
                fArr[1] = shapePath3.startY;
                this.edgeTransforms[i].mapPoints(fArr);
                fArr = this.pointBuffer;
                // An overlapping edge starts its own subpath in edgePath at its mapped start
                // point.
                this.edgePath.moveTo(fArr[0], fArr[1]);
                this.edgeShape.applyToPath(this.edgeTransforms[i], this.edgePath);
            }
            if (callback != null) {
                ShapePath shapePath5 = this.edgeShape;
                Matrix matrix3 = this.edgeTransforms[i];
                BitSet bitSet2 = callback.owner.pathFlags;
                // Edges use bits 4 to 7, after the four corner bits.
                bitSet2.set(i + 4, false);
                shapePath5.setAngle(shapePath5.angle);
                callback.owner.edgeOperations[i] = new ShapePathOperation(new ArrayList(shapePath5.operations), new Matrix(matrix3));
            }
        }
        path.close();
        this.edgePath.close();
        if (!this.edgePath.isEmpty()) {
            // Overlapping edges are merged into the outline by union; the op is skipped when none
            // were collected.
            path.op(this.edgePath, Path.Op.UNION);
        }
    }
}
