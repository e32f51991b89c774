// Stand-in for Kongzue DialogV3's OnDismissListener (not served by any registry): called once the dialog has closed.
package com.kongzue.dialog.interfaces;

public interface OnDismissListener {
    void onDismiss();
}
