package com.velnerex.api;

import java.lang.reflect.Field;

public class ReflectionUtils {

    public static Field findField(Class<?> clazz, String name) {
        Field field = null;
        try {
            field = clazz.getDeclaredField(name);
        } catch (NoSuchFieldException ex) {
            ex.printStackTrace();
            Class<?> superClass = clazz.getSuperclass();
            if (superClass != null) {
                field = findField(superClass, name);
            }

        }
        return field;
    }

}
