/*
 * Resource wrapper over a drawable that must not be null. Each call to get returns a new Drawable
 * instance built from the held drawable's constant state.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class DrawableResource<T extends Drawable> implements Resource<T> {
  public final T drawable;

  public DrawableResource(T drawable) {
    if (drawable == null) {
      throw new NullPointerException("Drawable must not be null!");
    }
    this.drawable = drawable;
  }


  @SuppressWarnings("unchecked")
  @Override
  public final T get() {
    return (T) drawable.getConstantState().newDrawable();
  }
}
