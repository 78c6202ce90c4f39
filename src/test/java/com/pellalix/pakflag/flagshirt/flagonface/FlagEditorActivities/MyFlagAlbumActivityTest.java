/*
 * Tests the album of saved pictures. The picture helper writes tiny PNGs into the app's external
 * pictures folder with chosen modification times, and openAlbum reaches the album through the home
 * screen's button. The tests check which files are listed, their order and shortened names, the
 * empty view, the picture screen's share and back buttons, deletion including a failed one, and
 * leaving the album.
 */
package com.pellalix.pakflag.flagshirt.flagonface.FlagEditorActivities;

import static com.pellalix.pakflag.flagshirt.flagonface.TestSupport.idle;
import static com.pellalix.pakflag.flagshirt.flagonface.TestSupport.nextStarted;
import static com.pellalix.pakflag.flagshirt.flagonface.TestSupport.startHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellalix.pakflag.flagshirt.flagonface.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class MyFlagAlbumActivityTest {

    private MyFlagAlbumActivity album;
    private RecyclerView grid;

    private static File picture(String path, long modified) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES), path);
        // Creates subfolders such as "saved/" so nested pictures can be written.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Set after the stream closes, because writing would otherwise leave the current time as
        // the modification time.
        file.setLastModified(modified);
        return file;
    }

    private void openAlbum() {
        SplashActivity home = startHome();
        home.findViewById(R.id.go_to_my_album).performClick();
        idle();
        // Built from the intent the home button started, after idling so that intent is queued.
        album = Robolectric.buildActivity(MyFlagAlbumActivity.class, nextStarted()).setup().get();
        idle();
        grid = album.findViewById(R.id.flag_album_list);
    }

    private String nameAt(int position) {
        return ((TextView) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.media_name)).getText().toString();
    }

    private View openPicture(int position) {
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
        // The tapped picture opens as a fragment tagged "fragment_screen"; its view holds the
        // image and the action buttons.
        return album.getSupportFragmentManager().findFragmentByTag("fragment_screen").getView();
    }

    @Test
    public void listsEveryPngNewestFirstInTwoColumnsWithShortNames() throws IOException {
        picture("old.png", 1_000_000L);
        // A PNG in a subfolder is still listed.
        picture("saved/Flag Dress Photo1765000000000.png", 3_000_000L);
        picture("middle.png", 2_000_000L);
        // The newest file is left out because its extension is upper case, and notes.txt is left
        // out because it is not a PNG. What remains is ordered by time: 3M, 2M, 1M.
        picture("upper.PNG", 4_000_000L);
        picture("notes.txt", 5_000_000L);
        openAlbum();
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(3, grid.getAdapter().getItemCount());
        // The 33-character name is cut to its first 25 characters plus "..", while 10-character
        // names stay whole.
        assertEquals("Flag Dress Photo176500000..", nameAt(0));
        assertEquals("middle.png", nameAt(1));
        assertEquals("old.png", nameAt(2));
        assertEquals(View.GONE, album.findViewById(R.id.directory_empty).getVisibility());
    }

    @Test
    public void withNoPicturesTheEmptyViewShows() {
        openAlbum();
        assertEquals(View.VISIBLE, album.findViewById(R.id.directory_empty).getVisibility());
        assertEquals(View.GONE, grid.getVisibility());
    }

    @Test
    public void aPictureOpensWithShareAndBack() throws IOException {
        File file = picture("one.png", 1_000_000L);
        openAlbum();
        View actions = openPicture(0);
        assertTrue(((ImageView) actions.findViewById(R.id.image_events)).getDrawable() != null);
        actions.findViewById(R.id.share_press).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
        actions.findViewById(R.id.back_press).performClick();
        idle();
        // Back removes the picture fragment and leaves the album open.
        assertNull(album.getSupportFragmentManager().findFragmentByTag("fragment_screen"));
        assertFalse(album.isFinishing());
    }

    @Test
    public void deleteRemovesTheFileAndItsItemUntilTheEmptyViewShows() throws IOException {
        File older = picture("older.png", 1_000_000L);
        File newer = picture("newer.png", 2_000_000L);
        openAlbum();
        // Position 0 is the newer file. Deleting it removes the file and its item and closes the
        // fragment.
        openPicture(0).findViewById(R.id.delete_press).performClick();
        idle();
        assertFalse(newer.exists());
        assertEquals(1, grid.getAdapter().getItemCount());
        assertNull(album.getSupportFragmentManager().findFragmentByTag("fragment_screen"));
        assertEquals("older.png", nameAt(0));

        View actions = openPicture(0);
        // Removing the file behind the album's back makes the delete fail with a toast while the
        // fragment stays open.
        older.delete();
        actions.findViewById(R.id.delete_press).performClick();
        assertEquals("Failed to delete image please try again!", ShadowToast.getTextOfLatestToast());
        // Recreating the file lets the same action view delete it. That empties the list, so the
        // empty view shows.
        picture("older.png", 1_000_000L);
        actions.findViewById(R.id.delete_press).performClick();
        idle();
        assertEquals(0, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, album.findViewById(R.id.directory_empty).getVisibility());
    }

    @Test
    public void backPressReturnsToThePreviousScreen() {
        openAlbum();
        album.findViewById(R.id.back_press).performClick();
        // The album's own back button finishes the activity.
        assertTrue(album.isFinishing());
    }
}
