// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview, not served): a dialog
// with the app's custom layout and three NumberPicker wheels (year, month, day) kept inside the
// range; the wheels go into the layout's "timepicker" group when it has one, else below it.
// returnData() reports the chosen date to the OnTimeSelectListener. The divider colour is kept,
// not drawn.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {
    private final TimePickerBuilder options;
    private final Dialog dialog;
    private final FrameLayout container;
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        start = options.startDate != null ? options.startDate : calendar(1900, 0, 1);
        end = options.endDate != null ? options.endDate : calendar(2100, 11, 31);
        container = new FrameLayout(options.context);
        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        container.addView(root, new FrameLayout.LayoutParams(-1, -2));
        View custom = null;
        if (options.layoutRes != 0) {
            custom = LayoutInflater.from(options.context).inflate(options.layoutRes, root, false);
            root.addView(custom);
        }
        LinearLayout wheels = new LinearLayout(options.context);
        year = wheel(wheels, 0);
        month = wheel(wheels, 1);
        day = wheel(wheels, 2);
        year.setMinValue(start.get(Calendar.YEAR));
        year.setMaxValue(end.get(Calendar.YEAR));
        int id = options.context.getResources().getIdentifier("timepicker", "id", options.context.getPackageName());
        View slot = custom != null && id != 0 ? custom.findViewById(id) : null;
        if (slot instanceof ViewGroup) ((ViewGroup) slot).addView(wheels, new ViewGroup.LayoutParams(-1, -2));
        else root.addView(wheels, new LinearLayout.LayoutParams(-1, -2));
        NumberPicker.OnValueChangeListener change = (p, o, n) -> limit();
        year.setOnValueChangedListener(change);
        month.setOnValueChangedListener(change);
        setDate(options.date != null ? options.date : Calendar.getInstance());
        if (custom != null && options.customListener != null) options.customListener.customLayout(custom);

        dialog = new Dialog(options.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(container);
        if (dialog.getWindow() != null) dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(options.cancelable);
    }

    private static Calendar calendar(int y, int m, int d) {
        Calendar c = Calendar.getInstance();
        c.set(y, m, d);
        return c;
    }

    private NumberPicker wheel(LinearLayout parent, final int field) {
        NumberPicker p = new NumberPicker(options.context);
        p.setWrapSelectorWheel(false);
        final String label = options.labels[field] == null ? "" : options.labels[field];
        p.setFormatter(v -> (field == 1 ? v + 1 : v) + label);
        if (Build.VERSION.SDK_INT >= 29) p.setTextSize(options.textSizeContent * options.context.getResources().getDisplayMetrics().scaledDensity);
        p.setVisibility(options.type[field] ? View.VISIBLE : View.GONE);
        parent.addView(p, new LinearLayout.LayoutParams(0, -2, 1));
        return p;
    }

    /** Keeps month and day inside the range and the month's length. */
    private void limit() {
        int y = year.getValue();
        month.setMinValue(y == start.get(Calendar.YEAR) ? start.get(Calendar.MONTH) : 0);
        month.setMaxValue(y == end.get(Calendar.YEAR) ? end.get(Calendar.MONTH) : 11);
        Calendar c = calendar(y, month.getValue(), 1);
        boolean first = y == start.get(Calendar.YEAR) && month.getValue() == start.get(Calendar.MONTH);
        boolean last = y == end.get(Calendar.YEAR) && month.getValue() == end.get(Calendar.MONTH);
        day.setMinValue(first ? start.get(Calendar.DAY_OF_MONTH) : 1);
        day.setMaxValue(last ? end.get(Calendar.DAY_OF_MONTH) : c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private void setDate(Calendar date) {
        Calendar c = date.before(start) ? start : date.after(end) ? end : date;
        year.setValue(c.get(Calendar.YEAR));
        limit();
        month.setValue(c.get(Calendar.MONTH));
        limit();
        day.setValue(c.get(Calendar.DAY_OF_MONTH));
    }

    /** Reports the date on the wheels to the OnTimeSelectListener. */
    public void returnData() {
        if (options.timeSelectListener == null) return;
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), month.getValue(), day.getValue());
        options.timeSelectListener.onTimeSelect(c.getTime(), null);
    }

    public Dialog getDialog() {
        return options.isDialog ? dialog : null;
    }

    public ViewGroup getDialogContainerLayout() {
        return container;
    }

    public void setKeyBackCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        if (!cancelable) dialog.setCanceledOnTouchOutside(false);
        else dialog.setCanceledOnTouchOutside(options.cancelable);
    }

    /**
     * This always opens a dialog here. The library shows a picker built without isDialog inside
     * the activity's window instead.
     */
    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
