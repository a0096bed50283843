// Stand-in for geetolsdk's OnDialogClickListener (com.gtdev5.geetolsdk.mylibrary.widget): confirm / exit of a tip dialog.
package com.gtdev5.geetolsdk.mylibrary.widget;

public interface OnDialogClickListener {
    void OnDialogOK();

    void OnDialogExit();
}
