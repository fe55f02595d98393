package com.bramerel.collage.familyphoto.sticker;

/**
 * Told what happens to the stickers of a collage view.
 */
public interface StickerStateCallback {
    void onImageDown(Sticker sticker);

    void stickerSelected(Sticker sticker);

    void noStickerSelected();

    void onDoubleClicked();

    void editButtonClicked();
}
