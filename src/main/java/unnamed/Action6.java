package unnamed;

/**
 * Represents an action with six parameters.
 *
 * @param <T1> The type of the first argument of the action
 * @param <T2> The type of the second argument of the action
 * @param <T3> The type of the third argument of the action
 * @param <T4> The type of the fourth argument of the action
 * @param <T5> The type of the fifth argument of the action
 * @param <T6> The type of the sixth argument of the action
 */
public interface Action6<T1, T2, T3, T4, T5, T6> {

    /**
     * Call the action.
     */
    void call(T1 arg1, T2 arg2, T3 arg3, T4 arg4, T5 arg5, T6 arg6);

}
