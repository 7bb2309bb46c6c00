// Stand-in for FFmpegMediaMetadataRetriever: reads frames with Android's own MediaMetadataRetriever where it can, else answers null.
package wseemann.media;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.IOException;
import java.util.HashMap;

public class FFmpegMediaMetadataRetriever {

    private MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    private boolean ready;

    /** A local path or a URL (http and the like). */
    public void setDataSource(String path) {
        try {
            if (path.contains("://")) {
                retriever.setDataSource(path, new HashMap<String, String>());
            } else {
                retriever.setDataSource(path);
            }
            ready = true;
        } catch (RuntimeException e) {
            ready = false;
        }
    }

    public Bitmap getFrameAtTime(long timeUs, int option) {
        return ready ? retriever.getFrameAtTime(timeUs, option) : null;
    }

    public void release() {
        if (retriever != null) {
            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
            retriever = null;
        }
    }
}
