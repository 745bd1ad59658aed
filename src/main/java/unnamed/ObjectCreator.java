package unnamed;

import java.lang.reflect.InvocationTargetException;

/**
 * <h3>对象初始化接口。
 * */
public interface ObjectCreator<T> {
    /**
     * 创建泛型对象。
     * @return 初始化对象。
     */
    T create() throws IllegalAccessException, InstantiationException,
            NoSuchMethodException, InvocationTargetException;
}
