/*
 * Turns any object into a LifecycleObserver. Objects that already implement the observer
 * interfaces are wrapped or returned directly. Any other object is classified by its class, as
 * reflective or as backed by generated adapter classes found by name, and that type is cached in
 * adapterTypeCache. For composite classes, generatedConstructors holds the adapter constructors,
 * taken from the class itself or else gathered from its superclass and interfaces.
 * createLifecycleObserver builds one adapter per constructor around the object.
 */
package unnamed;

import androidx.lifecycle.CompositeGeneratedAdaptersObserver;
import androidx.lifecycle.FullLifecycleObserverAdapter;
import androidx.lifecycle.ReflectiveGenericLifecycleObserver;
import androidx.lifecycle.SingleGeneratedAdapterObserver;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Given an object, creates the matching lifecycle observer adapter.
 * <p>
 * The adapter type of each class is cached. Generated adapters of superclasses and
 * interfaces are collected for classes that have none of their own.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class ObserverAdapters {
    // Observer types: handled by reflection, or by generated adapters
    private static final int OBSERVER_REFLECTIVE = 1;
    // Whenever a class is typed composite, its constructor list has already been stored in
    // generatedConstructors; createLifecycleObserver relies on that entry being present.
    private static final int OBSERVER_COMPOSITE = 2;

    public static Map<Class<?>, Integer> adapterTypeCache = new HashMap<>();
    public static Map<Class<?>, List<Constructor<? extends GeneratedAdapter>>>
            generatedConstructors = new HashMap<>();

    // The full-observer checks come first, so an object implementing both interfaces gets an
    // adapter serving both roles rather than being returned as it is.
    public static LifecycleObserver createLifecycleObserver(Object object) {
        boolean isLifecycleObserver = object instanceof LifecycleObserver;
        boolean isFullLifecycleObserver = object instanceof FullLifecycleObserver;

        if (isLifecycleObserver && isFullLifecycleObserver) {
            return new FullLifecycleObserverAdapter((FullLifecycleObserver) object,
                    (LifecycleObserver) object);
        }

        if (isFullLifecycleObserver) {
            return new FullLifecycleObserverAdapter((FullLifecycleObserver) object, null);
        }

        if (isLifecycleObserver) {
            return (LifecycleObserver) object;
        }

        final Class<?> klass = object.getClass();
        int type = getObserverType(klass);
        if (type == OBSERVER_COMPOSITE) {
            List<Constructor<? extends GeneratedAdapter>> constructors =
                    generatedConstructors.get(klass);
            // A single constructor gets the single-adapter wrapper; two or more, such as one from
            // a superclass and one from an interface, go into a composite.
            if (constructors.size() == 1) {
                GeneratedAdapter generatedAdapter = newAdapterInstance(constructors.get(0), object);

                return new SingleGeneratedAdapterObserver(generatedAdapter);
            }

            GeneratedAdapter[] adapters = new GeneratedAdapter[constructors.size()];
            for (int i = 0; i < constructors.size(); i++) {
                adapters[i] = newAdapterInstance(constructors.get(i), object);
            }

            return new CompositeGeneratedAdaptersObserver(adapters);
        }

        return new ReflectiveGenericLifecycleObserver(object);
    }

    // Memoizes resolveObserverType. The recursive lookups for superclasses and interfaces also go
    // through here, so each class in a hierarchy is resolved once.
    public static int getObserverType(Class<?> klass) {
        Integer type = adapterTypeCache.get(klass);
        if (type != null) {
            return type;
        }
        type = resolveObserverType(klass);
        adapterTypeCache.put(klass, type);

        return type;
    }

    // False for null, which covers the superclass of Object and of an interface.
    public static boolean isGenericLifecycleClass(Class<?> klass) {
        return klass != null && EventObserver.class.isAssignableFrom(klass);
    }

    // Order of precedence: no canonical name, then the class's own generated adapter, then
    // reflective lifecycle methods, then inherited adapters. Example: a class with none of its own
    // that extends a composite superclass and implements one composite interface gets both lists
    // joined, superclass constructors first. If either parent is reflective, the whole class is
    // reflective.
    public static int resolveObserverType(Class<?> klass) {
        if (klass.getCanonicalName() == null) {
            // anonymous classes have no canonical name, so they are handled by reflection
            return OBSERVER_REFLECTIVE;
        }

        Constructor<? extends GeneratedAdapter> constructor = getAdapterConstructor(klass);
        if (constructor != null) {
            generatedConstructors.put(klass, Collections.<Constructor<? extends GeneratedAdapter>>singletonList(constructor));

            return OBSERVER_COMPOSITE;
        }

        boolean hasLifecycleMethods = ReflectiveAdapters.instance.hasLifecycleMethods(klass);
        if (hasLifecycleMethods) {
            return OBSERVER_REFLECTIVE;
        }

        Class<?> superclass = klass.getSuperclass();
        List<Constructor<? extends GeneratedAdapter>> adapterConstructors = null;
        if (isGenericLifecycleClass(superclass)) {
            if (getObserverType(superclass) == OBSERVER_REFLECTIVE) {
                return OBSERVER_REFLECTIVE;
            }

            // Copied into a new list, so adding interface constructors leaves the superclass's
            // cached list unchanged.
            adapterConstructors = new ArrayList<>(generatedConstructors.get(superclass));
        }

        for (Class<?> intrface : klass.getInterfaces()) {
            if (!isGenericLifecycleClass(intrface)) {
                continue;
            }
            if (getObserverType(intrface) == OBSERVER_REFLECTIVE) {
                return OBSERVER_REFLECTIVE;
            }
            if (adapterConstructors == null) {
                adapterConstructors = new ArrayList<>();
            }
            adapterConstructors.addAll(generatedConstructors.get(intrface));
        }

        if (adapterConstructors != null) {
            generatedConstructors.put(klass, adapterConstructors);

            return OBSERVER_COMPOSITE;
        }

        // Reached when no superclass or interface of the observer type has generated adapters.
        return OBSERVER_REFLECTIVE;
    }

    // Wraps each checked reflection failure in an unchecked RuntimeException.
    public static GeneratedAdapter newAdapterInstance(Constructor<? extends GeneratedAdapter> constructor,
                                                      Object object) {
        try {
            return constructor.newInstance(object);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    // Finds the adapter class by naming convention. Example: class Outer.Inner in package p
    // becomes "Outer.Inner" after the package prefix is stripped, then
    // "Outer_Inner_LifecycleAdapter", loaded as p.Outer_Inner_LifecycleAdapter. A missing class
    // means there is no generated adapter and gives null; a class without a constructor taking
    // klass throws.
    public static Constructor<? extends GeneratedAdapter> getAdapterConstructor(Class<?> klass) {
        try {
            final Package pkg = klass.getPackage();
            final String name = klass.getCanonicalName();
            // An empty package name means the default package, so the whole canonical name is used
            // with no prefix to strip.
            final String fullPackage = pkg != null ? pkg.getName() : "";
            final String adapterName = toAdapterClassName(!fullPackage.isEmpty()
                    ? name.substring(fullPackage.length() + 1)
                    : name);
            @SuppressWarnings("unchecked")
            final Class<? extends GeneratedAdapter> aClass = (Class<? extends GeneratedAdapter>) Class.forName(!fullPackage.isEmpty()
                    ? fullPackage + "." + adapterName : adapterName);
            Constructor<? extends GeneratedAdapter> constructor = aClass.getDeclaredConstructor(klass);
            // Made accessible so that non-public adapter constructors can still be invoked by
            // newAdapterInstance.
            if (!constructor.isAccessible()) {
                constructor.setAccessible(true);
            }

            return constructor;
        } catch (ClassNotFoundException e) {
            return null;
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        }
    }

    public static String toAdapterClassName(String name) {
        return name.replace(".", "_") + "_LifecycleAdapter";
    }
}
