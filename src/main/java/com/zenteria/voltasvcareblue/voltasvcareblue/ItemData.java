package com.zenteria.voltasvcareblue.voltasvcareblue;

/**
 * One entry of a SpinnerAdapter: the text shown in the row.
 */
public class ItemData {

    private final String text;

    public ItemData(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
