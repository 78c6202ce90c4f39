/*
 * Full-screen caption editor. The fragment shows no view of its own and instead opens a
 * PopupWindow over the activity, where the user edits the text and chooses font, colour, shadow,
 * style and alignment. Each control writes its choice into the fragment's fields and previews it
 * on the popup's EditText straight away. Pressing done reads those fields and passes everything to
 * the TextEditListener in a single onTextApplied call, then dismisses the popup and pops the
 * fragment. The listener comes from the constructor or, when none was given, from the host
 * activity in onAttach.
 */
package com.pellalix.pakflag.flagshirt.flagonface.FragementTabs.caption;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.core.ui.common.adapter.FontAdapter;
import app.editor.core.ui.common.adapter.FontItem;
import app.editor.core.ui.common.listener.TextEditListener;
import app.util.ItemClickListener;
import app.util.SpacingDecoration;

import com.google.android.material.internal.NavigationMenu;
import com.pellalix.pakflag.flagshirt.flagonface.FragementTabs.PaletteBar;
import com.pellalix.pakflag.flagshirt.flagonface.R;
import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.vashisthg.startpointseekbar.StartPointSeekBar;

import java.util.ArrayList;

import mehdi.sakout.fancybuttons.FancyButton;

public class CaptionEditorFragment extends Fragment {

    private String text;
    private int textColor = Color.WHITE;
    private Typeface currentTypeface;
    /**
     * Filled by loadFonts after onCreateView creates it; its order is also the position the font
     * grid reports to selectFont.
     */
    public ArrayList<FontItem> fontList;
    /**
     * Shadow offsets and blur are passed to setShadowLayer on every change and sent with the
     * caption; all start at 0, so no shadow shows until a slider moves.
     */
    public float shadowDy = 0f;
    public float shadowDx = 0f;
    public float shadowRadius = 0f;
    /**
     * Holds one Typeface style constant; bold, italic and normal replace each other rather than
     * combine, e.g. bold then italic leaves ITALIC.
     */
    public int textStyle = 0;
    /**
     * Paint flags sent with the caption; only the underline menu item sets them.
     */
    public int decorationFlags = 0;
    public int gravity = Gravity.CENTER;
    private TextEditListener textListener;
    private PopupWindow popupWindow;

    /**
     * Keeps the caption and colour to load into the editor; the listener may be null, in which
     * case onAttach supplies one.
     */
    public CaptionEditorFragment(String txt, int color, TextEditListener listener) {
        text = txt;
        textColor = color;
        textListener = listener;
    }

    /**
     * The framework recreates the fragment through this one: it opens a new caption, and onAttach
     * takes the activity as the listener.
     */
    public CaptionEditorFragment() {
        this("", Color.WHITE, null);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only when no listener was passed in; the host activity must then implement
        // TextEditListener or the cast throws ClassCastException.
        if (textListener == null) {
            textListener = (TextEditListener) context;
        }
    }

    private void applyTextStyle(String txt, int color,
                                Typeface typeface, float shadowRadius, float shadowDy, float shadowDx, int shadowColor,
                                int textStyle, int decorationFlags, int gravity) {
        textListener.onTextApplied(txt, color,
                typeface, shadowRadius, shadowDy, shadowDx, shadowColor, textStyle, decorationFlags, gravity);
    }

    private void closeEditor() {
        // Leaves the editor through the activity's back handling, which pops this fragment and so
        // reaches onDestroyView.
        getActivity().onBackPressed();
    }

    private void selectFont(EditText editText, View v, int index) {
        // The grid position maps directly to fontList because the adapter was built on the same
        // list; the chosen face is kept so later bold or italic choices apply on top of it.
        currentTypeface = fontList.get(index).getTypeface();
        editText.setTypeface(currentTypeface);
    }

    private void showFontPanel(RecyclerView fontPanel, PaletteBar colorPalette, RelativeLayout shadowContainer, View v) {
        // The keyboard is hidden first so it does not cover the panel; the font, colour and shadow
        // panels are switched so only one is visible at a time.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        fontPanel.setVisibility(View.VISIBLE);
        colorPalette.setVisibility(View.GONE);
        shadowContainer.setVisibility(View.GONE);
    }

    private void confirmText(EditText editText, ColorSeekBar colorSlider, PopupWindow popupWindow, View v) {
        // Text colour comes from the palette field and shadow colour from the slider's current
        // colour; every other value is whatever the controls last stored.
        applyTextStyle(editText.getText().toString(), textColor, currentTypeface,
                shadowRadius, shadowDy, shadowDx, colorSlider.getColor(), textStyle, decorationFlags, gravity);
        // Any failure while hiding the keyboard is swallowed so the popup still closes and the
        // caption is still delivered.
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        } catch (Exception ignored) {

        }
        popupWindow.dismiss();
        // The 300 ms delay lets the popup and keyboard go before the back press removes the
        // fragment.
        new Handler().postDelayed(this::closeEditor, 300);
    }

    private void showColorPanel(RelativeLayout shadowContainer, RecyclerView fontPanel, PaletteBar colorPalette, View v) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        shadowContainer.setVisibility(View.GONE);
        fontPanel.setVisibility(View.GONE);
        colorPalette.setVisibility(View.VISIBLE);
    }

    private void showShadowPanel(RelativeLayout shadowContainer, RecyclerView fontPanel, PaletteBar colorPalette, View v) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        shadowContainer.setVisibility(View.VISIBLE);
        fontPanel.setVisibility(View.GONE);
        colorPalette.setVisibility(View.GONE);
    }

    private void applyTextColor(EditText editText, int color) {
        editText.setTextColor(color);
        // Stored as well as previewed so confirmText sends the palette choice.
        textColor = color;
    }

    private void showAlignmentMenu(RecyclerView fontPanel, PaletteBar colorPalette, EditText editText, View v) {
        // Hides the font and colour panels but leaves the shadow panel as it is.
        fontPanel.setVisibility(View.GONE);
        colorPalette.setVisibility(View.GONE);
        showPopupMenu(R.menu.text_style_menu, v, new MenuBuilder.Callback() {
            @Override
            public void onMenuModeChange(MenuBuilder menu) {
            }

            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_text_style_bold:
                        textStyle = Typeface.BOLD;
                        editText.setTypeface(currentTypeface, textStyle);
                        break;
                    case R.id.menu_text_style_italic:
                        textStyle = Typeface.ITALIC;
                        editText.setTypeface(currentTypeface, textStyle);
                        break;
                    case R.id.menu_text_style_under_line:
                        decorationFlags = Paint.UNDERLINE_TEXT_FLAG;
                        // ORed into the existing paint flags so other flags survive; no menu item
                        // here clears the underline again.
                        editText.setPaintFlags(editText.getPaintFlags() | decorationFlags);
                        break;
                    case R.id.menu_text_style_align_left:
                        // Alignment choices replace each other; the default is CENTER.
                        gravity = Gravity.LEFT;
                        editText.setGravity(gravity);
                        break;
                    case R.id.menu_text_style_align_right:
                        gravity = Gravity.RIGHT;
                        editText.setGravity(gravity);
                        break;
                    case R.id.menu_text_style_align_center:
                        gravity = Gravity.CENTER;
                        editText.setGravity(gravity);
                        break;
                    case R.id.id_txt_normal:
                        textStyle = Typeface.NORMAL;
                        editText.setTypeface(currentTypeface, textStyle);
                        break;
                }
                // Returns true for every item, including ids not matched above.
                return true;
            }
        });
    }

    private void applyShadowDx(EditText editText, ColorSeekBar cpv_custom_color, StartPointSeekBar seekBar_height, double progress) {
        // The height slider drives the horizontal offset; the shadow is rebuilt from all stored
        // values so changing one keeps the others.
        shadowDx = (float) progress;
        editText.setShadowLayer(shadowRadius, shadowDx, shadowDy, cpv_custom_color.getColor());
    }

    private void applyShadowDy(EditText editText, ColorSeekBar cpv_custom_color, StartPointSeekBar seekBar_width, double progress) {
        // The width slider drives the vertical offset.
        shadowDy = (float) progress;
        editText.setShadowLayer(shadowRadius, shadowDx, shadowDy, cpv_custom_color.getColor());
    }

    private void applyShadowColor(EditText editText, ColorSeekBar cpv_custom_color, int col_id, int ii, int jj) {
        // Re-applies the shadow with the slider's new colour; the listener's own arguments are not
        // used.
        editText.setShadowLayer(shadowRadius, shadowDx, shadowDy, cpv_custom_color.getColor());
    }

    private void showCaptionPopup(String text, int color) {
        // Default face used until a font is picked; it is applied to the EditText near the end of
        // this method.
        currentTypeface = Typeface.createFromAsset(getActivity().getAssets(), "abeezreg.otf");
        // Must run before the adapter is built so the grid receives the loaded fonts.
        loadFonts();
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.fragment_caption_popup, null);
        EditText editText = popupView.findViewById(R.id.add_text_edit_text);
        editText.setText(text);
        editText.setTextColor(color);
        FancyButton done_text = popupView.findViewById(R.id.flag_done_btn);
        RecyclerView fontRecyclerView = popupView.findViewById(R.id.font_recyclerView);
        fontRecyclerView.setHasFixedSize(true);
        // Three columns, scrolling vertically.
        fontRecyclerView.setLayoutManager(new GridLayoutManager(fontRecyclerView.getContext(), 3, RecyclerView.VERTICAL, false));
        FontAdapter fontAdapter = new FontAdapter(getContext(), fontList);
        fontRecyclerView.setAdapter(fontAdapter);
        fontRecyclerView.setItemAnimator(new DefaultItemAnimator());
        fontRecyclerView.addItemDecoration(new SpacingDecoration(5, 5, 5, 5));
        fontRecyclerView.addOnItemTouchListener(new ItemClickListener(getContext(), (view, position) -> selectFont(editText, view, position)));
        PaletteBar colorPalette = popupView.findViewById(R.id.colorPaletteBar);
        RelativeLayout shadowContainer = popupView.findViewById(R.id.container_shadow);
        Button font_btn = popupView.findViewById(R.id.font_btn);
        font_btn.setOnClickListener(v -> showFontPanel(fontRecyclerView, colorPalette, shadowContainer, v));
        Button color_btn = popupView.findViewById(R.id.color_btn);
        color_btn.setOnClickListener(v -> showColorPanel(shadowContainer, fontRecyclerView, colorPalette, v));
        Button shadow_btn = popupView.findViewById(R.id.shadow_btn);
        shadow_btn.setOnClickListener(v -> showShadowPanel(shadowContainer, fontRecyclerView, colorPalette, v));
        colorPalette.setListener(pickedColor -> applyTextColor(editText, pickedColor));
        Button alignment_btn = popupView.findViewById(R.id.alignment_btn);
        alignment_btn.setOnClickListener(v -> showAlignmentMenu(fontRecyclerView, colorPalette, editText, v));
        ColorSeekBar cpv_custom_color = popupView.findViewById(R.id.colorSlider);
        cpv_custom_color.setShowAlphaBar(true);
        cpv_custom_color.setAlphaBarPosition(10);
        cpv_custom_color.setBarMargin(10f);
        cpv_custom_color.setBarHeight(5f);
        cpv_custom_color.setColor(0XFFFFFF);
        cpv_custom_color.setColorBarPosition(10);
        cpv_custom_color.setThumbHeight(30f);
        StartPointSeekBar seekBar_height = popupView.findViewById(R.id.seekBar_height);
        // Both offset sliders start at 0, matching the initial shadowDx and shadowDy.
        seekBar_height.setProgress(0);
        StartPointSeekBar seekBar_width = popupView.findViewById(R.id.seekBar_width);
        seekBar_width.setProgress(0);
        AppCompatSeekBar seekBar_raduis = popupView.findViewById(R.id.seekBar_raduis);
        seekBar_raduis.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Integer progress becomes the blur radius directly, e.g. progress 8 gives radius
                // 8f.
                shadowRadius = i;
                editText.setShadowLayer(shadowRadius, shadowDx, shadowDy, cpv_custom_color.getColor());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seekBar_height.setOnSeekBarChangeListener((seekBar, progress) -> applyShadowDx(editText, cpv_custom_color, seekBar, progress));
        seekBar_width.setOnSeekBarChangeListener((seekBar, progress) -> applyShadowDy(editText, cpv_custom_color, seekBar, progress));
        cpv_custom_color.setOnColorChangeListener((col_id, ii, jj) -> applyShadowColor(editText, cpv_custom_color, col_id, ii, jj));
        // Set again here so a confirm without any palette pick still sends the starting colour.
        textColor = color;
        editText.setTextColor(color);
        editText.setTypeface(currentTypeface);
        popupWindow = new PopupWindow(getContext());
        popupWindow.setContentView(popupView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so the EditText inside the popup can take keyboard input.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(null);
        // Shown on the activity's window once that is attached, which a recreated fragment
        // reaches before.
        View activityWindow = getActivity().getWindow().getDecorView();
        activityWindow.post(() -> popupWindow.showAtLocation(activityWindow, Gravity.TOP, 0, 0));
        // Wired last, once every control that confirmText reads exists.
        done_text.setOnClickListener(v -> confirmText(editText, cpv_custom_color, popupWindow, v));
    }

    public void loadFonts() {
        // i runs from 0 to 15 inclusive, so 16 fonts load, flag_font_0.ttf through
        // flag_font_15.ttf, each appended to fontList; the list must already exist.
        for (int i = 0; i <= 15; i++) {
            FontItem fontInfo = new FontItem("Text Font " + i, Typeface.createFromAsset(getActivity().getAssets(), "flag_font_" + i + ".ttf"));
            fontList.add(fontInfo);
        }
    }

    public void showPopupMenu(int menuRes, View anchor, MenuBuilder.Callback listener) {
        Context context = anchor.getContext();
        // Builds a menu from the resource and shows it anchored to the given view with icons
        // forced on; the callback receives each selection.
        MenuBuilder menu = new NavigationMenu(context);
        menu.setCallback(listener);
        new SupportMenuInflater(context).inflate(menuRes, menu);
        MenuPopupHelper menuPopupHelper = new MenuPopupHelper(context, menu, anchor);
        menuPopupHelper.setForceShowIcon(true);
        menuPopupHelper.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fresh list each time the view is created, so loadFonts does not append a second set of
        // fonts.
        fontList = new ArrayList<>();
        Log.i("caption_text", text.toString() + "--" + textColor);
        showCaptionPopup(text, textColor);
        // The base result is returned, so this fragment adds no view of its own and the popup is
        // the whole UI.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Closes the popup together with the fragment's view.
        popupWindow.dismiss();
        super.onDestroyView();
    }
}
