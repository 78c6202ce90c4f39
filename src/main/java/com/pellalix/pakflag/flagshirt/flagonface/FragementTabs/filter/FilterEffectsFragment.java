/*
 * Previews GL filters on a bitmap, lets the user pick one from a carousel and tune its strength,
 * then returns the rendered result. The source bitmap is loaded only once the GL surface is
 * created; until then surfaceReady stays false and carousel changes and intensity edits are
 * ignored. Picking an item asks the FilterRenderer to apply that filter index and records its
 * config and default intensity. The intensity slider appears on tapping the preview only once a
 * filter is set, and it hides itself after idle time. Done reads the result bitmap from the
 * surface, moves it to the UI thread, passes it to the callback and leaves through a back press.
 */
package com.pellalix.pakflag.flagshirt.flagonface.FragementTabs.filter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.core.ui.common.adapter.FilterAdapter;
import app.editor.core.ui.common.listener.BitmapResultCallback;

import async.util.thread.ui.MainThread;

import com.pellalix.pakflag.flagshirt.flagonface.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import org.wysaid.view.ImageGLSurfaceView;

public class FilterEffectsFragment extends Fragment {

  /**
   * Set in onSurfaceReady; the listeners check it so nothing reaches the renderer before the image
   * is loaded.
   */
  private boolean surfaceReady;
  /**
   * Idle time before the slider fades out.
   */
  private int hideDelayMs = 5000;
  /**
   * Config of the selected filter; empty means none, which keeps the slider from showing and skips
   * intensity changes.
   */
  private String currentConfig = "";
  private float intensity;
  private List<Integer> thumbnailIds;
  /**
   * Replaced by the renderer's list in onCreateView; carousel positions index into it.
   */
  private List<FilterItem> filters = new ArrayList<>();

  private DiscreteScrollView filterSelector;
  private FilterAdapter filterAdapter;
  private TextView indicatorText;
  private AppCompatSeekBar intensitySeekBar;
  private ProgressBar progressIndicator;
  private Handler handler = new Handler();
  private int currentIndex;
  private BitmapResultCallback resultCallback;
  private ImageGLSurfaceView surfaceView;

  private FilterRenderer renderer;
  private Bitmap sourceBitmap;

  /**
   * Takes the bitmap to filter and the callback that receives the result.
   */
  public FilterEffectsFragment(Bitmap bitmap, BitmapResultCallback cb) {
    sourceBitmap = bitmap;
    resultCallback = cb;
  }

  // Fades out and hides the intensity slider.
  private Runnable hideIndicatorTask = new Runnable() {
    @Override
    public void run() {
      // A 500 ms fade, then GONE so the invisible slider stops taking touches.
      intensitySeekBar.animate()
              .setStartDelay(0)
              .alpha(0)
              .setDuration(500)
              .setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                  super.onAnimationEnd(animation);
                  intensitySeekBar.setVisibility(View.GONE);
                }
              }).start();
    }
  };

  private void exportFilteredBitmap() {
    // saveBitmapAsync moves the result to the UI thread before the callback and the back press
    // run.
    surfaceView.getResultBitmap(
            bitmap -> saveBitmapAsync(bitmap));
  }

  private void saveBitmapAsync(Bitmap bitmap) {
    MainThread.runOnUi(() -> deliverResult(bitmap));
  }

  private void hideProgressBar() {
    progressIndicator.setVisibility(View.GONE);
  }

  private void deliverResult(Bitmap bitmap) {
    // The result goes out before the back press pops this fragment.
    resultCallback.onResult(bitmap);
    getActivity().onBackPressed();
  }

  private void onBackClicked(View v) {
    getActivity().onBackPressed();
  }

  private void onDoneClicked(View v) {
    exportFilteredBitmap();
  }

  private void scrollToFirstItem() {
    filterSelector.scrollToPosition(0);
  }

  private void onSurfaceReady() {
    // Loads the image and clears any filter with an empty config; the progress bar is hidden on
    // the UI thread.
    surfaceView.setImageBitmap(sourceBitmap);
    surfaceView.setFilterWithConfig("");
    MainThread.runOnUi(() -> hideProgressBar());
    surfaceReady = true;
  }

  private void scheduleHideIndicator() {
    // Removing first keeps a single pending hide, so each touch restarts the 5000 ms countdown.
    handler.removeCallbacks(hideIndicatorTask);
    handler.postDelayed(hideIndicatorTask, hideDelayMs);
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_effects_filters, container, false);
    ImageView backBtn = view.findViewById(R.id.back_press);
    backBtn.setOnClickListener(this::onBackClicked);
    FancyButton doneBtn = view.findViewById(R.id.flag_done_btn);
    doneBtn.setOnClickListener(this::onDoneClicked);
    indicatorText = view.findViewById(R.id.filterIndicator);
    surfaceView = view.findViewById(R.id.surfaceView);
    renderer = new FilterRenderer(getContext(), surfaceView);
    // Filters load before the adapter and the change listener read the list.
    renderer.loadFilters();
    filters = renderer.getFilters();
    filterAdapter = new FilterAdapter(getContext(), renderer.getFilters(), filterSelector, thumbnailIds,
            position -> {});

    filterSelector = view.findViewById(R.id.filterSelector);
    filterSelector.setAdapter(filterAdapter);
    filterSelector.setSlideOnFling(true);
    filterSelector.setSlideOnFlingThreshold(1000);
    filterSelector.setItemTransitionTimeMillis(80);
    filterSelector.setItemTransformer(new ScaleTransformer.Builder()
            .setMaxScale(1.0f)
            .setMinScale(0.8f)
            .build());

    // Posted so the scroll runs after the carousel has been laid out.
    filterSelector.post(this::scrollToFirstItem);
    filterSelector.addOnItemChangedListener(new FilterChangeListener());

    progressIndicator = view.findViewById(R.id.progressWorkingIndicator);
    intensitySeekBar = view.findViewById(R.id.intensityIndicator);
    intensitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        scheduleHideIndicator();
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {
        scheduleHideIndicator();
      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
        // Ignored until the surface exists.
        if (!surfaceReady) {
          return;
        }
        // Progress over 100, e.g. 75 gives 0.75; intensity is sent to the renderer only when the
        // thumb is released, not while dragging.
        float intensity = (float) seekBar.getProgress() / 100;
        FilterEffectsFragment.this.intensity = intensity;
        if (!currentConfig.isEmpty()) {
          progressIndicator.setVisibility(View.VISIBLE);
          // The progress bar stays up until the renderer's callback fires.
          renderer.applyIntensity(intensity, () -> MainThread.runOnUi(() -> hideProgressBar()));
        }
        scheduleHideIndicator();
      }
    });


    surfaceView.setDisplayMode(ImageGLSurfaceView.DisplayMode.DISPLAY_ASPECT_FIT);
    surfaceView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The slider is offered only once a filter with a config is selected.
        if (!currentConfig.isEmpty()) {
          intensitySeekBar.setVisibility(View.VISIBLE);
          intensitySeekBar.animate().alpha(1).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
              // The hide countdown starts only once the slider is fully visible.
              scheduleHideIndicator();
              super.onAnimationEnd(animation);
            }
          }).start();
        }
      }
    });

    surfaceView.setSurfaceCreatedCallback(() -> onSurfaceReady());

    return view;
  }

  private class FilterChangeListener implements DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder> {

    @Override
    public void onCurrentItemChanged(RecyclerView.ViewHolder viewHolder, int adapterPosition) {
      // Carousel changes before the surface is ready are dropped.
      if (!surfaceReady) {
        return;
      }
      // The adapter and this list both come from renderer.getFilters(), so adapterPosition indexes
      // the same item.
      FilterItem filterItem = filters.get(adapterPosition);
      indicatorText.setText(filterItem.getLabel());

      progressIndicator.setVisibility(View.VISIBLE);
      renderer.applyFilterAt(adapterPosition, () -> MainThread.runOnUi(() -> hideProgressBar()));

      // The slider shows the filter's default, e.g. 0.5 becomes 50.
      intensitySeekBar.setProgress((int) (filterItem.getIntensity() * 100));
      currentConfig = filterItem.getConfig();
      intensity = filterItem.getIntensity();

      indicatorText.setAlpha(0f);
      indicatorText.setScaleX(0f);
      indicatorText.setScaleY(0f);
      indicatorText.setVisibility(View.VISIBLE);
      // Clearing the listener before cancelling keeps the previous run's end callbacks from fading
      // or hiding the label now being shown.
      indicatorText.animate().setListener(null).cancel();
      // The label pops in over 350 ms, stays 1500 ms, shrinks out over 200 ms, then goes GONE.
      indicatorText.animate()
              .setStartDelay(0)
              .setDuration(350)
              .alpha(1)
              .scaleX(1)
              .scaleY(1)
              .setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                  super.onAnimationEnd(animation);
                  indicatorText.animate().setStartDelay(1500)
                          .alpha(0)
                          .scaleX(0)
                          .scaleY(0)
                          .setDuration(200)
                          .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                              super.onAnimationEnd(animation);
                              indicatorText.setVisibility(View.GONE);
                            }
                          })
                          .start();
                }
              }).start();

      filterAdapter.setSelectedPosition(adapterPosition);
      currentIndex = adapterPosition;
    }
  }

}
