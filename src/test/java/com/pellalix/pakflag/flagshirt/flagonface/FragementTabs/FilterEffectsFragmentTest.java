/*
 * Robolectric tests for the filter screen that the effects button opens in the flag editor. setUp
 * opens the screen and keeps its root view and its GL surface. The tests check the unfiltered
 * first render, choosing a filter by scrolling the selector, the intensity slider's show, render
 * and hide timing, and that done and back return to the editor's frame.
 */
package com.pellalix.pakflag.flagshirt.flagonface.FragementTabs;

import static com.pellalix.pakflag.flagshirt.flagonface.TestSupport.idle;
import static com.pellalix.pakflag.flagshirt.flagonface.TestSupport.idleFor;
import static com.pellalix.pakflag.flagshirt.flagonface.TestSupport.startEditor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pellalix.pakflag.flagshirt.flagonface.FlagEditorActivities.FlagEditorActivity;
import com.pellalix.pakflag.flagshirt.flagonface.FragementTabs.filter.FilterItem;
import com.pellalix.pakflag.flagshirt.flagonface.FragementTabs.filter.FilterProcessor;
import com.pellalix.pakflag.flagshirt.flagonface.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.wysaid.view.ImageGLSurfaceView;

@RunWith(RobolectricTestRunner.class)
public class FilterEffectsFragmentTest {

    private FlagEditorActivity editor;
    /**
     * Root view of the fragment tagged "fragment_screen", looked up after the effects button click
     * has been idled.
     */
    private View screen;
    private ImageGLSurfaceView surface;

    @Before
    public void setUp() {
        editor = startEditor();
        editor.findViewById(R.id.flag_effects_btn).performClick();
        idle();
        screen = editor.getSupportFragmentManager().findFragmentByTag("fragment_screen").getView();
        surface = screen.findViewById(R.id.surfaceView);
    }

    private Bitmap shown(ImageGLSurfaceView view) {
        // Assumes the surface shows a BitmapDrawable; any other drawable fails with a
        // ClassCastException.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void opensOnTheSnapshotUnfilteredOnceTheSurfaceIsReady() {
        assertEquals(View.GONE, screen.findViewById(R.id.progressWorkingIndicator).getVisibility());
        // An empty config means no filter has been applied yet.
        assertEquals("", surface.getFilterConfig());
        assertEquals(editor.saveLayout.getHeight(), shown(surface).getHeight());
        idleFor(300);
        // After 300 ms the editor has released its own snapshot, yet the bitmap on the surface
        // must still be usable, not recycled.
        assertNull("the editor drops its snapshot", editor.flagBitmap);
        assertFalse(shown(surface).isRecycled());
    }

    @Test
    public void settlingOnAFilterRendersItAndShowsItsLabelAndIntensity() {
        // A separate processor loads the filter list so the test can read what index 2 holds in
        // the list the selector shows.
        FilterProcessor filters = new FilterProcessor(editor);
        filters.loadFilters();
        FilterItem filter = filters.getFilters().get(2);
        ((DiscreteScrollView) screen.findViewById(R.id.filterSelector)).scrollToPosition(2);
        idle();
        assertEquals(filter.getConfig(), surface.getFilterConfig());
        assertEquals(filter.getIntensity(), surface.getFilterIntensity(), 0f);
        assertEquals(filter.getLabel(), ((TextView) screen.findViewById(R.id.filterIndicator)).getText().toString());
        // The slider's progress is the intensity times 100, truncated; an intensity of 0.75 would
        // give 75.
        assertEquals((int) (filter.getIntensity() * 100), ((SeekBar) screen.findViewById(R.id.intensityIndicator)).getProgress());
    }

    @Test
    public void intensitySliderShowsOnTapRendersOnReleaseAndHidesWhenLeft() {
        SeekBar slider = screen.findViewById(R.id.intensityIndicator);
        surface.performClick();
        // With no filter chosen, a tap leaves the slider hidden and releasing it starts no render.
        assertEquals("no filter, no slider", View.GONE, slider.getVisibility());
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        assertEquals("no filter, no render", View.GONE, screen.findViewById(R.id.progressWorkingIndicator).getVisibility());
        ((DiscreteScrollView) screen.findViewById(R.id.filterSelector)).scrollToPosition(1);
        idle();
        surface.performClick();
        assertEquals(View.VISIBLE, slider.getVisibility());
        slider.setProgress(40);
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        idle();
        // Progress 40 on release gives an intensity of 40 / 100 = 0.4.
        assertEquals(0.4f, surface.getFilterIntensity(), 0.001f);
        idleFor(4000);
        assertEquals(View.VISIBLE, slider.getVisibility());
        idleFor(2000);
        // The slider is still visible 4 s after release and gone by 6 s, which bounds its hide
        // delay.
        assertEquals(View.GONE, slider.getVisibility());
    }

    @Test
    public void doneHandsTheRenderedPictureToTheEditorAndCloses() {
        Bitmap rendered = shown(surface);
        screen.findViewById(R.id.flag_done_btn).performClick();
        idle();
        Bitmap framed = ((BitmapDrawable) editor.frameImageView.getDrawable()).getBitmap();
        // The frame now shows the rendered picture, compared by width, and the user image is
        // hidden.
        assertEquals(rendered.getWidth(), framed.getWidth());
        assertEquals(View.GONE, editor.userImageView.getVisibility());
        assertNull(editor.getSupportFragmentManager().findFragmentByTag("fragment_screen"));
    }

    @Test
    public void backPressCloses() {
        screen.findViewById(R.id.back_press).performClick();
        idle();
        assertNull(editor.getSupportFragmentManager().findFragmentByTag("fragment_screen"));
        // Back leaves the frame on the editor's unchanged shirt bitmap.
        assertSame(editor.shirtBitmap, ((BitmapDrawable) editor.frameImageView.getDrawable()).getBitmap());
    }
}
