/*
 * Builds FilterItems from the fixed FILTERS and INTENSITIES tables and sends a chosen one to an
 * ImageGLSurfaceView. loadFilters must run before getFilters or setFilter, since the list starts
 * empty. setFilter sends the item's config and its default intensity, then reports back through
 * the callback. setIntensity changes only the strength of whatever filter the surface already has.
 */
package com.pellalix.pakflag.flagshirt.flagonface.FragementTabs.filter;

import android.content.Context;

import org.wysaid.view.ImageGLSurfaceView;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the app's filters, written in the renderer's filter language, and sends one, or an
 * intensity, to a surface. The first filter is none (an empty config).
 */
public class FilterProcessor {

    private static final String[][] FILTERS = {
            {"Normal", ""},
            {"Mono", "@adjust saturation 0"},
            {"Bright", "@adjust brightness 0.3"},
            {"Contrast", "@adjust contrast 1.6"},
            {"Vivid", "@adjust saturation 1.8"},
            {"Dim", "@adjust exposure -0.6"}};
    /**
     * One default intensity for each FILTERS row, matched by index, so the two arrays must stay
     * the same length; for example Bright, at index 2, starts at 0.8.
     */
    private static final float[] INTENSITIES = {1f, 1f, 0.8f, 0.7f, 0.9f, 0.6f};

    private final List<FilterItem> filters = new ArrayList<>();

    public FilterProcessor(Context context) {
    }

    public void loadFilters() {
        // Cleared first, so calling loadFilters again rebuilds the list instead of doubling it.
        filters.clear();
        for (int i = 0; i < FILTERS.length; i++) {
            filters.add(new FilterItem(i, FILTERS[i][0], FILTERS[i][1], INTENSITIES[i], i));
        }
    }

    public List<FilterItem> getFilters() {
        return filters;
    }

    public void setFilter(ImageGLSurfaceView surfaceView, int index, FilterCallback callback) {
        FilterItem filter = filters.get(index);
        surfaceView.setFilterWithConfig(filter.getConfig());
        surfaceView.setFilterIntensity(filter.getIntensity());
        callback.onFilterApplied();
    }

    public void setIntensity(ImageGLSurfaceView surfaceView, float intensity, IntensityCallback callback) {
        surfaceView.setFilterIntensity(intensity);
        callback.onIntensityApplied();
    }

    public interface FilterCallback {
        void onFilterApplied();
    }

    public interface IntensityCallback {
        void onIntensityApplied();
    }
}
