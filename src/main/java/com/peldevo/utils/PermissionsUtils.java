/*
 * Runs runtime permission requests inside a separate activity that another screen starts for a
 * result. A caller passes one of the Permissions groups to jumpToPermissions, which puts its
 * request id and permission array into extras. onCreate reads them in initData, then
 * checkPermissions either finishes at once with RESULT_OK when nothing is missing or asks the
 * system. The grant callback finishes with RESULT_OK or RESULT_CANCELED, or shows a dialog that
 * can send the user to the app's settings screen, and onRestart repeats the check when the user
 * comes back from there.
 */
package com.peldevo.utils;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.peldevo.longlonglc.R;
import com.nostra13.universalimageloader.utils.L;

/**
 * 权限请求
 * 全
 * 相机
 * 联系人
 * 日历
 * 位置
 * 麦克风
 * 电话
 * 传感器
 * 短信
 * 存储器
 */

public class PermissionsUtils extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    private static final String TAG = PermissionsUtils.class.getSimpleName();

    /**
     * Request ids run in sequence from 64 (100 - 36) to 73 (100 - 27); onRequestPermissionsResult
     * handles exactly this range itself, so a new group needs an id inside it or the range check
     * must grow. None of the ids is 0, which checkPermissions relies on to tell a real launch from
     * missing extras.
     */
    public static final int REQUEST_PERMISSIONS = 100 - 36;          //所有
    public static final int REQUEST_PERMISSIONS_CAMERA = 100 - 35;   //相机
    public static final int REQUEST_PERMISSIONS_CONTACT = 100 - 34;  //联系人
    public static final int REQUEST_PERMISSIONS_CALENDAR = 100 - 33; //日历
    public static final int REQUEST_PERMISSIONS_LOACTION = 100 - 32; //位置
    public static final int REQUEST_PERMISSIONS_MICROPHONE = 100 - 31;//麦克风
    public static final int REQUEST_PERMISSIONS_PHONE = 100 - 30;    //电话
    public static final int REQUEST_PERMISSIONS_SENSORS = 100 - 29;  //传感器
    public static final int REQUEST_PERMISSIONS_SMS = 100 - 28;      //短信
    public static final int REQUEST_PERMISSIONS_STORAGE = 100 - 27;  //存储器

    /**
     * Permissions asked for by the ALL group: the phone, camera, microphone, contacts and storage
     * permissions combined, with no calendar, location, sensor or SMS entries.
     */
    static final String[] PERMISSIONS_MY_NEED = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_CONTACTS,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    static final String[] PERMISSIONS_CAMERA = {Manifest.permission.CAMERA}; //相机

    static final String[] PERMISSIONS_CONTACT = {Manifest.permission.READ_CONTACTS}; //联系人

    static final String[] PERMISSIONS_CALENDAR = {Manifest.permission.READ_CALENDAR, //日历
            Manifest.permission.WRITE_CALENDAR};

    static final String[] PERMISSIONS_LOACTION = { //位置
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    static final String[] PERMISSIONS_MICROPHONE = { //麦克风
            Manifest.permission.RECORD_AUDIO
    };

    static final String[] PERMISSIONS_PHONE = { //电话
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE
    };

    static final String[] PERMISSIONS_SENSORS = {Manifest.permission.BODY_SENSORS}; //传感器

    static final String[] PERMISSIONS_SMS = { //短信
            Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS,
            Manifest.permission.RECEIVE_WAP_PUSH, Manifest.permission.RECEIVE_MMS};

    static final String[] PERMISSIONS_STORAGE = { //存储器
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * 要申请的信息
     */
    public enum Permissions {
        /**
         * Each constant ties one request id to the permissions asked for together; the id is both
         * the system permission request code and the request code the caller's activity result
         * arrives with.
         */
        ALL(REQUEST_PERMISSIONS, PERMISSIONS_MY_NEED),                 //所有
        CAMERA(REQUEST_PERMISSIONS_CAMERA, PERMISSIONS_CAMERA),        //相机
        CONTACT(REQUEST_PERMISSIONS_CONTACT, PERMISSIONS_CONTACT),     //联系人
        CALENDAR(REQUEST_PERMISSIONS_CALENDAR, PERMISSIONS_CALENDAR),  //日历
        LOACTION(REQUEST_PERMISSIONS_LOACTION, PERMISSIONS_LOACTION),  //位置
        MICROPHONE(REQUEST_PERMISSIONS_MICROPHONE, PERMISSIONS_MICROPHONE),//麦克风
        PHONE(REQUEST_PERMISSIONS_PHONE, PERMISSIONS_PHONE),           //电话
        SENSORS(REQUEST_PERMISSIONS_SENSORS, PERMISSIONS_SENSORS),     //传感器
        SMS(REQUEST_PERMISSIONS_SMS, PERMISSIONS_SMS),                 //短信
        STORAGE(REQUEST_PERMISSIONS_STORAGE, PERMISSIONS_STORAGE);     //存储器

        private int requestId;
        private String[] permissions;

        Permissions(int requestId, String[] permissions) {
            this.requestId = requestId;
            this.permissions = permissions;
        }

        public int getRequestId() {
            return requestId;
        }

        /**
         * Returns the shared static array itself, so a caller that writes into it changes the
         * group for every later request.
         */
        public String[] getPermissions() {
            return permissions;
        }
    }

    /**
     * Jump to {@link PermissionsUtils#onCreate(Bundle)}
     *
     * @param context     Activity
     * @param permissions 申请权限信息
     */
    public static void jumpToPermissions(Activity context, @NonNull Permissions permissions) {
        // The extras keys "requestId" and "permissions" must match the ones initData reads back,
        // and the request id is also handed to AppManager as the request code, so the caller's
        // activity result carries the same number.
        Bundle bundle = new Bundle();
        bundle.putInt("requestId", permissions.getRequestId());
        bundle.putStringArray("permissions", permissions.getPermissions());
        AppManager.jumpToActivityForResult(context, PermissionsUtils.class, bundle, permissions.getRequestId());
    }

    /**
     * Same as the Activity overload but started from a Fragment; the extras and the request code
     * are built the same way.
     */
    public static void jumpToPermissions(Fragment context, @NonNull Permissions permissions) {
        Bundle bundle = new Bundle();
        bundle.putInt("requestId", permissions.getRequestId());
        bundle.putStringArray("permissions", permissions.getPermissions());
        AppManager.jumpToActivityForResult(context, PermissionsUtils.class, bundle, permissions.getRequestId());
    }


    /**
     * 申请的权限
     */
    private int mRequestId;
    /**
     * mRequestId and mPermissions are filled from the launch extras by initData; they stay 0 and
     * null when the activity starts without them, and checkPermissions then does nothing.
     */
    private String[] mPermissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run before checkPermissions, which reads the two fields it sets.
        initData();
        checkPermissions();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-checks when the activity comes back to the foreground, for example after the user
        // returns from the settings screen opened by startAppSettings; if the permissions are now
        // held it finishes with RESULT_OK, otherwise it asks again.
        checkPermissions();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // With the ids above this accepts codes 64 through 73; e.g. a CAMERA request comes back as
        // 65 and is handled here, while any other code goes to the superclass.
        if (requestCode >= REQUEST_PERMISSIONS && requestCode <= REQUEST_PERMISSIONS_STORAGE) {
            if (PermissionsCheckUtils.verifyPermissions(grantResults)) {
                // 所有的权限都授予了
                finishWithResult(true);
            } else {
                // 存在一个或多个权限被拒绝
                if (PermissionsCheckUtils.shouldShowRequestPermissions(this, permissions)) {
                    // Runs when PermissionsCheckUtils.shouldShowRequestPermissions returns true
                    // for the denied set: the activity ends with RESULT_CANCELED and shows no
                    // dialog.
                    finishWithResult(false);
                } else {
                    // Otherwise the denial leads to the settings dialog, the only outcome of this
                    // callback that keeps the activity open.
                    showMissingPermissionDialog();
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Init data for {@link PermissionsUtils#jumpToPermissions(Activity, Permissions)}
     */
    private void initData() {
        // If either the intent or its extras are null, both fields keep their defaults of 0 and
        // null.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                mRequestId = bundle.getInt("requestId");
                mPermissions = bundle.getStringArray("permissions");
            }
        }
    }

    /**
     * 检查权限请求
     */
    private void checkPermissions() {
        // Skips the request when either field is unset; because every enum id is 64 or more, 0
        // only occurs when the extras were missing, and in that case nothing is requested and no
        // result is set.
        if (mRequestId != 0 && mPermissions != null) {
            L.i(TAG, "-----checkPermissions");
            requestCameraPermissionAct(this, mPermissions, mRequestId);
        }
    }

    /**
     * setResult 并且 finish
     * setResult是用于Activty回传值，如果不使用，可以直接finish
     *
     * @param grantResult 结果
     */
    private void finishWithResult(boolean grantResult) {
        // The caller sees RESULT_OK only when every requested permission is held; every other
        // outcome reports RESULT_CANCELED.
        setResult(grantResult ? RESULT_OK : RESULT_CANCELED);
        finish();
    }

    /**
     * 请求权限的Activty
     * {@link AppCompatActivity}
     *
     * @param context      Activty
     * @param permissions  要申请的权限
     * @param requestCode  请求码
     */
    private void requestCameraPermissionAct(AppCompatActivity context, String[] permissions, int requestCode) {
        // If PermissionsCheckUtils.lacksPermissions reports something missing, the system request
        // is made and the answer returns through onRequestPermissionsResult; otherwise nothing is
        // asked and the activity finishes with RESULT_OK at once.
        if (PermissionsCheckUtils.lacksPermissions(context, permissions)) {
            doRequestPermissions(context, permissions, requestCode);
        } else {
            finishWithResult(true);
        }
    }

    private void doRequestPermissions(AppCompatActivity context, String[] permissions, int requestCode) {
        // The request code given here is mRequestId, which is what brings the answer back inside
        // the range check of onRequestPermissionsResult.
        ActivityCompat.requestPermissions(context, permissions, requestCode);
    }

    /**
     * 显示提示对话框
     * {@link AlertDialog}
     */
    private void showMissingPermissionDialog() {
        // The two buttons end the dialog differently: cancel finishes with RESULT_CANCELED, while
        // settings opens the system app details page and leaves this activity running so onRestart
        // can re-check when the user returns.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.help);
        builder.setMessage(R.string.permissions_help);

        // 拒绝
        builder.setNegativeButton(R.string.cancle,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finishWithResult(false);
                    }
                });

        builder.setPositiveButton(R.string.settings,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startAppSettings();
                    }
                });

        // Not cancelable, so back or an outside touch cannot close it; the user must pick one of
        // the two buttons, and each of them either ends the activity or leads back to a re-check.
        builder.setCancelable(false);
        builder.show();
    }

    private final static String PACKAGE_URL_SCHEME = "package:";

    /**
     * 启动应用的设置
     * {@link Activity},
     * {@link Intent} Settings.ACTION_APPLICATION_DETAILS_SETTINGS
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds a URI of the form "package:" plus this app's own package name, which the
        // application details settings action uses to pick which app to show.
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
        startActivity(intent);
    }
}
