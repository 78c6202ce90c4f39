/*
 * Static helpers for sharing the app, opening its store listing or the developer page, and
 * deleting a file, plus the bundle keys used to pass an image path and position between screens.
 * Every static method except deleteFile uses appContext, which is only set by constructing an
 * AppHelper. So an instance must be created before they are called.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.ShareCompat;

import com.pellalix.pakflag.flagshirt.flagonface.R;

import java.io.File;

public class AppHelper {

    /**
     * Shared by all static methods; shareApp casts it to Activity, so the context passed to the
     * constructor must be an Activity.
     */
    public static Context appContext;
    public static String imagePathKey ="image_path";
    public static String imagePositionKey ="image_position";

    public AppHelper(Context ctx) {
        this.appContext = ctx;
    }

    /**
     * share the app
     */
    public static  void shareApp(){
        // The store link is built from the running package name, so it follows the installed app
        // ID.
        String url = "https://play.google.com/store/apps/details?id="+appContext.getPackageName();
        String app_name = appContext.getResources().getString(R.string.share_app)+url;
        ShareCompat.IntentBuilder shareIntent = ShareCompat.IntentBuilder.from((Activity)appContext);
                shareIntent.setType("text/plain");
                shareIntent.setText(app_name);
        Intent i = shareIntent.getIntent();
        appContext.startActivity(Intent.createChooser(i, "Share App!"));
    }

    /**
     * rate app
     */
    public static  void rateApp(){
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+appContext.getPackageName()));
        appContext.startActivity(intent);
    }

    public static boolean deleteFile(Context context, File file) {
        // The context is not used; the result is File.delete's own, which is false if nothing was
        // deleted.
        return file.delete();
    }

    public static void openDeveloperPage() {

        Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        appContext.startActivity(goToMarket);

    }
}
