/*
 * Shows the images found in the app's external Pictures folder as a two-column grid, or an
 * empty-state view when there are none, and hosts fragments in the R.id.frame container. onCreate
 * scans the folder once and hands the list to an ImageAdapter. removeItem later edits that same
 * items field and toggles the empty view. showFragment pushes each fragment onto the back stack,
 * and onBackPressed pops those entries before it lets the activity close.
 */
package com.pellalix.pakflag.flagshirt.flagonface.FlagEditorActivities;

import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellalix.pakflag.flagshirt.flagonface.R;

import app.album.ImageAdapter;
import app.album.ImageItem;
import app.album.ImageScanner;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class MyFlagAlbumActivity extends AppCompatActivity {
    private ImageAdapter adapter;
    RecyclerView albumList;
    /**
     * Filled by the scan in onCreate, so removeItem needs onCreate to have set both this list and
     * adapter.
     */
    private List<ImageItem> items;
    private TextView emptyView;



    private void onBackButtonClick(View v){
        onBackPressed();
    }

    /**
     * Returns true as soon as some manager has an entry to pop. Otherwise it descends into the
     * child managers of visible fragments. It returns false for a null manager or when no level
     * has entries.
     */
    private boolean popFragmentStack(FragmentManager manager){
        if (manager != null){
            if (manager.getBackStackEntryCount()>0){
                manager.popBackStack();
                // After the pop is requested, this takes the fragment at the activity's back-stack
                // count minus one in this manager's list and calls its onResume directly; with one
                // entry that is index 0.
                Fragment fragment = manager.getFragments().get(getSupportFragmentManager().getBackStackEntryCount()-1);
                fragment.onResume();
                return true;
            }
            List<Fragment> fragments = manager.getFragments();
            if (fragments!=null && fragments.size()!=0){
                for (Fragment f:fragments){
                    if (f!=null && f.isVisible()){
                        if (popFragmentStack(f.getChildFragmentManager())) return true;
                    }
                }
            }
        }
        return false;
    }


    public  void showFragment(Fragment fragment){
        Log.i("Fragment","fragments");
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.enter_from_left,R.anim.exit_to_right,R.anim.enter_from_right,R.anim.exit_to_left);
        // Replace swaps out whatever R.id.frame holds, and the back-stack entry lets onBackPressed
        // undo it. The first animation pair plays going forward, the second when the entry is
        // popped.
        ft.replace(R.id.frame, fragment, "fragment_screen");
        ft.addToBackStack(null);
        ft.commit();
    }

    public void backPress(View view){
        onBackPressed();
    }

    public void removeItem(int index) {
        // List.remove(int) removes by position and shifts later items down, so an index outside
        // 0..size-1 throws.
        this.items.remove(index);
        this.adapter.notifyDataSetChanged();

        // Removing the last item swaps the grid for the empty view, matching the check at the end
        // of onCreate.
        if(items.size() ==0){
            emptyView.setVisibility(View.VISIBLE);
            albumList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // With entries present, popFragmentStack takes its first branch and returns true, so back
        // undoes the newest fragment. The activity closes normally only when the stack is empty.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            if (popFragmentStack(fragmentManager)) return;
        } else super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_right);
        setContentView(R.layout.activity_flag_album);

        albumList = (RecyclerView) this.findViewById(R.id.flag_album_list);
        ImageView btn_back = (ImageView) findViewById(R.id.back_press);
        btn_back.setOnClickListener(v -> onBackButtonClick(v));

        this.items  = new ArrayList<>();
        this.items=new ImageScanner(this).scanImages(getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        Log.d("VideoList", "Count:" + this.items.size());
        albumList.setHasFixedSize(true);
        // Two columns filled row by row: for example, 5 images give 3 rows, with the last row half
        // filled.
        albumList.setLayoutManager(new GridLayoutManager(albumList.getContext(), 2, RecyclerView.VERTICAL, false));
        adapter = new ImageAdapter(this.items, this, true, false);
        albumList.setAdapter(adapter);

        emptyView = findViewById(R.id.directory_empty);
        if(items.size() == 0){
            emptyView.setVisibility(View.VISIBLE);
            albumList.setVisibility(View.GONE);
        }
    }


}
