// Stand-in for yixia VCamera's ffmpeg transcoding: copies the recording's file to the output path.
package com.yixia.camera;

import com.yixia.camera.model.MediaObject;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FFMpegUtils {

    /** False when nothing was recorded or the copy fails. */
    public static boolean videoTranscoding(MediaObject mediaObject, String output, int width, boolean mute) {
        try {
            InputStream in = new FileInputStream(mediaObject.getRecordedPath());
            OutputStream out = new FileOutputStream(output);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            out.close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
