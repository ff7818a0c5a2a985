/*
 * Small helpers for files, system properties and input checks: file size and suffix, time stamps
 * for upload names, password/phone checks and the 18-digit resident ID check (birth date and
 * check digit).
 */
package com.ld.sdk.account.utils;

import android.content.Context;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class FileUtils {
    private static final Pattern UNICODE_ESCAPE = Pattern.compile("\\\\u[0-9a-fA-F]{4}");
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern ID_CARD = Pattern.compile("^\\d{17}[\\dXx]$");
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";

    /**
     * Size in bytes; 0 when the file is missing.
     */
    public static long getFileSize(String path) {
        File file = new File(path);
        return file.isFile() ? file.length() : 0;
    }

    /**
     * Suffix including the dot (".jpg"); "" when the name has none.
     */
    public static String getFileSuffix(String path) {
        int dot = path.lastIndexOf('.');
        if (dot < 0 || dot < path.lastIndexOf('/')) {
            return "";
        }
        return path.substring(dot);
    }

    public static String getFileNameStamp() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
    }

    /**
     * True when the text holds \\uXXXX escapes.
     */
    public static boolean isHexadecimal(String text) {
        return UNICODE_ESCAPE.matcher(text).find();
    }

    /**
     * Reads a system property through android.os.SystemProperties; "" when it is not set.
     */
    public static String getProperty(Context context, String key) throws Exception {
        Class<?> properties = context.getClassLoader().loadClass("android.os.SystemProperties");
        return (String) properties.getMethod("get", String.class).invoke(null, key);
    }

    public static boolean isValidPassword(String password) {
        return password != null && password.length() >= 6 && password.length() <= 20;
    }

    public static boolean isValidPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /**
     * Returns the id trimmed and upper-cased when it is a valid ID number, else the error text.
     */
    public static String normalizeIdCard(String id) {
        return parseIdCard(id.trim().toUpperCase(Locale.US))[2];
    }

    /**
     * Returns {birth date yyyy-MM-dd, gender, id}; when the id is not valid the first two are null
     * and the third is the error text.
     */
    public static String[] parseIdCard(String id) {
        String[] result = new String[3];
        if (!ID_CARD.matcher(id).matches()) {
            result[2] = "身份证号码格式错误";
            return result;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setLenient(false);
        Date birth;
        try {
            birth = format.parse(id.substring(6, 14));
        } catch (ParseException e) {
            birth = null;
        }
        if (birth == null || birth.after(new Date()) || id.substring(6, 8).compareTo("19") < 0) {
            result[2] = "身份证号码出生日期错误";
            return result;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        if (Character.toUpperCase(id.charAt(17)) != ID_CHECK_CODES.charAt(sum % 11)) {
            result[2] = "身份证号码校验位错误";
            return result;
        }
        result[0] = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(birth);
        result[1] = (id.charAt(16) - '0') % 2 == 1 ? "男" : "女";
        result[2] = id;
        return result;
    }
}
