/*
 * Replaces the process-wide default uncaught exception handler with a single shared instance and
 * keeps the previous handler. On a crash it prints the trace, starts a thread that shows a toast,
 * saves a timestamped trace with its causes in user preferences, waits 3 seconds and kills the
 * process. init must run before any crash, because context stays null until then and saveCrashLog
 * passes it on.
 */
package com.zennotro.yzh.crash;

import android.content.Context;

import com.zennotro.yzh.manager.UserInfoPreferences;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.Thread.UncaughtExceptionHandler;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CrashHandler implements UncaughtExceptionHandler{
	
    //系统默认的UncaughtException处理类 
    private UncaughtExceptionHandler mDefaultHandler;
    //CrashHandler实例
    private static CrashHandler instance = new CrashHandler();
    
    Context context;
      
 
    private CrashHandler() {
    }
     
    /** 获取CrashHandler实例 ,单例模式 */
    public static CrashHandler getInstance() {
        return instance;
    }    
 
    /**
     * 初始化
     * @param context
     */
    public void init(Context context){
    	this.context = context;
    	
        // Kept before replacing it so that cases this class does not handle can go to the previous
        // handler.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }
 
    /**
     * 未处理时交给系统默认处理器，否则等待提示显示后结束进程
     * */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // handleException returns false only for a null throwable, and only then with a previous
        // handler present is it passed on; a null throwable with no previous handler still takes
        // the kill branch.
        if (!handleException(ex) && mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }else {
            try {
                // Gives the toast thread about 3 s to show before the process dies; an interrupt
                // just cuts the wait short.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
            }
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }
    
    
    /**
     * 提示用户并保存错误日志
     * @param ex
     * @return	true:已处理  false:未处理
     */
    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        ex.printStackTrace();
        new ErrorToastThread(this).start();
        
        saveCrashLog(ex);
        
        return true;
    }
    
    
    public void saveCrashLog(Throwable throwable) {
    	// The pattern yields a year-month-day-hour:minute:second stamp in the device's default
    	// time zone.
    	SimpleDateFormat formatterSave = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss");
    	String timestampSave = formatterSave.format(new Date());
    	
    	StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        throwable.printStackTrace(pw);
        Throwable cause = throwable.getCause();
        // 依次打印所有的 cause
        while (cause != null) {
        	cause.printStackTrace(pw);
            cause = cause.getCause();
        }
        pw.close();
        
        String errorInfo = "\n" + timestampSave + "\n" +  sw.toString();
        
        UserInfoPreferences userInfoPreferences = new UserInfoPreferences(context);
        // A single key is overwritten each time, so only the latest crash log is kept.
        userInfoPreferences.saveString("errorLogs", errorInfo);
        userInfoPreferences.commitEdits();
    }
}
