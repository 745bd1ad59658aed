/*
 * Implements a state-list drawable on top of r: each child drawable is paired with a state set,
 * and on every state change the first child whose set matches the current state is chosen, falling
 * back to a lookup with the wildcard set. StateListState keeps the sets in mStateSets, one slot
 * per child, and drawables built from the same constant state share that array until mutate makes
 * a deep copy. extractStateSet turns XML attributes into the signed state array that addStateSet
 * stores next to a child.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.StateSet;

@SuppressLint("RestrictedAPI")
public class StateListDrawable2 extends r {
    public boolean mMutated;
    public StateListState mState;

    public static class StateListState extends r.c {
        /**
         * Slot i holds the state set for child i; slots never filled stay null.
         */
        public int[][] mStateSets;

        public StateListState(StateListState orig, StateListDrawable2 owner, Resources res) {
            super(orig, owner, res);
            if (orig != null) {
                // The array reference is shared with the original, not copied, until n() replaces
                // it with a deep copy.
                this.mStateSets = orig.mStateSets;
            } else {
                this.mStateSets = new int[d()][];
            }
        }

        public int addStateSet(int[] stateSet, Drawable drawable) {
            // The state set goes into the slot whose index came back when the drawable was added,
            // keeping both arrays aligned.
            int pos = a(drawable);
            this.mStateSets[pos] = stateSet;
            return pos;
        }

        // Deep-copies the state sets so a mutated drawable does not share them
        @Override
        public void n() {
            int[][] nonNullStateSets = new int[this.mStateSets.length][];
            for (int i = this.mStateSets.length - 1; i >= 0; i--) {
                // Null slots stay null; every other set is cloned so later edits cannot reach
                // drawables sharing the old array.
                nonNullStateSets[i] = this.mStateSets[i] != null ? (int[]) this.mStateSets[i].clone() : null;
            }
            this.mStateSets = nonNullStateSets;
        }

        @Override
        public Drawable newDrawable() {
            return new StateListDrawable2(this, null);
        }

        @Override
        public Drawable newDrawable(Resources res) {
            return new StateListDrawable2(this, res);
        }

        /**
         * Returns the first match among the first e() slots, so the order of addStateSet calls
         * decides precedence; with sets [pressed] then [] a pressed state picks 0 and any other
         * state picks 1, because an empty set matches everything. Returns -1 when nothing matches.
         */
        public int findMatchingStateIndex(int[] stateSet) {
            int[][] stateSets = this.mStateSets;
            int count = e();
            for (int i = 0; i < count; i++) {
                if (StateSet.stateSetMatches(stateSets[i], stateSet)) {
                    return i;
                }
            }
            return -1;
        }

        // Grows the state set array along with the parent's child arrays
        @Override
        public void a(int oldCapacity, int newCapacity) {
            super.a(oldCapacity, newCapacity);
            int[][] newStateSets = new int[newCapacity][];
            // Only the first oldCapacity entries are copied; the new slots start as null.
            System.arraycopy(this.mStateSets, 0, newStateSets, 0, oldCapacity);
            this.mStateSets = newStateSets;
        }
    }

    /**
     * Adopts the given state as is and, unlike the other constructor, does not select a child for
     * the current state.
     */
    public StateListDrawable2(StateListState state) {
        if (state != null) {
            a(state);
        }
    }

    public StateListDrawable2(StateListState state, Resources res) {
        // Wraps the given state in a new StateListState, which shares its state sets, then selects
        // the child for the current state.
        StateListState stateListState = new StateListState(state, this, res);
        a(stateListState);
        onStateChange(getState());
    }

    @Override
    public void applyTheme(Resources.Theme t) {
        super.applyTheme(t);
        // A theme can change the children, so the child is chosen again for the current state.
        onStateChange(getState());
    }

    @Override
    public Drawable mutate() {
        // The flag makes the deep copy happen once; later calls return this without copying again.
        if (!this.mMutated) {
            super.mutate();
            this.mState.n();
            this.mMutated = true;
        }
        return this;
    }

    @Override
    public boolean onStateChange(int[] stateSet) {
        boolean changed = super.onStateChange(stateSet);
        int idx = this.mState.findMatchingStateIndex(stateSet);
        // With no direct match, the lookup is retried with StateSet.WILD_CARD.
        if (idx < 0) {
            idx = this.mState.findMatchingStateIndex(StateSet.WILD_CARD);
        }
        // a(idx) is evaluated before changed is tested, so the selection runs even when the parent
        // already reported a change.
        return a(idx) || changed;
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    public int[] extractStateSet(AttributeSet attrs) {
        // Each boolean state attribute becomes one entry: its resource id when true and the
        // negated id when false, so state_pressed=true and state_enabled=false give [pressed,
        // -enabled]. Zero ids and the two listed ids are skipped, and the result is trimmed to the
        // j entries written.
        int count = attrs.getAttributeCount();
        int[] states = new int[count];
        int j = 0;
        for (int i = 0; i < count; i++) {
            int attrResId = attrs.getAttributeNameResource(i);
            if (!(attrResId == 0 || attrResId == 16842960 || attrResId == 16843161)) {
                int j2 = j + 1;
                if (!attrs.getAttributeBooleanValue(i, false)) {
                    attrResId = -attrResId;
                }
                states[j] = attrResId;
                j = j2;
            }
        }
        return StateSet.trimStateSet(states, j);
    }

    // Creates a new constant state based on the current one
    @Override
    public StateListState a() {
        // Passes null resources, so the new state shares mStateSets with the current one.
        return new StateListState(this.mState, this, null);
    }

    @Override
    public void a(r.c state) {
        super.a(state);
        // mState changes only for a StateListState; any other state type leaves the previous one
        // in place.
        if (state instanceof StateListState) {
            this.mState = (StateListState) state;
        }
    }
}
