/*
 * Holds the asset folder path of one sticker category.
 */
package unnamed;

public class StickerData {
    public String path;

    public StickerData(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
