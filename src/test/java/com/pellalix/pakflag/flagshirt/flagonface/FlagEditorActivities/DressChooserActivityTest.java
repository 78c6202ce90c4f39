/*
 * Tests the dress chooser, reached from the home screen. setUp clears the home screen's held ad
 * and taps its dress button, then builds the chooser from the intent that the tap started. The
 * grid and selectCategory helpers scope their lookups to one country frame, because both frames
 * hold the same view ids. The tests cover the bottom navigation that switches frames, the category
 * tabs that refill a frame's grid, a dress tap that opens the editor, and back showing the home
 * screen's ad first.
 */
package com.pellalix.pakflag.flagshirt.flagonface.FlagEditorActivities;

import static com.pellalix.pakflag.flagshirt.flagonface.TestSupport.idle;
import static com.pellalix.pakflag.flagshirt.flagonface.TestSupport.nextStarted;
import static com.pellalix.pakflag.flagshirt.flagonface.TestSupport.startHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.android.material.tabs.TabLayout;
import com.pellalix.pakflag.flagshirt.flagonface.FragementTabs.IndiaFragment;
import com.pellalix.pakflag.flagshirt.flagonface.FragementTabs.PakistanFragment;
import com.pellalix.pakflag.flagshirt.flagonface.R;

import app.util.DrawableCatalog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DressChooserActivityTest {

    private SplashActivity home;
    private DressChooserActivity chooser;

    @Before
    public void setUp() {
        home = startHome();
        // With no held ad, the click opens the chooser at once instead of showing an ad first.
        home.interstitialAd = null;
        home.findViewById(R.id.go_to_tab_holder).performClick();
        // Building from the started intent gives the chooser the same extras the home screen sent.
        chooser = Robolectric.buildActivity(DressChooserActivity.class, nextStarted()).setup().get();
        idle();
    }

    private RecyclerView grid(int frameId) {
        // Scoping to the frame matters: an unscoped findViewById would return whichever frame's
        // grid comes first.
        return chooser.findViewById(frameId).findViewById(R.id.dress_resources);
    }

    private void selectCategory(int frameId, int position) {
        TabLayout tabs = chooser.findViewById(frameId).findViewById(R.id.tab_categories);
        tabs.getTabAt(position).select();
        // Selecting a tab refills the grid through work posted to the looper, so the grid is
        // counted only after idling.
        idle();
    }

    @Test
    public void bottomNavigationSwitchesCountryFramesThatKeepTheirFragments() {
        AHBottomNavigation navigation = chooser.findViewById(R.id.bottom_navigation);
        // Item 0 is Pakistan, the frame shown first; item 1 is India.
        assertEquals(2, navigation.getItemsCount());
        assertEquals("India", navigation.getItem(1).getTitle(chooser));
        View pakistan = chooser.findViewById(R.id.frame_pakistan);
        View india = chooser.findViewById(R.id.frame_india);
        Fragment pakistanFragment = chooser.getSupportFragmentManager().findFragmentById(R.id.frame_pakistan);
        assertTrue(pakistanFragment instanceof PakistanFragment);
        assertTrue(chooser.getSupportFragmentManager().findFragmentById(R.id.frame_india) instanceof IndiaFragment);

        navigation.setCurrentItem(1);
        assertEquals(View.VISIBLE, india.getVisibility());
        assertEquals(View.GONE, pakistan.getVisibility());
        navigation.setCurrentItem(0);
        assertEquals(View.VISIBLE, pakistan.getVisibility());
        assertEquals(View.GONE, india.getVisibility());
        // The same fragment instance is still attached, so switching tabs only changes visibility
        // and never replaces fragments.
        assertTrue(pakistanFragment == chooser.getSupportFragmentManager().findFragmentById(R.id.frame_pakistan));
    }

    @Test
    public void categoryTabsFillTheGridWithTheirDresses() {
        TabLayout tabs = chooser.findViewById(R.id.frame_pakistan).findViewById(R.id.tab_categories);
        assertEquals(5, tabs.getTabCount());
        assertEquals("Shorts", tabs.getTabAt(4).getText().toString());
        // With the default first tab, the Pakistan grid holds 35 dresses; tab 1 narrows it to 23.
        assertEquals(35, grid(R.id.frame_pakistan).getAdapter().getItemCount());
        selectCategory(R.id.frame_pakistan, 1);
        assertEquals(23, grid(R.id.frame_pakistan).getAdapter().getItemCount());
        // Each frame has its own tab row, so India's tabs work independently of Pakistan's.
        selectCategory(R.id.frame_india, 4);
        assertEquals(12, grid(R.id.frame_india).getAdapter().getItemCount());
        selectCategory(R.id.frame_india, 2);
        assertEquals(15, grid(R.id.frame_india).getAdapter().getItemCount());
    }

    @Test
    public void tappingADressOpensTheEditorWithItsAddress() {
        selectCategory(R.id.frame_pakistan, 3);
        RecyclerView grid = grid(R.id.frame_pakistan);
        // The third item of tab 3 is drawable pak_jacket_2. Its android.resource address travels
        // to the editor under DrawableCatalog.resourceIdKey.
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent editor = nextStarted();
        assertEquals(FlagEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("android.resource://com.pellalix.pakflag.flagshirt.flagonface/drawable/pak_jacket_2",
                editor.getStringExtra(DrawableCatalog.resourceIdKey));
    }

    @Test
    public void backShowsTheHeldAdBeforeFinishing() {
        // The chooser shows the ad held by the home screen, so the ad is loaded there.
        home.loadInterstitialAd();
        idle();
        assertNotNull(home.interstitialAd);
        chooser.onBackPressed();
        // While the ad shows, back does not finish the chooser. Idling lets the ad close, after
        // which the chooser finishes and the held ad is cleared so it is not shown twice.
        assertFalse(chooser.isFinishing());
        idle();
        assertTrue(chooser.isFinishing());
        assertNull(home.interstitialAd);
    }
}
