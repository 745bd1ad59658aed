/*
 * Turns a reflected service interface method into an invocable ServiceMethod. The request
 * annotations are parsed first, and the generic return type is then checked to contain no type
 * variable or wildcard and not to be void. ServiceMethodFactory builds the concrete instance from
 * the parsed annotations. invoke receives the call arguments and may return null.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

public abstract class ServiceMethod<T> {
    /**
     * Annotation parsing runs before the return type checks, so errors in the annotations are
     * reported first.
     */
    public static <T> ServiceMethod<T> parseAnnotations(Retrofit retrofit, Method method) {
        ServiceAnnotations requestFactory = ServiceAnnotations.parse(retrofit, method);

        Type returnType = method.getGenericReturnType();
        if (ServiceUtils.hasUnresolvableType(returnType)) {
            throw ServiceUtils.methodError(method,
                    "Method return type must not include a type variable or wildcard: %s", returnType);
        }
        if (returnType == void.class) {
            throw ServiceUtils.methodError(method, "Service methods cannot return void.");
        }

        return ServiceMethodFactory.create(retrofit, method, requestFactory);
    }
    public abstract @Nullable
    T invoke(Object[] args);
}
