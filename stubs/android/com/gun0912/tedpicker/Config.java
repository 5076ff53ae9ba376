// Small working replacement for TedPicker's Config (not served here): how many photos to pick.
package com.gun0912.tedpicker;

public class Config {
    private int selectionMin = 1;
    private int selectionLimit = Integer.MAX_VALUE;

    public void setSelectionMin(int selectionMin) {
        this.selectionMin = selectionMin;
    }

    public void setSelectionLimit(int selectionLimit) {
        this.selectionLimit = selectionLimit;
    }

    public int getSelectionMin() {
        return selectionMin;
    }

    public int getSelectionLimit() {
        return selectionLimit;
    }
}
