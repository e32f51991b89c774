// Stand-in for Kongzue DialogV3's OnBackClickListener (not served by any registry): called on the back key while the dialog shows; returning true consumes it.
package com.kongzue.dialog.interfaces;

public interface OnBackClickListener {
    boolean onBackClick();
}
