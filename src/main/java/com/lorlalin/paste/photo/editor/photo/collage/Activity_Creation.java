/*
 * Shows every file in PhotoEditorApp.appFolder in a grid and opens Activity_Share for the tapped
 * one, sometimes after an interstitial ad. The shared ad banner is set up on create and again on
 * restart. Back navigation goes to Act_Afetr_Splash. decryptBaseUrl is static and is used by
 * Act_SponsoredApp to build its sponsored-app JSON addresses.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bramerel.gallery.pro.GlobalAppData;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import app.ui.ads.PhotoEditorApp;
import ads.interstitial.InterstitialAdManager;
import crypto.CryptoConfig;
import task.ActionTask;

public class Activity_Creation extends Activity {

    public PhotoGridAdapter photoAdapter;
    public GridView photoGrid;

    public void onRestart() {
        super.onRestart();
        // Rebinds the ad banner to the same views when the activity returns from being stopped.
        GlobalAppData.setupAdBanner(this, findViewById(R.id.relAds), findViewById(R.id.appinstall_app_icon), findViewById(R.id.appinstall_call_to_action), findViewById(R.id.appinstall_headline), findViewById(R.id.pb));
    }


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.cut_creation);

        GlobalAppData.setupAdBanner(this, findViewById(R.id.relAds), findViewById(R.id.appinstall_app_icon), findViewById(R.id.appinstall_call_to_action), findViewById(R.id.appinstall_headline), findViewById(R.id.pb));

        findViewById(R.id.img_close).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Activity_Creation.this.onBackPressed();
            }
        });

        photoGrid = (GridView) findViewById(R.id.gridView1);
        // The adapter is attached before its list is filled; this is fine because getView runs
        // only at the first layout, after onCreate has added the paths.
        this.photoAdapter = new PhotoGridAdapter(this);
        photoGrid.setAdapter(this.photoAdapter);

        try {
            // listFiles returns null when the folder is missing or unreadable; the loop then
            // throws, the catch logs it, and the grid stays empty. The file order is whatever
            // listFiles returns.
            for (File ff : new File(PhotoEditorApp.appFolder.getAbsolutePath() + "/").listFiles()) {
                this.photoAdapter.photoPaths.add(ff.getAbsolutePath());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The empty-state view is shown only when no paths were collected.
            if (this.photoAdapter.photoPaths.size() == 0) {
                findViewById(R.id.nophoto).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.nophoto).setVisibility(View.GONE);
            }
        } catch (Exception e2) {
        }
    }

    public void onBackPressed() {
        try {
            // Back always starts Act_Afetr_Splash and finishes this screen instead of just popping
            // it; if starting fails, the activity stays open.
            startActivity(new Intent().setClass(this, Act_Afetr_Splash.class));
            finish();
        } catch (Exception e) {
        }
    }

    // Decrypts the stored server address; returns the encoded value if decryption fails
    public static String decryptBaseUrl() {
        try {
            // DESKeySpec takes the first 8 bytes of the UTF-8 key and throws InvalidKeyException
            // if there are fewer than 8.
            DESKeySpec ds = new DESKeySpec(CryptoConfig.desKey.getBytes("UTF8"));
            SecretKey sk = SecretKeyFactory.getInstance("DES").generateSecret(ds);
            // Flag 0 is Base64.DEFAULT.
            byte[] cipherText = Base64.decode("YKBxAe5xg/ed33+zGE8aDLtlJ5FZOaw9OHIsUoGkhaWSo0JLIESshA==", 0);
            // Only the algorithm name is given, so the provider picks its default mode and
            // padding.
            Cipher cipher = Cipher.getInstance("DES");
            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(2, sk);
            byte[] recoveredPlainText = cipher.doFinal(cipherText);
            // The bytes are decoded with the platform default charset, which is UTF-8 on Android.
            String recovered = new String(recoveredPlainText);
            return recovered;
        } catch (InvalidKeyException e) {
            e.printStackTrace();
            return "YKBxAe5xg/ed33+zGE8aDLtlJ5FZOaw9OHIsUoGkhaWSo0JLIESshA==";
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
            return "YKBxAe5xg/ed33+zGE8aDLtlJ5FZOaw9OHIsUoGkhaWSo0JLIESshA==";
        } catch (InvalidKeySpecException e3) {
            e3.printStackTrace();
            return "YKBxAe5xg/ed33+zGE8aDLtlJ5FZOaw9OHIsUoGkhaWSo0JLIESshA==";
        } catch (NoSuchAlgorithmException e4) {
            e4.printStackTrace();
            return "YKBxAe5xg/ed33+zGE8aDLtlJ5FZOaw9OHIsUoGkhaWSo0JLIESshA==";
        } catch (BadPaddingException e5) {
            e5.printStackTrace();
            return "YKBxAe5xg/ed33+zGE8aDLtlJ5FZOaw9OHIsUoGkhaWSo0JLIESshA==";
        } catch (NoSuchPaddingException e6) {
            e6.printStackTrace();
            return "YKBxAe5xg/ed33+zGE8aDLtlJ5FZOaw9OHIsUoGkhaWSo0JLIESshA==";
        } catch (IllegalBlockSizeException e7) {
            e7.printStackTrace();
            return "YKBxAe5xg/ed33+zGE8aDLtlJ5FZOaw9OHIsUoGkhaWSo0JLIESshA==";
        }
    }

    /**
     * Holds the file paths that onCreate collects. getItemId returns the position, and each cell
     * gets a click listener bound to that position.
     */
    public final class PhotoGridAdapter extends BaseAdapter {

        public final LayoutInflater inflater;
        public final ArrayList<String> photoPaths = new ArrayList();

        public PhotoGridAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return this.photoPaths.size();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return (long) position;
        }

        @SuppressLint({"ViewHolder"})
        public View getView(int position, View view, ViewGroup parent) {
            // Inflating with the parent and attachToRoot false applies the cell's XML layout
            // params without adding the view twice.
            view = this.inflater.inflate(R.layout.items_grid, parent, false);
            AppCompatImageView imgItem = view.findViewById(R.id.imgItemBorder);
            imgItem.setOnClickListener(new PhotoClickListener(position));
            // Glide loads the plain file path, and the request is bound to this activity's
            // lifecycle.
            Glide.with(Activity_Creation.this).load(this.photoPaths.get(position)).into(imgItem);
            return view;
        }

        final Activity_Creation getActivity() {
            return Activity_Creation.this;
        }

        public final class PhotoClickListener implements OnClickListener {
            /**
             * The captured position indexes photoPaths when the cell is tapped.
             */
            public final int position;

            public PhotoClickListener(int position) {
                this.position = position;
            }

            public void onClick(View v) {
                try {
                    // Show an interstitial first when the flag is set, then open the photo
                    if (GlobalAppData.sharedFlag) {
                        // The flag is cleared before the ad is shown, so later taps open the photo
                        // directly until other code sets it again.
                        GlobalAppData.sharedFlag = Boolean.valueOf(false);
                        // The open action is stored statically; the photo opens only when perform
                        // is invoked on this stored callback, not on this tap.
                        InterstitialAdManager.pendingCallback = new ActionTask(6) {
                            @Override
                            public void perform() {
                                // pendingCount is set to 1 before opening Activity_Share on both
                                // the ad path and the direct path.
                                GlobalAppData.pendingCount = 1;
                                Intent intent = new Intent();
                                // The raw file path becomes the intent's data URI via Uri.parse,
                                // with no scheme added.
                                PhotoClickListener.this.getAdapter().getActivity().startActivity(intent.setClass(PhotoClickListener.this.getAdapter().getActivity(), Activity_Share.class).setData(Uri.parse((String) PhotoClickListener.this.getAdapter().photoPaths.get(PhotoClickListener.this.position))));
                            }
                        };
                        InterstitialAdManager.showInterstitial(PhotoClickListener.this.getAdapter().getActivity());
                        return;
                    }
                    GlobalAppData.pendingCount = 1;
                    PhotoClickListener.this.getAdapter().getActivity().startActivity(new Intent().setClass(PhotoClickListener.this.getAdapter().getActivity(), Activity_Share.class).setData(Uri.parse((String) PhotoClickListener.this.getAdapter().photoPaths.get(PhotoClickListener.this.position))));
                } catch (Exception e) {
                }
            }

            final PhotoGridAdapter getAdapter() {
                return PhotoGridAdapter.this;
            }
        }
    }
}
