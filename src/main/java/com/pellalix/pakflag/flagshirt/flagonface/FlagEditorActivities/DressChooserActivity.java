/*
 * Shows a screen with two stacked frames, each holding one country fragment, and a bottom
 * navigation bar whose tab choice decides which frame is visible. onCreate puts a fragment into
 * each frame, styles the bar from a menu and colour resources, selects the first tab and then
 * attaches the tab listener. Back presses go through the interstitial ad held on the splash
 * activity when one is present; otherwise the activity finishes at once.
 */
package com.pellalix.pakflag.flagshirt.flagonface.FlagEditorActivities;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.pellalix.pakflag.flagshirt.flagonface.FragementTabs.IndiaFragment;
import com.pellalix.pakflag.flagshirt.flagonface.FragementTabs.PakistanFragment;
import com.pellalix.pakflag.flagshirt.flagonface.R;

import runtime.permission.helper.base.PermissionActivity;

public class DressChooserActivity extends PermissionActivity {

    /**
     * Looked up in onCreate and only used by showTabFrame, which keeps exactly one of the two
     * visible after any tab change.
     */
    FrameLayout pakistanFrame, indiaFrame;

    /**
     * Position 0 shows the Pakistan frame and hides the India frame; position 1 does the reverse.
     * Any other position leaves both frames as they are. The method returns true for every
     * position and whether or not the tab was already selected.
     */
    private boolean showTabFrame(int position, boolean wasSelected) {
        switch (position) {
            case 0:
                pakistanFrame.setVisibility(View.VISIBLE);
                indiaFrame.setVisibility(View.GONE);
                break;
            case 1:
                indiaFrame.setVisibility(View.VISIBLE);
                pakistanFrame.setVisibility(View.GONE);
                break;
        }

        return true;
    }

    /**
     * Replaces whatever is in frame_india and records the transaction on the back stack. The tag
     * "fragment_screen" is shared with showPakistanFragment.
     */
    public void showIndiaFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fadein, R.anim.exit_to_right,
                R.anim.enter_from_right, R.anim.fadeout);
        transaction.replace(R.id.frame_india, fragment, "fragment_screen");
        transaction.addToBackStack(null);
        transaction.commit();
    }

    public void showPakistanFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fadein, R.anim.exit_to_right,
                R.anim.enter_from_right, R.anim.fadeout);
        transaction.replace(R.id.frame_pakistan, fragment, "fragment_screen");
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // When an ad is held, the overridden a callback clears the shared field and finishes the
        // activity. The b callback only clears the field, so the activity stays open and the next
        // back press takes the plain finish branch.
        if (SplashActivity.getInstance().interstitialAd != null) {
            SplashActivity.getInstance().interstitialAd.d(this);
            SplashActivity.getInstance().interstitialAd.b(new com.google.android.gms.ads.l() {
                @Override
                public void a() {
                    SplashActivity.getInstance().interstitialAd = null;
                    finish();
                }

                @Override
                public void b(com.google.android.gms.ads.a adError) {
                    super.b(adError);
                    SplashActivity.getInstance().interstitialAd = null;
                }

                @Override
                public void d() {
                }
            });
        } else finish();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

        setContentView(R.layout.activity_dress_chooser);

        // Stored in fields because showTabFrame toggles their visibility later; the show* helpers
        // address the frames by id instead.
        pakistanFrame = (FrameLayout) findViewById(R.id.frame_pakistan);
        indiaFrame = (FrameLayout) findViewById(R.id.frame_india);

        // Both fragments are placed at start-up, each in its own frame, so switching tabs only
        // changes visibility and never rebuilds a fragment.
        PakistanFragment pakistanFragment = new PakistanFragment();
        showPakistanFragment(pakistanFragment);

        IndiaFragment indiaFragment = new IndiaFragment();
        showIndiaFragment(indiaFragment);

        final AHBottomNavigation bottomNavigation = (AHBottomNavigation) findViewById(R.id.bottom_navigation);
        // The tab colour array goes to the adapter together with the menu resource that defines
        // the tabs.
        int[] tabColors = getApplicationContext().getResources().getIntArray(R.array.tab_colors);

        com.aurelhubert.ahbottomnavigation.AHBottomNavigationAdapter mAHBottomNavigationAdapter =
                new com.aurelhubert.ahbottomnavigation.AHBottomNavigationAdapter(this, R.menu.menu_countries);
        mAHBottomNavigationAdapter.setupWithBottomNavigation(bottomNavigation, tabColors);

        // Set background color
        bottomNavigation.setDefaultBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));

        // Change colors
        bottomNavigation.setAccentColor(getResources().getColor(R.color.white));
        bottomNavigation.setInactiveColor(getResources().getColor(R.color.whiteGray));

        // Force to tint the drawable (useful for font with icon for example)
        bottomNavigation.setForceTint(true);

        // Manage titles
        bottomNavigation.setTranslucentNavigationEnabled(true);
        bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);

        bottomNavigation.setColored(true);

        // Selected before the listener is attached, so this call does not reach showTabFrame. The
        // frames keep the visibility the layout gives them until the user changes tabs.
        bottomNavigation.setCurrentItem(0);
        bottomNavigation.setOnTabSelectedListener(this::showTabFrame);

        // An empty listener; position changes cause no action here.
        bottomNavigation.setOnNavigationPositionListener(y -> {
        });


    }


    @Override
    public void onResume() {
        super.onResume();
    }
}
