/*
 * Describes the outline of a shape: a treatment (typed ShareAppListener) and a CornerSize for each
 * of the four corners, and an EdgeTreatment for each of the four edges. Models are made through
 * Builder, starting from defaults, from another model, or from theme attributes. In that last
 * path, fromAttributeSet resolves style ids, createFromStyle reads corner families and sizes, and
 * readCornerSize turns each value into an absolute or relative size. ShapePathBuilder reads the
 * fields to draw the path, and isRoundRect tells whether the model reduces to a plain rounded
 * rectangle. The defaults are a CornerTreatment with an absolute size of 0 at each corner and a
 * plain EdgeTreatment on each edge.
 */
package shape;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import app.di.AppUtils;
import corner.ShareAppListener;
import shapeutil.AdDataHolder;

public final class ShapeAppearanceModel {
    public final ShareAppListener bottomLeftCorner;
    public final ShareAppListener bottomRightCorner;
    /**
     * Sizes are resolved against a RectF through getCornerSize, so a relative size yields
     * different pixels for different bounds.
     */
    public final CornerSize bottomLeftCornerSize;
    public final CornerSize bottomRightCornerSize;
    public final EdgeTreatment leftEdge;
    public final EdgeTreatment rightEdge;
    public final EdgeTreatment topEdge;
    public final EdgeTreatment bottomEdge;
    public final ShareAppListener topLeftCorner;
    public final ShareAppListener topRightCorner;
    public final CornerSize topLeftCornerSize;
    public final CornerSize topRightCornerSize;

    /**
     * Mutable counterpart of the model with public fields; build copies the current references, so
     * later builder changes do not affect a model already built.
     */
    public static final class Builder {
        public EdgeTreatment bottomEdge;
        public ShareAppListener bottomLeftCorner;
        public CornerSize bottomLeftCornerSize;
        public ShareAppListener bottomRightCorner;
        public CornerSize bottomRightCornerSize;
        public EdgeTreatment leftEdge;
        public EdgeTreatment rightEdge;
        public EdgeTreatment topEdge;
        public ShareAppListener topLeftCorner;
        public ShareAppListener topRightCorner;
        public CornerSize topLeftCornerSize;
        public CornerSize topRightCornerSize;

        public Builder() {
            this.topLeftCorner = new CornerTreatment();
            this.topRightCorner = new CornerTreatment();
            this.bottomRightCorner = new CornerTreatment();
            this.bottomLeftCorner = new CornerTreatment();
            this.topLeftCornerSize = new AbsoluteCornerSize(0.0f);
            this.topRightCornerSize = new AbsoluteCornerSize(0.0f);
            this.bottomRightCornerSize = new AbsoluteCornerSize(0.0f);
            this.bottomLeftCornerSize = new AbsoluteCornerSize(0.0f);
            this.leftEdge = new EdgeTreatment();
            this.topEdge = new EdgeTreatment();
            this.rightEdge = new EdgeTreatment();
            this.bottomEdge = new EdgeTreatment();
        }

        public final ShapeAppearanceModel build() {
            return new ShapeAppearanceModel(this);
        }

        // Returns the size carried by the corner treatment, or -1 when it has none.
        public static float getCornerSizeValue(ShareAppListener shareAppListener) {
            // Only CornerTreatment and RoundedCornerTreatment carry a size here; any other
            // treatment returns the sentinel -1, so a real size of -1 is treated as no size.
            if (shareAppListener instanceof CornerTreatment) {
                return ((CornerTreatment) shareAppListener).size;
            } else if (shareAppListener instanceof RoundedCornerTreatment) {
                return ((RoundedCornerTreatment) shareAppListener).size;
            }
            return -1.0f;
        }

        /**
         * Each setter replaces the size with a new absolute size, discarding any relative size set
         * before.
         */
        public final void setBottomLeftCornerSize(float f) {
            this.bottomLeftCornerSize = new AbsoluteCornerSize(f);
        }

        public final void setBottomRightCornerSize(float f) {
            this.bottomRightCornerSize = new AbsoluteCornerSize(f);
        }

        public final void setTopLeftCornerSize(float f) {
            this.topLeftCornerSize = new AbsoluteCornerSize(f);
        }

        public final void setTopRightCornerSize(float f) {
            this.topRightCornerSize = new AbsoluteCornerSize(f);
        }

        /**
         * Starts from the defaults, then takes all twelve references from the given model;
         * treatment and size objects are shared with that model, not copied.
         */
        public Builder(ShapeAppearanceModel shapeAppearanceModel) {
            this.topLeftCorner = new CornerTreatment();
            this.topRightCorner = new CornerTreatment();
            this.bottomRightCorner = new CornerTreatment();
            this.bottomLeftCorner = new CornerTreatment();
            this.topLeftCornerSize = new AbsoluteCornerSize(0.0f);
            this.topRightCornerSize = new AbsoluteCornerSize(0.0f);
            this.bottomRightCornerSize = new AbsoluteCornerSize(0.0f);
            this.bottomLeftCornerSize = new AbsoluteCornerSize(0.0f);
            this.leftEdge = new EdgeTreatment();
            this.topEdge = new EdgeTreatment();
            this.rightEdge = new EdgeTreatment();
            this.bottomEdge = new EdgeTreatment();
            this.topLeftCorner = shapeAppearanceModel.topLeftCorner;
            this.topRightCorner = shapeAppearanceModel.topRightCorner;
            this.bottomRightCorner = shapeAppearanceModel.bottomRightCorner;
            this.bottomLeftCorner = shapeAppearanceModel.bottomLeftCorner;
            this.topLeftCornerSize = shapeAppearanceModel.topLeftCornerSize;
            this.topRightCornerSize = shapeAppearanceModel.topRightCornerSize;
            this.bottomRightCornerSize = shapeAppearanceModel.bottomRightCornerSize;
            this.bottomLeftCornerSize = shapeAppearanceModel.bottomLeftCornerSize;
            this.leftEdge = shapeAppearanceModel.leftEdge;
            this.topEdge = shapeAppearanceModel.topEdge;
            this.rightEdge = shapeAppearanceModel.rightEdge;
            this.bottomEdge = shapeAppearanceModel.bottomEdge;
        }
    }

    public static Builder createFromStyle(Context context, int i, int i2, AbsoluteCornerSize absoluteCornerSize) {
        // i is the base style; a non-zero i2 is layered on top as an overlay, so its values win
        // where both define an attribute.
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, i);
        if (i2 != 0) {
            contextThemeWrapper = new ContextThemeWrapper(contextThemeWrapper, i2);
        }
        // Indices below are positions in AppUtils.shapeCornerAttrs.
        TypedArray typedArray = contextThemeWrapper.obtainStyledAttributes(AppUtils.shapeCornerAttrs);
        try {
            // Index 0 is the default corner family, and indices 3, 4, 2 and 1 override it for top
            // left, top right, bottom right and bottom left. If only index 0 is set to some value
            // v, all four corners read v.
            int i7 = typedArray.getInt(0, 0);
            int i8 = typedArray.getInt(3, i7);
            int i9 = typedArray.getInt(4, i7);
            int i10 = typedArray.getInt(2, i7);
            int i11 = typedArray.getInt(1, i7);
            // Index 5 is the default size for all corners and itself falls back to the passed
            // size; indices 8, 9, 7 and 6 then give per-corner sizes for top left, top right,
            // bottom right and bottom left.
            CornerSize readCornerSize = readCornerSize(typedArray, 5, absoluteCornerSize);
            CornerSize readCornerSize2 = readCornerSize(typedArray, 8, readCornerSize);
            CornerSize readCornerSize3 = readCornerSize(typedArray, 9, readCornerSize);
            CornerSize readCornerSize4 = readCornerSize(typedArray, 7, readCornerSize);
            CornerSize readCornerSize5 = readCornerSize(typedArray, 6, readCornerSize);
            Builder builder = new Builder();
            // AdDataHolder.getCornerTreatment maps the family integer to a treatment object.
            ShareAppListener obj2 = AdDataHolder.getCornerTreatment(i8);
            builder.topLeftCorner = obj2;
            float cornerSizeValue = Builder.getCornerSizeValue(obj2);
            // If the treatment carries a size it is applied first, but the style size assigned
            // next replaces it, so the corner ends with the size read from the style or its
            // fallback.
            if (cornerSizeValue != -1.0f) {
                builder.setTopLeftCornerSize(cornerSizeValue);
            }
            builder.topLeftCornerSize = readCornerSize2;
            ShareAppListener obj3 = AdDataHolder.getCornerTreatment(i9);
            builder.topRightCorner = obj3;
            cornerSizeValue = Builder.getCornerSizeValue(obj3);
            if (cornerSizeValue != -1.0f) {
                builder.setTopRightCornerSize(cornerSizeValue);
            }
            builder.topRightCornerSize = readCornerSize3;
            obj3 = AdDataHolder.getCornerTreatment(i10);
            builder.bottomRightCorner = obj3;
            cornerSizeValue = Builder.getCornerSizeValue(obj3);
            if (cornerSizeValue != -1.0f) {
                builder.setBottomRightCornerSize(cornerSizeValue);
            }
            builder.bottomRightCornerSize = readCornerSize4;
            obj2 = AdDataHolder.getCornerTreatment(i11);
            builder.bottomLeftCorner = obj2;
            float cornerSizeValue2 = Builder.getCornerSizeValue(obj2);
            if (cornerSizeValue2 != -1.0f) {
                builder.setBottomLeftCornerSize(cornerSizeValue2);
            }
            builder.bottomLeftCornerSize = readCornerSize5;
            return builder;
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * i and i2 are the default style attribute and default style resource passed to
     * obtainStyledAttributes.
     */
    public static Builder fromAttributeSet(Context context, AttributeSet attributeSet, int i, int i2) {
        // Corners with no size in the style get an absolute size of 0.
        AbsoluteCornerSize absoluteCornerSize = new AbsoluteCornerSize(0);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, AppUtils.shapeStyleAttrs, i, i2);
        // Indices 0 and 1 give the base style and overlay ids, or 0 when unset; createFromStyle
        // skips a zero overlay.
        int resourceId = typedArray.getResourceId(0, 0);
        int resourceId2 = typedArray.getResourceId(1, 0);
        // The array can be recycled here because only the two int ids are used afterwards.
        typedArray.recycle();
        return createFromStyle(context, resourceId, resourceId2, absoluteCornerSize);
    }

    // Reads a dimension or fraction corner size, falling back to the given size.
    public static CornerSize readCornerSize(TypedArray typedArray, int i, CornerSize cornerSize) {
        TypedValue peekValue = typedArray.peekValue(i);
        // No value at index i means the attribute is unset, so the fallback is returned.
        if (peekValue == null) {
            return cornerSize;
        }
        i = peekValue.type;
        // Type 5 is TypedValue.TYPE_DIMENSION: the value is converted to whole pixels with the
        // display metrics, so 8dp at density 2.0 gives 16 px.
        if (i == 5) {
            return new AbsoluteCornerSize((float) TypedValue.complexToDimensionPixelSize(peekValue.data, typedArray.getResources().getDisplayMetrics()));
        }
        if (i == 6) {
            // Type 6 is TypedValue.TYPE_FRACTION: getFraction with base 1 gives the plain ratio,
            // so 50% becomes 0.5.
            return new RelativeCornerSize(peekValue.getFraction(1.0f, 1.0f));
        }
        // Any other value type, such as a plain integer, also returns the fallback.
        return cornerSize;
    }

    public final boolean isRoundRect(RectF rectF) {
        // True only when three checks all hold. First, all four edges are exactly EdgeTreatment,
        // checked by getClass, so subclasses fail. Second, all four sizes resolve to the same
        // float for rectF, compared with exact equality, so a relative and an absolute size can
        // match on one rect and differ on another. Third, all four corners are CornerTreatment or
        // a subclass, checked by instanceof.
        boolean z = this.leftEdge.getClass().equals(EdgeTreatment.class) && this.rightEdge.getClass().equals(EdgeTreatment.class)
                && this.topEdge.getClass().equals(EdgeTreatment.class) && this.bottomEdge.getClass().equals(EdgeTreatment.class);
        float cornerSize = this.topLeftCornerSize.getCornerSize(rectF);
        boolean z2 = this.topRightCornerSize.getCornerSize(rectF) == cornerSize
                && this.bottomLeftCornerSize.getCornerSize(rectF) == cornerSize
                && this.bottomRightCornerSize.getCornerSize(rectF) == cornerSize;
        boolean z3 = this.topRightCorner instanceof CornerTreatment && this.topLeftCorner instanceof CornerTreatment
                && this.bottomRightCorner instanceof CornerTreatment && this.bottomLeftCorner instanceof CornerTreatment;
        return z && z2 && z3;
    }

    /**
     * Returns a new model with all four sizes set to the absolute value f and every treatment and
     * edge shared with this one; this model is left unchanged.
     */
    public final ShapeAppearanceModel withCornerSize(float f) {
        Builder builder = new Builder(this);
        builder.setTopLeftCornerSize(f);
        builder.setTopRightCornerSize(f);
        builder.setBottomRightCornerSize(f);
        builder.setBottomLeftCornerSize(f);
        return new ShapeAppearanceModel(builder);
    }

    /**
     * Same defaults as a new Builder.
     */
    public ShapeAppearanceModel() {
        this.topLeftCorner = new CornerTreatment();
        this.topRightCorner = new CornerTreatment();
        this.bottomRightCorner = new CornerTreatment();
        this.bottomLeftCorner = new CornerTreatment();
        this.topLeftCornerSize = new AbsoluteCornerSize(0.0f);
        this.topRightCornerSize = new AbsoluteCornerSize(0.0f);
        this.bottomRightCornerSize = new AbsoluteCornerSize(0.0f);
        this.bottomLeftCornerSize = new AbsoluteCornerSize(0.0f);
        this.leftEdge = new EdgeTreatment();
        this.topEdge = new EdgeTreatment();
        this.rightEdge = new EdgeTreatment();
        this.bottomEdge = new EdgeTreatment();
    }

    public ShapeAppearanceModel(Builder builder) {
        this.topLeftCorner = builder.topLeftCorner;
        this.topRightCorner = builder.topRightCorner;
        this.bottomRightCorner = builder.bottomRightCorner;
        this.bottomLeftCorner = builder.bottomLeftCorner;
        this.topLeftCornerSize = builder.topLeftCornerSize;
        this.topRightCornerSize = builder.topRightCornerSize;
        this.bottomRightCornerSize = builder.bottomRightCornerSize;
        this.bottomLeftCornerSize = builder.bottomLeftCornerSize;
        this.leftEdge = builder.leftEdge;
        this.topEdge = builder.topEdge;
        this.rightEdge = builder.rightEdge;
        this.bottomEdge = builder.bottomEdge;
    }
}
