// Stand-in for the SpannableText of the com.johnwa.spannabletext library (not served): shows a
// text in a TextView with up to two target phrases made clickable; a tap on a phrase calls the
// listener's onClickText with that phrase's url. An empty phrase is skipped.
package com.johnwa.spannabletext;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

public class SpannableText {

    private final Context context;
    private final ITextListener listener;
    private String text = "";
    private final String[] targets = new String[2];
    private final String[] urls = new String[2];
    private int colorRes;
    private boolean underline;

    public SpannableText(Context context, ITextListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * The text, the two phrases to make clickable and the url each of them reports.
     */
    public void setParam(String text, String target1, String target2, String url1, String url2) {
        this.text = text == null ? "" : text;
        targets[0] = target1;
        targets[1] = target2;
        urls[0] = url1;
        urls[1] = url2;
    }

    /**
     * Colour resource of the phrases, and whether they are underlined.
     */
    public void setTargetStyle(int colorRes, boolean underline) {
        this.colorRes = colorRes;
        this.underline = underline;
    }

    public void setTextView(TextView textView) {
        SpannableString span = new SpannableString(text);
        final int color = colorRes == 0 ? textView.getCurrentTextColor() : ContextCompat.getColor(context, colorRes);
        for (int i = 0; i < targets.length; i++) {
            String target = targets[i];
            if (target == null || target.isEmpty()) {
                continue;
            }
            final String url = urls[i];
            for (int start = text.indexOf(target); start >= 0; start = text.indexOf(target, start + target.length())) {
                span.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (listener != null) {
                            listener.onClickText(url);
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(color);
                        ds.setUnderlineText(underline);
                    }
                }, start, start + target.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(span);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
    }
}
