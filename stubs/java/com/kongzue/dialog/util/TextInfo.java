// Stand-in for Kongzue DialogV3's TextInfo (not served by any registry): text settings for a dialog's text; only the members the app calls.
package com.kongzue.dialog.util;

public class TextInfo {
    // -1 leaves the dialog's own gravity.
    private int gravity = -1;

    public TextInfo() {
    }

    public TextInfo setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public int getGravity() {
        return gravity;
    }
}
