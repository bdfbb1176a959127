package unnamed;

public class DisplayUtils {
    public enum DisplayType {
        FIT_IF_BIGGER
    }
}
