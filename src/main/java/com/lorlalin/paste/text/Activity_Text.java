/*
 * Builds a text-overlay editor: onCreate lays out a preview TextView inside a frame, shadow and
 * size seek bars, color, gravity and done buttons, a horizontal font list, and an EditText whose
 * typing is copied into the preview. The shadow listeners share the shadowRadius, shadowDx,
 * shadowDy and shadowColor fields, so each change reapplies the whole shadow layer with the latest
 * values of the others. onActivityResult turns picked or captured images into framed stickers on
 * the frame, or blurs a picked image into backgroundImage. Done and share capture the frame as a
 * bitmap and pass it to SaveImageTask, which stores it in PhotoEditorApp.previewBitmap and then
 * finishes the activity or starts a share chooser.
 */
package com.lorlalin.paste.text;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.ui.ads.PhotoEditorApp;
import app.sticker.ShadowColorPicker;
import app.sticker.StickerView;
import app.sticker.TextColorPicker;

import com.lorlalin.paste.photo.editor.photo.collage.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import yuku.ambilwarna.AmbilWarnaDialog;

public class Activity_Text extends Activity {

	
	/**
	 * Starting color for both color picker dialogs; nothing in this class changes it.
	 */
	public  int backgroundColor=0xffac3342;
	public  ImageView backgroundImage;
	public  ImageView frameImage;
	public TextView textPreview ;
	public FrameLayout textFrame;
	public final String sharePath="";
	public ProgressDialog progressDialog;
	public Button pickButton;
    public Button cameraButton;
    /**
     * Static, so it outlives this instance; addSticker, ClearEditClickListener and the share
     * button use it so that at most one sticker added here is in edit mode.
     */
    public static StickerView activeStickerView ;
    public Button idleButton;
    public Button shareButton;
    /**
     * Every sticker added by addSticker, in order; the list is created at the end of onCreate.
     */
    public  ArrayList<View> stickerViews;
    /**
     * Display size in pixels, set in onCreate; onActivityResult reads screenWidth to cap the width
     * of picked images.
     */
    public static int screenWidth =0;
    public static int screenHeight =0;
    public LinearLayout topLayout;
    public LinearLayout bottomLayout;
    public ImageView shadowButton;
    public ImageView colorButton;
    public ImageView gravityButton;
    public ImageView doneButton;
    public TextView sizeLabel;
    public TextView shadowLabel;
    public TextView shadowYLabel;
    public TextView shadowXLabel;
    /**
     * Supplies the ten font samples for the horizontal font list; each row is rendered in the font
     * file for its position.
     */
    public final BaseAdapter fontAdapter = new BaseAdapter(){

		@SuppressLint({"ViewHolder", "InflateParams"})
		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
	        
			// A new row is inflated on every call; convertView is never reused.
			View convertView1 = inflater.inflate(R.layout.items_editor_txt2, null);
			TextView text = (TextView)convertView1.findViewById(R.id.txtGallery);
			// Extension by position: 2, 4, 6, 8 and 9 load .ttf, 0, 1, 3 and 7 load .otf, and the
			// only remaining position, 5, loads .TTF. onItemClick repeats this mapping, so both
			// must change together.
			text.setTypeface(
				(position == 2 || position == 4 || position == 6 || position == 8 || position == 9 )?
					Typeface.createFromAsset(Activity_Text.this.getAssets(), "assets_fonts/fnttxts_" + position + ".ttf")
				: (position == 0 || position == 1 || position == 3 || position == 7 )?
					Typeface.createFromAsset(Activity_Text.this.getAssets(), "assets_fonts/fnttxts_" + position + ".otf")
				: Typeface.createFromAsset(Activity_Text.this.getAssets(), "assets_fonts/fnttxts_" + position + ".TTF")
			);
			// The row's id is set to its position in the list.
			text.setId(position);
			return convertView1;
		}
		@Override
		public final Object getItem(int position) {
			return null;
		}
		@Override
		public final long getItemId(int position) {
			return 0L;
		}
		@Override
		public final int getCount() {
			// Fixed count, so the assets fnttxts_0 through fnttxts_9 must all exist.
			return 10;
		}
	};
    public LinearLayout editorLayout;
    public RelativeLayout rootLayout;
    /**
     * Scales the bitmap so its shorter side is 500 px and adds a 20 px white border; the result is
     * 40 px wider and taller than the scaled image.
     */
    public static Bitmap addFrame(Bitmap bitmap) {
		int currentWidth = bitmap.getWidth();
		int targetWidth = 500;
		// First pass sets the width to 500 and keeps the aspect ratio, e.g. 1000x800 becomes
		// 500x400.
		bitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, targetWidth * bitmap
				.getHeight() / currentWidth, false);
		// Second pass fixes the shorter side at 500: for 500x400 the width is larger, so it
		// becomes 500*500/400 = 625 by 500. Square images skip both branches and stay 500x500.
		if (bitmap.getWidth() < bitmap.getHeight()) {
			bitmap = Bitmap.createScaledBitmap(bitmap,
					targetWidth,
					bitmap.getHeight() * targetWidth
							/ bitmap.getWidth(), false);
		} else if (bitmap.getWidth() > bitmap.getHeight()) {
			bitmap = Bitmap.createScaledBitmap(bitmap,
					bitmap.getWidth() * targetWidth
							/ bitmap.getHeight(), targetWidth,
					false);
		}
		// For the 625x500 example the canvas is 665x540, white, with the image drawn at offset
		// 20,20.
		Bitmap localBitmap2 = Bitmap.createBitmap(bitmap.getWidth() + 40, 40 + bitmap.getHeight(),
				bitmap.getConfig());
		Canvas localCanvas1 = new Canvas(localBitmap2);
		localCanvas1.drawColor(Color.WHITE);
		localCanvas1.drawBitmap(bitmap, 20.0F, 20.0F, null);
		return localBitmap2;
	}
    /**
     * Renders the layout into a new ARGB_8888 bitmap of its current size, so the layout must
     * already be measured; a zero width or height makes createBitmap throw.
     */
    public static Bitmap captureLayout(FrameLayout layout){
    	Bitmap b = Bitmap.createBitmap(layout.getWidth(),layout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        Drawable lBackground = layout.getBackground();
        // Without a background drawable the canvas is filled white first, so transparent areas of
        // the capture come out white instead of clear.
        if (lBackground != null)
        {
         lBackground.draw(c);
        }
        else
        {
         c.drawColor(Color.WHITE);
        }
        // Draws the layout and all its children, including stickers and the preview text, over the
        // filled canvas.
        layout.draw(c);
        return b;
    }
    /**
     * Wraps the bitmap in a full-size StickerView on textFrame, records it, and makes it the only
     * sticker in edit mode.
     */
    public final void addSticker(final Bitmap res) {
		final StickerView stickerView = new StickerView(Activity_Text.this);
		stickerView.setImageBitmap(res);
		// Anonymous listener that overrides nothing.
		stickerView.setOperationListener(new StickerView.StickerOperationListener() {
		});

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		textFrame.addView(stickerView, layoutParams);
		stickerViews.add(stickerView);
		// The previous sticker leaves edit mode before the new one enters it.
		if (activeStickerView != null) {
			activeStickerView.setInEdit(false);
		}
		activeStickerView = stickerView;
		stickerView.setInEdit(true);
	}
    
    
    /**
     * Request codes for camera and gallery results; codes 3 and 4 are used as literals in the
     * pickers and in onActivityResult.
     */
    private final static int CAMERA_RESULT = 2;
    private final static int GALLERY_RESULT = 1;
	 /**
	  * Resolves a content URI to a file path by querying the MediaStore DATA column of the first
	  * row; when the resolver returns no cursor, the URI's own path is used instead.
	  */
	 public final String getPathFromUri(Uri contentUri) {
	      String res = null;
	      String[] proj = { MediaStore.Images.Media.DATA };
	      Cursor cursor = this.getContentResolver().query(contentUri, proj, null, null, null);
	      if(cursor == null){
	    	  return contentUri.getPath();
	      }else{
	      cursor.moveToFirst();   
	      int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA); 
	      res = cursor.getString(column_index);
	      cursor.close();
	      return res;
	      }
	      }
    
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 2000 ends this screen when the launched activity returns 2000; when it returns
		// 4000, that code is passed back to this activity's caller before finishing.
		if(resultCode == 2000 && requestCode == 2000){
			finish();
		}
		if(resultCode== 4000 && requestCode == 2000){
			this.setResult(4000);
			finish();
		}
		// Successful results branch by request code: 1 gallery, 2 camera, 3 background image, 4
		// gallery sticker. Codes 1, 3 and 4 need data with a URI.
		if(resultCode == RESULT_OK){
		if (requestCode == GALLERY_RESULT) {	
			String str = getPathFromUri(data.getData());
		
			if(str!=null){
			Bitmap file =  BitmapFactory.decodeFile(str);
			 // The ratio is kept so a wide image can be narrowed to the screen width without
			 // distortion.
			 float aspectRatio = file.getWidth() /
	                    (float) file.getHeight();
	            int width = screenWidth;
	            if(file.getWidth() > width){
	            	file = Bitmap.createScaledBitmap(file, width,
	                        (int) (width / aspectRatio), false);
	            	
	            }
	            
			}
	}else if(requestCode == CAMERA_RESULT){
		// Same file that CaptureImageListener passed to the camera as EXTRA_OUTPUT.
		File file = new File(Environment.getExternalStorageDirectory() + File.separator + "image.jpg");
		String filePath = file.getAbsolutePath();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // decode only the bounds first to pick a sample size
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        // Limits for choosing a whole-number sample size so the camera photo is decoded smaller.
        final int MAX_HEIGHT = 700;
        final int MAX_WIDTH = 1000;
        int imageHeight = options.outHeight;
        int imageWidth = options.outWidth;
        // RGB_565 uses two bytes per pixel instead of four and has no alpha.
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        // Example: a 3000x4000 photo has a height above 700, so scale = round(4000/700) = 6;
        // 3000/6 = 500 is not above 1000, so 6 stays.
        int scale = 1;
        if (imageHeight > MAX_HEIGHT) {
            scale = Math.round((float) imageHeight / (float) MAX_HEIGHT);

        }
        // Width is checked after the height step, so a wide image can replace the height-based
        // scale, e.g. 4000x600 gives round(4000/1000) = 4.
        if (imageWidth / scale > MAX_WIDTH) {
            scale = Math.round((float) imageWidth / (float) MAX_WIDTH);

        }
        // bitmap with right size
        options.inSampleSize = scale;
        options.inJustDecodeBounds = false;
        Bitmap result = BitmapFactory.decodeFile(filePath, options);
		// The decoded photo is framed by addFrame and placed on the frame as a new sticker in edit
		// mode.
		result = addFrame(result);
		addSticker(result);
		}else if(requestCode == 3) {
        	// Request 3: the picked image is blurred and shown in backgroundImage.
        	String string = getPathFromUri(data.getData());
        	if(string != null){    	
            	       	Bitmap bm =  BitmapFactory.decodeFile(string);
            	int widthTmp = bm.getWidth(), heightTmp = bm.getHeight();
            	ImageView changeBackground = backgroundImage;
            	// Forced to 900x900 whatever the source aspect ratio, so the blur always works on
            	// 810000 pixels.
            	bm = Bitmap.createScaledBitmap(bm, 900, 900, false);
            	
    		Bitmap original = Bitmap.createScaledBitmap(bm, Math.round(bm.getWidth() * 1F),
                    Math.round(bm.getHeight() * 1F), false);
            	
    		   // setPixels needs a mutable bitmap, hence the copy with the mutable flag.
    		   Bitmap bmp = original.copy(original.getConfig(), true);
	    	     
	    	    // stack blur with a radius of 40 pixels
	    	    int w = bmp.getWidth();
	    	    int h = bmp.getHeight();

	    	    // Packed ARGB pixels, row-major: index = y*w + x.
	    	    int[] pix = new int[w * h];
	    	    bmp.getPixels(pix, 0, w, 0, 0, w, h);
	    	    // With radius 40, div is 81. The modulo constant 81 used below equals div only for
	    	    // this radius, so changing the radius means changing every 81 too.
	    	    int radius=40;
	    	    int wm = w - 1;
	    	    int hm = h - 1;
	    	    int wh = w * h;
	    	    int div=radius+radius+1;
	    		
	    	    // Per-channel results of the horizontal pass, which feed the vertical pass.
	    	    int r[]=new int[wh];
	    	    int g[]=new int[wh];
	    	    int b[]=new int[wh];
	    	    int rsum,gsum,bsum,x,y,i,p,yp,yi,yw;
	    	    int vmin[] = new int[Math.max(w,h)];
	    		
	    	    // Total weight of the triangular kernel: weights run 1..41..1, summing to
	    	    // 2*(1+...+40)+41 = 1681 = 41*41.
	    	    int divsum=(div+1)>>1;
	    	    divsum*=divsum;
	    	    // Lookup table replacing division: dv[sum] = sum/1681, so a weighted sum of at
	    	    // most 255*1681 maps straight to 0..255.
	    	    int dv[]=new int[256*divsum];
	    	    for (i=0;i<256*divsum;i++){
	    	        dv[i]=(i/divsum);
	    	    }

	    	    yw=yi=0;

	    	    // Circular buffer of the 81 RGB samples currently in the window.
	    	    int[][] stack=new int[div][3];
	    	    int stackpointer;
	    	    int stackstart;
	    	    int[] sir;
	    	    int rbs;
	    	    int r1=radius+1;
	    	    int routsum,goutsum,boutsum;
	    	    int rinsum,ginsum,binsum;

	    	    // Horizontal pass: each row is blurred with a sliding triangular window into r, g
	    	    // and b.
	    	    for (y=0;y<h;y++){
	    	        rinsum=ginsum=binsum=routsum=goutsum=boutsum=rsum=gsum=bsum=0;
	    	        // Primes the window for x = 0; indices below 0 or above wm are clamped, so
	    	        // edge pixels are repeated.
	    	        for(i=-radius;i<=radius;i++){
	    	            p=pix[yi+Math.min(wm,Math.max(i,0))];
	    	            sir=stack[i+radius];
	    	            sir[0]=(p & 0xff0000)>>16;
	    	            sir[1]=(p & 0x00ff00)>>8;
	    	            sir[2]=(p & 0x0000ff);
	    	            // Weight is 41 at the center and falls by 1 per step, down to 1 at
	    	            // distance 40.
	    	            rbs=r1-Math.abs(i);
	    	            rsum+=sir[0]*rbs;
	    	            gsum+=sir[1]*rbs;
	    	            bsum+=sir[2]*rbs;
	    	            // outsum holds the left half including the center, insum the right half;
	    	            // moving right lowers every left weight by 1 and raises every right weight
	    	            // by 1.
	    	            if (i>0){
	    	                rinsum+=sir[0];
	    	                ginsum+=sir[1];
	    	                binsum+=sir[2];
	    	            } else {
	    	                routsum+=sir[0];
	    	                goutsum+=sir[1];
	    	                boutsum+=sir[2];
	    	            }
	    	        }
	    	        // The pointer starts at the center slot of the window.
	    	        stackpointer=radius;

	    	        for (x=0;x<w;x++){
	    	            // Divides the current weighted sum by 1681 through the table.
	    	            r[yi]=dv[rsum];
	    	            g[yi]=dv[gsum];
	    	            b[yi]=dv[bsum];

	    	            // Subtracting the left half drops each left weight by one, ready for the
	    	            // next position.
	    	            rsum-=routsum;
	    	            gsum-=goutsum;
	    	            bsum-=boutsum;

	    	            // stackpointer - radius + div, taken mod 81, is the slot of the oldest
	    	            // sample, which is about to leave the window.
	    	            stackstart=stackpointer-radius+div;
	    	            sir=stack[stackstart%(81)];

	    	            routsum-=sir[0];
	    	            goutsum-=sir[1];
	    	            boutsum-=sir[2];

	    	            // Clamped source columns x+41 are computed on the first row only and
	    	            // reused for every later row.
	    	            if (y==0){
	    	                vmin[x]=Math.min(x+radius+1,wm);
	    	            }
	    	            // The new right-edge sample is stored in the slot just freed by the oldest
	    	            // one.
	    	            p=pix[yw+vmin[x]];

	    	            sir[0]=(p & 0xff0000)>>16;
	    	            sir[1]=(p & 0x00ff00)>>8;
	    	            sir[2]=(p & 0x0000ff);

	    	            rinsum+=sir[0];
	    	            ginsum+=sir[1];
	    	            binsum+=sir[2];

	    	            // Adding the right half raises each right weight by one, completing the
	    	            // shift.
	    	            rsum+=rinsum;
	    	            gsum+=ginsum;
	    	            bsum+=binsum;

	    	            // The new center sample moves from the right half to the left half.
	    	            stackpointer=(stackpointer+1)%(81);
	    	            sir=stack[(stackpointer)%(81)];

	    	            routsum+=sir[0];
	    	            goutsum+=sir[1];
	    	            boutsum+=sir[2];

	    	            rinsum-=sir[0];
	    	            ginsum-=sir[1];
	    	            binsum-=sir[2];

	    	            yi++;
	    	        }
	    	        // yw is the start index of the next row.
	    	        yw+=w;
	    	    }
	    	    // Vertical pass over the horizontal results, writing final colors back into pix.
	    	    for (x=0;x<w;x++){
	    	        rinsum=ginsum=binsum=routsum=goutsum=boutsum=rsum=gsum=bsum=0;
	    	        // Starts 40 rows above the image; Math.max(0, yp) clamps those to row 0,
	    	        // repeating the top edge.
	    	        yp=-radius*w;
	    	        for(i=-radius;i<=radius;i++){
	    	            yi=Math.max(0,yp)+x;

	    	            sir=stack[i+radius];

	    	            sir[0]=r[yi];
	    	            sir[1]=g[yi];
	    	            sir[2]=b[yi];

	    	            rbs=r1-Math.abs(i);

	    	            rsum+=r[yi]*rbs;
	    	            gsum+=g[yi]*rbs;
	    	            bsum+=b[yi]*rbs;

	    	            if (i>0){
	    	                rinsum+=sir[0];
	    	                ginsum+=sir[1];
	    	                binsum+=sir[2];
	    	            } else {
	    	                routsum+=sir[0];
	    	                goutsum+=sir[1];
	    	                boutsum+=sir[2];
	    	            }

	    	            // yp advances for each i below hm, so windows in images of up to 41 rows
	    	            // stop at the row indexed i = hm.
	    	            if(i<hm){
	    	                yp+=w;
	    	            }
	    	        }
	    	        yi=x;
	    	        stackpointer=radius;
	    	        for (y=0;y<h;y++){
	    	            // Original alpha is kept; only the RGB channels are replaced by the
	    	            // blurred values.
	    	            pix[yi]= (0xff000000 & pix[yi]) |  (dv[rsum]<<16) | (dv[gsum]<<8) | dv[bsum];

	    	            rsum-=routsum;
	    	            gsum-=goutsum;
	    	            bsum-=boutsum;

	    	            stackstart=stackpointer-radius+div;
	    	            sir=stack[stackstart%(81)];

	    	            routsum-=sir[0];
	    	            goutsum-=sir[1];
	    	            boutsum-=sir[2];

	    	            if (x==0){
	    	                // Cached row offset of the clamped source row y+41, computed on the
	    	                // first column only.
	    	                vmin[y]=Math.min(y+r1,hm)*w;
	    	            }
	    	            p=x+vmin[y];

	    	            sir[0]=r[p];
	    	            sir[1]=g[p];
	    	            sir[2]=b[p];

	    	            rinsum+=sir[0];
	    	            ginsum+=sir[1];
	    	            binsum+=sir[2];

	    	            rsum+=rinsum;
	    	            gsum+=ginsum;
	    	            bsum+=binsum;

	    	            stackpointer=(stackpointer+1)%(81);
	    	            sir=stack[stackpointer];

	    	            routsum+=sir[0];
	    	            goutsum+=sir[1];
	    	            boutsum+=sir[2];

	    	            rinsum-=sir[0];
	    	            ginsum-=sir[1];
	    	            binsum-=sir[2];

	    	            yi+=w;
	    	        }
	    	    }

	    	    // The blurred pixels go back into the mutable copy before it is displayed.
	    	    bmp.setPixels(pix, 0, w, 0, 0, w, h);
    		changeBackground.setImageBitmap(bmp);
        	}	
        }else if (requestCode == 4) {
        	// Request 4: a gallery image wider than the screen is narrowed to screenWidth, e.g.
        	// 2160x1440 on a 1080-wide screen with ratio 1.5 becomes 1080x720, then framed and
        	// added as a sticker.
        	String str = getPathFromUri(data.getData());
        	if(str!=null){
			Bitmap file =  BitmapFactory.decodeFile(str);
			 float aspectRatio = file.getWidth() /
	                    (float) file.getHeight();
	            int width = screenWidth;
	            if(file.getWidth() > width){
	            	file = Bitmap.createScaledBitmap(file, width,
	                        (int) (width / aspectRatio), false);
            	
	            }
	            file = addFrame(file);
			addSticker(file);
        	}
	}
		}
	}
    
   /**
    * Opens a chooser for the image picker; the result arrives as request 4 and becomes a sticker.
    */
   public final class PickImageListener implements View.OnClickListener{

		@Override
		public void onClick(View arg0) {
			Intent chooseImageIntent = Intent.createChooser(new Intent("android.intent.action.PICK",
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI), "Select Picture");
            startActivityForResult(chooseImageIntent, 4);
		}
	   	
	   } 
   public final class CaptureImageListener implements View.OnClickListener{

   		@Override
   		public void onClick(View arg0) {
   		 // The camera writes its photo to external storage as image.jpg; onActivityResult reads
   		 // the same path for request 2.
   		 Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
         File file = new File(Environment.getExternalStorageDirectory() + File.separator + "image.jpg");
         intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
         startActivityForResult(intent, CAMERA_RESULT);
   		}
   	   	
   	   } 
   /**
    * Click handler whose onClick does nothing.
    */
   public final class IdleClickListener implements View.OnClickListener{

	@Override
	public void onClick(View arg0) {
	}
   } 
   /**
    * Set on backgroundImage so a tap on it takes the active sticker out of edit mode.
    */
   public final class ClearEditClickListener implements View.OnClickListener{

		@Override
		public void onClick(View arg0) {
			if (activeStickerView != null) {
				activeStickerView.setInEdit(false);
			}
		}
	   	
	   } 
   /**
    * Click handler whose onClick does nothing.
    */
   public final class NoOpClickListener implements View.OnClickListener{

		@Override
		public void onClick(View arg0) {
		}
   } 
   /**
    * Seek bar progress becomes the preview text size directly; the bar runs 0..200 and starts at
    * 70, matching the initial size.
    */
   public final class TextSizeListener implements SeekBar.OnSeekBarChangeListener{

		@Override
		public void onProgressChanged(SeekBar arg0, int progress, boolean arg2) {
				textPreview.setTextSize(progress);
		}

		@Override
		public void onStartTrackingTouch(SeekBar arg0) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar arg0) {
		}
   }
   /**
    * Updates the radius with the current offsets and color, then stores it so the offset listeners
    * reuse it.
    */
   public final class ShadowRadiusListener implements SeekBar.OnSeekBarChangeListener{

		@Override
		public void onProgressChanged(SeekBar arg0, int progress, boolean arg2) {
				textPreview.setShadowLayer(progress, shadowDx, shadowDy, shadowColor);
				shadowRadius = progress;
		}

		@Override
		public void onStartTrackingTouch(SeekBar arg0) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar arg0) {
		}
}
   /**
    * Progress 0..30 maps to offsets -15..15; progress 17 gives 2.
    */
   public final class ShadowDxListener implements SeekBar.OnSeekBarChangeListener{

		@Override
		public void onProgressChanged(SeekBar arg0, int progress, boolean arg2) {
				textPreview.setShadowLayer(shadowRadius,  progress - 15, shadowDy, shadowColor);
				shadowDx = progress - 15;
		}

		@Override
		public void onStartTrackingTouch(SeekBar arg0) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar arg0) {
		}
}
   /**
    * Same mapping as the X offset, applied to the vertical offset.
    */
   public final class ShadowDyListener implements SeekBar.OnSeekBarChangeListener{

		@Override
		public void onProgressChanged(SeekBar arg0, int progress, boolean arg2) {
				textPreview.setShadowLayer(shadowRadius, shadowDx,  progress - 15, shadowColor);
				shadowDy = progress - 15;
		}

		@Override
		public void onStartTrackingTouch(SeekBar arg0) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar arg0) {
		}
}
   /**
    * Stores a captured bitmap for other screens, then shares or finishes.
    */
   public final class SaveImageTask
   extends AsyncTask<Void, Integer, Void> {


			public final Bitmap image;
public final boolean shareResult;

			public SaveImageTask(Bitmap bitmap, boolean share) {
				image = bitmap;
				this.shareResult = share;
				// Shows a progress dialog from the constructor, so the task must be created on the
				// UI thread; onPostExecute dismisses it.
				progressDialog = new ProgressDialog(Activity_Text.this);
		        progressDialog.setMessage("Loading..");
		        progressDialog.show();
			}

			@Override
			public final Void doInBackground(Void[] objects) {
				// Only publishes the bitmap through a static field of PhotoEditorApp; no file is
				// written here.
				PhotoEditorApp.previewBitmap = image;
				return null;
			}


			@Override
			public final void onPostExecute(Void result) {
				  super.onPostExecute(result);
					 progressDialog.dismiss();

	            // Sharing needs both the share flag and a non-empty sharePath; otherwise the
	            // activity finishes once the bitmap is stored.
	            if(shareResult && !sharePath.equals("")){
	            final Intent emailIntent1 = new Intent(android.content.Intent.ACTION_SEND);
	            emailIntent1.setType("image/*");
	            emailIntent1.putExtra(android.content.Intent.EXTRA_SUBJECT,"Subject Here");
	            
	            emailIntent1.putExtra(android.content.Intent.EXTRA_TEXT,"Here is the share content body");
	    		emailIntent1.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(sharePath)));
	            Activity_Text.this.startActivity(Intent.createChooser(emailIntent1, "Share via"));
	            }else {
					finish();
				}
		}

}


   /**
    * Alignment handlers for the gravity dialog; each sets the preview's gravity and nothing else.
    */
   public final class GravityRightListener implements DialogInterface.OnClickListener{

		@Override
		public void onClick(DialogInterface arg0, int arg1) {	
		 textPreview.setGravity(Gravity.RIGHT);
		}
	   	
	   }

   public final class GravityCenterListener implements DialogInterface.OnClickListener{

		@Override
		public void onClick(DialogInterface arg0, int arg1) {	
		 textPreview.setGravity(Gravity.CENTER);
		}
	   	
	   }
   public final class GravityLeftListener implements DialogInterface.OnClickListener{

		@Override
		public void onClick(DialogInterface arg0, int arg1) {		
		 textPreview.setGravity(Gravity.LEFT);
		}
	   	
	   }

	 /**
	  * Shadow state shared by the three shadow listeners, so a change to one value keeps the
	  * others.
	  */
	 public int shadowColor = 0xff000000;
	  public int shadowDx = 5;
	  public int shadowDy = 5;
	  public int  shadowRadius= 3;

    /**
     * Builds the whole editor in code on top of the cut_text layout; ordering matters because
     * textFrame must be re-added last to draw on top.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cut_text);
        rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
        rootLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        
        Intent intent = getIntent();
        int id_background = intent.getIntExtra("number_frame", 0);
        		backgroundImage = new ImageView(Activity_Text.this);
        Bitmap watermark = null;
        AssetManager assetManager = this.getAssets();
		try {
			// Loads the fixed background_1.png into backgroundImage; on IOException the image
			// stays null.
			final InputStream istr = assetManager.open("Background/background_1.png");
			watermark = BitmapFactory.decodeStream(istr);
		} catch (IOException e) {

		}		
        backgroundImage.setImageBitmap(watermark);
        
        Display display = getWindowManager().getDefaultDisplay();
         // Pixel size of the default display, stored in the static fields used for every position
         // below.
         screenWidth = display.getWidth();
         screenHeight = display.getHeight();
         topLayout = new LinearLayout(Activity_Text.this);
 		ActionBar.LayoutParams layoutParams2 =new  ActionBar.LayoutParams(screenWidth, screenWidth*16/16);
 		topLayout.setX(0);

 		topLayout.setY(screenHeight/5);
 		topLayout.setLayoutParams(layoutParams2);
 		topLayout.setBackgroundColor(Color.TRANSPARENT);
 		

 		
 		bottomLayout = new LinearLayout(Activity_Text.this); 
 		ActionBar.LayoutParams layoutParams1= new  ActionBar.LayoutParams(screenWidth, screenWidth*16/16);
		bottomLayout.setX(0);
		bottomLayout.setY(0);
		bottomLayout.setLayoutParams(layoutParams1);
		bottomLayout.setBackgroundColor(Color.parseColor("#98cfaf"));

		
		textFrame = (FrameLayout) findViewById(R.id.frametxt);
		textFrame.setY(0);
		textFrame.setX(0);
		textFrame.getLayoutParams().width = screenWidth ;
		// The frame is screen-wide and 3:4 tall, e.g. 1080 wide gives 810 high.
		textFrame.getLayoutParams().height = screenWidth *3/4 ;
		textFrame.setBackgroundColor(Color.TRANSPARENT);
		backgroundImage.setOnClickListener(new ClearEditClickListener());
		
		backgroundImage.setBackgroundColor(Color.rgb(100, 100, 50));
		 frameImage=new ImageView(this);        
    		frameImage.setScaleType(ImageView.ScaleType.FIT_XY);
    		ActionBar.LayoutParams layoutParams = new  ActionBar.LayoutParams(screenWidth, screenWidth);
    		// The square image is shifted up by half the difference: (1080-810)/2 = 135, so y =
    		// -135 centers it on the 810-high frame.
    		frameImage.setY(-(screenWidth - screenWidth*3/4)/2);
    		frameImage.setX(0);
    		frameImage.setLayoutParams(layoutParams);
    		// Reads the background id from the extra, default 0; if Background/background_<id>.jpg
    		// is missing the IOException is swallowed and the image stays empty.
    		id_background = getIntent().getIntExtra("id_background_behind_text", 0);
    		String path = "Background/background_" + id_background+ ".jpg";
    	    Bitmap background = null;

    		try {
    			final InputStream istr = assetManager.open(path);
    			background = BitmapFactory.decodeStream(istr);
    		} catch (IOException e) {

    		}
    		frameImage.setImageBitmap(background);

    		sizeLabel = new TextView(this);
			sizeLabel.setText("Size");
			sizeLabel.setTextColor(Color.BLACK);
			// Labels sit at fixed fractions of the screen, above the seek bars they name.
			sizeLabel.setY((int) (screenHeight *.74));
			sizeLabel.setX((int) (screenWidth * .54));
			rootLayout .addView(sizeLabel);
			
			shadowLabel = new TextView(this);
			shadowLabel.setText("Shadow");
			shadowLabel.setTextColor(Color.BLACK);
			shadowLabel.setY((int) (screenHeight *.74));
			shadowLabel.setX((int) (screenWidth * .04));
			rootLayout .addView(shadowLabel);
			

			shadowYLabel = new TextView(this);
			shadowYLabel.setText("ShadowY");
			shadowYLabel.setTextColor(Color.BLACK);
			shadowYLabel.setY((int) (screenHeight *.67));
			shadowYLabel.setX((int) (screenWidth * .54));
			rootLayout .addView(shadowYLabel);
			
			shadowXLabel = new TextView(this);
			shadowXLabel.setText("ShadowX");
			shadowXLabel.setTextColor(Color.BLACK);
			shadowXLabel.setY((int) (screenHeight *.67));
			shadowXLabel.setX((int) (screenWidth * .04));
			rootLayout .addView(shadowXLabel);
		
    		// Text-size bar: max 200, start 70, right half of the screen at 75% of its height.
    		SeekBar seekBar = new SeekBar(this);
    		seekBar.setMax(200);
    		seekBar.setProgress(70);
    		rootLayout.addView(seekBar);
    		RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(screenWidth  * 48/100, screenHeight / 20));
    		seekBar.setY((int) (screenHeight *.75));
    		seekBar.setX((int) (screenWidth * .5));
    		seekBar.setLayoutParams(layoutParams3);
    		seekBar.setOnSeekBarChangeListener(new TextSizeListener());
    		
    		// Shadow-radius bar: max 20, start 3, matching the initial shadowRadius field; left
    		// half at 75% height.
    		seekBar = new SeekBar(this);
    		seekBar.setMax(20);
    		seekBar.setProgress(3);
    		rootLayout.addView(seekBar);
    		layoutParams3 = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(screenWidth * 48/100, screenHeight / 20));
    		seekBar.setY((int) (screenHeight *.75));
    		seekBar.setLayoutParams(layoutParams3);
    		seekBar.setOnSeekBarChangeListener(new ShadowRadiusListener());

    		// Shadow X bar: max 30, start 17, so the offset runs -15..15 from a start of 2.
    		seekBar = new SeekBar(this);
    		seekBar.setMax(30);
    		seekBar.setProgress(17);
    		rootLayout.addView(seekBar);
    		layoutParams3 = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(screenWidth * 48/100, screenHeight / 20));
    		seekBar.setY((int) (screenHeight *.68));
    		seekBar.setLayoutParams(layoutParams3);
    		seekBar.setOnSeekBarChangeListener(new ShadowDxListener());

    		seekBar = new SeekBar(this);
    		seekBar.setMax(30);
    		seekBar.setProgress(17);
    		rootLayout.addView(seekBar);
    		layoutParams3 = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(screenWidth * 48/100, screenHeight / 20));
    		seekBar.setX((int) (screenWidth *.5));
    		seekBar.setY((int) (screenHeight *.68));
    		seekBar.setLayoutParams(layoutParams3);
    		seekBar.setOnSeekBarChangeListener(new ShadowDyListener());

		 // Preview text that every control edits; it sits inside textFrame so captureLayout
		 // includes it.
		 textPreview = new TextView(this);
		textPreview.setPaintFlags(0);
		textPreview.setText("Abcd");
		textPreview.setTextSize(70f);
		textPreview. setTextColor(Color.BLACK);
		textPreview. setGravity(Gravity.CENTER);
		textPreview.setOnClickListener(new NoOpClickListener());
		textPreview. setTypeface(Typeface.createFromAsset(getAssets(), "assets_fonts/fnttxts_" + 0 + ".otf"));
		// The initial shadow radius is 0; the first shadow seek bar change applies the stored
		// radius and offsets.
		textPreview. setShadowLayer(0,5, 5, Color.BLACK);
		textPreview.setLayoutParams(new ActionBar.LayoutParams(screenWidth, screenWidth*3/4));
		textPreview. setGravity(Gravity.CENTER);
		textFrame.addView(textPreview);
         pickButton = new Button(this);
  		// Buttons are height/12 tall with width scaled by 400/237 in integer steps, e.g. 1920/12 =
  		// 160 and 160*400/237 = 270.
  		ActionBar.LayoutParams layoutParams5 =new  ActionBar.LayoutParams(screenHeight/12 *400 /237,screenHeight/12   );
  		// Each button is centered in its quarter of the screen width.
  		pickButton.setX( (screenWidth /4 - screenHeight/12*400/237)/2);
  		pickButton.setY(0);
  		pickButton.setLayoutParams(layoutParams5);
  		pickButton.setBackgroundResource(R.drawable.text_test_button);
  		pickButton.setOnClickListener(new PickImageListener());
  		cameraButton = new Button(this);
  		
  		cameraButton.setX( (screenWidth /4 - screenHeight/12*400/237)/2 + screenWidth/4);
  		cameraButton.setY(0);
  		cameraButton.setLayoutParams(layoutParams5);
  		cameraButton.setBackgroundResource(R.drawable.text_test_button);
  		cameraButton.setOnClickListener(new CaptureImageListener());
  		
  		idleButton = new Button(this);
  		idleButton.setX( (screenWidth /4 - screenHeight/12*400/237)/2 + screenWidth/2);
  		idleButton.setY(0);
  		idleButton.setLayoutParams(layoutParams5);
  		idleButton.setBackgroundResource(R.drawable.text_test_button);
  		idleButton.setOnClickListener(new IdleClickListener());
  		
 		shareButton = new Button(this);
  		
  		shareButton.setX((screenWidth /4 - screenHeight/12*400/237)/2 +screenWidth *3/4);
  		shareButton.setY(0);
  		shareButton.setLayoutParams(layoutParams5);
  		shareButton.setBackgroundResource(R.drawable.text_test_button);
  		 shareButton.setOnClickListener(new View.OnClickListener() {
  			 
			@Override
			public void onClick(View arg0) {
			
	   		 // Takes the active sticker out of edit mode before the frame is captured and shared.
	   		 if (activeStickerView != null) {
	 				activeStickerView.setInEdit(false);
	 			}
	   		
	   		 Bitmap b = captureLayout(textFrame);
	    		SaveImageTask localTask4 = new SaveImageTask(b, true);
				localTask4.execute();
			}
  		 });
  		 shadowButton = new ImageView(this);
  		ActionBar.LayoutParams layoutParams6 =new  ActionBar.LayoutParams(screenHeight /14*400/218, screenHeight/16);
  		// The bottom bar splits the width into quarters: color, shadow, gravity and done, in that
  		// order.
  		shadowButton.setX( (screenWidth* 1 /4 - screenHeight/13*400/218)/2+ screenWidth * 1/4);
  		shadowButton.setY( (float) (screenHeight - screenHeight/9.5));
  		shadowButton.setLayoutParams(layoutParams6);
  		shadowButton.setImageResource(R.drawable.txt_shadow);
  		shadowButton.setOnClickListener( new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				// The shadow picker passes true for the dialog's alpha flag; the text color picker
				// passes false.
				AmbilWarnaDialog o_ColorPickerDialog = new AmbilWarnaDialog(
						Activity_Text.this, backgroundColor,
						true, new ShadowColorPicker(Activity_Text.this));
				o_ColorPickerDialog.show();
			}
  			
  		});
  		
  		gravityButton = new ImageView(this);
  		
  		gravityButton.setX(  (int)(screenWidth* 1 /4 - screenHeight/13*400/218)/2 + screenWidth *2/4);
  		gravityButton.setY( (float) (screenHeight - screenHeight/9.5));
  		gravityButton.setLayoutParams(layoutParams6);
  		gravityButton.setImageResource(R.drawable.txt_gra);
  		gravityButton.setOnClickListener( new View.OnClickListener(){

		@Override
		public void onClick(View arg0) {
			// -1, -2 and -3 are the positive, negative and neutral button slots of the dialog.
			final AlertDialog builder = new AlertDialog.Builder(Activity_Text.this, R.style.AlertDialogDanger).create();
  	        builder.setTitle("Gravity Position");
  	        builder.setButton(-1, "RIGHT", new GravityRightListener());
  	        builder.setButton(-2, "CENTER", new GravityCenterListener());
  	        builder.setButton(-3, "LEFT", new GravityLeftListener());
  	        builder.show();
		}
  			
  		});
  		
  		doneButton = new ImageView(this);
  		
  		doneButton.setX((int) (screenWidth* 1 /4 - screenHeight/13*400/218)/2 + screenWidth * 3/4);
  		doneButton.setY((float) (screenHeight - screenHeight/9.5));
  		doneButton.setLayoutParams(layoutParams6);
  		doneButton.setImageResource(R.drawable.txt_done);
  		ViewGroup.MarginLayoutParams buttonMargin = (ViewGroup.MarginLayoutParams) doneButton.getLayoutParams();
  		// Captures the frame and saves it without sharing, which finishes the activity when the
  		// task completes.
  		doneButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {

   		Bitmap b = captureLayout(textFrame);
	    		SaveImageTask localTask4 = new SaveImageTask(b, false);
				localTask4.execute();
				// These flags are written right away, before the asynchronous task completes.
				PhotoEditorApp.isFirstRun = true;
				SharedPreferences pref = PreferenceManager
						.getDefaultSharedPreferences(Activity_Text.this);
				SharedPreferences.Editor editor = pref.edit();
				editor.putBoolean("com.tai.cutout.bubble_id.true", true);
				editor.apply();
			}
		});
  		
  		HorizontalView fontListView = (HorizontalView)findViewById(R.id.hscview1);
  		
        fontListView .setBackgroundColor(Color.parseColor("#08090a"));
        fontListView. setOnItemClickListener(new AdapterView.OnItemClickListener() {
			   @Override
			   public void onItemClick(AdapterView<?> arg0,View arg1,int index,long arg3)
			   {
			    // Same position-to-extension mapping as fontAdapter.getView.
			    int pos = index + 0;
				Typeface fontface = 
					(pos == 2 || pos == 4 || pos == 6 || pos == 8 || pos == 9 )?
						Typeface.createFromAsset(getAssets(), "assets_fonts/fnttxts_" + pos + ".ttf")
					: (pos == 0 || pos == 1 || pos == 3 || pos == 7 )?
						Typeface.createFromAsset(getAssets(), "assets_fonts/fnttxts_" + pos + ".otf")
					: Typeface.createFromAsset(getAssets(), "assets_fonts/fnttxts_" + pos + ".TTF");
				textPreview. setTypeface(fontface);
			   }
			  });
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Screen height in dp, so screenHeight/itemHeight is about the display density.
        float itemHeight = (dm.heightPixels/dm.density) ;
        fontListView.setAdapter(fontAdapter);
        fontListView.setBackgroundColor(Color.parseColor("#08090a"));
        // Example: 1920 px at density 3 gives itemHeight 640, so y = 1920 - 160 - 3*60 = 1580,
        // about 60 dp above the bottom bar, when screenHeight matches heightPixels.
        fontListView.setY(screenHeight-(screenHeight/12)-(screenHeight/itemHeight)*60);
    	 editorLayout =new LinearLayout(Activity_Text.this);
    	 
  		ActionBar.LayoutParams layoutParams4 =new  ActionBar.LayoutParams((int)(screenWidth * 0.95), screenHeight/5);
  		// 95% wide and centered, with a 2.5% margin on each side, placed just below the 3:4 frame.
  		editorLayout.setX((int) ((screenWidth * 1) - (screenWidth * 0.95)) / 2);
  		editorLayout.setY(screenWidth *3/4);
  		editorLayout.setLayoutParams(layoutParams4);
  		editorLayout.setBackgroundResource(R.drawable.selector_text);

        
  		
  		final EditText editText = new EditText(this);
  		editText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
  		editText.setBackgroundColor(Color.TRANSPARENT);
  		editText.clearComposingText();
  		editText.setLayoutParams(layoutParams4);
  		editText.setHint("Enter text");	
  		
  		// Mirrors every edit into the preview, so the preview always shows the current field text.
  		editText.addTextChangedListener(new TextWatcher() {
        						@Override
        						public void afterTextChanged(Editable s) {
        								}
        					
        						@Override
        						public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        					
        						}
        					
        						// copy the typed text into the preview
        						@Override
        						public void onTextChanged(CharSequence s, int start, int before, int count) {
        							// Input type, background and composing state are reapplied on
        							// each text change.
        							editText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        					  		editText.setBackgroundColor(Color.TRANSPARENT);
        					  		editText.clearComposingText();
        								textPreview.setText(editText.getText());
        							}
        					});
  		editorLayout.addView(editText);
     	colorButton = new ImageView(this);
  		
  		colorButton.setX(screenWidth* 0 /4 + (int)(screenWidth/4 - screenHeight/13*400/218)/2 );
  		colorButton.setY((float) (screenHeight  - screenHeight/9.5));
  		colorButton.setLayoutParams(layoutParams6);
  		colorButton.setImageResource(R.drawable.txt_color);
  		colorButton.setOnClickListener(new View.OnClickListener() {
 			
			@Override
			public void onClick(View arg0) {
				AmbilWarnaDialog o_ColorPickerDialog = new AmbilWarnaDialog(
						Activity_Text.this, backgroundColor,
						false, new TextColorPicker(Activity_Text.this));
				o_ColorPickerDialog.show();
			}
		});	
     	
    	// Added after the bars and labels, so these views draw above them.
    	rootLayout.addView(shadowButton);
   		rootLayout.addView(gravityButton);
   		rootLayout.addView(colorButton);
   		rootLayout.addView(doneButton);
  		rootLayout.addView(frameImage);
    	rootLayout.addView(editorLayout);
    	// Removing and re-adding textFrame makes it the last child, so it draws above frameImage
    	// and the editor.
    	rootLayout.removeView(textFrame);
    	rootLayout.addView(textFrame);
        // Created here, after all views, before any addSticker call from a result.
        stickerViews = new  ArrayList<View>();
		// Builds a ListenerHolder for this activity and gives it an ItemListenerStub.
		new ListenerHolder(this).itemListener = new ItemListenerStub();
}
@Override
public final void onDestroy() {
	super.onDestroy();
	// Only asks the VM to collect garbage; collection is not guaranteed.
	System.gc();
}



}
