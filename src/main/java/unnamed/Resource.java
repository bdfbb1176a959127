package unnamed;

/**
 * Wraps a Z value together with its size and a recycle step.
 */
public interface Resource<Z> {

  /**
   * Returns the wrapped resource.
   */
  Z get();

  int getSize();

  void recycle();
}
