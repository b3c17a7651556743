/*
 * Pairs a word-index string with an int state; the STATE_ constants give three state values,
 * though setState accepts any int and the default is STATE_DEFAULT (0).
 */
package com.ixtevan.edu.bean;

public class TestWordIndex {

    public final static int STATE_DEFAULT = 0;
    public final static int STATE_SELECTED = 1;
    public final static int STATE_CHECKED = 2;

    private String wordIndex;
    private int state;

    public String getWordIndex() {
        return wordIndex;
    }

    public void setWordIndex(String wordIndex) {
        this.wordIndex = wordIndex;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
