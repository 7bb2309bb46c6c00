// Stand-in for Umeng update's listener of the version check.
package com.umeng.update;

public interface UmengUpdateListener {

    void onUpdateReturned(int updateStatus, UpdateResponse updateResponse);
}
