/*
 * Lifecycle contract for a request: start, pause, clear, state and equivalence.
 */
package unnamed;

public interface Request3 {

	void begin();

	void clear();

	boolean isRunning();

	boolean isComplete();

	boolean isCancelled();

	boolean isResourceSet();

	void pause();

	public boolean isEquivalentTo(Request3 other);
}
