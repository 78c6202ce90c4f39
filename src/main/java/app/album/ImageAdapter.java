/*
 * Shows a list of scanned PNG images in a RecyclerView grid or list, with each row showing a
 * shortened name and a center-cropped picture that Glide loads from the file path.
 * onCreateViewHolder inflates a row and wires its click handler, and onBindViewHolder fills the
 * row and plays a grow-in animation. A tap builds an ImageActionFragment carrying the image path
 * and row position, then hands it to the hosting MyFlagAlbumActivity. The context given to the
 * constructor must therefore be that activity, or the cast in the click handler fails.
 */
package app.album;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.pellalix.pakflag.flagshirt.flagonface.FlagEditorActivities.MyFlagAlbumActivity;
import com.pellalix.pakflag.flagshirt.flagonface.FragementTabs.ImageActionFragment;
import com.pellalix.pakflag.flagshirt.flagonface.R;

import app.util.AppHelper;

import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ImageItem> items;
    Context context;
    Bundle extras= new Bundle();
    String name;
    /**
     * Only the list and context are kept; the list is held by reference, so changes to it show up
     * after a notify call.
     */
    public ImageAdapter(List<ImageItem> images, Context context, boolean isThumb, boolean removeExt) {
        items   =   images;
        this.context        =   context;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder h, final int position) {

        final ImageItem item = getItem(position);
        name =  item.getName();
        // Names longer than 25 characters are cut to 25 and given "..", so a 30-character name is
        // shown as 27 characters.
        if(name.length() > 25){
            ((ViewHolder)h).nameView.setText(name.substring(0,25)+"..");
        }else{
            ((ViewHolder)h).nameView.setText(name);
        }
        ((ViewHolder)h).imageView   .setImageResource(R.color.cardview_dark_background);
        ((ViewHolder)h).path        =   item.getPath();
        ((ViewHolder)h).context     =   context;
        ((ViewHolder)h).extras      =   extras;
        ((ViewHolder)h).position     =   position;
        RequestBuilder<Drawable> thumbnailRequest = Glide.with(context)
                .load(item.getPath());
        thumbnailRequest.transition(DrawableTransitionOptions.withCrossFade());
        thumbnailRequest.apply(RequestOptions.centerCropTransform().placeholder(R.color.cardview_dark_background))
                .into(((ViewHolder)h).imageView);
        // The animation runs on every bind, so rows that scroll back into view animate again.
        playScaleAnimation(((ViewHolder)h).imageView);
    }

    private void playScaleAnimation(View view){
        // Scales from 0 to full size on both axes around the view's center (0.5, 0.5 of itself),
        // over one second.
        ScaleAnimation anim = new ScaleAnimation(
                0.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(1000);
        view.startAnimation(anim);
    }
    protected ImageItem getItem(int position){
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int vt) {

        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(p.getContext()).inflate(R.layout.creation_items, p, false);
        final ViewHolder h   =   new ViewHolder(view);
        view.setTag(h);
        
        return h;
    }


    public class ViewHolder extends RecyclerView.ViewHolder{
        protected TextView nameView;
        protected ImageView imageView;
        protected String path;
        protected Context context;
        protected int position;
        protected Bundle extras;
        public ViewHolder(View view) {
            super(view);
            nameView    =   (TextView)view.findViewById(R.id.media_name);
            imageView       =   (ImageView)view.findViewById(R.id.media_img_bck);
            TextView selectView    =   (TextView)view.findViewById(R.id.media_details);
            // One listener per holder; it reads the holder's current adapter position at tap time,
            // so it stays correct after the row is rebound.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final ViewHolder vh = ViewHolder.this;
                    String path = getItem(vh.getAdapterPosition()).getPath();
                    Fragment fragment = new ImageActionFragment();
                    Bundle mBundle = new Bundle();
                    mBundle.putString(AppHelper.imagePathKey, path);
                    // The layout position is sent, which can differ from the adapter position
                    // while list changes are still pending.
                    mBundle.putInt(AppHelper.imagePositionKey, vh.getLayoutPosition());
                    fragment.setArguments(mBundle);
                    ((MyFlagAlbumActivity) vh.context).showFragment(fragment);
                }
            });
        }
    }
}
