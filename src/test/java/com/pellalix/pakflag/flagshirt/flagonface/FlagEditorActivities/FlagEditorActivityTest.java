/*
 * Tests the flag editor. startEditor opens it on a dress, and setUp drains every for-result start
 * made on the way, so each test reads only its own. Gallery and camera paths are checked through
 * the result codes fed back into onActivityResult: 2 for the gallery, 1 for the camera, 69 for the
 * crop. Camera permission is granted or denied through Robolectric shadows. Touch events check how
 * the photo and stickers move. Save and share are checked through the files written and the
 * intents started after the ad and delays.
 */
package com.pellalix.pakflag.flagshirt.flagonface.FlagEditorActivities;

import static com.pellalix.pakflag.flagshirt.flagonface.TestSupport.idle;
import static com.pellalix.pakflag.flagshirt.flagonface.TestSupport.idleFor;
import static com.pellalix.pakflag.flagshirt.flagonface.TestSupport.nextStarted;
import static com.pellalix.pakflag.flagshirt.flagonface.TestSupport.startEditor;
import static com.pellalix.pakflag.flagshirt.flagonface.TestSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.pellalix.pakflag.flagshirt.flagonface.R;
import com.yalantis.ucrop.UCrop;

import app.util.DrawableCatalog;
import photo.sticker.editor.Sticker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FlagEditorActivityTest {

    /**
     * A bundled drawable's address, so the picked photo and the crop output decode without any
     * device files.
     */
    private static final Uri PHOTO = Uri.parse("android.resource://com.pellalix.pakflag.flagshirt.flagonface/drawable/pak_cul_0");
    private FlagEditorActivity editor;

    @Before
    public void setUp() {
        editor = startEditor();
        // getNextStartedActivityForResult removes each start from the queue and returns null once
        // the queue is empty.
        while (nextForResult() != null) {
            // the starts that led here
        }
    }

    private ShadowActivity.IntentForResult nextForResult() {
        return shadowOf(editor).getNextStartedActivityForResult();
    }

    private void assertCropStartedFrom(Uri source) {
        ShadowActivity.IntentForResult crop = nextForResult();
        // 69 is uCrop's own crop request code (UCrop.REQUEST_CROP).
        assertEquals(69, crop.requestCode);
        assertEquals("com.yalantis.ucrop.UCropActivity", crop.intent.getComponent().getClassName());
        assertEquals(source, crop.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
    }

    @Test
    public void showsThePickedDressInTheFrame() {
        assertEquals("android.resource://com.pellalix.pakflag.flagshirt.flagonface/drawable/pak_shirt_0", editor.imageSource);
        assertNotNull(editor.shirtBitmap);
        // The frame shows the very bitmap held in shirtBitmap.
        assertSame(editor.shirtBitmap, ((BitmapDrawable) editor.frameImageView.getDrawable()).getBitmap());
    }

    @Test
    public void galleryPhotoGoesThroughCropBehindTheFrame() {
        editor.findViewById(R.id.flag_gallery_btn).performClick();
        ShadowActivity.IntentForResult pick = nextForResult();
        assertEquals(2, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // A result without data only shows a toast. No crop starts, which the next assertion
        // confirms by reading the first queued start.
        editor.onActivityResult(2, Activity.RESULT_OK, new Intent());
        assertEquals(editor.getString(R.string.toast_cannot_retrieve_selected_image), ShadowToast.getTextOfLatestToast());
        editor.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(PHOTO));
        assertCropStartedFrom(PHOTO);

        // A crop result without UCrop.EXTRA_OUTPUT_URI likewise shows a toast instead of loading a
        // photo.
        editor.onActivityResult(69, Activity.RESULT_OK, new Intent());
        assertEquals(editor.getString(R.string.toast_cannot_retrieve_cropped_image), ShadowToast.getTextOfLatestToast());
        editor.onActivityResult(69, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, PHOTO));
        assertEquals(View.VISIBLE, editor.userImageView.getVisibility());
        assertNotNull(((BitmapDrawable) editor.userImageView.getDrawable()).getBitmap());
        // The cropped photo goes into userImageView, while the frame still shows the dress on top.
        assertSame(editor.shirtBitmap, ((BitmapDrawable) editor.frameImageView.getDrawable()).getBitmap());

        // On a crop error the toast shows the throwable's message.
        editor.onActivityResult(69, UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, new Throwable("bad crop")));
        assertEquals("bad crop", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The device's media store: for this target the platform asks it to turn the file:// address
     * of a capture into a content one.
     */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle result = new Bundle();
            result.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
            return result;
        }

        /**
         * onCreate returns true so the provider is usable; the remaining operations return empty
         * results.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void grantedCameraCapturesIntoTheTempFileThenCrops() {
        // Registered under the authority "media" before the click, so the capture path finds a
        // media store to ask.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // With the permission already granted, the click starts the capture directly instead of
        // requesting the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        editor.findViewById(R.id.flag_cam_btn).performClick();
        ShadowActivity.IntentForResult capture = nextForResult();
        assertEquals(1, capture.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // Comparing File objects avoids path-format differences: the capture target is
        // temp_cam_image.png in the app's external files dir.
        assertEquals(new File(editor.getExternalFilesDir(null), "temp_cam_image.png"), new File(editor.getCameraImageUri().getPath()));
        // The capture writes to the address it was given, so the result carries no data and the
        // crop reads the temp file itself.
        editor.onActivityResult(1, Activity.RESULT_OK, null);
        assertCropStartedFrom(editor.getCameraImageUri());
    }

    private void answerCameraRequest(boolean rationale) {
        shadowOf(editor.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, rationale);
        editor.findViewById(R.id.flag_cam_btn).performClick();
        // The permission request is queued both as a plain start and as a start for result.
        // Reading both with matching actions empties each queue, so the later null checks see only
        // what the denial caused.
        assertEquals(nextForResult().intent.getAction(), nextStarted().getAction());
        ShadowActivity.PermissionsRequest request = shadowOf(editor).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // The denial is answered with the request code the activity itself used.
        editor.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
    }

    @Test
    public void deniedCameraOpensNothing() {
        // With rationale true the permission can still be asked again later, so a denial opens
        // neither a capture nor a dialog.
        answerCameraRequest(true);
        assertNull(nextForResult());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void cameraDeniedForGoodOffersTheAppSettings() {
        // With rationale false after a denial, the refusal is permanent, and the editor offers a
        // dialog leading to the app's settings page.
        answerCameraRequest(false);
        assertNull(nextForResult());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent settings = nextStarted();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings page is opened for this app through a package: address.
        assertEquals("package:" + editor.getPackageName(), settings.getDataString());
    }

    @Test
    public void photoMovesWithOneFingerAndScalesAndTurnsWithTwo() {
        View photo = editor.userImageView;
        // Events go to saveLayout, not the photo, and the layout applies the gestures to
        // userImageView. One finger moving from (100,100) to (130,120) shifts the photo by
        // (30,20).
        touch(editor.saveLayout, MotionEvent.ACTION_DOWN, 100, 100);
        touch(editor.saveLayout, MotionEvent.ACTION_MOVE, 130, 120);
        assertEquals(30f, photo.getTranslationX(), 0.01f);
        assertEquals(20f, photo.getTranslationY(), 0.01f);
        // Shifting pointer index 1 into the action bits marks this as the second finger going
        // down, 100 px from the first.
        touch(editor.saveLayout, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 130, 120, 230, 120);
        // The fingers move from 100 px to 200 px apart, so the scale becomes 2.
        touch(editor.saveLayout, MotionEvent.ACTION_MOVE, 130, 120, 330, 120);
        assertEquals(2f, photo.getScaleX(), 0.01f);
        // The second finger swings to straight below the first at the same 200 px, so the scale
        // stays 2 while the angle turns from 0° to 90°.
        touch(editor.saveLayout, MotionEvent.ACTION_MOVE, 130, 120, 130, 320);
        assertEquals(2f, photo.getScaleY(), 0.01f);
        assertEquals(90f, photo.getRotation(), 0.01f);
    }

    @Test
    public void emojiBecomesAStickerThatIsDeletedWhenDroppedOnTheBin() {
        editor.findViewById(R.id.flag_sticker_btn).performClick();
        RecyclerView emojis = editor.emojiRecycler;
        assertEquals(View.VISIBLE, emojis.getVisibility());
        // Advancing the clock lets delayed work after the list appears run before its rows are
        // looked up.
        idleFor(100);
        // The new sticker is appended after the existing children, so its index equals this count.
        int stickersBefore = editor.saveLayout.getChildCount();
        emojis.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(View.GONE, emojis.getVisibility());
        Sticker sticker = (Sticker) editor.saveLayout.getChildAt(stickersBefore);
        assertEquals(editor.getResources().getStringArray(R.array.emoji_list)[0], sticker.getText().toString());

        View bin = editor.findViewById(R.id.delete_rl);
        int[] at = new int[2];
        // The bin's screen position is read here, so the drop at the end can land 5 px inside it.
        bin.getLocationOnScreen(at);
        idle();
        float x = sticker.getTranslationX();
        float y = sticker.getTranslationY();
        touch(sticker, MotionEvent.ACTION_DOWN, 10, 10);
        // Dragging from (10,10) to (40,30) moves the sticker by (30,20), and the bin shows during
        // the drag.
        touch(sticker, MotionEvent.ACTION_MOVE, 40, 30);
        assertEquals(x + 30, sticker.getTranslationX(), 0.01f);
        assertEquals(y + 20, sticker.getTranslationY(), 0.01f);
        assertEquals(View.VISIBLE, bin.getVisibility());
        // Releasing inside the bin removes the sticker, so the child count returns to its earlier
        // value.
        touch(sticker, MotionEvent.ACTION_UP, at[0] + 5, at[1] + 5);
        assertEquals(stickersBefore, editor.saveLayout.getChildCount());
    }

    private File[] savedPictures() {
        File[] files = editor.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        // listFiles returns null when the folder does not exist yet, which is treated as no
        // pictures.
        return files == null ? new File[0] : files;
    }

    @Test
    public void saveWritesThePictureCutToTheDressAfterTheAdAndOffersTheAlbum() {
        assertNotNull(editor.interstitialAd);
        editor.findViewById(R.id.flag_save_btn).performClick();
        // Nothing is written while the ad shows; the save runs once idling lets the ad close.
        assertEquals(0, savedPictures().length);
        idle();
        File[] saved = savedPictures();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().startsWith(editor.getString(R.string.app_name)));
        Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
        // The PNG is a square cut to the dress frame: side = min(width, height) of frameImageView.
        int side = Math.min(editor.frameImageView.getWidth(), editor.frameImageView.getHeight());
        assertEquals(side, png.getWidth());
        assertEquals(side, png.getHeight());

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // After the negative button, 600 ms pass and nothing starts.
        idleFor(600);
        assertFalse(dialog.isShowing());
        assertNull(nextStarted());

        editor.findViewById(R.id.flag_save_btn).performClick();
        // The ad was used up by the first save, so the second save writes at once.
        assertEquals(2, savedPictures().length);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(400);
        // The album opens later than 400 ms but no later than 600 ms after the positive button.
        assertNull(nextStarted());
        idleFor(200);
        assertEquals(MyFlagAlbumActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void shareWritesTheTempPictureAndOpensAChooser() {
        editor.findViewById(R.id.flag_share_btn).performClick();
        File shared = new File(editor.getExternalFilesDir("shared"), "temp_share_image.png");
        // The share file is written synchronously during the click, in the "shared" external
        // folder.
        assertTrue(shared.isFile());
        assertNotNull(BitmapFactory.decodeFile(shared.getPath()));
        // The chooser is started within 300 ms of the click, wrapping an ACTION_SEND whose stream
        // is the file address.
        idleFor(300);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(shared), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
