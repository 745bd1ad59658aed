/*
 * Builds new instances of a fixed class by reflection. With no Bitmap.Config it uses the
 * no-argument constructor; with one it uses the public constructor that takes a single
 * Bitmap.Config.
 */
package unnamed;

import android.graphics.Bitmap;

import java.lang.reflect.InvocationTargetException;

/**
 * Uses reflection to provide new instances of a given class.
 *
 * @param <T>
 *            The provided type
 */
public class ReflectiveProvider<T> implements ObjectCreator<T> {
    public final Class<? extends T> instanceClass;
    public final Bitmap.Config config;

    public ReflectiveProvider(Class<? extends T> instanceClass) {
        this(instanceClass, null);
    }

    public ReflectiveProvider(Class<? extends T> instanceClass, Bitmap.Config config) {
        this.instanceClass = instanceClass;
        this.config = config;
    }

    @Override
    public T create() throws IllegalAccessException, InstantiationException, NoSuchMethodException,
            InvocationTargetException {
        // Every reflection failure, such as a missing matching constructor, is thrown to the
        // caller rather than handled here.
        if (config == null) {
            return instanceClass.newInstance();
        } else {
            return instanceClass.getConstructor(Bitmap.Config.class).newInstance(config);
        }
    }
}
