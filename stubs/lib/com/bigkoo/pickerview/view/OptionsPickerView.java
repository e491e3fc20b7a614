/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview.view.OptionsPickerView), written for
 * this app: a bottom dialog with cancel, title and confirm over three linked NumberPickers.
 * Each item is shown by its IPickerViewData text, else its toString().
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.contrarywind.interfaces.IPickerViewData;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView {

    private final Dialog dialog;
    private final NumberPicker[] pickers = new NumberPicker[3];
    private List<?> options2;
    private List<?> options3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title, int dividerColor,
                             int textColorCenter, int cancelColor, int submitColor, int contentTextSize) {
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText(context, "取消", cancelColor, padding);
        TextView titleView = barText(context, title, Color.BLACK, padding);
        titleView.setGravity(Gravity.CENTER);
        TextView submit = barText(context, "确定", submitColor, padding);
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);

        View divider = new View(context);
        divider.setBackgroundColor(dividerColor);

        LinearLayout wheels = new LinearLayout(context);
        for (int i = 0; i < pickers.length; i++) {
            NumberPicker picker = new NumberPicker(context);
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            // Text colour and size reach the wheels only on API 29 and up, where NumberPicker has
            // these setters; below that textColorCenter and contentTextSize are ignored, unlike
            // Android-PickerView, whose wheels use them on every level.
            if (Build.VERSION.SDK_INT >= 29) {
                picker.setTextColor(textColorCenter);
                picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, contentTextSize,
                        context.getResources().getDisplayMetrics()));
            }
            pickers[i] = picker;
            wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        // A new province lists its cities and the first city's areas; a new city lists its areas.
        pickers[0].setOnValueChangedListener((picker, oldValue, newValue) -> {
            fill(1, at(options2, newValue));
            fill(2, at(at(options3, newValue), 0));
        });
        pickers[1].setOnValueChangedListener((picker, oldValue, newValue) ->
                fill(2, at(at(options3, pickers[0].getValue()), newValue)));

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(bar);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));
        root.addView(wheels);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onOptionsSelect(pickers[0].getValue(), pickers[1].getValue(), pickers[2].getValue(), v);
        });
    }

    /**
     * Three levels: options2.get(i) holds the children of options1.get(i), options3.get(i).get(j)
     * those of options2.get(i).get(j).
     */
    public void setPicker(List<?> options1, List<?> options2, List<?> options3) {
        this.options2 = options2;
        this.options3 = options3;
        fill(0, options1 == null ? Collections.emptyList() : options1);
        fill(1, at(options2, 0));
        fill(2, at(at(options3, 0), 0));
    }

    public void show() {
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static TextView barText(Context context, String text, int color, int padding) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    private static List<?> at(List<?> lists, int index) {
        // An index past the end or a null list gives an empty column, which fill shows as one
        // blank entry.
        return lists != null && index < lists.size() ? (List<?>) lists.get(index) : Collections.emptyList();
    }

    /**
     * An empty column shows one blank entry.
     */
    private void fill(int column, List<?> items) {
        String[] labels = new String[Math.max(1, items.size())];
        for (int i = 0; i < labels.length; i++) {
            Object item = i < items.size() ? items.get(i) : "";
            labels[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        NumberPicker picker = pickers[column];
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setValue(0);
        picker.setWrapSelectorWheel(false);
    }
}
