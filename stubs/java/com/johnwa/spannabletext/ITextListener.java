// Stand-in for the ITextListener of the com.johnwa.spannabletext library (not served): receives
// the url of the target phrase the user tapped.
package com.johnwa.spannabletext;

public interface ITextListener {
    void onClickText(String url);
}
