package unnamed;

import com.bumptech.glide.Registry;

/**
 * The image loader's components (model loaders, decoders); wraps Glide's registry.
 */
public class ComponentRegistry {

    private final Registry registry;

    public ComponentRegistry(Registry registry) {
        this.registry = registry;
    }

    public Registry getRegistry() {
        return registry;
    }
}
