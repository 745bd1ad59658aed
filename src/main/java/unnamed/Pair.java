package unnamed;

/**
 * This is a generic pair that holds two objects.
 * @param <A> The type of the first object.
 * @param <B> The type of the second object.
 */
public final class Pair<A, B> {
    /**
     * The first object.
     */
    public final A first;

    /**
     * The second object.
     */
    public final B second;

    /**
     * Create a pair given two objects.
     * @param a The first object in the Pair
     * @param b The second object in the pair
     */
    public Pair(A a, B b) {
        first  = a;
        second = b;
    }

    /**
     * Helper function for constructing a pair.
     * @param <A> the type of a
     * @param <B> the type of b
     * @param a the first object in the Pair
     * @param b the second object in the pair
     * @return a pair that is templatized with two types
     */
    public static <A, B> Pair<A, B> create(A a, B b) {
        return new Pair<>(a, b);
    }

    /**
     * Compare for equality (value comparison) against another Pair.
     * @param o the other object to check for value equality
     * @return true if the first and second elements of the pair are "equal"
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Exact class match, not instanceof. Since Pair is final both give the same result, and
        // null or any other type is never equal.
        if ((o == null) || (Pair.class != o.getClass())) {
            return false;
        }

        Pair aPair = (Pair)o;

        // A null first element equals only another null first element. A non-null one uses its own
        // equals.
        if (first == null) {
            if (first != aPair.first) {
                return false;
            }
        } else {
            if (!first.equals(aPair.first)) {
                return false;
            }
        }

        if (second != null) {
            return second.equals(aPair.second);
        } else {
            return aPair.second == null;
        }
    }

    /**
     * Generates a hash code for a pair.
     * @return an integer for the hash code
     */
    @Override
    public int hashCode() {
        int firstHash = 0;

        if (first != null) {
            firstHash = first.hashCode();
        }

        int secondHash = 0;

        if (second != null) {
            secondHash = second.hashCode();
        }

        // Null elements count as 0, so equal pairs hash equally. For example, element hashes 2 and
        // 5 give 2*31+5 = 67. Overflow wraps silently.
        return (firstHash * 31) + secondHash;
    }

    /**
     * @return the first object of the pair
     */
    public A getFirst() {
        return first;
    }
}
