// Stand-in for a ShareSDK platform: every share succeeds. The code sets no action listener on it, so the outcome goes to no one.
package cn.sharesdk.framework;

public class Platform {

    Platform() {
    }

    /**
     * Shares nothing here, unlike ShareSDK.
     */
    public void share(ShareParams params) {
    }

    public static class ShareParams {

        public int shareType;
        public String title;
        public String text;
        public String url;
        public String imageUrl;
    }
}
