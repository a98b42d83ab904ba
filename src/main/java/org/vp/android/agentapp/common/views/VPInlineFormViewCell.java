package org.vp.android.agentapp.common.views;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.StringHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;

/**
 * VP Inline Form View Cell
 */
public class VPInlineFormViewCell extends VPTableViewCell {
    private static final String _TAG = VPInlineFormViewCell.class.getName();

    /**
     * Keys read from each cell's values map. The "type" entry takes "text", "list" or "datetime",
     * and getArgMap reads the cell according to it.
     */
    private static final String _arg = "arg";
    private static final String _display = "display";
    private static final String _text = "text";
    private static final String _placeholder = "placeholder";
    private static final String _type = "type";
    private static final String _list = "list";
    private static final String _index = "index";
    private static final String _values = "values";
    private static final String _value = "value";
    private static final String _datetime = "datetime";

    private TextView text;

    /**
     * Shared by every opening of the pickers, so each dialog opens on the last parsed or chosen
     * date and time.
     */
    private Calendar cal;
    /**
     * Locale.US keeps the AM/PM marker fixed, so text written by the time picker parses back here
     * whatever the device locale is.
     */
    private SimpleDateFormat dtFormat;

    /**
     * Constructor
     */
    public VPInlineFormViewCell(Object view, ViewGroup parent) {
        super(view, parent);

        // Get the view
        mView = LayoutInflater.from(ctx).inflate(R.layout.vp_inline_form_view_cell, parent, false);

        // Calendar and default time to 12:00pm
        cal = Calendar.getInstance(Locale.getDefault());
        // Only the hour is preset. Minutes and date keep the current clock value until parsed text
        // or the pickers replace them.
        cal.set(Calendar.HOUR_OF_DAY, 12);

        // Simple date format to parse user input
        dtFormat = new SimpleDateFormat("MM/dd/yyyy h:mm a", Locale.US);
    }

    /**
     * This method will set the values of the view to the values HashMap.
     *
     * @param values HashMap containing values between 'header' and 'text' key
     */
    public void configureCellForValues(Context ctx, final HashMap<String,Object> values) {

        super.configureCellForValues(ctx, values);

        // Get references to the views
        TextView header = (TextView) mView.findViewById(R.id.header);
        text = (TextView) mView.findViewById(R.id.text);

        // Set the text of the views
        header.setText(HashMapHelper.getString(values, "header"));
        text.setText(HashMapHelper.getString(values, _text));

        // Interaction to allow a user to select a date and time
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The date is chosen first, and the time dialog opens from the date callback.
                // Cancelling either dialog leaves the map and the label unchanged.
                new DatePickerDialog(ctx, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        cal.set(Calendar.YEAR, year);
                        cal.set(Calendar.MONTH, month);
                        cal.set(Calendar.DAY_OF_MONTH, day);
                        // The false argument asks for a 12-hour clock, matching the "h:mm a" part
                        // of dtFormat.
                        new TimePickerDialog(ctx, new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                                cal.set(Calendar.HOUR_OF_DAY, hour);
                                cal.set(Calendar.MINUTE, minute);
                                String timeString = dtFormat.format(new Date(cal.getTimeInMillis()));
                                // Written back into the caller's map, so getArgMap, which reads
                                // the "text" key, sees the chosen value.
                                values.put(_text, timeString);
                                text.setText(timeString);
                            }
                        }, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), false).show();
                    }
                }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        // Parse existing date and time if available
        try {
            // Runs at configure time, before any tap, so the pickers open on the stored value.
            // Text that does not match dtFormat leaves cal as it was and is only logged.
            cal.setTime(dtFormat.parse(HashMapHelper.getString(values, _text)));
        } catch (ParseException e) {
            VPLog.w(_TAG, "Could not parse date: " + e.toString());
        }
    }

    /**
     * This method will extract the text values to use the label value pairs in a search
     *
     * @param values ArrayList of all values in the inline forms cells
     * @return a single HashMap containing the arg and value pairs
     */
    public static HashMap<String, Object> getArgMap(ArrayList<HashMap<String,Object>> values) {

        // Append to query depending on the type of field
        HashMap<String, Object> args = new HashMap<>();
        // Text and datetime cells both give their "text" entry, list cells give the value of the
        // selected entry, and other types add nothing. A repeated arg key keeps the value of the
        // last cell that has it.
        for (int i=0; i<values.size(); i++) {
            HashMap<String, Object> cellValues = values.get(i);

            if (HashMapHelper.getString(cellValues, _type).equals(_text)) {
                args.put(HashMapHelper.getString(cellValues, _arg), getSelectedText(values, i));

            } else if (HashMapHelper.getString(cellValues, _type).equals(_list)) {
                args.put(HashMapHelper.getString(cellValues, _arg), getSelectedArgValue(values, i));

            } else if (HashMapHelper.getString(cellValues, _type).equals(_datetime)) {
                args.put(HashMapHelper.getString(cellValues, _arg), getSelectedText(values, i));
            }
        }

        // Return the translated arguments to be used for a query
        return args;
    }

    /**
     * Gets the text entered into the inline form cell at index
     *
     * @param values ArrayList of values in all the cells in the inline form cells
     * @param index index of the cell to get text for
     * @return text entered into the cell if available, else an empty String
     */
    private static String getSelectedText(ArrayList<HashMap<String,Object>> values, int index) {
        HashMap<String,Object> inlineFormValues = values.get(index);
        // Text rejected by StringHelper becomes "", so a text cell still adds its arg key.
        if (StringHelper.isStringValid(HashMapHelper.getString(inlineFormValues, _text))) {
            return HashMapHelper.getString(inlineFormValues, _text);
        } else {
            return "";
        }
    }

    /**
     * Gets the selected argument value from the inline form cell at index
     *
     * @param values ArrayList of values in all the cells in the inline form cells
     * @param index index of the cell to get a selected arg value
     * @return arg value that is selected by the user, else an empty String
     */
    private static String getSelectedArgValue(ArrayList<HashMap<String,Object>> values, int index) {
        HashMap<String,Object> inlineFormValues = values.get(index);
        // The selection is stored as a string index into the "values" list. Without a valid index,
        // or with an empty "value" at that entry, the result is "".
        String indexString = HashMapHelper.getString(inlineFormValues, _index);
        ArrayList<HashMap<String,Object>> valuesArray = HashMapHelper.getArrayList(inlineFormValues, _values);
        if (StringHelper.isStringValid(indexString)) {
            HashMap<String,Object> listValues =  valuesArray.get(StringHelper.intValue(indexString));
            if (StringHelper.isStringValid(HashMapHelper.getString(listValues, _value))) {
                return HashMapHelper.getString(listValues, _value);
            }
        }
        return "";
    }
}
