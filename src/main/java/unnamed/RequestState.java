/*
 * Holds a tag, a callback and a finished flag for one request. The flag starts false and
 * markFinished sets it to true. Nothing in the class sets it back.
 */
package unnamed;

public final class RequestState {
    public String tag = null;
    /**
     * Null until setCallback is called, so getCallback can return null.
     */
    public RequestCallback2 callback = null;
    public boolean finished = false;

    public RequestState(String tag) {
        super();
        this.tag = tag;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final void setCallback(RequestCallback2 callback) {
        this.callback = callback;
    }

    public final boolean isFinished() {
        return this.finished;
    }

    public final RequestCallback2 getCallback() {
        return this.callback;
    }

    public final String getTag() {
        return this.tag;
    }

    /**
     * One-way: after this call, isFinished returns true for the life of the object.
     */
    public final void markFinished() {
        this.finished = true;
    }

    public final void reset() {
    }
}
