package photo.sticker.editor;

/**
 * Told of each sticker added, touched, and moved or dropped (Sticker.STATE_MOVING, STATE_DROPPED).
 */
public interface StickerListener {
    void onStickerAdded(Sticker sticker);

    void onStickerTouched(Sticker sticker);

    void onStickerStateChanged(Sticker sticker, int activeState);
}
