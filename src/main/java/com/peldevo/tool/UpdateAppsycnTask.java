/*
 * Checks the server for a newer app version and, when one exists, offers it, downloads the APK and
 * launches its installation. The constructor starts a background thread that posts a version
 * request. Its callback compares the server version with the installed versionName and sends
 * mHandler a PARSE_XML message whose obj is 0 (current), 1 (optional update) or 2 (forced update).
 * The handler shows the notice dialog, whose confirm button opens the progress dialog and starts
 * the download thread. That thread reports progress and completion to the same handler, which
 * finally starts the installer. Fields such as downType, downLoadURL, progress and cancelUpdate
 * are shared between these threads and the UI.
 */
package com.peldevo.tool;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.peldevo.entity.ResultVersionEntity;
import com.peldevo.entity.User;
import com.peldevo.longlonglc.R;
import com.peldevo.service.UserService;
import com.peldevo.utils.Utils;
import com.peldevo.widget.popupwindow.PopupWindowShowNoticeDialog;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版本自动更新
 *
 *
 */
public class UpdateAppsycnTask {
    /* 下载中 */
    private static final int DOWNLOAD = 1;
    /* 下载结束 */
    private static final int DOWNLOAD_FINISH = 2;
    /* 解析完成 */
    private static final int PARSE_XML = 3;
    /* 下载保存路径 */
    private String mSavePath;
    /* 记录进度条数量 */
    private int progress;
    /* 是否取消更新 */
    private boolean cancelUpdate = false;
    /* 弹出提示框 */
    private Dialog dialog;
    /* 下载提示框*/
    private Dialog mDownloadDialog;
    /* 更新进度条 */
    private ProgressBar mProgress;
    /* 更新内容 */
    private TextView tvContent, tvLoadState, tvProgress;
    private Button btnSubmit;
    private ImageView imageCancel, imageClose;
    /* 升级类型 1为普通更新，2为强制更新 */
    private int downType = -1;
    /* 判断打开的是那个界面 */
    private int actType;
    /**
     * Context used for dialogs, preferences, toasts and starting the installer, and whose
     * installed package version is compared with the server's.
     */
    private Activity activity;
    private String content = null;
    private PopupWindowShowNoticeDialog mMenuView;
    /* 打开APP的次数 */
    private int opneNum;
    /* 接口返回对象 */
    private ResultVersionEntity resultVersionEntity = new ResultVersionEntity();
    private String downLoadURL;
    /* 判断共享参数 */
    private static final String SHAREDPREFERENCES_NAME = "open_num";
    private int versionCode;
    /**
     * Server version string, set only when it is newer than the installed one, and appended to the
     * notice text.
     */
    private String versionCodeName;

    /**
     * Field initializers, including mHandler, run before this body, so the handler exists before
     * the parse thread can post to it. Because the no-argument Handler binds to the current
     * thread's Looper, this object must be built on a thread that has one.
     */
    public UpdateAppsycnTask(Activity activity, int actType) {
        this.activity = activity;
        this.actType = actType;
        new PasrseThread().start();
    }

    /**
     * 显示提示弹窗
     *
     */
    private void showNoticeDialog(String noticeText) {
        // 构建提示对话框
        dialog = new Dialog(activity, R.style.Dialog_Tip);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        dialogWindow.setAttributes(lp);
        View view = LayoutInflater.from(activity).inflate(R.layout.popwindow_center_updateapp, null);
        tvContent = (TextView) view.findViewById(R.id.tvContent);
        btnSubmit = (Button) view.findViewById(R.id.btnSubmit);
        imageClose = (ImageView) view.findViewById(R.id.imageClose);
        // 设置更新内容
        tvContent.setText(noticeText);

        // A forced update (downType 2) blocks back-key and outside-touch dismissal, which leaves
        // the close icon as the only way out.
        if (downType == 2) {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.setContentView(view);
        dialog.show();

        // Confirming hands off to the progress dialog, which also starts the download.
        btnSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 关闭对话框
                dialog.dismiss();
                // 显示下载对话框
                downloadDialog();
            }
        });

        // For an optional update, closing only dismisses the dialog. For a forced one, it sets
        // cancelUpdate and ends the process with System.exit.
        imageClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 关闭对话框
                dialog.dismiss();
                // 如果是强制升级并且点击了取消就退出
                if (downType == 2) {
                    // 点击取消
                    cancelUpdate = true;
                    System.exit(0);
                }

            }
        });

    }

    /**
     * 显示软件下载对话框
     */
    private void downloadDialog() {
        // 构建软件下载对话框
        System.out.println("=====================哪里去了？==========111111=============");
        mDownloadDialog = new Dialog(activity, R.style.Dialog_Tip);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        dialogWindow.setAttributes(lp);
        System.out.println("=====================哪里去了？=======222222222================");
        // 给下载对话框增加进度条
        View view = LayoutInflater.from(activity).inflate(R.layout.common_dialog_downing, null);
        imageCancel = (ImageView) view.findViewById(R.id.imageCancel);
        tvLoadState = (TextView) view.findViewById(R.id.tvLoadState);
        tvProgress = (TextView) view.findViewById(R.id.tvProgress);
        mProgress = (ProgressBar) view.findViewById(R.id.progressbar);
        mDownloadDialog.setContentView(view);
        System.out.println("=====================哪里去了？==========3333333333=============");
        // As with the notice dialog, a forced download cannot be dismissed by back key or outside
        // touch, so only the cancel icon can stop it.
        if (downType == 2) {
            mDownloadDialog.setCancelable(false);
            mDownloadDialog.setCanceledOnTouchOutside(false);
        }
        // cancelUpdate is checked by the download loop after each written chunk, so the transfer
        // stops at the next chunk boundary. The forced case also exits the process.
        imageCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 关闭对话框
                mDownloadDialog.dismiss();
                // 点击取消就停止下载
                cancelUpdate = true;
                // 如果是强制升级并且点击了取消就退出
                if (downType == 2) {
                    System.exit(0);
                }
            }

        });
        // 按返回键取消对话框也停止下载
        mDownloadDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface d) {
                // Back-key or outside-touch cancellation can only fire for optional updates,
                // because forced ones disabled it above.
                cancelUpdate = true;
            }
        });
        // The download starts only after the progress views above are assigned, because the
        // handler's DOWNLOAD case writes to them.
        mDownloadDialog.show();
        System.out.println("=====================哪里去了？=========444444444==============");
        // 下载文件
        downloadApk();
    }

    /**
     * 下载APK文件
     *
     */
    private void downloadApk() {
        // 启动新线程下载软件
        new downloadApkThread().start();
    }

    /**
     * 下载文件线程
     *
     *
     */
    class downloadApkThread extends Thread {
        @Override
        public void run() {
            // Nothing is downloaded unless external storage is mounted. The APK goes to a fixed
            // file name inside a download folder at its root.
            try {
                // 判断SD卡是否存在，并且是否具有读写权限
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    // 获得存储卡的路径
                    String sdpath = Environment.getExternalStorageDirectory() + "/";
                    mSavePath = sdpath + "download";
                    if (Utils.isNull(downLoadURL) || !downLoadURL.startsWith("https://")) {
                        System.out.println("更新地址不存在,请检查");
                        return;
                    }
                    URL url = new URL(downLoadURL);
                    // 创建连接
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.connect();
                    // 获取文件大小
                    int length = conn.getContentLength();
                    // 创建输入流
                    InputStream is = conn.getInputStream();
                    File file = new File(mSavePath);
                    // 判断文件目录是否存在
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    // installApk looks for this same directory and file name, so the two must stay
                    // in step.
                    File apkFile = new File(mSavePath, "吾游吾旅");
                    FileOutputStream fos = new FileOutputStream(apkFile);
                    int count = 0;
                    // 缓存
                    byte buf[] = new byte[1024];
                    // 写入到文件中
                    do {
                        // read returns -1 at end of stream, and that value is added to count
                        // before the finish branch. progress is a percentage of getContentLength:
                        // for example, 1,024,000 of 2,048,000 bytes gives 50.
                        int numread = is.read(buf);
                        count += numread;
                        // 计算进度条位置
                        progress = (int) (((float) count / length) * 100);
                        // 更新进度
                        mHandler.sendEmptyMessage(DOWNLOAD);
                        // At end of stream, the finish message schedules installation on the
                        // handler thread. The stored open count is then read into opneNum and
                        // reset to 0, and the loop breaks before writing.
                        if (numread <= 0) {
                            // 下载完成
                            mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
                            // 共享参数的实例化
                            SharedPreferences preferences = activity.getSharedPreferences(SHAREDPREFERENCES_NAME,
                                    Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = preferences.edit();
                            // 记录下载完成后的打开次数
                            opneNum = preferences.getInt("opneNum", 0);
                            editor.putInt("opneNum", 0);
                            // 提交
                            editor.commit();
                            break;
                        }
                        // 写入文件
                        fos.write(buf, 0, numread);
                    } while (!cancelUpdate);// 点击取消就停止下载.
                    // Reached after end of stream or after cancelUpdate stops the loop. A
                    // cancelled download leaves the partly written file in place.
                    fos.close();
                    is.close();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // 取消下载对话框显示
            mDownloadDialog.dismiss();

        }
    }

    /**
     * 安装APK文件
     *
     */
    private void installApk() {
        // If no downloaded file exists, the process simply exits without starting anything.
        File apkfile = new File(mSavePath, "吾游吾旅");
        if (!apkfile.exists()) {
            System.exit(0);
            return;
        }
        // 通过Intent安装APK文件
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
        activity.startActivity(i);
        System.exit(0);
    }

    /**
     * 服务器返回结果解析
     *
     */
    class PasrseThread extends Thread {
        public PasrseThread() {
        }

        @Override
        public void run() {
            super.run();
            Looper.prepare();
            // 验证版本
            Map<String, String> params = new HashMap<String, String>();
            // HttpUtils.send is asynchronous: it returns at once, and the result arrives through
            // the callback below. The request parameters are built from an empty map.
            new HttpUtils().send(HttpRequest.HttpMethod.POST, "https://api.example/sys/getAndroidVersion.htm", Utils.generateRequestParams(params),
                    new RequestCallBack<String>() {
                        @Override
                        public void onFailure(HttpException exception, String message) {
                            // 判断网络响应状态
                            if (HttpUtil.detect(activity)) {
                                UIHelper.closeLoadingDialog();
                                Toast.makeText(activity, "连接中，请稍候", Toast.LENGTH_SHORT).show();
                            } else {
                                UIHelper.closeLoadingDialog();
                                Toast.makeText(activity, "请检查您的网络", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            JSONObject object;
                            try {
                                // Building a JSONObject first means text that org.json cannot
                                // parse raises JSONException, caught below, before Gson maps the
                                // same text onto ResultVersionEntity.
                                object = new JSONObject(responseInfo.result);
                                System.out.println("服务端版本检查=" + responseInfo.result);
                                Gson gson = new Gson();
                                resultVersionEntity = gson.fromJson(responseInfo.result,ResultVersionEntity.class);
                                Message message = new Message();
                                // If data, mold or version is missing, the callback ends without
                                // sending any message, so the user sees nothing.
                                if (Utils.isNull(resultVersionEntity) ||Utils.isNull(resultVersionEntity.getData())
                                        || Utils.isNull(resultVersionEntity.getData().getMold())
                                                || Utils.isNull(resultVersionEntity.getData().getVersion())) {
                                    return;
                                }
                                // 获取地址
                                downLoadURL = resultVersionEntity.getData().getUpgradeUrl();
                                System.out.println("下载地址=" + downLoadURL);
                                // 版本判断
                                if (resultVersionEntity.getData().getVersion().equals(getVersionName(activity))) {
                                    // 0代表版本是最新版本
                                    message.obj = 0;
                                    // An exact string match with the installed versionName counts
                                    // as up to date. It sends obj 0 and does not touch the stored
                                    // user.
                                    message.what = PARSE_XML;
                                    mHandler.sendMessage(message);
                                } else {
                                    // 逐段比较版本号，缺少的段按 0 算：2.0 新于 1.9.1，1.10 新于 1.9
                                    String[] onLine = resultVersionEntity.getData().getVersion().split("\\.");
                                    String[] home = getVersionName(activity).split("\\.");
                                    int onLinePart = 0, homePart = 0;
                                    // The loop stops at the first segment pair that differs, or
                                    // after the longer array ends. For example, server 1.2.3
                                    // against installed 1.2.10 stops at 3 and 10, so no update is
                                    // offered. Server 1.2 against 1.2.0 ends at 0 and 0, which
                                    // also counts as not newer. A non-numeric segment throws
                                    // NumberFormatException, which is caught below.
                                    for (int i = 0; onLinePart == homePart && i < Math.max(onLine.length, home.length); i++) {
                                        onLinePart = i < onLine.length ? Integer.parseInt(onLine[i]) : 0;
                                        homePart = i < home.length ? Integer.parseInt(home[i]) : 0;
                                    }
                                    // The user's isUpDate flag is saved in every outcome of the
                                    // segment comparison, and it is true only for a forced update.
                                    User user = UserService.get(activity);
                                    if (onLinePart > homePart) {
                                        // Only the exact mold value normal makes the update
                                        // optional; any other non-null value is treated as forced.
                                        versionCodeName = resultVersionEntity.getData().getVersion();
                                        // 是否强制
                                        if (resultVersionEntity.getData().getMold().equals("normal")) {
                                            // 普通更新
                                            user.setIsUpDate(false);
                                            UserService.save(activity,user);
                                            // downType is assigned before the message is sent,
                                            // because the handler's dialogs read it to decide
                                            // cancelability and whether closing exits the app.
                                            downType = 1;
                                            message.obj = 1;
                                            message.what = PARSE_XML;
                                            mHandler.sendMessage(message);
                                        } else {
                                            // 强制更新
                                            user.setIsUpDate(true);
                                            UserService.save(activity,user);
                                            downType = 2;
                                            message.obj = 2;
                                            message.what = PARSE_XML;
                                            mHandler.sendMessage(message);
                                        }
                                    } else {
                                        // When the installed version is equal or newer by
                                        // segments, the forced flag is cleared and the result is
                                        // reported as up to date.
                                        user.setIsUpDate(false);
                                        UserService.save(activity,user);
                                        message.obj = 0;
                                        message.what = PARSE_XML;
                                        mHandler.sendMessage(message);
                                    }
                                }
                            } catch (JSONException | NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * 获取当前APP的版本CODE
     *
     *
     */
    public static int getVersionCode(Context context) {
        // Returns 0 when the package lookup fails.
        int versionCode = 0;
        try {
            // 获取软件版本号，对应AndroidManifest.xml下android:versionCode
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取当前APP的版本NAME
     *
     *
     */
    public static String getVersionName(Context context) {
        // Returns null when the package lookup fails. The parser compares and splits this value.
        String versionName = null;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Created during field initialization, so every case below, including dialog display and
     * installation, runs on the constructing thread's Looper.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case DOWNLOAD:
                // 设置进度条位置
                mProgress.setProgress(progress);
                tvProgress.setText(progress + "%");
                // Any value outside 0 to 99 shows the completion text. That includes 100, and a
                // negative value, which results when getContentLength reports an unknown length of
                // -1.
                if (progress < 100 && progress >= 0) {
                    tvLoadState.setText("loading...");
                } else {
                    tvLoadState.setText("更新完成");
                }
                break;
            // Installation ends the process, and it runs here only after the download loop has
            // sent its end message.
            case DOWNLOAD_FINISH:
                // 安装文件
                installApk();
                break;
            case PARSE_XML:
                // obj holds a boxed Integer 0, 1 or 2 set by the parser, so it is compared through
                // its string form.
                if (msg.obj != null) {

                    // 0，表示版本是最新版本 ，1，表示有新版本，普通更新，2，有新版本，强制更新。
                    if ("0".equals(msg.obj.toString())) {
                        // 版本类型+0 为版本最新
                        if (actType == 1) {
                            // Only actType 1 announces that the app is current; any other value
                            // gives no feedback.
                            Toast.makeText(activity, "已是最新版本", Toast.LENGTH_LONG).show();
                        }
                        return;
                    }
                    if ("1".equals(msg.obj.toString())) {
                        // 有新版本,普通更新
                        showNoticeDialog("发现吾游吾旅新版本"+versionCodeName);
                        return;
                    }

                    // The forced case shows the same notice as the optional one. Their difference
                    // lies only in downType, which the parser has already set.
                    if ("2".equals(msg.obj.toString())) {
                        // 有新版本,强制更新
                        showNoticeDialog("发现吾游吾旅新版本"+versionCodeName);
                        return;
                    }

                }
                break;
            default:
                break;
            }
        }
    };
}
