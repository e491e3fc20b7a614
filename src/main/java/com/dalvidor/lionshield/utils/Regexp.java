/*
 * Static input checks and null defaults for form fields and displayed values. The checks are
 * whole-string regex matches that return false on null. checkNone and checkZone(String) treat
 * empty like null, while checkStr and checkZone(BigDecimal) only replace null.
 */
package com.dalvidor.lionshield.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * 输入校验与空值处理
 */
public class Regexp {

    /**
     * 大陆手机号：1开头，第二位3-9，共11位
     */
    public static boolean checkMobile(String mobile) {
        // matches tests the whole string, so surrounding spaces or a +86 prefix fail; 13912345678
        // passes, and 12912345678 fails on the second digit.
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    /**
     * 为null或空时显示"无"
     */
    public static String checkNone(String str) {
        return TextUtils.isEmpty(str) ? "无" : str;
    }

    /**
     * null转为空串
     */
    public static String checkStr(String str) {
        return str == null ? "" : str;
    }

    /**
     * 为null或空时返回"0"
     */
    public static String checkZone(String str) {
        return TextUtils.isEmpty(str) ? "0" : str;
    }

    /**
     * null转为0
     */
    public static BigDecimal checkZone(BigDecimal num) {
        return num == null ? BigDecimal.ZERO : num;
    }

    /**
     * 金额：整数或最多两位小数
     */
    public static boolean isOnlyPointNumber(String number) {
        // For example, 12, 12.5 and 12.50 pass, while .5, 12., 12.345 and -1 fail.
        return number != null && number.matches("\\d+(\\.\\d{1,2})?");
    }
}
