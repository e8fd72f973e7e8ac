package app.ads.sdk.base.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import java.util.List;

public class NetworkUtils {

    public static String getProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= 28 && Application.getProcessName() != null) {
            return Application.getProcessName();
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    /**
     * A process whose name cannot be read counts as the main one.
     */
    public static boolean isMainProcess(Context context) {
        String name = getProcessName(context);
        return TextUtils.isEmpty(name) || name.equals(context.getPackageName());
    }
}
