package com.mopub.mobileads.view;

import java.lang.reflect.Proxy;
import java.util.List;

// A listener of any interface that writes down each of its calls as "method argument"
final class Recorder {

    private Recorder() {
    }

    static <T> T recording(Class<T> listenerType, List<String> calls) {
        // equals, hashCode and toString are answered by a plain object, so they are not recorded
        // and the proxy still works in collections and logs.
        Object plain = new Object();
        return listenerType.cast(Proxy.newProxyInstance(listenerType.getClassLoader(), new Class<?>[] {listenerType},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(plain, args);
                    }
                    // Only the first argument is written down, e.g. "onAdFetched BANNER".
                    // Returning null suits only void methods; a primitive return type would throw
                    // NullPointerException.
                    calls.add(args == null ? method.getName() : method.getName() + " " + args[0]);
                    return null;
                }));
    }
}
