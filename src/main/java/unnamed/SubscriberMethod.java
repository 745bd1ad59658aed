/*
 * Describes one subscriber method: its reflected Method, event type, thread mode, priority and
 * sticky flag. Equality compares a lazily built signature string made of declaring class, method
 * name and event type. Two instances for the same method and event type are therefore equal even
 * when thread mode, priority or stickiness differ. hashCode uses Method.hashCode, which depends
 * only on the declaring class and name, so equal instances always hash alike.
 */
package unnamed;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Describes a subscriber method together with its event type, thread mode, priority and stickiness.
 */
public class SubscriberMethod {

    public final Method method;
    public final ThreadMode threadMode;
    public final Class<?> eventType;
    public final int priority;
    public final boolean sticky;
    /**
     * Used for comparison in equals, built lazily
     */
    public String methodString;

    public SubscriberMethod(Method method, Class<?> eventType,
                            ThreadMode threadMode, int priority, boolean sticky) {

        this.method = method;
        this.threadMode = threadMode;
        this.eventType = eventType;
        this.priority = priority;
        this.sticky = sticky;
    }

    /**
     * Synchronized so concurrent equals calls build the string only once. Its form is the
     * qualified class name, '#', the method name, '(' and the qualified event type, with no
     * closing parenthesis.
     */
    public final synchronized void buildMethodString() {
        if (methodString == null) {
            StringBuilder builder = new StringBuilder(64);
            builder.append(method.getDeclaringClass().getName());
            builder.append('#')
                    .append(method.getName());
            builder.append('(')
                    .append(eventType.getName());
            methodString = builder.toString();
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof SubscriberMethod) {
            // Both sides build their string before the comparison, since either one may not have
            // been built yet.
            buildMethodString();
            SubscriberMethod otherSubscriberMethod = (SubscriberMethod) other;
            otherSubscriberMethod.buildMethodString();
            return methodString.equals(otherSubscriberMethod.methodString);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return method.hashCode();
    }

}
