package unnamed;

/**
 * Provides a convenient abstract base class for {@link Lookup} implementations.
 */
public abstract class AbstractLookup extends BaseLookup implements Lookup {

    @Override
    public Object resolve(final Object value) {
        return get(value);
    }

    @Override
    public Lookup.EntryType getEntryType() {
        return ((Lookup) getTarget()).getEntryType();
    }

    /**
     * Calls LookupRegistry.register on every invocation and returns this instance unchanged.
     */
    @Override
    public VariadicFunction freeze() {
        LookupRegistry.register(this);
        return this;
    }

}
