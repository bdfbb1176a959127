package unnamed;

import com.Fenrolia.Photo.Frame.Collection.GardenDualPhotoFrame.R;

import java.util.ArrayList;

/**
 * The sticker categories in assets and the magic-brush effect thumbs.
 */
public class ItemRepository {
    public static ArrayList<StickerData> getStickers() {
        ArrayList<StickerData> stickers = new ArrayList<>();
        stickers.add(new StickerData("stickers/flowers"));
        stickers.add(new StickerData("stickers/leaves"));
        return stickers;
    }

    /**
     * Item 0 clears the painting; items 1..8 are the effects in the editor's order.
     */
    public static ArrayList<Integer> getEffects() {
        ArrayList<Integer> effects = new ArrayList<>();
        effects.add(R.drawable.ic_close);
        effects.add(R.drawable.hrt2);
        effects.add(R.drawable.bub2);
        effects.add(R.drawable.star1);
        effects.add(R.drawable.sun1);
        effects.add(R.drawable.frz1);
        effects.add(R.drawable.mppl1);
        effects.add(R.drawable.butfy1);
        effects.add(R.drawable.cupck1);
        return effects;
    }
}
