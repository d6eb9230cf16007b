package cn.teltevik.taoguqu.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * SharedPreferences helpers. The forms without a file name use the default file {@link #CONFIG};
 * the search history is kept as a list in {@link #HISTORY}.
 */
public class PrefeUtil {

    public static final String CONFIG = "config";
    public static final String HISTORY = "search_history";

    private static SharedPreferences sp(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String file, String key, boolean def) {
        return sp(context, file).getBoolean(key, def);
    }

    public static void saveBoolean(Context context, String file, String key, boolean value) {
        sp(context, file).edit().putBoolean(key, value).commit();
    }

    public static int getInt(Context context, String file, String key, int def) {
        return sp(context, file).getInt(key, def);
    }

    public static void saveInt(Context context, String file, String key, int value) {
        sp(context, file).edit().putInt(key, value).commit();
    }

    public static String getString(Context context, String file, String key, String def) {
        return sp(context, file).getString(key, def);
    }

    public static void saveString(Context context, String file, String key, String value) {
        sp(context, file).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key, String def) {
        return getString(context, CONFIG, key, def);
    }

    public static void saveString(Context context, String key, String value) {
        saveString(context, CONFIG, key, value);
    }

    /**
     * Logout: forgets the saved user (the default file and the "taoguqu" login file).
     */
    public static void clear(Context context) {
        sp(context, CONFIG).edit().clear().commit();
        sp(context, "taoguqu").edit().clear().commit();
    }

    /**
     * Saves the list in order (the search history).
     */
    public static void saveArray(List<String> list, Context context) {
        SharedPreferences.Editor editor = sp(context, HISTORY).edit().clear();
        editor.putInt("size", list.size());
        for (int i = 0; i < list.size(); i++) {
            editor.putString("item_" + i, list.get(i));
        }
        editor.commit();
    }

    /**
     * Replaces the list's content with the saved list.
     */
    public static void loadArray(List<String> list, Context context) {
        SharedPreferences sp = sp(context, HISTORY);
        list.clear();
        int size = sp.getInt("size", 0);
        for (int i = 0; i < size; i++) {
            list.add(sp.getString("item_" + i, ""));
        }
    }

    /**
     * The list's elements without repeats, first occurrence kept, in order.
     */
    public static Collection<String> removeRepeatElem(List<String> list) {
        return new LinkedHashSet<String>(list);
    }
}
