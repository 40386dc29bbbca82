/*
 * Renders label/value rows described by a JSON config array, reading each value from a single data
 * object through a reflected no-argument getter. The fragment creates one instance per list and
 * sets precision and layout before attaching it. It later passes the symbol through setData, which
 * rebinds every row. Each row takes its title by language code and formats its value by the row's
 * type code.
 */
package com.evrozo.mobileiq.view.symboldetail.general;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.evrozo.mobileiq.R;
import com.belmenex.dumrul.helpers.JsonUtil;

import app.format.NumberFormatter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BalanceAdapter extends RecyclerView.Adapter<BalanceAdapter.BalanceViewHolder>{

    /**
     * Config rows: each has title, type and field, plus format and sourceFormat for DT rows and an
     * optional fraction for DO rows; its size is the item count.
     */
    private JsonArray rows;
    /**
     * Stays 0 until setLayoutRes, so it must be set before the RecyclerView first creates holders.
     */
    private int layoutRes;
    private NumberFormatter numberFormatter;
    private Object data = null;
    private int precision = 2;
    private String languageCode;


    public BalanceAdapter(JsonArray rows, NumberFormatter numberFormatter, String languageCode) {
        this.rows = rows;
        this.languageCode = languageCode;
        this.numberFormatter = numberFormatter;
    }

    @NonNull
    @Override
    public BalanceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(layoutRes, parent, false);

        return new BalanceViewHolder(view);
    }

    public void setPrecision(int precision) {
        this.precision = precision;
    }

    /**
     * Until this runs every value binds as an empty string while titles still show;
     * notifyDataSetChanged rebinds all rows against the new object.
     */
    public void setData(Object data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BalanceViewHolder holder, int position) {
        JsonObject row = rows.get(position).getAsJsonObject();
        JsonObject title = row.getAsJsonObject("title");
        String dataType = JsonUtil.getValueAsString(row, "type");
        String field = JsonUtil.getValueAsString(row, "field");
        String titleValue = title.get(languageCode).getAsString();
        String value = formatValue(row, field, dataType);

        holder.titleView.setText(titleValue);
        holder.valueView.setText(value);

        // Both branches are needed because holders are recycled, so one that bound the last row
        // would otherwise keep its separator hidden elsewhere.
        if (position == rows.size()-1) {
            holder.separatorView.setVisibility(View.INVISIBLE);
        } else {
            holder.separatorView.setVisibility(View.VISIBLE);
        }

    }

    private String formatValue(JsonObject row, String field, String dataType) {
        if (data == null) {
            return "";
        }

        try {
            String methodName = "get" + field.substring(0, 1).toUpperCase(Locale.ENGLISH) + field.substring(1);
            // getMethod sees only public methods, inherited ones included; a missing getter lands
            // in the catch below and the row shows an empty string.
            Method method = data.getClass().getMethod(methodName);
            method.setAccessible(true);
            Object value = method.invoke(data);

            // A type code outside these cases matches nothing and falls through to the final
            // empty-string return.
            switch (dataType) {
                case "ST":
                case "IN":
                    if (value == null) {
                        return "";
                    }

                    return String.valueOf(value);
                case "DT":
                    if (value == null) {
                        return "";
                    } else {
                        // The value's text is parsed with sourceFormat and rewritten with format,
                        // both in a fixed tr-TR locale; a parse failure is logged and yields an
                        // empty string.
                        String format = JsonUtil.getValueAsString(row, "format");
                        String sourceFormat = JsonUtil.getValueAsString(row, "sourceFormat");
                        DateFormat dateFormat = new SimpleDateFormat(format, new Locale("tr", "TR"));
                        DateFormat parseFormat = new SimpleDateFormat(sourceFormat, new Locale("tr", "TR"));
                        try {
                            Date date = parseFormat.parse(String.valueOf(value));
                            return dateFormat.format(date);
                        } catch (ParseException e) {
                            Log.e("BalanceAdapter", e.getMessage(), e);
                        }

                        return "";
                    }
                case "DO":
                    if (value == null) {
                        return "0";
                    }

                    double number = Double.valueOf(String.valueOf(value));
                    // A row's own fraction wins: with fraction 3 and value 12.5 the call is
                    // formatFixed(12.5, 3); without it the adapter precision is used.
                    if (row.has("fraction")) {
                        int fraction = JsonUtil.getValue(row, "fraction").getAsInt();
                        return numberFormatter.formatFixed(number, fraction);
                    } else {
                        return numberFormatter.formatFixed(number, precision);
                    }

            }
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            Log.e("BalanceAdapter", e.getMessage(), e);
        }

        return "";
    }


    /**
     * The layout given to setLayoutRes needs views with ids tvTitle, tvValue and separator, since
     * onBindViewHolder writes to all three.
     */
    static class BalanceViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView valueView;
        private View separatorView;

        public BalanceViewHolder(@NonNull View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.tvTitle);
            valueView = itemView.findViewById(R.id.tvValue);
            separatorView = itemView.findViewById(R.id.separator);

        }
    }
}
