/*
 * Home screen: on creation it starts the StartApp SDK and its splash, requests a Google Mobile Ads
 * interstitial and a native ad, and builds a side drawer with more-apps, share, rate and privacy
 * entries. Two buttons lead to DressChooserActivity and MyFlagAlbumActivity. Each button first
 * checks the shared interstitialAd field and, when it holds an ad, navigates from the ad callback
 * instead of directly. The field gets a non-null value only from the load callback in
 * loadInterstitialAd, and each click that uses the ad sets it back to null. Back presses close the
 * drawer or ask before finishing.
 */
package com.pellalix.pakflag.flagshirt.flagonface.FlagEditorActivities;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.e_2;
import com.google.android.gms.ads.f_2;
import com.google.android.gms.ads.l;
import com.google.android.gms.ads.m;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.u;
import com.pellalix.pakflag.flagshirt.flagonface.R;
import com.startapp.sdk.ads.splash.SplashConfig;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.ProfileDrawerItem;

import androidx.appcompat.app.AlertDialog;

import androidx.appcompat.app.AppCompatActivity;

import app.privacy.PrivacyDialog;
import app.util.AppHelper;

public class SplashActivity extends AppCompatActivity {

    /**
     * Set at the start of every onCreate and never cleared here. getInstance therefore returns
     * null before the first onCreate, and afterwards the most recently created activity, even one
     * that has finished.
     */
    public static SplashActivity instance;

    public static SplashActivity getInstance() {
        return instance;
    }

    /**
     * Inflates a fresh ad_unified layout for each ad delivered, fills it, and puts it into
     * fl_adplaceholder. removeAllViews runs first, so a second ad replaces the first instead of
     * stacking beside it.
     */
    private void showNativeAd(com.google.android.gms.ads.nativead.b_2 nativeAd) {
        FrameLayout admobAdView = (FrameLayout) findViewById(R.id.fl_adplaceholder);
        // Inflated with a null parent, so the root takes no layout params from the placeholder and
        // gets the FrameLayout defaults when it is added.
        NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified, null);
        populateNativeAdView(nativeAd, adView);
        admobAdView.removeAllViews();
        admobAdView.addView(adView);

    }
    /**
     * With an ad held, the next screen opens from the a() override, or from b() when the ad fails
     * to show, not here. Clearing the field there means each ad is used once. Later clicks take the
     * else branch until the field is set again.
     */
    private void onGoToTabClick(View view) {
        if (interstitialAd != null) {

            interstitialAd.d(this);
            interstitialAd.b(new l() {
                @Override
                public void a() {
                    openDressChooser();
                    interstitialAd = null;
                }

                @Override
                public void b(com.google.android.gms.ads.a adError) {
                    super.b(adError);
                    interstitialAd = null;
                    openDressChooser();

                }

                // The empty d override adds no navigation; only a and b open the next screen.
                @Override
                public void d() {
                }
            });

        } else {
            openDressChooser();
        }
    }

    /**
     * Builds a native ad request from the admob_native string. The lambda given to c hands every
     * received ad to showNativeAd. The options assembled from u.a and the nativead c_2.a builder
     * are attached through g. The c_2 listener given to e adds nothing beyond super in h. Nothing
     * here retries, so the placeholder keeps its laid-out content when no ad arrives.
     */
    private void loadNativeAd() {
        e_2.a nativeAdBuilder = new e_2.a(this, getResources().getString(R.string.admob_native));

        nativeAdBuilder.c(nativeAd -> showNativeAd(nativeAd));

        u.a videoOptionsBuilder = new u.a();
        u videoOptions = videoOptionsBuilder.b(true).a();
        com.google.android.gms.ads.nativead.c_2.a adOptionsBuilder = new com.google.android.gms.ads.nativead.c_2.a();
        adOptionsBuilder.g(videoOptions);
        nativeAdBuilder.g(adOptionsBuilder.a());

        com.google.android.gms.ads.e_2 adLoader = nativeAdBuilder.e(new com.google.android.gms.ads.c_2() {
                    @Override
                    public void h(m adError) {
                        super.h(adError);
                    }
                }).
                a();

        // The loader is built once by a() and started once, with a request from f_2.a().c().
        adLoader.a(new f_2.a().c());
    }

    private void openDressChooser() {
        Intent openDressChooser = new Intent(this, DressChooserActivity.class);
        startActivity(openDressChooser);
    }

    /**
     * Registers every asset view on nativeAdView before filling any of them, and attaches the ad
     * object with setNativeAd only at the end.
     */
    private void populateNativeAdView(com.google.android.gms.ads.nativead.b_2 nativead, NativeAdView nativeAdView) {

        MediaView mediaView = (MediaView) nativeAdView.findViewById(R.id.ad_media);
        nativeAdView.setMediaView(mediaView);
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
        nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
        ((TextView) nativeAdView.getHeadlineView()).setText(nativead.d());
        nativeAdView.getMediaView().setMediaContent(nativead.f());
        if (nativead.b() == null) {
            nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getBodyView()).setText(nativead.b());
        }
        if (nativead.c() == null) {
            nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) nativeAdView.getCallToActionView()).setText(nativead.c());
        }
        // Only the icon uses GONE, which collapses its space. The other missing assets use
        // INVISIBLE, which keeps their space so the layout does not shift.
        if (nativead.e() == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativead.e().a());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativead.g() == null) {
            nativeAdView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getPriceView()).setText(nativead.g());
        }
        if (nativead.i() == null) {
            nativeAdView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getStoreView()).setText(nativead.i());
        }
        if (nativead.h() == null) {
            nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) nativeAdView.getStarRatingView()).setRating(nativead.h().floatValue());
            nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativead.a() == null) {
            nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) nativeAdView.getAdvertiserView()).setText(nativead.a());
            nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        nativeAdView.setNativeAd(nativead);
    }

    /**
     * Holds at most one ad. The b override in loadInterstitialAd is the only place in this class
     * that sets it non-null. It is nulled when that load reports through a(m) and after either
     * button uses it. Both navigation buttons read it, so whichever is tapped first uses up the ad
     * for both.
     */
    public com.google.android.gms.ads.a0.a interstitialAd;

    /**
     * Kept as a field as well as passed to the static load call in loadInterstitialAd.
     */
    public com.google.android.gms.ads.a0.b_2  interstitialCallback;
    public ImageView drawerIcon;
    public com.mikepenz.materialdrawer.Drawer drawer;
    public com.mikepenz.materialdrawer.AccountHeader drawerConfig;
    AlertDialog exitDialog;

    /**
     * Each AppHelper action builds a new helper bound to this activity. The four FlagApp*Click
     * methods are also what the drawer items call.
     */
    public void FlagAppMoreClick(View view) {
        AppHelper appHelper = new AppHelper(this);
        appHelper.openDeveloperPage();
    }

    public void FlagAppPrivacyClick(View view) {
        PrivacyDialog privacyDialog = new PrivacyDialog();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Added with no container id, so the fragment takes no place in the layout; it is found
        // under the tag fragment_dialog.
        transaction.add(privacyDialog, "fragment_dialog");
        transaction.commit();
    }

    public void FlagAppRateClick(View view) {
        AppHelper appHelper = new AppHelper(this);
        appHelper.rateApp();
    }

    public void FlagAppShareClick(View view) {
        AppHelper appHelper = new AppHelper(this);
        appHelper.shareApp();
    }

    /**
     * Builds a new dialog on every call and replaces the field. Both button listeners dismiss
     * through exitDialog, which is assigned from create() before show(), so it is set by the time
     * either button can be tapped. Yes also finishes this activity.
     */
    public void showExitDialog() {
        AlertDialog.Builder exitDialogBuilder = new AlertDialog.Builder(SplashActivity.this);
        exitDialogBuilder.setTitle("Exit");
        exitDialogBuilder.setMessage("You want to exit?");
        exitDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                exitDialog.dismiss();
                finish();
            }
        });
        exitDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                exitDialog.dismiss();
            }
        });
        exitDialog = exitDialogBuilder.create();
        exitDialog.show();
    }


    public void loadInterstitialAd() {
        interstitialCallback = new com.google.android.gms.ads.a0.b_2() {
            @Override
            public void a(m adError) {
                interstitialAd = null;
            }

            @Override
            public void b(com.google.android.gms.ads.a0.a ad) {
                interstitialAd = ad;
            }
        };

        // Called only from onCreate here, with the admob_intersitial id string and a request from
        // f_2.a().c(). Until the callback fires, interstitialAd stays null and clicks navigate
        // directly.
        com.google.android.gms.ads.a0.a.a(this, getResources().getString(R.string.admob_intersitial), new f_2.a().c(), interstitialCallback);
    }


    @SuppressLint("ResourceType")
    void setupDrawerMenu(Bundle savedInstanceState) {
        // One OliveDrab drawable serves as the header background, and every drawer item uses the
        // same colour for its text.
        ColorDrawable drawable = new ColorDrawable(getResources().getColor(R.color.OliveDrab));
        drawerConfig = new com.mikepenz.materialdrawer.AccountHeaderBuilder()
                .withActivity(SplashActivity.this)
                .withHeaderBackground(drawable)
                .withSelectionListEnabledForSingleProfile(false)
                .withAlternativeProfileHeaderSwitching(false)
                .withCloseDrawerOnProfileListClick(false)
                .withCompactStyle(false)
                .withOnlyMainProfileImageVisible(true)
                .addProfiles(
                        new ProfileDrawerItem()
                                .withIcon(R.mipmap.ic_launcher)
                                .withName(getResources().getString(R.string.app_name))
                )
                .build();


        // Built after the header because withAccountHeader takes drawerConfig. Selected item -1
        // together with withSelectable(false) on every entry leaves no row highlighted.
        // withSavedInstance restores drawer state after the activity is recreated.
        drawer = new DrawerBuilder()
                .withActivity(this)
                .withSelectedItem(-1L)
                .withDisplayBelowStatusBar(true)
                .withAccountHeader(drawerConfig)
                .withActionBarDrawerToggleAnimated(true)
                .withCloseOnClick(true)
                .withFireOnInitialOnClick(false)
                .withTranslucentStatusBar(true)
                .addDrawerItems(
                        new PrimaryDrawerItem()
                                .withSelectable(false)
                                .withName(getResources().getString(R.string.btn_more_text))
                                .withTextColor(getResources().getColor(R.color.OliveDrab))
                                .withIcon(R.drawable.ic_more_apps)
                                .withOnDrawerItemClickListener(new com.mikepenz.materialdrawer.Drawer.OnDrawerItemClickListener() {
                                    @Override
                                    public boolean onItemClick(View view, int position, com.mikepenz.materialdrawer.model.interfaces.IDrawerItem drawerItem) {
                                        FlagAppMoreClick(view);
                                        // Returning false leaves the click unconsumed, so the
                                        // drawer's own handling still runs and
                                        // withCloseOnClick(true) closes it.
                                        return false;
                                    }

                                }),
                        new PrimaryDrawerItem()
                                .withSelectable(false)
                                .withName(getResources().getString(R.string.btn_share_text))
                                .withTextColor(getResources().getColor(R.color.OliveDrab))
                                .withIcon(R.drawable.ic_share_on_media)
                                .withOnDrawerItemClickListener(new com.mikepenz.materialdrawer.Drawer.OnDrawerItemClickListener() {
                                    @Override
                                    public boolean onItemClick(View view, int position, com.mikepenz.materialdrawer.model.interfaces.IDrawerItem drawerItem) {
                                        FlagAppShareClick(view);
                                        return false;
                                    }
                                }),

                        new PrimaryDrawerItem()
                                .withSelectable(false)
                                .withName(getResources().getString(R.string.btn_rate_text))
                                .withTextColor(getResources().getColor(R.color.OliveDrab))
                                .withIcon(R.drawable.ic_rate_app)
                                .withOnDrawerItemClickListener(new com.mikepenz.materialdrawer.Drawer.OnDrawerItemClickListener() {
                                    @Override
                                    public boolean onItemClick(View view, int position, com.mikepenz.materialdrawer.model.interfaces.IDrawerItem drawerItem) {
                                        FlagAppRateClick(view);
                                        return false;
                                    }
                                }),
                        new PrimaryDrawerItem()
                                .withSelectable(false)
                                .withName(getResources().getString(R.string.text_privacy))
                                .withTextColor(getResources().getColor(R.color.OliveDrab))
                                .withIcon(R.drawable.ic_privacy_policy)
                                .withOnDrawerItemClickListener(new com.mikepenz.materialdrawer.Drawer.OnDrawerItemClickListener() {
                                    @Override
                                    public boolean onItemClick(View view, int position, com.mikepenz.materialdrawer.model.interfaces.IDrawerItem drawerItem) {
                                        FlagAppPrivacyClick(view);
                                        return false;
                                    }
                                })

                )
                .withSavedInstance(savedInstanceState)
                .build();


    }

    @Override
    public void onBackPressed() {
        // Never calls super, so back alone never closes the screen; finishing happens only through
        // Yes in the exit dialog. The drawer must already exist, which setupDrawerMenu ensures at
        // the end of onCreate.
        if (drawer.isDrawerOpen())
            drawer.closeDrawer();
        else
            showExitDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Assigned before anything else, so getInstance returns this activity during the rest of
        // setup.
        instance = this;

        StartAppSDK.init(this, getResources().getString(R.string.startapp_app_id), false);

        // Requested with savedInstanceState and before setContentView; the config fixes portrait
        // orientation and shows the launcher icon and app name.
        StartAppAd.showSplash(this, savedInstanceState,
                new SplashConfig()
                        .setTheme(SplashConfig.Theme.BLAZE)
                        .setAppName(getResources().getString(R.string.app_name))
                        .setLogo(R.mipmap.ic_launcher)
                        .setOrientation(SplashConfig.Orientation.PORTRAIT)
        );
        setContentView(R.layout.activity_splash);
        // Both ad loads start before any listener is attached. A tap that comes before the
        // interstitial is ready takes the direct-navigation branch.
        loadInterstitialAd();
        loadNativeAd();

        findViewById(R.id.go_to_tab_holder).setOnClickListener(v -> onGoToTabClick(v));
        // Same flow as onGoToTabClick, but it opens MyFlagAlbumActivity and builds the intent from
        // the application context.
        findViewById(R.id.go_to_my_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (interstitialAd != null) {

                    interstitialAd.d(SplashActivity.this);
                    // Both a and b clear the field and open the album; the only difference is
                    // whether startActivity runs before or after clearing.
                    interstitialAd.b(new l() {
                        @Override
                        public void a() {
                            Intent intent = new Intent(getApplicationContext(), MyFlagAlbumActivity.class);
                            startActivity(intent);
                            interstitialAd = null;
                        }

                        @Override
                        public void b(com.google.android.gms.ads.a adError) {
                            super.b(adError);
                            interstitialAd = null;
                            Intent intent = new Intent(getApplicationContext(), MyFlagAlbumActivity.class);
                            startActivity(intent);

                        }

                        @Override
                        public void d() {
                        }
                    });


                } else {
                    Intent intent = new Intent(getApplicationContext(), MyFlagAlbumActivity.class);
                    startActivity(intent);

                }

            }
        });


        drawerIcon = (ImageView) findViewById(R.id.pak_flag_drawer);
        drawerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the drawer. It depends on drawer, which stays null until setupDrawerMenu
                // runs a few lines below.
                if (drawer.isDrawerOpen()) drawer.closeDrawer();
                else drawer.openDrawer();
            }
        });
        // Built last, after the content view and listeners exist; everything that touches drawer
        // needs this call to have completed.
        setupDrawerMenu(savedInstanceState);


    }


    @Override
    protected void onPause() {
        // Only delegates to super; no ad or drawer state is paused or released here.
        super.onPause();
    }



}
