/*
 * Transcodes the finished recording off the main thread and reports the outcome to the recording
 * activity. doInBackground delegates to transcode, which runs the FFmpeg transcoding and releases
 * the recorder on success. onPostExecute delegates to onTranscodeResult on the main thread, which
 * closes the loading dialog and, on success, saves the media object and returns its path. Both the
 * result path and cancellation clear the activity's saving flag.
 */
package com.zennotro.yzh.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.evradex.yn1001.R;

import com.yixia.camera.FFMpegUtils;

class VideoTranscodeTask extends AsyncTask<Void, Void, Boolean> {

    final RecoderVideoActivity2 activity;

    VideoTranscodeTask(RecoderVideoActivity2 activity) {
        this.activity = activity;
    }

    /**
     * 视频转码处理
     */
    protected Boolean transcode(Void... params) {
        // 录制完毕,去压制视频
        boolean ret = FFMpegUtils.videoTranscoding(activity.mediaObject, activity.mediaObject.getOutputTempVideoPath(), activity.screenWidth, false);
        // The recorder is released only after a successful transcode, and only if one exists.
        if (ret && activity.recorder != null) {
            activity.recorder.release();
        }
        return ret;
    }

    protected void onTranscodeResult(Boolean result) {
        super.onPostExecute(result);

        // 取消合成对话框
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        // On success with a saved object, the activity finishes with RESULT_OK and a localPath
        // extra. A failed save or a failed transcode only shows a toast and leaves the activity
        // open.
        if (result) {
            // 保存视频对象信息
            boolean save = RecoderVideoActivity2.saveMediaObject(activity.mediaObject);
            if (save) {
                // 录制完成提交数据
                Intent it = new Intent();
                it.putExtra("localPath", activity.mediaObject.getObjectFilePath());
                activity.setResult(Activity.RESULT_OK, it);
                activity.finish();
                activity.overridePendingTransition(R.anim.push_left_in_activity,
                        R.anim.push_right_out_activity);
            } else {
                Toast.makeText(activity, "视频信息保存失败", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, "视频转码失败,请确保您的相机能正常使用",
                    Toast.LENGTH_SHORT).show();
        }
        // Cleared in every result branch, so another save can begin.
        activity.saving = false;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return transcode(params);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        // A cancelled AsyncTask skips onPostExecute, so saving is also cleared here.
        activity.saving = false;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onTranscodeResult(result);
    }

}
