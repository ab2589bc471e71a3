/*
 * Climbs from the screen's class to the class directly below base, reads the first type argument
 * that class gives base, and builds that type through its no-argument constructor.
 */
package com.lygj.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Creates a screen's presenter from the type argument it gives its base class.
 */
class Presenters {

    @SuppressWarnings("unchecked")
    static <P> P create(Class<?> screen, Class<?> base) {
        Class<?> cls = screen;
        while (cls.getSuperclass() != base) {
            cls = cls.getSuperclass();
        }
        Type type = cls.getGenericSuperclass();
        // A base extended without a type argument gives no presenter.
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
        try {
            // An argument that is itself generic or a type variable is not a Class, so null is
            // returned.
            return arg instanceof Class ? (P) ((Class<?>) arg).newInstance() : null;
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create the presenter " + arg, e);
        }
    }
}
