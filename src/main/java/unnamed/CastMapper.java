/*
 * Mapper that casts each input to castClass with Class.cast, so null passes through and a
 * mismatched type throws ClassCastException.
 */
package unnamed;

public class CastMapper<T, R> implements Mapper<T, R> {

    public final Class<R> castClass;

    public CastMapper(final Class<R> castClass) {
        this.castClass = castClass;
    }

    @Override
    public R call(final T preCastedValue) {
        return castClass.cast(preCastedValue);
    }
}
