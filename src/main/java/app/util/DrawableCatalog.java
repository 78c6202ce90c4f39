/*
 * Builds lists of android.resource URIs for numbered drawables in several clothing sets, by
 * appending an index to a name prefix. It also shows a save-confirmation dialog that can send the
 * user to the album screen. The dialog is kept in a static field so that its button listeners can
 * dismiss it.
 */
package app.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.pellalix.pakflag.flagshirt.flagonface.BuildConfig;
import com.pellalix.pakflag.flagshirt.flagonface.FlagEditorActivities.MyFlagAlbumActivity;
import com.pellalix.pakflag.flagshirt.flagonface.R;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

public class DrawableCatalog {
    public static String[] drawablePaths = null;
    public static String resourceIdKey = "resource_id";
    static AlertDialog dialog;

    /**
     * Addresses a drawable by resource name rather than ID, so a name with no matching drawable
     * still gives a URI but cannot be loaded.
     */
    public static Uri getDrawableUri(String name) {
        return Uri.parse("android.resource://"+BuildConfig.APPLICATION_ID+"/drawable/" + name);
    }

    /**
     * Each loop bound is inclusive: 0..14 gives 15 URIs, from index 0 to 14.
     */
    public static ArrayList<String> getIndianCultureUris() {
        ArrayList<String> indianCulturePaths = new ArrayList<String>();
        for (int i=0;i<=14;i++) {
            indianCulturePaths.add(getDrawableUri("indian_cul_"+i).toString());
        }
        return indianCulturePaths;
    }

    public static ArrayList<String> getIndianJacketUris() {
        ArrayList<String> indianJacketPaths = new ArrayList<String>();
        for (int i=0;i<=14;i++) {
            indianJacketPaths.add(getDrawableUri("indian_jacket_"+i).toString());
        }
        return indianJacketPaths;
    }

    public static ArrayList<String> getIndianKurtaUris() {
        ArrayList<String> indianKurtaPaths = new ArrayList<String>();
        for (int i=0;i<=14;i++) {
            indianKurtaPaths.add(getDrawableUri("indian_kurta_"+i).toString());
        }
        return indianKurtaPaths;
    }

    public static ArrayList<String> getIndianShirtUris() {
        ArrayList<String> indianShirtPaths = new ArrayList<String>();
        for (int i=0;i<=14;i++) {
            indianShirtPaths.add(getDrawableUri("indian_shirts_"+i).toString());
        }
        return indianShirtPaths;
    }

    public static ArrayList<String> getIndianShortsUris() {
        ArrayList<String> indianShortPaths = new ArrayList<String>();
        // 0..11 gives 12 URIs.
        for (int i=0;i<=11;i++) {
            indianShortPaths.add(getDrawableUri("indian_shorts_"+i).toString());
        }
        return indianShortPaths;
    }

    public static ArrayList<String> getPakCultureUris() {
        ArrayList<String> pakCulturePaths = new ArrayList<String>();
        // 0..20 gives 21 URIs; the other Pak sets give 18, 23, 35 and 17.
        for (int i=0;i<=20;i++) {
            pakCulturePaths.add(getDrawableUri("pak_cul_"+i).toString());
        }
        return pakCulturePaths;
    }

    public static ArrayList<String> getPakJacketUris() {
        ArrayList<String> pakJacketPaths = new ArrayList<String>();
        for (int i=0;i<=17;i++) {
            pakJacketPaths.add(getDrawableUri("pak_jacket_"+i).toString());
        }
        return pakJacketPaths;
    }

    public static ArrayList<String> getPakKurtaUris() {
        ArrayList<String> pakKurtaPaths = new ArrayList<String>();
        for (int i=0;i<=22;i++) {
            pakKurtaPaths.add(getDrawableUri("pak_kurta_"+i).toString());
        }
        return pakKurtaPaths;
    }

    public static ArrayList<String> getPakShirtUris() {
        ArrayList<String> pakShirtPaths = new ArrayList<String>();
        for (int i=0;i<=34;i++) {
            pakShirtPaths.add(getDrawableUri("pak_shirt_"+i).toString());
        }
        return pakShirtPaths;
    }

    public static ArrayList<String> getPakShortsUris() {
        ArrayList<String> pakShortPaths = new ArrayList<String>();
        for (int i=0;i<=16;i++) {
            pakShortPaths.add(getDrawableUri("pak_shorts_"+i).toString());
        }
        return pakShortPaths;
    }

    /**
     * Each call replaces the static dialog, so the buttons dismiss the dialog created most
     * recently.
     */
    public static void showSaveDialog(final Context context) {
        AlertDialog.Builder myAlert = new AlertDialog.Builder(context);
        myAlert.setTitle(context.getResources().getString(R.string.flag_txt_save_title));
        myAlert.setMessage(context.getResources().getString(R.string.flag_txt_save_message));
        myAlert.setPositiveButton(context.getResources().getString(R.string.flag_txt_yes_go), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DrawableCatalog.dialog.dismiss();
                // Waits 500 ms on the main thread after dismissing before starting the album
                // activity.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        context.startActivity(new Intent(context, MyFlagAlbumActivity.class));
                    }
                }, 500);
            }
        });
        myAlert.setNegativeButton(context.getResources().getString(R.string.flag_txt_no_stay), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DrawableCatalog.dialog.dismiss();
            }
        });
        dialog = myAlert.create();
        dialog.show();
    }

}
