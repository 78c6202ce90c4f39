/*
 * Shows a grid of images, one cell per address in the list, each loaded by Glide into that cell's
 * ImageView. The list is held by reference, so changes the caller makes show once the adapter is
 * notified. A tap on a cell passes that cell's current address to the listener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pellalix.pakflag.flagshirt.flagonface.R;

import app.listener.OnFlagSelectedListener;

import java.util.ArrayList;

/**
 * One cell a dress image, loaded from its address. A tap hands that address to the listener.
 */
public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<String> addresses;
    private final OnFlagSelectedListener listener;

    public ImageGridAdapter(Context context, ArrayList<String> addresses, OnFlagSelectedListener listener) {
        this.context = context;
        this.addresses = addresses;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root of the dress_grid_item layout must itself be an ImageView, because ViewHolder
        // casts the whole inflated view.
        View view = LayoutInflater.from(context).inflate(R.layout.dress_grid_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Glide.with(context).load(addresses.get(position)).into(holder.imageView);
        // The position is read again at tap time, not captured at bind time, so a cell that has
        // shifted since binding still reports the address it shows.
        holder.itemView.setOnClickListener(v -> listener.openFlagEditor(addresses.get(holder.getAdapterPosition())));
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        ViewHolder(View view) {
            super(view);
            imageView = (ImageView) view;
        }
    }
}
