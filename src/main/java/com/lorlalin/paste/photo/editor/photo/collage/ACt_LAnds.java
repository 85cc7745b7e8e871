/*
 * Photo-editing screen: the user picks or shoots a photo, it is resized to the display width into
 * one fixed external-storage file, and that file goes to CutCutActivity, whose cut-out comes back
 * as a new layer in centreLayout. Around that flow the activity adds stickers through StickerView,
 * a full-screen text dialog with font, colour and shadow options, bundled backgrounds, a grid of
 * saved creations read from a DCIM folder, and saving through SaveImageTask. onActivityResult is
 * the single entry point that dispatches each returning result by request code. State is shared
 * with the package's listener classes through static views, static bitmaps (savedBitmap here, plus
 * ConnectionUtils and GlobalAppData) and the "tut" preference, which steps from 0 to 1 to 2 and
 * enables buttons to match each step.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lorlalin.paste.photo.editor.photo.collage.morefunction.DrawableSticker;
import com.lorlalin.paste.photo.editor.photo.collage.morefunction.EditorListener;
import com.lorlalin.paste.photo.editor.photo.collage.morefunction.LoadingDialog;
import com.lorlalin.paste.photo.editor.photo.collage.morefunction.Pcpe_Class_68;
import com.lorlalin.paste.photo.editor.photo.collage.morefunction.StickerGridAdapter;
import com.lorlalin.paste.photo.editor.photo.collage.morefunction.StickerResources;
import com.lorlalin.paste.photo.editor.photo.collage.morefunction.StickerView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import com.bramerel.gallery.pro.GlobalAppData;
import com.lorlalin.photocut.focus.CutCutActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import app.ui.ads.PhotoEditorApp;
import helpers.ImageResizer;

/**
 * Receives the EditorListener callbacks for fonts, stickers and text, background and shadow
 * colours; the sticker grid adapter is handed this activity as its listener.
 */
@SuppressLint("SimpleDateFormat")
public class ACt_LAnds extends Activity implements EditorListener {

	ImageView centreImage;
	RelativeLayout photoView, centreLayout;
	/**
	 * Passed to insetClip as the margin in pixels and stored as each layer's content description,
	 * so 0 keeps a layer unclipped.
	 */
	int stickerIndex = 0;
	/**
	 * Static so the package's listener classes can reach it; onCreate rebinds it to the views of
	 * the newest instance.
	 */
	static RelativeLayout seekBarLayout;
	StickerView stickerView;
	private InterstitialAd interstitialAd;
	/**
	 * Static, so it outlives a recreated activity in the same process; onCreate re-adds it as a
	 * layer whenever it is non-null.
	 */
	static public Bitmap savedBitmap;
	SharedPreferences.Editor prefsEditor;
	/**
	 * Request codes handled in onActivityResult: 1 runs processGalleryResult, 2
	 * processCameraResult, 3 pickPhotoFromData, 4 loadPickedPhoto, and 5 is the CutCutActivity
	 * result that adds the cut as a layer.
	 */
	public static final int REQUEST_CODE_ASD_ALL_PHOTO = 1;
	public static final int REQUEST_CODE_ASD_CAMERA = 2;
	public static final int REQUEST_CODE_ASD_EDIT = 3;
	public static final int REQUEST_CODE_ASD_LOAD = 4;
	public static final int REQUEST_CODE_ASD_SAVE = 5;
	static Bitmap tempBitmap, cachedBitmap;
	/**
	 * Set by pickPhotoFromData from the result's data URI and read again by loadPickedPhoto, so a
	 * code-4 result reuses the last code-3 pick.
	 */
	Uri galleryUri;
	/**
	 * Must hold the capture's URI before a code-2 result reaches processCameraResult, which
	 * resolves it to a file path.
	 */
	Uri cameraUri;
	/**
	 * Created in saveImage and handed to SaveImageTask, which receives it for the duration of the
	 * save.
	 */
	LoadingDialog loadingDialog;
	private AdView creationAdView;
	private AdView stickerAdView;
	static TextView backText, imgClickText1, imgClickText, seekClickText,
			adjustText, saveText, removeText, okText, fontText;
	static Button cameraGalleryButton, backButton, resetButton, opacityButton,
			saveButton, removeButton;
	static SeekBar blurSeekBar;
	static SeekBar niceSeekBar;
	private LinearLayout bottomBar;

	RelativeLayout topBar;
	static RelativeLayout topLayout, bottomLayout;
	static RelativeLayout bfRelLayout;
	/**
	 * Both flags are set to true each time bfRelLayout or seekBarLayout is hidden by the
	 * photo-loading methods.
	 */
	static Boolean tutorialFlagS = true;
	static Boolean tutorialFlagU = true;
	FrameLayout saveLayout;
	private SeekBar.OnSeekBarChangeListener niceSeekListener;
	int firstMode = 1;
	int secondMode = 1;
	private Animation slideAnimation;
	private Bitmap loadedBitmap;

	private Button cameraButton;
	private Button galleryButton;
	private Button bgButton1;
	private Button bgButton2;
	private Button bgButton3;
	private Button bgButton4;
	private Button bgButton5;
	private Button bgButton6;
	private Button bgButton7;
	private Button bgButton8;
	private Button bgButton9;
	private Button bgButton10;
	private Button bgColorButton;

	Dialog stickerDialog;
	Dialog creationDialog;
	private GridView stickerGrid;
	private GridView creationGrid;
	private CreationAdapter creationAdapter;
	private Button stickerButton;
	private Button fontButton;
	/**
	 * Asset-relative font paths; onFontSelected passes a selected item's string form to
	 * Typeface.createFromAsset, so each entry must exist under assets with this exact case.
	 */
	String[] fontPaths = { "fonts/fnttxts01.ttf", "fonts/fnttxts02.otf",
			"fonts/fnttxts03.TTF", "fonts/fnttxts04.otf", "fonts/fnttxts05.ttf",
			"fonts/fnttxts06.otf", "fonts/fnttxts07.TTF", "fonts/fnttxts08.ttf",
			"fonts/fnttxts09.ttf", "fonts/fnttxts10.ttf", "fonts/fnttxts11.otf",
			"fonts/fnttxts12.ttf", "fonts/fnttxts13.ttf", "fonts/fnttxts14.otf",
			"fonts/fnttxts15.ttf", "fonts/fnttxts16.ttf", "fonts/fnttxts17.ttf",
			"fonts/fnttxts18.otf", "fonts/fnttxts19.ttf", "fonts/fnttxts20.ttf",
			"fonts/fnttxts21.ttf", "fonts/fnttxts22.ttf", "fonts/fnttxts23.ttf",
			"fonts/fnttxts24.ttf", "fonts/fnttxts25.otf", "fonts/fnttxts26.ttf",
			"fonts/fnttxts27.ttf", "fonts/fnttxts28.ttf", "fonts/fnttxts29.otf",
			"fonts/fnttxts30.otf", "fonts/fnttxts31.ttf", "fonts/fnttxts32.ttf",
			"fonts/fnttxts33.otf", "fonts/fnttxts34.otf", "fonts/fnttxts35.ttf",
			"fonts/fnttxts36.ttf", "fonts/fnttxts37.ttf", "fonts/fnttxts38.ttf",
			"fonts/fnttxts39.ttf", };
	StickerGridAdapter stickerAdapter;
	private ImageView stickerImage5;

	private ImageView stickerImage1;

	private ImageView stickerImage2;

	private ImageView stickerImage3;

	private ImageView stickerImage4;

	private Point screenSize;
	static SharedPreferences prefs;
	/**
	 * Raw list filled with CreationItem objects by showCreationsDialog and rebuilt on every call.
	 */
	ArrayList creationItems;
	static ImageView previewImage = null;
	static final String TAG = ACt_LAnds.class.getSimpleName();
	/**
	 * Abbreviated month, day, 12-hour hour and minute, then the AM/PM marker, with no year; used
	 * only for creation labels.
	 */
	private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(
			"MMM dd hh:mm aaa");
	int selectedIndex = -1;
	private SeekBar opacitySeekBar, shadowSeekBar;
	Dialog textDialog;
	ImageView keyboardImage, textStyleImage, textColorImage,
			backTextColorImage, shadowColorImage, lineTextImage, okColorImage;
	GridView fontGrid, colorGrid, backColorGrid, colorIdGrid;
	LinearLayout linkLayout, outlineLayout;
	com.lorlalin.paste.photo.editor.photo.collage.morefunction.FontGridAdapter fontAdapter;
	com.lorlalin.paste.photo.editor.photo.collage.morefunction.BackgroundColorGridAdapter backColorAdapter;
	com.lorlalin.paste.photo.editor.photo.collage.morefunction.ShadowColorGridAdapter shadowAdapter;
	com.lorlalin.paste.photo.editor.photo.collage.morefunction.TextColorGridAdapter colorAdapter;
	/**
	 * Last chosen text background and shadow colours; the "#123123" choice stores
	 * Color.TRANSPARENT here.
	 */
	int backgroundColor, shadowColor;
	/**
	 * The text view inside the text dialog; it is null until showTextDialog runs, and the font and
	 * colour callbacks dereference it.
	 */
	Pcpe_Class_68 pictureEdit;

	/**
	 * An unmeasured view (height 0 or less) is measured, laid out at the origin at its measured
	 * size and drawn; an already laid-out view is redrawn at its current bounds. ARGB_8888 keeps
	 * transparent areas transparent, and a zero width or height makes Bitmap.createBitmap throw
	 * IllegalArgumentException.
	 */
	public static Bitmap captureView(View view) {
		Bitmap b;
		if (view.getMeasuredHeight() <= 0) {
			view.measure(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			b = Bitmap.createBitmap(view.getMeasuredWidth(),
					view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(b);
			view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
			view.draw(c);
		} else {
			b = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
					Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(b);
			view.layout(view.getLeft(), view.getTop(), view.getRight(),
					view.getBottom());
			view.draw(c);
		}
		return b;
	}

	/**
	 * Display.getSize is absent on older platforms, so the NoSuchMethodError fallback reads the
	 * older getWidth and getHeight instead.
	 */
	@SuppressLint("NewApi")
	private static Point getDisplaySize(final Display display) {
		final Point point = new Point();
		try {
			display.getSize(point);
		} catch (NoSuchMethodError ignore) {
			point.x = display.getWidth();
			point.y = display.getHeight();
		}
		return point;
	}

	/**
	 * withOptions returns the builder to use, which is why cropImage reassigns its variable to
	 * this method's result.
	 */
	private com.yalantis.ucrop.UCrop applyCropOptions(
			com.yalantis.ucrop.UCrop options) {
		com.yalantis.ucrop.UCrop.Options optionsUc = new com.yalantis.ucrop.UCrop.Options();
		// Crop results are saved as JPEG
		optionsUc.setCompressionFormat(Bitmap.CompressFormat.JPEG);

		return options.withOptions(optionsUc);

	}

	/**
	 * Resizes the camera capture at cameraUri to the display width, then opens CutCutActivity on
	 * the result. Its answer comes back as REQUEST_CODE_ASD_SAVE.
	 */
	private void processCameraResult(int requestCode, Intent iamge) {

		// Resolved through getPathFromUri, so a URI with no MediaStore row falls back to the URI's
		// own path.
		String sourcePath = getPathFromUri(cameraUri);
		// Every load path writes to this same file, so each pick overwrites the previous resized
		// image.
		String resizePath = Environment.getExternalStorageDirectory() + "/"
				+ ConnectionUtils.OUTPUT_FILE_NAME;
		try {
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			int height = metrics.heightPixels;
			int width = metrics.widthPixels;

			// The display width in pixels is passed as the target size; any failure is only
			// printed, and CutCutActivity is still launched on whatever the output file holds.
			ImageResizer.resize(width, sourcePath, resizePath);
		} catch (Exception e) {
			e.printStackTrace();
		}

		Intent edit = new Intent(this, CutCutActivity.class);
		edit.putExtra("path", resizePath);
		startActivityForResult(edit, REQUEST_CODE_ASD_SAVE);
	}

	/**
	 * The flags value 0 hides the keyboard unconditionally; the view only supplies the window
	 * token of the window that owns the input focus.
	 */
	public static void hideKeyboard(Context context, View view) {

		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	private void logCropError(Intent result) {
		final Throwable cropError = com.yalantis.ucrop.UCrop.getError(result);
		Log.i("Photos to Collage", cropError.getMessage());
	}

	/**
	 * The crop output goes to a fixed file in the app cache directory, so each crop replaces the
	 * last. The crop's result reaches onActivityResult through the non-null-data branch, which
	 * hands it to loadBitmapFromIntent.
	 */
	private void cropImage(Uri sourceUri) {
		com.yalantis.ucrop.UCrop options = com.yalantis.ucrop.UCrop.of(sourceUri,
				Uri.fromFile(new File(getCacheDir(),
						ConnectionUtils.cropFileName)));
		options = configureCrop(options);
		options = applyCropOptions(options);
		options.start(this);
	}

	/**
	 * Only removes MediaStore rows whose DATA column equals the file's path; the file on disk is
	 * left alone, and any exception is printed and swallowed.
	 */
	private void deleteFromMediaStore(File file) {
		try {
			getContentResolver().delete(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					MediaStore.MediaColumns.DATA + "=?",
					new String[] { file.getPath() });
		} catch (Exception ignored) {
			ignored.printStackTrace();

		}
	}

	/**
	 * Locks the crop frame to 16:9 and caps the result at 1440 pixels per side, so a crop from a
	 * large photo ends up at most 1440 by 810.
	 */
	private com.yalantis.ucrop.UCrop configureCrop(com.yalantis.ucrop.UCrop options) {
		return options.withAspectRatio(16.0F, 9.0F).withMaxResultSize(1440, 1440);
	}

	/**
	 * Three cases fall back to uri.getPath(): no cursor, an empty cursor, or a cursor without a
	 * DATA column (getColumnIndex returns -1). The finally block closes the cursor on every path,
	 * and a DATA cell holding null is returned as null.
	 */
	private String getPathFromUri(Uri uri) {
		String path;
		Cursor cursor = getContentResolver().query(uri, null, null, null, null);
		if (cursor == null) {
			path = uri.getPath();
		} else {
			try {
				if (cursor.moveToFirst()) {
					int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
					path = idx >= 0 ? cursor.getString(idx) : uri.getPath();
				} else {
					path = uri.getPath();
				}
			} finally {
				cursor.close();
			}
		}
		return path;
	}

	
	/**
	 * Same flow as the camera path, but the source path comes from the picker's "imgUrl" extra
	 * rather than a content URI.
	 */
	private void processGalleryResult(int requestCode,
			Intent intent) throws IOException {

		// The picker returns a file path in this extra rather than a URI; a missing extra hands
		// null to the resizer, and any resulting exception is printed before the editor is still
		// launched.
		final String imagePath = intent.getStringExtra("imgUrl");
		String resizePath = Environment.getExternalStorageDirectory() + "/"
				+ ConnectionUtils.OUTPUT_FILE_NAME;
		try {
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			int height = metrics.heightPixels;
			int width = metrics.widthPixels;

			ImageResizer.resize(width, imagePath, resizePath);
		} catch (Exception e) {
			e.printStackTrace();
		}

		Intent edit = new Intent(this, CutCutActivity.class);
		edit.putExtra("path", resizePath);
		startActivityForResult(edit, REQUEST_CODE_ASD_SAVE);

	}

	/**
	 * UCrop.getOutput reads the crop's output URI; when it is null nothing changes. A decoded
	 * image is stored in the shared ConnectionUtils.sharedBitmap and shown at once. Every
	 * exception is swallowed without logging.
	 */
	private void loadBitmapFromIntent(Intent intent) {
		try {
			Uri uri = com.yalantis.ucrop.UCrop.getOutput(intent);

			if (uri != null) {
				ConnectionUtils.sharedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
				if (ConnectionUtils.sharedBitmap != null) {
					centreImage.setImageBitmap(ConnectionUtils.sharedBitmap);
				}
			}
		} catch (Exception exception) {
		}
	}

	
	/**
	 * Reads galleryUri rather than the incoming intent, so it shows the image from the most recent
	 * pickPhotoFromData call.
	 */
	private void loadPickedPhoto(int requestCode, Intent intent) {
		String sourcePath = getPathFromUri(galleryUri);
		String resizePath = Environment.getExternalStorageDirectory() + "/"
				+ ConnectionUtils.OUTPUT_FILE_NAME;
		try {
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			int height = metrics.heightPixels;
			int width = metrics.widthPixels;

			ImageResizer.resize(width, sourcePath, resizePath);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// A failed decode returns null; scaleToFit then throws, and that exception is caught by
		// the catch around this call in onActivityResult.
		Bitmap bitmap = BitmapFactory.decodeFile(resizePath);
		loadedBitmap = (bitmap);
		loadedBitmap = scaleToFit(loadedBitmap);
		centreImage.setImageBitmap(loadedBitmap);
		photoView.setBackgroundColor(Color.TRANSPARENT);
		// The photo frame is sized to the scaled bitmap so its edges match the picture.
		photoView.setLayoutParams(new RelativeLayout.LayoutParams(loadedBitmap
				.getWidth(), loadedBitmap.getHeight()));
		seekBarLayout.setVisibility(View.GONE);
		tutorialFlagU = true;
		bfRelLayout.setVisibility(View.GONE);
		tutorialFlagS = true;
		// With no stored value the default 9 skips this block. Only step 0 advances to step 1,
		// leaving just the camera/gallery button enabled.
		if (prefs.getInt("tut", 9) == 0) {
			bfRelLayout.setVisibility(View.GONE);
			tutorialFlagS = true;

			backText.setVisibility(View.GONE);
			imgClickText1.setVisibility(View.VISIBLE);
			backButton.setEnabled(false);
			cameraGalleryButton.setEnabled(true);
			opacityButton.setEnabled(false);

			resetButton.setEnabled(false);
			removeButton.setEnabled(false);
			saveButton.setEnabled(false);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("tut", 1);
			// commit writes synchronously, so the new step is stored before the next result
			// arrives.
			editor.commit();
		} 
	}

	/**
	 * Shows a bundled background or a plain colour as the photo, sized like a picked one, and
	 * closes the panel it was chosen from.
	 */
	void showBackground(Bitmap bitmap) {
		// Scaled by the same rules as a picked photo, so backgrounds and photos fill the frame
		// alike.
		loadedBitmap = scaleToFit(bitmap);
		centreImage.setImageBitmap(loadedBitmap);
		photoView.setBackgroundColor(Color.TRANSPARENT);
		photoView.setLayoutParams(new RelativeLayout.LayoutParams(loadedBitmap
				.getWidth(), loadedBitmap.getHeight()));
		bfRelLayout.setVisibility(View.GONE);
		tutorialFlagS = true;
	}

	/**
	 * Relies on loadingDialog having been created first, as saveImage does just before calling
	 * this.
	 */
	private void applyBitmapAsync(Bitmap bitmap) throws FileNotFoundException {
		new SaveImageTask(ACt_LAnds.this, loadingDialog, bitmap).execute();
	}

	/**
	 * Stores the picked URI in galleryUri for a later loadPickedPhoto. Unlike that method, it
	 * throws IOException when the resized file cannot be decoded.
	 */
	private void pickPhotoFromData(int requestCode, Intent intent) throws IOException {
		galleryUri = intent.getData();
		String sourcePath = getPathFromUri(galleryUri);
		String resizePath = Environment.getExternalStorageDirectory() + "/"
				+ ConnectionUtils.OUTPUT_FILE_NAME;
		try {
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			int height = metrics.heightPixels;
			int width = metrics.widthPixels;

			ImageResizer.resize(width, sourcePath, resizePath);
		} catch (Exception e) {
			e.printStackTrace();
		}

		Bitmap bitmap = BitmapFactory.decodeFile(resizePath);
		if (bitmap == null) {
			throw new IOException("Could not decode " + resizePath);
		}
		loadedBitmap = (bitmap);
		loadedBitmap = scaleToFit(loadedBitmap);
		centreImage.setImageBitmap(loadedBitmap);
		photoView.setBackgroundColor(Color.TRANSPARENT);
		photoView.setLayoutParams(new RelativeLayout.LayoutParams(loadedBitmap
				.getWidth(), loadedBitmap.getHeight()));
		seekBarLayout.setVisibility(View.GONE);
		tutorialFlagU = true;
		bfRelLayout.setVisibility(View.GONE);
		tutorialFlagS = true;
		if (prefs.getInt("tut", 9) == 0) {
			bfRelLayout.setVisibility(View.GONE);
			tutorialFlagS = true;

			backText.setVisibility(View.GONE);
			imgClickText1.setVisibility(View.VISIBLE);
			backButton.setEnabled(false);
			cameraGalleryButton.setEnabled(true);
			opacityButton.setEnabled(false);

			resetButton.setEnabled(false);
			removeButton.setEnabled(false);
			saveButton.setEnabled(false);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("tut", 1);
			editor.commit();
		}
	}

	final void showInterstitial() {
		// Show the ad if it's ready.
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}

	/**
	 * interstitialAd must already exist, as onCreate builds it first; the listener's onAdClosed
	 * calls this again so a fresh ad is queued after each showing.
	 */
	private void loadInterstitial() {
		// Load a new ad unless one is already loaded.
		if (!interstitialAd.isLoaded()) {
			AdRequest adRequest = new AdRequest.Builder()
					.tagForChildDirectedTreatment(true)
					.tagForChildDirectedTreatment(true).build();
			interstitialAd.loadAd(adRequest);
		}
	}

	/**
	 * Builds a new full-screen dialog on every call and replaces the field. The banner loads only
	 * when the network is available; otherwise its height is set to 0 to collapse it.
	 */
	final void showStickerDialog() {

		stickerDialog = new Dialog(this,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		stickerDialog
				.setContentView(R.layout.pcpe_file_asd_explore_20);
		stickerDialog.setCancelable(true);
		stickerDialog.setCanceledOnTouchOutside(true);

		if (PhotoEditorApp.isNetworkAvailable(getApplicationContext())) {
			stickerAdView = (AdView) stickerDialog
					.findViewById(R.id.mainLayout1);
			AdRequest adRequest = new AdRequest.Builder().addTestDevice(
					"YOUR_TEST_DEVICE_ID")
					.tagForChildDirectedTreatment(true).build();
			stickerAdView.loadAd(adRequest);
		} else {
			stickerAdView = (AdView) stickerDialog
					.findViewById(R.id.mainLayout1);
			stickerAdView.getLayoutParams().height = 0;
		}
		stickerGrid = (GridView) stickerDialog
				.findViewById(R.id.pcpe_grid_sticker);

		// This activity is the adapter's listener, so tapping a grid item calls onStickerSelected,
		// which adds the sticker and closes the dialog.
		stickerAdapter = new StickerGridAdapter(this,
				R.layout.pcpe_file_asd_explore_16,
				StickerResources.STICKERS, this);
		stickerGrid.setAdapter(stickerAdapter);

		ImageView imgExtra = (ImageView) stickerDialog
				.findViewById(R.id.pcpe_imgextra);
		stickerImage1 = (ImageView) stickerDialog.findViewById(R.id.pcpe_img1);
		stickerImage5 = (ImageView) stickerDialog.findViewById(R.id.pcpe_img5);
		stickerImage2 = (ImageView) stickerDialog.findViewById(R.id.pcpe_img2);
		stickerImage3 = (ImageView) stickerDialog.findViewById(R.id.pcpe_img3);
		stickerImage4 = (ImageView) stickerDialog.findViewById(R.id.pcpe_img4);

		imgExtra.setOnClickListener(new StickerExtraClickListener(this));
		stickerImage1.setOnClickListener(new StickerImage1ClickListener(this));
		stickerImage5.setOnClickListener(new StickerImage5ClickListener(this));
		stickerImage2.setOnClickListener(new StickerImage2ClickListener(this));
		stickerImage3.setOnClickListener(new StickerImage3ClickListener(this));
		stickerImage4.setOnClickListener(new StickerImage4ClickListener(this));

		stickerDialog.show();

	}

	/**
	 * saveLayout is resized to centreImage in onWindowFocusChanged, so the capture covers exactly
	 * the photo area. Before the first layout its size is 0, and createBitmap would throw.
	 */
	final Bitmap captureEditArea() {
		Bitmap createBitmap = Bitmap.createBitmap(saveLayout.getWidth(),
				saveLayout.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(createBitmap);
		saveLayout.draw(canvas);
		return createBitmap;
	}

	@SuppressLint("NewApi")
	final void showTextDialog() {

		textDialog = new Dialog(this,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		textDialog.setContentView(R.layout.pcpe_file_asd_explore_28);
		textDialog.setCancelable(true);
		textDialog.setCanceledOnTouchOutside(true);
		textDialog.show();
		LinearLayout numberLayer = (LinearLayout) textDialog
				.findViewById(R.id.numberlinyers);
		LinearLayout linearLayout3 = (LinearLayout) textDialog
				.findViewById(R.id.fnttxtcollers);
		// One third of Act_Slash.SCREEN_HEIGHT: a value of 1920 gives a 640-pixel colour panel.
		linearLayout3.getLayoutParams().height = Act_Slash.SCREEN_HEIGHT / 3;

		keyboardImage = (ImageView) textDialog.findViewById(R.id.kyboards);
		textStyleImage = (ImageView) textDialog.findViewById(R.id.txtstyles);
		textColorImage = (ImageView) textDialog.findViewById(R.id.txtcolor);
		backTextColorImage = (ImageView) textDialog
				.findViewById(R.id.backtxtcolor);
		shadowColorImage = (ImageView) textDialog.findViewById(R.id.shocilors);
		lineTextImage = (ImageView) textDialog.findViewById(R.id.lintxts);
		okColorImage = (ImageView) textDialog.findViewById(R.id.okaycolors);

		// Assigned here and used afterwards by onFontSelected and the colour callbacks, which need
		// this dialog to have been opened first.
		pictureEdit = (Pcpe_Class_68) textDialog
				.findViewById(R.id.pictureedits);
		fontGrid = (GridView) textDialog.findViewById(R.id.gridvietxts);
		colorGrid = (GridView) textDialog.findViewById(R.id.gridcoloes);
		backColorGrid = (GridView) textDialog.findViewById(R.id.gridbaclcolor);
		colorIdGrid = (GridView) textDialog.findViewById(R.id.gridcolids);

		linkLayout = (LinearLayout) textDialog.findViewById(R.id.linkabkers);
		outlineLayout = (LinearLayout) textDialog
				.findViewById(R.id.outlinbackcolors);

		opacitySeekBar = (SeekBar) textDialog
				.findViewById(R.id.opocitycolors);
		shadowSeekBar = (SeekBar) textDialog.findViewById(R.id.shkbarids);

		pictureEdit.setGravity(Gravity.CENTER);
		opacitySeekBar
				.setOnSeekBarChangeListener(new OpacitySeekListener(this));
		shadowSeekBar.setOnSeekBarChangeListener(new ShadowSeekListener(this));

		okColorImage.setOnClickListener(new OkColorClickListener(this));
		// Each tab listener gets the same numberLayer container along with the activity.
		backTextColorImage.setOnClickListener(new BackTextColorClickListener(
				this, numberLayer));
		shadowColorImage.setOnClickListener(new ShadowColorClickListener(this,
				numberLayer));
		lineTextImage.setOnClickListener(new LineTextClickListener(this,
				numberLayer));
		textColorImage.setOnClickListener(new TextColorClickListener(this,
				numberLayer));
		textStyleImage.setOnClickListener(new TextStyleClickListener(this,
				numberLayer));
		keyboardImage.setOnClickListener(new KeyboardClickListener(this,
				numberLayer));

		// SHOW_FORCED opens the keyboard right away so the user can type into pictureEdit without
		// tapping it first.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
				InputMethodManager.HIDE_IMPLICIT_ONLY);

	}

	// Clips the bitmap to a rectangle inset by the given margin on every side
	Bitmap insetClip(Bitmap bit, int inset) {
		// The path is first filled with the paint's default opaque colour. SRC_IN then keeps
		// source pixels only where that fill has alpha, so everything outside the inset rectangle
		// stays transparent. For a 100 by 80 bitmap with inset 10, only x from 10 to 90 and y from
		// 10 to 70 survive, and an inset of 0 keeps the whole bitmap.
		final Bitmap bitmap = Bitmap.createBitmap(bit.getWidth(),
				bit.getHeight(), bit.getConfig());
		Canvas canvas = new Canvas(bitmap);

		Paint paint = new Paint();
		paint.setAntiAlias(true);

		Path path = new Path();
		path.moveTo(inset, inset);
		path.lineTo(canvas.getWidth() - inset, inset);
		path.lineTo(canvas.getWidth() - inset, canvas.getHeight() - inset);
		path.lineTo(inset, canvas.getHeight() - inset);
		path.lineTo(inset, inset);
		path.close();

		canvas.drawPath(path, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

		canvas.drawBitmap(bit, 0, 0, paint);

		return bitmap;
	}

	/**
	 * Reuses the alert layout with the start-over text; both button listeners receive the dialog
	 * so they can dismiss it.
	 */
	public void showClearDialog() {

		Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.pcpe_file_asd_explore_18);
		dialog.setTitle(R.string.pcpe_all_remove);

		Button btn_cancle = (Button) dialog
				.findViewById(R.id.pcpe_btn_cancle);
		Button btn_agree = (Button) dialog.findViewById(R.id.pcpe_btn_agree);
		TextView txtTitle = (TextView) dialog
				.findViewById(R.id.pcpe_txt_title_alert);

		btn_cancle.setTextColor(Color.WHITE);
		btn_agree.setTextColor(Color.WHITE);

		txtTitle.setText(R.string.pcpe_start_over);

		btn_cancle.setOnClickListener(new ClearCancelClickListener(this,
				dialog));
		btn_agree.setOnClickListener(new ClearConfirmClickListener(this,
				dialog));
		dialog.show();
	}

	@Override
	public void onSeekProgress(int progress) {
	}

	/**
	 * Each call appends one new layer to centreLayout, so later layers stack on top of earlier
	 * ones. The invisible full-size copy gives the layer the bitmap's whole size, while the
	 * visible copy is clipped by stickerIndex. The per-layer touch listener moves that layer
	 * alone.
	 */
	@SuppressLint("NewApi")
	public void onBitmapSelected(Bitmap bitmap) {
		Bitmap scaleToFitSvgSticker = scaleToFit(bitmap);

		final RelativeLayout layout = new RelativeLayout(
				getApplicationContext());

		ImageView backmage = new ImageView(getApplicationContext());
		backmage.setImageBitmap(scaleToFitSvgSticker);
		backmage.setVisibility(View.INVISIBLE);
		layout.addView(backmage);

		ImageView sticker = new ImageView(getApplicationContext());
		sticker.setImageBitmap(insetClip(scaleToFitSvgSticker, stickerIndex));
		sticker.setContentDescription("" + stickerIndex);
		layout.addView(sticker);

		layout.setOnTouchListener(new StickerTouchListener());

		centreLayout.addView(layout);

	}

	@Override
	public void onFontSelected(Object font) {
		// The selected item's string form is used as an asset path such as "fonts/fnttxts01.ttf";
		// a missing asset makes createFromAsset throw a RuntimeException.
		Typeface tf = Typeface.createFromAsset(getAssets(), font.toString());
		pictureEdit.setTypeface(tf);
	}

	/**
	 * Fits a bitmap to the display width and to the display height minus the top bar (0 before
	 * layout). With a 1080 by 1920 display and a 120-pixel bar the height limit is 1800. A 2000 by
	 * 1000 image is wider than the screen and becomes 1080 by 540. A 500 by 1200 image fits, with
	 * a width-to-height ratio of about 0.42 and a height-to-width ratio of 2.4, which is above
	 * 1.5, so it becomes 750 by 1800. A 600 by 800 image falls through to fit-width and becomes
	 * 1080 by 1440.
	 */
	Bitmap scaleToFit(Bitmap bit) {
		Bitmap scaleToFitBitamp = null;

		DisplayMetrics localDisplayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
		float screen_width = localDisplayMetrics.widthPixels;
		float screen_height = localDisplayMetrics.heightPixels
				- this.topBar.getHeight();
		float bitmapWidth = bit.getWidth();
		float bitmapHeight = bit.getHeight();
		float bitmapRatio = bitmapWidth / bitmapHeight;
		float bitmapIRatio = bitmapHeight / bitmapWidth;

		if (bitmapWidth > screen_width) {
			bitmapWidth = (float) screen_width;
			bitmapHeight = bitmapWidth * bitmapIRatio;

		} else if (bitmapHeight > screen_height) {
			bitmapHeight = (float) screen_height;
			bitmapWidth = bitmapHeight * bitmapRatio;

		} else {
			if (bitmapRatio > 3.0f / 4.0f) {
				bitmapWidth = (float) screen_width;
				bitmapHeight = bitmapWidth * bitmapIRatio;
			} else if (bitmapIRatio > 3.0f / 2.0f) {
				bitmapHeight = (float) screen_height;
				bitmapWidth = bitmapHeight * bitmapRatio;
			} else {
				bitmapWidth = (float) screen_width;
				bitmapHeight = bitmapWidth * bitmapIRatio;

			}
		}

		// Sizes are truncated to int, and filter=false scales without bilinear filtering.
		scaleToFitBitamp = Bitmap.createScaledBitmap(bit, (int) bitmapWidth,
				(int) bitmapHeight, false);
		bit = scaleToFitBitamp;
		return bit;
	}

	/**
	 * Shown on back press; the cancel listener gets the dialog to dismiss, while the confirm
	 * listener gets only the activity.
	 */
	public void showSaveDialog() {

		Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.pcpe_file_asd_explore_18);
		dialog.setTitle(R.string.pcpe_txt_alert);

		Button btn_cancle = (Button) dialog
				.findViewById(R.id.pcpe_btn_cancle);
		Button btn_agree = (Button) dialog.findViewById(R.id.pcpe_btn_agree);
		TextView txtTitle = (TextView) dialog
				.findViewById(R.id.pcpe_txt_title_alert);

		btn_cancle.setTextColor(Color.WHITE);
		btn_agree.setTextColor(Color.WHITE);

		txtTitle.setText(R.string.pcpe_save_desc);

		btn_cancle.setOnClickListener(new SaveCancelClickListener(this,
				dialog));
		btn_agree.setOnClickListener(new SaveConfirmClickListener(this));
		dialog.show();
	}

	@Override
	public void onOpacityChanged(int opacity) {

	}

	@SuppressLint("CutPasteId")
	public void showCreationsDialog() {

		creationDialog = new Dialog(this,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		// The transparent window background lets the layout's own background show through.
		creationDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		creationDialog
				.setContentView(R.layout.pcpe_file_asd_explore_22_a);
		// Any exception from the banner setup is swallowed, so the list still opens without an ad.
		try {
			if (PhotoEditorApp.isNetworkAvailable(getApplicationContext())) {
				creationAdView = (AdView) creationDialog
						.findViewById(R.id.mainLayout1);
				AdRequest adRequest = new AdRequest.Builder()
						.addTestDevice("YOUR_TEST_DEVICE_ID")
						.tagForChildDirectedTreatment(true).build();
				creationAdView.loadAd(adRequest);
			} 
			else {
				creationAdView = (AdView) creationDialog
						.findViewById(R.id.mainLayout1);
				creationAdView.getLayoutParams().height = 0;
			}
		} catch (Exception e) {

		}

		creationItems = new ArrayList<CreationItem>();
		TextView txt = (TextView) creationDialog
				.findViewById(R.id.pcpe_creation_txt_item);
		txt.setText("Sorry... You Have not Creat any Photo Yet...");

		// The folder is DCIM/ plus the app's cutpeastnames string, under external storage.
		File creations = new File(Environment.getExternalStorageDirectory()
				.toString()
				+ "/DCIM/"
				+ getApplicationContext().getResources().getString(R.string.cutpeastnames) + "/");

		if (creations.exists()) {
			File[] filesConatainer = creations
					.listFiles(new CreationFileFilter(this));
			// listFiles returns null on an I/O error, which is treated here as an empty folder.
			if (filesConatainer == null) {
				filesConatainer = new File[0];
			}

			// The order comes from CreationDateComparator. Each item's label is the file's
			// last-modified time in DATE_FORMAT, paired with its absolute path.
			Arrays.sort(filesConatainer, new CreationDateComparator(this));

			for (int i = 0; i < filesConatainer.length; i++) {
				creationItems.add(new CreationItem(DATE_FORMAT
						.format(new Date(Long.valueOf(
								filesConatainer[i].lastModified())
								.longValue())), filesConatainer[i]
						.getAbsolutePath()));
			}
		}

		creationGrid = (GridView) creationDialog
				.findViewById(R.id.pcpe_grid_creation);

		// An empty list hides the grid and shows the message text instead.
		if (creationItems.size() > 0) {
			txt.setVisibility(View.GONE);
			creationAdapter = new CreationAdapter(this,
					R.layout.pcpe_file_asd_explore_21, creationItems);
			creationGrid.setAdapter(creationAdapter);

			creationGrid.setOnItemClickListener(new CreationItemClickListener(
					this));
			creationAdapter.setItems(creationItems);
		} else {
			creationGrid.setVisibility(View.GONE);
			txt.setVisibility(View.VISIBLE);
		}

		creationDialog.show();
	}

	@Override
	public void onStickerSelected(int id) {
		// The id is a drawable resource from StickerResources; the sticker is added to
		// stickerView, and the dialog closes only if it is still showing. This assumes
		// showStickerDialog has created stickerDialog.
		Drawable d = androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), id);
		stickerView.addSticker(new DrawableSticker(d));
		if (stickerDialog.isShowing())
			stickerDialog.dismiss();
	}

	
	public void saveImage() {
		try {

			// A new loading dialog is made per save. ConnectionUtils.resultBitmap must already
			// hold the image to write.
			loadingDialog = new LoadingDialog(ACt_LAnds.this);
			loadingDialog.setMessage("Save Photo...");
			loadingDialog.show();

			applyBitmapAsync(ConnectionUtils.resultBitmap);
		}

		catch (FileNotFoundException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onTextColorChanged(int color) {

		// Choosing the "#123123" entry opens the colour-picker dialog starting at red with alpha
		// enabled; any other colour is applied directly.
		if (Color.parseColor("#123123") == color) {

			new yuku.ambilwarna.AmbilWarnaDialog(this, Color.RED, true,
					new TextColorPickedListener(this)).show();

		} else
			pictureEdit.setTextColor(color);

	}

	@Override
	public void onBackgroundColorChanged(int color) {
		// "#f2f1f0" opens the picker, "#123123" clears the background to transparent, and any
		// other colour is applied and remembered. The opacity bar is then reset to 255 either way.
		if (Color.parseColor("#f2f1f0") == color) {

			new yuku.ambilwarna.AmbilWarnaDialog(this, Color.RED, true,
					new BackgroundColorPickedListener(this)).show();

		} else if (Color.parseColor("#123123") == color) {
			backgroundColor = Color.TRANSPARENT;
			pictureEdit.setBackgroundColor(Color.TRANSPARENT);
		} else {
			backgroundColor = color;
			pictureEdit.setBackgroundColor(color);
		}
		opacitySeekBar.setProgress(255);
	}

	@Override
	public void onShadowColorChanged(int color) {

		if (Color.parseColor("#f2f1f0") == color) {

			// The shadow uses a radius of 0.01 and is offset 3 pixels left and 3 down. The
			// "#123123" choice draws it transparent, which hides it.
			new yuku.ambilwarna.AmbilWarnaDialog(this, Color.RED, true,
					new ShadowColorPickedListener(this)).show();

		} else if (Color.parseColor("#123123") == color) {
			shadowColor = Color.TRANSPARENT;
			pictureEdit.setShadowLayer(0.01f, -3, 3, Color.TRANSPARENT);

		} else {
			shadowColor = color;
			pictureEdit.setShadowLayer(0.01f, -3, 3, color);
		}
		shadowSeekBar.setProgress(255);
	}

	/**
	 * Order matters. An OK result for request 1008 goes to the cropper, and any other result
	 * carrying data, cancelled or not, is first offered to loadBitmapFromIntent. The crop-error
	 * code is then logged, and only RESULT_OK reaches the per-request switch.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 1008
				&& resultCode == RESULT_OK && data != null) {
			cropImage(data.getData());
		} else if (data != null)
			loadBitmapFromIntent(data);
		switch (resultCode) {
		case com.yalantis.ucrop.UCrop.RESULT_ERROR:
			logCropError(data);
			break;
		}

		if (resultCode == RESULT_OK && resultCode == RESULT_OK) {
			switch (requestCode) {

			case REQUEST_CODE_ASD_ALL_PHOTO:
				try {
					processGalleryResult(resultCode, data);
				} catch (IOException e) {
					e.printStackTrace();
				}
				break;
			case REQUEST_CODE_ASD_CAMERA:
				try {
					processCameraResult(resultCode, data);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case REQUEST_CODE_ASD_EDIT:
				try {
					pickPhotoFromData(resultCode, data);
				} catch (IOException e) {
					e.printStackTrace();
				}
				break;
			case REQUEST_CODE_ASD_LOAD:
				try {
					loadPickedPhoto(resultCode, data);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case REQUEST_CODE_ASD_SAVE:
				try {
					// CutCutActivity's cut (GlobalAppData.sharedBitmap) is copied into the static savedBitmap, so onCreate can put
					// the same image back when the activity is recreated.
					savedBitmap = GlobalAppData.sharedBitmap;
					onBitmapSelected(savedBitmap);
					// Only step 1 advances to step 2, which leaves the opacity button as the only
					// enabled control.
					if (prefs.getInt("tut", 9) == 1) {

						backText.setVisibility(View.GONE);
						imgClickText1.setVisibility(View.GONE);
						adjustText.setVisibility(View.VISIBLE);
						backButton.setEnabled(false);
						cameraGalleryButton.setEnabled(false);
						opacityButton.setEnabled(true);
						resetButton.setEnabled(false);
						removeButton.setEnabled(false);
						saveButton.setEnabled(false);
						SharedPreferences.Editor editor = prefs
								.edit();
						editor.putInt("tut", 2);
						editor.commit();
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			// ConnectionUtils.sharedBitmap must be set by the returning screen; if it is null the
			// NullPointerException is caught and printed.
			case 300:
				try {

					photoView
							.setLayoutParams(new RelativeLayout.LayoutParams(
									ConnectionUtils.sharedBitmap.getWidth(),
									ConnectionUtils.sharedBitmap.getHeight()));
					centreImage.setImageBitmap(ConnectionUtils.sharedBitmap);

				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			}
		}

	}

	/**
	 * Does not call super, so back never closes the screen directly; it only opens the save
	 * dialog.
	 */
	@Override
	public void onBackPressed() {
		showSaveDialog();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature has to come before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.pcpe_file_asd_explore_27);

		saveLayout = (FrameLayout) findViewById(R.id.layoutForSave123);
		// prefsEditor stays bound to the "myshare" file, while prefs is replaced further down by
		// the default shared preferences, which every "tut" read and write uses.
		prefs = getSharedPreferences("myshare", Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();

		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		android.view.Display display = wm.getDefaultDisplay();
		screenSize = getDisplaySize(display);
		// The ad unit id comes from resources; closing an ad triggers the next load, and the first
		// load starts here.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				loadInterstitial(); // Load the next interstitial.
			}
		});
		loadInterstitial();
		stickerView = (StickerView) findViewById(R.id.pcpe_imple_sticker);
		stickerView.setBackgroundColor(Color.TRANSPARENT);
		stickerView.setLocked(false);
		stickerView.setConstrained(true);

		stickerButton = (Button) findViewById(R.id.pcpe_btn_sticker);
		fontButton = (Button) findViewById(R.id.pcpe_btn_font);

		centreImage = (ImageView) findViewById(R.id.pcpe_img_centre_img);
		cameraGalleryButton = (Button) findViewById(R.id.pcpe_camera_gallelry);
		backButton = (Button) findViewById(R.id.pcpe_changer_back);
		opacityButton = (Button) findViewById(R.id.pcpe_btn_opacity);
		saveButton = (Button) findViewById(R.id.pcpe_btn_save);
		removeButton = (Button) findViewById(R.id.pcpe_btn_remove);
		resetButton = (Button) findViewById(R.id.pcpe_btn_reset);
		bgColorButton = (Button) findViewById(R.id.pcpe_btn_bgcolor);
		cameraButton = (Button) findViewById(R.id.pcpe_btn_camera);
		galleryButton = (Button) findViewById(R.id.pcpe_btn_gallery);

		topBar = 	(RelativeLayout) findViewById(R.id.pcpe_rel_main_top_main);

		bottomBar = (LinearLayout) findViewById(R.id.pcpe_rel_bottom);
		bottomBar.setVisibility(View.INVISIBLE);

		blurSeekBar = (SeekBar) findViewById(R.id.pcpe_sb_blur);
		// Both bars span 0 to 255, the range of an alpha value.
		blurSeekBar.setMax(255);
		blurSeekBar.setProgress(0);

		niceSeekBar = (SeekBar) findViewById(R.id.pcpe_sb_nice2);
		niceSeekBar.setMax(255);
		niceSeekBar.setProgress(0);

		photoView = (RelativeLayout) findViewById(R.id.pcpe_rel_view);
		centreLayout = (RelativeLayout) findViewById(R.id.pcpe_rel_centre_img);

		bfRelLayout = (RelativeLayout) findViewById(R.id.pcpe_bf_rel_1);
		seekBarLayout = (RelativeLayout) findViewById(R.id.pcpe_sb_show);
		bgButton1 = (Button) findViewById(R.id.pcpe_btn_bg_1);
		bgButton2 = (Button) findViewById(R.id.pcpe_btn_bg_2);
		bgButton3 = (Button) findViewById(R.id.pcpe_btn_bg_3);
		bgButton4 = (Button) findViewById(R.id.pcpe_btn_bg_4);
		bgButton5 = (Button) findViewById(R.id.pcpe_btn_bg_5);
		bgButton6 = (Button) findViewById(R.id.pcpe_btn_bg_6);
		bgButton7 = (Button) findViewById(R.id.pcpe_btn_bg_7);
		bgButton8 = (Button) findViewById(R.id.pcpe_btn_bg_8);
		bgButton9 = (Button) findViewById(R.id.pcpe_btn_bg_9);
		bgButton10 = (Button) findViewById(R.id.pcpe_btn_bg_10);
		topLayout = (RelativeLayout) findViewById(R.id.pcpe_rel_toplljk);
		bottomLayout = (RelativeLayout) findViewById(R.id.pcpe_rel_1223);
		backText = (TextView) findViewById(R.id.pcpe_txt_back_clicker);
		imgClickText1 = (TextView) findViewById(R.id.pcpe_img_clicker1);
		fontText = (TextView) findViewById(R.id.pcpe_txt_font);
		adjustText = (TextView) findViewById(R.id.pcpe_txt_adjust);
		saveText = (TextView) findViewById(R.id.pcpe_txt_save);
		removeText = (TextView) findViewById(R.id.pcpe_txt_remove);
		okText = (TextView) findViewById(R.id.pcpe_txt_ok);
		imgClickText = (TextView) findViewById(R.id.pcpe_img_clicker);
		seekClickText = (TextView) findViewById(R.id.pcpe_sb_clicker);

		// bottomBar was hidden above and is revealed only as this animation starts.
		slideAnimation = AnimationUtils.loadAnimation(
				getApplicationContext(), R.drawable.pcpe_file_m);
		bottomBar.setVisibility(View.VISIBLE);
		bottomBar.startAnimation(slideAnimation);

		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// Step 0 enables only the back button, and step 1 enables only camera/gallery. Step 2, or
		// the default 9 when nothing is stored, leaves every button as the layout defines it.
		if (prefs.getInt("tut", 9) == 0) {
			backText.setVisibility(View.VISIBLE);
			backButton.setEnabled(true);
			cameraGalleryButton.setEnabled(false);
			opacityButton.setEnabled(false);
			resetButton.setEnabled(false);
			removeButton.setEnabled(false);
			saveButton.setEnabled(false);
		} else if (prefs.getInt("tut", 9) == 1) {
			imgClickText1.setVisibility(View.VISIBLE);
			backButton.setEnabled(false);
			cameraGalleryButton.setEnabled(true);
			opacityButton.setEnabled(false);
			resetButton.setEnabled(false);
			removeButton.setEnabled(false);
			saveButton.setEnabled(false);
		}
		cameraGalleryButton.setOnClickListener(new CameraGalleryClickListener(
				this));
		backButton.setOnClickListener(new BackClickListener(this));
		opacityButton.setOnClickListener(new OpacityClickListener(this));
		blurSeekBar.setOnSeekBarChangeListener(new BlurSeekListener(this));
		niceSeekBar.setOnSeekBarChangeListener(niceSeekListener = new NiceSeekListener(this));
		bgColorButton.setOnClickListener(new BgColorClickListener(this));
		cameraButton.setOnClickListener(new CameraClickListener(this));
		galleryButton.setOnClickListener(new GalleryClickListener(this));
		resetButton.setOnClickListener(new ResetClickListener(this));
		removeButton.setOnClickListener(new RemoveClickListener(this));
		saveButton.setOnClickListener(new SaveClickListener(this));

		stickerButton.setOnClickListener(new StickerClickListener(this));

		fontButton.setOnClickListener(new FontClickListener(this));

		stickerView.setOnStickerOperationListener(new StickerOperationListener(this));

		bgButton1.setOnClickListener(new BackgroundClickListener1(this));
		bgButton2.setOnClickListener(new BackgroundClickListener2(this));
		bgButton3.setOnClickListener(new BackgroundClickListener3(this));
		bgButton4.setOnClickListener(new BackgroundClickListener4(this));
		bgButton5.setOnClickListener(new BackgroundClickListener5(this));
		bgButton6.setOnClickListener(new BackgroundClickListener6(this));
		bgButton7.setOnClickListener(new BackgroundClickListener7(this));
		bgButton8.setOnClickListener(new BackgroundClickListener8(this));
		bgButton9.setOnClickListener(new BackgroundClickListener9(this));
		bgButton10.setOnClickListener(new BackgroundClickListener10(this));

		// Because savedBitmap is static, a recreated activity re-adds the last cut-out as a layer
		// and advances step 1 to 2, just like a fresh CutCutActivity result.
		try {
			if (savedBitmap != null) {
				onBitmapSelected(savedBitmap);
				if (ACt_LAnds.prefs.getInt("tut", 9) == 1) {

					backText.setVisibility(View.GONE);
					imgClickText1.setVisibility(View.GONE);
					adjustText.setVisibility(View.VISIBLE);
					backButton.setEnabled(false);
					cameraGalleryButton.setEnabled(false);
					opacityButton.setEnabled(true);
					resetButton.setEnabled(false);
					removeButton.setEnabled(false);
					saveButton.setEnabled(false);
					SharedPreferences.Editor editor = prefs.edit();
					editor.putInt("tut", 2);
					editor.commit();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		// Releases the creations adapter and destroys the banners; either may be null if its
		// dialog was never opened.
		if (creationAdapter != null)
			creationAdapter.release();

		if (stickerAdView != null)
			stickerAdView.destroy();
		if (creationAdView != null)
			creationAdView.destroy();

		super.onDestroy();
	}

	@Override
	public void onPause() {

		// The banners are paused and resumed alongside the activity, but only those that were
		// created.
		if (creationAdView != null)
			creationAdView.pause();

		if (stickerAdView != null)
			stickerAdView.pause();
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();

		// Unlocks the sticker view again whenever the activity returns from being stopped.
		if (stickerView != null)
			stickerView.setLocked(false);
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (creationAdView != null)
			creationAdView.resume();

		if (stickerAdView != null)
			stickerAdView.resume();

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Runs on every focus change, keeping saveLayout the same size as centreImage so
		// captureEditArea draws exactly the photo. The new size takes effect on the next layout
		// pass.
		saveLayout.getLayoutParams().height = centreImage.getHeight();
		saveLayout.getLayoutParams().width = centreImage.getWidth();

	}

}
