package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public final class ResourceDrawables {

    /**
     * Gets the Drawable taking in to account the Context's theme.
     *
     * @param originalContext The context whose package is compared with the target context on failure.
     * @param context         The context to retrieve the drawable and theme from.
     * @param drawableId      The resource ID to retrieve the drawable from.
     * @return The appropriate drawable.
     */
    public static Drawable getDrawable(
            Context originalContext, Context context, int drawableId) {
        return getDrawableInternal(originalContext, context, drawableId, /*theme=*/ null);
    }

    /**
     * Cleared once the themed loader is found to be unavailable, after which only the
     * resource based loading is used.
     */
    public static volatile boolean useNativeVectors = true;

    /**
     * 获取资源Drawable
     *
     * @param context  上下文
     * @param resID    资源Drawable ID
     * @param newTheme 新的主题
     * @return Drawable
     */
    public static Drawable getResourceDrawable(Context context, int resID, Resources.Theme newTheme) {
        return ResourcesHelper.getDrawable(context.getResources(), resID, newTheme);
    }

    /**
     * 获得Drawable
     *
     * @param context  上下文
     * @param resID    资源Drawable ID
     * @param newTheme 新的主题
     * @return Drawable
     */
    public static Drawable getDrawableFromTheme(Context context, int resID,
                                                Resources.Theme newTheme) {
        // Wraps the context only when a theme is given. A null theme uses the context's own.
        Context mContext = newTheme != null ? new ThemedContextWrapper(context, newTheme) : context;
        return DrawableLoader.getDrawable(mContext, resID);
    }

    public static Drawable getDrawableWithTheme(Context context, int resId,
                                                Resources.Theme theme) {
        return getDrawableInternal(context, context, resId, theme);
    }

    /**
     * Order is themed loader first, then resources with a theme. An IllegalStateException is
     * rethrown only when both contexts share a package.
     */
    public static Drawable getDrawableInternal(Context originalContext, Context context,
                                               int id, Resources.Theme theme) {
        try {
            // Tried only while the flag is set. Once it is cleared, every call goes straight to
            // resource loading.
            if (useNativeVectors) {
                return getDrawableFromTheme(context, id, theme);
            }
        } catch (NoClassDefFoundError ignored) {
            // The themed loader is unavailable; stop trying it.
            useNativeVectors = false;
        } catch (IllegalStateException e) {
            // Same package means the failure stands and is rethrown. Different packages fall back
            // to ContextCompat with the target context.
            if (originalContext.getPackageName().equals(context.getPackageName())) {
                throw e;
            }

            // If the context package names don't match, load the drawable through ContextCompat.
            return ContextCompat.getDrawable(context, id);
        } catch (Resources.NotFoundException e) {
            // Fall through and load the resource with the theme.
        }

        // Reached after NotFoundException, a missing loader class or a cleared flag. A null theme
        // becomes the target context's theme.
        if (theme == null) {
            theme = context.getTheme();
        }

        return getResourceDrawable(context, id, theme);
    }


}
