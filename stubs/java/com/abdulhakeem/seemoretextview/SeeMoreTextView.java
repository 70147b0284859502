// Stand-in for SeeMoreTextView (com.abdulhakeem.seemoretextview): shows its content cut to textMaxLength with a tappable "see more", and in full with "see less".
package com.abdulhakeem.seemoretextview;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public class SeeMoreTextView extends AppCompatTextView {

    private String content;
    private int textMaxLength = 250;
    private String seeMore = "see more", seeLess = "see less";
    private boolean expanded;

    public SeeMoreTextView(Context context) {
        this(context, null);
    }

    public SeeMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setContent(String content) {
        this.content = content;
        show();
    }

    public void setTextMaxLength(int textMaxLength) {
        this.textMaxLength = textMaxLength;
        show();
    }

    public void setSeeMoreText(String seeMore, String seeLess) {
        this.seeMore = seeMore;
        this.seeLess = seeLess;
        show();
    }

    public void expandText(boolean expand) {
        expanded = expand;
        show();
    }

    private void show() {
        if (content == null) return;
        if (content.length() <= textMaxLength) {
            setText(content);
            return;
        }
        SpannableStringBuilder text = new SpannableStringBuilder(expanded ? content + " " : content.substring(0, textMaxLength) + "... ");
        int start = text.length();
        text.append(expanded ? seeLess : seeMore);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                expandText(!expanded);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(text);
    }
}
