// Stand-in for the JPush SDK's internal logger that cn.jpush.android.a.e and f call; it logs nothing.
package cn.jpush.android.util;

public final class x {

    public static void c() {
    }

    public static void d() {
    }

    public static void j() {
    }
}
