/*
 * Builds a fixed sequence of layout polygons once, at construction, scaled to the given width and
 * height, and leaves the result reachable through the inherited pages list. Each layout is an
 * ArrayList of PointF arrays with one array per region, and every corner is written as a fraction
 * of width or height so the same table serves any size. Each finished list is passed either to
 * c_2.d, which also receives pages, or wrapped in a MaskLayer and passed to s7_2.d with pages. The
 * list returned by that call is the one the next layout is written into. The last MaskLayer is
 * added to pages directly, which ends the chain.
 */
package app.collage.layout;

import android.graphics.PointF;

import androidx.activity.result.c_2;
import com.lorlalin.paste.photo.editor.photo.collage.R;
import com.google.android.gms.internal.ads.qd0;
import com.google.android.gms.internal.ads.s7_2;

import java.util.ArrayList;

/**
 * All work happens in the constructor, and the class declares no fields or methods of its own. The
 * only state it leaves behind is whatever ends up in the inherited pages list.
 */
public final class CollageTemplates extends LayoutBase {
    /**
     * width and height are ints multiplied by float fractions, so every coordinate is a float
     * between 0 and width or 0 and height. They are read only here, so a different canvas size
     * needs a new instance. If either is zero, every point collapses onto one edge and each region
     * has no area.
     */
    public CollageTemplates(int width, int height) {
        // pages must be assigned before the first chaining call, because every c_2.d and s7_2.d
        // call below receives it and the final layer is added to it. Any list the field held
        // before this line is replaced.
        pages = new ArrayList<>();

        // Point coordinates are fractions of the width and height.
        ArrayList<PointF[]> lines = new ArrayList<PointF[]>();
        // This is the left half, with corners (0,h), (w/2,h), (w/2,0) and (0,0). With width 1000
        // and height 600 these are (0,600), (500,600), (500,0) and (0,0).
        lines.add(new PointF[]{new PointF(width * 0.0f, height * 1.0f), new PointF(width * 0.5f, height * 1.0f), new PointF(width * 0.5f, height * 0.0f), new PointF(width * 0.0f, height * 0.0f)});
        // This is the right half, which shares the x = w/2 edge with the left half. Together the
        // two tile the rectangle with no overlap and no gap.
        lines.add(new PointF[]{new PointF(width * 0.5f, height * 0.0f), new PointF(width * 1.0f, height * 0.0f), new PointF(width * 1.0f, height * 1.0f), new PointF(width * 0.5f, height * 1.0f)});

        // c_2.d receives the finished list together with pages, and its return value is the list
        // the next layout is written into. The statements cannot be reordered, because each list
        // variable comes from the call that received the list before it.
        ArrayList<PointF[]> lines2 = c_2.d(lines, pages);
        // This is a split at y = h/2: this region spans y from h/2 to h, and the next one spans 0
        // to h/2. With height 600 the shared edge lies at y = 300.
        lines2.add(new PointF[]{new PointF(width * 0.0f, height * 1.0f), new PointF(width * 0.0f, height * 0.5f), new PointF(width * 1.0f, height * 0.5f), new PointF(width * 1.0f, height * 1.0f)});
        lines2.add(new PointF[]{new PointF(width * 0.0f, height * 0.5f), new PointF(width * 0.0f, height * 0.0f), new PointF(width * 1.0f, height * 0.0f), new PointF(width * 1.0f, height * 0.5f)});

        ArrayList<PointF[]> lines3 = c_2.d(lines2, pages);
        // These are two overlapping vertical bands. The first covers x from 0 to 0.6w and the
        // second covers 0.4w to w, so a strip 0.2w wide in the middle belongs to both. With width
        // 1000 that strip runs from x = 400 to x = 600.
        lines3.add(new PointF[]{new PointF(width * 0.0f, height * 1.0f), new PointF(width * 0.6f, height * 1.0f), new PointF(width * 0.6f, height * 0.0f), new PointF(width * 0.0f, height * 0.0f)});
        lines3.add(new PointF[]{new PointF(width * 0.4f, height * 0.0f), new PointF(width * 1.0f, height * 0.0f), new PointF(width * 1.0f, height * 1.0f), new PointF(width * 0.4f, height * 1.0f)});

        // This layout is wrapped in a MaskLayer instead of going through c_2.d. It is built only
        // after both polygons are in the list.
        MaskLayer maskLayer1 = new MaskLayer(lines3);
        // Two MaskResource entries are added, numbered 0 and 1, and both use mask_heart. Two
        // regions were added to lines3 above.
        maskLayer1.masks.add(new MaskResource(0, R.drawable.mask_heart));
        maskLayer1.masks.add(new MaskResource(1, R.drawable.mask_heart));
        // Every explicit setMode call in this constructor passes 1. Here it runs after the masks
        // are added.
        maskLayer1.setMode(1);

        // s7_2.d takes pages first and the finished layer second, the reverse argument order from
        // c_2.d. Its returned list receives the next layout's polygons.
        ArrayList<PointF[]> lines4 = s7_2.d(pages, maskLayer1);
        // This is a slanted split. The shared edge runs from (0, h/2) to (w, h/3), where
        // 0.33333334f is the float nearest one third, so the boundary shifts by h/6 across the
        // width. With height 600 it goes from y = 300 at x = 0 to y = 200 at x = w.
        lines4.add(new PointF[]{new PointF(width * 0.0f, height * 1.0f), new PointF(width * 0.0f, height * 0.5f), new PointF(width * 1.0f, height * 0.33333334f), new PointF(width * 1.0f, height * 1.0f)});
        // This is the region on the y = 0 side of the same edge. It repeats the two edge points in
        // reverse, so both polygons agree exactly on the boundary.
        lines4.add(new PointF[]{new PointF(width * 0.0f, height * 0.5f), new PointF(width * 0.0f, height * 0.0f), new PointF(width * 1.0f, height * 0.0f), new PointF(width * 1.0f, height * 0.33333334f)});

        ArrayList<PointF[]> lines5 = c_2.d(lines4, pages);
        // This edge slants the opposite way, from (0, h/3) to (w, 2h/3). With height 600 it runs
        // from y = 200 to y = 400 and crosses y = 300 at x = w/2.
        lines5.add(new PointF[]{new PointF(width * 0.0f, height * 1.0f), new PointF(width * 0.0f, height * 0.33333334f), new PointF(width * 1.0f, height * 0.6666667f), new PointF(width * 1.0f, height * 1.0f)});
        lines5.add(new PointF[]{new PointF(width * 0.0f, height * 0.33333334f), new PointF(width * 0.0f, height * 0.0f), new PointF(width * 1.0f, height * 0.0f), new PointF(width * 1.0f, height * 0.6666667f)});

        ArrayList<PointF[]> lines6 = c_2.d(lines5, pages);
        // This polygon covers the whole canvas. The second polygon lies entirely inside it, so
        // this layout's two regions overlap rather than tile.
        lines6.add(new PointF[]{new PointF(width * 0.0f, height * 1.0f), new PointF(width * 0.0f, height * 0.0f), new PointF(width * 1.0f, height * 0.0f), new PointF(width * 1.0f, height * 1.0f)});
        // This is an inset near the (w, h) corner, spanning 0.6 to about 0.9333 of each dimension
        // and leaving about 0.0667 to the far edges. With 1000 by 600 it spans x 600..933 and y
        // 360..560. Both axes use the same fractions, so the inset is square only when width
        // equals height.
        lines6.add(new PointF[]{new PointF(width * 0.6f, height * 0.6f), new PointF(width * 0.6f, height * 0.9333333f), new PointF(width * 0.9333333f, height * 0.9333333f), new PointF(width * 0.9333333f, height * 0.6f)});

        MaskLayer maskLayer2 = new MaskLayer(lines6);
        // Nothing is added to this layer's masks list. It only receives setMode(1) before being
        // chained.
        maskLayer2.setMode(1);
        ArrayList<PointF[]> lines7 = s7_2.d(pages, maskLayer2);
        lines7.add(new PointF[]{new PointF(width * 0.0f, height * 1.0f), new PointF(width * 0.0f, height * 0.0f), new PointF(width * 1.0f, height * 0.0f), new PointF(width * 1.0f, height * 1.0f)});
        // This inset is larger, spanning 0.45 to about 0.9333 of each dimension, which is about
        // 0.4833 of each side. On a 1080 by 1080 canvas it runs from 486 to 1008 on both axes, a
        // square of about 522.
        lines7.add(new PointF[]{new PointF(width * 0.45f, height * 0.45f), new PointF(width * 0.45f, height * 0.9333333f), new PointF(width * 0.9333333f, height * 0.9333333f), new PointF(width * 0.9333333f, height * 0.45f)});

        MaskLayer maskLayer3 = new MaskLayer(lines7);
        // qd0.d receives the drawable together with both the layer's masks list and the layer
        // itself, with 1 in the first and last positions. In blocks that use this call, no
        // separate setMode call follows.
        qd0.d(1, R.drawable.mask_circle, maskLayer3.masks, maskLayer3, 1);
        ArrayList<PointF[]> lines8 = s7_2.d(pages, maskLayer3);

        lines8.add(new PointF[]{new PointF(width * 0.0f, height * 1.0f), new PointF(width * 0.0f, height * 0.0f), new PointF(width * 1.0f, height * 0.0f), new PointF(width * 1.0f, height * 1.0f)});
        // This inset spans 0.5 to about 0.9333, slightly smaller than the one before. On a 1080
        // square canvas it runs from 540 to 1008, a side of about 468.
        lines8.add(new PointF[]{new PointF(width * 0.5f, height * 0.5f), new PointF(width * 0.5f, height * 0.9333333f), new PointF(width * 0.9333333f, height * 0.9333333f), new PointF(width * 0.9333333f, height * 0.5f)});

        MaskLayer maskLayer4 = new MaskLayer(lines8);
        // collagemask1 is paired with the 0.5..0.9333 inset. The blocks for collagemask2 through
        // collagemask20 that follow all use the 0.45..0.9333 inset instead.
        qd0.d(1, R.drawable.collagemask1, maskLayer4.masks, maskLayer4, 1);
        ArrayList<PointF[]> lines9 = s7_2.d(pages, maskLayer4);

        lines9.add(new PointF[]{new PointF(width * 0.0f, height * 1.0f), new PointF(width * 0.0f, height * 0.0f), new PointF(width * 1.0f, height * 0.0f), new PointF(width * 1.0f, height * 1.0f)});
        // Because the fractions scale each axis separately, a 720 by 1280 canvas gives an inset of
        // x 324..672 and y 576..about 1195. That is about 348 wide and 619 tall.
        lines9.add(new PointF[]{new PointF(width * 0.45f, height * 0.45f), new PointF(width * 0.45f, height * 0.9333333f), new PointF(width * 0.9333333f, height * 0.9333333f), new PointF(width * 0.9333333f, height * 0.45f)});

        MaskLayer maskLayer5 = new MaskLayer(lines9);
        // From here each block repeats the same two polygons and differs from the previous one
        // only in the drawable passed to qd0.d. The drawables run from collagemask2 up to
        // collagemask20 in ascending order.
        qd0.d(1, R.drawable.collagemask2, maskLayer5.masks, maskLayer5, 1);
        ArrayList<PointF[]> lines10 = s7_2.d(pages, maskLayer5);

        // Every block allocates its own PointF objects, so no two layouts share a point. Changing
        // one layout's points later would not move another's.
        lines10.add(new PointF[]{new PointF(width * 0.0f, height * 1.0f), new PointF(width * 0.0f, height * 0.0f), new PointF(width * 1.0f, height * 0.0f), new PointF(width * 1.0f, height * 1.0f)});
        // The inset's vertices run (x0,y0), (x0,y1), (x1,y1), (x1,y0). The full rectangle runs
        // (0,h), (0,0), (w,0), (w,h). The two rings therefore turn in opposite directions.
        lines10.add(new PointF[]{new PointF(width * 0.45f, height * 0.45f), new PointF(width * 0.45f, height * 0.9333333f), new PointF(width * 0.9333333f, height * 0.9333333f), new PointF(width * 0.9333333f, height * 0.45f)});

        MaskLayer maskLayer6 = new MaskLayer(lines10);
        qd0.d(1, R.drawable.collagemask3, maskLayer6.masks, maskLayer6, 1);
        // The list returned by s7_2.d is filled next. The layer built just above already holds
        // lines10, so the new polygons go only into the new list.
        ArrayList<PointF[]> lines11 = s7_2.d(pages, maskLayer6);

        lines11.add(new PointF[]{new PointF(width * 0.0f, height * 1.0f), new PointF(width * 0.0f, height * 0.0f), new PointF(width * 1.0f, height * 0.0f), new PointF(width * 1.0f, height * 1.0f)});
        // The near margin is 0.45 and the far margin about 0.0667, so this inset sits toward the
        // (w, h) corner rather than in the centre.
        lines11.add(new PointF[]{new PointF(width * 0.45f, height * 0.45f), new PointF(width * 0.45f, height * 0.9333333f), new PointF(width * 0.9333333f, height * 0.9333333f), new PointF(width * 0.9333333f, height * 0.45f)});

        MaskLayer maskLayer7 = new MaskLayer(lines11);
        qd0.d(1, R.drawable.collagemask4, maskLayer7.masks, maskLayer7, 1);
        // Each MaskLayer here is constructed from a list that is already complete. Polygons added
        // to that list after this point would go into a list that has already been handed over.
        ArrayList<PointF[]> lines12 = s7_2.d(pages, maskLayer7);

        lines12.add(new PointF[]{new PointF(width * 0.0f, height * 1.0f), new PointF(width * 0.0f, height * 0.0f), new PointF(width * 1.0f, height * 0.0f), new PointF(width * 1.0f, height * 1.0f)});
        lines12.add(new PointF[]{new PointF(width * 0.45f, height * 0.45f), new PointF(width * 0.45f, height * 0.9333333f), new PointF(width * 0.9333333f, height * 0.9333333f), new PointF(width * 0.9333333f, height * 0.45f)});

        MaskLayer maskLayer8 = new MaskLayer(lines12);
        // This is the same geometry as the neighbouring blocks, with collagemask5 as the drawable.
        // On a 1080 by 1920 canvas the inset covers x 486..1008 and y 864..about 1792.
        qd0.d(1, R.drawable.collagemask5, maskLayer8.masks, maskLayer8, 1);
        ArrayList<PointF[]> lines13 = s7_2.d(pages, maskLayer8);

        lines13.add(new PointF[]{new PointF(width * 0.0f, height * 1.0f), new PointF(width * 0.0f, height * 0.0f), new PointF(width * 1.0f, height * 0.0f), new PointF(width * 1.0f, height * 1.0f)});
        lines13.add(new PointF[]{new PointF(width * 0.45f, height * 0.45f), new PointF(width * 0.45f, height * 0.9333333f), new PointF(width * 0.9333333f, height * 0.9333333f), new PointF(width * 0.9333333f, height * 0.45f)});

        MaskLayer maskLayer9 = new MaskLayer(lines13);
        qd0.d(1, R.drawable.collagemask6, maskLayer9.masks, maskLayer9, 1);
        ArrayList<PointF[]> lines14 = s7_2.d(pages, maskLayer9);

        lines14.add(new PointF[]{new PointF(width * 0.0f, height * 1.0f), new PointF(width * 0.0f, height * 0.0f), new PointF(width * 1.0f, height * 0.0f), new PointF(width * 1.0f, height * 1.0f)});
        // The coordinates keep fractional parts, for example 1080 times about 0.9333 gives about
        // 1008.0. Nothing in this constructor rounds them to whole pixels.
        lines14.add(new PointF[]{new PointF(width * 0.45f, height * 0.45f), new PointF(width * 0.45f, height * 0.9333333f), new PointF(width * 0.9333333f, height * 0.9333333f), new PointF(width * 0.9333333f, height * 0.45f)});

        MaskLayer maskLayer10 = new MaskLayer(lines14);
        qd0.d(1, R.drawable.collagemask7, maskLayer10.masks, maskLayer10, 1);
        ArrayList<PointF[]> lines15 = s7_2.d(pages, maskLayer10);

        lines15.add(new PointF[]{new PointF(width * 0.0f, height * 1.0f), new PointF(width * 0.0f, height * 0.0f), new PointF(width * 1.0f, height * 0.0f), new PointF(width * 1.0f, height * 1.0f)});
        // This block uses collagemask8. The outer polygon and the inset are copied unchanged from
        // the block above.
        lines15.add(new PointF[]{new PointF(width * 0.45f, height * 0.45f), new PointF(width * 0.45f, height * 0.9333333f), new PointF(width * 0.9333333f, height * 0.9333333f), new PointF(width * 0.9333333f, height * 0.45f)});

        MaskLayer maskLayer11 = new MaskLayer(lines15);
        qd0.d(1, R.drawable.collagemask8, maskLayer11.masks, maskLayer11, 1);
        ArrayList<PointF[]> lines16 = s7_2.d(pages, maskLayer11);

        lines16.add(new PointF[]{new PointF(width * 0.0f, height * 1.0f), new PointF(width * 0.0f, height * 0.0f), new PointF(width * 1.0f, height * 0.0f), new PointF(width * 1.0f, height * 1.0f)});
        lines16.add(new PointF[]{new PointF(width * 0.45f, height * 0.45f), new PointF(width * 0.45f, height * 0.9333333f), new PointF(width * 0.9333333f, height * 0.9333333f), new PointF(width * 0.9333333f, height * 0.45f)});

        MaskLayer maskLayer12 = new MaskLayer(lines16);
        // This block uses collagemask10. Its position in the sequence comes only from statement
        // order, since no index is passed anywhere.
        qd0.d(1, R.drawable.collagemask9, maskLayer12.masks, maskLayer12, 1);
        ArrayList<PointF[]> lines17 = s7_2.d(pages, maskLayer12);

        lines17.add(new PointF[]{new PointF(width * 0.0f, height * 1.0f), new PointF(width * 0.0f, height * 0.0f), new PointF(width * 1.0f, height * 0.0f), new PointF(width * 1.0f, height * 1.0f)});
        lines17.add(new PointF[]{new PointF(width * 0.45f, height * 0.45f), new PointF(width * 0.45f, height * 0.9333333f), new PointF(width * 0.9333333f, height * 0.9333333f), new PointF(width * 0.9333333f, height * 0.45f)});

        MaskLayer maskLayer13 = new MaskLayer(lines17);
        qd0.d(1, R.drawable.collagemask10, maskLayer13.masks, maskLayer13, 1);
        ArrayList<PointF[]> lines18 = s7_2.d(pages, maskLayer13);

        lines18.add(new PointF[]{new PointF(width * 0.0f, height * 1.0f), new PointF(width * 0.0f, height * 0.0f), new PointF(width * 1.0f, height * 0.0f), new PointF(width * 1.0f, height * 1.0f)});
        // The outer rectangle is identical in every block of this series. Only the inset region
        // differs in size from the earlier two-region layouts.
        lines18.add(new PointF[]{new PointF(width * 0.45f, height * 0.45f), new PointF(width * 0.45f, height * 0.9333333f), new PointF(width * 0.9333333f, height * 0.9333333f), new PointF(width * 0.9333333f, height * 0.45f)});

        MaskLayer maskLayer14 = new MaskLayer(lines18);
        qd0.d(1, R.drawable.collagemask11, maskLayer14.masks, maskLayer14, 1);
        ArrayList<PointF[]> lines19 = s7_2.d(pages, maskLayer14);

        lines19.add(new PointF[]{new PointF(width * 0.0f, height * 1.0f), new PointF(width * 0.0f, height * 0.0f), new PointF(width * 1.0f, height * 0.0f), new PointF(width * 1.0f, height * 1.0f)});
        lines19.add(new PointF[]{new PointF(width * 0.45f, height * 0.45f), new PointF(width * 0.45f, height * 0.9333333f), new PointF(width * 0.9333333f, height * 0.9333333f), new PointF(width * 0.9333333f, height * 0.45f)});

        MaskLayer maskLayer15 = new MaskLayer(lines19);
        // This block uses collagemask14. Like its neighbours, it makes no setMode call, unlike the
        // layers at maskLayer1 and maskLayer2.
        qd0.d(1, R.drawable.collagemask12, maskLayer15.masks, maskLayer15, 1);
        ArrayList<PointF[]> lines20 = s7_2.d(pages, maskLayer15);

        lines20.add(new PointF[]{new PointF(width * 0.0f, height * 1.0f), new PointF(width * 0.0f, height * 0.0f), new PointF(width * 1.0f, height * 0.0f), new PointF(width * 1.0f, height * 1.0f)});
        lines20.add(new PointF[]{new PointF(width * 0.45f, height * 0.45f), new PointF(width * 0.45f, height * 0.9333333f), new PointF(width * 0.9333333f, height * 0.9333333f), new PointF(width * 0.9333333f, height * 0.45f)});

        MaskLayer maskLayer16 = new MaskLayer(lines20);
        qd0.d(1, R.drawable.collagemask13, maskLayer16.masks, maskLayer16, 1);
        ArrayList<PointF[]> lines21 = s7_2.d(pages, maskLayer16);

        lines21.add(new PointF[]{new PointF(width * 0.0f, height * 1.0f), new PointF(width * 0.0f, height * 0.0f), new PointF(width * 1.0f, height * 0.0f), new PointF(width * 1.0f, height * 1.0f)});
        lines21.add(new PointF[]{new PointF(width * 0.45f, height * 0.45f), new PointF(width * 0.45f, height * 0.9333333f), new PointF(width * 0.9333333f, height * 0.9333333f), new PointF(width * 0.9333333f, height * 0.45f)});

        MaskLayer maskLayer17 = new MaskLayer(lines21);
        qd0.d(1, R.drawable.collagemask14, maskLayer17.masks, maskLayer17, 1);
        ArrayList<PointF[]> lines22 = s7_2.d(pages, maskLayer17);

        lines22.add(new PointF[]{new PointF(width * 0.0f, height * 1.0f), new PointF(width * 0.0f, height * 0.0f), new PointF(width * 1.0f, height * 0.0f), new PointF(width * 1.0f, height * 1.0f)});
        lines22.add(new PointF[]{new PointF(width * 0.45f, height * 0.45f), new PointF(width * 0.45f, height * 0.9333333f), new PointF(width * 0.9333333f, height * 0.9333333f), new PointF(width * 0.9333333f, height * 0.45f)});

        MaskLayer maskLayer18 = new MaskLayer(lines22);
        // This block uses collagemask17, with the same 0.45 inset. Three more blocks of this kind
        // follow before the zigzag layouts.
        qd0.d(1, R.drawable.collagemask15, maskLayer18.masks, maskLayer18, 1);
        ArrayList<PointF[]> lines23 = s7_2.d(pages, maskLayer18);

        lines23.add(new PointF[]{new PointF(width * 0.0f, height * 1.0f), new PointF(width * 0.0f, height * 0.0f), new PointF(width * 1.0f, height * 0.0f), new PointF(width * 1.0f, height * 1.0f)});
        lines23.add(new PointF[]{new PointF(width * 0.45f, height * 0.45f), new PointF(width * 0.45f, height * 0.9333333f), new PointF(width * 0.9333333f, height * 0.9333333f), new PointF(width * 0.9333333f, height * 0.45f)});

        MaskLayer maskLayer19 = new MaskLayer(lines23);
        qd0.d(1, R.drawable.collagemask16, maskLayer19.masks, maskLayer19, 1);
        ArrayList<PointF[]> lines24 = s7_2.d(pages, maskLayer19);

        lines24.add(new PointF[]{new PointF(width * 0.0f, height * 1.0f), new PointF(width * 0.0f, height * 0.0f), new PointF(width * 1.0f, height * 0.0f), new PointF(width * 1.0f, height * 1.0f)});
        lines24.add(new PointF[]{new PointF(width * 0.45f, height * 0.45f), new PointF(width * 0.45f, height * 0.9333333f), new PointF(width * 0.9333333f, height * 0.9333333f), new PointF(width * 0.9333333f, height * 0.45f)});

        MaskLayer maskLayer20 = new MaskLayer(lines24);
        qd0.d(1, R.drawable.collagemask17, maskLayer20.masks, maskLayer20, 1);
        ArrayList<PointF[]> lines25 = s7_2.d(pages, maskLayer20);

        lines25.add(new PointF[]{new PointF(width * 0.0f, height * 1.0f), new PointF(width * 0.0f, height * 0.0f), new PointF(width * 1.0f, height * 0.0f), new PointF(width * 1.0f, height * 1.0f)});
        lines25.add(new PointF[]{new PointF(width * 0.45f, height * 0.45f), new PointF(width * 0.45f, height * 0.9333333f), new PointF(width * 0.9333333f, height * 0.9333333f), new PointF(width * 0.9333333f, height * 0.45f)});

        MaskLayer maskLayer21 = new MaskLayer(lines25);
        qd0.d(1, R.drawable.collagemask18, maskLayer21.masks, maskLayer21, 1);
        ArrayList<PointF[]> lines26 = s7_2.d(pages, maskLayer21);

        lines26.add(new PointF[]{new PointF(width * 0.0f, height * 1.0f), new PointF(width * 0.0f, height * 0.0f), new PointF(width * 1.0f, height * 0.0f), new PointF(width * 1.0f, height * 1.0f)});
        lines26.add(new PointF[]{new PointF(width * 0.45f, height * 0.45f), new PointF(width * 0.45f, height * 0.9333333f), new PointF(width * 0.9333333f, height * 0.9333333f), new PointF(width * 0.9333333f, height * 0.45f)});

        MaskLayer maskLayer22 = new MaskLayer(lines26);
        qd0.d(1, R.drawable.collagemask19, maskLayer22.masks, maskLayer22, 1);
        ArrayList<PointF[]> lines27 = s7_2.d(pages, maskLayer22);

        lines27.add(new PointF[]{new PointF(width * 0.0f, height * 1.0f), new PointF(width * 0.0f, height * 0.0f), new PointF(width * 1.0f, height * 0.0f), new PointF(width * 1.0f, height * 1.0f)});
        // This is the last 0.45 inset in the series. It is wrapped next with collagemask20.
        lines27.add(new PointF[]{new PointF(width * 0.45f, height * 0.45f), new PointF(width * 0.45f, height * 0.9333333f), new PointF(width * 0.9333333f, height * 0.9333333f), new PointF(width * 0.9333333f, height * 0.45f)});

        MaskLayer maskLayer23 = new MaskLayer(lines27);
        // collagemask20 closes the corner-inset series. The list returned below starts the zigzag
        // layouts, which use c_2.d again instead of MaskLayer.
        qd0.d(1, R.drawable.collagemask20, maskLayer23.masks, maskLayer23, 1);
        ArrayList<PointF[]> lines28 = s7_2.d(pages, maskLayer23);

        // This is a vertical zigzag split. The boundary alternates between x = 0.5833w and x =
        // 0.41667w at y steps of about h/6, from (0.5833w, 0) to (0.5833w, h). With width 1200 the
        // teeth alternate between x ≈ 700 and x ≈ 500. This region covers the side containing x =
        // w.
        lines28.add(new PointF[]{new PointF(width * 1.0f, height * 0.0f), new PointF(width * 0.5833f, height * 0.0f), new PointF(width * 0.41667f, height * 0.1667f), new PointF(width * 0.5833f, height * 0.333f), new PointF(width * 0.41667f, height * 0.5f), new PointF(width * 0.5833f, height * 0.6667f), new PointF(width * 0.41667f, height * 0.8333f), new PointF(width * 0.5833f, height * 1.0f), new PointF(width * 1.0f, height * 1.0f)});
        // The other region walks (0.5833w,0), (0,0), (0,h), (0.5833w,h) and then retraces the
        // zigzag points in reverse order. Both polygons therefore use identical boundary
        // coordinates, including the 0.333 value at the third tooth.
        lines28.add(new PointF[]{new PointF(width * 0.5833f, height * 0.0f), new PointF(width * 0.0f, height * 0.0f), new PointF(width * 0.0f, height * 1.0f), new PointF(width * 0.5833f, height * 1.0f), new PointF(width * 0.41667f, height * 0.8333f), new PointF(width * 0.5833f, height * 0.6667f), new PointF(width * 0.41667f, height * 0.5f), new PointF(width * 0.5833f, height * 0.333f), new PointF(width * 0.41667f, height * 0.1667f)});

        ArrayList<PointF[]> lines29 = c_2.d(lines28, pages);
        // This is a horizontal zigzag. The boundary alternates between y = 0.5833h and y =
        // 0.41667h at x steps of about w/6, from (0, 0.5833h) to (w, 0.5833h), and this region
        // covers the side containing y = h. With height 600 the boundary moves between y ≈ 350 and
        // y ≈ 250.
        lines29.add(new PointF[]{new PointF(width * 0.0f, height * 1.0f), new PointF(width * 0.0f, height * 0.5833f), new PointF(width * 0.1667f, height * 0.41667f), new PointF(width * 0.333f, height * 0.5833f), new PointF(width * 0.5f, height * 0.41667f), new PointF(width * 0.6667f, height * 0.5833f), new PointF(width * 0.8333f, height * 0.41667f), new PointF(width * 1.0f, height * 0.5833f), new PointF(width * 1.0f, height * 1.0f)});
        // This is the other side of the same boundary. It lists the teeth from x = 0.8333w back to
        // 0.1667w, so the shared points match the polygon above.
        lines29.add(new PointF[]{new PointF(width * 0.0f, height * 0.5833f), new PointF(width * 0.0f, height * 0.0f), new PointF(width * 1.0f, height * 0.0f), new PointF(width * 1.0f, height * 0.5833f), new PointF(width * 0.8333f, height * 0.41667f), new PointF(width * 0.6667f, height * 0.5833f), new PointF(width * 0.5f, height * 0.41667f), new PointF(width * 0.333f, height * 0.5833f), new PointF(width * 0.1667f, height * 0.41667f)});

        ArrayList<PointF[]> lines30 = c_2.d(lines29, pages);
        lines30.add(new PointF[]{new PointF(width * 0.0f, height * 1.0f), new PointF(width * 0.0f, height * 0.0f), new PointF(width * 1.0f, height * 0.0f), new PointF(width * 1.0f, height * 1.0f)});
        // This five-point polygon lies inside the full rectangle and is symmetric about x = w/2,
        // since 0.32738 + 0.67262 = 1 and 0.22024 + 0.77976 = 1. It has a flat edge at y ≈ 0.262h
        // and its extreme vertex at (w/2, 0.794h). On a 1000 square canvas its corners fall near
        // (327,262), (673,262), (780,591), (500,794) and (220,591).
        lines30.add(new PointF[]{new PointF(width * 0.32738096f, height * 0.26190478f), new PointF(width * 0.67261904f, height * 0.26190478f), new PointF(width * 0.7797619f, height * 0.5909864f), new PointF(width * 0.5f, height * 0.7942177f), new PointF(width * 0.22023809f, height * 0.5909864f)});

        MaskLayer maskLayer24 = new MaskLayer(lines30);
        // Like maskLayer2, this layer gets only setMode(1) and no drawable.
        maskLayer24.setMode(1);
        ArrayList<PointF[]> lines31 = s7_2.d(pages, maskLayer24);
        lines31.add(new PointF[]{new PointF(width * 0.0f, height * 1.0f), new PointF(width * 0.0f, height * 0.0f), new PointF(width * 1.0f, height * 0.0f), new PointF(width * 1.0f, height * 1.0f)});
        // This is a centred inset from 0.13 to 0.87 on each axis, with a 0.13 margin on all four
        // sides and a side of 0.74 of each dimension. On a 1000 square canvas it spans 130..870.
        // The same geometry is reused by every block through mask_heart.
        lines31.add(new PointF[]{new PointF(width * 0.13f, height * 0.13f), new PointF(width * 0.13f, height * 0.87f), new PointF(width * 0.87f, height * 0.87f), new PointF(width * 0.87f, height * 0.13f)});

        MaskLayer maskLayer25 = new MaskLayer(lines31);
        // mask_circle appears a second time here. It now sits over the centred 0.13 inset instead
        // of the corner inset used by maskLayer3.
        qd0.d(1, R.drawable.mask_circle, maskLayer25.masks, maskLayer25, 1);
        ArrayList<PointF[]> lines32 = s7_2.d(pages, maskLayer25);

        lines32.add(new PointF[]{new PointF(width * 0.0f, height * 1.0f), new PointF(width * 0.0f, height * 0.0f), new PointF(width * 1.0f, height * 0.0f), new PointF(width * 1.0f, height * 1.0f)});
        lines32.add(new PointF[]{new PointF(width * 0.13f, height * 0.13f), new PointF(width * 0.13f, height * 0.87f), new PointF(width * 0.87f, height * 0.87f), new PointF(width * 0.87f, height * 0.13f)});

        MaskLayer maskLayer26 = new MaskLayer(lines32);
        // From here, collagemask1 through collagemask20 repeat in the same order as the
        // corner-inset series, each paired with the centred 0.13..0.87 inset.
        qd0.d(1, R.drawable.collagemask1, maskLayer26.masks, maskLayer26, 1);
        ArrayList<PointF[]> lines33 = s7_2.d(pages, maskLayer26);

        lines33.add(new PointF[]{new PointF(width * 0.0f, height * 1.0f), new PointF(width * 0.0f, height * 0.0f), new PointF(width * 1.0f, height * 0.0f), new PointF(width * 1.0f, height * 1.0f)});
        // On a 1920 by 1080 canvas this inset spans x 249.6..1670.4 and y 140.4..939.6. The 0.13
        // margin is therefore wider in pixels along the longer axis.
        lines33.add(new PointF[]{new PointF(width * 0.13f, height * 0.13f), new PointF(width * 0.13f, height * 0.87f), new PointF(width * 0.87f, height * 0.87f), new PointF(width * 0.87f, height * 0.13f)});

        MaskLayer maskLayer27 = new MaskLayer(lines33);
        qd0.d(1, R.drawable.collagemask2, maskLayer27.masks, maskLayer27, 1);
        ArrayList<PointF[]> lines34 = s7_2.d(pages, maskLayer27);

        lines34.add(new PointF[]{new PointF(width * 0.0f, height * 1.0f), new PointF(width * 0.0f, height * 0.0f), new PointF(width * 1.0f, height * 0.0f), new PointF(width * 1.0f, height * 1.0f)});
        // This block uses collagemask3. Only the drawable argument differs from the block above.
        lines34.add(new PointF[]{new PointF(width * 0.13f, height * 0.13f), new PointF(width * 0.13f, height * 0.87f), new PointF(width * 0.87f, height * 0.87f), new PointF(width * 0.87f, height * 0.13f)});

        MaskLayer maskLayer28 = new MaskLayer(lines34);
        qd0.d(1, R.drawable.collagemask3, maskLayer28.masks, maskLayer28, 1);
        ArrayList<PointF[]> lines35 = s7_2.d(pages, maskLayer28);

        lines35.add(new PointF[]{new PointF(width * 0.0f, height * 1.0f), new PointF(width * 0.0f, height * 0.0f), new PointF(width * 1.0f, height * 0.0f), new PointF(width * 1.0f, height * 1.0f)});
        // Both polygons are new arrays of new PointF objects. Nothing is shared with the earlier
        // 0.45-inset block that used the same drawable.
        lines35.add(new PointF[]{new PointF(width * 0.13f, height * 0.13f), new PointF(width * 0.13f, height * 0.87f), new PointF(width * 0.87f, height * 0.87f), new PointF(width * 0.87f, height * 0.13f)});

        MaskLayer maskLayer29 = new MaskLayer(lines35);
        qd0.d(1, R.drawable.collagemask4, maskLayer29.masks, maskLayer29, 1);
        ArrayList<PointF[]> lines36 = s7_2.d(pages, maskLayer29);

        lines36.add(new PointF[]{new PointF(width * 0.0f, height * 1.0f), new PointF(width * 0.0f, height * 0.0f), new PointF(width * 1.0f, height * 0.0f), new PointF(width * 1.0f, height * 1.0f)});
        lines36.add(new PointF[]{new PointF(width * 0.13f, height * 0.13f), new PointF(width * 0.13f, height * 0.87f), new PointF(width * 0.87f, height * 0.87f), new PointF(width * 0.87f, height * 0.13f)});

        MaskLayer maskLayer30 = new MaskLayer(lines36);
        // This block uses collagemask5. Its centred inset replaces the corner inset that the same
        // drawable had in the first series.
        qd0.d(1, R.drawable.collagemask5, maskLayer30.masks, maskLayer30, 1);
        ArrayList<PointF[]> lines37 = s7_2.d(pages, maskLayer30);

        lines37.add(new PointF[]{new PointF(width * 0.0f, height * 1.0f), new PointF(width * 0.0f, height * 0.0f), new PointF(width * 1.0f, height * 0.0f), new PointF(width * 1.0f, height * 1.0f)});
        lines37.add(new PointF[]{new PointF(width * 0.13f, height * 0.13f), new PointF(width * 0.13f, height * 0.87f), new PointF(width * 0.87f, height * 0.87f), new PointF(width * 0.87f, height * 0.13f)});

        MaskLayer maskLayer31 = new MaskLayer(lines37);
        qd0.d(1, R.drawable.collagemask6, maskLayer31.masks, maskLayer31, 1);
        ArrayList<PointF[]> lines38 = s7_2.d(pages, maskLayer31);

        lines38.add(new PointF[]{new PointF(width * 0.0f, height * 1.0f), new PointF(width * 0.0f, height * 0.0f), new PointF(width * 1.0f, height * 0.0f), new PointF(width * 1.0f, height * 1.0f)});
        // The inset's opposite corners are (0.13w, 0.13h) and (0.87w, 0.87h). Its centre is
        // therefore exactly (w/2, h/2) for any canvas size.
        lines38.add(new PointF[]{new PointF(width * 0.13f, height * 0.13f), new PointF(width * 0.13f, height * 0.87f), new PointF(width * 0.87f, height * 0.87f), new PointF(width * 0.87f, height * 0.13f)});

        MaskLayer maskLayer32 = new MaskLayer(lines38);
        qd0.d(1, R.drawable.collagemask7, maskLayer32.masks, maskLayer32, 1);
        ArrayList<PointF[]> lines39 = s7_2.d(pages, maskLayer32);

        lines39.add(new PointF[]{new PointF(width * 0.0f, height * 1.0f), new PointF(width * 0.0f, height * 0.0f), new PointF(width * 1.0f, height * 0.0f), new PointF(width * 1.0f, height * 1.0f)});
        lines39.add(new PointF[]{new PointF(width * 0.13f, height * 0.13f), new PointF(width * 0.13f, height * 0.87f), new PointF(width * 0.87f, height * 0.87f), new PointF(width * 0.87f, height * 0.13f)});

        MaskLayer maskLayer33 = new MaskLayer(lines39);
        qd0.d(1, R.drawable.collagemask8, maskLayer33.masks, maskLayer33, 1);
        ArrayList<PointF[]> lines40 = s7_2.d(pages, maskLayer33);

        lines40.add(new PointF[]{new PointF(width * 0.0f, height * 1.0f), new PointF(width * 0.0f, height * 0.0f), new PointF(width * 1.0f, height * 0.0f), new PointF(width * 1.0f, height * 1.0f)});
        lines40.add(new PointF[]{new PointF(width * 0.13f, height * 0.13f), new PointF(width * 0.13f, height * 0.87f), new PointF(width * 0.87f, height * 0.87f), new PointF(width * 0.87f, height * 0.13f)});

        MaskLayer maskLayer34 = new MaskLayer(lines40);
        // This block uses collagemask9. The returned list continues the chain, so each s7_2.d call
        // must follow the qd0.d call for the same layer.
        qd0.d(1, R.drawable.collagemask9, maskLayer34.masks, maskLayer34, 1);
        ArrayList<PointF[]> lines41 = s7_2.d(pages, maskLayer34);

        lines41.add(new PointF[]{new PointF(width * 0.0f, height * 1.0f), new PointF(width * 0.0f, height * 0.0f), new PointF(width * 1.0f, height * 0.0f), new PointF(width * 1.0f, height * 1.0f)});
        lines41.add(new PointF[]{new PointF(width * 0.13f, height * 0.13f), new PointF(width * 0.13f, height * 0.87f), new PointF(width * 0.87f, height * 0.87f), new PointF(width * 0.87f, height * 0.13f)});

        MaskLayer maskLayer35 = new MaskLayer(lines41);
        qd0.d(1, R.drawable.collagemask10, maskLayer35.masks, maskLayer35, 1);
        ArrayList<PointF[]> lines42 = s7_2.d(pages, maskLayer35);

        lines42.add(new PointF[]{new PointF(width * 0.0f, height * 1.0f), new PointF(width * 0.0f, height * 0.0f), new PointF(width * 1.0f, height * 0.0f), new PointF(width * 1.0f, height * 1.0f)});
        lines42.add(new PointF[]{new PointF(width * 0.13f, height * 0.13f), new PointF(width * 0.13f, height * 0.87f), new PointF(width * 0.87f, height * 0.87f), new PointF(width * 0.87f, height * 0.13f)});

        MaskLayer maskLayer36 = new MaskLayer(lines42);
        qd0.d(1, R.drawable.collagemask11, maskLayer36.masks, maskLayer36, 1);
        ArrayList<PointF[]> lines43 = s7_2.d(pages, maskLayer36);

        lines43.add(new PointF[]{new PointF(width * 0.0f, height * 1.0f), new PointF(width * 0.0f, height * 0.0f), new PointF(width * 1.0f, height * 0.0f), new PointF(width * 1.0f, height * 1.0f)});
        // This block uses collagemask12, with the same centred inset as its neighbours.
        lines43.add(new PointF[]{new PointF(width * 0.13f, height * 0.13f), new PointF(width * 0.13f, height * 0.87f), new PointF(width * 0.87f, height * 0.87f), new PointF(width * 0.87f, height * 0.13f)});

        MaskLayer maskLayer37 = new MaskLayer(lines43);
        qd0.d(1, R.drawable.collagemask12, maskLayer37.masks, maskLayer37, 1);
        ArrayList<PointF[]> lines44 = s7_2.d(pages, maskLayer37);

        lines44.add(new PointF[]{new PointF(width * 0.0f, height * 1.0f), new PointF(width * 0.0f, height * 0.0f), new PointF(width * 1.0f, height * 0.0f), new PointF(width * 1.0f, height * 1.0f)});
        lines44.add(new PointF[]{new PointF(width * 0.13f, height * 0.13f), new PointF(width * 0.13f, height * 0.87f), new PointF(width * 0.87f, height * 0.87f), new PointF(width * 0.87f, height * 0.13f)});

        MaskLayer maskLayer38 = new MaskLayer(lines44);
        qd0.d(1, R.drawable.collagemask13, maskLayer38.masks, maskLayer38, 1);
        ArrayList<PointF[]> lines45 = s7_2.d(pages, maskLayer38);

        lines45.add(new PointF[]{new PointF(width * 0.0f, height * 1.0f), new PointF(width * 0.0f, height * 0.0f), new PointF(width * 1.0f, height * 0.0f), new PointF(width * 1.0f, height * 1.0f)});
        lines45.add(new PointF[]{new PointF(width * 0.13f, height * 0.13f), new PointF(width * 0.13f, height * 0.87f), new PointF(width * 0.87f, height * 0.87f), new PointF(width * 0.87f, height * 0.13f)});

        MaskLayer maskLayer39 = new MaskLayer(lines45);
        qd0.d(1, R.drawable.collagemask14, maskLayer39.masks, maskLayer39, 1);
        ArrayList<PointF[]> lines46 = s7_2.d(pages, maskLayer39);

        lines46.add(new PointF[]{new PointF(width * 0.0f, height * 1.0f), new PointF(width * 0.0f, height * 0.0f), new PointF(width * 1.0f, height * 0.0f), new PointF(width * 1.0f, height * 1.0f)});
        // This block uses collagemask15. The outer full-canvas polygon overlaps the inset, as in
        // every block of this series.
        lines46.add(new PointF[]{new PointF(width * 0.13f, height * 0.13f), new PointF(width * 0.13f, height * 0.87f), new PointF(width * 0.87f, height * 0.87f), new PointF(width * 0.87f, height * 0.13f)});

        MaskLayer maskLayer40 = new MaskLayer(lines46);
        qd0.d(1, R.drawable.collagemask15, maskLayer40.masks, maskLayer40, 1);
        ArrayList<PointF[]> lines47 = s7_2.d(pages, maskLayer40);

        lines47.add(new PointF[]{new PointF(width * 0.0f, height * 1.0f), new PointF(width * 0.0f, height * 0.0f), new PointF(width * 1.0f, height * 0.0f), new PointF(width * 1.0f, height * 1.0f)});
        lines47.add(new PointF[]{new PointF(width * 0.13f, height * 0.13f), new PointF(width * 0.13f, height * 0.87f), new PointF(width * 0.87f, height * 0.87f), new PointF(width * 0.87f, height * 0.13f)});

        MaskLayer maskLayer41 = new MaskLayer(lines47);
        qd0.d(1, R.drawable.collagemask16, maskLayer41.masks, maskLayer41, 1);
        ArrayList<PointF[]> lines48 = s7_2.d(pages, maskLayer41);

        lines48.add(new PointF[]{new PointF(width * 0.0f, height * 1.0f), new PointF(width * 0.0f, height * 0.0f), new PointF(width * 1.0f, height * 0.0f), new PointF(width * 1.0f, height * 1.0f)});
        lines48.add(new PointF[]{new PointF(width * 0.13f, height * 0.13f), new PointF(width * 0.13f, height * 0.87f), new PointF(width * 0.87f, height * 0.87f), new PointF(width * 0.87f, height * 0.13f)});

        MaskLayer maskLayer42 = new MaskLayer(lines48);
        qd0.d(1, R.drawable.collagemask17, maskLayer42.masks, maskLayer42, 1);
        ArrayList<PointF[]> lines49 = s7_2.d(pages, maskLayer42);

        lines49.add(new PointF[]{new PointF(width * 0.0f, height * 1.0f), new PointF(width * 0.0f, height * 0.0f), new PointF(width * 1.0f, height * 0.0f), new PointF(width * 1.0f, height * 1.0f)});
        lines49.add(new PointF[]{new PointF(width * 0.13f, height * 0.13f), new PointF(width * 0.13f, height * 0.87f), new PointF(width * 0.87f, height * 0.87f), new PointF(width * 0.87f, height * 0.13f)});

        MaskLayer maskLayer43 = new MaskLayer(lines49);
        // collagemask18 comes here. Two more numbered drawables follow before mask_heart.
        qd0.d(1, R.drawable.collagemask18, maskLayer43.masks, maskLayer43, 1);
        ArrayList<PointF[]> lines50 = s7_2.d(pages, maskLayer43);

        lines50.add(new PointF[]{new PointF(width * 0.0f, height * 1.0f), new PointF(width * 0.0f, height * 0.0f), new PointF(width * 1.0f, height * 0.0f), new PointF(width * 1.0f, height * 1.0f)});
        lines50.add(new PointF[]{new PointF(width * 0.13f, height * 0.13f), new PointF(width * 0.13f, height * 0.87f), new PointF(width * 0.87f, height * 0.87f), new PointF(width * 0.87f, height * 0.13f)});

        MaskLayer maskLayer44 = new MaskLayer(lines50);
        qd0.d(1, R.drawable.collagemask19, maskLayer44.masks, maskLayer44, 1);
        ArrayList<PointF[]> lines51 = s7_2.d(pages, maskLayer44);

        lines51.add(new PointF[]{new PointF(width * 0.0f, height * 1.0f), new PointF(width * 0.0f, height * 0.0f), new PointF(width * 1.0f, height * 0.0f), new PointF(width * 1.0f, height * 1.0f)});
        lines51.add(new PointF[]{new PointF(width * 0.13f, height * 0.13f), new PointF(width * 0.13f, height * 0.87f), new PointF(width * 0.87f, height * 0.87f), new PointF(width * 0.87f, height * 0.13f)});

        MaskLayer maskLayer45 = new MaskLayer(lines51);
        // collagemask20 ends the second numbered series. The returned list is named heartLines
        // because the mask_heart block fills it next.
        qd0.d(1, R.drawable.collagemask20, maskLayer45.masks, maskLayer45, 1);
        ArrayList<PointF[]> heartLines = s7_2.d(pages, maskLayer45);

        heartLines.add(new PointF[]{new PointF(width * 0.0f, height * 1.0f), new PointF(width * 0.0f, height * 0.0f), new PointF(width * 1.0f, height * 0.0f), new PointF(width * 1.0f, height * 1.0f)});
        heartLines.add(new PointF[]{new PointF(width * 0.13f, height * 0.13f), new PointF(width * 0.13f, height * 0.87f), new PointF(width * 0.87f, height * 0.87f), new PointF(width * 0.87f, height * 0.13f)});

        MaskLayer heartLayer = new MaskLayer(heartLines);
        // mask_heart reuses the centred 0.13 inset. It is the last masked layout before the plain
        // two-region splits.
        qd0.d(1, R.drawable.mask_heart, heartLayer.masks, heartLayer, 1);
        ArrayList<PointF[]> lines52 = s7_2.d(pages, heartLayer);
        // This is a slanted vertical split. The shared edge runs from (w/3, 0) to (2w/3, h), so
        // with width 900 it goes from x = 300 at y = 0 to x = 600 at y = h. This quad holds the
        // side containing x = 0, and the next holds the side containing x = w.
        lines52.add(new PointF[]{new PointF(width * 0.0f, height * 1.0f), new PointF(width * 0.0f, height * 0.0f), new PointF(width * 0.33333334f, height * 0.0f), new PointF(width * 0.6666667f, height * 1.0f)});
        lines52.add(new PointF[]{new PointF(width * 0.33333334f, height * 0.0f), new PointF(width * 1.0f, height * 0.0f), new PointF(width * 1.0f, height * 1.0f), new PointF(width * 0.6666667f, height * 1.0f)});

        ArrayList<PointF[]> lines53 = c_2.d(lines52, pages);
        // This is the mirror image: the edge runs from (2w/3, 0) to (w/3, h), leaning the other
        // way.
        lines53.add(new PointF[]{new PointF(width * 0.0f, height * 1.0f), new PointF(width * 0.0f, height * 0.0f), new PointF(width * 0.6666667f, height * 0.0f), new PointF(width * 0.33333334f, height * 1.0f)});
        lines53.add(new PointF[]{new PointF(width * 0.6666667f, height * 0.0f), new PointF(width * 1.0f, height * 0.0f), new PointF(width * 1.0f, height * 1.0f), new PointF(width * 0.33333334f, height * 1.0f)});

        ArrayList<PointF[]> lines54 = c_2.d(lines53, pages);
        // This is a straight split at y = h/3. The region toward y = h is two thirds of the
        // height, and with height 600 the edge lies at y = 200.
        lines54.add(new PointF[]{new PointF(width * 0.0f, height * 1.0f), new PointF(width * 0.0f, height * 0.33333334f), new PointF(width * 1.0f, height * 0.33333334f), new PointF(width * 1.0f, height * 1.0f)});
        lines54.add(new PointF[]{new PointF(width * 0.0f, height * 0.33333334f), new PointF(width * 0.0f, height * 0.0f), new PointF(width * 1.0f, height * 0.0f), new PointF(width * 1.0f, height * 0.33333334f)});

        ArrayList<PointF[]> lines55 = c_2.d(lines54, pages);
        // The split moves to y = 2h/3, which is 400 for height 600. The region toward y = 0 is now
        // the larger one.
        lines55.add(new PointF[]{new PointF(width * 0.0f, height * 1.0f), new PointF(width * 0.0f, height * 0.6666667f), new PointF(width * 1.0f, height * 0.6666667f), new PointF(width * 1.0f, height * 1.0f)});
        lines55.add(new PointF[]{new PointF(width * 0.0f, height * 0.6666667f), new PointF(width * 0.0f, height * 0.0f), new PointF(width * 1.0f, height * 0.0f), new PointF(width * 1.0f, height * 0.6666667f)});

        ArrayList<PointF[]> lines56 = c_2.d(lines55, pages);
        // This is a vertical split at x = w/3, which is 300 for width 900.
        lines56.add(new PointF[]{new PointF(width * 0.0f, height * 1.0f), new PointF(width * 0.0f, height * 0.0f), new PointF(width * 0.33333334f, height * 0.0f), new PointF(width * 0.33333334f, height * 1.0f)});
        lines56.add(new PointF[]{new PointF(width * 0.33333334f, height * 0.0f), new PointF(width * 1.0f, height * 0.0f), new PointF(width * 1.0f, height * 1.0f), new PointF(width * 0.33333334f, height * 1.0f)});

        ArrayList<PointF[]> lines57 = c_2.d(lines56, pages);
        // This is a vertical split at x = 2w/3, which is 600 for width 900. The narrower strip is
        // now on the x = w side.
        lines57.add(new PointF[]{new PointF(width * 0.0f, height * 1.0f), new PointF(width * 0.0f, height * 0.0f), new PointF(width * 0.6666667f, height * 0.0f), new PointF(width * 0.6666667f, height * 1.0f)});
        lines57.add(new PointF[]{new PointF(width * 0.6666667f, height * 0.0f), new PointF(width * 1.0f, height * 0.0f), new PointF(width * 1.0f, height * 1.0f), new PointF(width * 0.6666667f, height * 1.0f)});

        ArrayList<PointF[]> lines58 = c_2.d(lines57, pages);
        lines58.add(new PointF[]{new PointF(width * 0.0f, height * 1.0f), new PointF(width * 0.0f, height * 0.0f), new PointF(width * 1.0f, height * 0.0f), new PointF(width * 1.0f, height * 1.0f)});
        // This is a centred inset from 0.23 to 0.77, a side of 0.54 of each dimension. On a 1000
        // square canvas it spans 230..770.
        lines58.add(new PointF[]{new PointF(width * 0.23F, height * 0.23F), new PointF(width * 0.23F, height * 0.77F), new PointF(width * 0.77F, height * 0.77F), new PointF(width * 0.77F, height * 0.23F)});

        MaskLayer maskLayer46 = new MaskLayer(lines58);
        maskLayer46.setMode(1);
        ArrayList<PointF[]> lines59 = s7_2.d(pages, maskLayer46);
        lines59.add(new PointF[]{new PointF(width * 0.0f, height * 1.0f), new PointF(width * 0.0f, height * 0.0f), new PointF(width * 1.0f, height * 0.0f), new PointF(width * 1.0f, height * 1.0f)});
        // This triangle has its apex at (w/2, 0.2h) and its base at y = 0.8h, running from x =
        // 0.154w to 0.846w, symmetric about x = w/2. On a 1000 square canvas the base is 692 wide
        // and the height is 600, so the triangle is close to equilateral only when width equals
        // height.
        lines59.add(new PointF[]{new PointF(width * 0.5f, height * 0.2f), new PointF(width * 0.846f, height * 0.8f), new PointF(width * 0.154f, height * 0.8f)});

        MaskLayer maskLayer47 = new MaskLayer(lines59);
        maskLayer47.setMode(1);
        ArrayList<PointF[]> lines60 = s7_2.d(pages, maskLayer47);
        lines60.add(new PointF[]{new PointF(width * 0.0f, height * 1.0f), new PointF(width * 0.0f, height * 0.0f), new PointF(width * 1.0f, height * 0.0f), new PointF(width * 1.0f, height * 1.0f)});
        lines60.add(new PointF[]{new PointF(width * 0.13f, height * 0.13f), new PointF(width * 0.13f, height * 0.87f), new PointF(width * 0.87f, height * 0.87f), new PointF(width * 0.87f, height * 0.13f)});

        MaskLayer maskLayer48 = new MaskLayer(lines60);
        // mask_hexagon is drawn over the centred 0.13 inset, using the qd0.d pattern rather than
        // setMode.
        qd0.d(1, R.drawable.mask_hexagon, maskLayer48.masks, maskLayer48, 1);
        ArrayList<PointF[]> lines61 = s7_2.d(pages, maskLayer48);

        lines61.add(new PointF[]{new PointF(width * 0.0f, height * 1.0f), new PointF(width * 0.0f, height * 0.0f), new PointF(width * 1.0f, height * 0.0f), new PointF(width * 1.0f, height * 1.0f)});
        // This is the same triangle flipped along y, with its apex at (w/2, 0.8h) and its base at
        // y = 0.2h.
        lines61.add(new PointF[]{new PointF(width * 0.5f, height * 0.8f), new PointF(width * 0.846f, height * 0.2f), new PointF(width * 0.154f, height * 0.2f)});

        MaskLayer maskLayer49 = new MaskLayer(lines61);
        maskLayer49.setMode(1);
        ArrayList<PointF[]> lines62 = s7_2.d(pages, maskLayer49);

        lines62.add(new PointF[]{new PointF(width * 0.0f, height * 1.0f), new PointF(width * 0.0f, height * 0.0f), new PointF(width * 1.0f, height * 0.0f), new PointF(width * 1.0f, height * 1.0f)});
        lines62.add(new PointF[]{new PointF(width * 0.13f, height * 0.13f), new PointF(width * 0.13f, height * 0.87f), new PointF(width * 0.87f, height * 0.87f), new PointF(width * 0.87f, height * 0.13f)});

        MaskLayer maskLayer50 = new MaskLayer(lines62);
        // mask_cloud is attached to the final centred 0.13 inset.
        qd0.d(1, R.drawable.mask_cloud, maskLayer50.masks, maskLayer50, 1);

        // This is the one place where the constructor changes pages directly. maskLayer50 is added
        // with add instead of being passed to s7_2.d, so no further list is produced and the chain
        // ends here.
        pages.add(maskLayer50);
    }
}
