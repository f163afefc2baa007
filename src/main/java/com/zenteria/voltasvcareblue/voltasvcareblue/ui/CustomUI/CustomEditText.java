/*
 * Compound input field made of a label, an EditText and an optional end icon, all inflated from
 * one layout into this ConstraintLayout. The constructor inflates the layout first, then reads
 * four styled attributes and applies them through the public setters. Disabling the field also
 * greys its text.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ui.CustomUI;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenteria.voltasvcareblue.voltasvcareblue.R;

public class CustomEditText extends ConstraintLayout {

    private EditText editText;
    private TextView labelTextView;
    private String hint, text;
    private Boolean enable;
    private Drawable drawableReference;
    private ImageView endDrawableImage;

    public CustomEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
        // The numbers are positions in the CustomEditText styleable array: 0 is enabled (default
        // true), 1 the end drawable, 2 the label and 3 the initial text. Reordering the declared
        // attributes would break these reads.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.CustomEditText,
                0, 0);
        try {
            hint = typedArray.getString(2);
            text = typedArray.getString(3);
            enable = typedArray.getBoolean(0, true);
            drawableReference = typedArray.getDrawable(1);
        } finally {
            setText(text);
            setLabel(hint);
            setEnable(enable);
            // The icon keeps the layout's own visibility unless a drawable was given.
            if(drawableReference != null){
                endDrawableImage.setImageDrawable(drawableReference);
                endDrawableImage.setVisibility(VISIBLE);
            }
            this.invalidate();
            this.requestLayout();
            typedArray.recycle();
        }
    }

    /**
     * The listener goes on the end icon only, not on the text field.
     */
    public void onDrawableClick(OnClickListener listener){
        endDrawableImage.setOnClickListener(listener);
    }

    public void setTextColor(int color){
        editText.setTextColor(color);
    }

    public void setLabel(String labelText){
        labelTextView.setText(labelText);
    }

    public String getText(){ return editText.getText().toString(); }

    public void setText(String text){ editText.setText(text); }

    /**
     * Enabled gives black text and disabled gives darker_gray. A later setTextColor call overrides
     * this colour.
     */
    public void setEnable(Boolean enable){
        editText.setEnabled(enable);
        editText.setTextColor(enable ? Color.BLACK : getResources().getColor(android.R.color.darker_gray));
    }

    /**
     * Must run before any setter, since the child view fields stay null until this lookup.
     */
    private void init(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.custom_edittext, this, true);
        editText = view.findViewById(R.id.editText);
        labelTextView = view.findViewById(R.id.hintTextView);
        endDrawableImage = view.findViewById(R.id.endDrawableImage);
    }
}
