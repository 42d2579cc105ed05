/*
 * Shows an AlertDialog holding a DatePicker and a 24-hour TimePicker, starting at the parsed
 * initial time, and writes the chosen value into an EditText on confirm. The same object listens
 * to both pickers. Each change recomputes dateTime from both pickers and mirrors it into the
 * dialog title. dateTimePicKDialog must run before any callback, because onDateChanged reads the
 * picker fields it assigns.
 */
package com.veltelio.company.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.veltelio.company.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期+时间选择对话框：打开时停在传入的时间（格式 yyyy-MM-dd HH:mm，空或无法解析时为当前时间），
 * 按确定后把选中的时间按同样的格式写进目标输入框
 */
public class DateTimePickDialogUtil implements DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener {

    /**
     * Used both to parse the initial value and to format the result, so text written on confirm
     * can be passed back in as initDateTime.
     */
    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    private Activity activity;
    private String initDateTime;
    private DatePicker datePicker;
    private TimePicker timePicker;
    private AlertDialog ad;
    /**
     * Last formatted selection; read for the title and by the confirm button.
     */
    private String dateTime;

    public DateTimePickDialogUtil(Activity activity, String initDateTime) {
        this.activity = activity;
        this.initDateTime = initDateTime;
    }

    /**
     * 弹出选择框，确定后把时间写入 inputDate
     */
    public AlertDialog dateTimePicKDialog(final EditText inputDate) {
        LinearLayout dateTimeLayout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.common_datetime, null);
        datePicker = (DatePicker) dateTimeLayout.findViewById(R.id.datepicker);
        timePicker = (TimePicker) dateTimeLayout.findViewById(R.id.timepicker);

        // Falls back to the current time when initDateTime is empty or does not parse.
        Calendar calendar = parse(initDateTime);
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), this);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        timePicker.setOnTimeChangedListener(this);
        // Computes dateTime before the dialog exists so the title is set at creation; on the first
        // call ad is still null, so setTitle is skipped.
        onDateChanged(null, 0, 0, 0);

        ad = new AlertDialog.Builder(activity)
                .setTitle(dateTime)
                .setView(dateTimeLayout)
                .setPositiveButton(activity.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Re-read from both pickers at confirm time before being written to the
                        // field.
                        onDateChanged(null, 0, 0, 0);
                        inputDate.setText(dateTime);
                    }
                })
                .setNegativeButton(activity.getString(R.string.cancel), null)
                .show();
        return ad;
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        // The arguments are ignored because onDateChanged reads both pickers directly.
        onDateChanged(null, 0, 0, 0);
    }

    /**
     * 读两个选择器的当前值，更新 dateTime 和对话框标题
     */
    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Ignores its arguments and reads the pickers, so it serves date and time changes alike;
        // seconds are set to 0.
        Calendar calendar = Calendar.getInstance();
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 0);
        // A fixed locale keeps the output from varying with the device setting.
        dateTime = new SimpleDateFormat(FORMAT, Locale.CHINA).format(calendar.getTime());
        if (ad != null) {
            ad.setTitle(dateTime);
        }
    }

    private static Calendar parse(String text) {
        Calendar calendar = Calendar.getInstance();
        // Null or empty text keeps the current time.
        if (!TextUtils.isEmpty(text)) {
            try {
                // The text is trimmed before parsing; on failure the calendar keeps the current
                // time and a warning is logged.
                calendar.setTime(new SimpleDateFormat(FORMAT, Locale.CHINA).parse(text.trim()));
            } catch (ParseException e) {
                Logs.w("DateTimePickDialogUtil: " + e.getMessage());
            }
        }
        return calendar;
    }
}
