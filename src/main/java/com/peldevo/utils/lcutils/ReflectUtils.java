/*
 * Replaces a default object with an instance of a same-named class loaded at runtime from dex.jar
 * in the app's files directory, and falls back to the default whenever that fails. newInstance
 * derives the class name from the default's simple name. The private loadClass creates and caches
 * one DexClassLoader, and the inner loadClass also records the jar's Build.VERSION value in
 * extraVersion. The static loader and the isExists flag are shared for the life of the process.
 */
package com.peldevo.utils.lcutils;

import android.content.Context;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

public class ReflectUtils {

    private static ClassLoader dexClassLoader;
    /**
     * Once set to false because the jar was missing, every later call returns the default class
     * without checking the file again.
     */
    public static boolean isExists = true;

    /**
     * 加载dex类
     */
    private static <T> Class<T> loadClass(Context context, String clazzName, String dirPath, String fileName,
                                          final Class<? extends T> defaultClazz) {
        try {
            if (dexClassLoader == null && isExists) {
                final File dexInternalStoragePath = new File(dirPath, fileName);
                // Optimized dex output goes to the app-private "outdex" directory returned by
                // getDir.
                final File optimizedDexOutputPath = context.getDir("outdex", Context.MODE_PRIVATE);
                final String dexInternalStoragePathStr = dexInternalStoragePath.getAbsolutePath();
                final String optimizedDexOutputPathStr = optimizedDexOutputPath.getAbsolutePath();
                if (isExists && dexInternalStoragePath.exists()) {
                    dexClassLoader = new DexClassLoader(dexInternalStoragePathStr, optimizedDexOutputPathStr, null,
                            context.getClassLoader());
                } else {
                    isExists = false;
                    return (Class<T>) defaultClazz;
                }
                return loadClass(clazzName, (Class<T>) defaultClazz);
            } else if (isExists) {
                return loadClass(clazzName, (Class<T>) defaultClazz);
            } else {
                isExists = false;
                return (Class<T>) defaultClazz;
            }
        } catch (Exception e) {
            // Any failure, such as a missing class, yields the default class, so newInstance keeps
            // the default object.
            return (Class<T>) defaultClazz;
        }
    }

    /**
     * 加载dex类中的class
     */
    private static <T> Class<T> loadClass(final String clazzName, final Class<T> defaultClass)
            throws ClassNotFoundException, InstantiationException, IllegalAccessException, NoSuchFieldException {
        // extraVersion is read from the jar's Build class only while it is still 0, so a jar whose
        // VERSION is 0 is read again on every load.
        if (extraVersion == 0) {
            final Class<?> extraClass = dexClassLoader.loadClass("com.longlong.provider.extra.Build");
            if (extraClass != null) {
                final Object extraObj = extraClass.newInstance();
                final Field feildExtra = extraClass.getDeclaredField("VERSION");
                extraVersion = (Integer) feildExtra.get(extraObj);
            }
        }
        return (Class<T>) dexClassLoader.loadClass(clazzName);
    }

    /**
     * 生成dex类中的class
     */
    public static <T> T newInstance(final Context context, T defaultObj, Class<?>[] type, Object... params) {
        Class<T> defaultClaz = ((Class<T>) defaultObj.getClass());
        // For a default object of class Foo this looks up com.longlong.provider.extra.Foo in the
        // stlc/dex/dex.jar file under the app's files directory.
        String clazzName = "com.longlong.provider.extra." + defaultClaz.getSimpleName();
        Class<T> clazz = loadClass(context, clazzName, context.getFilesDir() + "/stlc/dex",
                "dex.jar", defaultClaz);
        try {
            // A different class means the jar supplied one; its constructor for the given
            // parameter types is called with params, and any failure there keeps defaultObj.
            if (clazz != defaultObj.getClass()) {
                Constructor<?> constructor = clazz.getConstructor(type);
                defaultObj = (T) constructor.newInstance(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultObj;
    }

    public static int extraVersion;
}
