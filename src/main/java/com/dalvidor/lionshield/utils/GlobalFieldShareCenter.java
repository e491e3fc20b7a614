/*
 * Reads and writes the current role through SPUtils, turning null into an empty string in both
 * directions.
 */
package com.dalvidor.lionshield.utils;

/**
 * 全局共享字段，角色保存在SPUtils的"role"下
 */
public class GlobalFieldShareCenter {

    /**
     * 当前角色：user、electric、trader、agent，未登录时为空串（不为null）
     */
    public static String getRole() {
        // With "" as the default, the lookup always yields a string, so the null check is only a
        // guard.
        Object role = SPUtils.getSp("role", "");
        return role == null ? "" : role.toString();
    }

    public static void setRole(String role) {
        SPUtils.putSp("role", role == null ? "" : role);
    }
}
