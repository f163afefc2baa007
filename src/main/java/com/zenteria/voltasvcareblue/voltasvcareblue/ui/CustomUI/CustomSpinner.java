/*
 * Labelled dropdown that wraps a Spinner over a string list it owns, and reports each selection to
 * a callback supplied with the items. setListItems replaces the contents. selectedItem can show a
 * value that is not in the list by appending it for a while and removing it on the next touch.
 * Lists longer than five items get a dropdown height cap, set by reflection.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ui.CustomUI;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenteria.voltasvcareblue.voltasvcareblue.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class CustomSpinner extends ConstraintLayout implements AdapterView.OnItemSelectedListener {

    private Spinner spinner;
    private TextView labelTextView;
    private String hint;
    private Boolean enable;
    /**
     * Set to 1 while a temporary item is appended by selectedItem, and -1 otherwise.
     */
    private int reloadList = -1;
    private OnItemClick onItemClick;
    /**
     * The adapter wraps this same list object, so changes show up after notifyDataSetChanged.
     */
    private List<String> list;
    private ArrayAdapter<String> arrayAdapter;
    /**
     * Name of Spinner's private popup field, read by reflection in updateSpinnerSize.
     */
    public static final String SPINNER_FIELD = "mPopup";

    public interface OnItemClick {
        void onClicked(String item, int position);
    }

    public CustomSpinner(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.CustomSpinner,
                0, 0);
        try {
            hint = typedArray.getString(1);
            enable = typedArray.getBoolean(0, true);
        } finally {
            setLabel(hint);
            setEnable(enable);
            this.invalidate();
            this.requestLayout();
            typedArray.recycle();
            // The adapter and listener are attached only after the TypedArray is recycled, so the
            // spinner starts out empty.
            list = new ArrayList<>();
            arrayAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, list);
            spinner.setAdapter(arrayAdapter);
            spinner.setOnItemSelectedListener(this);
        }
    }

    /**
     * Android's Spinner also reports its first selection, so this can fire without user action;
     * setListItems must have supplied the callback by then.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        onItemClick.onClicked(list.get(position), position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) { }

    /**
     * Items are copied into the owned list, so later changes to the caller's list have no effect.
     * The height cap applies from six items up, so five items give no cap.
     */
    public void setListItems(List<String> list, OnItemClick onItemClick) {
        this.list.clear();
        this.list.addAll(list);
        this.onItemClick = onItemClick;
        arrayAdapter.notifyDataSetChanged();
        if(this.list.size() > 5){
            updateSpinnerSize();
        }
    }

    /**
     * With list [A, B], selecting "X" appends it to give [A, B, X] and selects position 2. The
     * first touch afterwards removes the last item and selects position 0.
     */
    public void selectedItem(String assetNo){
        if(list.indexOf(assetNo) != -1)
            spinner.setSelection(list.indexOf(assetNo));
        else{
            list.add(assetNo);
            arrayAdapter.notifyDataSetChanged();
            spinner.setSelection(list.size() - 1);
            reloadList = 1;
            // On the next touch, drop the temporarily added item again
            spinner.setOnTouchListener((v, event) -> {
                if(reloadList == 1){
                    reloadList = -1;
                    if(list != null && !list.isEmpty()){
                        list.remove(list.size() - 1);
                        arrayAdapter.notifyDataSetChanged();
                        spinner.setSelection(0);
                    }
                }
                return false;
            });
        }
    }

    /**
     * Caps the dropdown at 250 dp converted to pixels, so a density of 2.0 gives 500 px. Any
     * reflection or cast failure is caught and printed, and the height is left unchanged.
     */
    public void updateSpinnerSize(){
        // Limits the dropdown height through the spinner's private popup field
        try {
            Field popup = Spinner.class.getDeclaredField(SPINNER_FIELD);
            popup.setAccessible(true);
            ListPopupWindow popupWindow = (ListPopupWindow) popup.get(spinner);
            float density = getResources().getDisplayMetrics().density;
            int dropdownPadding = ((int) (250 * density));
            if (popupWindow != null) {
                popupWindow.setHeight(dropdownPadding);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setLabel(String labelText){
        labelTextView.setText(labelText);
    }

    public void setEnable(Boolean enable){
        spinner.setEnabled(enable);
    }

    /**
     * Must run before setLabel or setEnable, since both use the views found here.
     */
    private void init(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.custom_spinner, this, true);
        spinner = view.findViewById(R.id.spinner);
        labelTextView = view.findViewById(R.id.hintTextView);
    }
}
