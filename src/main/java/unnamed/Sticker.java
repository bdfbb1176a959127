package unnamed;

public abstract class Sticker {
}
