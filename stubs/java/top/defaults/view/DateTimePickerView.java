// Stand-in for DateTimePickerView (top.defaults.view, not served by any registry): a FrameLayout holding the framework's DatePicker in its spinner form; only the members the app calls.
package top.defaults.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;

import java.util.Calendar;

public class DateTimePickerView extends FrameLayout {

    private final DatePicker datePicker;

    public DateTimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Widget.DatePicker is the framework's spinner form.
        datePicker = new DatePicker(context, null, 0, android.R.style.Widget_DatePicker);
        // Starts at today.
        Calendar today = Calendar.getInstance();
        datePicker.updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        addView(datePicker, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
    }

    /**
     * The picked day, at its start (00:00:00.000).
     */
    public Calendar getSelectedDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        return calendar;
    }
}
