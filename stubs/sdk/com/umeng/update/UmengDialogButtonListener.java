// Stand-in for Umeng update's listener of the update dialog's buttons.
package com.umeng.update;

public interface UmengDialogButtonListener {

    void onClick(int status);
}
