/*
 * Collects a user's real name, ID card number and photos of both sides of the ID card, uploads
 * each photo to storage, then posts everything to the server for identity authentication. onCreate
 * starts fetching an upload token at once, because every photo upload needs it. Tapping the front
 * or back image records the side in `type`, checks the network and storage permission, then offers
 * camera or album. The captured or picked image goes through the system crop screen, and the
 * cropped file is uploaded; the returned key lands in `key1` (front) or `key2` (back). The bottom
 * button checks the name, the ID number and both keys before commitAuthentication posts them, and
 * permission refusals either close the screen or offer the app settings page.
 */
package com.peldevo.ui.Mine.authentication;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peldevo.base.BaseActivity;
import com.peldevo.config.ConfigApplication;
import com.peldevo.entity.User;
import com.peldevo.longlonglc.R;
import com.peldevo.service.UserService;
import com.peldevo.tool.FormValidation;
import com.peldevo.tool.HttpUtil;
import com.peldevo.tool.NoDoubleClickListener;
import com.peldevo.tool.Toaster;
import com.peldevo.tool.UIHelper;
import com.peldevo.utils.DateUtils;
import com.peldevo.utils.GetPathFromUri4kitkat;
import com.peldevo.utils.Utils;
import com.peldevo.widget.CircularImage;
import com.peldevo.widget.popupwindow.PopupWindowCenterPermission;
import com.peldevo.widget.popupwindow.PopupWindowSelectorPhoto;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 身份证认证资料提交
 */
public class IdAuthenticationCommitActivity extends BaseActivity implements OnClickListener,
        EasyPermissions.PermissionCallbacks {

    private static final int TAKE_PICTURE = 0;
    private static final int CHOOSE_PICTURE = 1;
    private static final int SCALE = 5;// 照片缩小比例
    private static final int TAKE_PICTURES = 2;
    private static final int CHOOSE_PICTURES = 11;
    private static final int RC_CAMERA_PERM = 17;
    private static final int RC_SDCARD_PERM = 18;
    private ImageView ivBack,ivIdFront,ivIdReverse;
    private TextView tvTitle;
    private EditText etId,etConnectName;
    private RelativeLayout rytBottom;
    /**
     * Filled from UserService inside commitAuthentication just before the request is built, so the
     * token and user ID are read fresh on every submit.
     */
    private User user;
    private String token, realname;
    private int userId;
    private PopupWindowSelectorPhoto menuWindow1;
    /**
     * qnUploadToken is set only by the getQnUploadToken response; key1 and key2 are the storage
     * keys returned for the front and back photos and are the values submitted, not local paths.
     */
    private String qnUploadToken, key1, key2, realCertNo;
    /**
     * Value of the "from" extra; when it is empty, a successful submit opens
     * IdAuthenticationVerifyActivity, otherwise it marks the saved user as authenticated and
     * returns to the caller.
     */
    private String fromActivity;
    private PopupWindowCenterPermission popupWindowCenterPermission;

    private CircularImage civHeadView;
    /**
     * Image that feeds the crop step: the camera's output file, or the content URI returned by the
     * album pick.
     */
    private Uri imageUri;
    /**
     * Destination file for the crop result; request 15 reads it back and uploads the file it
     * points to.
     */
    private Uri cropUri;
    /**
     * Set to true when the user opens the app settings page from the permission popup.
     */
    private boolean isGoSet = false;
    /**
     * Folder under external storage that the camera photo is written into.
     */
    private String  path1, path2;
    /**
     * Side being uploaded: 1 for front, 0 for back. It is read only when an upload completes, so
     * it must still name the side that started that upload.
     */
    private int type;
    /**
     * Display options for the front image: the example drawable shows while loading and for an
     * empty URI, results are cached in memory and on disk, and EXIF orientation is applied.
     */
    private DisplayImageOptions mOptionshead1 = new DisplayImageOptions.Builder()
            .showStubImage(R.drawable.back_file_example)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)

            .showImageForEmptyUri(R.drawable.back_file_example) // 设置图片Uri为空或是错误的时候显示的图片
            .build();
    /**
     * Same settings as the front options, but with the back-side example drawable as placeholder.
     */
    private DisplayImageOptions mOptionshead2 = new DisplayImageOptions.Builder()
            .showStubImage(R.drawable.back_file_example2)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)

            .showImageForEmptyUri(R.drawable.back_file_example2) // 设置图片Uri为空或是错误的时候显示的图片
            .build();
    private File file=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_authentication_commit);
        // Started before the views exist because the token arrives asynchronously; an upload
        // attempted before it arrives is refused in asyncUpload.
        getQnUploadToken();
        fromActivity = getIntent().getStringExtra("from");
        initView();
        initData();

    }

    //请求sdCard权限
    @AfterPermissionGranted(RC_SDCARD_PERM)
    @TargetApi(Build.VERSION_CODES.M)
    private void initPermisson() {
        // Asks only when storage is not yet granted; if the platform says a rationale should be
        // shown, it requests directly through the platform API, otherwise through EasyPermissions
        // with a rationale text.
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestPermissions(permissions, RC_SDCARD_PERM);
            } else {
                // Do not have permissions, request them now
                EasyPermissions.requestPermissions(this, "请求sdCard权限", RC_SDCARD_PERM,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
    }

    private void initView() {
        ivBack = (ImageView) findViewById(R.id.ivBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText("提交资料");
        etId = (EditText) findViewById(R.id.etId);
        etConnectName= (EditText) findViewById(R.id.etConnectName);
        ivIdReverse=(ImageView)findViewById(R.id.ivIdReverse);
        ivIdFront=(ImageView)findViewById(R.id.ivIdFront);
        rytBottom = (RelativeLayout) findViewById(R.id.rytBottom);
        ivBack.setOnClickListener(this);
        ivIdReverse.setOnClickListener(this);
        ivIdFront.setOnClickListener(this);
        // Submit handler. Checks run in a fixed order (name, ID number present, ID number format,
        // front key, back key), and the first failure shows its toast and stops.
        rytBottom.setOnClickListener(new NoDoubleClickListener() {

            @Override
            protected void onNoDoubleClick(View v) {
                realname = etConnectName.getText().toString();
                if (realname!=null&&!realname.equals("")) {
                    realCertNo = etId.getText().toString();
                    if (realCertNo != null && !realCertNo.equals("")) {
                        // FormValidation.isShenfenzheng decides the format; only a number it
                        // accepts can go on to the key checks.
                        if (!FormValidation.isShenfenzheng(realCertNo)) {
                            showToast("请输入正确的身份证号");
                            return;
                        } else if (Utils.isNull(key1)) {
                            showToast("请上传身份证正面图片");
                            return;
                        }else if (Utils.isNull(key2)) {
                            showToast("请上传身份证反面图片");
                            return;
                        }else{
                            //提交资料
                            System.out.println("http://img.app.example/"+key1);
                            System.out.println("http://img.app.example/"+key2);
                            // commitAuthentication re-reads the stored user and builds the request
                            // from realname, realCertNo, key1 and key2.
                            commitAuthentication();
                        }

                    } else {
                        showToast("身份证号码不能为空");
                        return;
                    }
                } else {
                    showToast("姓名不能为空");
                    return;
                }
            }
        });
    }

    private void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivIdFront:
                // The side must be recorded before the picker opens, since the upload that follows
                // the crop reads `type` to choose key1 or key2.
                type=1;
                hideSoftInputView();//隐藏软键盘
                // Network is checked up front because the picked image is uploaded immediately
                // after cropping.
                if (Utils.networkStatusOK(this)) {
                    chooseIdCardImage();//选择图片
                } else {
                    showToast("请检查网络");
                }
                break;
            case R.id.ivIdReverse:
                // Back side: the upload result will go to key2 and ivIdReverse.
                type=0;
                hideSoftInputView();//隐藏软键盘
                if (Utils.networkStatusOK(this)) {
                    chooseIdCardImage();//选择图片
                } else {
                    showToast("请检查网络");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the success layout in a full-screen popup; all three buttons only dismiss it.
     */
    private void pupCommitSucceddd(){
        View parent = ((ViewGroup) findViewById(android.R.id.content))
                .getChildAt(0);
        View popView = View.inflate(this, R.layout.id_testing_succeed, null);
        Button btnCamera = (Button) popView
                .findViewById(R.id.btn_camera_pop_camera);
        Button btnAlbum = (Button) popView
                .findViewById(R.id.btn_camera_pop_album);
        Button btnCancel = (Button) popView
                .findViewById(R.id.btn_camera_pop_cancel);

        // Popup is sized to the whole display so its background drawable covers the screen behind
        // the content.
        int Mwidth = getResources().getDisplayMetrics().widthPixels;
        int Mheight = getResources().getDisplayMetrics().heightPixels;
        // 宽,高
        final PopupWindow popWindow = new PopupWindow(popView, Mwidth, Mheight);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setFocusable(true);

        // With outside touches off and focus on, the popup closes only through its own buttons or
        // the back key.
        popWindow.setOutsideTouchable(false);
        OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_camera_pop_camera:
                        break;
                    case R.id.btn_camera_pop_album:
                        break;
                    default:
                        break;
                }
                popWindow.dismiss();

            }
        };
        btnCamera.setOnClickListener(listener);
        btnAlbum.setOnClickListener(listener);
        btnCancel.setOnClickListener(listener);
        ColorDrawable dw = new ColorDrawable(0x30000000);
        popWindow.setBackgroundDrawable(dw);
        popWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    //选择图片
    @AfterPermissionGranted(RC_SDCARD_PERM)
    private void chooseIdCardImage() {
        // Shows the camera/album popup once storage access is granted; otherwise it requests it,
        // and the annotation lets EasyPermissions rerun this method after a grant under
        // RC_SDCARD_PERM.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            popWindowSelecterPhoto();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "请求sdCard权限", RC_SDCARD_PERM,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }



    /*弹出选择拍照和相册对话框*/
    public void popWindowSelecterPhoto() {
        // Anchored to the first child of the content view so it appears over the current layout.
        View parent = ((ViewGroup) findViewById(android.R.id.content))
                .getChildAt(0);
        View popView = View.inflate(this, R.layout.camera_pop_menu, null);
        Button btnCamera = (Button) popView
                .findViewById(R.id.btn_camera_pop_camera);
        Button btnAlbum = (Button) popView
                .findViewById(R.id.btn_camera_pop_album);
        Button btnCancel = (Button) popView
                .findViewById(R.id.btn_camera_pop_cancel);

        int Mwidth = getResources().getDisplayMetrics().widthPixels;
        int Mheight = getResources().getDisplayMetrics().heightPixels;
        // 宽,高
        final PopupWindow popWindow = new PopupWindow(popView, Mwidth, Mheight);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);
        // Camera goes to takeCamera, album to choosePhoto, and every button, cancel included,
        // dismisses the popup after acting.
        OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_camera_pop_camera:
                        // 调用照相机
                        takeCamera();
                        break;
                    case R.id.btn_camera_pop_album:
                        // 调用相册
                        choosePhoto();
                        break;
                    default:
                        break;
                }
                popWindow.dismiss();
            }
        };
        btnCamera.setOnClickListener(listener);
        btnAlbum.setOnClickListener(listener);
        btnCancel.setOnClickListener(listener);
        ColorDrawable dw = new ColorDrawable(0x30000000);
        popWindow.setBackgroundDrawable(dw);
        popWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }



    //拍照
    @AfterPermissionGranted(RC_CAMERA_PERM)
    @TargetApi(Build.VERSION_CODES.M)
    private void takeCamera() {
        // Opens the camera only with CAMERA granted; the two request branches mirror
        // initPermisson, and a refusal is handled in onRequestPermissionsResult.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            // Have permission, do the thing!
            takeCameraNext();
        } else {
            String[] permissions = {Manifest.permission.CAMERA};
            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                requestPermissions(permissions, RC_CAMERA_PERM);
            } else {
                // Do not have permissions, request them now
                EasyPermissions.requestPermissions(this, "请求相机权限", RC_CAMERA_PERM,
                        Manifest.permission.CAMERA);
            }
        }
    }

    /**
     * Launches the camera with result code 13; the photo is then passed to cropImageUri from
     * onActivityResult.
     */
    public void takeCameraNext() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        System.out.println("1111111111111111111111111111111111111111111111111111111111111");
        // With mounted storage the camera is told to write the full-size photo to a new file, and
        // imageUri keeps that file for the crop step; without it no output is set and request 13
        // later shows the no-storage toast.
        if (hasSdcard()) {
            System.out.println("222222222222222222222222222222222222222222222");
            path1 = Environment.getExternalStorageDirectory().toString() + File.separator
                    + getPackageName() + File.separator + "IMAGE";

            File out = new File(path1);
            if (!out.exists()) {
                out.mkdirs();
                System.out.println("33333333333333333333333333333333333333333333333");
            }
            // A random UUID name gives each capture its own file, so earlier photos are never
            // overwritten.
            File out1 = new File(path1,
                    UUID.randomUUID() + "lllc.jpg");
            imageUri = Uri.fromFile(out1);

            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        }
        startActivityForResult(intent, 13);
    }

    // 图库
    //从相册或者图库得到图片
    private void choosePhoto() {

        // Album pick over external images; the chosen image's URI comes back in the result Intent
        // under request code 17.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    "image/*");
            // Request code 17 belongs to activity results, which arrive apart from permission
            // results, so sharing the value with RC_CAMERA_PERM does not mix the two.
            startActivityForResult(intent, 17);
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "请求sdCard权限", RC_SDCARD_PERM,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }



    //对图库或者拍照后的图片进行处理
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled camera, crop or album returns here and leaves
        // key1 and key2 as they were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Camera finished: the photo file named in takeCameraNext is handed to the crop
                // screen.
                case 13:
                    System.out.println("4444444444444444444444444444444444");
                    // 判断存储卡是否可以用，可用进行存储
                    if (hasSdcard()) {
                        System.out.println("5555555555555555555555555555555555555");
                        cropImageUri(imageUri);
                    } else {
                        System.out.println("6666666666666666666666666666666666666");
                        Toast.makeText(this,"未找到存储卡，无法存储照片！",Toast.LENGTH_LONG).show();
                    }
                    break;
                // Crop finished: cropUri is turned into a file path with GetPathFromUri4kitkat and
                // that file is uploaded; with no crop target nothing happens.
                case 15:
                    System.out.println("10101010101010100101010101010101010011001");
                    if (cropUri != null) {
                        System.out.println("crop=" + cropUri);
                        System.out.println("jjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjj");
                        asyncUpload(new File(GetPathFromUri4kitkat.getPath(this, cropUri)).getAbsolutePath());
                    }
                    break;
                // Album finished: the picked URI replaces imageUri and goes to the same crop step
                // as a camera photo.
                case 17:
                    imageUri = data.getData();
                    cropImageUri(imageUri);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Looks up the file path for a media content URI by querying its DATA column and reading the
     * first row.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(contentUri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * True only in the MEDIA_MOUNTED state, so read-only, removed or unmounted storage all count
     * as unavailable.
     */
    private boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sends the image to the system crop action under request code 15. With return-data false the
     * cropped image is not returned in the Intent but written to cropUri.
     */
    private void cropImageUri(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("return-data", false);
        System.out.println("777777777777777777777777777777777777777777");
        String  path = Environment.getExternalStorageDirectory().toString() + File.separator
                + getPackageName() + File.separator + "IMAGE";

        File out = new File(path);
        if (!out.exists()) {
            System.out.println("88888888888888888888888888888888888888888");
            out.mkdirs();
        }
        System.out.println("99999999999999999999999999999999999999999999999999999");
        // Each crop gets a fresh UUID file in the same app folder as camera photos, so a later
        // crop cannot replace an earlier one.
        File out1 = new File(path,
                UUID.randomUUID() + "crop.jpg");
        cropUri = Uri.fromFile(out1);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        startActivityForResult(intent, 15);
    }

    // 将图片解码为100x100的缩略图
    private Bitmap decodeUriAsBitmap(Uri uri) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeStream(getContentResolver()
                    .openInputStream(uri));
            bitmap = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            bitmap = null;
        }
        return bitmap;
    }


    /**
     * Turns a file URI string into a File through java.net.URI; a syntax error is printed and null
     * is returned.
     */
    public File uriToFile(Uri uri) {
        File file = null;
        try {
            file = new File(new URI(uri.toString()));
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        return file;
    }


    /**
     * 异步上传处理
     */
    public void asyncUpload(String filepath) {
        System.out.println("qqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqq");
        UIHelper.showLoadingDialog(IdAuthenticationCommitActivity.this, "上传中...");
        UUID uuid = UUID.randomUUID();
        UploadManager uploadManager = new UploadManager();
        // Key is the fixed prefix, then DateUtils.getDateYYMM(), then "A", then a random UUID, so
        // two uploads in the same period still get different keys.
        String uploadKey = "img.app.example" + DateUtils.getDateYYMM() + "A" + uuid;
        // The token comes only from the onCreate request, so without it the user is told to go
        // back and retry rather than waiting here.
        if (Utils.isNull(qnUploadToken)) {
            UIHelper.closeLoadingDialog();
            showToast("没有获取到上传凭证,请返回重试");
        } else {
            try {
                uploadManager.put(filepath, uploadKey, qnUploadToken, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info,
                                         JSONObject response) {
                        // On success the key the service reports is stored for the side in `type`
                        // and shown by prefixing the image host, letting the view confirm the
                        // upload.
                        if (info.isOK()) {
                            UIHelper.closeLoadingDialog();
                            Log.i("qiniu", key + ",\r\n " + info);

                            if (type==1){
                                key1=key;
                                System.out.println("typ1="+type+"//key="+key);
                                //显示网络图片
                                ImageLoader.getInstance().displayImage("http://img.app.example/"+key1, ivIdFront, mOptionshead1);
                            }else{
                                key2=key;
                                System.out.println("typ2="+type+"//key="+key);
                                //显示网络图片
                                ImageLoader.getInstance().displayImage("http://img.app.example/"+key2, ivIdReverse, mOptionshead2);
                            }

                        } else {
                            UIHelper.closeLoadingDialog();
                            showToast(info.error + "");
                        }
                    }
                }, null);
            } catch (Exception ex) {
                UIHelper.closeLoadingDialog();
                showToast("上传失败,请检查网路是否连接");
                ex.printStackTrace();
            }

        }

    }





    /**
     * Builds and posts the authentication request. The stored user supplies the token and ID, and
     * the name and both keys are checked again before anything is sent.
     */
    private void commitAuthentication() {
        user = UserService.get(IdAuthenticationCommitActivity.this);
        token = user.getToken();
        userId = user.getUserId();
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId + "");
        params.put("token", token);
        if (Utils.isNull(realname)) {
            showToast("真实姓名不能为空");
            return;
        } else {
            params.put("name", realname);
        }

        if (Utils.isNull(realCertNo)) {
            showToast("身份证不能为空");
        }
        params.put("idCard", realCertNo);
        // The click handler already shows toasts for missing keys, so here a missing key simply
        // returns without sending.
        if (Utils.isNull(key1)) {
            return;
        } else if (Utils.isNull(key2)) {
            return;
        } else {
            params.put("idCardFront", key1);
            params.put("idCardBack", key2);

            // 只记录参数名，不记录令牌和身份证号
            Log.i("上传的参数=======", params.keySet().toString());
            HttpUtils http = new HttpUtils();
            // POSTs the parameters formatted by Utils.generateRequestParams; the server's JSON
            // reply is parsed in onSuccess.
            http.send(
                    HttpRequest.HttpMethod.POST,
                    "https://api.app.example/user/usrAuthentication.htm",
                    Utils.generateRequestParams(params),
                    new RequestCallBack<String>() {

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {
                            // HttpUtil.detect picks the message: a "connecting, please wait" toast
                            // when it returns true, otherwise a "check your network" toast.
                            if (HttpUtil.detect(IdAuthenticationCommitActivity.this)) {
                                Toaster.showLong(IdAuthenticationCommitActivity.this, "连接中，请稍后！");
                            } else {
                                Toaster.showLong(IdAuthenticationCommitActivity.this, "请检查你的网络");
                            }
                            UIHelper.closeLoadingDialog();
                        }

                        @Override
                        public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
                            System.out.println("身份验证成功=" + responseInfo.result);
                            UIHelper.closeLoadingDialog();
                            try {
                                JSONObject jsonObject = new JSONObject(responseInfo.result);
                                // Reply codes: "1017" goes to login, "200" means accepted, and any
                                // other code shows the server's "message" field.
                                String code = jsonObject.getString("code");
                                // 1017 sends the user to log in once and closes this screen.
                                if (code.equals("1017")) {
                                    ConfigApplication.getInstanse().login(IdAuthenticationCommitActivity.this);
                                    finish();
                                } else if (code != null && code.equals("200")) {
                                    Gson gson = new Gson();
                                    String stringJson = jsonObject
                                            .getString("data");

                                    // A missing "from" extra means the next step is the verify
                                    // screen; with the extra, the saved user is updated locally so
                                    // the caller sees the new status on return.
                                    if (Utils.isNull(fromActivity)) {
                                        Intent mIntent = new Intent(IdAuthenticationCommitActivity.this, IdAuthenticationVerifyActivity.class);
                                        startActivity(mIntent);
                                        finish();
                                    } else {
                                        User user = UserService.get(IdAuthenticationCommitActivity.this);
                                        user.setAuthenticationStatus("authentication");//已认证
                                        UserService.save(IdAuthenticationCommitActivity.this, user);
                                        finish();
                                    }


                                } else {
                                    LogUtils.e("登陆失败" + code);
                                    String msg = jsonObject.getString("message");
                                    Toaster.showLong(IdAuthenticationCommitActivity.this, msg);
                                    if (code.equals("1017")) {
                                        ConfigApplication.getInstanse().login(IdAuthenticationCommitActivity.this);
                                    }

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    });

        }
    }

    /**
     * Fetches the upload token with an empty parameter map; only code "200" stores the "data"
     * field as qnUploadToken, and any other code shows the server message.
     */
    private void getQnUploadToken() {
        Map<String, String> params = new HashMap<>();
        HttpUtils http = new HttpUtils();
        http.send(
                HttpRequest.HttpMethod.POST,
                "https://api.app.example/sys/getQnUploadToken.htm",
                Utils.generateRequestParams(params),
                new RequestCallBack<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        if (HttpUtil.detect(IdAuthenticationCommitActivity.this)) {
                            Toaster.showLong(IdAuthenticationCommitActivity.this, "连接中，请稍后！");
                        } else {
                            Toaster.showLong(IdAuthenticationCommitActivity.this, "请检查你的网络");
                        }
                        // Failures get the same network toasts as the submit request, and
                        // qnUploadToken stays null.
                        UIHelper.closeLoadingDialog();
                    }

                    @Override
                    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {

                        UIHelper.closeLoadingDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(responseInfo.result);
                            String code = jsonObject.getString("code");
                            if (code != null && code.equals("200")) {
                                qnUploadToken = jsonObject.getString("data");
                            } else {
                                LogUtils.e("登陆失败" + code);
                                String msg = jsonObject.getString("message");
                                Toaster.showLong(IdAuthenticationCommitActivity.this, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Hides the keyboard only when the window's soft input mode is not already hidden and some
     * view holds focus, since the window token comes from that view.
     */
    public void hideSoftInputView() {
        InputMethodManager manager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                manager.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * <p>动态申请权限</p>
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Storage and camera refusals are handled differently: storage closes the screen, camera
        // may lead to the settings prompt.
        if (requestCode == RC_SDCARD_PERM) {
            // Every request here asks for exactly one permission, so only grantResults[0] is read;
            // 0 is PERMISSION_GRANTED. An interrupted request comes back empty and changes nothing.
            // Refusing storage closes the screen, because neither photo source works without it.
            if (grantResults.length > 0 && grantResults[0] != 0) {
                finish();
            }
        } else {
            // Only a refused camera request reaches the settings prompt; other codes and empty
            // results pass straight to the superclass.
            if (requestCode == RC_CAMERA_PERM && grantResults.length > 0 && grantResults[0] != 0) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {   //选择禁止后没有勾选“不再询问”
                    System.out.println("===不再询问00000000000000====");
                } else {//选择禁止后勾选“不再询问”
                    System.out.println("===不再询问11111111111111====");
                    AskForPermission();
                }
            }
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }


    }

    /**
     * EasyPermissions callback; it only logs the request code.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        System.out.println("成功请求码=" + requestCode);
    }

    /**
     * EasyPermissions callback for refusals; like the grant callback it only logs, leaving the
     * handling to onRequestPermissionsResult.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        System.out.println("失败请求码=" + requestCode);
    }


    /**
     * Asks the user to grant the camera in settings: the popup gets itemClick for its buttons and
     * the camera string resource, and is centered on the showPop view.
     */
    private void AskForPermission() {
        //提示去设置中开启权限
        popupWindowCenterPermission = new PopupWindowCenterPermission(this, itemClick, getResources().getString(R.string.camera));
        //控件page的id
        popupWindowCenterPermission.showAtLocation((View) findViewById(R.id.showPop),
                Gravity.CENTER, 0, 0);
    }

    /**
     * Go closes the popup and opens this app's details page in system settings; Cancel closes both
     * the popup and this screen.
     */
    private View.OnClickListener itemClick = new View.OnClickListener() {

        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rltGo:
                    popupWindowCenterPermission.dismiss();
                    isGoSet = true;
                    //跳转到设置界面
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // The "package:" URI names this app, so the details settings page opens for it
                    // rather than for a generic list.
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(intent);

                    break;
                case R.id.rltCancel:
                    popupWindowCenterPermission.dismiss();
                    finish();
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public void onResume() {
        super.onResume();
        // The analytics agent's onResume is paired with the onPause call below so each visible
        // stretch of this screen is timed.
        MobclickAgent.onResume(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Counterpart of the onResume call; without it the analytics session for this screen would
        // not be ended.
        MobclickAgent.onPause(this);
    }


}
