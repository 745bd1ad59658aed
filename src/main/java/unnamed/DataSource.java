package unnamed;

/**
 * Where a loaded image came from, as Glide reports it.
 */
public enum DataSource {
    LOCAL, REMOTE, DATA_DISK_CACHE, RESOURCE_DISK_CACHE, MEMORY_CACHE
}
