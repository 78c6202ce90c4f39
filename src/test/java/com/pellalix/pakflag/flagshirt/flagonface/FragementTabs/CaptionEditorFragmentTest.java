/*
 * Robolectric tests for the caption popup of the flag editor. Each test reaches the editor the way
 * the app does, then opens the popup with the caption button or by tapping a placed sticker. It
 * edits text, font, colour, shadow and alignment and presses done. The checks then read the newest
 * child of saveLayout. The popups are looked up as the application's latest popup window, so each
 * lookup must follow the click that showed that popup and an idle of the main looper.
 */
package com.pellalix.pakflag.flagshirt.flagonface.FragementTabs;

import static com.pellalix.pakflag.flagshirt.flagonface.TestSupport.idle;
import static com.pellalix.pakflag.flagshirt.flagonface.TestSupport.idleFor;
import static com.pellalix.pakflag.flagshirt.flagonface.TestSupport.startEditor;
import static com.pellalix.pakflag.flagshirt.flagonface.TestSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.pellalix.pakflag.flagshirt.flagonface.FlagEditorActivities.FlagEditorActivity;
import com.pellalix.pakflag.flagshirt.flagonface.FragementTabs.caption.CaptionEditorFragment;
import com.pellalix.pakflag.flagshirt.flagonface.R;
import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.vashisthg.startpointseekbar.StartPointSeekBar;

import photo.sticker.editor.Sticker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CaptionEditorFragmentTest {

    /**
     * Rebuilt for every test by setUp; the recreation test reassigns it so the helpers read the
     * live activity.
     */
    private FlagEditorActivity editor;

    @Before
    public void setUp() {
        editor = startEditor();
    }

    private View openCaption() {
        editor.findViewById(R.id.flag_caption_btn).performClick();
        idle();
        // Only the most recently shown popup is returned, so a later popup, such as the style
        // list, takes over this lookup.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private void assertOnTheEditorWindow(View popup) {
        // Passes only when the popup's root window parameters carry the editor's own window token,
        // meaning the popup is attached to the activity window.
        assertSame(editor.getWindow().getDecorView().getWindowToken(),
                ((WindowManager.LayoutParams) popup.getRootView().getLayoutParams()).token);
    }

    private Sticker lastSticker() {
        // The newest sticker is taken to be the last child; a non-Sticker there gives null, and
        // callers then fail on a NullPointerException.
        View last = editor.saveLayout.getChildAt(editor.saveLayout.getChildCount() - 1);
        return last instanceof Sticker ? (Sticker) last : null;
    }

    private void done(View popup) {
        popup.findViewById(R.id.flag_done_btn).performClick();
        // Advances the looper clock by 300 ms so that work the done button posts with a delay runs
        // before the assertions.
        idleFor(300);
    }

    @Test
    public void captionWithFontColourShadowAndStyleBecomesASticker() {
        View popup = openCaption();
        EditText text = popup.findViewById(R.id.add_text_edit_text);
        assertEquals("", text.getText().toString());
        assertEquals(Color.WHITE, text.getCurrentTextColor());
        text.setText("Pakistan Zindabad");

        RecyclerView fonts = popup.findViewById(R.id.font_recyclerView);
        assertEquals(16, fonts.getAdapter().getItemCount());
        // Position 4 must already be laid out for a holder to exist. The centre point is in the
        // RecyclerView's coordinates, so the touches go through the list's own touch handling.
        View font = fonts.findViewHolderForAdapterPosition(4).itemView;
        float x = font.getLeft() + font.getWidth() / 2f;
        float y = font.getTop() + font.getHeight() / 2f;
        touch(fonts, MotionEvent.ACTION_DOWN, x, y);
        touch(fonts, MotionEvent.ACTION_UP, x, y);
        // The fragment is found by its "fragment_screen" tag; the font the test tapped has index 4
        // in fontList, so the field must hold that same Typeface instance.
        CaptionEditorFragment caption = (CaptionEditorFragment) editor.getSupportFragmentManager().findFragmentByTag("fragment_screen");
        Typeface chosen = caption.fontList.get(4).getTypeface();
        assertSame(chosen, text.getTypeface());

        PaletteBar palette = popup.findViewById(R.id.colorPaletteBar);
        palette.getChildAt(2).performClick();
        // The expected colour is read back from the swatch background, so the test does not depend
        // on the palette's values.
        int green = ((android.graphics.drawable.ColorDrawable) palette.getChildAt(2).getBackground()).getColor();
        assertEquals(green, text.getCurrentTextColor());

        ((SeekBar) popup.findViewById(R.id.seekBar_raduis)).setProgress(5);
        ((StartPointSeekBar) popup.findViewById(R.id.seekBar_height)).setProgress(3);
        ((StartPointSeekBar) popup.findViewById(R.id.seekBar_width)).setProgress(-4);
        ColorSeekBar shadowColour = popup.findViewById(R.id.colorSlider);
        // With the ColorSeekBar stub, position 30 gives 30 × 7 / 100 = 2.1, a colour one tenth of
        // the way from the third bar colour to the fourth. The test compares against getColor()
        // rather than a fixed value.
        shadowColour.setColorBarPosition(30);

        popup.findViewById(R.id.alignment_btn).performClick();
        idle();
        // The style list is itself a popup, so the latest popup is now the list and no longer the
        // caption editor.
        ListView styles = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(7, styles.getCount());
        styles.performItemClick(styles.getChildAt(4), 4, 4);
        // The mask drops the vertical bits, so only the horizontal alignment chosen by style 4 is
        // compared.
        assertEquals(Gravity.RIGHT, text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        done(popup);

        Sticker sticker = lastSticker();
        assertEquals("Pakistan Zindabad", sticker.getText().toString());
        assertEquals(green, sticker.getCurrentTextColor());
        // The height bar's 3 is checked as the shadow's dx and the width bar's -4 as its dy.
        assertEquals(5f, sticker.getShadowRadius(), 0f);
        assertEquals(3f, sticker.getShadowDx(), 0f);
        assertEquals(-4f, sticker.getShadowDy(), 0f);
        assertEquals(shadowColour.getColor(), sticker.getShadowColor());
        assertEquals(Gravity.RIGHT, sticker.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        // Pressing done also removes the caption fragment.
        assertNull(editor.getSupportFragmentManager().findFragmentByTag("fragment_screen"));
    }

    @Test
    public void tappingACaptionReopensItAndDoneReplacesIt() {
        // Places a caption sticker directly, without going through the popup.
        editor.onTextApplied("Jeeve", Color.RED, Typeface.DEFAULT, 0, 0, 0, Color.BLACK, Typeface.NORMAL, 0, Gravity.CENTER);
        idle();
        Sticker first = lastSticker();
        int count = editor.saveLayout.getChildCount();
        // A down and an up at (5, 5), inside the sticker, count as a tap that reopens the popup
        // filled with that sticker's text and colour.
        touch(first, MotionEvent.ACTION_DOWN, 5, 5);
        touch(first, MotionEvent.ACTION_UP, 5, 5);
        idle();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        EditText text = popup.findViewById(R.id.add_text_edit_text);
        assertEquals("Jeeve", text.getText().toString());
        assertEquals(Color.RED, text.getCurrentTextColor());
        text.setText("Jeeve Pakistan");
        done(popup);
        // An unchanged child count together with a detached first sticker shows that done replaced
        // the sticker instead of adding one. The translation check shows the replacement keeps its
        // position.
        assertEquals(count, editor.saveLayout.getChildCount());
        assertFalse(first.isAttachedToWindow());
        assertEquals("Jeeve Pakistan", lastSticker().getText().toString());
        assertEquals(Color.RED, lastSticker().getCurrentTextColor());
        assertEquals(first.getTranslationX(), lastSticker().getTranslationX(), 0f);
    }

    @Test
    public void eachPanelButtonShowsItsPanelAndHidesTheOthers() {
        View popup = openCaption();
        int[] buttons = {R.id.font_btn, R.id.color_btn, R.id.shadow_btn};
        int[] panels = {R.id.font_recyclerView, R.id.colorPaletteBar, R.id.container_shadow};
        for (int b = 0; b < buttons.length; b++) {
            popup.findViewById(buttons[b]).performClick();
            for (int p = 0; p < panels.length; p++) {
                // The buttons and panels arrays are matched by index: after button b is clicked,
                // only panel b is VISIBLE.
                assertEquals(p == b ? View.VISIBLE : View.GONE, popup.findViewById(panels[p]).getVisibility());
            }
        }
    }

    @Test
    public void captionEditorOpensOnTheEditorWindowAndComesBackWhenTheEditorIsRecreated() {
        // A second editor is built from the first one's intent so that the controller can recreate
        // it.
        ActivityController<FlagEditorActivity> controller = Robolectric.buildActivity(FlagEditorActivity.class, editor.getIntent()).setup();
        editor = controller.get();
        assertOnTheEditorWindow(openCaption());
        // recreate() destroys and rebuilds the activity. After idling, the popup must be back on
        // the new window, and done must add the sticker to the new editor's layout.
        controller.recreate();
        idle();
        editor = controller.get();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertOnTheEditorWindow(popup);
        ((EditText) popup.findViewById(R.id.add_text_edit_text)).setText("Jeeve");
        done(popup);
        assertEquals("Jeeve", lastSticker().getText().toString());
    }
}
