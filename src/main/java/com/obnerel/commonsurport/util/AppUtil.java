/*
 * Helpers that install APK files, run shell commands through su, schedule or trigger reboots, and
 * query or launch installed packages. installApp picks one of two install paths. The silent path
 * is installQuite, which hands a quoted "pm install -r" command to execRootCmdSilent and blocks
 * for the su shell's exit code. The other path is the system installer screen, gotoInstallUi,
 * which is also the fallback whenever a silent attempt fails. Most su helpers start a fresh
 * thread, write their commands followed by "exit" to the shell's stdin, and then read its stdout
 * into the log until the stream ends.
 */
package com.obnerel.commonsurport.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.obnerel.commonsurport.L;
import com.obnerel.commonsurport.MLog;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.List;

public class AppUtil {
    private static final String TAG = "AppUtil";
    /**
     * Return values of getAppState, chosen by whether the package manager knows the package name.
     */
    public static final int STATE_NOT_INSTALLED = 0;
    public static final int STATE_INSTALLED = 1;

    /**
     * 安装app
     *
     * @param filePath
     */
    public static void installApp(Context context, String filePath) {
        MLog.d("installApp","filePath ="+filePath);
        // The rooted branch installs on the calling thread and blocks until pm finishes. The other
        // branch only opens the installer screen and returns at once.
        if (RootUtil.isDeviceRooted()) {
            installQuite(context, filePath);
        } else {
            gotoInstallUi(context, filePath);
        }

    }

    public static void gotoInstallUi(Context context, String filePath) {
        L.d("gotoInstallUi()");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // setFlags replaces every flag, so it has to come before addFlags. Swapping the two
            // lines would drop NEW_TASK.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // NEW_TASK lets this start from a non-Activity context such as a service or the
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(filePath));
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(new File(filePath)),
                    "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Nothing here catches a failure to start the activity, so it reaches the caller. On the
        // root paths that caller may be a background thread.
        context.startActivity(intent);
    }


    /**
     * Runs "ls" on a new thread, joins its stdout lines with "\n" and logs the result. Stderr is
     * never read.
     */
    public static void commandTest(final Context context) {
        L.d("commandTest()  =");
        new Thread() {
            @Override
            public void run() {
                try {
                    // exec with an array skips shell parsing, so "ls" runs directly with no
                    // arguments, in the app process's working directory.
                    Process process = Runtime.getRuntime().exec(new String[]{"ls"}); //创建一个命令的子进程，并获得对应的输入输出流和错误流
                    BufferedReader br1 = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    String message = "";
                    String line = null;
                    while ((line = br1.readLine()) != null) {
                        message += line + "\n";
                    }
                    L.d("message =" + message);

                } catch (Exception e) {
                    MLog.e(TAG, "", e);
                }

            }
        }.start();
    }


    /**
     * Starts "su -h" on a new thread and logs each line of its stdout until the stream ends.
     * Nothing is written to the shell's stdin. If exec or the read throws, the installer screen is
     * opened instead.
     */
    public static void sysInstall_quiet2(final Context context, final String filePath) {
        L.d("sysInstall_quiet2() filePath=" + filePath);
        new Thread() {
            @Override
            public void run() {
                OutputStream os = null;
                InputStream is = null;
                try {
                    Process process = Runtime.getRuntime().exec("su -h");
                    os = process.getOutputStream();

                    is = process.getInputStream();
                    BufferedReader br = new BufferedReader(new InputStreamReader(is));
                    StringBuffer sb = new StringBuffer();
                    L.d("while start");
                    String line;
                    while ((line = br.readLine()) != null) {
                        L.d("line =" + line + "\n");
                        sb.append(line + "\n");
                    }
                    L.d("message =" + sb.toString());
                } catch (Exception e) {
                    MLog.e(TAG, "", e);
                    gotoInstallUi(context, filePath);
                } finally {
                    try {
                        if (os != null) {
                            os.flush();
                            os.close();
                        }
                        if (is != null) {
                            is.close();
                        }
                    } catch (IOException e) {
                        MLog.e(TAG, "", e);
                    }
                }

            }
        }.start();

    }


    /**
     * Starts at 100 and is incremented on each rebootDelay30s call. Each PendingIntent therefore
     * differs from earlier ones, and every call schedules its own alarm rather than replacing the
     * previous one.
     */
    static int requestCode = 100;

    /**
     * Asks AlarmManager to start RestartSevice 30 seconds from now and returns at once. Nothing is
     * restarted on this thread.
     */
    public static void rebootDelay30s(Context context) {
        Log.d(TAG, "reboot2 ");

        Intent intent = new Intent(context, RestartSevice.class);
        PendingIntent pendIntent = PendingIntent.getService(context,
                requestCode++, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager al = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP uses wall-clock time and wakes the device; 30 * 1000 = 30000 ms. A change to
        // the system clock moves the firing time. From API 19, set() may deliver late because
        // alarms are batched.
        al.set(AlarmManager.RTC_WAKEUP, Calendar.getInstance()
                .getTimeInMillis() + 30 * 1000, pendIntent);// 启动需要延时启动的服务

    }


    public static void installQuite(final Context context, final String filePath) {

        final File file = new File(filePath);
        // A missing file returns quietly, with no installer fallback.
        if (!file.exists()) {

            L.d("!file.exists()");
            return;
        }
        StringBuilder sb = new StringBuilder();
        // Builds "pm install -r '<absolute path>'\n", where -r replaces an installed copy. For
        // example, /sdcard/a b.apk becomes pm install -r '/sdcard/a b.apk', so the space does not
        // split the argument.
        sb.append("pm install -r");
        sb.append(" ");
        sb.append(shellQuote(file.getAbsolutePath()));
        sb.append("\n");
        // Runs on the calling thread and blocks until the su shell exits. On a failure the system
        // installer is shown instead.
        if (execRootCmdSilent(sb.toString()) != 0) {
            gotoInstallUi(context, filePath);
        }
    }

    /**
     * Writes the same pm command as installQuite, but on a new thread, so the caller never waits.
     * Only an exception triggers the installer fallback. pm's own output is logged and not
     * checked.
     */
    public static void sysInstall_quiet(final Context context, final String filePath) {
        L.d("sysInstall_quiet() filePath=" + filePath);
        final File file = new File(filePath);
        if (!file.exists()) {

            L.d("!file.exists()");
            return;
        }
        new Thread() {
            @Override
            public void run() {
                OutputStream os = null;
                InputStream is = null;
                try {
                    // exec("su") starts an interactive root shell, and the commands arrive through
                    // its stdin below.
                    Process process = Runtime.getRuntime().exec("su");
                    os = process.getOutputStream();
                    os.write(("pm install -r " + shellQuote(file.getAbsolutePath()) + "\n").getBytes());
                    // Without "exit" the su shell waits on stdin and never ends its output.
                    os.write("exit\n".getBytes());
                    os.flush();

                    is = process.getInputStream();
                    BufferedReader br = new BufferedReader(new InputStreamReader(is));
                    StringBuffer sb = new StringBuffer();
                    L.d("while start");
                    String line;
                    while ((line = br.readLine()) != null) {
                        L.d("line =" + line + "\n");
                        sb.append(line + "\n");
                    }
                    L.d("message =" + sb.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    MLog.e(TAG, "", e);
                    gotoInstallUi(context, filePath);
                } finally {
                    try {
                        if (os != null) {
                            os.flush();
                            os.close();
                        }
                        if (is != null) {
                            is.close();
                        }
                    } catch (IOException e) {
                        MLog.e(TAG, "", e);
                    }
                }

            }
        }.start();

    }

    // 用单引号包裹shell参数，防止路径中的特殊字符被shell解释
    private static String shellQuote(String arg) {
        // Each ' becomes '\'' (close quote, escaped quote, reopen), then the whole is wrapped. For
        // example, it's becomes 'it'\''s', which the shell reads back as it's.
        return "'" + arg.replace("'", "'\\''") + "'";
    }


    /**
     * 以root权限执行命令
     *
     * @param cmd 要执行的命令
     * @return 进程退出码(0 == 成功, -1 == 执行异常)
     */
    public static int execRootCmdSilent(String cmd) {
        // Stays -1 when exec, a write or waitFor throws. Callers such as installQuite treat any
        // nonzero value as failure.
        int result = -1;
        DataOutputStream dos = null;

        try {
            L.d("execRootCmdSilent---------------------:" + cmd);
            Process p = Runtime.getRuntime().exec("su");
            dos = new DataOutputStream(p.getOutputStream());
            Log.i(TAG, "cmd=" + cmd);
            // cmd may already end in "\n", as installQuite's does. The extra newline is only an
            // empty line to the shell.
            dos.writeBytes(cmd + "\n");
            dos.flush();
            // Without "exit" the su shell keeps reading stdin, and waitFor below would block
            // forever.
            dos.writeBytes("exit\n");
            dos.flush();
            p.waitFor();
            // 调用waitFor()方法,线程会进入等待状态,只到被调用对象,结束.
            // 使用线程的waitFor()方法,可以保证Process对象得到及时处理.
            L.d("1---------------------");
            // A bare "exit" makes the shell return the status of the last command, so this is the
            // exit code of cmd itself, 0 on success.
            result = p.exitValue();
            L.d("2---------------------");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (dos != null) {
                try {
                    dos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        L.d("end---------------------:result:" + result);
        return result;
    }


    /**
     * On a new thread, writes 1 (stop true) or 0 (stop false) to /sys/class/gpio/gpio192/value
     * through a root shell, then logs the shell's output.
     */
    public static void rebootControl(Context context, final boolean stop) {
        new Thread() {
            @Override
            public void run() {
                OutputStream os = null;
                InputStream is = null;
                try {
                    Process process = Runtime.getRuntime().exec("su");
                    os = process.getOutputStream();
                    if (stop) {
                        os.write("echo 1 >  /sys/class/gpio/gpio192/value \n".getBytes());
                    } else {
                        os.write("echo 0 >  /sys/class/gpio/gpio192/value \n".getBytes());
                    }
                    os.write("exit\n".getBytes());
                    os.flush();

                    is = process.getInputStream();


                    byte[] buf = new byte[256];
                    int num = -1;
                    // Reads raw chunks of up to 256 bytes and decodes each with the default
                    // charset. A multibyte character split across two chunks is logged as two
                    // broken halves.
                    while (-1 != (num = is.read(buf))) {
                        String s = new String(buf, 0, num);
                        L.d("state=" + s);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (os != null) {
                            os.flush();
                            os.close();
                        }
                        if (is != null) {
                            is.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }

        }.start();
    }


    /**
     * Sends "reboot" to a root shell on a new thread and returns at once. Output is logged until
     * the shell's stdout closes.
     */
    public static void reboot(Context context) {
        new Thread() {
            @Override
            public void run() {
                OutputStream os = null;
                InputStream is = null;
                try {
                    Process process = Runtime.getRuntime().exec("su");
                    os = process.getOutputStream();
                    os.write("reboot \n".getBytes());
                    os.write("exit\n".getBytes());
                    os.flush();

                    is = process.getInputStream();


                    byte[] buf = new byte[256];
                    int num = -1;
                    while (-1 != (num = is.read(buf))) {
                        String s = new String(buf, 0, num);
                        L.d("state=" + s);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (os != null) {
                            os.flush();
                            os.close();
                        }
                        if (is != null) {
                            is.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }

        }.start();
    }

    /**
     * 检查app的安装状态
     *
     * @param pkgName
     * @param context
     * @return
     */
    public static int getAppState(String pkgName, Context context) {
        PackageInfo info = null;
        try {
            // getPackageInfo throws NameNotFoundException for an unknown package, and the empty
            // catch turns that into info staying null. Flags 0 request no extra details.
            info = context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (info == null) {
            return STATE_NOT_INSTALLED;
        } else {
            return STATE_INSTALLED;
        }
    }


    public static List<PackageInfo> getInstallApps(Context context) {
        // On Android 11 and later, this list is limited by the package-visibility rules in the
        // app's manifest.
        return context.getPackageManager().getInstalledPackages(0);

    }

    public static void startApp(Context context, String appName) {
        L.d("startApp () " + appName);
        try {
            // getLaunchIntentForPackage returns null when the package is missing or has no
            // launcher activity. Starting with that null throws, and the empty catch hides it, so
            // nothing happens and nothing is logged.
            Intent mainIntent = context.getPackageManager()
                    .getLaunchIntentForPackage(appName);
            context.startActivity(mainIntent);
        } catch (Exception e) {

        }
    }

    /**
     * 按照指定包名、类名启动某个Activity
     *
     * @param context
     * @param packageName
     * @param targetActivityName
     */
    public static void startApp(Context context, String packageName, String targetActivityName) {
        L.d("startApp () " + packageName + "\t" + targetActivityName);
        try {
            // An explicit component skips intent resolution. An unknown package or class throws,
            // and the exception is only printed.
            Intent intent = new Intent();
            intent.setClassName(packageName, targetActivityName);
            context.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
