/*
 * Adds a consumerIndex field to ws2 and keeps the result of gt2.addressOf for it.
 */
package unnamed;

public abstract class us2<E> extends ws2<E> {

	/**
	 * The field is looked up by its string name, so renaming consumerIndex means changing this
	 * string too.
	 */
	public static final long C_INDEX_OFFSET = gt2.addressOf(us2.class, "consumerIndex");

	public long consumerIndex;

	public us2(int initialCapacity) {
		super(initialCapacity);
	}

}
