/*
 * Runs a single-screen photo editor. On creation it immediately launches a photo picker, and the
 * chosen image, decoded to screen size, becomes a blurred square background beneath a sticker view
 * of the same size. Toolbar clicks in onClick toggle three slide-up panels or open full-screen
 * text and sticker dialogs. Grid adapters and list builders call back through the
 * EditorSelectionListener methods to change textures, colors, fonts and stickers. Picker results
 * return through onActivityResult and are shared through static fields on ConnectionUtils. Saving
 * locks the sticker view, draws it into ConnectionUtils.finalBitmap and hands that to a background
 * save task, and onRestart unlocks it.
 */
package com.lorlalin.paste.photo.editor.photo.collage.classnew;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.lorlalin.paste.photo.editor.photo.collage.Act_Slash;
import com.lorlalin.paste.photo.editor.photo.collage.ConnectionUtils;
import com.lorlalin.paste.photo.editor.photo.collage.R;
import com.lorlalin.paste.photo.editor.photo.collage.morefunction.BackgroundColorGridAdapter;
import com.lorlalin.paste.photo.editor.photo.collage.morefunction.DrawableSticker;
import com.lorlalin.paste.photo.editor.photo.collage.morefunction.EditorSelectionListener;
import com.lorlalin.paste.photo.editor.photo.collage.morefunction.FontGridAdapter;
import com.lorlalin.paste.photo.editor.photo.collage.morefunction.LoadingDialog;
import com.lorlalin.paste.photo.editor.photo.collage.morefunction.Pcpe_Class_68;
import com.lorlalin.paste.photo.editor.photo.collage.morefunction.ShadowColorGridAdapter;
import com.lorlalin.paste.photo.editor.photo.collage.morefunction.StickerGridAdapter;
import com.lorlalin.paste.photo.editor.photo.collage.morefunction.StickerList;
import com.lorlalin.paste.photo.editor.photo.collage.morefunction.StickerView;
import com.lorlalin.paste.photo.editor.photo.collage.morefunction.TextColorGridAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.bramerel.gallery.pro.PhotoSelectionActivity;

import app.ui.ads.PhotoEditorApp;
import editor.BlurEffect;
import imaging.BitmapDecoder;

import java.io.File;

import yuku.ambilwarna.AmbilWarnaDialog;

public class Pcpe_Class_35 extends Activity
		implements OnClickListener, EditorSelectionListener {
	/**
	 * Path of the most recent image returned by a picker or capture result; each result branch
	 * that reads a path overwrites it.
	 */
	public static String selectedPath;

	/**
	 * Renders a view into a new ARGB bitmap. A view whose measured height is still 0 is first
	 * measured, then laid out at the origin with its measured size, so it has a size to draw at. A
	 * measured view is drawn at its current width and height after being laid out again in place.
	 */
	public static Bitmap getViewBitmap(View v) {

		Bitmap bit = null;
		if (v.getMeasuredHeight() <= 0) {
			v.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			bit = Bitmap.createBitmap(v.getMeasuredWidth(),
					v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(bit);
			v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
			v.draw(c);
		} else {
			bit = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
					Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(bit);
			v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
			v.draw(c);
		}
		return bit;
	}

	/**
	 * Reads the display size. Display.getSize does not exist on old platform levels, so the
	 * NoSuchMethodError is caught there and the deprecated width and height getters are used
	 * instead.
	 */
	@SuppressLint("NewApi")
	private static Point getScreenSize(final Display display) {
		final Point point = new Point();
		try {
			display.getSize(point);
		} catch (java.lang.NoSuchMethodError ignore) { // Older device
			point.x = display.getWidth();
			point.y = display.getHeight();
		}
		return point;
	}

	/**
	 * Hides the soft keyboard; the view is used only for its window token, which identifies the
	 * window to act on.
	 */
	public static void hideKeyboard(final Context context, final View view) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	private SharedPreferences prefs;

	private GridView stickerGrid;
	int selectedFont = 1;
	/**
	 * Current text shadow and background colors. onCreate starts both at TRANSPARENT, and the
	 * color callbacks update them except in the branch that opens the custom picker.
	 */
	int textShadowColor;

	int textBackgroundColor;
	private SeekBar dialogSeekBar1, dialogSeekBar2;

	Dialog textDialog;


	private InterstitialAd mInterstitialAd;
	private AdView adView, adView1;
	/**
	 * Asset-relative font paths, the form Typeface.createFromAsset expects in onFontSelected.
	 */
	String[] fontFiles = { "fonts/fnttxts01.ttf", "fonts/fnttxts02.otf",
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
			"fonts/fnttxts39.ttf" };

	private Dialog stickerDialog;

	private ImageView stickerButton1, stickerButton5;

	private ImageView stickerButton2, stickerButton3, stickerButton4;
	/**
	 * Full display size from getScreenSize, used as the decode target for picked images and as the
	 * size of solid color backgrounds.
	 */
	private Point screenSize;

	// Constants
	private static final int REQUEST_SELECT_IMAGE_IN_ALBUM = 300;
	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult to tell album
	 * picks, captures, favorites and border stickers apart.
	 */
	private static final int REQUEST_CAPTURE_IMAGE = 101;
	private static final int REQUEST_FAVORITES = 500;
	private static final int REQUEST_SELECT_BORDER = 600;
	static final String TAG = Pcpe_Class_35.class
			.getSimpleName();
	/**
	 * Last color chosen in onCanvasColorSelected; starts white.
	 */
	private int canvasColor = Color.WHITE;

	GridView shapeGrid, fontGrid, colorGrid, shadowGrid;

	LinearLayout linkLayout, boldLayout;
	StickerView stickerView;
	/**
	 * Side length of the square canvas and background; holds 400 only until onCreate reads the
	 * display width.
	 */
	private int screenWidth = 400;
	private SeekBar cascadeSeekBar;
	StickerGridAdapter stickerAdapter;
	ImageView cascadeImage;
	Bitmap cascadeBitmap;
	/**
	 * Blur level that tracks the slider. It starts at 25, the radius of the initial blur, and is
	 * reset to 0 whenever an unblurred texture or color is applied.
	 */
	int cascadeProgress = 25;
	LoadingDialog saveDialog;
	Pcpe_Class_68 dialogText;
	FontGridAdapter fontAdapter;
	TextColorGridAdapter textColorAdapter;
	ShadowColorGridAdapter shadowColorAdapter;
	BackgroundColorGridAdapter backgroundColorAdapter;
	private View texturePanel;
	private View stickerPanel;
	private View stylePanel;
	SharedPreferences.Editor prefsEditor;

	/**
	 * Pads a bitmap with a white frame of the given width on every side, keeping the input's
	 * config. Example: a 100x80 input with size 10 gives a 120x100 output, with the input drawn at
	 * (10,10).
	 */
	private Bitmap addBorder(Bitmap input, int size) {
		Bitmap output = Bitmap.createBitmap(input.getWidth() + size * 2,
				input.getHeight() + size * 2, input.getConfig());
		Canvas canvas = new Canvas(output);
		canvas.drawColor(Color.WHITE);
		canvas.drawBitmap(input, size, size, null);
		return output;
	}

	/**
	 * Blurs through BlurEffect, truncating the radius to an int, so 25.0f becomes 25.
	 */
	public Bitmap blurBitmap(Bitmap original, float radius) {
		return new BlurEffect((int) radius, this).blur(original);
	}

	/**
	 * Captures the sticker view, with its background and stickers, at its on-screen size. The view
	 * must already have a non-zero width and height, or Bitmap.createBitmap throws.
	 */
	private Bitmap getStickerBitmap() {
		Bitmap bitmap = Bitmap.createBitmap(stickerView.getWidth(), stickerView
				.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		stickerView.draw(canvas);
		return bitmap;
	}

	/**
	 * Each press closes at most one panel, checking texture, then sticker, then style. The default
	 * back behaviour, which ends the activity, runs only when none is shown.
	 */
	private void handleBack() {
		if (texturePanel.isShown()) {
			texturePanel.setVisibility(View.GONE);
		} else if (stickerPanel.isShown()) {
			stickerPanel.setVisibility(View.GONE);
		} else if (stylePanel.isShown()) {
			stylePanel.setVisibility(View.GONE);
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Builds a new full-screen text dialog on every call and stores its views in fields, so the
	 * font and color callbacks act on the current preview text. The preview area is sized to the
	 * screen height divided by 2.2: for example, 1920 / 2.2 = 872.7, truncated to 872 pixels.
	 */
	@SuppressLint("NewApi")
	private void showTextDialog() {
		textDialog = new Dialog(this,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		textDialog.setContentView(R.layout.pcpe_file_asd_explore_17);
		textDialog.setCancelable(true);
		textDialog.setCanceledOnTouchOutside(true);
		textDialog.show();
		RelativeLayout rl5 = (RelativeLayout) textDialog
				.findViewById(R.id.pcpe_txt_dialog_rel1);
		rl5.getLayoutParams().height = (int) (Act_Slash.screenHeight / 2.2);
		dialogImage1 = (ImageView) textDialog
				.findViewById(R.id.pcpe_txt_dialog_img1);
		dialogImage2 = (ImageView) textDialog
				.findViewById(R.id.pcpe_txt_dialog_img2);
		dialogImage3 = (ImageView) textDialog
				.findViewById(R.id.pcpe_txt_dialog_img3);
		dialogImage4 = (ImageView) textDialog
				.findViewById(R.id.pcpe_txt_dialog_img4);
		dialogImage5 = (ImageView) textDialog
				.findViewById(R.id.pcpe_txt_dialog_img5);
		dialogImage6 = (ImageView) textDialog
				.findViewById(R.id.pcpe_txt_dialog_img6);
		dialogImage7 = (ImageView) textDialog
				.findViewById(R.id.pcpe_txt_dialog_img7);
		dialogText = (Pcpe_Class_68) textDialog
				.findViewById(R.id.pcpe_txt_dialog_txt_miN);
		fontGrid = (GridView) textDialog.findViewById(R.id.pcpe_txt_dialog_grid1);
		shapeGrid = (GridView) textDialog.findViewById(R.id.pcpe_txt_dialog_grid2);
		colorGrid = (GridView) textDialog.findViewById(R.id.pcpe_txt_dialog_grid3);
		shadowGrid = (GridView) textDialog.findViewById(R.id.pcpe_txt_dialog_grid4);
		linkLayout = (LinearLayout) textDialog
				.findViewById(R.id.linkabkers);
		boldLayout = (LinearLayout) textDialog
				.findViewById(R.id.bolerods);
		dialogSeekBar1 = (SeekBar) textDialog
				.findViewById(R.id.pcpe_txt_dialog_sb1);
		dialogSeekBar2 = (SeekBar) textDialog
				.findViewById(R.id.pcpe_txt_dialog_sb2);
		dialogText.setGravity(Gravity.CENTER);

		dialogSeekBar1
				.setOnSeekBarChangeListener(new TextBackgroundAlphaListener(this));
		dialogSeekBar2
				.setOnSeekBarChangeListener(new TextShadowAlphaListener(this));
		dialogImage7.setOnClickListener(new TextDialogImage7Listener(this));
		dialogImage4.setOnClickListener(new TextDialogImage4Listener(this));
		dialogImage5.setOnClickListener(new TextDialogImage5Listener(this));
		dialogImage6.setOnClickListener(new TextDialogImage6Listener(this));
		dialogImage3.setOnClickListener(new TextDialogImage3Listener(this));
		dialogImage2.setOnClickListener(new TextDialogImage2Listener(this));
		dialogImage1.setOnClickListener(new TextDialogImage1Listener(this));
		// Forces the soft keyboard open so text can be typed into the preview straight away.
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
	}

	/**
	 * Creates a new full-screen sticker dialog on every call. Its banner loads only when a network
	 * is available; otherwise the banner's height is set to 0 so it takes no space. The grid
	 * adapter gets this activity as its listener, so a tap reaches onStickerSelected.
	 */
	private void showStickerDialog() {
		stickerDialog = new Dialog(this,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		stickerDialog.setContentView(R.layout.pcpe_file_asd_explore_20);
		stickerDialog.setCancelable(true);
		stickerDialog.setCanceledOnTouchOutside(true);
		if (PhotoEditorApp.isNetworkAvailable(getApplicationContext())) {
			adView1 = (AdView) stickerDialog
					.findViewById(R.id.mainLayout1);

			AdRequest adRequest = new AdRequest.Builder().addTestDevice(
					"YOUR_TEST_DEVICE_ID").tagForChildDirectedTreatment(true).build();
			adView1.loadAd(adRequest);
		} else {
			adView1 = (AdView) stickerDialog
					.findViewById(R.id.mainLayout1);
			adView1.getLayoutParams().height = 0;
		}
		stickerGrid = (GridView) stickerDialog.findViewById(R.id.pcpe_grid_sticker);
		stickerAdapter = new StickerGridAdapter(this,
				R.layout.pcpe_file_asd_explore_16, StickerList.ids, this);
		stickerGrid.setAdapter(stickerAdapter);
		stickerButton1 = (ImageView) stickerDialog.findViewById(R.id.pcpe_img1);
		stickerButton5 = (ImageView) stickerDialog.findViewById(R.id.pcpe_img5);
		stickerButton2 = (ImageView) stickerDialog.findViewById(R.id.pcpe_img2);
		stickerButton3 = (ImageView) stickerDialog.findViewById(R.id.pcpe_img3);
		stickerButton4 = (ImageView) stickerDialog.findViewById(R.id.pcpe_img4);
		stickerButton1.setOnClickListener(new StickerButton1ClickListener(this));
		stickerButton5.setOnClickListener(new StickerButton5ClickListener(this));
		stickerButton2.setOnClickListener(new StickerButton2ClickListener(this));
		stickerButton3.setOnClickListener(new StickerButton3ClickListener(this));
		stickerButton4.setOnClickListener(new StickerButton4ClickListener(this));
		stickerDialog.show();
	}

	/**
	 * Shows the interstitial only once it has loaded; before that the call does nothing.
	 */
	final void showInterstitial() {
		if (mInterstitialAd != null) {
			if (mInterstitialAd.isLoaded()) {

				mInterstitialAd.show();
			}
		}
	}

	/**
	 * Requests an interstitial unless one is already loaded. mInterstitialAd must already exist,
	 * which onCreate ensures before its first call.
	 */
	void loadInterstitial() {

		if (mInterstitialAd.isLoaded()) {
			return;
		}

		AdRequest adReques = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();

		mInterstitialAd.loadAd(adReques);
	}

	/**
	 * Shows a progress dialog and starts the background save of ConnectionUtils.finalBitmap, which
	 * onClick fills from getStickerBitmap just before calling this.
	 */
	public void saveToFile() {
		saveDialog = new LoadingDialog(this);
		saveDialog.setMessage("Save Photo...");
		saveDialog.show();

		startSave(ConnectionUtils.finalBitmap);
	}

	/**
	 * Swaps the shared background for the chosen drawable resource, shown unblurred, and sets the
	 * stored progress and the slider back to 0 to match.
	 */
	@Override
	public void onTextureSelected(int resId) {
		ConnectionUtils.backgroundBitmap = BitmapFactory.decodeResource(getResources(),
				resId);
		cascadeImage.setImageBitmap(ConnectionUtils.backgroundBitmap);
		cascadeProgress = 0;
		cascadeSeekBar.setProgress(0);
	}

	@Override
	public void onFontSelected(Object obj) {
		Typeface font2 = Typeface.createFromAsset(getAssets(), obj.toString());
		dialogText.setTypeface(font2);
	}

	/**
	 * Replaces the shared background with a solid bitmap of the full display size filled with the
	 * chosen color, for example 1080x1920 in one color. It is shown unblurred, with the slider
	 * reset to 0.
	 */
	@Override
	public void onCanvasColorSelected(int i) {
		canvasColor = i;
		ConnectionUtils.backgroundBitmap = Bitmap.createBitmap(screenSize.x,
				screenSize.y, Bitmap.Config.ARGB_8888);
		ConnectionUtils.backgroundBitmap.eraseColor(i);
		cascadeImage.setImageBitmap(ConnectionUtils.backgroundBitmap);
		cascadeProgress = 0;
		cascadeSeekBar.setProgress(0);
	}

	/**
	 * Adds the chosen drawable as a new sticker, then closes the sticker dialog if it is still
	 * open.
	 */
	@Override
	public void onStickerSelected(int stickerId) {
		Drawable drawable = ContextCompat.getDrawable(
				getApplicationContext(), stickerId);
		stickerView.addSticker(new DrawableSticker(
				drawable));

		if (stickerDialog.isShowing())
			stickerDialog.dismiss();
	}

	/**
	 * The grid color equal to this parsed value acts as a button that opens a custom color picker
	 * starting at red. Any other color is applied to the preview text directly.
	 */
	@Override
	public void onTextColorSelected(int color) {
		if (Color.parseColor("#123123") == color) {
			AmbilWarnaDialog cpd = new AmbilWarnaDialog(
					this, android.graphics.Color.RED, true,
					new TextColorPickerListener(this));
			cpd.show();
		} else {
			dialogText.setTextColor(color);
		}

	}

	/**
	 * Has three outcomes: the first matched color opens the custom picker, the second makes the
	 * background transparent, and any other color is applied and remembered. The slider is set to
	 * 255 in every case, even before the picker returns a color.
	 */
	@Override
	public void onTextBackgroundColorSelected(int color) {
		if (Color.parseColor("#f2f1f0") == color) {
			AmbilWarnaDialog cpd = new AmbilWarnaDialog(
					this, android.graphics.Color.RED, true,
					new TextBackgroundPickerListener(this));
			cpd.show();
		} else if (Color.parseColor("#123123") == color) {

			dialogText.setBackgroundColor(android.graphics.Color.TRANSPARENT);
			textBackgroundColor = android.graphics.Color.TRANSPARENT;
		} else {
			textBackgroundColor = color;
			dialogText.setBackgroundColor(color);
		}
		dialogSeekBar1.setProgress(255);
	}

	/**
	 * Follows the same three cases as the background handler. The shadow has a 0.01 radius, so it
	 * is a sharp copy of the glyphs offset 3 pixels left and 3 pixels down.
	 */
	@Override
	public void onTextShadowColorSelected(int color) {
		if (Color.parseColor("#f2f1f0") == color) {
			AmbilWarnaDialog cpd = new AmbilWarnaDialog(
					this, android.graphics.Color.RED, true,
					new TextShadowPickerListener(this));
			cpd.show();

		} else if (Color.parseColor("#123123") == color) {

			textShadowColor = android.graphics.Color.TRANSPARENT;
			dialogText.setShadowLayer(0.01f, -3.0f, 3.0f,
					android.graphics.Color.TRANSPARENT);
		} else {
			textShadowColor = color;
			dialogText.setShadowLayer(0.01f, -3.0f, 3.0f, color);
		}
		dialogSeekBar2.setProgress(255);
	}

	/**
	 * A cancel ends this activity only while finishOnCancel is set. onCreate sets it before its
	 * first picker launch and later launches clear it, so backing out of the first pick closes the
	 * editor but backing out of a later pick does not. The flag is cleared before finishing so it
	 * does not carry over.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		if (resultCode == RESULT_CANCELED
				&& ConnectionUtils.finishOnCancel) {
			ConnectionUtils.finishOnCancel = false;
			this.finish();
		}

		if (resultCode == RESULT_OK) {

			switch (requestCode) {
				case REQUEST_CAPTURE_IMAGE:
					// Capture result: the file path arrives in the savepath extra and is decoded
					// down toward the display size. A missing intent or extras throws, and the
					// exception is only logged.
					try {
						Bundle extras = data.getExtras();
						String path = extras.getString("savepath");
						if (path != null) {
							selectedPath = path;
							ConnectionUtils.capturedBitmap = BitmapDecoder.decodeSampledBitmap(this,
									Uri.fromFile(new File(selectedPath)), screenSize.x, screenSize.y);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				// Album pick: the decoded photo becomes the shared background and is shown blurred
				// at radius 25.
				case REQUEST_SELECT_IMAGE_IN_ALBUM:
					if (resultCode == RESULT_OK) {
						if (data != null) {
							if (data.getStringExtra("imgUrl") != null) {
								selectedPath = data.getStringExtra("imgUrl");

								ConnectionUtils.backgroundBitmap = BitmapDecoder
										.decodeSampledBitmap(this, Uri.fromFile(new File(
												data.getStringExtra("imgUrl"))), screenSize.x, screenSize.y);

								cascadeBitmap = blurBitmap(ConnectionUtils.backgroundBitmap, 25.0f);
								cascadeImage.setImageBitmap(cascadeBitmap);
							}
						}
					}

					break;
				// Favorites: ImageHolder.bitmap is wrapped and added as a new sticker, and
				// failures are only logged.
				case REQUEST_FAVORITES:
					try {
						BitmapDrawable drawable = new BitmapDrawable(
								getResources(), ImageHolder.bitmap);
						stickerView.addSticker(new DrawableSticker(
								drawable));
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				// Border pick: the decoded photo gets a 10-pixel white frame, so 500x400 becomes
				// 520x420, and is then added as a sticker.
				case REQUEST_SELECT_BORDER:
					if (resultCode == RESULT_OK) {
						if (data != null) {
							if (data.getStringExtra("imgUrl") != null) {
								selectedPath = data.getStringExtra("imgUrl");
								ConnectionUtils.stickerBitmap = BitmapDecoder
										.decodeSampledBitmap(this, Uri.fromFile(new File(
												data.getStringExtra("imgUrl"))), screenSize.x, screenSize.y);
								ConnectionUtils.stickerBitmap = addBorder(ConnectionUtils.stickerBitmap, 10);
								BitmapDrawable drawable = new BitmapDrawable(
										getResources(), ConnectionUtils.stickerBitmap);
								stickerView.addSticker(new DrawableSticker(
										drawable));
							}
						}
					}

					break;
			}
		} else {
			// Any result other than OK is reported to this activity's caller as a cancel.
			setResult(RESULT_CANCELED);
		}
	}

	@Override
	public void onBackPressed() {
		handleBack();
	}

	/**
	 * Dispatches toolbar clicks by view id. The texture and style buttons toggle their own panel,
	 * hiding the other two and playing the slide-up animation when opening it. The other buttons
	 * hide the panels before opening a dialog or launching the photo picker.
	 */
	@SuppressLint("InlinedApi")
	@Override
	public void onClick(View view) {

		if (view.getId() == R.id.pcpe_img_texture) {
			if (texturePanel.getVisibility() == View.VISIBLE) {
				texturePanel.setVisibility(View.GONE);
			} else {
				Animation animSlideUp = AnimationUtils.loadAnimation(
						getApplicationContext(),
						R.anim.pcpe_img_animation);
				texturePanel.startAnimation(animSlideUp);
				stickerPanel.setVisibility(View.GONE);
				stylePanel.setVisibility(View.GONE);
				texturePanel.setVisibility(View.VISIBLE);
			}
		} else if (view.getId() == R.id.pcpe_img_sticker_touch) {
			// This button never shows stickerPanel itself: it hides the panel if visible and
			// otherwise opens the sticker dialog.
			if (stickerPanel.getVisibility() == View.VISIBLE) {
				stickerPanel.setVisibility(View.GONE);
			} else {
				texturePanel.setVisibility(View.GONE);
				stylePanel.setVisibility(View.GONE);
				showStickerDialog();
			}
		} else if (view.getId() == R.id.pcpe_txt_img_touch) {
			texturePanel.setVisibility(View.GONE);
			stickerPanel.setVisibility(View.GONE);
			stylePanel.setVisibility(View.GONE);
			showTextDialog();

		} else if (view.getId() == R.id.pcpe_save_img_touch) {
			// Locks the sticker view, then captures it into the shared final bitmap and saves it;
			// onRestart unlocks it when the user returns.
			try {
				stickerView.setLocked(true);

				ConnectionUtils.finalBitmap = getStickerBitmap();
				saveToFile();
			} catch (Exception e) {
			}

		} else if (view.getId() == R.id.pcpe_touch) {
			// Clears finishOnCancel so cancelling this pick leaves the editor open; the picked
			// photo comes back as a framed sticker.
			ConnectionUtils.finishOnCancel = false;
			startActivityForResult(new Intent(this,
					PhotoSelectionActivity.class),
					REQUEST_SELECT_BORDER);
			texturePanel.setVisibility(View.GONE);
			stickerPanel.setVisibility(View.GONE);
			stylePanel.setVisibility(View.GONE);
		} else if (view.getId() == R.id.pcpe_img_shape) {
			if (stylePanel.getVisibility() == View.VISIBLE) {
				stylePanel.setVisibility(View.GONE);
			} else {
				texturePanel.setVisibility(View.GONE);
				stickerPanel.setVisibility(View.GONE);
				stylePanel.setVisibility(View.VISIBLE);
				Animation animSlideUp = AnimationUtils.loadAnimation(
						getApplicationContext(),
						R.anim.pcpe_img_animation);
				stylePanel.startAnimation(animSlideUp);
			}
		} else if (view.getId() == R.id.pcpe_include_img_clock) {
			texturePanel.setVisibility(View.GONE);
			stickerPanel.setVisibility(View.GONE);
			stylePanel.setVisibility(View.GONE);
			// Picks a new background photo, with finishOnCancel cleared so a cancel keeps the
			// editor open.
			ConnectionUtils.finishOnCancel = false;
			startActivityForResult(new Intent(this,
					PhotoSelectionActivity.class),
					REQUEST_SELECT_IMAGE_IN_ALBUM);
		}

	}

	public void onClickBack(View view) {
		handleBack();
	}

	/**
	 * Sets up the editor in a fixed order. The picker is launched first with finishOnCancel set,
	 * but its result arrives later in onActivityResult, so the blur below works on whatever
	 * ConnectionUtils.backgroundBitmap already holds. The interstitial object is created before
	 * loadInterstitial, which dereferences it.
	 */
	@Override
	@SuppressLint({ "NewApi", "ClickableViewAccessibility" })
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pcpe_file_asd_explore_11);
		prefs = getSharedPreferences("myshare", Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
		textBackgroundColor = Color.TRANSPARENT;
		textShadowColor = Color.TRANSPARENT;
		ConnectionUtils.finishOnCancel = true;
		startActivityForResult(new Intent(this,
				PhotoSelectionActivity.class),
				REQUEST_SELECT_IMAGE_IN_ALBUM);
		WindowManager w = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display d = w.getDefaultDisplay();
		screenSize = getScreenSize(d);
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
		mInterstitialAd.setAdListener(new InterstitialListener(this));
		loadInterstitial();
		// The bottom banner loads only when a network is available; without one it is collapsed to
		// 0 height.
		try {
			if (PhotoEditorApp.isNetworkAvailable(getApplicationContext())) {
				adView = (AdView) findViewById(R.id.mainLayout1);

				AdRequest adRequest = new AdRequest.Builder().addTestDevice(
						"YOUR_TEST_DEVICE_ID").tagForChildDirectedTreatment(true).build();
				adView.loadAd(adRequest);
			} else {
				adView = (AdView) findViewById(R.id.mainLayout1);
				adView.getLayoutParams().height = 0;
			}
		} catch (Exception e) {
		}
		// The sticker canvas starts white, editable and constrained.
		stickerView = (StickerView) findViewById(R.id.pcpe_imple_sticker);
		stickerView.setBackgroundColor(android.graphics.Color.WHITE);
		stickerView.setLocked(false);
		stickerView.setConstrained(true);
		texturePanel = findViewById(R.id.pcpe_include_texture);
		stickerPanel = findViewById(R.id.pcpe_include_sticker);
		stylePanel = findViewById(R.id.pcpe_include_style);
		texturePanel.setVisibility(View.GONE);
		stickerPanel.setVisibility(View.GONE);
		stylePanel.setVisibility(View.GONE);

		cascadeImage = (ImageView) findViewById(R.id.pcpe_cascadde_img1);

		cascadeBitmap = blurBitmap(ConnectionUtils.backgroundBitmap, 25.0f);

		cascadeImage.setImageBitmap(cascadeBitmap);
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		screenWidth = size.x;
		// The background image and the sticker view are both made square, with the screen width as
		// the side, so they overlap exactly; for example, 1080x1080 on a 1080-pixel-wide display.
		cascadeImage.getLayoutParams().width = screenWidth;
		cascadeImage.getLayoutParams().height = screenWidth;
		stickerView.getLayoutParams().width = screenWidth;
		stickerView.getLayoutParams().height = screenWidth;

		cascadeSeekBar = (SeekBar) findViewById(R.id.pcpe_sb_cascade);
		// The slider starts at 25 to match the initial blur radius and cascadeProgress.
		cascadeSeekBar.setProgress(25);
		cascadeSeekBar
				.setOnSeekBarChangeListener(new CascadeSeekBarListener(this));
		stickerView
				.setOnStickerOperationListener(new StickerOperationHandler(this));
		LinearLayout lni = (LinearLayout) findViewById(R.id.pcpe_lin_frame1);

		// Fills the texture and color strips with this activity as the listener, so picks arrive
		// at onTextureSelected and onCanvasColorSelected.
		FrameListBuilder.addTextureItems(this, lni, this, 20);
		lni = (LinearLayout) findViewById(R.id.pcpe_lin_frame);

		FrameListBuilder.addColorItems(this, lni, this, 20);

	}

	/**
	 * Releases the banners before the super call. adView1 exists only after the sticker dialog has
	 * opened once, hence the null checks.
	 */
	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		if (adView1 != null) {
			adView1.destroy();
		}
		super.onDestroy();
	}

	/**
	 * Pauses each banner that has been created, skipping any that has not.
	 */
	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		if (adView1 != null) {
			adView1.pause();
		}
		super.onPause();
	}

	/**
	 * Unlocks the sticker view that the save step locked, so editing works again when the user
	 * returns.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		if (stickerView != null)
			stickerView.setLocked(false);
	}

	/**
	 * Resumes each banner that has been created so far.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
		if (adView1 != null) {
			adView1.resume();
		}
	}

	/**
	 * Hands the bitmap to a new SaveImageTask on every call.
	 */
	private void startSave(Bitmap bm) {
		new SaveImageTask(this, this, bm).execute();
	}

	/**
	 * Option buttons of the text dialog, rebound each time showTextDialog builds a new dialog.
	 */
	ImageView dialogImage1, dialogImage2, dialogImage3, dialogImage4,
			dialogImage5, dialogImage6, dialogImage7;
}
