/*
 * Compound input row that inflates a title label and an EditText into itself. It offers setters
 * for the title, title size, hint and maximum length, plus getContent for the trimmed text. Each
 * instance uses phone-style input with a Done action on the soft keyboard. It swaps the root
 * layout's background between selected and normal drawables as the edit field gains or loses
 * focus.
 */
package com.galdevik.api.pay.ui.phone.customview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdevik.api.R;

public class CustomEditText extends LinearLayout implements TextWatcher, View.OnFocusChangeListener {
    public static String TAG = "CustomerEditText";
    private View rootView;
    private Context context;
    // 标题
    private TextView titleView;
    // 内容
    private EditText contentEdit;
    // 背景
    private LinearLayout backgroundLayout;

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        // With attachToRoot true, the inflated views become children of this LinearLayout and
        // inflate returns this view as rootView.
        rootView = LayoutInflater.from(context).inflate(R.layout.customer_edittext_view, this, true);
        backgroundLayout = (LinearLayout) rootView.findViewById(R.id.customer_edittext_lv_root);
        titleView = (TextView) rootView.findViewById(R.id.customer_edittext_tv_title);
        titleView.setPadding(10, 0, 0, 0);
        contentEdit = (EditText) rootView.findViewById(R.id.customer_edittext_et_content);
        // Phone-class input is applied to every instance, including the one the activity uses for
        // the verification code.
        contentEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        contentEdit.setOnFocusChangeListener(this);
        contentEdit.addTextChangedListener(this);
        contentEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        this.context = context;
    }

    /**
     * 标题 16sp
     */
    public final void applyTitleTextSize() {
        if (titleView != null) {
            titleView.setTextSize(16);
        }
    }

    /**
     * 输入内容长度限制
     * 
     * @param maxLength
     */
    public final void setMaxLength(final int maxLength) {
        if (contentEdit != null) {
            // setFilters replaces any existing filters with this single length filter, so a later
            // call wins; after setMaxLength(11), a 12th character is rejected.
            InputFilter[] filters = { new InputFilter.LengthFilter(maxLength) };
            contentEdit.setFilters(filters);
        }
    }

    /**
     * 提示的内容
     * 
     * @param hintString
     */
    public final void setContentHint(final String hintString) {
        // A null hint is ignored, while an empty string clears the hint.
        if (hintString != null && contentEdit != null) {
            contentEdit.setHint(hintString);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        s.length();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The background follows focus of the inner EditText, not of this layout.
        if (hasFocus) {
            backgroundLayout.setBackgroundResource(R.drawable.customer_edittex_select);
        } else {
            backgroundLayout.setBackgroundResource(R.drawable.customer_edittex_nor);
        }
    }

    public final String getContent() {
        // Trimmed text, so "  138 " yields "138"; an empty field yields "".
        return contentEdit == null ? "" : contentEdit.getText().toString().trim();
    }

    /**
     * 左边就显示的文本
     * 
     * @param title
     */
    public final void setTitle(final String title) {

        if (titleView != null) {
            titleView.setText(title);
        }
    }

}
