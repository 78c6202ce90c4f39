/*
 * Shows a three-column grid of Pakistani dress images, grouped under category tabs. onCreateView
 * writes the category names into the static DrawableCatalog.drawablePaths, the same field
 * IndiaFragment writes. It then builds one tab per name and starts the grid on the shirt images. A
 * tab selection passes the tab position to showCategory, which installs a new adapter for that
 * category. Each adapter reports taps back to this fragment as its OnFlagSelectedListener, and
 * openFlagEditor then launches FlagEditorActivity with the tapped resource id.
 */
package com.pellalix.pakflag.flagshirt.flagonface.FragementTabs;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.pellalix.pakflag.flagshirt.flagonface.FlagEditorActivities.FlagEditorActivity;
import com.pellalix.pakflag.flagshirt.flagonface.R;

import app.adapter.ImageGridAdapter;
import app.listener.OnFlagSelectedListener;
import app.util.DrawableCatalog;
import app.util.SpacingDecoration;

import base.BaseFragment;

public class PakistanFragment extends BaseFragment implements OnFlagSelectedListener{

    TabLayout tabLayout;
    ImageGridAdapter adapter;
    RecyclerView recyclerView;
    GridLayoutManager layoutManager;

    // Replaces the grid's adapter with the images of the dress category at the given tab index
    public void showCategory(int index){
        // Index 0 is shirts, 1 kurtas, 2 culture, 3 jackets and 4 shorts. Anything else, for
        // example -1 or 9, shows shirts. Each call replaces the adapter outright rather than
        // updating the old one.
        if(index == 0){
            adapter = new ImageGridAdapter(getContext(),DrawableCatalog.getPakShirtUris(),this);
            recyclerView.setAdapter(adapter);
            recyclerView.invalidate();
        }else if(index == 1){
            adapter = new ImageGridAdapter(getContext(),DrawableCatalog.getPakKurtaUris(),this);
            recyclerView.setAdapter(adapter);
            recyclerView.invalidate();
        }else if(index == 2){
            adapter = new ImageGridAdapter(getContext(),DrawableCatalog.getPakCultureUris(),this);
            recyclerView.setAdapter(adapter);
            recyclerView.invalidate();
        }else if(index == 3){
            adapter = new ImageGridAdapter(getContext(),DrawableCatalog.getPakJacketUris(),this);
            recyclerView.setAdapter(adapter);
            recyclerView.invalidate();
        }else if(index == 4){
            adapter = new ImageGridAdapter(getContext(),DrawableCatalog.getPakShortsUris(),this);
            recyclerView.setAdapter(adapter);
            recyclerView.invalidate();
        }else{
            adapter = new ImageGridAdapter(getContext(),DrawableCatalog.getPakShirtUris(),this);
            recyclerView.setAdapter(adapter);
            recyclerView.invalidate();
        }
    }

    @Override
    public void openFlagEditor(String resourceId) {
        // The resource id goes to the editor as a string extra keyed by
        // DrawableCatalog.resourceIdKey. This needs the fragment to be attached, because
        // getActivity() is dereferenced.
        Intent flagEditor = new Intent(getContext(), FlagEditorActivity.class);
        flagEditor.putExtra(DrawableCatalog.resourceIdKey,resourceId);
        getActivity().startActivity(flagEditor);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_pakistan, null);
        /*TAB LAYOUT*/
        //adding categories to the tabs
        DrawableCatalog.drawablePaths = getResources().getStringArray(R.array.dress_categories);
        tabLayout = view.findViewById(R.id.tab_categories);
        // One tab per category string, in array order. The array order must follow showCategory's
        // index mapping, or tabs open the wrong images.
        for (int i = 0; i < DrawableCatalog.drawablePaths.length; i++)
        {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(DrawableCatalog.drawablePaths[i]);
            tabLayout.addTab(tab);
        }
        // Tabs already exist when this listener is attached, so the first tab's automatic
        // selection never calls showCategory while recyclerView is still unassigned.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showCategory(tab.getPosition());
            }
        });

        /*RECYCLER VIEW*/
        recyclerView = (RecyclerView) view.findViewById(R.id.dress_resources);
        recyclerView.setHasFixedSize(true);
        //setting layout manager for the recycler view
        layoutManager = new GridLayoutManager(recyclerView.getContext(),3,RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        // Shirts are shown first because the first tab, which starts selected, is the shirt
        // category.
        adapter = new ImageGridAdapter(getContext(),DrawableCatalog.getPakShirtUris(),this);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Added once here, so the spacing survives every adapter swap made by showCategory.
        recyclerView.addItemDecoration(new SpacingDecoration(15,5,15,5));

        return view;
    }
}
