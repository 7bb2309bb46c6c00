// Stand-in for Umeng update's status codes, as the code's listeners read them.
package com.umeng.update;

public class UpdateStatus {

    public static final int Yes = 0;
    public static final int No = 1;
    public static final int Update = 5;
    public static final int Ignore = 6;
    public static final int NotNow = 7;
}
