/*
 * Tests the home screen that startHome opens with an interstitial ad already held. The dress and
 * album buttons show that ad once before opening their screens, and open directly afterwards. The
 * tests also cover the navigation drawer's header and four items, the privacy dialog and its link,
 * back closing the drawer or asking before exit, and how the native ad fills its view.
 */
package com.pellalix.pakflag.flagshirt.flagonface.FlagEditorActivities;

import static com.pellalix.pakflag.flagshirt.flagonface.TestSupport.idle;
import static com.pellalix.pakflag.flagshirt.flagonface.TestSupport.nextStarted;
import static com.pellalix.pakflag.flagshirt.flagonface.TestSupport.settle;
import static com.pellalix.pakflag.flagshirt.flagonface.TestSupport.startHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.pellalix.pakflag.flagshirt.flagonface.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private SplashActivity home;

    @Before
    public void setUp() {
        home = startHome();
    }

    private void assertOpensAfterTheAdOnce(int buttonId, Class<?> screen) {
        // The first click shows the held ad, and idling lets it close before the screen opens.
        assertNotNull(home.interstitialAd);
        home.findViewById(buttonId).performClick();
        assertNull("nothing opens while the ad shows", nextStarted());
        idle();
        assertEquals(screen.getName(), nextStarted().getComponent().getClassName());
        // The ad is cleared after use, so the second click opens the screen straight away.
        assertNull(home.interstitialAd);
        home.findViewById(buttonId).performClick();
        assertEquals(screen.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void dressButtonShowsTheHeldAdThenOpensTheChooser() {
        assertOpensAfterTheAdOnce(R.id.go_to_tab_holder, DressChooserActivity.class);
    }

    @Test
    public void albumButtonShowsTheHeldAdThenOpensTheAlbum() {
        assertOpensAfterTheAdOnce(R.id.go_to_my_album, MyFlagAlbumActivity.class);
    }

    /** Taps a drawer item and answers what it started, if anything. */
    private Intent clickDrawerItem(int index) {
        // getPosition maps an item to its adapter position, which differs from its index because
        // the header occupies the top of the list.
        RecyclerView list = home.drawer.getRecyclerView();
        int position = home.drawer.getPosition(home.drawer.getDrawerItems().get(index));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
        return nextStarted();
    }

    @Test
    public void drawerHasTheAppHeaderAndItsFourItemsOpenTheirPages() {
        home.findViewById(R.id.pak_flag_drawer).performClick();
        // Lets the drawer's opening animation finish before its state is read.
        settle(home.drawer.getDrawerLayout());
        assertTrue(home.drawer.isDrawerOpen());
        assertEquals("Flag Dress Photo", home.drawerConfig.getActiveProfile().getName().getText(home));
        assertEquals(4, home.drawer.getDrawerItems().size());
        // The share text and the rate item both use the app's store page, built from the package
        // name.
        String store = "https://play.google.com/store/apps/details?id=" + home.getPackageName();

        // In order, the items open the developer's store page, a share chooser, and the app's own
        // store page. The fourth opens the privacy dialog fragment instead of starting anything.
        Intent more = clickDrawerItem(0);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleDeveloper", more.getDataString());
        Intent chooser = clickDrawerItem(1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(home.getString(R.string.share_app) + store, share.getStringExtra(Intent.EXTRA_TEXT));
        Intent rate = clickDrawerItem(2);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(store, rate.getDataString());
        assertNull(clickDrawerItem(3));
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("fragment_dialog") instanceof app.privacy.PrivacyDialog);
    }

    @Test
    public void privacyDialogShowsItsTextLinksThePolicyAndItsButtonsCloseIt() {
        // The handler is called directly; its view argument is passed as null.
        home.FlagAppPrivacyClick(null);
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ShadowAlertDialog shadow = shadowOf(dialog);
        assertEquals(home.getString(R.string.privacy_text_title), shadow.getTitle().toString());
        assertEquals(home.getString(R.string.privacy_text_message), shadow.getMessage().toString());
        dialog.findViewById(R.id.detail_click).performClick();
        // The detail link in the dialog opens the policy page.
        assertEquals("https://privacy-policy.example/our-privacy-policy/", nextStarted().getDataString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button only closes the dialog, and the home screen stays.
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        home.FlagAppPrivacyClick(null);
        idle();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // The negative button closes the dialog and also finishes the home screen.
        assertTrue(home.isFinishing());
    }

    @Test
    public void backClosesTheOpenDrawerElseAsksBeforeExit() {
        home.drawer.openDrawer();
        settle(home.drawer.getDrawerLayout());
        // With the drawer open, back only closes it and shows no dialog.
        home.onBackPressed();
        settle(home.drawer.getDrawerLayout());
        assertFalse(home.drawer.isDrawerOpen());
        assertNull(ShadowDialog.getLatestDialog());

        home.onBackPressed();
        // The exit prompt is an androidx AlertDialog, unlike the framework one imported for the
        // privacy dialog, hence the full name.
        androidx.appcompat.app.AlertDialog exit = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(exit.isShowing());
        // The negative button keeps the app open; a later positive finishes it.
        assertFalse(home.isFinishing());

        home.onBackPressed();
        exit = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void nativeAdShowsItsHeadlineAndHidesMissingAssets() {
        FrameLayout placeholder = home.findViewById(R.id.fl_adplaceholder);
        // The native ad view is the placeholder's first child.
        NativeAdView ad = (NativeAdView) placeholder.getChildAt(0);
        assertEquals("Test Ad", ((TextView) ad.getHeadlineView()).getText().toString());
        // The test ad has a headline only. Missing body, call-to-action and rating views become
        // INVISIBLE, while the missing icon becomes GONE.
        assertEquals(View.INVISIBLE, ad.getBodyView().getVisibility());
        assertEquals(View.INVISIBLE, ad.getCallToActionView().getVisibility());
        assertEquals(View.GONE, ad.getIconView().getVisibility());
        assertEquals(View.INVISIBLE, ad.getStarRatingView().getVisibility());
    }
}
