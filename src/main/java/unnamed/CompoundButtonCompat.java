/*
 * Applies button tint and reads a compound button's drawable across Android versions. The tint
 * setters use the platform methods on API 21 and above; below that they reach only buttons
 * implementing TintableCompoundButton and leave other buttons untouched. The drawable getter uses
 * the public method on API 23 and above, and otherwise reads a private framework field by
 * reflection, caching the lookup in two static fields.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.widget.CompoundButton;

import androidx.core.widget.TintableCompoundButton;

import java.lang.reflect.Field;

public final class CompoundButtonCompat {

    /**
     * Set after the first reflective lookup whether or not the field was found, so a missing field
     * is never searched for again.
     */
    public static boolean fieldLookupDone;

    public static Field buttonDrawableField;

    public static void setTintList(CompoundButton button, ColorStateList tintList) {
        if (Build.VERSION.SDK_INT >= 21) {
            button.setButtonTintList(tintList);
        } else if (button instanceof TintableCompoundButton) {
            ((TintableCompoundButton) button).setSupportButtonTintList(tintList);
        }
    }

    public static void setTintMode(CompoundButton button, PorterDuff.Mode tintMode) {
        if (Build.VERSION.SDK_INT >= 21) {
            button.setButtonTintMode(tintMode);
        } else if (button instanceof TintableCompoundButton) {
            ((TintableCompoundButton) button).setSupportButtonTintMode(tintMode);
        }
    }

    public static Drawable getButtonDrawable(CompoundButton button) {
        if (Build.VERSION.SDK_INT >= 23) {
            return button.getButtonDrawable();
        }
        if (!fieldLookupDone) {
            try {
                buttonDrawableField = CompoundButton.class.getDeclaredField("mButtonDrawable");
                buttonDrawableField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                Log.i("CompoundButtonCompat", "Failed to retrieve mButtonDrawable field", e);
            }
            fieldLookupDone = true;
        }
        Field field = buttonDrawableField;
        if (field != null) {
            try {
                return (Drawable) field.get(button);
            } catch (IllegalAccessException e) {
                Log.i("CompoundButtonCompat", "Failed to get button drawable via reflection", e);
                // Clearing the cached field makes later calls skip reflection and return null, and
                // because fieldLookupDone stays true, the field is not looked up again.
                buttonDrawableField = null;
            }
        }
        return null;
    }
}
