package com.EldaLio.patch;

import android.content.Context;

import com.EldaLio.common.LApplication;
import com.EldaLio.util.Logger;

import java.lang.reflect.Array;
import java.lang.reflect.Field;

import dalvik.system.DexClassLoader;

/**
 * 加载补丁 jar：用 DexClassLoader 读出补丁的 dex，并把它排在应用 ClassLoader 的 dex 之前，
 * 补丁中的类会覆盖原有的同名类
 */
public class PatchManager {

    public static void loadPatch(String jarPath) {
        try {
            Context context = LApplication.getAppContext();
            ClassLoader appLoader = context.getClassLoader();
            DexClassLoader patchLoader = new DexClassLoader(jarPath,
                    context.getDir("patch_dex", Context.MODE_PRIVATE).getAbsolutePath(), null, appLoader);
            Object appPathList = getField(appLoader, "pathList");
            Object patchElements = getField(getField(patchLoader, "pathList"), "dexElements");
            Object appElements = getField(appPathList, "dexElements");
            int patchLength = Array.getLength(patchElements);
            int appLength = Array.getLength(appElements);
            Object elements = Array.newInstance(appElements.getClass().getComponentType(), patchLength + appLength);
            System.arraycopy(patchElements, 0, elements, 0, patchLength);
            System.arraycopy(appElements, 0, elements, patchLength, appLength);
            setField(appPathList, "dexElements", elements);
            Logger.info("PatchManager --> 补丁加载成功 : " + jarPath);
        } catch (Exception e) {
            Logger.info("PatchManager --> 补丁加载失败 : " + e.getMessage());
        }
    }

    private static Field findField(Object obj, String name) throws NoSuchFieldException {
        for (Class<?> c = obj.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
            }
        }
        throw new NoSuchFieldException(name);
    }

    private static Object getField(Object obj, String name) throws Exception {
        return findField(obj, name).get(obj);
    }

    private static void setField(Object obj, String name, Object value) throws Exception {
        findField(obj, name).set(obj, value);
    }
}
