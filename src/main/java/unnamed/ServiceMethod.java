/*
 * Builds the callable for one Retrofit interface method: create parses its request annotations,
 * rejects void and return types holding type variables or wildcards, then returns
 * HttpServiceMethod's result.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

public abstract class ServiceMethod<T> {
    @Nullable
    public abstract T invoke(Object[] args);

    public static <T> ServiceMethod<T> create(Retrofit retrofit, Method method) {
        // Request annotations are parsed first, so their errors surface before the return type is
        // checked.
        RequestFactory requestFactory = RequestFactory.parseAnnotations(retrofit, method);

        Type returnType = method.getGenericReturnType();
        if (Utils.hasUnresolvableType(returnType)) {
            throw Utils.methodError(method,
                    "Method return type must not include a type variable or wildcard: %s", returnType);
        }
        if (returnType == void.class) {
            throw Utils.methodError(method, "Service methods cannot return void.");
        }

        return HttpServiceMethod.parseAnnotations(retrofit, method, requestFactory);
    }
}
