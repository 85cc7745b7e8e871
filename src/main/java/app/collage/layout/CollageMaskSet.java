/*
 * Builds every collage layout for one canvas size inside a single constructor. Each layout built
 * here is three polygons of PointF vertices, placed at fixed fractions of the given width and
 * height. Polygons are collected in a working list. Plain layouts pass that list to c_2.d together
 * with pages. Masked layouts wrap the list in a MaskLayer, attach drawables through qd0.d,
 * MaskUtils.addMask or configureMasks, and pass the layer to s7_2.d. Whichever list a helper
 * returns receives the next layout's polygons, so moving an add across a helper call moves that
 * polygon into a different list.
 */
package app.collage.layout;

import android.graphics.PointF;

import androidx.activity.result.c_2;
import com.lorlalin.paste.photo.editor.photo.collage.R;
import com.google.android.gms.internal.ads.qd0;
import com.google.android.gms.internal.ads.s7_2;

import java.util.ArrayList;

// Collage layouts built from polygon regions scaled to width x height, each with its mask drawables.
public final class CollageMaskSet extends LayoutBase {
   /**
    * Coordinates are in the canvas's own units, with x from 0 at the left edge to width and y from
    * 0 at top to height at bottom. The arguments are not checked: a width or height of 0 makes
    * every vertex on that axis collapse to 0, and a negative size places vertices on the negative
    * side of the origin.
    */
   public CollageMaskSet(int width, int height) {
      // pages is created before any helper call because every c_2.d, s7_2.d and the final add
      // receive this same list instance.
      this.pages = new ArrayList();
      // Working list for the first layout only; after the first helper call, the returned lists
      // take over this role.
      ArrayList listOfPoints = new ArrayList();
      // Converting once to float keeps all later products in float arithmetic. For a 900 by 600
      // canvas, w is 900.0 and h is 600.0, and those sizes are used in the worked numbers below.
      float w = (float)width;
      float h = (float)height;
      // 0.33333334F is the float closest to one third, so for w = 900 this gives about 300. The
      // 1.0F and 0.0F factors make bottom equal to h and top equal to 0.
      float xThird = 0.33333334F * w;
      float bottom = 1.0F * h;
      float top = h * 0.0F;
      // About 600 for w = 900, so the three columns built next are roughly 0 to 300, 300 to 600
      // and 600 to 900.
      float xTwoThirds = 0.6666667F * w;
      // The first layout is three full-height columns. The middle column is listed first, so it
      // sits at position 0 and the left and right columns follow at positions 1 and 2. Vertices
      // here start at the bottom-left corner, which is not the same starting corner used elsewhere
      // in this file.
      listOfPoints.add(new PointF[]{new PointF(xThird, bottom), new PointF(xThird, top), new PointF(xTwoThirds, top), new PointF(xTwoThirds, bottom)});
      float left = 0.0F * w;
      // Left column, from x = 0 to xThird (about 0 to 300 on a 900 wide canvas), full height.
      listOfPoints.add(new PointF[]{new PointF(left, bottom), new PointF(xThird, bottom), new PointF(xThird, top), new PointF(left, top)});
      float right = 1.0F * w;
      // Right column, from xTwoThirds to the right edge (about 600 to 900), full height.
      listOfPoints.add(new PointF[]{new PointF(xTwoThirds, bottom), new PointF(right, bottom), new PointF(right, top), new PointF(xTwoThirds, top)});
      // This layout has no MaskLayer. The list returned here, not listOfPoints, collects the next
      // layout's polygons.
      ArrayList points = c_2.d(listOfPoints, this.pages);
      float yHalf = h * 0.5F;
      // Top half band: for 900 by 600 it spans y 0 to 300 across the full width. Its vertex order
      // starts at the top-left corner and goes down, so code that reads these polygons should not
      // assume a fixed starting corner or winding.
      points.add(new PointF[]{new PointF(left, top), new PointF(left, yHalf), new PointF(right, yHalf), new PointF(right, top)});
      // Bottom half band, y 300 to 600, sharing the seam at yHalf with the top band.
      points.add(new PointF[]{new PointF(left, yHalf), new PointF(left, bottom), new PointF(right, bottom), new PointF(right, yHalf)});
      // The inset values for 900 by 600 are xInset 180, yInset 120, yInsetEnd 480 and xInsetEnd
      // 720. They frame a rectangle 540 by 360 that leaves a 20 percent margin on each side.
      float xInset = w * 0.2F;
      float yInset = 0.2F * h;
      float yInsetEnd = h * 0.8F;
      float xInsetEnd = w * 0.8F;
      // The inset rectangle overlaps both half bands and straddles their seam. Being the third
      // entry, it sits at position 2 of this list.
      points.add(new PointF[]{new PointF(xInset, yInset), new PointF(xInset, yInsetEnd), new PointF(xInsetEnd, yInsetEnd), new PointF(xInsetEnd, yInset)});
      // MaskLayer is built from the three polygons just collected. Its masks list is what the
      // drawable calls below receive.
      MaskLayer maskLayer = new MaskLayer(points);
      // The value 2 passed here equals the list position of the inset rectangle. The circle
      // drawable, the layer's masks list and the layer itself go into the same call.
      qd0.d(2, R.drawable.mask_circle, maskLayer.masks, maskLayer, 2);
      // s7_2.d receives pages and the finished layer. The list it returns starts the next layout,
      // so maskX from here on is a different list on each pass.
      ArrayList maskX = s7_2.d(this.pages, maskLayer);
      // This starts a run of twenty layouts, one per drawable from collagemask1 to collagemask20,
      // that repeat the top band, bottom band and inset rectangle of the previous layout exactly.
      // Each repeat builds fresh PointF objects, so no two layouts share a point instance and a
      // change to one layout's vertices cannot reach another's.
      maskX.add(new PointF[]{new PointF(left, top), new PointF(left, yHalf), new PointF(right, yHalf), new PointF(right, top)});
      maskX.add(new PointF[]{new PointF(left, yHalf), new PointF(left, bottom), new PointF(right, bottom), new PointF(right, yHalf)});
      maskX.add(new PointF[]{new PointF(xInset, yInset), new PointF(xInset, yInsetEnd), new PointF(xInsetEnd, yInsetEnd), new PointF(xInsetEnd, yInset)});
      // Each pass builds a new MaskLayer over the list just filled. The variable is overwritten,
      // so only the most recent layer is still held here.
      maskLayer = new MaskLayer(maskX);
      // Same call shape as the circle case: the value 2 matches the inset rectangle's position,
      // and only the drawable changes from pass to pass.
      qd0.d(2, R.drawable.collagemask1, maskLayer.masks, maskLayer, 2);
      maskX = s7_2.d(this.pages, maskLayer);
      maskX.add(new PointF[]{new PointF(left, top), new PointF(left, yHalf), new PointF(right, yHalf), new PointF(right, top)});
      maskX.add(new PointF[]{new PointF(left, yHalf), new PointF(left, bottom), new PointF(right, bottom), new PointF(right, yHalf)});
      maskX.add(new PointF[]{new PointF(xInset, yInset), new PointF(xInset, yInsetEnd), new PointF(xInsetEnd, yInsetEnd), new PointF(xInsetEnd, yInset)});
      maskLayer = new MaskLayer(maskX);
      qd0.d(2, R.drawable.collagemask2, maskLayer.masks, maskLayer, 2);
      maskX = s7_2.d(this.pages, maskLayer);
      maskX.add(new PointF[]{new PointF(left, top), new PointF(left, yHalf), new PointF(right, yHalf), new PointF(right, top)});
      maskX.add(new PointF[]{new PointF(left, yHalf), new PointF(left, bottom), new PointF(right, bottom), new PointF(right, yHalf)});
      maskX.add(new PointF[]{new PointF(xInset, yInset), new PointF(xInset, yInsetEnd), new PointF(xInsetEnd, yInsetEnd), new PointF(xInsetEnd, yInset)});
      maskLayer = new MaskLayer(maskX);
      qd0.d(2, R.drawable.collagemask3, maskLayer.masks, maskLayer, 2);
      maskX = s7_2.d(this.pages, maskLayer);
      maskX.add(new PointF[]{new PointF(left, top), new PointF(left, yHalf), new PointF(right, yHalf), new PointF(right, top)});
      maskX.add(new PointF[]{new PointF(left, yHalf), new PointF(left, bottom), new PointF(right, bottom), new PointF(right, yHalf)});
      maskX.add(new PointF[]{new PointF(xInset, yInset), new PointF(xInset, yInsetEnd), new PointF(xInsetEnd, yInsetEnd), new PointF(xInsetEnd, yInset)});
      maskLayer = new MaskLayer(maskX);
      qd0.d(2, R.drawable.collagemask4, maskLayer.masks, maskLayer, 2);
      maskX = s7_2.d(this.pages, maskLayer);
      maskX.add(new PointF[]{new PointF(left, top), new PointF(left, yHalf), new PointF(right, yHalf), new PointF(right, top)});
      maskX.add(new PointF[]{new PointF(left, yHalf), new PointF(left, bottom), new PointF(right, bottom), new PointF(right, yHalf)});
      maskX.add(new PointF[]{new PointF(xInset, yInset), new PointF(xInset, yInsetEnd), new PointF(xInsetEnd, yInsetEnd), new PointF(xInsetEnd, yInset)});
      maskLayer = new MaskLayer(maskX);
      qd0.d(2, R.drawable.collagemask5, maskLayer.masks, maskLayer, 2);
      maskX = s7_2.d(this.pages, maskLayer);
      maskX.add(new PointF[]{new PointF(left, top), new PointF(left, yHalf), new PointF(right, yHalf), new PointF(right, top)});
      maskX.add(new PointF[]{new PointF(left, yHalf), new PointF(left, bottom), new PointF(right, bottom), new PointF(right, yHalf)});
      maskX.add(new PointF[]{new PointF(xInset, yInset), new PointF(xInset, yInsetEnd), new PointF(xInsetEnd, yInsetEnd), new PointF(xInsetEnd, yInset)});
      maskLayer = new MaskLayer(maskX);
      qd0.d(2, R.drawable.collagemask6, maskLayer.masks, maskLayer, 2);
      maskX = s7_2.d(this.pages, maskLayer);
      maskX.add(new PointF[]{new PointF(left, top), new PointF(left, yHalf), new PointF(right, yHalf), new PointF(right, top)});
      maskX.add(new PointF[]{new PointF(left, yHalf), new PointF(left, bottom), new PointF(right, bottom), new PointF(right, yHalf)});
      maskX.add(new PointF[]{new PointF(xInset, yInset), new PointF(xInset, yInsetEnd), new PointF(xInsetEnd, yInsetEnd), new PointF(xInsetEnd, yInset)});
      maskLayer = new MaskLayer(maskX);
      qd0.d(2, R.drawable.collagemask7, maskLayer.masks, maskLayer, 2);
      maskX = s7_2.d(this.pages, maskLayer);
      maskX.add(new PointF[]{new PointF(left, top), new PointF(left, yHalf), new PointF(right, yHalf), new PointF(right, top)});
      maskX.add(new PointF[]{new PointF(left, yHalf), new PointF(left, bottom), new PointF(right, bottom), new PointF(right, yHalf)});
      maskX.add(new PointF[]{new PointF(xInset, yInset), new PointF(xInset, yInsetEnd), new PointF(xInsetEnd, yInsetEnd), new PointF(xInsetEnd, yInset)});
      maskLayer = new MaskLayer(maskX);
      qd0.d(2, R.drawable.collagemask8, maskLayer.masks, maskLayer, 2);
      maskX = s7_2.d(this.pages, maskLayer);
      maskX.add(new PointF[]{new PointF(left, top), new PointF(left, yHalf), new PointF(right, yHalf), new PointF(right, top)});
      maskX.add(new PointF[]{new PointF(left, yHalf), new PointF(left, bottom), new PointF(right, bottom), new PointF(right, yHalf)});
      maskX.add(new PointF[]{new PointF(xInset, yInset), new PointF(xInset, yInsetEnd), new PointF(xInsetEnd, yInsetEnd), new PointF(xInsetEnd, yInset)});
      maskLayer = new MaskLayer(maskX);
      qd0.d(2, R.drawable.collagemask9, maskLayer.masks, maskLayer, 2);
      maskX = s7_2.d(this.pages, maskLayer);
      maskX.add(new PointF[]{new PointF(left, top), new PointF(left, yHalf), new PointF(right, yHalf), new PointF(right, top)});
      maskX.add(new PointF[]{new PointF(left, yHalf), new PointF(left, bottom), new PointF(right, bottom), new PointF(right, yHalf)});
      maskX.add(new PointF[]{new PointF(xInset, yInset), new PointF(xInset, yInsetEnd), new PointF(xInsetEnd, yInsetEnd), new PointF(xInsetEnd, yInset)});
      maskLayer = new MaskLayer(maskX);
      qd0.d(2, R.drawable.collagemask10, maskLayer.masks, maskLayer, 2);
      maskX = s7_2.d(this.pages, maskLayer);
      maskX.add(new PointF[]{new PointF(left, top), new PointF(left, yHalf), new PointF(right, yHalf), new PointF(right, top)});
      maskX.add(new PointF[]{new PointF(left, yHalf), new PointF(left, bottom), new PointF(right, bottom), new PointF(right, yHalf)});
      maskX.add(new PointF[]{new PointF(xInset, yInset), new PointF(xInset, yInsetEnd), new PointF(xInsetEnd, yInsetEnd), new PointF(xInsetEnd, yInset)});
      maskLayer = new MaskLayer(maskX);
      qd0.d(2, R.drawable.collagemask11, maskLayer.masks, maskLayer, 2);
      maskX = s7_2.d(this.pages, maskLayer);
      maskX.add(new PointF[]{new PointF(left, top), new PointF(left, yHalf), new PointF(right, yHalf), new PointF(right, top)});
      maskX.add(new PointF[]{new PointF(left, yHalf), new PointF(left, bottom), new PointF(right, bottom), new PointF(right, yHalf)});
      maskX.add(new PointF[]{new PointF(xInset, yInset), new PointF(xInset, yInsetEnd), new PointF(xInsetEnd, yInsetEnd), new PointF(xInsetEnd, yInset)});
      maskLayer = new MaskLayer(maskX);
      qd0.d(2, R.drawable.collagemask12, maskLayer.masks, maskLayer, 2);
      maskX = s7_2.d(this.pages, maskLayer);
      maskX.add(new PointF[]{new PointF(left, top), new PointF(left, yHalf), new PointF(right, yHalf), new PointF(right, top)});
      maskX.add(new PointF[]{new PointF(left, yHalf), new PointF(left, bottom), new PointF(right, bottom), new PointF(right, yHalf)});
      maskX.add(new PointF[]{new PointF(xInset, yInset), new PointF(xInset, yInsetEnd), new PointF(xInsetEnd, yInsetEnd), new PointF(xInsetEnd, yInset)});
      maskLayer = new MaskLayer(maskX);
      qd0.d(2, R.drawable.collagemask13, maskLayer.masks, maskLayer, 2);
      maskX = s7_2.d(this.pages, maskLayer);
      maskX.add(new PointF[]{new PointF(left, top), new PointF(left, yHalf), new PointF(right, yHalf), new PointF(right, top)});
      maskX.add(new PointF[]{new PointF(left, yHalf), new PointF(left, bottom), new PointF(right, bottom), new PointF(right, yHalf)});
      maskX.add(new PointF[]{new PointF(xInset, yInset), new PointF(xInset, yInsetEnd), new PointF(xInsetEnd, yInsetEnd), new PointF(xInsetEnd, yInset)});
      maskLayer = new MaskLayer(maskX);
      qd0.d(2, R.drawable.collagemask14, maskLayer.masks, maskLayer, 2);
      maskX = s7_2.d(this.pages, maskLayer);
      maskX.add(new PointF[]{new PointF(left, top), new PointF(left, yHalf), new PointF(right, yHalf), new PointF(right, top)});
      maskX.add(new PointF[]{new PointF(left, yHalf), new PointF(left, bottom), new PointF(right, bottom), new PointF(right, yHalf)});
      maskX.add(new PointF[]{new PointF(xInset, yInset), new PointF(xInset, yInsetEnd), new PointF(xInsetEnd, yInsetEnd), new PointF(xInsetEnd, yInset)});
      maskLayer = new MaskLayer(maskX);
      qd0.d(2, R.drawable.collagemask15, maskLayer.masks, maskLayer, 2);
      maskX = s7_2.d(this.pages, maskLayer);
      maskX.add(new PointF[]{new PointF(left, top), new PointF(left, yHalf), new PointF(right, yHalf), new PointF(right, top)});
      maskX.add(new PointF[]{new PointF(left, yHalf), new PointF(left, bottom), new PointF(right, bottom), new PointF(right, yHalf)});
      maskX.add(new PointF[]{new PointF(xInset, yInset), new PointF(xInset, yInsetEnd), new PointF(xInsetEnd, yInsetEnd), new PointF(xInsetEnd, yInset)});
      maskLayer = new MaskLayer(maskX);
      qd0.d(2, R.drawable.collagemask16, maskLayer.masks, maskLayer, 2);
      maskX = s7_2.d(this.pages, maskLayer);
      maskX.add(new PointF[]{new PointF(left, top), new PointF(left, yHalf), new PointF(right, yHalf), new PointF(right, top)});
      maskX.add(new PointF[]{new PointF(left, yHalf), new PointF(left, bottom), new PointF(right, bottom), new PointF(right, yHalf)});
      maskX.add(new PointF[]{new PointF(xInset, yInset), new PointF(xInset, yInsetEnd), new PointF(xInsetEnd, yInsetEnd), new PointF(xInsetEnd, yInset)});
      maskLayer = new MaskLayer(maskX);
      qd0.d(2, R.drawable.collagemask17, maskLayer.masks, maskLayer, 2);
      maskX = s7_2.d(this.pages, maskLayer);
      maskX.add(new PointF[]{new PointF(left, top), new PointF(left, yHalf), new PointF(right, yHalf), new PointF(right, top)});
      maskX.add(new PointF[]{new PointF(left, yHalf), new PointF(left, bottom), new PointF(right, bottom), new PointF(right, yHalf)});
      maskX.add(new PointF[]{new PointF(xInset, yInset), new PointF(xInset, yInsetEnd), new PointF(xInsetEnd, yInsetEnd), new PointF(xInsetEnd, yInset)});
      maskLayer = new MaskLayer(maskX);
      qd0.d(2, R.drawable.collagemask18, maskLayer.masks, maskLayer, 2);
      maskX = s7_2.d(this.pages, maskLayer);
      maskX.add(new PointF[]{new PointF(left, top), new PointF(left, yHalf), new PointF(right, yHalf), new PointF(right, top)});
      maskX.add(new PointF[]{new PointF(left, yHalf), new PointF(left, bottom), new PointF(right, bottom), new PointF(right, yHalf)});
      maskX.add(new PointF[]{new PointF(xInset, yInset), new PointF(xInset, yInsetEnd), new PointF(xInsetEnd, yInsetEnd), new PointF(xInsetEnd, yInset)});
      maskLayer = new MaskLayer(maskX);
      qd0.d(2, R.drawable.collagemask19, maskLayer.masks, maskLayer, 2);
      maskX = s7_2.d(this.pages, maskLayer);
      maskX.add(new PointF[]{new PointF(left, top), new PointF(left, yHalf), new PointF(right, yHalf), new PointF(right, top)});
      maskX.add(new PointF[]{new PointF(left, yHalf), new PointF(left, bottom), new PointF(right, bottom), new PointF(right, yHalf)});
      maskX.add(new PointF[]{new PointF(xInset, yInset), new PointF(xInset, yInsetEnd), new PointF(xInsetEnd, yInsetEnd), new PointF(xInsetEnd, yInset)});
      maskLayer = new MaskLayer(maskX);
      // Last layout of the first collagemask1 to collagemask20 run. The geometry changes after the
      // next helper call.
      qd0.d(2, R.drawable.collagemask20, maskLayer.masks, maskLayer, 2);
      maskX = s7_2.d(this.pages, maskLayer);
      // x58 is 522 on a 900 wide canvas. The left-hand top and bottom quarters-of-the-canvas
      // blocks end there, not at the centre.
      float x58 = 0.58F * w;
      maskX.add(new PointF[]{new PointF(left, top), new PointF(left, yHalf), new PointF(x58, yHalf), new PointF(x58, top)});
      maskX.add(new PointF[]{new PointF(left, yHalf), new PointF(left, bottom), new PointF(x58, bottom), new PointF(x58, yHalf)});
      // x42 (378 for w = 900) is left of x58. The rectangle built below therefore overlaps the
      // left column's blocks by 144 units.
      float x42 = 0.42F * w;
      // yQuarter is 150 and yThreeQuarters is 450 for h = 600, centring a band half the canvas
      // height.
      float yQuarter = h * 0.25F;
      float yThreeQuarters = h * 0.75F;
      // The right-hand rectangle runs from x42 to the right edge and from yQuarter to
      // yThreeQuarters. It covers the middle of the seam between the two left blocks.
      maskX.add(new PointF[]{new PointF(x42, yQuarter), new PointF(x42, yThreeQuarters), new PointF(right, yThreeQuarters), new PointF(right, yQuarter)});
      maskLayer = new MaskLayer(maskX);
      // MaskResource entries are given first arguments 0 and 1, and the MaskUtils.addMask call
      // below uses 2. These three values match the positions of the three polygons above, and
      // every one of them is paired with the hexagon drawable.
      maskLayer.masks.add(new MaskResource(0, R.drawable.mask_hexagon));
      maskLayer.masks.add(new MaskResource(1, R.drawable.mask_hexagon));
      MaskUtils.addMask(2, R.drawable.mask_hexagon, maskLayer.masks);
      maskX = s7_2.d(this.pages, maskLayer);
      // xHalf is 450 for w = 900.
      float xHalf = 0.5F * w;
      // Two full-height halves split at xHalf, followed by a diamond as the third polygon.
      maskX.add(new PointF[]{new PointF(left, top), new PointF(left, bottom), new PointF(xHalf, bottom), new PointF(xHalf, top)});
      maskX.add(new PointF[]{new PointF(xHalf, top), new PointF(xHalf, bottom), new PointF(right, bottom), new PointF(right, top)});
      // The diamond vertices for 900 by 600 are (225, 300), (450, 450), (675, 300) and (450, 150).
      // It is centred on the canvas and straddles the vertical seam at 450.
      maskX.add(new PointF[]{new PointF(0.25F * w, yHalf), new PointF(xHalf, yThreeQuarters), new PointF(w * 0.75F, yHalf), new PointF(xHalf, yQuarter)});
      maskLayer = new MaskLayer(maskX);
      // Unlike the qd0.d calls, this call names no drawable. Only the value 2, the diamond's
      // position in the list, is passed.
      maskLayer.configureMasks(2);
      maskX = s7_2.d(this.pages, maskLayer);
      // Same top band, bottom band and inset rectangle as the run above, this time paired with the
      // heart drawable.
      maskX.add(new PointF[]{new PointF(left, top), new PointF(left, yHalf), new PointF(right, yHalf), new PointF(right, top)});
      maskX.add(new PointF[]{new PointF(left, yHalf), new PointF(left, bottom), new PointF(right, bottom), new PointF(right, yHalf)});
      maskX.add(new PointF[]{new PointF(xInset, yInset), new PointF(xInset, yInsetEnd), new PointF(xInsetEnd, yInsetEnd), new PointF(xInsetEnd, yInset)});
      maskLayer = new MaskLayer(maskX);
      qd0.d(2, R.drawable.mask_heart, maskLayer.masks, maskLayer, 2);
      maskX = s7_2.d(this.pages, maskLayer);
      // Plain layout: the right half spans the full height, and the left half is split at yHalf
      // into a bottom block and a top block.
      maskX.add(new PointF[]{new PointF(xHalf, bottom), new PointF(right, bottom), new PointF(right, top), new PointF(xHalf, top)});
      maskX.add(new PointF[]{new PointF(left, bottom), new PointF(xHalf, bottom), new PointF(xHalf, yHalf), new PointF(left, yHalf)});
      maskX.add(new PointF[]{new PointF(left, yHalf), new PointF(left, top), new PointF(xHalf, top), new PointF(xHalf, yHalf)});
      // No MaskLayer here, so the polygons go straight to c_2.d. Its result, assigned to points,
      // collects the next layout.
      points = c_2.d(maskX, this.pages);
      // Left and right halves plus the 180 to 720 by 120 to 480 inset rectangle, paired below with
      // the hexagon drawable.
      points.add(new PointF[]{new PointF(left, top), new PointF(left, bottom), new PointF(xHalf, bottom), new PointF(xHalf, top)});
      points.add(new PointF[]{new PointF(xHalf, top), new PointF(xHalf, bottom), new PointF(right, bottom), new PointF(right, top)});
      points.add(new PointF[]{new PointF(xInset, yInset), new PointF(xInset, yInsetEnd), new PointF(xInsetEnd, yInsetEnd), new PointF(xInsetEnd, yInset)});
      maskLayer = new MaskLayer(points);
      qd0.d(2, R.drawable.mask_hexagon, maskLayer.masks, maskLayer, 2);
      maskX = s7_2.d(this.pages, maskLayer);
      // Plain layout: the right two thirds (about 300 to 900) span the full height, and the left
      // third is split at yHalf.
      maskX.add(new PointF[]{new PointF(xThird, bottom), new PointF(right, bottom), new PointF(right, top), new PointF(xThird, top)});
      maskX.add(new PointF[]{new PointF(left, bottom), new PointF(xThird, bottom), new PointF(xThird, yHalf), new PointF(left, yHalf)});
      maskX.add(new PointF[]{new PointF(left, yHalf), new PointF(left, top), new PointF(xThird, top), new PointF(xThird, yHalf)});
      points = c_2.d(maskX, this.pages);
      // Vertical halves with the inset rectangle again, this time paired with the circle drawable.
      points.add(new PointF[]{new PointF(left, top), new PointF(left, bottom), new PointF(xHalf, bottom), new PointF(xHalf, top)});
      points.add(new PointF[]{new PointF(xHalf, top), new PointF(xHalf, bottom), new PointF(right, bottom), new PointF(right, top)});
      points.add(new PointF[]{new PointF(xInset, yInset), new PointF(xInset, yInsetEnd), new PointF(xInsetEnd, yInsetEnd), new PointF(xInsetEnd, yInset)});
      maskLayer = new MaskLayer(points);
      qd0.d(2, R.drawable.mask_circle, maskLayer.masks, maskLayer, 2);
      maskX = s7_2.d(this.pages, maskLayer);
      maskX.add(new PointF[]{new PointF(xHalf, bottom), new PointF(right, bottom), new PointF(right, top), new PointF(xHalf, top)});
      // yTwoThirds is about 400 for h = 600. The left half below is therefore cut into an upper
      // block of 0 to 400 and a lower block of 400 to 600, not into equal halves.
      float yTwoThirds = 0.6666667F * h;
      maskX.add(new PointF[]{new PointF(left, bottom), new PointF(xHalf, bottom), new PointF(xHalf, yTwoThirds), new PointF(left, yTwoThirds)});
      maskX.add(new PointF[]{new PointF(left, yTwoThirds), new PointF(left, top), new PointF(xHalf, top), new PointF(xHalf, yTwoThirds)});
      points = c_2.d(maskX, this.pages);
      // Horizontal halves with a shorter centre rectangle.
      points.add(new PointF[]{new PointF(left, top), new PointF(left, yHalf), new PointF(right, yHalf), new PointF(right, top)});
      points.add(new PointF[]{new PointF(left, yHalf), new PointF(left, bottom), new PointF(right, bottom), new PointF(right, yHalf)});
      // This rectangle spans x 180 to 720 and y 150 to 450 for 900 by 600. That is 300 tall
      // instead of the 360 of the inset rectangle, because it uses yQuarter and yThreeQuarters.
      points.add(new PointF[]{new PointF(xInset, yQuarter), new PointF(xInset, yThreeQuarters), new PointF(xInsetEnd, yThreeQuarters), new PointF(xInsetEnd, yQuarter)});
      maskLayer = new MaskLayer(points);
      // Again only the value 2, the position of the centre rectangle, is passed, with no drawable
      // named.
      maskLayer.configureMasks(2);
      maskX = s7_2.d(this.pages, maskLayer);
      // Plain layout: the right third (about 600 to 900) spans the full height, and the left two
      // thirds are split at yHalf.
      maskX.add(new PointF[]{new PointF(xTwoThirds, bottom), new PointF(right, bottom), new PointF(right, top), new PointF(xTwoThirds, top)});
      maskX.add(new PointF[]{new PointF(left, bottom), new PointF(xTwoThirds, bottom), new PointF(xTwoThirds, yHalf), new PointF(left, yHalf)});
      maskX.add(new PointF[]{new PointF(left, yHalf), new PointF(left, top), new PointF(xTwoThirds, top), new PointF(xTwoThirds, yHalf)});
      points = c_2.d(maskX, this.pages);
      // Left half at full height, with the right half split at yHalf into a top block and a bottom
      // block.
      points.add(new PointF[]{new PointF(left, bottom), new PointF(xHalf, bottom), new PointF(xHalf, top), new PointF(left, top)});
      points.add(new PointF[]{new PointF(xHalf, top), new PointF(xHalf, yHalf), new PointF(right, yHalf), new PointF(right, top)});
      points.add(new PointF[]{new PointF(xHalf, yHalf), new PointF(xHalf, bottom), new PointF(right, bottom), new PointF(right, yHalf)});
      // The helper's result is assigned back to the same variable it was given, so points now
      // refers to whatever list c_2.d returned.
      points = c_2.d(points, this.pages);
      // Vertical halves plus the 180 to 720 by 150 to 450 rectangle, with configureMasks(2) below.
      points.add(new PointF[]{new PointF(left, top), new PointF(left, bottom), new PointF(xHalf, bottom), new PointF(xHalf, top)});
      points.add(new PointF[]{new PointF(xHalf, top), new PointF(xHalf, bottom), new PointF(right, bottom), new PointF(right, top)});
      points.add(new PointF[]{new PointF(xInset, yQuarter), new PointF(xInset, yThreeQuarters), new PointF(xInsetEnd, yThreeQuarters), new PointF(xInsetEnd, yQuarter)});
      maskLayer = new MaskLayer(points);
      maskLayer.configureMasks(2);
      maskX = s7_2.d(this.pages, maskLayer);
      // Left third at full height, with the remaining two thirds split at yHalf.
      maskX.add(new PointF[]{new PointF(left, bottom), new PointF(xThird, bottom), new PointF(xThird, top), new PointF(left, top)});
      maskX.add(new PointF[]{new PointF(xThird, top), new PointF(xThird, yHalf), new PointF(right, yHalf), new PointF(right, top)});
      maskX.add(new PointF[]{new PointF(xThird, yHalf), new PointF(xThird, bottom), new PointF(right, bottom), new PointF(right, yHalf)});
      points = c_2.d(maskX, this.pages);
      // Left two thirds at full height, with the right third split at yHalf.
      points.add(new PointF[]{new PointF(left, bottom), new PointF(xTwoThirds, bottom), new PointF(xTwoThirds, top), new PointF(left, top)});
      points.add(new PointF[]{new PointF(xTwoThirds, top), new PointF(xTwoThirds, yHalf), new PointF(right, yHalf), new PointF(right, top)});
      points.add(new PointF[]{new PointF(xTwoThirds, yHalf), new PointF(xTwoThirds, bottom), new PointF(right, bottom), new PointF(right, yHalf)});
      points = c_2.d(points, this.pages);
      // yThird is about 200 for h = 600. Together with yTwoThirds this gives three equal bands: 0
      // to 200, 200 to 400 and 400 to 600.
      float yThird = 0.33333334F * h;
      points.add(new PointF[]{new PointF(left, yThird), new PointF(right, yThird), new PointF(right, top), new PointF(left, top)});
      points.add(new PointF[]{new PointF(left, yTwoThirds), new PointF(left, yThird), new PointF(right, yThird), new PointF(right, yTwoThirds)});
      points.add(new PointF[]{new PointF(left, bottom), new PointF(left, yTwoThirds), new PointF(right, yTwoThirds), new PointF(right, bottom)});
      points = c_2.d(points, this.pages);
      // The top third spans the full width, and the lower two thirds are split at xHalf.
      points.add(new PointF[]{new PointF(left, yThird), new PointF(right, yThird), new PointF(right, top), new PointF(left, top)});
      points.add(new PointF[]{new PointF(left, bottom), new PointF(xHalf, bottom), new PointF(xHalf, yThird), new PointF(left, yThird)});
      points.add(new PointF[]{new PointF(xHalf, bottom), new PointF(right, bottom), new PointF(right, yThird), new PointF(xHalf, yThird)});
      points = c_2.d(points, this.pages);
      // The bottom half spans the full width, and the top half is split at xHalf.
      points.add(new PointF[]{new PointF(left, bottom), new PointF(right, bottom), new PointF(right, yHalf), new PointF(left, yHalf)});
      points.add(new PointF[]{new PointF(left, yHalf), new PointF(left, top), new PointF(xHalf, top), new PointF(xHalf, yHalf)});
      points.add(new PointF[]{new PointF(xHalf, top), new PointF(right, top), new PointF(right, yHalf), new PointF(xHalf, yHalf)});
      points = c_2.d(points, this.pages);
      // Three bands of unequal height. For h = 600 they are 0 to 150, 150 to 450 and 450 to 600,
      // so the middle band is twice as tall as each outer one.
      points.add(new PointF[]{new PointF(left, yQuarter), new PointF(right, yQuarter), new PointF(right, top), new PointF(left, top)});
      points.add(new PointF[]{new PointF(left, yThreeQuarters), new PointF(left, yQuarter), new PointF(right, yQuarter), new PointF(right, yThreeQuarters)});
      points.add(new PointF[]{new PointF(left, bottom), new PointF(left, yThreeQuarters), new PointF(right, yThreeQuarters), new PointF(right, bottom)});
      points = c_2.d(points, this.pages);
      // The bottom third (400 to 600) spans the full width, and the top two thirds are split at
      // xHalf.
      points.add(new PointF[]{new PointF(left, bottom), new PointF(right, bottom), new PointF(right, yTwoThirds), new PointF(left, yTwoThirds)});
      points.add(new PointF[]{new PointF(left, yTwoThirds), new PointF(left, top), new PointF(xHalf, top), new PointF(xHalf, yTwoThirds)});
      points.add(new PointF[]{new PointF(xHalf, top), new PointF(right, top), new PointF(right, yTwoThirds), new PointF(xHalf, yTwoThirds)});
      points = c_2.d(points, this.pages);
      // The bottom two thirds (200 to 600) span the full width, and the top third is split at
      // xHalf.
      points.add(new PointF[]{new PointF(left, bottom), new PointF(right, bottom), new PointF(right, yThird), new PointF(left, yThird)});
      points.add(new PointF[]{new PointF(left, yThird), new PointF(left, top), new PointF(xHalf, top), new PointF(xHalf, yThird)});
      points.add(new PointF[]{new PointF(xHalf, top), new PointF(right, top), new PointF(right, yThird), new PointF(xHalf, yThird)});
      points = c_2.d(points, this.pages);
      // The first triangle layout. For 900 by 600, the top triangle is (0, 0), (900, 0), (450,
      // 300) and the left triangle is (0, 0), (450, 300), (0, 600). The third triangle is the
      // lower-right half below the diagonal from (900, 0) to (0, 600). That diagonal passes
      // through (450, 300), so the three pieces meet along it without gaps.
      points.add(new PointF[]{new PointF(left, top), new PointF(right, top), new PointF(xHalf, yHalf)});
      points.add(new PointF[]{new PointF(left, top), new PointF(xHalf, yHalf), new PointF(left, bottom)});
      points.add(new PointF[]{new PointF(right, top), new PointF(right, bottom), new PointF(left, bottom)});
      points = c_2.d(points, this.pages);
      // Top and right triangles meet at the centre. The remaining piece is the lower-left half
      // under the diagonal from (0, 0) to (900, 600), which also passes through the centre.
      points.add(new PointF[]{new PointF(left, top), new PointF(right, top), new PointF(xHalf, yHalf)});
      points.add(new PointF[]{new PointF(right, top), new PointF(right, bottom), new PointF(xHalf, yHalf)});
      points.add(new PointF[]{new PointF(left, top), new PointF(right, bottom), new PointF(left, bottom)});
      points = c_2.d(points, this.pages);
      // Bottom and right triangles meet at the centre, and the upper-left half above the main
      // diagonal completes the canvas.
      points.add(new PointF[]{new PointF(xHalf, yHalf), new PointF(right, bottom), new PointF(left, bottom)});
      points.add(new PointF[]{new PointF(xHalf, yHalf), new PointF(right, top), new PointF(right, bottom)});
      points.add(new PointF[]{new PointF(left, bottom), new PointF(left, top), new PointF(right, top)});
      points = c_2.d(points, this.pages);
      // The upper-right half above the main diagonal, plus left and bottom triangles that meet at
      // the centre.
      points.add(new PointF[]{new PointF(left, top), new PointF(right, top), new PointF(right, bottom)});
      points.add(new PointF[]{new PointF(left, bottom), new PointF(left, top), new PointF(xHalf, yHalf)});
      points.add(new PointF[]{new PointF(xHalf, yHalf), new PointF(right, bottom), new PointF(left, bottom)});
      points = c_2.d(points, this.pages);
      // A left quadrilateral, (0, 0) to (450, 0) to the centre to (0, 600), a bottom triangle
      // under it, and a right quadrilateral covering the remaining upper-right area.
      points.add(new PointF[]{new PointF(left, top), new PointF(xHalf, top), new PointF(xHalf, yHalf), new PointF(left, bottom)});
      points.add(new PointF[]{new PointF(xHalf, yHalf), new PointF(right, bottom), new PointF(left, bottom)});
      points.add(new PointF[]{new PointF(xHalf, top), new PointF(right, top), new PointF(right, bottom), new PointF(xHalf, yHalf)});
      points = c_2.d(points, this.pages);
      // The top triangle reaches down to the centre. Below it, two quadrilaterals split the rest
      // along the vertical line from the centre to the bottom middle, (450, 600).
      points.add(new PointF[]{new PointF(left, top), new PointF(right, top), new PointF(xHalf, yHalf)});
      points.add(new PointF[]{new PointF(right, top), new PointF(right, bottom), new PointF(xHalf, bottom), new PointF(xHalf, yHalf)});
      points.add(new PointF[]{new PointF(left, top), new PointF(xHalf, yHalf), new PointF(xHalf, bottom), new PointF(left, bottom)});
      points = c_2.d(points, this.pages);
      // The top-left quadrilateral ends at the centre, a right triangle runs from the centre to
      // the right corners, and the lower quadrilateral closes the bottom.
      points.add(new PointF[]{new PointF(left, top), new PointF(right, top), new PointF(xHalf, yHalf), new PointF(left, yHalf)});
      points.add(new PointF[]{new PointF(xHalf, yHalf), new PointF(right, top), new PointF(right, bottom)});
      points.add(new PointF[]{new PointF(left, yHalf), new PointF(xHalf, yHalf), new PointF(right, bottom), new PointF(left, bottom)});
      points = c_2.d(points, this.pages);
      // The left triangle has its tip at the centre. The top and bottom quadrilaterals meet it
      // along the horizontal line from the centre to the right edge at yHalf.
      points.add(new PointF[]{new PointF(left, top), new PointF(xHalf, yHalf), new PointF(left, bottom)});
      points.add(new PointF[]{new PointF(left, top), new PointF(right, top), new PointF(right, yHalf), new PointF(xHalf, yHalf)});
      points.add(new PointF[]{new PointF(left, bottom), new PointF(xHalf, yHalf), new PointF(right, yHalf), new PointF(right, bottom)});
      points = c_2.d(points, this.pages);
      // Pieces divided by the vertical line from the top middle to the centre, the horizontal line
      // from the centre to the right edge, and the diagonal from the centre to the bottom-left
      // corner.
      points.add(new PointF[]{new PointF(left, top), new PointF(xHalf, top), new PointF(xHalf, yHalf), new PointF(left, bottom)});
      points.add(new PointF[]{new PointF(xHalf, yHalf), new PointF(right, yHalf), new PointF(right, bottom), new PointF(left, bottom)});
      points.add(new PointF[]{new PointF(xHalf, top), new PointF(right, top), new PointF(right, yHalf), new PointF(xHalf, yHalf)});
      points = c_2.d(points, this.pages);
      // The top-left quarter, a right-hand piece from the top middle down to the bottom-right
      // corner via the centre, and a lower-left piece sharing that slanted edge.
      points.add(new PointF[]{new PointF(left, yHalf), new PointF(left, top), new PointF(xHalf, top), new PointF(xHalf, yHalf)});
      points.add(new PointF[]{new PointF(xHalf, top), new PointF(right, top), new PointF(right, bottom), new PointF(xHalf, yHalf)});
      points.add(new PointF[]{new PointF(left, yHalf), new PointF(xHalf, yHalf), new PointF(right, bottom), new PointF(left, bottom)});
      points = c_2.d(points, this.pages);
      // The bottom-left quarter, a top piece whose lower edge slants from the left midpoint
      // through the centre to the top-right corner, and a lower-right block.
      points.add(new PointF[]{new PointF(left, bottom), new PointF(left, yHalf), new PointF(xHalf, yHalf), new PointF(xHalf, bottom)});
      points.add(new PointF[]{new PointF(left, yHalf), new PointF(left, top), new PointF(right, top), new PointF(xHalf, yHalf)});
      points.add(new PointF[]{new PointF(xHalf, yHalf), new PointF(right, top), new PointF(right, bottom), new PointF(xHalf, bottom)});
      points = c_2.d(points, this.pages);
      // The bottom-right quarter, a top wedge running from the right midpoint to the top-left
      // corner through the centre, and a left piece down to the bottom middle.
      points.add(new PointF[]{new PointF(right, bottom), new PointF(xHalf, bottom), new PointF(xHalf, yHalf), new PointF(right, yHalf)});
      points.add(new PointF[]{new PointF(right, yHalf), new PointF(xHalf, yHalf), new PointF(left, top), new PointF(right, top)});
      points.add(new PointF[]{new PointF(left, top), new PointF(xHalf, yHalf), new PointF(xHalf, bottom), new PointF(left, bottom)});
      points = c_2.d(points, this.pages);
      // Three triangles meeting at the bottom middle, (450, 600) for 900 by 600. The largest
      // triangle points down from the full top edge, with side triangles to its right and left.
      points.add(new PointF[]{new PointF(left, top), new PointF(right, top), new PointF(xHalf, bottom)});
      points.add(new PointF[]{new PointF(right, top), new PointF(right, bottom), new PointF(xHalf, bottom)});
      points.add(new PointF[]{new PointF(left, top), new PointF(xHalf, bottom), new PointF(left, bottom)});
      points = c_2.d(points, this.pages);
      // The same arrangement flipped vertically: three triangles meet at the top middle, (450, 0),
      // with the largest resting on the full bottom edge.
      points.add(new PointF[]{new PointF(left, bottom), new PointF(xHalf, top), new PointF(right, bottom)});
      points.add(new PointF[]{new PointF(xHalf, top), new PointF(right, top), new PointF(right, bottom)});
      points.add(new PointF[]{new PointF(left, top), new PointF(xHalf, top), new PointF(left, bottom)});
      points = c_2.d(points, this.pages);
      // The top piece is cut by a slanted line from (0, 400) to (900, 200) on a 900 by 600 canvas,
      // which passes through the centre at (450, 300). Below that line, the area is split by a
      // second line from the centre to (600, 600).
      points.add(new PointF[]{new PointF(left, top), new PointF(right, top), new PointF(right, yThird), new PointF(left, yTwoThirds)});
      points.add(new PointF[]{new PointF(left, bottom), new PointF(left, yTwoThirds), new PointF(xHalf, yHalf), new PointF(xTwoThirds, bottom)});
      points.add(new PointF[]{new PointF(xHalf, yHalf), new PointF(right, yThird), new PointF(right, bottom), new PointF(xTwoThirds, bottom)});
      points = c_2.d(points, this.pages);
      // Diagonal bands. For 900 by 600 they are a top triangle (0, 0), (900, 0), (0, 300), a
      // parallelogram (0, 300), (900, 0), (900, 300), (0, 600), and a bottom triangle (900, 300),
      // (900, 600), (0, 600).
      points.add(new PointF[]{new PointF(left, top), new PointF(right, top), new PointF(left, yHalf)});
      points.add(new PointF[]{new PointF(left, yHalf), new PointF(right, top), new PointF(right, yHalf), new PointF(left, bottom)});
      points.add(new PointF[]{new PointF(right, yHalf), new PointF(right, bottom), new PointF(left, bottom)});
      points = c_2.d(points, this.pages);
      // The mirror of the previous bands: the cuts run from (0, 0) to (900, 300) and from (0, 300)
      // to (900, 600).
      points.add(new PointF[]{new PointF(left, top), new PointF(right, top), new PointF(right, yHalf)});
      points.add(new PointF[]{new PointF(left, top), new PointF(right, yHalf), new PointF(right, bottom), new PointF(left, yHalf)});
      points.add(new PointF[]{new PointF(left, yHalf), new PointF(right, bottom), new PointF(left, bottom)});
      points = c_2.d(points, this.pages);
      // Bands slanted the other way. The left triangle (0, 0), (450, 0), (0, 600), a middle
      // parallelogram and the right triangle split the width instead of the height.
      points.add(new PointF[]{new PointF(left, top), new PointF(xHalf, top), new PointF(left, bottom)});
      points.add(new PointF[]{new PointF(xHalf, top), new PointF(right, top), new PointF(xHalf, bottom), new PointF(left, bottom)});
      points.add(new PointF[]{new PointF(right, top), new PointF(right, bottom), new PointF(xHalf, bottom)});
      points = c_2.d(points, this.pages);
      // The mirror of the previous layout, with the cuts running from the top-left corner and the
      // top middle down to the bottom middle and the bottom-right corner.
      points.add(new PointF[]{new PointF(left, top), new PointF(xHalf, bottom), new PointF(left, bottom)});
      points.add(new PointF[]{new PointF(left, top), new PointF(xHalf, top), new PointF(right, bottom), new PointF(xHalf, bottom)});
      points.add(new PointF[]{new PointF(xHalf, top), new PointF(right, top), new PointF(right, bottom)});
      points = c_2.d(points, this.pages);
      // The top-left corner triangle spans (0, 0), (450, 0) and (0, 300) on a 900 by 600 canvas.
      points.add(new PointF[]{new PointF(left, top), new PointF(xHalf, top), new PointF(left, yHalf)});
      // 0.5833333F is seven twelfths, so for h = 600 this is about 350, slightly below yHalf.
      float ySevenTwelfths = h * 0.5833333F;
      // The bottom-right corner triangle spans (900, 350), (900, 600) and (450, 600).
      points.add(new PointF[]{new PointF(right, ySevenTwelfths), new PointF(right, bottom), new PointF(xHalf, bottom)});
      // A six-vertex polygon that covers everything between the two corner triangles. It is the
      // only polygon in this constructor with more than four vertices.
      points.add(new PointF[]{new PointF(xHalf, top), new PointF(right, top), new PointF(right, ySevenTwelfths), new PointF(xHalf, bottom),
              new PointF(left, bottom), new PointF(left, yHalf)});
      points = c_2.d(points, this.pages);
      // A second run begins here with vertical halves instead of horizontal ones. Paired with the
      // inset rectangle, it uses the circle drawable and then collagemask1 to collagemask20, the
      // same drawables as the earlier horizontal run.
      points.add(new PointF[]{new PointF(left, bottom), new PointF(xHalf, bottom), new PointF(xHalf, top), new PointF(left, top)});
      points.add(new PointF[]{new PointF(xHalf, top), new PointF(right, top), new PointF(right, bottom), new PointF(xHalf, bottom)});
      points.add(new PointF[]{new PointF(xInset, yInset), new PointF(xInset, yInsetEnd), new PointF(xInsetEnd, yInsetEnd), new PointF(xInsetEnd, yInset)});
      maskLayer = new MaskLayer(points);
      qd0.d(2, R.drawable.mask_circle, maskLayer.masks, maskLayer, 2);
      maskX = s7_2.d(this.pages, maskLayer);
      // Each of the following twenty passes repeats the left half, right half and inset rectangle
      // with new PointF objects. The only change from pass to pass is the collagemask drawable.
      maskX.add(new PointF[]{new PointF(left, bottom), new PointF(xHalf, bottom), new PointF(xHalf, top), new PointF(left, top)});
      maskX.add(new PointF[]{new PointF(xHalf, top), new PointF(right, top), new PointF(right, bottom), new PointF(xHalf, bottom)});
      maskX.add(new PointF[]{new PointF(xInset, yInset), new PointF(xInset, yInsetEnd), new PointF(xInsetEnd, yInsetEnd), new PointF(xInsetEnd, yInset)});
      maskLayer = new MaskLayer(maskX);
      qd0.d(2, R.drawable.collagemask1, maskLayer.masks, maskLayer, 2);
      maskX = s7_2.d(this.pages, maskLayer);
      maskX.add(new PointF[]{new PointF(left, bottom), new PointF(xHalf, bottom), new PointF(xHalf, top), new PointF(left, top)});
      maskX.add(new PointF[]{new PointF(xHalf, top), new PointF(right, top), new PointF(right, bottom), new PointF(xHalf, bottom)});
      maskX.add(new PointF[]{new PointF(xInset, yInset), new PointF(xInset, yInsetEnd), new PointF(xInsetEnd, yInsetEnd), new PointF(xInsetEnd, yInset)});
      maskLayer = new MaskLayer(maskX);
      qd0.d(2, R.drawable.collagemask2, maskLayer.masks, maskLayer, 2);
      maskX = s7_2.d(this.pages, maskLayer);
      maskX.add(new PointF[]{new PointF(left, bottom), new PointF(xHalf, bottom), new PointF(xHalf, top), new PointF(left, top)});
      maskX.add(new PointF[]{new PointF(xHalf, top), new PointF(right, top), new PointF(right, bottom), new PointF(xHalf, bottom)});
      maskX.add(new PointF[]{new PointF(xInset, yInset), new PointF(xInset, yInsetEnd), new PointF(xInsetEnd, yInsetEnd), new PointF(xInsetEnd, yInset)});
      maskLayer = new MaskLayer(maskX);
      qd0.d(2, R.drawable.collagemask3, maskLayer.masks, maskLayer, 2);
      maskX = s7_2.d(this.pages, maskLayer);
      maskX.add(new PointF[]{new PointF(left, bottom), new PointF(xHalf, bottom), new PointF(xHalf, top), new PointF(left, top)});
      maskX.add(new PointF[]{new PointF(xHalf, top), new PointF(right, top), new PointF(right, bottom), new PointF(xHalf, bottom)});
      maskX.add(new PointF[]{new PointF(xInset, yInset), new PointF(xInset, yInsetEnd), new PointF(xInsetEnd, yInsetEnd), new PointF(xInsetEnd, yInset)});
      maskLayer = new MaskLayer(maskX);
      qd0.d(2, R.drawable.collagemask4, maskLayer.masks, maskLayer, 2);
      maskX = s7_2.d(this.pages, maskLayer);
      maskX.add(new PointF[]{new PointF(left, bottom), new PointF(xHalf, bottom), new PointF(xHalf, top), new PointF(left, top)});
      maskX.add(new PointF[]{new PointF(xHalf, top), new PointF(right, top), new PointF(right, bottom), new PointF(xHalf, bottom)});
      maskX.add(new PointF[]{new PointF(xInset, yInset), new PointF(xInset, yInsetEnd), new PointF(xInsetEnd, yInsetEnd), new PointF(xInsetEnd, yInset)});
      maskLayer = new MaskLayer(maskX);
      qd0.d(2, R.drawable.collagemask5, maskLayer.masks, maskLayer, 2);
      maskX = s7_2.d(this.pages, maskLayer);
      maskX.add(new PointF[]{new PointF(left, bottom), new PointF(xHalf, bottom), new PointF(xHalf, top), new PointF(left, top)});
      maskX.add(new PointF[]{new PointF(xHalf, top), new PointF(right, top), new PointF(right, bottom), new PointF(xHalf, bottom)});
      maskX.add(new PointF[]{new PointF(xInset, yInset), new PointF(xInset, yInsetEnd), new PointF(xInsetEnd, yInsetEnd), new PointF(xInsetEnd, yInset)});
      maskLayer = new MaskLayer(maskX);
      qd0.d(2, R.drawable.collagemask6, maskLayer.masks, maskLayer, 2);
      maskX = s7_2.d(this.pages, maskLayer);
      maskX.add(new PointF[]{new PointF(left, bottom), new PointF(xHalf, bottom), new PointF(xHalf, top), new PointF(left, top)});
      maskX.add(new PointF[]{new PointF(xHalf, top), new PointF(right, top), new PointF(right, bottom), new PointF(xHalf, bottom)});
      maskX.add(new PointF[]{new PointF(xInset, yInset), new PointF(xInset, yInsetEnd), new PointF(xInsetEnd, yInsetEnd), new PointF(xInsetEnd, yInset)});
      maskLayer = new MaskLayer(maskX);
      qd0.d(2, R.drawable.collagemask7, maskLayer.masks, maskLayer, 2);
      maskX = s7_2.d(this.pages, maskLayer);
      maskX.add(new PointF[]{new PointF(left, bottom), new PointF(xHalf, bottom), new PointF(xHalf, top), new PointF(left, top)});
      maskX.add(new PointF[]{new PointF(xHalf, top), new PointF(right, top), new PointF(right, bottom), new PointF(xHalf, bottom)});
      maskX.add(new PointF[]{new PointF(xInset, yInset), new PointF(xInset, yInsetEnd), new PointF(xInsetEnd, yInsetEnd), new PointF(xInsetEnd, yInset)});
      maskLayer = new MaskLayer(maskX);
      qd0.d(2, R.drawable.collagemask8, maskLayer.masks, maskLayer, 2);
      maskX = s7_2.d(this.pages, maskLayer);
      maskX.add(new PointF[]{new PointF(left, bottom), new PointF(xHalf, bottom), new PointF(xHalf, top), new PointF(left, top)});
      maskX.add(new PointF[]{new PointF(xHalf, top), new PointF(right, top), new PointF(right, bottom), new PointF(xHalf, bottom)});
      maskX.add(new PointF[]{new PointF(xInset, yInset), new PointF(xInset, yInsetEnd), new PointF(xInsetEnd, yInsetEnd), new PointF(xInsetEnd, yInset)});
      maskLayer = new MaskLayer(maskX);
      qd0.d(2, R.drawable.collagemask9, maskLayer.masks, maskLayer, 2);
      maskX = s7_2.d(this.pages, maskLayer);
      maskX.add(new PointF[]{new PointF(left, bottom), new PointF(xHalf, bottom), new PointF(xHalf, top), new PointF(left, top)});
      maskX.add(new PointF[]{new PointF(xHalf, top), new PointF(right, top), new PointF(right, bottom), new PointF(xHalf, bottom)});
      maskX.add(new PointF[]{new PointF(xInset, yInset), new PointF(xInset, yInsetEnd), new PointF(xInsetEnd, yInsetEnd), new PointF(xInsetEnd, yInset)});
      maskLayer = new MaskLayer(maskX);
      qd0.d(2, R.drawable.collagemask10, maskLayer.masks, maskLayer, 2);
      maskX = s7_2.d(this.pages, maskLayer);
      maskX.add(new PointF[]{new PointF(left, bottom), new PointF(xHalf, bottom), new PointF(xHalf, top), new PointF(left, top)});
      maskX.add(new PointF[]{new PointF(xHalf, top), new PointF(right, top), new PointF(right, bottom), new PointF(xHalf, bottom)});
      maskX.add(new PointF[]{new PointF(xInset, yInset), new PointF(xInset, yInsetEnd), new PointF(xInsetEnd, yInsetEnd), new PointF(xInsetEnd, yInset)});
      maskLayer = new MaskLayer(maskX);
      qd0.d(2, R.drawable.collagemask11, maskLayer.masks, maskLayer, 2);
      maskX = s7_2.d(this.pages, maskLayer);
      maskX.add(new PointF[]{new PointF(left, bottom), new PointF(xHalf, bottom), new PointF(xHalf, top), new PointF(left, top)});
      maskX.add(new PointF[]{new PointF(xHalf, top), new PointF(right, top), new PointF(right, bottom), new PointF(xHalf, bottom)});
      maskX.add(new PointF[]{new PointF(xInset, yInset), new PointF(xInset, yInsetEnd), new PointF(xInsetEnd, yInsetEnd), new PointF(xInsetEnd, yInset)});
      maskLayer = new MaskLayer(maskX);
      qd0.d(2, R.drawable.collagemask12, maskLayer.masks, maskLayer, 2);
      maskX = s7_2.d(this.pages, maskLayer);
      maskX.add(new PointF[]{new PointF(left, bottom), new PointF(xHalf, bottom), new PointF(xHalf, top), new PointF(left, top)});
      maskX.add(new PointF[]{new PointF(xHalf, top), new PointF(right, top), new PointF(right, bottom), new PointF(xHalf, bottom)});
      maskX.add(new PointF[]{new PointF(xInset, yInset), new PointF(xInset, yInsetEnd), new PointF(xInsetEnd, yInsetEnd), new PointF(xInsetEnd, yInset)});
      maskLayer = new MaskLayer(maskX);
      qd0.d(2, R.drawable.collagemask13, maskLayer.masks, maskLayer, 2);
      maskX = s7_2.d(this.pages, maskLayer);
      maskX.add(new PointF[]{new PointF(left, bottom), new PointF(xHalf, bottom), new PointF(xHalf, top), new PointF(left, top)});
      maskX.add(new PointF[]{new PointF(xHalf, top), new PointF(right, top), new PointF(right, bottom), new PointF(xHalf, bottom)});
      maskX.add(new PointF[]{new PointF(xInset, yInset), new PointF(xInset, yInsetEnd), new PointF(xInsetEnd, yInsetEnd), new PointF(xInsetEnd, yInset)});
      maskLayer = new MaskLayer(maskX);
      qd0.d(2, R.drawable.collagemask14, maskLayer.masks, maskLayer, 2);
      maskX = s7_2.d(this.pages, maskLayer);
      maskX.add(new PointF[]{new PointF(left, bottom), new PointF(xHalf, bottom), new PointF(xHalf, top), new PointF(left, top)});
      maskX.add(new PointF[]{new PointF(xHalf, top), new PointF(right, top), new PointF(right, bottom), new PointF(xHalf, bottom)});
      maskX.add(new PointF[]{new PointF(xInset, yInset), new PointF(xInset, yInsetEnd), new PointF(xInsetEnd, yInsetEnd), new PointF(xInsetEnd, yInset)});
      maskLayer = new MaskLayer(maskX);
      qd0.d(2, R.drawable.collagemask15, maskLayer.masks, maskLayer, 2);
      maskX = s7_2.d(this.pages, maskLayer);
      maskX.add(new PointF[]{new PointF(left, bottom), new PointF(xHalf, bottom), new PointF(xHalf, top), new PointF(left, top)});
      maskX.add(new PointF[]{new PointF(xHalf, top), new PointF(right, top), new PointF(right, bottom), new PointF(xHalf, bottom)});
      maskX.add(new PointF[]{new PointF(xInset, yInset), new PointF(xInset, yInsetEnd), new PointF(xInsetEnd, yInsetEnd), new PointF(xInsetEnd, yInset)});
      maskLayer = new MaskLayer(maskX);
      qd0.d(2, R.drawable.collagemask16, maskLayer.masks, maskLayer, 2);
      maskX = s7_2.d(this.pages, maskLayer);
      maskX.add(new PointF[]{new PointF(left, bottom), new PointF(xHalf, bottom), new PointF(xHalf, top), new PointF(left, top)});
      maskX.add(new PointF[]{new PointF(xHalf, top), new PointF(right, top), new PointF(right, bottom), new PointF(xHalf, bottom)});
      maskX.add(new PointF[]{new PointF(xInset, yInset), new PointF(xInset, yInsetEnd), new PointF(xInsetEnd, yInsetEnd), new PointF(xInsetEnd, yInset)});
      maskLayer = new MaskLayer(maskX);
      qd0.d(2, R.drawable.collagemask17, maskLayer.masks, maskLayer, 2);
      maskX = s7_2.d(this.pages, maskLayer);
      maskX.add(new PointF[]{new PointF(left, bottom), new PointF(xHalf, bottom), new PointF(xHalf, top), new PointF(left, top)});
      maskX.add(new PointF[]{new PointF(xHalf, top), new PointF(right, top), new PointF(right, bottom), new PointF(xHalf, bottom)});
      maskX.add(new PointF[]{new PointF(xInset, yInset), new PointF(xInset, yInsetEnd), new PointF(xInsetEnd, yInsetEnd), new PointF(xInsetEnd, yInset)});
      maskLayer = new MaskLayer(maskX);
      qd0.d(2, R.drawable.collagemask18, maskLayer.masks, maskLayer, 2);
      maskX = s7_2.d(this.pages, maskLayer);
      maskX.add(new PointF[]{new PointF(left, bottom), new PointF(xHalf, bottom), new PointF(xHalf, top), new PointF(left, top)});
      maskX.add(new PointF[]{new PointF(xHalf, top), new PointF(right, top), new PointF(right, bottom), new PointF(xHalf, bottom)});
      maskX.add(new PointF[]{new PointF(xInset, yInset), new PointF(xInset, yInsetEnd), new PointF(xInsetEnd, yInsetEnd), new PointF(xInsetEnd, yInset)});
      maskLayer = new MaskLayer(maskX);
      qd0.d(2, R.drawable.collagemask19, maskLayer.masks, maskLayer, 2);
      maskX = s7_2.d(this.pages, maskLayer);
      maskX.add(new PointF[]{new PointF(left, bottom), new PointF(xHalf, bottom), new PointF(xHalf, top), new PointF(left, top)});
      maskX.add(new PointF[]{new PointF(xHalf, top), new PointF(right, top), new PointF(right, bottom), new PointF(xHalf, bottom)});
      maskX.add(new PointF[]{new PointF(xInset, yInset), new PointF(xInset, yInsetEnd), new PointF(xInsetEnd, yInsetEnd), new PointF(xInsetEnd, yInset)});
      maskLayer = new MaskLayer(maskX);
      // This is the last collagemask20 pairing, this time on the vertical-halves layout.
      qd0.d(2, R.drawable.collagemask20, maskLayer.masks, maskLayer, 2);
      // The earlier layers are each passed to s7_2.d together with pages. This final one is
      // appended to pages directly, with no helper call afterwards to supply another list.
      this.pages.add(maskLayer);
   }
}
