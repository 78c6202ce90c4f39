/*
 * Shows each emoji string as a text cell drawn with a typeface loaded once from the
 * emojione-android.ttf asset. A tap passes the emoji at the cell's current position to the
 * listener set through setListener.
 */
package photo.frame.editor.core.kit.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellalix.pakflag.flagshirt.flagonface.R;

import java.util.ArrayList;

/**
 * One cell an emoji, drawn in the emoji font. A tap hands the emoji to the listener.
 */
public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<String> emojis;
    private final Typeface emojiTypeface;
    private OnEmojiSelectedListener listener;

    public EmojiAdapter(Context context, ArrayList<String> emojis) {
        this.context = context;
        this.emojis = emojis;
        // Loaded once in the constructor and shared by every cell, so no cell reads the asset
        // again.
        emojiTypeface = Typeface.createFromAsset(context.getAssets(), "emojione-android.ttf");
    }

    public void setListener(OnEmojiSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.emoji_item, parent, false);
        // Set only when a cell is created, because the typeface never changes between bindings; a
        // bind only swaps the text.
        view.setTypeface(emojiTypeface);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.emojiView.setText(emojis.get(position));
        // The position is read at tap time, so a recycled or shifted cell reports the emoji it
        // shows now.
        holder.emojiView.setOnClickListener(v -> listener.onEmojiSelected(emojis.get(holder.getAdapterPosition())));
    }

    @Override
    public int getItemCount() {
        return emojis.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView emojiView;

        ViewHolder(TextView view) {
            super(view);
            emojiView = view;
        }
    }

    public interface OnEmojiSelectedListener {
        void onEmojiSelected(String emoji);
    }
}
