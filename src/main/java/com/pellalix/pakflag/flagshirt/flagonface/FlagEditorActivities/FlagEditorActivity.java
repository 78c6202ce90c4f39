/*
 * Runs a photo editor that puts a user photo under a shirt image and lets the user add emoji and
 * text stickers, then save or share a snapshot. onCreate loads the shirt bitmap from a URI taken
 * from the intent, wires the buttons, builds a StickerController over the save layout and starts
 * an interstitial ad load. Photos come from the camera (request 1) or the gallery (request 2), and
 * both pass through UCrop before the cropped result fills the user image view. Save, share and
 * effects each render saveLayout into the shared flagBitmap and trim it with cropBitmapToFrame;
 * the bitmap is recycled after use so the next action captures the current state again.
 */
package com.pellalix.pakflag.flagshirt.flagonface.FlagEditorActivities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.f_2;
import com.pellalix.pakflag.flagshirt.flagonface.FragementTabs.caption.CaptionEditorFragment;
import com.pellalix.pakflag.flagshirt.flagonface.FragementTabs.filter.FilterEffectsFragment;
import com.pellalix.pakflag.flagshirt.flagonface.R;
import com.yalantis.ucrop.UCrop;

import photo.frame.editor.core.kit.adapter.EmojiAdapter;
import photo.frame.editor.core.kit.listener.EditorListener;
import photo.frame.editor.core.kit.listener.ToolListener;
import photo.frame.editor.core.kit.touch.ImageTouchListener;
import app.util.DrawableCatalog;
import photo.frame.editor.core.kit.util.ImageSaver;
import app.util.SpacingDecoration;
import photo.sticker.editor.Sticker;
import photo.sticker.editor.StickerController;
import photo.sticker.editor.StickerListener;

import runtime.permission.helper.base.PermissionActivity;
import runtime.permission.helper.base.PermissionCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * Acts as the listener for the editor fragments, the tool bar, the sticker controller and the
 * emoji adapter, so their callbacks all land on this activity.
 */
public class FlagEditorActivity extends PermissionActivity implements EditorListener, ToolListener, StickerListener, EmojiAdapter.OnEmojiSelectedListener {
    public Button galleryButton;
    public Button cameraButton;
    public Button captionButton;
    public Button effectsButton;
    public Button stickerButton;
    public String savedImagePath;
    public String imageSource;
    public ImageView frameImageView;
    public ImageView userImageView;
    public StickerController stickerController;
    public RelativeLayout saveLayout;
    /**
     * Holds the latest captured snapshot. It is null until save, share or effects captures one,
     * and those paths set it back to null after recycling it.
     */
    public Bitmap flagBitmap;
    public RecyclerView emojiRecycler;
    /**
     * Written only by cropBitmapToFrame. cropX and cropY first take the view's position and are
     * then overwritten with the centring offsets used for the crop.
     */
    public float cropX;
    public float cropY;
    public float frameWidth;
    public float frameHeight;
    public float cropWidth;
    public float cropHeight;
    private ArrayList<String> emojiList;
    private Typeface emojiTypeface;
    /**
     * Set by createCameraImageUri just before the camera is launched. onActivityResult reads it
     * back for request 1 instead of reading the returned intent.
     */
    public Uri cameraImageUri;
    /**
     * Acquired in onCreate with a timeout and released in onDestroy.
     */
    public PowerManager.WakeLock wakeLock;
    /**
     * Set by the load callback in initAdCallbacks and reset to null after a load failure or once a
     * shown ad's callback runs. Null means no ad is ready.
     */
    public com.google.android.gms.ads.a0.a interstitialAd;
    public com.google.android.gms.ads.a0.b_2 interstitialCallback;
    public Bitmap shirtBitmap;


    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        setContentView(R.layout.activity_flag_editor);

        // The timeout is 10 × 60 × 1000 = 600000 ms, so the lock lapses by itself if onDestroy is
        // not reached before then.
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "flag:wk_lock");
        wakeLock.acquire(10 * 60 * 1000L /*10 minutes*/);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Starts the ad load early so an ad may be ready by the time the user saves or crops.
        initAdCallbacks();

        Intent intent = getIntent();

        // The default shirt resource URI is used only when there is no intent at all.
        if (intent != null) {
            imageSource = intent.getStringExtra(DrawableCatalog.resourceIdKey);
        } else {
            imageSource = "android.resource://com.pellalix.pakflag.flagshirt.flagonface/drawable/pak_shirt_25";
        }

        // If loading fails, shirtBitmap stays null. The capture paths check it before cropping and
        // skip the crop when it is null.
        try {
            shirtBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.parse(imageSource));
        } catch (IOException e) {
            e.printStackTrace();
        }

        ImageView backPress = findViewById(R.id.back_press);
        backPress.setOnClickListener(btn_back -> onBackClicked(btn_back));

        saveLayout = findViewById(R.id.saveView);


        frameImageView = findViewById(R.id.pak_flag_frame_iv);
        frameImageView.setImageBitmap(shirtBitmap);
        userImageView = findViewById(R.id.pak_flag_user_iv);
        // The touch listener lets the user move the photo that sits under the shirt frame.
        ImageTouchListener userImageTouchListener = new ImageTouchListener(FlagEditorActivity.this);
        userImageView.setOnTouchListener(userImageTouchListener);


        // The emoji strings come from a resource array and are copied into a list for the adapter.
        String[] eArray = getResources().getStringArray(R.array.emoji_list);
        emojiList = new ArrayList<String>();
        Collections.addAll(emojiList, eArray);

        emojiRecycler = findViewById(R.id.emoji_rv);
        emojiRecycler.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(FlagEditorActivity.this, LinearLayoutManager.HORIZONTAL, false);
        emojiRecycler.setLayoutManager(linearLayoutManager);
        EmojiAdapter emojiAdapter = new EmojiAdapter(FlagEditorActivity.this, emojiList);
        emojiAdapter.setListener(this);
        emojiRecycler.setAdapter(emojiAdapter);
        emojiRecycler.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());

        emojiRecycler.addItemDecoration(new SpacingDecoration(8, 0, 8, 0));


        // Loaded once here and reused for every emoji sticker in addEmojiSticker.
        emojiTypeface = Typeface.createFromAsset(FlagEditorActivity.this.getAssets(), "emojione-android.ttf");

        RelativeLayout deleteRelLayout = findViewById(R.id.delete_rl);

        // saveLayout is the background view, and it is the same view captured into flagBitmap. The
        // frame image and the delete area are the other views the controller is given.
        StickerController.Builder builder = new StickerController.Builder(this);
        builder.setBackgroundView(saveLayout);
        builder.setImageView(frameImageView);
        builder.setDeleteView(deleteRelLayout);

        stickerController = builder.build();
        stickerController.setOnStickerListener(FlagEditorActivity.this);


        cameraButton = findViewById(R.id.flag_cam_btn);
        cameraButton.setOnClickListener(btn_camera -> onCameraClicked(btn_camera));

        galleryButton = findViewById(R.id.flag_gallery_btn);
        galleryButton.setOnClickListener(btn_gallery -> onGalleryClicked(btn_gallery));

        stickerButton = findViewById(R.id.flag_sticker_btn);
        stickerButton.setOnClickListener(btn_sticker -> onStickerClicked(btn_sticker));

        captionButton = findViewById(R.id.flag_caption_btn);
        captionButton.setOnClickListener(btn_caption -> onCaptionClicked(btn_caption));

        effectsButton = findViewById(R.id.flag_effects_btn);
        effectsButton.setOnClickListener(btn_effect -> onEffectsClicked(btn_effect));

        FancyButton fancyButton = findViewById(R.id.flag_save_btn);
        fancyButton.setOnClickListener(btn_sae -> saveWithAd(btn_sae));

        FancyButton shareBtn = findViewById(R.id.flag_share_btn);
        shareBtn.setOnClickListener(btn_share -> onShareClicked(btn_share));

    }

    /**
     * With an ad held, the save runs only from the ad callbacks, which also clear the ad: after it
     * is dismissed, or when it fails to show.
     */
    private void saveWithAd(View btn_sae) {
        // After either callback the field stays null and this method does not start a new load, so
        // later saves go straight to saveFlagImage until something else loads an ad.
        if (interstitialAd != null) {
            interstitialAd.d(this);
            interstitialAd.b(new com.google.android.gms.ads.l() {
                @Override
                public void a() {
                    super.a();
                    saveFlagImage();
                    interstitialAd = null;
                }

                @Override
                public void b(com.google.android.gms.ads.a adError) {
                    super.b(adError);
                    interstitialAd = null;
                    saveFlagImage();
                }

                @Override
                public void d() {
                    super.d();
                }
            });
        } else saveFlagImage();
    }

    /**
     * Passes interstitialCallback, so initAdCallbacks must have assigned it before this call. The
     * ad unit id comes from a string resource.
     */
    public void loadInterstitialAd() {

        com.google.android.gms.ads.a0.a.a(this,
                getResources().getString(R.string.admob_intersitial),
                new f_2.a().c(), interstitialCallback);
    }

    private void clearStickers() {
        stickerController.removeAllStickers();
    }

    /**
     * Recycles the snapshot first, then removes every sticker from the controller.
     */
    private void recycleFlagBitmapAndClearStickers() {
        if (flagBitmap != null) {
            flagBitmap.recycle();
            flagBitmap = null;
        }
        clearStickers();
    }

    private void shareImage(String imagePath) {

        Uri imageUri = Uri.parse("file://" + imagePath);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.flag_share_via)));
    }

    private void recycleFlagBitmap() {
        if (flagBitmap != null) {
            flagBitmap.recycle();
            flagBitmap = null;
        }
    }

    /**
     * An existing snapshot is reused; otherwise saveLayout is captured through its drawing cache,
     * which is enabled only while the bitmap is made. When the shirt bitmap is loaded, the capture
     * is trimmed to the shirt's fitted area.
     */
    private void onShareClicked(View btn_share) {

        if (flagBitmap == null) {
            saveLayout.setDrawingCacheEnabled(true);
            flagBitmap = Bitmap.createBitmap(saveLayout.getDrawingCache());
            saveLayout.setDrawingCacheEnabled(false);

            if (shirtBitmap != null) {
                flagBitmap = cropBitmapToFrame(flagBitmap, shirtBitmap.getWidth(), shirtBitmap.getHeight());
            }
        }

        // The name is fixed, so each share overwrites the previous temporary image.
        File file = new File(getExternalFilesDir("shared"), "temp_share_image" + ".png");
        if (!file.exists()) {
            file.getParentFile().mkdirs();
        }

        String sharedImagePath = file.getAbsolutePath();

        ImageSaver.save(flagBitmap, sharedImagePath);
        // Sharing starts after 300 ms and the snapshot is recycled at 400 ms. The bitmap is
        // therefore kept until after the share chooser has been launched.
        new Handler().postDelayed(() -> {
            shareImage(sharedImagePath);
        }, 300);

        new Handler().postDelayed(() -> {
            recycleFlagBitmap();
        }, 400);

    }

    @Override
    public void onDestroy() {
        wakeLock.release();
        super.onDestroy();
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Request code 2 is matched in onActivityResult, which passes the picked URI to startCrop.
     */
    private void onGalleryClicked(View view) {
        Intent gallery = new Intent(Intent.ACTION_PICK);
        gallery.setType("image/*");
        startActivityForResult(gallery, 2);
    }

    /**
     * If the permission is granted the camera opens. A plain denial is only logged. A permanent
     * denial shows a dialog whose OK button opens the app's settings screen.
     */
    private void onCameraClicked(View view) {
        askPermissions(new String[]{Manifest.permission.CAMERA}, new PermissionCallback() {
            @Override
            public void onGranted() {
                openCamera();
            }

            @Override
            public void onDenied() {
                Log.d("perm denied", "permissionDenied");
            }

            @Override
            public void onPermanentlyDenied() {
                androidx.appcompat.app.AlertDialog.Builder alertBuilder = new androidx.appcompat.app.AlertDialog.Builder(FlagEditorActivity.this, R.style.AppCompatAlertDialogStyle);
                alertBuilder.setTitle(R.string.attention);
                alertBuilder.setMessage(R.string.message_permissions);
                alertBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openAppSettings(FlagEditorActivity.this);
                    }
                });
                alertBuilder.setNegativeButton(R.string.cancel, null);
                alertBuilder.show();

            }
        });
    }

    /**
     * The file name is fixed, so each capture overwrites the previous camera image. The URI is
     * also stored in cameraImageUri for onActivityResult.
     */
    public Uri createCameraImageUri() {
        File mediaFile = new File(getExternalFilesDir(null), "temp_cam_image.png");
        cameraImageUri = Uri.fromFile(mediaFile);
        return cameraImageUri;
    }

    /**
     * Shows the emoji picker; addEmojiSticker hides it again after one emoji is chosen.
     */
    private void onStickerClicked(View view) {
        emojiRecycler.setVisibility(View.VISIBLE);
    }

    /**
     * Captures the snapshot the same way as share and hands it to the filter fragment. After 300
     * ms the activity's reference is recycled and every sticker is removed.
     */
    private void onEffectsClicked(View view) {

        if (flagBitmap == null) {
            saveLayout.setDrawingCacheEnabled(true);
            flagBitmap = Bitmap.createBitmap(saveLayout.getDrawingCache());
            saveLayout.setDrawingCacheEnabled(false);

            if (shirtBitmap != null) {
                flagBitmap = cropBitmapToFrame(flagBitmap, shirtBitmap.getWidth(), shirtBitmap.getHeight());
            }
        }

        showFragment(new FilterEffectsFragment(flagBitmap, FlagEditorActivity.this));
        new Handler().postDelayed(() -> {
            recycleFlagBitmapAndClearStickers();
        }, 300);
    }

    /**
     * Opens the caption editor with empty text and white as the starting colour.
     */
    private void onCaptionClicked(View view) {

        showFragment(new CaptionEditorFragment("", getResources().getColor(R.color.white), FlagEditorActivity.this));

    }

    /**
     * Replaces the content of frame_editor and adds the transaction to the back stack.
     */
    public void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fadein, R.anim.exit_to_right,
                R.anim.enter_from_right, R.anim.fadeout);
        transaction.replace(R.id.frame_editor, fragment, "fragment_screen");
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Reopens the caption editor with the text and colour passed in.
     */
    @Override
    public void onTextEdit(String text, int textColor) {
        showFragment(new CaptionEditorFragment(text, textColor, FlagEditorActivity.this));
    }

    /**
     * Forwards every styling value unchanged to the sticker controller, which adds the text as a
     * sticker.
     */
    @Override
    public void onTextApplied(String text, int textColor, Typeface fontFamily, float shadowProgress, float shadowColorX, float shadowColorY, int highLightColor, int outLineColor, int inWidhth, int outWidhth) {
        stickerController.addText(text, textColor, fontFamily, shadowProgress, shadowColorX, shadowColorY, highLightColor, outLineColor, inWidhth, outWidhth);
    }

    /**
     * The given bitmap replaces the shirt in the frame view and the user photo view is hidden, so
     * the frame view alone shows the result.
     */
    @Override
    public void onImageCropped(Bitmap bitmapCropped) {
        frameImageView.setImageBitmap(bitmapCropped);
        userImageView.setVisibility(View.GONE);
    }

    @Override
    public void onToolSelected(int toolType) {

    }

    @Override
    public void onStickerAdded(Sticker sticker) {

    }

    @Override
    public void onStickerTouched(Sticker sticker) {

    }

    @Override
    public void onStickerStateChanged(Sticker sticker, int activeState) {
    }

    /**
     * Each selected emoji becomes a sticker, and the picker closes.
     */
    @Override
    public void onEmojiSelected(String emoji) {
        addEmojiSticker(emoji);
    }


    /**
     * Captures and trims the snapshot like share, then writes it under the app's pictures
     * directory. The file name is the app name followed by the current millisecond count, so an
     * app name "X" at 1234 ms gives "X1234.png".
     */
    public void saveFlagImage() {
        if (flagBitmap == null) {
            saveLayout.setDrawingCacheEnabled(true);
            flagBitmap = Bitmap.createBitmap(saveLayout.getDrawingCache());
            saveLayout.setDrawingCacheEnabled(false);

            if (shirtBitmap != null) {
                flagBitmap = cropBitmapToFrame(flagBitmap, shirtBitmap.getWidth(), shirtBitmap.getHeight());
            }

        }

        String imageName = getResources().getString(R.string.app_name) + System.currentTimeMillis() + ".png";
        // The leading separator in the child name still resolves the file inside the pictures
        // directory.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), File.separator + imageName);
        if (!file.exists()) {
            file.getParentFile().mkdirs();
        }

        savedImagePath = file.getAbsolutePath();

        ImageSaver.save(flagBitmap, savedImagePath);

        // Recycled here so the next save, share or effects action captures the layout again,
        // including any edits made since.
        if (flagBitmap != null) {
            flagBitmap.recycle();
            flagBitmap = null;
        }
        // The save dialog appears after the write call returns.
        DrawableCatalog.showSaveDialog(FlagEditorActivity.this);

    }

    /**
     * The crop output always goes to the same cache file. UCrop reports back through
     * onActivityResult with UCrop.REQUEST_CROP.
     */
    public void startCrop(Uri source) {


        UCrop.of(source, Uri.fromFile(new File(getCacheDir(), "sample_crop" + ".png"))).start(this, UCrop.REQUEST_CROP);
    }


    /**
     * The camera writes to the URI from createCameraImageUri, and the result comes back as request
     * code 1.
     */
    public void openCamera() {

        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        camera.putExtra(MediaStore.EXTRA_OUTPUT, createCameraImageUri());
        camera.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(camera, 1);
    }

    /**
     * A readable crop result fills the user photo view and puts the shirt back into the frame
     * view, replacing any bitmap set by onImageCropped. If the bitmap fails to load, the user view
     * is given null. If an ad is held it is shown; its a callback clears the field and loads a new
     * ad, while its b callback only clears the field.
     */
    public  void handleCropResult(Intent result) {
        Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
            Bitmap bitmapResult = null;
            try {
                bitmapResult = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
            } catch (IOException e) {
                e.printStackTrace();
            }

            userImageView.setImageBitmap(bitmapResult);
            userImageView.setVisibility(View.VISIBLE);
            frameImageView.setImageBitmap(shirtBitmap);

            if (interstitialAd != null) {
                interstitialAd.d(this);
                interstitialAd.b(new com.google.android.gms.ads.l() {
                    @Override
                    public void a() {
                        super.a();
                        interstitialAd = null;
                        com.google.android.gms.ads.a0.a.a(FlagEditorActivity.this,
                                getResources().getString(R.string.admob_intersitial),
                                new f_2.a().c(), interstitialCallback);
                    }

                    @Override
                    public void b(com.google.android.gms.ads.a adError) {
                        super.b(adError);
                        interstitialAd = null;
                    }

                    @Override
                    public void d() {
                        super.d();
                    }
                });
            }
        } else {
            Toast.makeText(this, R.string.toast_cannot_retrieve_cropped_image, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the crop error's message when UCrop supplies one, and a generic message otherwise.
     */
    public  void handleCropError(Intent result) {
        Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            Log.e("cropError", "handleCropError: ", cropError);
            Toast.makeText(this, cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, R.string.toast_unexpected_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only RESULT_OK results are routed: request 1 uses the stored camera URI, request 2 uses the
     * URI in the returned intent, and UCrop.REQUEST_CROP goes to handleCropResult. A RESULT_ERROR
     * is checked separately and goes to handleCropError whatever the request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("Fragment1out", "" + data);
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == 1) {
                Uri selectedImage = getCameraImageUri();
                if (selectedImage != null) {
                    startCrop(selectedImage);
                } else {
                    Toast.makeText(this, R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT).show();
                }

            } else if (requestCode == 2) {

                if (data.getData() != null) {

                    Uri selectedImage = data.getData();
                    startCrop(selectedImage);

                } else {
                    Toast.makeText(this, R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT).show();
                }

            } else if (requestCode == UCrop.REQUEST_CROP) {
                Log.d("Fragment1Crop", "" + data);

                handleCropResult(data);
            }
        }

        // result code reported by the crop screen on failure
        if (resultCode == UCrop.RESULT_ERROR) {
            handleCropError(data);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The callback is assigned before loadInterstitialAd runs because the load call passes it on.
     * Its a override clears the ad field and its b override stores the delivered ad.
     */
    public void initAdCallbacks() {
        interstitialCallback = new com.google.android.gms.ads.a0.b_2() {
            @Override
            public void a(com.google.android.gms.ads.m adError) {
                interstitialAd = null;
            }

            @Override
            public void b(com.google.android.gms.ads.a0.a loadedInterstitial) {
                interstitialAd = loadedInterstitial;
            }
        };

        loadInterstitialAd();
    }

    public Uri getCameraImageUri() {
        return cameraImageUri;
    }

    /**
     * The emoji is drawn with the asset typeface loaded in onCreate. The picker is then hidden.
     */
    public void addEmojiSticker(String emoji) {

        stickerController.addEmoji(emoji, emojiTypeface);
        emojiRecycler.setVisibility(View.GONE);
    }

    /**
     * Finds the rectangle a width × height image takes when scaled to fit inside the frame view
     * with its aspect ratio kept and centred, then cuts that rectangle out of bitmapToCrop. For a
     * 1000 × 800 view and a 500 × 500 image, 800·500 = 400000 ≤ 1000·500 = 500000. So the size is
     * 800 × 800, the offsets are (1000−800)/2 = 100 and (800−800)/2 = 0, and the crop is x 100, y
     * 0, 800 × 800.
     */
    public Bitmap cropBitmapToFrame(Bitmap bitmapToCrop, int width, int height) {

        float actualWidth, actualHeight;
        Log.d("FlagEditorActivity", "width -> " + width + "Height -> " + height + "in crop method");

        cropX = frameImageView.getX();
        cropY = frameImageView.getY();
        frameWidth = frameImageView.getMeasuredWidth();
        frameHeight = frameImageView.getMeasuredHeight();

        Log.d("JsonAsyncpath", frameHeight + "...." + frameWidth);
        Log.d("myfilters", "start x width " + cropX + "start y height" + cropY);

        float heightLiminar = frameImageView.getHeight();
        float widthLiminar = frameImageView.getWidth();
        float widthBitmapToCropL = width;
        float heightBitmapToCropL = height;
        // This compares the two aspect ratios by cross-multiplying, which avoids division. When
        // the image is relatively taller or the ratios are equal, the height fills the view and
        // the width is scaled; otherwise the width fills the view and the height is scaled.
        if ((heightLiminar * widthBitmapToCropL) <= (widthLiminar * heightBitmapToCropL)) {
            actualWidth = (heightLiminar * widthBitmapToCropL) / heightBitmapToCropL;
            actualHeight = heightLiminar;
            Log.d("FlagEditorActivity", "Actual width in if block => " + actualWidth);
            Log.d("FlagEditorActivity", "Actual height in if block => " + actualHeight);
        } else {

            actualHeight = (widthLiminar * heightBitmapToCropL) / widthBitmapToCropL;
            actualWidth = widthLiminar;
            Log.d("FlagEditorActivity", "Actual width in else block => " + actualWidth);
            Log.d("FlagEditorActivity", "Actual height in else block => " + actualHeight);
        }

        // The offsets use the measured size of the view, while the fitted size above uses its
        // laid-out size.
        float x_Diferen = frameWidth - actualWidth;
        float y_Diferen = frameHeight - actualHeight;

        cropX = x_Diferen / 2;
        cropY = y_Diferen / 2;
        cropWidth = actualWidth;
        cropHeight = actualHeight;
        Log.d("FlagEditorActivity", "X value is+ " + cropX + " Y value is+ " + cropY);

        // The float values are truncated to int, so an offset of 100.5 becomes 100.
        return Bitmap.createBitmap(bitmapToCrop, (int) cropX, (int) cropY, (int) cropWidth, (int) cropHeight);

    }

}
