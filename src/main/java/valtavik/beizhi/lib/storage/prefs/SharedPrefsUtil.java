/*
 * Reads and writes app settings in one SharedPreferences file, whose name init can change before
 * use. put picks the typed setter from the value's runtime class and stores anything else as text.
 * The getters fetch the raw stored value through getAll and convert it, so a key saved as a string
 * can still be read as a number or a boolean.
 */
package valtavik.beizhi.lib.storage.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 所有配置存在同一个 SharedPreferences 文件里；put 按值的类型存，读取时按需要的类型转换
 */
public class SharedPrefsUtil {
    public static final String FILE_NAME = "beizhi_shareSP";
    private static String fileName = FILE_NAME;

    /** Names the preferences file that every call reads and writes. */
    public static void init(String name) {
        fileName = name;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    private static Object value(Context context, String key) {
        return prefs(context).getAll().get(key);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Doubles and any other object are stored as text, so 1.5 becomes "1.5". A null value
            // removes the key.
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        // apply writes to disk in the background, but the new value is visible to the getters at
        // once.
        editor.apply();
    }

    public static void save(Context context, String key, Object value) {
        put(context, key, value);
    }

    public static void putString(Context context, String key, String value) {
        put(context, key, value);
    }

    public static void putInt(Context context, String key, int value) {
        put(context, key, value);
    }

    public static void putLong(Context context, String key, long value) {
        put(context, key, value);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        put(context, key, value);
    }

    /**
     * 没有存过时为 ""
     */
    public static String getString(Context context, String key) {
        Object value = value(context, key);
        // Stored numbers come back as their text, so 3 becomes "3".
        return value == null ? "" : String.valueOf(value);
    }

    public static String get(Context context, String key) {
        return getString(context, key);
    }

    public static long getLong(Context context, String key) {
        Object value = value(context, key);
        // Stored numbers of any type convert directly. Text is parsed, and a missing key (which
        // becomes the text "null") or non-numeric text gives 0.
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return Long.parseLong(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int getInt(Context context, String key) {
        // Casts the long, so a value outside the int range wraps. For example, 4294967297 gives 1.
        return (int) getLong(context, key);
    }

    public static boolean getBoolean(Context context, String key) {
        Object value = value(context, key);
        // A value not stored as a boolean is true only when its text is "true", ignoring case. A
        // missing key gives false.
        return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(String.valueOf(value));
    }
}
