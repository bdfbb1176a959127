package com.Fenrolia.Photo.Frame.Collection.GardenDualPhotoFrame.CreateSticker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.Sticker;

public class Custom_StickerView extends FrameLayout {
    public interface StickerListener {
        void onStickerAdded(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);

        void onStickerTouchDown(Sticker sticker);

        void onStickerTouchUp(Sticker sticker);

        void onStickerMoved(Sticker sticker);

        void onStickerScaled(Sticker sticker);

        void onStickerRotated(Sticker sticker);
    }

    public Custom_StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStickerListener(StickerListener listener) {
    }

    public void setLocked(boolean locked) {
    }

    public void setShowHandles(boolean showHandles) {
    }

    public void addSticker(Sticker sticker) {
    }
}
