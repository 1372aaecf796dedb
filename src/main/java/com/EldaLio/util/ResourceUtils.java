/*
 * Looks up resource ids by name within the app's own package, with one thin wrapper per resource
 * type that fixes the type string passed to getResId.
 */
package com.EldaLio.util;

import android.content.Context;

public class ResourceUtils {

    /**
     * 获取默认资源ID
     */
    public static int getResId(Context context, String resName, String type) {
        // Two failure values: -1 for a null context, and 0 from getIdentifier when no resource of
        // that name and type exists, so treat any value of 0 or below as not found.
        return null == context ? -1
                : context.getResources().getIdentifier(resName, type,
                context.getPackageName());
    }

    /**
     * 资源ID id类型
     */
    public static int getIdRes(Context context, String ename) {
        return getResId(context, ename, "id");
    }

    /**
     * 资源ID layout类型
     */
    public static int getLayoutId(Context context, String ename) {
        return getResId(context, ename, "layout");
    }

    /**
     * 资源ID drawable类型
     */
    public static int getDrawableId(Context context, String ename) {
        return getResId(context, ename, "drawable");
    }

    /**
     * 资源ID 动画类型
     */
    public static int getAnimatorId(Context context, String animatorName) {
        // Uses the animator type, so resources stored under anim are not found here.
        return getResId(context, animatorName, "animator");
    }

    /**
     * 资源ID String类型
     */
    public static int getStringId(Context context, String ename) {
        return getResId(context, ename, "string");
    }

    /**
     * 资源ID dimen类型
     */
    public static int getDimenId(Context context, String ename) {
        return getResId(context, ename, "dimen");
    }

    /**
     * 资源ID style类型
     */
    public static int getStyleId(Context context, String ename) {
        return getResId(context, ename, "style");
    }

    /**
     * 获取颜色资源id
     */
    public static int getColorId(Context context, String ename){
        return getResId(context, ename, "color");
    }

}
