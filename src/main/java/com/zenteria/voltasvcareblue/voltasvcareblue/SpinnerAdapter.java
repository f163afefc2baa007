package com.zenteria.voltasvcareblue.voltasvcareblue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Spinner adapter for ItemData rows: each row is the given layout, with the item's text in the
 * TextView textViewId, for both the closed spinner and its dropdown.
 */
public class SpinnerAdapter extends ArrayAdapter<ItemData> {

    private final int textViewId;

    public SpinnerAdapter(Context context, int layoutId, int textViewId, ArrayList<ItemData> list) {
        super(context, layoutId, textViewId, list);
        this.textViewId = textViewId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return setText(super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return setText(super.getDropDownView(position, convertView, parent), position);
    }

    private View setText(View row, int position) {
        ((TextView) row.findViewById(textViewId)).setText(getItem(position).getText());
        return row;
    }
}
