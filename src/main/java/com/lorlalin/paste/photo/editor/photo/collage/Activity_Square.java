package com.lorlalin.paste.photo.editor.photo.collage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.DownloadHelpers;
import androidx.activity.x_2;
import androidx.appcompat.widget.AppCompatTextView;

import task.ActionTask;
import ads.interstitial.InterstitialAdManager;
import app.ui.ads.PhotoEditorApp;
import app.ui.ads.SquareProgressTask;
import app.sticker.SquarePickCallback;
import app.sticker.SquareStickerAdapter;
import app.sticker.StickerView;
import imaging.BitmapDecoder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.lorlalin.paste.text.Activity_Text;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import com.onesignal.EditorUtils;
import com.bramerel.gallery.pro.GlobalAppData;
import com.bramerel.gallery.pro.PhotoSelectionActivity;
import com.meltadex.PixabayMainActivity;
import com.meltadex.PixabayMainActivity_Offline;

import tasks.OnSuccessListener;
import tasks.OnFailureListener;
import tasks.Task;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import imaging.BitmapUtils;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

import imageload.ImageOptions;

@SuppressLint({"UseValueOf"})
public class Activity_Square extends Activity implements SquarePickCallback {
	// Holds the StickerViews that addStickerView and the onCreate Glide listener create; deleting
	// one removes it here and from stickerViews together.
	public FrameLayout stickerContainer;
	public LinearLayout backgroundMenu;
	public AppCompatTextView guideText;
	public LinearLayout textMenu,stickerMenu;
	public ArrayList<View> stickerViews;
	public ImageView cutcutButton;
	public ProgressDialog saveDialog;
	public ImageView previewPane;
	public Dialog stickerDialog;

	public GridView stickerGrid;
	// Set by the segmentation success listener when any mask byte equals 1, and set back to false
	// as soon as the cut-out is added, so each pick starts false.
	public Boolean humanDetected = false;
	public MLImageSegmentationAnalyzer segmentationAnalyzer;
	// Snapshot of frameLayout1 taken in the save callback; SaveImageTask reads it on its worker
	// thread through saveBitmapToFile.
	public Bitmap savedBitmap;
	// The segmentation foreground after cropToContent has trimmed its fully zero border.
	public Bitmap foregroundBitmap;

	// The picked photo, decoded at twice the measured preview size, and the frame handed to the
	// segmentation analyzer.
	public Bitmap inputBitmap;
	// The three request codes let onActivityResult tell the photo pick, sticker and background
	// results apart.
	public final int photoRequestCode = 2020;
	public final int stickerRequestCode = 202020;

	public LinearLayout saveLayout;
	public RelativeLayout editorLayout;
	// clearEdit takes activeStickerView out of edit mode; it runs before another screen opens,
	// before stickers are shown and before the save snapshot.
	public final EditResetter editResetter = new EditResetter();
	public FrameLayout photoFrame;
	public ImageView photoView;
	// imagePath is the last picked photo from the "imgUrl" extra; originalPath comes from the
	// launch intent's data URI and is loaded as a sticker in onCreate.
	public String imagePath,originalPath;
	public Dialog cutProgressDialog;
	public String savedPath;

	// Measured from previewPane's parent on the first photo pick only and reused after that;
	// onSaveInstanceState writes them when they are set.
	public Integer maxWidth;
	public Integer maxHeight;
	// The StickerView in stickerContainer that is currently in edit mode; each new or selected
	// sticker takes the role and the previous one leaves edit mode.
	public StickerView activeStickerView;
	public SquareProgressTask exitDialog;

	public final int pixabayRequestCode = 1000;
	public final Boolean imageLoaded = true;

	public TextView loadingText;

	///////  editor mode View
	public static LinearLayout effectLayout;
	// Exactly one of these two panels is visible: focusing a sticker shows effectLayout, and
	// clearStickerFocus shows mainButtonsLayout again.
	public static LinearLayout mainButtonsLayout;
	public Button exposureButton;
	public Button contrastButton;
	public Button sharpenButton;
	public Button temperatureButton;
	public Button highlightButton;
	public Button shadowButton;
	public Button cancelButton;
	public Button applyButton;
	public int screenWidth;
	public TextView effectNameText;
	public TextView sliderValueText;
	public SeekBar slider;
	public RelativeLayout sliderLayout;
	// Geometry computed by setupSlider and used by updateSliderValue to place the value label
	// above the slider thumb.
	public int thumbSize;
	public int stepWidth;
	public int sliderCenter;
	// Chooses which stored value the slider edits: 1 exposure, 2 contrast, 3 sharpen, 4 highlight,
	// 5 shadow, 6 temperature; 7 appears only in the label code.
	public int effectType = 0;
	// Slider positions per effect. Exposure and temperature are neutral at 6 and the others at 0;
	// a neutral value adds no filter to the group.
	public int exposureValue = 6;
	public int contrastValue = 0;
	public int sharpenValue = 0;
	public int highlightValue = 0;
	public int shadowValue = 0;
	public int temperatureValue = 6;
	// Double-tap state for dispatchTouchEvent: the time of the last tap on a sticker and whether a
	// second tap is awaited.
	public long lastTapTime;
	public boolean waitingDoubleTap = false;
	// The StickerView on editorLayout whose bitmap the effect slider rewrites; it is separate from
	// activeStickerView, which tracks stickerContainer.
	public StickerView focusedSticker;

	// File URI of the last picked photo, static so it outlives the instance; onSaveInstanceState
	// stores it.
	public static Uri cutcutUri;


	// Binds the views and listeners, sizes frameLayout1 from the background image and loads
	// originalPath as a sticker. Each of the three try blocks swallows its own failures, so one
	// failing view lookup skips the rest of that block and leaves later fields null.
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The feature has to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.cut_square);
		// The activity-wide screenWidth used by setupSlider and the sticker scaling; the local
		// variable of the same name further down only sizes the frame.
		screenWidth = EditorUtils.screenWidth(this);
		previewPane = (ImageView) findViewById(R.id.previewPane);
		try {

			// editor mode in stickers
			editorLayout = (RelativeLayout) findViewById(R.id.pcpe_editor_main_btm);
			GlobalAppData.gpuPreview = (GPUImageView) findViewById(R.id.gpuview);
			effectLayout = (LinearLayout) findViewById(R.id.photoeffect);
			mainButtonsLayout = (LinearLayout) findViewById(R.id.linMainButtons);
			effectLayout.setVisibility(View.INVISIBLE);
			mainButtonsLayout.setVisibility(View.VISIBLE);

			exposureButton = (Button) findViewById(R.id.ivchangeexposure);
			contrastButton = (Button) findViewById(R.id.ivchangecontrast);
			sharpenButton = (Button) findViewById(R.id.ivchangesharpen);
			temperatureButton = (Button) findViewById(R.id.ivchangetemperature);
			highlightButton = (Button) findViewById(R.id.ivchangehighlight);
			shadowButton = (Button) findViewById(R.id.ivchangeshadow);

			cancelButton = (Button) findViewById(R.id.cancel_Fillter);
			applyButton = (Button) findViewById(R.id.Apply_final_filter);

			effectNameText = (TextView) findViewById(R.id.txt_effect_name);
			sliderValueText = (TextView) findViewById(R.id.tvslider);
			slider = (SeekBar) findViewById(R.id.sbslider);
			sliderLayout = (RelativeLayout) findViewById(R.id.rlslider);
			// Must run before updateSliderValue, which needs the thumbSize, stepWidth and
			// sliderCenter that setupSlider computes from screenWidth.
			setupSlider();
			// The panel opens on exposure at its neutral 6, so the label shows 0.
			effectType = 1;
			updateSliderValue(exposureValue);
			updateEffectName();
			exposureButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view) {
					// Reloads the GPU preview from sharedBitmap, which holds the focused sticker's
					// bitmap as it was when focus was taken, before switching to exposure.
					if (focusedSticker.stickerBitmap != null) {
						GlobalAppData.gpuPreview.setImage(GlobalAppData.sharedBitmap);
					}
					effectType = 1;
					updateSliderValue(exposureValue);
					updateEffectName();
				}
			});

			contrastButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view) {

					effectType = 2;
					updateSliderValue(contrastValue);
					updateEffectName();
				}
			});

			sharpenButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view) {

					effectType = 3;
					updateSliderValue(sharpenValue);
					updateEffectName();
				}
			});

			highlightButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view) {

					effectType = 4;
					updateSliderValue(highlightValue);
					updateEffectName();
				}
			});

			shadowButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view) {

					effectType = 5;
					updateSliderValue(shadowValue);
					updateEffectName();
				}
			});

			temperatureButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view) {
					effectType = 6;
					updateSliderValue(temperatureValue);
					updateEffectName();
				}
			});

			cancelButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view) {
					// Discards slider results by putting the bitmap saved at focus time back on
					// the sticker, then returns to the main buttons.
					if (GlobalAppData.sharedBitmap != null && focusedSticker != null) {
						focusedSticker.stickerBitmap = GlobalAppData.sharedBitmap;
						focusedSticker.postInvalidate();
						clearStickerFocus();
					}
				}
			});
			applyButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view) {
					// Keeps the filtered bitmap on the sticker. Clearing focusedSticker first
					// means the next focus change in dispatchTouchEvent finds no sticker to
					// restore, so the applied result stays.
					focusedSticker = null;
					clearStickerFocus();
				}
			});


			this.photoFrame = (FrameLayout) findViewById(R.id.frameLayout1);
			this.photoView = (ImageView) findViewById(R.id.imageView1);
			photoView.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view) {
					// Tapping the background photo ends edit mode on the active sticker.
					editResetter.clearEdit();
				}
			});

			String path = getIntent().getExtras().getString("path");
			BitmapFactory.Options options = new BitmapFactory.Options();
			// A bounds-only decode fills outWidth and outHeight without allocating pixels.
			options.inJustDecodeBounds = true;

			BitmapFactory.decodeFile(path, options);

			int intrinsicWidth = options.outWidth;
			int intrinsicHeight = options.outHeight;

			if (intrinsicHeight == -1) {
				options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(path, options);
				intrinsicHeight = options.outHeight;
			}

			DisplayMetrics displayMetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			int screenWidth = displayMetrics.widthPixels;
			// Keeps the image's aspect ratio at full screen width, using integer division; for
			// example a 1080-pixel screen and a 2000 by 3000 image give a frame 1620 high.
			int screenHeight = (screenWidth * intrinsicHeight) / intrinsicWidth;


			this.photoFrame = (FrameLayout) findViewById(R.id.frameLayout1);
			this.photoFrame.getLayoutParams().width = screenWidth;
			this.photoFrame.getLayoutParams().height = screenHeight;

			Intent intent = getIntent();
			originalPath = new File(intent.getData().getPath()).getAbsolutePath();
			// The memory cache is skipped so the view is filled from a fresh load of the file.
			Glide.with(getApplicationContext())
					.load(path).diskCacheStrategy(ImageOptions.DEFAULT).skipMemoryCache(true).into(photoView);


			// for stickers
			stickerContainer = (FrameLayout) findViewById(R.id.frameLayout2);
			stickerViews = new ArrayList<View>();
			// sticker button
			stickerMenu = (LinearLayout) findViewById(R.id.img_editor_sticker);
			//backgrounds
			backgroundMenu = (LinearLayout) findViewById(R.id.img_editor_background);

			cutcutButton = (ImageView) findViewById(R.id.btncutcut);
			///Text Button
			textMenu = (LinearLayout) findViewById(R.id.img_editor_text);
			//save
			saveLayout = (LinearLayout) findViewById(R.id.btnSave);


		} catch (Exception e) {
		}


		try {
			cutcutButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view) {
					try {
						// PhotoSelectionActivity answers under photoRequestCode with the chosen
						// file in the "imgUrl" extra.
						startActivityForResult(new Intent(new Intent(Activity_Square.this, PhotoSelectionActivity.class)), photoRequestCode);
					} catch (Exception e) {
					}
				}
			});

			// sticker options
			stickerMenu.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view) {
					try {
						if (imageLoaded) {
							clearStickerFocus();
							editResetter.clearEdit();
							showStickerDialog();
						} else {
							Toast.makeText(getApplicationContext(), "First Select Image From Gallery?", Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
					}
				}
			});
			// background
			backgroundMenu.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view) {
					try {
						// adEnabled is set here before the background picker opens and cleared
						// when its result arrives in onActivityResult.
						PhotoEditorApp.adEnabled = true;
						// Both the online and the offline picker reply under pixabayRequestCode
						// with a "path" extra, so the result handling is the same.
						if (PhotoEditorApp.isNetworkAvailable(getApplicationContext()) == true) {
							startActivityForResult(new Intent(Activity_Square.this, PixabayMainActivity.class), pixabayRequestCode);
						} else {
							startActivityForResult(new Intent(Activity_Square.this, PixabayMainActivity_Offline.class), pixabayRequestCode);
							Toast.makeText(Activity_Square.this, getResources().getString(R.string.internet_warning1), Toast.LENGTH_SHORT).show();
						}

					} catch (Exception e) {
					}
				}
			});
			//text
			textMenu.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view) {
					try {
						if (imageLoaded) {
							editResetter.clearEdit();
							startActivity(new Intent(Activity_Square.this, Activity_Text.class));

						} else {
							Toast.makeText(getApplicationContext(), "First Select Image From Gallery??", Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
					}
				}
			});
//save
			saveLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view) {
					try {
						// The save work runs only when InterstitialAdManager calls perform on this
						// pending callback, not directly on the click.
						InterstitialAdManager.pendingCallback = new ActionTask(6) {
							@Override
							public final void perform() {
								try {
									editResetter.clearEdit();
									if (captureFrame(Activity_Square.this) != null) {
										// The snapshot is kept in savedBitmap before the task
										// starts because the background step reads that field
										// rather than taking a parameter.
										savedBitmap = captureFrame(Activity_Square.this);
										new SaveImageTask().execute(new Void[0]);
									}else {
										Toast.makeText(getApplicationContext(), "Please try again...", Toast.LENGTH_SHORT).show();
									}

								} catch (Exception e) {
								}
							}
						};
						InterstitialAdManager.showInterstitial(Activity_Square.this);
					} catch (Exception e) {
					}
				}
			});
			// Premium users get a sticker built from PhotoEditorApp.bitmap in stickerContainer
			// straight away.
			if (PhotoEditorApp.isPremium)
				addStickerView();
		} catch (Exception e) {
		}

		try {
			if (originalPath != null) {
				if (new File(originalPath).isFile()) {
					editResetter.clearEdit();
					// Glide decodes the file off the UI thread; the listener below runs when the
					// bitmap is ready.
					RequestBuilder<Bitmap> request = Glide.with(getApplicationContext())
							.asBitmap()
							.load(Uri.fromFile(new File(originalPath)));

					ResultListener listener = new ResultListener() {
						@Override
						public void onResult(Object resource) {
							// Also stored in PhotoEditorApp.bitmap, the source addStickerView
							// reads.
							PhotoEditorApp.bitmap = (Bitmap) resource;
							final StickerView stickerView = new StickerView(Activity_Square.this);
							final StickerView sticker = stickerView;
							stickerView.setImageBitmap(PhotoEditorApp.bitmap);
							stickerView.setOperationListener(new StickerOperationHandler(this, sticker));
							// -1 is MATCH_PARENT and 17 is Gravity.CENTER; these params passed to
							// addView replace the 200 by 200 ones set on the next line.
							FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
									-1, -1, 17);
							stickerView.setLayoutParams(new FrameLayout.LayoutParams(200, 200, 17));
							stickerContainer.addView(stickerView, params);
							stickerViews.add(stickerView);
							// Only one sticker stays in edit mode: the previous active one is
							// switched off before the new one takes over.
							if (activeStickerView != null) {
								activeStickerView.setInEdit(false);
							}
							activeStickerView = stickerView;
							stickerView.setInEdit(true);
							activeStickerView.bringToFront();
						}
					};
					request.into(listener);
				}
			}
		} catch (Exception e) {
		}


	}



    // Adds an StickerView built with true, scaled to fit half the screen width. It is
    // tagged with the last picked photo path, which may still be null.
    public final void addEditableSticker(Bitmap bitmap) {
		StickerView stickerView = new StickerView(Activity_Square.this, true);
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(-1, -1);
		// The sticker spans the height of rel_recyclerView.
		params2.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.rel_recyclerView);
		params2.addRule(RelativeLayout.ALIGN_TOP, R.id.rel_recyclerView);
		editorLayout.addView(stickerView, params2);
		Bitmap resized = null;
		// The longer side becomes half the screen width. With screenWidth 1080, a 1000 by 500
		// bitmap gives a = 540 and b = 270, so 540 by 270; a 600 by 1200 bitmap gives 270 by 540.
		if (bitmap.getWidth() >= bitmap.getHeight()) {
			int a = screenWidth / 2;
			int b = (bitmap.getHeight() * a) / bitmap.getWidth();
			resized = BitmapUtils.scaleBitmap(bitmap, a, b);
		} else {
			int a = screenWidth / 2;
			int b = (bitmap.getWidth() * a) / bitmap.getHeight();
			resized = BitmapUtils.scaleBitmap(bitmap, b, a);
		}

		stickerView.setStickerBitmap(resized);
		stickerView.setTag(imagePath);
	}

	// Same placement and scaling as addEditableSticker, but the StickerView is constructed with
	// false; onStickerSelected and onResume add stickers this way.
	public final void addFixedSticker(Bitmap bitmap) {
		StickerView stickerView = new StickerView(Activity_Square.this, false);
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(-1, -1);
		params2.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.rel_recyclerView);
		params2.addRule(RelativeLayout.ALIGN_TOP, R.id.rel_recyclerView);
		editorLayout.addView(stickerView, params2);
		Bitmap resized = null;
		if (bitmap.getWidth() >= bitmap.getHeight()) {
			int a = screenWidth / 2;
			int b = (bitmap.getHeight() * a) / bitmap.getWidth();
			resized = BitmapUtils.scaleBitmap(bitmap, a, b);
		} else {
			int a = screenWidth / 2;
			int b = (bitmap.getWidth() * a) / bitmap.getHeight();
			resized = BitmapUtils.scaleBitmap(bitmap, b, a);
		}

		stickerView.setStickerBitmap(resized);
		stickerView.setTag(imagePath);
	}

	// Runs before the children see the event. On ACTION_DOWN (action 0) it hit-tests the
	// StickerViews on editorLayout to move focus and catch double taps; every event is then passed
	// on to super.
	@Override
	public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
		if (motionEvent.getAction() == 0) {
			// Turns the window-relative touch point into editorLayout coordinates by subtracting
			// the offsets DownloadHelpers returns for that layout.
			int x = (int) motionEvent.getX() - DownloadHelpers.windowLeft(editorLayout);
			int y = (int) motionEvent.getY() - DownloadHelpers.windowTop(editorLayout);
			// Scans from the last child down because later children draw on top, so the uppermost
			// sticker is tested first.
			for (int i = editorLayout.getChildCount() - 1; i >= 0; i--) {
				try {
					if (editorLayout.getChildAt(i) instanceof StickerView) {
						StickerView stickerListener = (StickerView) editorLayout.getChildAt(i);
						// A press on a focused sticker's resize or rotate handle ends the scan so
						// the sticker handles the drag and no sticker below is refocused.
						if ((stickerListener.isOnResizeHandle((float) x, (float) y) && stickerListener.isFocusable()) || (stickerListener.isOnRotateHandle((float) x, (float) y) && stickerListener.isFocusable())) {
							break;
						}
						if (stickerListener.isOnTextArea((float) x, (float) y) && stickerListener.isFocusable()) {
							if (!stickerListener.getText().equals("")) {
								stickerListener.setEdit(true);
							}
						} else {
							// The close handle likewise stops the scan, so the press goes on to
							// the sticker.
							if (stickerListener.isOnCloseHandle((float) x, (float) y) && stickerListener.isFocusable()) {
								break;
							}
							if (stickerListener.getContentRect().contains(x, y)) {
								// Focus moves only to a sticker that does not have it yet. The
								// previously focused sticker first gets the bitmap saved at its
								// focus time back, which drops any filter result that was not
								// applied.
								if (!stickerListener.isFocusable()) {
									clearStickerFocus();

									if(GlobalAppData.sharedBitmap!=null && focusedSticker!=null){
										focusedSticker.stickerBitmap =GlobalAppData.sharedBitmap;
										focusedSticker.postInvalidate();
										clearStickerFocus();

									}
									focusedSticker = stickerListener;
									focusedSticker.setCallBackListner(new StickerView.StickerCallback() {
									});
									// The new sticker's bitmap becomes the restore point in
									// sharedBitmap and the image the GPU preview filters, so
									// slider results always start from this unfiltered bitmap.
									if(focusedSticker.stickerBitmap != null) {
										GlobalAppData.sharedBitmap = focusedSticker.stickerBitmap;
										GlobalAppData.gpuPreview.setImage(GlobalAppData.sharedBitmap);
									}

									stickerListener.setFocusable(true);
									// for slider on
									mainButtonsLayout.setVisibility(View.INVISIBLE);
									effectLayout.setVisibility(View.VISIBLE);
									stickerListener.bringToFront();
								}
								// a second tap within 300 ms opens text editing
								if (!waitingDoubleTap || System.currentTimeMillis() - lastTapTime > 300) {
									waitingDoubleTap = true;
									lastTapTime = System.currentTimeMillis();
								} else {
									// After a double tap the flag resets, so a third tap starts a
									// new pair instead of opening editing again.
									waitingDoubleTap = false;
									if (!stickerListener.getText().equals("")) {
										stickerListener.setEdit(true);
									}
								}
							}
						}
					}
				} catch (Exception e) {
					Log.i("Photos to Collage", e.getMessage());
				}
			}
		}
		motionEvent.getAction();
		try {
			// Any exception from the view hierarchy is reported as an unhandled event rather than
			// thrown.
			return super.dispatchTouchEvent(motionEvent);
		} catch (Exception ex) {
			return false;
		}
	}
	// Opens a full-screen sticker grid. Online it fills the path list from the asset JSON through
	// LoadStickersTask; offline it lists every file in the sticker directory, and an empty list
	// shows the no-internet panel.
	public final void showStickerDialog() {
		stickerDialog = new Dialog(this, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
		// Color 0 is fully transparent, so only the dialog content is drawn.
		stickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		stickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		stickerDialog.setContentView(R.layout.items_editor_background1);
		stickerDialog.setCancelable(true);
		stickerDialog.setCanceledOnTouchOutside(true);

		guideText = (AppCompatTextView) stickerDialog.findViewById(R.id.txtGuide);
		loadingText = (TextView) stickerDialog.findViewById(R.id.txt_Loading);

		stickerDialog.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				if (stickerDialog.isShowing()) {
					stickerDialog.dismiss();
				}
			}
		});
		loadingText.setVisibility(View.VISIBLE);

		stickerGrid = (GridView) stickerDialog.findViewById(R.id.gridViewDialog);


		try {
			// The refresh action retries the online load only when a network is available and
			// hides the no-internet panel first.
			stickerDialog.findViewById(R.id.txt_Reffresh).setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View v) {


					if (PhotoEditorApp.isNetworkAvailable(getApplicationContext())) {
						stickerDialog.findViewById(R.id.rel_nointernet).setVisibility(View.GONE);
						new LoadStickersTask().execute(new String[0]);
					} else {
						Toast.makeText(Activity_Square.this, "Please check your internet connection.", Toast.LENGTH_LONG).show();
					}
				}
			});
		} catch (Exception e) {

		}

		if (PhotoEditorApp.isNetworkAvailable(getApplicationContext())) {
			new LoadStickersTask().execute(new String[0]);
		} else {
			try {
				x_2.stickerPaths = new ArrayList();
				File f = new File(PhotoEditorApp.getStickerDir(Activity_Square.this) + "/");
				// listFiles returns null when the directory is missing or unreadable; the
				// exception that follows is caught here, so the list stays empty and the
				// no-internet panel is shown below.
				File[] files = f.listFiles();
				File[] stickerFiles;
				int j = (stickerFiles = files).length;
				for (int i = 0; i < j; i++) {
					File outputFile = stickerFiles[i];

					x_2.stickerPaths.add(outputFile.getAbsolutePath());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if (x_2.stickerPaths.size() == 0) {
					stickerDialog.findViewById(R.id.rel_nointernet).setVisibility(View.VISIBLE);
				} else {
					stickerDialog.findViewById(R.id.rel_nointernet).setVisibility(View.GONE);
				}
				// The activity is passed as the pick callback, so tapping a cell calls
				// onStickerSelected with that cell's path.
				SquareStickerAdapter stickerAdapter = new SquareStickerAdapter(Activity_Square.this, x_2.stickerPaths, Activity_Square.this);
				stickerGrid.setAdapter(stickerAdapter);

				loadingText.setVisibility(View.GONE);
			} catch (Exception e) {
			}
		}
		guideText.setText("Stickers");

		stickerDialog.show();
	}

	@Override
	public final void onStickerSelected(String path) {
				Bitmap bitmap = BitmapFactory.decodeFile(path);
		addFixedSticker(bitmap);

		if (this.stickerDialog.isShowing()) {
			this.stickerDialog.dismiss();
		}
	}

	// Reads the "dripart/Sticker.json" asset on a worker thread and builds the sticker path list
	// from the "Sticker" field of each "Applications" entry, prefixed by
	// Activity_Creation.decryptBaseUrl(). onPostExecute binds that list to the grid on the UI
	// thread.
	public final class LoadStickersTask extends AsyncTask<String, String, String> {
		public JSONArray jsonArray = null;

		LoadStickersTask() {
		}

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected String doInBackground(String... params) {
			try {
				JSONObject jsonObject = new JSONObject(PhotoEditorApp.readAssetText(Activity_Square.this, "dripart/Sticker.json"));
				// A fresh list is assigned on each run, so pressing refresh does not duplicate
				// entries.
				x_2.stickerPaths = new ArrayList();
				this.jsonArray = jsonObject.getJSONArray("Applications");
				for (int i = 0; i < this.jsonArray.length(); i++) {
					JSONObject c = this.jsonArray.getJSONObject(i);
					ArrayList arrayList = x_2.stickerPaths;
					Boolean adEnabled = PhotoEditorApp.adEnabled;
					arrayList.add(Activity_Creation.decryptBaseUrl() + c.getString("Sticker"));
				}
				return null;
			} catch (JSONException e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(String strFromDoInBg) {
			try {
				SquareStickerAdapter stickerAdapter = new SquareStickerAdapter(Activity_Square.this, x_2.stickerPaths, Activity_Square.this);
				stickerGrid.setAdapter(stickerAdapter);
				loadingText.setVisibility(View.GONE);
			} catch (Exception e) {
			}
		}
	}
	// Draws frameLayout1 at its current size into a new ARGB_8888 bitmap. The view must have been
	// laid out, because Bitmap.createBitmap throws for a zero width or height.
	public static Bitmap captureFrame(Activity_Square activityCutCut) {
		View theView = (FrameLayout) activityCutCut.findViewById(R.id.frameLayout1);
		Bitmap returnedBitmap = Bitmap.createBitmap(theView.getWidth(), theView.getHeight(), Bitmap.Config.ARGB_8888);
		theView.draw(new Canvas(returnedBitmap));
		return returnedBitmap;
	}

	// Writes the cropped savedBitmap as a JPEG at quality 100, named by the current time in
	// milliseconds inside PhotoEditorApp.appFolder, creating the folder when needed. An empty
	// string signals failure, which SaveImageTask checks for.
	public static String saveBitmapToFile(Activity_Square activityCutCut) throws InterruptedException {
		String str = PhotoEditorApp.appFolder.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";

		File f = new File(str);
		f.getParentFile().mkdirs();
		try {
			FileOutputStream fos = new FileOutputStream(str);

			Bitmap bitmap = cropToContent(activityCutCut.savedBitmap);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return "";
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
		// The path is returned only when the write succeeded.
		return str;
	}

	// crops the bitmap to the bounds of its non-transparent pixels
	public static Bitmap cropToContent(Bitmap source) {
		// Minimums start at the full size and maximums at 0, so the first nonzero pixel sets all
		// four bounds.
		int minX = source.getWidth();
		int minY = source.getHeight();
		int maxX = 0;
		int maxY = 0;
		for (int x = 0; x < source.getWidth(); x++) {
			for (int y = 0; y < source.getHeight(); y++) {
				// Only the color int 0, fully transparent black, counts as empty; opaque black
				// pixels are kept.
				if (source.getPixel(x, y) != 0) {
					if (minX > x) {
						minX = x;
					}
					if (maxX < x) {
						maxX = x;
					}
					if (minY > y) {
						minY = y;
					}
					if (maxY < y) {
						maxY = y;
					}
				}
			}
		}
		// For example, nonzero pixels spanning x 10 to 19 and y 5 to 14 give a cut at (10, 5) of
		// size 10 by 10.
		int contentWidth = maxX - minX + 1;
		int contentHeight = maxY - minY + 1;
		// No content at all returns the source bitmap itself, not a copy.
		if (contentWidth <= 0 || contentHeight <= 0) {
			return source;
		}
		source = Bitmap.createBitmap(source, minX, minY, contentWidth, contentHeight);
		return source;
	}

	// Scales the thumb image to 30 dp and lays 13 dots across the slider, one per position. With
	// screenWidth 1080 and thumbSize 90, popSize is 30, stepWidth is (1080 - 180) / 12 = 75, and
	// the dots start at x 75 and end at 975.
	public final void setupSlider() {
		try {
			Bitmap thumb1 = BitmapFactory.decodeResource(getResources(), R.drawable.slidersmall);
			Bitmap kk = BitmapFactory.decodeResource(getResources(), R.drawable.slidersmall_black);
			thumbSize = EditorUtils.dpToPx(this, 30.0f);
			Bitmap b1 = BitmapUtils.scaleBitmap(thumb1, thumbSize, thumbSize);
			slider.setThumb(new BitmapDrawable(getResources(), b1));
			int popSize = thumbSize / 3;
			int popY = thumbSize + popSize;
			sliderCenter = screenWidth / 2;
			stepWidth = (screenWidth - (thumbSize * 2)) / 12;
			int popX = thumbSize - (popSize / 2);
			for (int i = 0; i < 13; i++) {
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(popSize, popSize);
				params.setMargins(popX, popY, 0, 0);
				ImageView pop = new ImageView(this);
				pop.setLayoutParams(params);
				pop.setImageBitmap(kk);
				sliderLayout.addView(pop);
				popX += stepWidth;
			}
			// Brought to the front so the dots added above do not cover the slider.
			slider.bringToFront();
			slider.setOnSeekBarChangeListener(new android.widget.SeekBar.OnSeekBarChangeListener() {

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
					try {
						if (effectType == 1) {
							exposureValue = seekBar.getProgress();
						} else if (effectType == 2) {
							contrastValue = seekBar.getProgress();
						} else if (effectType == 3) {
							sharpenValue = seekBar.getProgress();
						} else if (effectType == 4) {
							highlightValue = seekBar.getProgress();
						} else if (effectType == 5) {
							shadowValue = seekBar.getProgress();
						} else if (effectType == 6) {
							temperatureValue = seekBar.getProgress();
						}
						updateSliderValue(seekBar.getProgress());

						Boolean effectApplied = Boolean.valueOf(false);
						GPUImageFilterGroup gpuFilterGroup = new GPUImageFilterGroup();

						if (exposureValue != 6) {
							effectApplied = Boolean.valueOf(true);
							// Exposure is neutral at 6. For example 8 gives 1.2 and a brightness
							// of 0.2, and 4 gives 0.8 and a brightness of -0.2.
							float exposureDefaultValue = 1.0f + ((float) (exposureValue - 6) * 0.1f);
							GPUImageBrightnessFilter br1  =new GPUImageBrightnessFilter();
							br1.setBrightness(exposureDefaultValue - 1.0f);
							gpuFilterGroup.addFilter(br1);
						}
						if (contrastValue != 0) {
							effectApplied = Boolean.valueOf(true);
							// Contrast 3 gives 1.3; 0 adds no filter.
							float contrastDefaultValue = 1.0f + (((float) contrastValue) * 0.1f);
							GPUImageContrastFilter cont1=new GPUImageContrastFilter();
							cont1.setContrast(contrastDefaultValue);
							gpuFilterGroup.addFilter(cont1);
						}
						if (sharpenValue != 0) {
							effectApplied = Boolean.valueOf(true);
							// Sharpen 5 gives a sharpness of 0.5.
							float sharpnessDefaultValue = ((float) sharpenValue) * 0.1f;
							GPUImageSharpenFilter sh1 =new GPUImageSharpenFilter();
							sh1.setSharpness(sharpnessDefaultValue);
							gpuFilterGroup.addFilter(sh1);
						}
						if (highlightValue != 0 || shadowValue != 0) {
							effectApplied = Boolean.valueOf(true);
							// Highlight and shadow share one filter, added when either is nonzero;
							// highlight 5 gives 0.6 and shadow 5 gives 0.4.
							float highlightDefaultValue = 1.0f - (((float) highlightValue) * 0.08f);
							float shadowDefaultValue = ((float) shadowValue) * 0.08f;
							GPUImageHighlightShadowFilter sah1 = new GPUImageHighlightShadowFilter();
							sah1.setHighlights(highlightDefaultValue);
							sah1.setShadows(shadowDefaultValue);
							gpuFilterGroup.addFilter(sah1);
						}
						if (temperatureValue != 6) {
							effectApplied = Boolean.valueOf(true);
							float temperature = (float) 5000;
							// Warmer and cooler steps differ in size: position 3 gives 5000 - 600
							// = 4400 and position 9 gives 5000 + 1200 = 6200.
							if (temperatureValue < 6) {
								temperature += 200.0f * ((float) (temperatureValue - 6));
							} else {
								temperature += 400.0f * ((float) (temperatureValue - 6));
							}
							GPUImageWhiteBalanceFilter temp1=new GPUImageWhiteBalanceFilter();
							temp1.setTemperature(temperature);
							gpuFilterGroup.addFilter(temp1);
						}
						if (effectApplied.booleanValue()) {
							GlobalAppData.gpuPreview.setFilter(gpuFilterGroup);



							GlobalAppData.gpuPreview.requestRender();
							if (focusedSticker != null) {



								// getBitmapWithFilterApplied renders the preview image, which is
								// the bitmap stored at focus time, through the new group, so
								// filters never compound across releases.
								GPUImage gpuImage = GlobalAppData.gpuPreview.getGPUImage();
								Bitmap b;
								b = gpuImage.getBitmapWithFilterApplied();
								focusedSticker.stickerBitmap =b;
								focusedSticker.postInvalidate();


							}

						} else {
							// With every value neutral a plain GPUImageFilter is used, so the
							// sticker gets an unfiltered render of its restore point.
							GlobalAppData.gpuPreview.setFilter(new GPUImageFilter());
							GlobalAppData.gpuPreview.requestRender();
							if (focusedSticker != null) {
								GPUImage gpuImage = GlobalAppData.gpuPreview.getGPUImage();
								Bitmap b = gpuImage.getBitmapWithFilterApplied();
								focusedSticker.stickerBitmap = b;
								focusedSticker.postInvalidate();

							}
						}



					} catch (Exception e) {

					}
				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
				}

				@Override
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					// Only user drags move the label here; the setProgress call in
					// updateSliderValue reports fromUser false, so it does not loop back.
					if (fromUser) {
						updateSliderValue(seekBar.getProgress());
					}
				}
			});
		} catch (Exception e) {

		}
	}

	// Unfocuses every StickerView. The panels switch back to the main buttons only if at
	// least one exists.
	public final void clearStickerFocus() {

		for (int i = 0; i < editorLayout.getChildCount(); i++) {
			try {
				if (editorLayout.getChildAt(i) instanceof StickerView) {
					editorLayout.getChildAt(i).setFocusable(false);
					effectLayout.setVisibility(View.INVISIBLE);
					mainButtonsLayout.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				Log.i("Photos focus", e.getMessage());
			}
		}
		Log.e("Sticker Focus","Sticker Focus");
	}

	// Shows the string resource for effectType 1 to 7; any other value leaves the label unchanged.
	public final void updateEffectName() {
		try {
			if (effectType == 1) {
				effectNameText.setText(getResources().getString(R.string.editexposure));
				return;
			} else if (effectType == 2) {
				effectNameText.setText(getResources().getString(R.string.editcontrast));
				return;
			} else if (effectType == 3) {
				effectNameText.setText(getResources().getString(R.string.editsharpen));
				return;
			} else if (effectType == 4) {
				effectNameText.setText(getResources().getString(R.string.edithightlightsave));
				return;
			} else if (effectType == 5) {
				effectNameText.setText(getResources().getString(R.string.editshadowsave));
				return;
			} else if (effectType == 6) {
				effectNameText.setText(getResources().getString(R.string.edittemperature));
				return;
			} else if (effectType == 7) {
				effectNameText.setText(getResources().getString(R.string.editvignette));
				return;
			} else {
				return;
			}
		} catch (Exception e) {
		} catch (OutOfMemoryError oom) {
		}
	}

	// Moves the slider to the value and labels it. Exposure and temperature show the offset from
	// 6, so 8 reads 2; the other effects show the raw position.
	public final void updateSliderValue(int defaultValue) {
		try {
			slider.setProgress(defaultValue);
			if (effectType == 1) {
				sliderValueText.setText(String.valueOf(defaultValue - 6));
			} else if (effectType == 2) {
				sliderValueText.setText(String.valueOf(defaultValue));
			} else if (effectType == 3) {
				sliderValueText.setText(String.valueOf(defaultValue));
			} else if (effectType == 4) {
				sliderValueText.setText(String.valueOf(defaultValue));
			} else if (effectType == 5) {
				sliderValueText.setText(String.valueOf(defaultValue));
			} else if (effectType == 6) {
				sliderValueText.setText(String.valueOf(defaultValue - 6));
			} else if (effectType == 7) {
				sliderValueText.setText(String.valueOf(defaultValue));
			}
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sliderValueText.getLayoutParams();
			// All effects place the label by distance from 6. With sliderCenter 540, thumbSize 90
			// and stepWidth 75, position 6 puts it at 450, 8 at 600 and 0 at 0.
			int l = (sliderCenter - thumbSize) + ((defaultValue - 6) * stepWidth);
			int t = EditorUtils.dpToPx(this, 5.0f);
			params.setMargins(l, t, 0, 0);
			sliderValueText.setLayoutParams(params);
		} catch (Exception e) {
		}
	}


	// Handles the photo pick, sticker and background picker results; a cancelled result returns
	// before any of them.
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		if (Activity.RESULT_CANCELED == resultCode) {
			return;
		}

		if (RESULT_OK == resultCode) {
			if (requestCode == photoRequestCode && data != null) {
				// A modal progress view that cannot be dismissed by the user; every success and
				// failure branch below dismisses it.
				cutProgressDialog = new Dialog(this, R.style.AlertDialogDanger);
				cutProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				cutProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
				cutProgressDialog.setCancelable(false);
				cutProgressDialog.setCanceledOnTouchOutside(false);
				cutProgressDialog.setContentView(R.layout.cutcut_progressview);
				cutProgressDialog.show();
				imagePath = data.getStringExtra("imgUrl");
				cutcutUri = Uri.fromFile(new File(imagePath));
				if (cutcutUri != null) {
					if (maxWidth == null) {
						maxWidth = ((View) previewPane.getParent()).getWidth();
					}
					Integer width = maxWidth;
					if (maxHeight == null) {
						maxHeight = ((View) previewPane.getParent()).getHeight();
					}
					Integer height = maxHeight;
					Log.i("CaptureImage", "height " + height + ", width " + width);
					Pair<Integer, Integer> minSize = new Pair(width, height);
					// Passes twice the measured parent width and height to
					// BitmapDecoder.decodeSampledBitmap.
					inputBitmap = BitmapDecoder.decodeSampledBitmap(this, cutcutUri, minSize.first * 2, minSize.second * 2);
					if (inputBitmap != null) {
						Log.i("CaptureImage", "width " + inputBitmap.getWidth() + ", height " + inputBitmap.getHeight());
					}
					previewPane.setImageBitmap(inputBitmap);
				}

				MLImageSegmentationSetting setting = new MLImageSegmentationSetting.Factory()
						.setAnalyzerType(0)
						.setExact(true)
						.create();
				// A new analyzer is created on each pick and is kept in segmentationAnalyzer.
				this.segmentationAnalyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting);
				// Segmentation runs only when decoding produced a bitmap; otherwise the dialog
				// closes and the select-picture message is shown.
				if ((inputBitmap == null ? 0 : 1) != 0) {
					MLFrame frame = new MLFrame.Creator().setBitmap(inputBitmap).create();
					Task<MLImageSegmentation> task = this.segmentationAnalyzer.asyncAnalyseFrame(frame);
					task.addOnSuccessListener(new OnSuccessListener() {
						@Override
						public final void onSuccess(Object obj) {
							MLImageSegmentation segmentation = (MLImageSegmentation) obj;
							if (segmentation != null) {
								foregroundBitmap = cropToContent(segmentation.getForeground());
								// Any mask byte equal to 1 sets humanDetected, which decides
								// whether the cut-out is added.
								for (byte b : segmentation.getMasks()) {
									if (b == (byte) 1) {
										humanDetected = Boolean.valueOf(true);
										break;
									}
								}

								if (foregroundBitmap != null) {
									if (cutProgressDialog != null && cutProgressDialog.isShowing()) {
										cutProgressDialog.dismiss();
									}
									if (humanDetected) {

										humanDetected = Boolean.valueOf(false);
										// The cut-out becomes the restore point in sharedBitmap
										// and the GPU preview image before it is added as an
										// editable sticker.
										GlobalAppData.sharedBitmap = foregroundBitmap;
										addEditableSticker(foregroundBitmap);

										if (GlobalAppData.gpuPreview != null) {
											GlobalAppData.gpuPreview.setImage(GlobalAppData.sharedBitmap);
										}
									} else {
										Toast.makeText(getApplicationContext(), "Detect only  human object, So please select a photo of a human. ", Toast.LENGTH_SHORT).show();
									}
								} else {
									if (cutProgressDialog != null && cutProgressDialog.isShowing()) {
										cutProgressDialog.dismiss();
									}
									Toast.makeText(getApplicationContext(), "Please try again...", Toast.LENGTH_SHORT).show();
								}
							} else {
								if (cutProgressDialog != null && cutProgressDialog.isShowing()) {
									cutProgressDialog.dismiss();
								}
								Toast.makeText(getApplicationContext(), "Fail", Toast.LENGTH_SHORT).show();
							}
						}
					});

					task.addOnFailureListener(new OnFailureListener() {
						@Override
						public final void onFailure(Exception exception) {
							if (cutProgressDialog != null && cutProgressDialog.isShowing()) {
								cutProgressDialog.dismiss();
							}
							Toast.makeText(getApplicationContext(), "Fail", Toast.LENGTH_SHORT).show();
						}
					});
				} else {
					if (cutProgressDialog != null && cutProgressDialog.isShowing()) {
						cutProgressDialog.dismiss();
					}
					Toast.makeText(getApplicationContext(), R.string.please_select_picture, Toast.LENGTH_SHORT).show();
				}
			}

			if (requestCode == stickerRequestCode && data != null) {

				// Resets the focused sticker, then adds sharedBitmap as a new editable sticker and
				// loads it into the preview.
				if (focusedSticker != null)
					focusedSticker.resetState();
				if(GlobalAppData.sharedBitmap!=null) {

					    addEditableSticker(GlobalAppData.sharedBitmap);
						if (GlobalAppData.gpuPreview != null) {
							GlobalAppData.gpuPreview.setImage(GlobalAppData.sharedBitmap);
						}
				}


			}

			// Replaces the background with the chosen file, sizing frameLayout1 the same way
			// onCreate does.
			if (requestCode == pixabayRequestCode && data != null) {
				PhotoEditorApp.adEnabled = false;
				Bundle extras = data.getExtras();
				String path = extras.getString("path");

				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;

				BitmapFactory.decodeFile(path, options);

				int intrinsicWidth = options.outWidth;
				int intrinsicHeight = options.outHeight;

				if (intrinsicHeight == -1) {
					options = new BitmapFactory.Options();
					options.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(path, options);
					intrinsicHeight = options.outHeight;
				}

				DisplayMetrics displayMetrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
				int screenWidth = displayMetrics.widthPixels;
				int screenHeight = (screenWidth * intrinsicHeight) / intrinsicWidth;

				this.photoFrame = (FrameLayout) findViewById(R.id.frameLayout1);
				this.photoFrame.getLayoutParams().width = screenWidth;
				this.photoFrame.getLayoutParams().height = screenHeight;

				Glide.with(getApplicationContext())
						.load(path).diskCacheStrategy(ImageOptions.DEFAULT).skipMemoryCache(true).into(this.photoView);

			}


		}


	}
	@Override
	public final void onBackPressed() {
		try {

			exitDialog = new SquareProgressTask(Activity_Square.this, this);
			exitDialog.show();
		} catch (Exception e) {

		}


	}

	// Saves on a worker thread between a progress dialog and its dismissal. An empty savedPath
	// shows an error; otherwise the file is sent to the media scanner and its path is passed to
	// Activity_Share as the intent data.
	public final class SaveImageTask extends AsyncTask<Void, Integer, Void> {


		@Override
		protected void onPreExecute() {

			saveDialog = new ProgressDialog(Activity_Square.this);
			saveDialog.setMessage("Please wait ...");
			saveDialog.setCanceledOnTouchOutside(false);
			saveDialog.show();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... arg0) {

			try {
				savedPath = saveBitmapToFile(Activity_Square.this);

			} catch (InterruptedException e) {

				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			if (saveDialog != null && saveDialog.isShowing()) {
				saveDialog.dismiss();
			}
			if (savedPath.equals("")) {
				Toast.makeText(Activity_Square.this, "Couldn't save photo, error", Toast.LENGTH_SHORT).show();
			} else {
				try {
					new MediaScanHelper(getApplicationContext(), new File(savedPath));

					Intent share = new Intent().setClass(Activity_Square.this, Activity_Share.class);
					// Uri.parse on a plain path yields a URI without a scheme, not a file URI.
					share.setData(Uri.parse(savedPath));
					startActivity(share);
				} catch (Exception e) {

				}


			}
			super.onPostExecute(result);
		}

	}


	@Override
	public final void onResume() {

		super.onResume();
		try {


			// Adds the preview bitmap once per first run. The flag is cleared only after the add,
			// so if addFixedSticker throws, the next resume tries again.
			if (PhotoEditorApp.isFirstRun) {
				addFixedSticker(PhotoEditorApp.previewBitmap);

			}
			PhotoEditorApp.isFirstRun = false;

		} catch (Exception e) {
		}
	}


	@Override
	public final void onSaveInstanceState(Bundle stateBundle) {
		super.onSaveInstanceState(stateBundle);
		// The two sizes are written only when they were measured, since putInt needs a primitive.
		stateBundle.putParcelable("KEY_CUTCUT_URI", cutcutUri);
		if (maxWidth != null) {
			stateBundle.putInt("KEY_CUTCUT_MAX_WIDTH", maxWidth.intValue());
		}
		if (maxHeight != null) {
			stateBundle.putInt("KEY_CUTCUT_MAX_HEIGHT", maxHeight.intValue());
		}
	}




	// Connects to the media scanner in the constructor, scans the one file when connected and
	// disconnects once the scan completes.
	public final class MediaScanHelper implements MediaScannerConnection.MediaScannerConnectionClient {
		public final String filePath;
		public final MediaScannerConnection msc;

		public MediaScanHelper(Context context, File f) {
			this.filePath = f.getAbsolutePath();
			this.msc = new MediaScannerConnection(context, this);
			this.msc.connect();
		}

		@Override
		public void onMediaScannerConnected() {
			this.msc.scanFile(this.filePath, null);
		}

		@Override
		public void onScanCompleted(String path, Uri uri) {
			this.msc.disconnect();
		}
	}

	// Receives the loaded photo; the sticker listeners reach the activity through owner.
	public abstract class ResultListener extends imageload.ResultListener<Bitmap> {
		public final Activity_Square owner = Activity_Square.this;
	}

	// Its constructor is private, so the editResetter field is the only instance.
	public final class EditResetter {


		private EditResetter() {
		}

		public final void clearEdit() {
			if (activeStickerView != null) {
				activeStickerView.setInEdit(false);
			}
		}
	}

	@Override
	public final void onPause() {
		super.onPause();




	}

	// Adds PhotoEditorApp.bitmap as a new active sticker in stickerContainer. Selecting a sticker
	// moves edit mode to it, and deleting one removes it from both stickerContainer and
	// stickerViews.
	public final void addStickerView() {
		final StickerView stickerView = new StickerView(Activity_Square.this);
		final StickerView sticker = stickerView;
		stickerView.setImageBitmap(PhotoEditorApp.bitmap);
		stickerView.setOperationListener(new StickerView.StickerOperationListener() {
			@Override
			public void onStickerEdit() {
			}
			@Override
			public void onStickerSelected(StickerView addTextStickerView) {
				// activeStickerView is already set by the end of this method, before any selection
				// callback can arrive.
				activeStickerView.setInEdit(false);
				activeStickerView = addTextStickerView;
				addTextStickerView.setInEdit(true);
				activeStickerView.bringToFront();
			}
			@Override
			public void onStickerDeleted() {
				stickerViews.remove(sticker);
				stickerContainer.removeView(sticker);
			}
		});
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				-1, -1, 17);
		stickerView.setLayoutParams(new FrameLayout.LayoutParams(200, 200, 17));
		stickerContainer.addView(stickerView, params);
		stickerViews.add(sticker);
		if (activeStickerView != null) {
			activeStickerView.setInEdit(false);
		}
		activeStickerView = sticker;
		activeStickerView.setInEdit(true);
		activeStickerView.bringToFront();
	}

	}
