/*
 * Builds a layered picture: a background image sits in the centre, images cut out by
 * CutCutActivity are stacked on top of it, and stickers and styled text are added through
 * full-screen dialogs. Gallery, camera and path picks are shrunk to the display width into one
 * shared external-storage file, then decoded and fitted by scaleToFit. Crop results from uCrop are
 * read by showPickedImage instead. onActivityResult sends each returning request code to its
 * loader, and the tutorial step stored under "tut" decides which toolbar buttons are enabled. Many
 * views and bitmaps are static fields, so every instance of the activity shares them.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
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
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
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

import com.lorlalin.paste.photo.editor.photo.collage.morefunction.ColorHelper;
import com.lorlalin.paste.photo.editor.photo.collage.morefunction.DrawableSticker;
import com.lorlalin.paste.photo.editor.photo.collage.morefunction.EditorSelectionListener;
import com.lorlalin.paste.photo.editor.photo.collage.morefunction.EffectHelper;
import com.lorlalin.paste.photo.editor.photo.collage.morefunction.FontHelper;
import com.lorlalin.paste.photo.editor.photo.collage.morefunction.ImageHelper;
import com.lorlalin.paste.photo.editor.photo.collage.morefunction.LoadingDialog;
import com.lorlalin.paste.photo.editor.photo.collage.morefunction.Pcpe_Class_68;
import com.lorlalin.paste.photo.editor.photo.collage.morefunction.StickerGridAdapter;
import com.lorlalin.paste.photo.editor.photo.collage.morefunction.StickerList;
import com.lorlalin.paste.photo.editor.photo.collage.morefunction.StickerView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.bramerel.gallery.pro.GlobalAppData;
import com.lorlalin.photocut.focus.CutCutActivity;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import app.ui.ads.PhotoEditorApp;
import helpers.ImageResizer;
import imaging.BitmapUtils;
import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Implements EditorSelectionListener so the sticker grid and the text dialog's pickers can send
 * font, colour and sticker choices back to this activity. onItemSelected and onItemDeselected have
 * empty bodies.
 */
public class Act_Port extends Activity implements EditorSelectionListener {
	static final String TAG = Act_Port.class.getSimpleName();
	@SuppressLint("SimpleDateFormat")
	private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MMM dd hh:mm aaa");
	int stickerCount = 1;
	LoadingDialog loadingDialog;
	private InterstitialAd interstitialAd;
	RelativeLayout centreLayout;
	ImageView centreImage;
	/**
	 * Static, so every instance shares it. onCreate assigns it twice, and the default shared
	 * preferences assigned second are the ones every "tut" read and write uses.
	 */
	static SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	/**
	 * Camera photo source that openPhotoEditor resolves to a file path for request 2.
	 */
	Uri photoUri;
	/**
	 * Set from the returned intent by loadIntentImage (request 3); loadGalleryImage (request 4)
	 * reads it as it stands, without consulting the intent.
	 */
	Uri galleryUri;
	private SeekBar.OnSeekBarChangeListener niceSeekListener;

	private LinearLayout bottomBar;
	private Animation slideAnimation;

	static Button cameraGalleryButton;
	static Button backButton;
	private Button galleryButton;
	private Button cameraButton;
	private Button bgColorButton;
	private Button stickerButton;
	private Button fontButton;
	static Button opacityButton;
	static Button resetButton;
	static Button removeButton;
	static Button saveButton;

	static SeekBar blurSeekBar;
	static SeekBar niceSeekBar;

	private RelativeLayout topMainLayout;
	RelativeLayout viewLayout;

	StickerView stickerView;
	FrameLayout canvasFrame;
	private Button bgButton1, bgButton2, bgButton3, bgButton4, bgButton5, bgButton6, bgButton7, bgButton8, bgButton9, bgButton10;
	int selectedBgIndex = -1;

	/**
	 * The last bitmap returned from CutCutActivity for request 5, taken from
	 * GlobalAppData.sharedBitmap before it is layered by addCutImage.
	 */
	Bitmap resultBitmap;

	/**
	 * Current centre background after scaleToFit; its width and height are also copied into
	 * viewLayout's layout params.
	 */
	private Bitmap pickedBitmap;

	/**
	 * Screen pixel size cached in onCreate; showPickedImage scales a crop result down to these
	 * bounds only when it is wider than maxWidth.
	 */
	private int maxWidth;
	private int maxHeight;

	static RelativeLayout topLayout, bottomLayout, bottomFilterLayout, seekBarLayout;

	static TextView
	backClickerText, imgClicker1Text,
	fontText, adjustText, saveText, removeText,
	okText, imgClickerText, seekBarClickerText;

	static ImageView imageHolder = null;
	static Bitmap tempBitmap;
	static Bitmap backupBitmap;
	static Boolean tutorialReady = true;
	static Boolean tutorialActive = true;

	Pcpe_Class_68 textPreview;
	Dialog textDialog;

	GridView textGrid1, textGrid2, textGrid3, textGrid4;

	ImageView textImg1, textImg2, textImg3, textImg4, textImg5, textImg6, textImg7;
	LinearLayout linkLayout, boldLayout;
	private SeekBar colorSeekBar, shadowSeekBar;
	/**
	 * Paths are relative to the assets folder, the form Typeface.createFromAsset expects, as
	 * onFontSelected uses. There are 39 entries, mixing .ttf, .otf and .TTF extensions.
	 */
	String fontPaths[] =
		{"fonts/fnttxts01.ttf","fonts/fnttxts02.otf",
			"fonts/fnttxts03.TTF","fonts/fnttxts04.otf",
			"fonts/fnttxts05.ttf","fonts/fnttxts06.otf",
			"fonts/fnttxts07.TTF","fonts/fnttxts08.ttf",
			"fonts/fnttxts09.ttf","fonts/fnttxts10.ttf",
			"fonts/fnttxts11.otf", "fonts/fnttxts12.ttf",
			"fonts/fnttxts13.ttf","fonts/fnttxts14.otf",
			"fonts/fnttxts15.ttf", "fonts/fnttxts16.ttf",
			"fonts/fnttxts17.ttf","fonts/fnttxts18.otf",
			"fonts/fnttxts19.ttf","fonts/fnttxts20.ttf",
			"fonts/fnttxts21.ttf","fonts/fnttxts22.ttf",
			"fonts/fnttxts23.ttf","fonts/fnttxts24.ttf",
			"fonts/fnttxts25.otf","fonts/fnttxts26.ttf",
			"fonts/fnttxts27.ttf","fonts/fnttxts28.ttf",
			"fonts/fnttxts29.otf","fonts/fnttxts30.otf",
			"fonts/fnttxts31.ttf","fonts/fnttxts32.ttf",
			"fonts/fnttxts33.otf","fonts/fnttxts34.otf",
			"fonts/fnttxts35.ttf","fonts/fnttxts36.ttf",
			"fonts/fnttxts37.ttf","fonts/fnttxts38.ttf",
			"fonts/fnttxts39.ttf",
		};

	/**
	 * Last background and shadow colour chosen for the text preview; each is set to 0 by the
	 * branch that matches "#123123".
	 */
	int bgColor, shadowColor;

	Dialog stickerDialog;
	private GridView stickerGrid;
	StickerGridAdapter stickerAdapter;
	private ImageView stickerImg1, stickerImg2, stickerImg3, stickerImg4, stickerImg5;
	FontHelper fontHelper;
	ColorHelper colorHelper;
	ImageHelper imageHelper;
	EffectHelper effectHelper;
	private Point screenSize;

	private AdView stickerAdView, creationAdView;

	/**
	 * Passed to maskBitmap as the border width and stored as each cut image's content description;
	 * with its default of 0 the mask covers the whole bitmap.
	 */
	int stickerIndex = 0;
	/**
	 * Static cache of the display size, where 0 means not measured yet; initScreenSize fills both
	 * values together.
	 */
	private static int screenWidth = 0, screenHeight = 0;
	/**
	 * Raw list of CreationItem (date label, absolute path) that showCreationsDialog rebuilds each
	 * time it opens.
	 */
	ArrayList creationItems;
	Dialog creationDialog;
	private GridView creationGrid;
	private CreationAdapter creationAdapter;

	/**
	 * Returns -1 for a null context. Otherwise the display is measured once and the cached width
	 * is returned from then on, so a later size change is not picked up. The context must be an
	 * Activity because initScreenSize casts it.
	 */
	public static int getScreenWidth(Context context)
	{
		if (context == null)
		{
			return -1;
		}
		if (screenWidth == 0)
		{
			initScreenSize(context);
		}
		return screenWidth;
	}

	/**
	 * A view whose measured height is 0 or less is measured and laid out at the origin before
	 * drawing; otherwise it is drawn at its current bounds. In both cases Bitmap.createBitmap
	 * throws if the resulting width or height is 0.
	 */
	public static Bitmap captureView(View view)
	{
		Bitmap returnedBitmap=null;
		if(view.getMeasuredHeight()<=0) {
			view.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			Bitmap b = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(b);
			view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
			view.draw(c);
			returnedBitmap= b;
		}
		else {
			Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(b);
			view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
			view.draw(c);
			returnedBitmap= b;
		}

		return returnedBitmap;
	}

	/**
	 * Tries Display.getSize first; on platforms without that method, the NoSuchMethodError falls
	 * back to the older getWidth and getHeight.
	 */
	@SuppressLint("NewApi")
	private static Point getDisplaySize(final Display display) {
		final Point point = new Point();
		try {
			display.getSize(point);
		} catch (java.lang.NoSuchMethodError ignore) {
			point.x = display.getWidth();
			point.y = display.getHeight();
		}
		return point;
	}

	/**
	 * Only the output format is changed to JPEG; every other crop setting keeps uCrop's default.
	 */
	private UCrop applyCropOptions(@NonNull UCrop uCrop) {
		UCrop.Options options = new UCrop.Options();

		options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
		return uCrop.withOptions(options);
	}

	/**
	 * Shrinks the camera photo to the display width in a temp file on external storage, then opens
	 * CutCutActivity on that file. The result comes back as request 5.
	 */
	private void openPhotoEditor(int resultCode, Intent data) throws Exception {
		String path = getRealPath(photoUri);
		// All loaders write to this same fixed file, so each resize overwrites the one before.
		String filePath = Environment.getExternalStorageDirectory() + "/" + ConnectionUtils.OUTPUT_FILE_NAME;
		try {
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			int heightPixels = metrics.heightPixels;
			// If the resize throws, the error is only logged and CutCutActivity still gets
			// whatever file is at filePath.
			ImageResizer.resize(metrics.widthPixels, path, filePath);
		} catch (Exception e) {
			e.printStackTrace();
		}

		Intent editorIntent = new Intent(Act_Port.this, CutCutActivity.class);
		editorIntent.putExtra("path", filePath);
		startActivityForResult(editorIntent, 5);
	}

	/**
	 * The ctx only supplies the input method service; the keyboard closed is the one for the
	 * window that holds editText.
	 */
	public static void hideKeyboard(Context ctx, View editText) {
		InputMethodManager imm = (InputMethodManager) ctx
				.getSystemService(Activity.INPUT_METHOD_SERVICE);

		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	/**
	 * Called from onActivityResult when the result code is UCrop.RESULT_ERROR; the error message
	 * is written to the info log.
	 */
	private void logCropError(Intent result) {
		Throwable cropError = UCrop.getError(result);
		Log.i("Photos to Collage", cropError.getMessage());
	}

	/**
	 * The crop is written to one fixed file in the cache directory, so each crop replaces the
	 * last. The size rules are applied before the options. uCrop.start opens the crop screen, and
	 * its result returns through onActivityResult, where showPickedImage reads UCrop.getOutput.
	 */
	private void startCrop(@NonNull Uri uri) {

		UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), ConnectionUtils.cropFileName)));
		uCrop = applyCropSize(uCrop);
		uCrop = applyCropOptions(uCrop);
		uCrop.start(this);
	}


	/**
	 * Deletes the MediaStore image rows whose DATA column equals the file's path; any exception is
	 * printed and swallowed.
	 */
	private void deleteMediaFile(File file) {
		try {
			ContentResolver contentResolver = getContentResolver();
			String selectionArgs[] =
				{
					file.getPath()
				};
			contentResolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					MediaStore.Images.Media.DATA + "=?", selectionArgs);
		} catch(Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * Shares the cache with getScreenWidth; the first call to either method fills both values.
	 */
	public static int getScreenHeight(Context context)
	{
		if (context == null)
		{
			return -1;
		}
		if (screenHeight == 0)
		{
			initScreenSize(context);
		}
		return screenHeight;
	}

	/**
	 * Locks the crop box to a 9:16 ratio and caps the result at 1440 px on each side. For example,
	 * a full 9:16 crop comes out at most 810x1440.
	 */
	private UCrop applyCropSize(@NonNull UCrop uCrop) {
		return uCrop.withAspectRatio(9f, 16f).withMaxResultSize(1440, 1440);
	}

	/**
	 * Queries the content resolver for the URI's row and reads the MediaStore DATA column. It
	 * falls back to uri.getPath() when the cursor is null, has no rows, or lacks that column. The
	 * finally block closes the cursor on every path that opened one.
	 */
	private String getRealPath(Uri uri) {
		Cursor cursor = getContentResolver().query(uri, null, null, null, null);
		if (cursor == null) {
			return uri.getPath();
		} else {
			try {
				if (!cursor.moveToFirst()) {
					return uri.getPath();
				}
				int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
				return idx >= 0 ? cursor.getString(idx) : uri.getPath();
			} finally {
				cursor.close();
			}
		}
	}
	/**
	 * Request 1: works like openPhotoEditor, but the source path comes from the "imgUrl" extra, so
	 * data must not be null.
	 */
	private void openPathEditor(int resultCode, Intent data) throws IOException {
		String path = data.getStringExtra("imgUrl");
		String filePath = Environment.getExternalStorageDirectory() + "/" + ConnectionUtils.OUTPUT_FILE_NAME;
		try {
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			int heightPixels = metrics.heightPixels;
			ImageResizer.resize(metrics.widthPixels, path, filePath);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Intent editorIntent = new Intent(Act_Port.this, CutCutActivity.class);
		editorIntent.putExtra("path", filePath);
		startActivityForResult(editorIntent, 5);
	}

	/**
	 * Runs for every non-null result intent; only an intent carrying a uCrop output URI changes
	 * anything. Any exception, such as a failed decode, ends the method quietly. The decoded
	 * bitmap is also stored in ConnectionUtils.sharedBitmap for other screens.
	 */
	private void showPickedImage(Intent result)
	{
		try
		{
			Uri uri = UCrop.getOutput(result);
			if (uri != null)
			{
				ConnectionUtils.sharedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
				if (ConnectionUtils.sharedBitmap != null) {
					if(ConnectionUtils.sharedBitmap.getWidth() > maxWidth){
						ConnectionUtils.sharedBitmap = BitmapUtils.scaleBitmap(ConnectionUtils.sharedBitmap, maxWidth, maxHeight);
					}
					centreImage.setImageBitmap(ConnectionUtils.sharedBitmap);
				}
			}
		}
		catch (Exception e)
		{
			return;
		}
	}

	/**
	 * Request 4: resolves galleryUri as it stands, not the returned intent. If the file cannot be
	 * decoded, the NullPointerException from scaleToFit propagates to onActivityResult, which
	 * prints it.
	 */
	private void loadGalleryImage(int resultCode, Intent data) throws Exception {
		String path = getRealPath(galleryUri);
		String filePath = Environment.getExternalStorageDirectory() + "/" + ConnectionUtils.OUTPUT_FILE_NAME;
		try
		{
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			int heightPixels = metrics.heightPixels;
			ImageResizer.resize(metrics.widthPixels, path, filePath);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		pickedBitmap = BitmapFactory.decodeFile(filePath);
		pickedBitmap = scaleToFit(pickedBitmap);

		centreImage.setImageBitmap(pickedBitmap);
		viewLayout.setBackgroundColor(Color.TRANSPARENT);
		// Sizing viewLayout to exactly the scaled bitmap makes the editable area match the image.
		viewLayout.setLayoutParams(new RelativeLayout.LayoutParams(pickedBitmap.getWidth(), pickedBitmap.getHeight()));

		seekBarLayout.setVisibility(View.GONE);
		tutorialActive = true;
		bottomFilterLayout.setVisibility(View.GONE);
		tutorialReady = true;

		// first tutorial step done: move on to picking an image
		if (prefs.getInt("tut", 9) == 0) {
			bottomFilterLayout.setVisibility(View.GONE);
			tutorialReady = true;
			backClickerText.setVisibility(View.GONE);
			imgClicker1Text.setVisibility(View.VISIBLE);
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

	/**
	 * Casts the context to Activity, so any other kind of Context throws ClassCastException.
	 */
	private static void initScreenSize(Context context)
	{
		DisplayMetrics localDisplayMetrics = new DisplayMetrics();
		((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
		screenWidth = localDisplayMetrics.widthPixels;
		screenHeight = localDisplayMetrics.heightPixels;
	}

	/**
	 * Hands the bitmap and loadingDialog to SaveImageTask and starts it. savePhoto creates and
	 * shows the dialog before calling this, so the task receives a live dialog.
	 */
	private void applyBitmapTask(Bitmap b) throws FileNotFoundException {
		SaveImageTask cropTask = new SaveImageTask(this, loadingDialog, b);
		cropTask.execute(new Void[0]);
	}

	/**
	 * Request 3: stores the returned data URI in galleryUri before resolving it. A resized file
	 * that cannot be decoded raises IOException, which onActivityResult prints.
	 */
	private void loadIntentImage(int resultCode, Intent data) throws IOException
	{
		galleryUri = data.getData();
		String path = getRealPath(galleryUri);
		String filePath = Environment.getExternalStorageDirectory() + "/" + ConnectionUtils.OUTPUT_FILE_NAME;
		try
		{
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			int heightPixels = metrics.heightPixels;
			ImageResizer.resize(metrics.widthPixels, path, filePath);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		pickedBitmap = BitmapFactory.decodeFile(filePath);
		if (pickedBitmap == null) {
			throw new IOException("Could not decode " + filePath);
		}
		pickedBitmap = scaleToFit(pickedBitmap);

		centreImage.setImageBitmap(pickedBitmap);
		viewLayout.setBackgroundColor(Color.TRANSPARENT);
		viewLayout.setLayoutParams(new RelativeLayout.LayoutParams(pickedBitmap.getWidth(), pickedBitmap.getHeight()));

		seekBarLayout.setVisibility(View.GONE);
		tutorialActive = true;
		bottomFilterLayout.setVisibility(View.GONE);
		tutorialReady = true;

		// Same step as in loadGalleryImage: "tut" goes from 0 to 1, and only the camera/gallery
		// button stays enabled. commit writes synchronously, so the next read sees 1.
		if (prefs.getInt("tut", 9) == 0) {
			bottomFilterLayout.setVisibility(View.GONE);
			tutorialReady = true;
			backClickerText.setVisibility(View.GONE);
			imgClicker1Text.setVisibility(View.VISIBLE);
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


	/**
	 * Does nothing when the ad is not created yet or not loaded.
	 */
	final void showInterstitial()
	{
		if (interstitialAd != null) {
			if (interstitialAd.isLoaded())
				interstitialAd.show();
		}
	}

	/**
	 * Requests a new ad only when none is loaded. interstitialAd must already exist, which is why
	 * onCreate creates it first.
	 */
	void loadInterstitial()
	{
		if(!interstitialAd.isLoaded()){
			AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).tagForChildDirectedTreatment(true).build();
			interstitialAd.loadAd(adRequest);
		}
	}

	/**
	 * bgIndex goes to decodeResource, so it must be a drawable resource id. The bitmap is fitted
	 * to the screen, and viewLayout is resized to match.
	 */
	final void setCentreImage(int bgIndex)
	{
		pickedBitmap = BitmapFactory.decodeResource(getResources(), bgIndex);
		pickedBitmap = scaleToFit(pickedBitmap);
		centreImage.setImageBitmap(pickedBitmap);
		viewLayout.setLayoutParams(new RelativeLayout.LayoutParams(pickedBitmap.getWidth(), pickedBitmap.getHeight()));
		viewLayout.setBackgroundColor(Color.TRANSPARENT);
	}

	/**
	 * Each call builds a new dialog. The ad loads only when the network is available; otherwise
	 * the ad view collapses to zero height. The grid adapter gets this activity as its listener,
	 * so a tapped sticker arrives in onStickerSelected, which also dismisses the dialog.
	 */
	final void showStickerDialog()
	{
		stickerDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		stickerDialog.setContentView(R.layout.pcpe_file_asd_explore_20);
		stickerDialog.setCancelable(true);
		stickerDialog.setCanceledOnTouchOutside(true);

		if(PhotoEditorApp.isNetworkAvailable(getApplicationContext())){
			stickerAdView = (AdView) stickerDialog.findViewById(R.id.mainLayout1);
			AdRequest sticker_ad_request = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").tagForChildDirectedTreatment(true).build();
			stickerAdView.loadAd(sticker_ad_request);
		}else{
			stickerAdView = (AdView) stickerDialog.findViewById(R.id.mainLayout1);
			stickerAdView.getLayoutParams().height = 0;
		}

		stickerGrid = (GridView)stickerDialog.findViewById(R.id.pcpe_grid_sticker);
		stickerAdapter = new StickerGridAdapter(this, R.layout.pcpe_file_asd_explore_16, StickerList.stickerIds, this);
		stickerGrid.setAdapter(stickerAdapter);

		ImageView extrasBtn = (ImageView)stickerDialog.findViewById(R.id.pcpe_imgextra);
		stickerImg1 = (ImageView)stickerDialog.findViewById(R.id.pcpe_img1);
		stickerImg5 = (ImageView)stickerDialog.findViewById(R.id.pcpe_img5);
		stickerImg2 = (ImageView)stickerDialog.findViewById(R.id.pcpe_img2);
		stickerImg3 = (ImageView)stickerDialog.findViewById(R.id.pcpe_img3);
		stickerImg4 = (ImageView)stickerDialog.findViewById(R.id.pcpe_img4);

		extrasBtn.setOnClickListener(new StickerExtraClickListener(this));
		stickerImg1.setOnClickListener(new StickerImg1ClickListener(this));
		stickerImg5.setOnClickListener(new StickerImg5ClickListener(this));
		stickerImg2.setOnClickListener(new StickerImg2ClickListener(this));
		stickerImg3.setOnClickListener(new StickerImg3ClickListener(this));
		stickerImg4.setOnClickListener(new StickerImg4ClickListener(this));
		stickerDialog.show();
	}

	/**
	 * Each call builds and shows a new dialog, then looks up its views. The callbacks
	 * onFontSelected, onTextColorSelected, onBackgroundColorSelected and onShadowColorSelected
	 * write to textPreview and the seek bars found here, so this dialog must have been opened
	 * first.
	 */
	@SuppressLint("NewApi")
	final void showTextDialog()
	{
		textDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		textDialog.setContentView(R.layout.pcpe_file_asd_explore_17);
		textDialog.setCancelable(true);
		textDialog.setCanceledOnTouchOutside(true);
		textDialog.show();

		RelativeLayout textPreviewLayout = (RelativeLayout)textDialog.findViewById(R.id.pcpe_txt_dialog_rel1);
		// The preview area takes a fixed share of the height; for example, a displayHeight of 1920
		// gives (int)(1920 / 2.2) = 872 px.
		textPreviewLayout.getLayoutParams().height = (int)(Act_Slash.displayHeight / 2.2);

		textImg1 = (ImageView)textDialog.findViewById(R.id.pcpe_txt_dialog_img1);
		textImg2 = (ImageView)textDialog.findViewById(R.id.pcpe_txt_dialog_img2);
		textImg3 = (ImageView)textDialog.findViewById(R.id.pcpe_txt_dialog_img3);
		textImg4 = (ImageView)textDialog.findViewById(R.id.pcpe_txt_dialog_img4);
		textImg5 = (ImageView)textDialog.findViewById(R.id.pcpe_txt_dialog_img5);
		textImg6 = (ImageView)textDialog.findViewById(R.id.pcpe_txt_dialog_img6);
		textImg7 = (ImageView)textDialog.findViewById(R.id.pcpe_txt_dialog_img7);
		textPreview = (Pcpe_Class_68)textDialog.findViewById(R.id.pcpe_txt_dialog_txt_miN);
		textGrid1 = (GridView)textDialog.findViewById(R.id.pcpe_txt_dialog_grid1);
		textGrid2 = (GridView)textDialog.findViewById(R.id.pcpe_txt_dialog_grid2);
		textGrid3 = (GridView)textDialog.findViewById(R.id.pcpe_txt_dialog_grid3);
		textGrid4 = (GridView)textDialog.findViewById(R.id.pcpe_txt_dialog_grid4);

		linkLayout = (LinearLayout)textDialog.findViewById(R.id.linkabkers);
		boldLayout = (LinearLayout)textDialog.findViewById(R.id.bolerods);

		colorSeekBar = (SeekBar)textDialog.findViewById(R.id.pcpe_txt_dialog_sb1);
		shadowSeekBar = (SeekBar)textDialog.findViewById(R.id.pcpe_txt_dialog_sb2);
		textPreview.setGravity(17);
		colorSeekBar.setOnSeekBarChangeListener(new ColorSeekBarListener(this));
		shadowSeekBar.setOnSeekBarChangeListener(new ShadowSeekBarListener(this));

		textImg7.setOnClickListener(new TextImg7ClickListener(this));
		textImg4.setOnClickListener(new TextImg4ClickListener(this));
		textImg5.setOnClickListener(new TextImg5ClickListener(this));
		textImg6.setOnClickListener(new TextImg6ClickListener(this));
		textImg3.setOnClickListener(new TextImg3ClickListener(this));
		textImg2.setOnClickListener(new TextImg2ClickListener(this));
		textImg1.setOnClickListener(new TextImg1ClickListener(this));

		InputMethodManager inputMgr = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMgr.toggleSoftInput(2, 1);
	}

	/**
	 * Draws canvasFrame into a bitmap of its current size. The frame must already be laid out with
	 * a non-zero size, or createBitmap throws. onWindowFocusChanged keeps the frame the same size
	 * as centreImage.
	 */
	final Bitmap captureCanvas()
	{
		Bitmap b = Bitmap.createBitmap(canvasFrame.getWidth(), canvasFrame.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(b);
		canvasFrame.draw(canvas);

		return b;
	}

	/**
	 * Fills an inset rectangle, then draws the source with SRC_IN so only pixels inside the
	 * rectangle remain; the border becomes transparent. For example, a 100x80 bitmap with
	 * borderWidth 5 keeps the pixels from (5,5) to (95,75). The output uses the source's bitmap
	 * config.
	 */
	Bitmap maskBitmap(Bitmap scaledBitmap, int borderWidth)
	{
		Bitmap output = Bitmap.createBitmap(scaledBitmap.getWidth(),
				scaledBitmap.getHeight(), scaledBitmap.getConfig());
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);

		// rectangle inset by borderWidth on every side
		Path path = new Path();
		path.moveTo(borderWidth, borderWidth);
		path.lineTo(canvas.getWidth() - borderWidth, borderWidth);
		path.lineTo(canvas.getWidth() - borderWidth, canvas.getHeight() - borderWidth);
		path.lineTo(borderWidth, canvas.getHeight() - borderWidth);
		path.lineTo(borderWidth, borderWidth);
		path.close();

		canvas.drawPath(path, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(scaledBitmap, 0, 0, paint);
		return output;
	}

	/**
	 * Uses the same layout as the save dialog. Both listeners receive the dialog so they can
	 * dismiss it.
	 */
	public void showRemoveDialog()
	{
		final Dialog removeDialog = new Dialog(Act_Port.this);
		removeDialog.setContentView(R.layout.pcpe_file_asd_explore_18);
		removeDialog.setTitle(R.string.pcpe_all_remove);

		Button dialogCancelButton = (Button)removeDialog.findViewById(R.id.pcpe_btn_cancle);
		Button dialogOkButton = (Button)removeDialog.findViewById(R.id.pcpe_btn_agree);
		TextView removeText = (TextView)removeDialog.findViewById(R.id.pcpe_txt_title_alert);

		dialogCancelButton.setTextColor(Color.WHITE);
		dialogOkButton.setTextColor(Color.WHITE);
		removeText.setText(R.string.pcpe_start_over);

		dialogCancelButton.setOnClickListener(new RemoveCancelClickListener(this, removeDialog));
		dialogOkButton.setOnClickListener(new RemoveAgreeClickListener(this, removeDialog));

		removeDialog.show();
	}

	@Override
	public void onItemSelected(int i)
	{

	}

	/**
	 * Each call adds a new layer above the earlier ones in centreLayout. The layer holds the
	 * scaled original and a masked copy tagged with stickerIndex. Touches on the whole layer go to
	 * ImageTouchListener.
	 */
	@SuppressLint("NewApi")
	public void addCutImage(Bitmap b)
	{

		b = scaleToFit(b);
		RelativeLayout layout = new RelativeLayout(getApplicationContext());
		ImageView imgPlain = new ImageView(getApplicationContext());
		imgPlain.setImageBitmap(b);
		// The view still takes layout space but is not drawn.
		imgPlain.setVisibility(View.INVISIBLE);
		layout.addView(imgPlain);
		ImageView img = new ImageView(getApplicationContext());
		img.setImageBitmap(maskBitmap(b, stickerIndex));
		img.setContentDescription(stickerIndex+"");
		layout.addView(img);

		layout.setOnTouchListener(new ImageTouchListener());

		centreLayout.addView(layout);
	}

	/**
	 * The object's toString() must be an asset path such as an entry of fontPaths; createFromAsset
	 * throws if the asset is missing. textPreview must exist, as showTextDialog creates it.
	 */
	@Override
	public void onFontSelected(Object typeface)
	{
		Typeface plain1 = Typeface.createFromAsset(getAssets(), typeface.toString());
		textPreview.setTypeface(plain1);
	}

	/**
	 * Resizes any image to fit the space below topMainLayout, enlarging small images as well as
	 * shrinking large ones. The first matching rule wins: wider than the screen fits the width;
	 * taller than the space fits the height; width/height above 0.75 fills the width; height/width
	 * above 1.5 fills the height; anything else fills the width. The new size is cast to int,
	 * which truncates it.
	 */
	Bitmap scaleToFit(Bitmap loadedBitmap)
	{
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// topMainLayout must already be laid out; before that its height is 0 and the full screen
		// height is used.
		float maxDisplayHeight = metrics.heightPixels - topMainLayout.getHeight();
		float maxDisplayWidth = metrics.widthPixels;
		int orgWidth = loadedBitmap.getWidth();
		int orgHeight = loadedBitmap.getHeight();
		float finalWidth = 0;
		float finalHeight = 0;

		// heightRatio holds width/height and widthRatio holds height/width. Each target size is
		// the fixed side multiplied by the matching ratio.
		float heightRatio  = (float) orgWidth / orgHeight;
		float widthRatio  = (float) orgHeight / orgWidth;

		if(orgWidth > maxDisplayWidth)
		{
			finalWidth = maxDisplayWidth;
			finalHeight = finalWidth * widthRatio;
		}
		else if(orgHeight > maxDisplayHeight)
		{
			finalHeight = maxDisplayHeight;
			finalWidth = finalHeight * heightRatio;

		}
		else if(heightRatio > 0.75f)
		{
			finalWidth = maxDisplayWidth;
			finalHeight = finalWidth * widthRatio;
		}
		else if(widthRatio > 1.5f)
		{
			finalHeight = maxDisplayHeight;
			finalWidth = finalHeight * heightRatio;
		}
		else
		{
			finalWidth = maxDisplayWidth;
			finalHeight = finalWidth * widthRatio;
		}

		loadedBitmap = Bitmap.createScaledBitmap(loadedBitmap, (int) finalWidth, (int) finalHeight, false);

		return loadedBitmap;
	}

	/**
	 * onBackPressed opens this dialog, so leaving the screen depends on its listeners.
	 * SaveAgreeClickListener receives only the activity, not the dialog.
	 */
	public void showSaveDialog()
	{
		final Dialog removeDialog = new Dialog(Act_Port.this);
		removeDialog.setContentView(R.layout.pcpe_file_asd_explore_18);
		removeDialog.setTitle(R.string.pcpe_txt_alert);
		Button dialogCancelButton = (Button)removeDialog.findViewById(R.id.pcpe_btn_cancle);
		Button dialogOkButton = (Button)removeDialog.findViewById(R.id.pcpe_btn_agree);
		TextView removeText = (TextView)removeDialog.findViewById(R.id.pcpe_txt_title_alert);
		dialogCancelButton.setTextColor(Color.WHITE);
		dialogOkButton.setTextColor(Color.WHITE);
		removeText.setText(R.string.pcpe_save_desc);

		dialogCancelButton.setOnClickListener(new SaveCancelClickListener(this, removeDialog));
		dialogOkButton.setOnClickListener(new SaveAgreeClickListener(this));
		removeDialog.show();
	}

	@Override
	public void onItemDeselected(int i)
	{

	}

	/**
	 * Lists the files under DCIM/<app name string> on external storage that pass
	 * CreationFileFilter, sorted by CreationFileComparator and labelled with DATE_FORMAT. A
	 * missing folder or a null listing gives an empty list, which hides the grid and shows the
	 * message. Any exception while setting up the ad is swallowed.
	 */
	@SuppressLint("CutPasteId")
	public void showCreationsDialog(){
		creationDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		creationDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		creationDialog.setContentView(R.layout.pcpe_file_asd_explore_22);

		try {
			if(PhotoEditorApp.isNetworkAvailable(getApplicationContext())){
				creationAdView = (AdView) creationDialog.findViewById(R.id.mainLayout1);
				AdRequest creation_ad_request = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").tagForChildDirectedTreatment(true).build();
				creationAdView.loadAd(creation_ad_request);
			}else{
				creationAdView = (AdView) creationDialog.findViewById(R.id.mainLayout1);
				creationAdView.getLayoutParams().height = 0;
			}
		} catch (Exception e) {
		}
		creationItems = new ArrayList();
		TextView emptyText = (TextView)creationDialog.findViewById(R.id.pcpe_creation_txt_item);
		emptyText.setText("Sorry... You Have not Creat any Photo Yet...");

		File file = new File(Environment.getExternalStorageDirectory().toString()+"/DCIM/"+ getApplicationContext().getResources().getString(R.string.cutpeastnames)+"/");
		if (file.exists())
		{
			File[] listFile = file.listFiles(new CreationFileFilter(this));
			if (listFile == null) {
				listFile = new File[0];
			}
			Arrays.sort(listFile, new CreationFileComparator(this));
			for( int i=0; i<listFile.length; i++)
			{
				creationItems.add(new CreationItem(DATE_FORMAT.format(new Date(Long.valueOf(listFile[i].lastModified()))), listFile[i].getAbsolutePath()));
			}
		}

		creationGrid = (GridView)creationDialog.findViewById(R.id.pcpe_grid_creation);
		// This is the same view as emptyText above, looked up again by the same id.
		TextView t1=(TextView)creationDialog.findViewById(R.id.pcpe_creation_txt_item);

		if(creationItems.size()>0){
			t1.setVisibility(View.GONE);
			creationAdapter = new CreationAdapter(this, R.layout.pcpe_file_asd_explore_21, creationItems);
			creationGrid.setAdapter(creationAdapter);
			creationGrid.setOnItemClickListener(new CreationItemClickListener(this));
			creationAdapter.setItems(creationItems);
		}else{
			creationGrid.setVisibility(View.GONE);
			t1.setVisibility(View.VISIBLE);
		}
		creationDialog.show();
	}

	/**
	 * imgId must be a drawable resource id. stickerDialog must already exist, since
	 * showStickerDialog creates it; a sticker picked before that throws a NullPointerException
	 * here.
	 */
	@Override
	public void onStickerSelected(int imgId)
	{

		Drawable stickerDrawable = ContextCompat.getDrawable(getApplicationContext(), imgId);
		DrawableSticker drawableSticker = new DrawableSticker(stickerDrawable);
		stickerView.addSticker(drawableSticker);

		if(stickerDialog.isShowing())
			stickerDialog.dismiss();
	}

	/**
	 * Saves ConnectionUtils.resultBitmap, not a fresh capture of the canvas. The loading dialog is shown
	 * before the background save starts.
	 */
	public void savePhoto()
	{
		try {
			// Each save creates a new LoadingDialog in the field, and SaveImageTask receives that
			// instance.
			loadingDialog = new LoadingDialog(Act_Port.this);
			loadingDialog.setMessage("Save Photo...");
			loadingDialog.show();
			applyBitmapTask(ConnectionUtils.resultBitmap);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A colour equal to "#123123" opens AmbilWarnaDialog starting at -65536, and
	 * TextColorPickerListener applies the colour chosen there. Any other colour is applied to the
	 * preview at once.
	 */
	@Override
	public void onTextColorSelected(int color)
	{
		if (Color.parseColor("#123123") == color)
		{
			new AmbilWarnaDialog(this, -65536, true, new TextColorPickerListener(this)).show();
		} else {
			textPreview.setTextColor(color);
		}
	}

	/**
	 * "#f2f1f0" opens the picker, "#123123" clears the background to 0 (transparent), and any
	 * other colour is applied. colorSeekBar returns to 255 in all three cases, including the
	 * picker case before any colour is chosen.
	 */
	@Override
	public void onBackgroundColorSelected(int color)
	{
		if (Color.parseColor("#f2f1f0") == color)
		{
			new AmbilWarnaDialog(this, -65536, true, new BackgroundColorPickerListener(this)).show();
		}
		else if (Color.parseColor("#123123") == color)
		{
			bgColor = 0;
			textPreview.setBackgroundColor(0);
		}
		else {
			bgColor = color;
			textPreview.setBackgroundColor(color);
		}
		colorSeekBar.setProgress(255);
	}

	/**
	 * Same three-way choice as the background colour. The shadow uses radius 0.01 with an offset
	 * of -3 px on x and +3 px on y, and colour 0 makes it invisible. shadowSeekBar returns to 255
	 * in all three cases.
	 */
	@Override
	public void onShadowColorSelected(int color)
	{
		if (Color.parseColor("#f2f1f0") == color)
		{
			new AmbilWarnaDialog(this, -65536, true, new ShadowColorPickerListener(this)).show();
		}
		else if (Color.parseColor("#123123") == color)
		{
			shadowColor = 0;
			textPreview.setShadowLayer(0.01F, -3F, 3F, 0);
		}
		else {
			shadowColor = color;
			textPreview.setShadowLayer(0.01F, -3F, 3F, color);
		}
		shadowSeekBar.setProgress(255);
	}

	/**
	 * A successful request 1008 starts a crop; any other non-null intent goes to showPickedImage.
	 * A finished crop comes back under uCrop's own request code, which none of the cases below
	 * match, so it is handled only by showPickedImage. A failed crop is logged. For RESULT_OK, the
	 * switch then sends each numbered request to its loader.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 1008 && resultCode == RESULT_OK && data != null) {
			startCrop(data.getData());
		} else if(data != null)
			showPickedImage(data);

		if (resultCode == UCrop.RESULT_ERROR) {
			logCropError(data);
		}

		// Request codes: 3 intent image, 1 path from another screen, 5 CutCutActivity result, 4
		// gallery URI, 2 camera photo.
		if ((resultCode == RESULT_OK) && (resultCode == RESULT_OK))
		{
			switch (requestCode)
			{
			case 3:
				try {
					loadIntentImage(resultCode, data);
				} catch (IOException e) {
					e.printStackTrace();
				}
				break;
			case 1:
				try {
					openPathEditor(resultCode, data);
				} catch (IOException e) {
					e.printStackTrace();
				}
				break;

			case 5:
				try {
					// CutCutActivity hands its result back through a static field, not through the
					// intent.
					resultBitmap = GlobalAppData.sharedBitmap;
					addCutImage(resultBitmap);
					// Step 1 becomes 2 after the first cut image is placed. Only the opacity
					// button stays enabled, and the adjust hint is shown.
					if (prefs.getInt("tut", 9) == 1) {
						backClickerText.setVisibility(View.GONE);
						imgClicker1Text.setVisibility(View.GONE);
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
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			case 4:
				try {
					loadGalleryImage(resultCode, data);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				break;

			case 2:
				try {
					openPhotoEditor(resultCode, data);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				break;

			default:
				break;
			}
		}
	}

	/**
	 * The back key never closes the screen directly; it always opens the save dialog.
	 */
	@Override
	public void onBackPressed()
	{
		showSaveDialog();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.pcpe_file_asd_g);

		// Fills the static screen-size cache from this activity.
		maxWidth = getScreenWidth(this);
		maxHeight = getScreenHeight(this);

		canvasFrame = (FrameLayout)findViewById(R.id.layoutForSave123);
		// Replaced by the default shared preferences further down before any "tut" read, so
		// tutorial state lives in the default file.
		prefs = getSharedPreferences("myshare", MODE_PRIVATE);
		prefsEditor = prefs.edit();

		screenSize = getDisplaySize(((WindowManager) Act_Port.this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay());
		// The ad must be created and given its listener before loadInterstitial, which calls
		// isLoaded on it.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
		interstitialAd.setAdListener(new InterstitialAdListener(this));
		loadInterstitial();
		stickerButton = (Button)findViewById(R.id.pcpe_btn_sticker);
		fontButton = (Button)findViewById(R.id.pcpe_btn_font);
		stickerView = (StickerView)findViewById(R.id.pcpe_imple_sticker);
		stickerView.setLocked(false);
		stickerView.setConstrained(true);
		centreImage = (ImageView)findViewById(R.id.pcpe_img_centre_img);
		cameraGalleryButton = (Button)findViewById(R.id.pcpe_camera_gallelry);
		backButton = (Button)findViewById(R.id.pcpe_changer_back);
		opacityButton = (Button)findViewById(R.id.pcpe_btn_opacity);
		saveButton = (Button)findViewById(R.id.pcpe_btn_save);
		removeButton = (Button)findViewById(R.id.pcpe_btn_remove);
		resetButton = (Button)findViewById(R.id.pcpe_btn_reset);
		bgColorButton = (Button)findViewById(R.id.pcpe_btn_bgcolor);
		cameraButton = (Button)findViewById(R.id.pcpe_btn_camera);
		galleryButton = (Button)findViewById(R.id.pcpe_btn_gallery);
		topMainLayout = (RelativeLayout)findViewById(R.id.pcpe_rel_main_top_main);
		bottomBar = (LinearLayout)findViewById(R.id.pcpe_rel_bottom);
		bottomBar.setVisibility(View.INVISIBLE);

		blurSeekBar = (SeekBar) findViewById(R.id.pcpe_sb_blur);
		// Both seek bars run from 0 to 255 and start at 0.
		blurSeekBar.setMax(255);
		blurSeekBar.setProgress(0);

		niceSeekBar = (SeekBar) findViewById(R.id.pcpe_sb_nice2);
		niceSeekBar.setMax(255);
		niceSeekBar.setProgress(0);

		viewLayout = (RelativeLayout)findViewById(R.id.pcpe_rel_view);
		centreLayout = (RelativeLayout)findViewById(R.id.pcpe_rel_centre_img);

		bottomFilterLayout = (RelativeLayout)findViewById(R.id.pcpe_bf_rel_1);
		seekBarLayout = (RelativeLayout)findViewById(R.id.pcpe_sb_show);
		bgButton1 = (Button)findViewById(R.id.pcpe_btn_bg_1);
		bgButton2 = (Button)findViewById(R.id.pcpe_btn_bg_2);
		bgButton3 = (Button)findViewById(R.id.pcpe_btn_bg_3);
		bgButton4 = (Button)findViewById(R.id.pcpe_btn_bg_4);
		bgButton5 = (Button)findViewById(R.id.pcpe_btn_bg_5);
		bgButton6 = (Button)findViewById(R.id.pcpe_btn_bg_6);
		bgButton7 = (Button)findViewById(R.id.pcpe_btn_bg_7);
		bgButton8 = (Button)findViewById(R.id.pcpe_btn_bg_8);
		bgButton9 = (Button)findViewById(R.id.pcpe_btn_bg_9);
		bgButton10 = (Button)findViewById(R.id.pcpe_btn_bg_10);

		topLayout = (RelativeLayout)findViewById(R.id.pcpe_rel_toplljk);
		bottomLayout = (RelativeLayout)findViewById(R.id.pcpe_rel_1223);
		backClickerText = (TextView)findViewById(R.id.pcpe_txt_back_clicker);
		imgClicker1Text = (TextView)findViewById(R.id.pcpe_img_clicker1);
		fontText = (TextView)findViewById(R.id.pcpe_txt_font);
		adjustText = (TextView)findViewById(R.id.pcpe_txt_adjust);
		saveText = (TextView)findViewById(R.id.pcpe_txt_save);
		removeText = (TextView)findViewById(R.id.pcpe_txt_remove);
		okText = (TextView)findViewById(R.id.pcpe_txt_ok);
		imgClickerText = (TextView)findViewById(R.id.pcpe_img_clicker);
		seekBarClickerText = (TextView)findViewById(R.id.pcpe_sb_clicker);

		slideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.drawable.pcpe_file_m);
		bottomBar.setVisibility(View.VISIBLE);
		bottomBar.startAnimation(slideAnimation);

		// "tut" holds the current tutorial step
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// Step 0 enables only the back button and shows its hint; step 1 enables only the
		// camera/gallery button. Any other value, including the default 9 for a missing key,
		// leaves the buttons as they are.
		if (prefs.getInt("tut", 9) == 0) {
			backClickerText.setVisibility(View.VISIBLE);
			backButton.setEnabled(true);
			cameraGalleryButton.setEnabled(false);
			opacityButton.setEnabled(false);
			resetButton.setEnabled(false);
			removeButton.setEnabled(false);
			saveButton.setEnabled(false);
		} else if (prefs.getInt("tut", 9) == 1) {
			imgClicker1Text.setVisibility(View.VISIBLE);
			backButton.setEnabled(false);
			cameraGalleryButton.setEnabled(true);
			opacityButton.setEnabled(false);
			resetButton.setEnabled(false);
			removeButton.setEnabled(false);
			saveButton.setEnabled(false);
		}

		cameraGalleryButton.setOnClickListener(new CameraGalleryClickListener(this));

		stickerView.setOnStickerOperationListener(new StickerOperationHandler(this));
		stickerButton.setOnClickListener(new StickerButtonClickListener(this));

		fontButton.setOnClickListener(new FontButtonClickListener(this));
		backButton.setOnClickListener(new BackButtonClickListener(this));

		opacityButton.setOnClickListener(new OpacityButtonClickListener(this));

		blurSeekBar.setOnSeekBarChangeListener(new BlurSeekBarListener(this));
		// The listener is also kept in niceSeekListener.
		niceSeekBar.setOnSeekBarChangeListener(niceSeekListener = new NiceSeekBarListener(this));
		bgColorButton.setOnClickListener(new BgColorButtonClickListener(this));
		cameraButton.setOnClickListener(new CameraButtonClickListener(this));
		galleryButton.setOnClickListener(new GalleryButtonClickListener(this));
		resetButton.setOnClickListener(new ResetButtonClickListener(this));
		removeButton.setOnClickListener(new RemoveButtonClickListener(this));

		saveButton.setOnClickListener(new SaveButtonClickListener(this));
		bgButton1.setOnClickListener(new BgButton1ClickListener(this));
		bgButton2.setOnClickListener(new BgButton2ClickListener(this));
		bgButton3.setOnClickListener(new BgButton3ClickListener(this));
		bgButton4.setOnClickListener(new BgButton4ClickListener(this));
		bgButton5.setOnClickListener(new BgButton5ClickListener(this));
		bgButton6.setOnClickListener(new BgButton6ClickListener(this));
		bgButton7.setOnClickListener(new BgButton7ClickListener(this));
		bgButton8.setOnClickListener(new BgButton8ClickListener(this));
		bgButton9.setOnClickListener(new BgButton9ClickListener(this));
		bgButton10.setOnClickListener(new BgButton10ClickListener(this));
	}

	/**
	 * Each ad view exists only if its dialog was opened, so each is checked for null before it is
	 * destroyed.
	 */
	@Override
	public void onDestroy() {
		if (stickerAdView != null) {
			stickerAdView.destroy();
		}
		if (creationAdView != null) {
			creationAdView.destroy();
		}
		super.onDestroy();
	}

	/**
	 * Ads are paused before super.onPause; onResume resumes them after super.onResume.
	 */
	@Override
	public void onPause() {
		if (stickerAdView != null) {
			stickerAdView.pause();
		}
		if (creationAdView != null) {
			creationAdView.pause();
		}
		super.onPause();
	}

	/**
	 * Unlocks the sticker view whenever the activity returns from being stopped, for example after
	 * CutCutActivity finishes.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		if (stickerView != null) {
			stickerView.setLocked(false);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (stickerAdView != null) {
			stickerAdView.resume();
		}
		if (creationAdView != null) {
			creationAdView.resume();
		}
	}

	/**
	 * Runs on every focus change, gained or lost, and copies centreImage's current size into
	 * canvasFrame's layout params. The frame captured by captureCanvas then matches the image once
	 * the next layout pass applies the new params.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus){
		super.onWindowFocusChanged(hasFocus);

		int width = centreImage.getWidth();
		int height = centreImage.getHeight();
		canvasFrame.getLayoutParams().height = height;
		canvasFrame.getLayoutParams().width = width;
	}
}
