package unnamed;

import java.util.ArrayList;

public class ItemRepository {
    public static ArrayList<StickerData> getStickers() {
        return new ArrayList<>();
    }

    public static ArrayList<Integer> getEffects() {
        return new ArrayList<>();
    }
}
