// Stand-in for qqtheme AndroidPicker (cn.qqtheme.framework, not served on Maven Central): a dialog with one wheel of
// choices (an item's getName(), else its toString()); "确定" hands the chosen index and item to the listener.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.NumberPicker;

import java.util.List;

public class SinglePicker<T> {

    private final Activity activity;
    private final List<T> items;
    private int selectedIndex;
    private boolean cycleDisable = true;
    private OnItemPickListener<T> onItemPickListener;

    public SinglePicker(Activity activity, List<T> items) {
        this.activity = activity;
        this.items = items;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    public void setOnItemPickListener(OnItemPickListener<T> l) {
        onItemPickListener = l;
    }

    /**
     * Uses a centred AlertDialog with a single NumberPicker, unlike the library's bottom popup
     * with its wheel view.
     */
    public void show() {
        if (items == null || items.isEmpty()) return;
        final NumberPicker wheel = new NumberPicker(activity);
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = label(items.get(i));
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setWrapSelectorWheel(!cycleDisable);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setValue(Math.max(0, Math.min(selectedIndex, labels.length - 1)));
        new AlertDialog.Builder(activity)
                .setView(wheel)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int index = wheel.getValue();
                        if (onItemPickListener != null) onItemPickListener.onItemPicked(index, items.get(index));
                    }
                })
                .show();
    }

    /** The item's getName() if it has one, else its toString(). */
    static String label(Object item) {
        if (item == null) return "";
        try {
            Object name = item.getClass().getMethod("getName").invoke(item);
            if (name != null) return name.toString();
        } catch (Exception ignored) {
            // no getName(): fall back to toString()
        }
        return item.toString();
    }

    public interface OnItemPickListener<T> {
        void onItemPicked(int index, T item);
    }
}
