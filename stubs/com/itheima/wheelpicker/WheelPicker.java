// Stand-in for the WheelPicker library's scrolling wheel, handed on to the
// framework's NumberPicker. The listener type keeps the only name the app's
// code knows: WheelPicker.OnItemSelectedListener, with method onItemSelected(picker, item, position).
package com.itheima.wheelpicker;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends NumberPicker {

    // Called when the user turns the wheel to another item.
    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private List<Object> data = new ArrayList<>();
    private OnItemSelectedListener itemSelectedListener;
    private Typeface typeface;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener((picker, oldValue, newValue) -> {
            if (itemSelectedListener != null && newValue < data.size()) {
                itemSelectedListener.onItemSelected(this, data.get(newValue), newValue);
            }
        });
    }

    // Shows the items' toString; the selection stays where it was if it is still in range.
    public void setData(List<?> items) {
        data = items != null ? new ArrayList<>(items) : new ArrayList<>();
        int selected = getValue();
        // NumberPicker checks the displayed values against the range, so they are
        // cleared before the range changes.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, data.size() - 1));
        if (!data.isEmpty()) {
            String[] labels = new String[data.size()];
            for (int i = 0; i < labels.length; i++) {
                labels[i] = String.valueOf(data.get(i));
            }
            setDisplayedValues(labels);
        }
        setWrapSelectorWheel(false);
        setValue(Math.min(selected, getMaxValue()));
    }

    public void setSelectedItemPosition(int position) {
        setValue(position);
    }

    // NumberPicker draws the wheel with its own paint; the typeface can only be
    // given to its text field.
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof EditText) {
                ((EditText) child).setTypeface(typeface);
            }
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.itemSelectedListener = listener;
    }
}
