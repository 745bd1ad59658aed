package unnamed;

import java.io.Serializable;

/**
 * An app event posted through {@link EventBus}: a key that names the action, an optional payload
 * and an optional int (a tab index, a type or a code, as the key's receivers read it).
 */
public class EventMessage<T> implements Serializable {

    private final String key;
    private final T data;
    private final int type;

    public EventMessage(String key, T data) {
        this(key, data, 0);
    }

    public EventMessage(String key, T data, int type) {
        this.key = key;
        this.data = data;
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public String getAction() {
        return key;
    }

    public String getTag() {
        return key;
    }

    public String getMessage() {
        return key;
    }

    public T getData() {
        return data;
    }

    public T getValue() {
        return data;
    }

    public int getType() {
        return type;
    }

    public int getCode() {
        return type;
    }

    public int getWhat() {
        return type;
    }

    @Override
    public String toString() {
        return "EventMessage{" + key + ", " + data + ", " + type + "}";
    }
}
