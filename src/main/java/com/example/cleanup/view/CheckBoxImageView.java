/*
 * An image view that keeps a checked flag and mirrors it into its drawable state, so a state-list
 * image can switch between a checked and an unchecked picture. The flag comes from the layout
 * attribute at construction and can later be changed through setChecked.
 */
package com.example.cleanup.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.StateSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.example.cleanup.R;

public class CheckBoxImageView extends AppCompatImageView {

    private boolean  checked= false;

    public CheckBoxImageView(Context context) {
        this(context, null);
    }

    public CheckBoxImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckBoxImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CheckBoxImageView);
        // The initial checked flag; the default is unchecked.
        checked = typedArray.getBoolean(R.styleable.CheckBoxImageView_cbiv_checked, checked);
        typedArray.recycle();
        setChecked(checked);
    }

    public void setChecked(boolean checked){
        this.checked=checked;
        // With merge set to true, state_checked is added to the view's own drawable state instead
        // of replacing it; the empty set leaves only that own state.
        setImageState(checked ? new int[]{android.R.attr.state_checked} : StateSet.NOTHING, true);
    }

    public boolean isChecked(){
        return checked;
    }
}
