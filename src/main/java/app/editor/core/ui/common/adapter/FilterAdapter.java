/*
 * Lists filter labels in text cells and highlights the cell at selectedPosition with an olive
 * background; every other cell is transparent. setSelectedPosition moves the highlight by
 * rebinding only the old and the new cell. A tap reports the cell's position to the listener. The
 * highlight moves only when the listener or another caller then calls setSelectedPosition.
 */
package app.editor.core.ui.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellalix.pakflag.flagshirt.flagonface.FragementTabs.filter.FilterItem;
import com.pellalix.pakflag.flagshirt.flagonface.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import java.util.List;

/**
 * One cell a filter with its label; the selected one is marked. A tap hands its position to the
 * listener. Cells show labels only, so the scroll view and thumbnail ids are not needed.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {

    private final Context context;
    private final List<FilterItem> filters;
    private final OnFilterClickListener listener;
    /**
     * Starts at 0, so the first filter is highlighted until another is chosen.
     */
    private int selectedPosition;

    public FilterAdapter(Context context, List<FilterItem> filters, DiscreteScrollView scrollView,
                         List<Integer> thumbnailIds, OnFilterClickListener listener) {
        this.context = context;
        this.filters = filters;
        this.listener = listener;
    }

    public void setSelectedPosition(int position) {
        // The old position is kept so that both cells rebind: the old one loses its colour and the
        // new one gains it. Choosing the same position twice, say 2, just redraws cell 2 twice.
        int previous = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(previous);
        notifyItemChanged(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root of the filter_item layout must be a TextView for this cast to hold.
        return new ViewHolder((TextView) LayoutInflater.from(context).inflate(R.layout.filter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.labelView.setText(filters.get(position).getLabel());
        // The background is set on every bind, so a recycled cell that was once selected does not
        // keep the highlight.
        holder.labelView.setBackgroundColor(position == selectedPosition
                ? context.getResources().getColor(R.color.OliveDrab) : Color.TRANSPARENT);
        holder.labelView.setOnClickListener(v -> listener.onFilterClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView labelView;

        ViewHolder(TextView view) {
            super(view);
            labelView = view;
        }
    }

    public interface OnFilterClickListener {
        void onFilterClick(int position);
    }
}
