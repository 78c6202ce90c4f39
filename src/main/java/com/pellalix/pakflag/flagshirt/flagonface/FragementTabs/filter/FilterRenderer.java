/*
 * Binds a FilterProcessor to one ImageGLSurfaceView so callers pass only a filter index or an
 * intensity; both calls forward to the base class with the stored view and the completion
 * callback.
 */
package com.pellalix.pakflag.flagshirt.flagonface.FragementTabs.filter;

import android.content.Context;

import org.wysaid.view.ImageGLSurfaceView;

public class FilterRenderer extends FilterProcessor {
  private ImageGLSurfaceView surfaceView;

  public FilterRenderer(Context context, ImageGLSurfaceView surfaceView) {
    super(context);
    this.surfaceView = surfaceView;
  }

  public void applyFilterAt(int index, FilterProcessor.FilterCallback cb) {
    super.setFilter(surfaceView, index, cb);
  }

  public void applyIntensity(float intensity, FilterProcessor.IntensityCallback cb) {
    super.setIntensity(surfaceView, intensity, cb);
  }
}
