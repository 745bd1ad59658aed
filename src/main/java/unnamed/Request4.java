package unnamed;

public interface Request4 {

  /**
   * Request states; the flag is set for the finished ones.
   */
  enum State {
    /**
     * isComplete is true only for SUCCESS and FAILED, so PAUSED and CLEARED count as unfinished.
     */
    RUNNING(/*isComplete=*/ false),
    PAUSED(/*isComplete=*/ false),
    CLEARED(/*isComplete=*/ false),
    SUCCESS(/*isComplete=*/ true),
    FAILED(/*isComplete=*/ true);

    public final boolean isComplete;

    State(boolean isComplete) {
      this.isComplete = isComplete;
    }

    /**
     * Returns the same value as isComplete.
     */
    public boolean isTerminal() {
      return isComplete;
    }
  }

  boolean isRunning();

  void onRequestFailed(Request3 failedRequest);

  boolean isResourceSet(Request3 request);

  boolean canSetImage(Request3 request);

  boolean canNotifyStatusChanged(Request3 request);

  Request4 getRoot();

  void recycle(Request3 request);
}
