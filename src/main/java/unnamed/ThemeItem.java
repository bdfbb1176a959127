/*
 * Holds the drawable resource id of one frame thumb.
 */
package unnamed;

public class ThemeItem {
    public int resourceId;

    public ThemeItem(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
