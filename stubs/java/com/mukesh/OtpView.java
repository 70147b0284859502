// Stand-in for com.mukesh:otpview's OtpView: an EditText of itemCount characters (XML itemCount, default 4) that reports the code once all are typed.
package com.mukesh;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class OtpView extends AppCompatEditText {

    private int itemCount = 4;
    private OnOtpCompletionListener onOtpCompletionListener;

    public OtpView(Context context) {
        this(context, null);
    }

    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            // The raw attribute text must be a literal number here, while the real view reads
            // itemCount through its styleable, which also resolves resource references.
            if (attrs.getAttributeName(i).equals("itemCount")) itemCount = (int) Float.parseFloat(attrs.getAttributeValue(i));
        }
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(itemCount)});
    }

    public void setOtpCompletionListener(OnOtpCompletionListener otpCompletionListener) {
        onOtpCompletionListener = otpCompletionListener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (onOtpCompletionListener != null && text.length() == itemCount) {
            onOtpCompletionListener.onOtpCompleted(text.toString());
        }
    }
}
