/*
 * Shows each FontItem as a text cell whose label is the font's name, set in that font's own
 * typeface, so the list previews each font. Cells have no click handling, and the list is read at
 * bind time.
 */
package app.editor.core.ui.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellalix.pakflag.flagshirt.flagonface.R;

import java.util.ArrayList;

/**
 * One cell a font, its name drawn in that font.
 */
public class FontAdapter extends RecyclerView.Adapter<FontAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<FontItem> fonts;

    public FontAdapter(Context context, ArrayList<FontItem> fonts) {
        this.context = context;
        this.fonts = fonts;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root of the font_item layout must be a TextView, as the cast requires.
        return new ViewHolder((TextView) LayoutInflater.from(context).inflate(R.layout.font_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FontItem font = fonts.get(position);
        holder.nameView.setText(font.getName());
        // The typeface is set on every bind, because a recycled cell still has the typeface of the
        // font it showed before.
        holder.nameView.setTypeface(font.getTypeface());
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;

        ViewHolder(TextView view) {
            super(view);
            nameView = view;
        }
    }
}
