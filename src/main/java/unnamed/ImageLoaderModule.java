package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.GlideModule;

/**
 * The app's image loader settings, read by Glide from the manifest's meta-data
 * (android:value="GlideModule"): subclasses set the options on the builder and may register
 * components.
 */
public class ImageLoaderModule implements GlideModule {

    public void applyOptions(Context context, ImageLoaderBuilder builder) {
    }

    public void registerComponents(Context context, ImageLoader imageLoader,
            ComponentRegistry registry) {
    }

    /** Whether Glide should also read other modules from the manifest. */
    public boolean isManifestParsingEnabled() {
        return true;
    }

    @Override
    public final void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        applyOptions(context, new ImageLoaderBuilder(builder));
    }

    @Override
    public final void registerComponents(@NonNull Context context, @NonNull Glide glide,
            @NonNull Registry registry) {
        registerComponents(context, new ImageLoader(glide), new ComponentRegistry(registry));
    }
}
