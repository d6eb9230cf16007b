/*
 * Keeps a count per named badge and tells one listener whether any count is non-zero, rescanning
 * all entries on each update. Updates are ignored while no listener is set, and clear drops both
 * the counts and the listener.
 */
package cn.teltevik.taoguqu.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 小红点单例
 */

public class RedManager {
    private static RedManager instance;
    private OnCountChangeListener listener;
    /**
     * Keyed by description; a later put for the same key replaces its count.
     */
    private Map<String, Integer> reds = new HashMap<>();

    private RedManager() {
    }

    public static synchronized RedManager getInstance() {
        if (instance == null) {
            instance = new RedManager();
        }
        return instance;
    }

    public void addRed(String desc, Integer itemCount) {
        if (listener == null)
            return;
        reds.put(desc, itemCount);
        checkAll();
    }

    public void addReds(Map<String, Integer> reds) {
        if (listener == null)
            return;
        // Existing keys are overwritten by the incoming map.
        this.reds.putAll(reds);
        checkAll();
    }


    public void setReds(String desc, Integer itemCount) {
        addRed(desc, itemCount);
    }

    /**
     * Reports true at the first non-zero count; an empty map or all zeros gives false.
     */
    private void checkAll() {
        for (Map.Entry<String, Integer> entry : reds.entrySet()) {
            if (entry.getValue() != 0) {
                listener.onchange(true);
                return;
            }
        }
        listener.onchange(false);
    }


    public void setListener(OnCountChangeListener listener) {
        this.listener = listener;
    }

    public void clear() {
        reds.clear();
        listener = null;
    }

    public interface OnCountChangeListener {
        void onchange(boolean hasRed);
    }
}
