/*
 * Shows a three-column grid of Indian dress images, split into category tabs. onCreateView stores
 * the category names in the static DrawableCatalog.drawablePaths, which PakistanFragment also
 * overwrites. It then creates one tab per name and fills the grid with the shirt images. Selecting
 * a tab calls showCategory with the tab position, which swaps in that category's adapter. Each
 * adapter gets this fragment as its OnFlagSelectedListener, so a tapped image comes back through
 * openFlagEditor, which opens FlagEditorActivity for that resource id.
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

public class IndiaFragment extends BaseFragment implements OnFlagSelectedListener {

    TabLayout tabLayout;
    ImageGridAdapter adapter;
    RecyclerView recyclerView;
    GridLayoutManager layoutManager;

    // Replaces the grid's adapter with the images of the dress category at the given tab index
    public void showCategory(int categoryNum){
        // Positions 0 to 4 map to shirts, kurtas, culture, jackets and shorts. Any other value,
        // such as 7, falls back to shirts. A fresh adapter is built on every call, so nothing from
        // the previous category is kept.
        if(categoryNum == 0){
            adapter = new ImageGridAdapter(getContext(),DrawableCatalog.getIndianShirtUris(),this);
            recyclerView.setAdapter(adapter);
            recyclerView.invalidate();
        }else if(categoryNum == 1){
            adapter = new ImageGridAdapter(getContext(), DrawableCatalog.getIndianKurtaUris(),this);
            recyclerView.setAdapter(adapter);
            recyclerView.invalidate();
        }else if(categoryNum == 2){
            adapter = new ImageGridAdapter(getContext(),DrawableCatalog.getIndianCultureUris(),this);
            recyclerView.setAdapter(adapter);
            recyclerView.invalidate();
        }else if(categoryNum == 3){
            adapter = new ImageGridAdapter(getContext(),DrawableCatalog.getIndianJacketUris(),this);
            recyclerView.setAdapter(adapter);
            recyclerView.invalidate();
        }else if(categoryNum == 4){
            adapter = new ImageGridAdapter(getContext(),DrawableCatalog.getIndianShortsUris(),this);
            recyclerView.setAdapter(adapter);
            recyclerView.invalidate();
        }else{
            adapter = new ImageGridAdapter(getContext(), DrawableCatalog.getIndianShirtUris(),this);
            recyclerView.setAdapter(adapter);
            recyclerView.invalidate();
        }
    }

    @Override
    public void openFlagEditor(String resourceId) {
        // The chosen resource id is passed as a string extra under DrawableCatalog.resourceIdKey.
        // getActivity() must be non-null, so this works only while the fragment is attached.
        Intent flagEditor = new Intent(getContext(), FlagEditorActivity.class);
        flagEditor.putExtra(DrawableCatalog.resourceIdKey,resourceId);
        getActivity().startActivity(flagEditor);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_india, null);
        /*TAB LAYOUT*/
        //adding categories to the tabs
        DrawableCatalog.drawablePaths = getResources().getStringArray(R.array.dress_categories);
        tabLayout = view.findViewById(R.id.tab_categories);
        // Tabs are added in array order. A tab's position matches showCategory's index only if the
        // array lists shirts, kurtas, culture, jackets and shorts in that order.
        for (int i = 0; i < DrawableCatalog.drawablePaths.length; i++)
        {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(DrawableCatalog.drawablePaths[i]);
            tabLayout.addTab(tab);
        }
        // The listener is registered after the tabs are added. Because of this, TabLayout's
        // automatic selection of the first tab does not call showCategory before recyclerView is
        // assigned below.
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
        // Three columns, scrolling vertically from the top.
        recyclerView.setLayoutManager(layoutManager);
        // The initial adapter shows shirts to match the first tab, which was selected without
        // reaching the listener.
        adapter = new ImageGridAdapter(getContext(),DrawableCatalog.getIndianShirtUris(),this);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The decoration is added once, and adapters swapped in by showCategory keep the same
        // spacing.
        recyclerView.addItemDecoration(new SpacingDecoration(15,5,15,5));

        return view;
    }
}
