/*
 * Lets a user finish their profile by setting a nickname and an avatar, then submits both and
 * closes the login flow. The avatar follows a chain of steps: a tap opens the photo picker, and
 * the result for request 732 starts the cropper. The cropped file comes back as an "image_cope"
 * EventBus event, which gets an upload key and asks the presenter for a Qiniu token. onUploadToken
 * then uploads the file, and a successful upload replaces headImageUrl. The submit button signs a
 * map holding the trimmed nickname and headImageUrl. showCompleteInfo then stores the returned
 * session and posts "login_finish".
 */
package com.valtavik.client.activity.about_login;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.valtavik.client.R;
import com.valtavik.client.Util.DraweeUtils;
import com.valtavik.client.View.imagecrop.ImageCropActivity;
import com.valtavik.client.base.MvpBaseActivity;
import com.valtavik.client.common.AppConstants;
import com.valtavik.client.common.AppUtils;
import com.valtavik.client.model.CompliteInforResultModel;
import com.valtavik.client.model.EventBusModel;
import com.valtavik.client.model.QiNiuTokenModle;
import com.valtavik.client.presenter.CompleteInfoPresenter;
import com.valtavik.client.view.CompleteInfoView;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import valtavik.beizhi.lib.callback.ClickCallback2;
import valtavik.beizhi.lib.permission.PermissionCallback;
import valtavik.beizhi.lib.storage.prefs.SharedPrefsUtil;
import valtavik.beizhi.lib.tools.ClickUtil;
import valtavik.beizhi.lib.tools.FileUriUtil;
import valtavik.beizhi.lib.tools.FileUtil;
import valtavik.beizhi.lib.tools.Logger;
import valtavik.beizhi.lib.tools.Md5Util;
import valtavik.beizhi.lib.tools.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * Implements CompleteInfoView so the presenter can call back into showCompleteInfo, onUploadToken
 * and onInfoSaved.
 */
public class CommpliteInforActivity extends MvpBaseActivity implements CompleteInfoView {


    @Bind(valtavik.beizhi.lib.R.id.title_text)
    TextView titleText;
    @Bind(R.id.et_username)
    EditText etUsername;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.my_image_view)
    SimpleDraweeView myImageView;


    /**
     * Created in initData, so uploadFile must not run before initData has run.
     */
    private UploadManager uploadManager;


    private String phone = "";
    /**
     * Holds the intent value or the default avatar URL at first. A successful upload replaces it
     * with the built URL, and onInfoSaved clears it to "", which makes the submit check ask for an
     * avatar again.
     */
    private String headImageUrl = "";
    private String nickname = "";
    private String upToken = "";
    /**
     * Set in imageCope and reused as both the fname in the token request and the upload key, so
     * the two always match.
     */
    private String uploadFileName = "";
    private String unionId = "";


    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        // The presenter is always a CompleteInfoPresenter, which the casts in initListener and
        // requestQiniuToken rely on.
        return newPresenter();
    }

    @Override
    public int initView() {
        return R.layout.activity_commplite_infor;
    }


    @Override
    public void initData() {
        setTransActivity();
        // Registration is needed for the image_cope and other @Subscribe callbacks;
        // MvpBaseActivity.onDestroy unregisters it.
        EventBus.getDefault().register(this);
        uploadManager = new UploadManager(AppConstants.qiniuConfig);
        phone = getIntent().getStringExtra("phone");
        headImageUrl = getIntent().getStringExtra("headimg");
        nickname = getIntent().getStringExtra("nickname");
        unionId = getIntent().getStringExtra("unionid");
        // getStringExtra gives null for a missing extra. Turning that into "" keeps the default
        // nickname, the prefix plus phone, from ending in "null".
        if (TextUtils.isEmpty(phone)) {
            phone = "";
        }
        if (TextUtils.isEmpty(headImageUrl)) {
            // With the default avatar in place, the submit check passes even if the user never
            // picks a photo.
            headImageUrl = AppConstants.defaultAvatarUrl;
        }
        if (TextUtils.isEmpty(nickname)) {
            nickname = "用户" + phone;
        }
        titleText.setText("完善您的基本用户信息");
        etUsername.setText(nickname);
        // Puts the cursor after the prefilled nickname.
        etUsername.setSelection(etUsername.getText().length());
        Uri uri = Uri.parse(headImageUrl);
        myImageView.setImageURI(uri);
    }

    @Override
    public void initListener() {
        ClickUtil.setThrottledClick(btnLogin, new ClickCallback2() {
            @Override
            public void onClick() {
                // The text is trimmed first, so a name of only spaces counts as empty.
                if (TextUtils.isEmpty(etUsername.getText().toString().trim())) {
                    ToastUtils.showShort(context, "请输入用户名");
                } else if (TextUtils.isEmpty(headImageUrl)) {
                    ToastUtils.showShort(context, "请选择用户头像");
                } else {
                    // The request is only built once initUniqueId hands the device id to
                    // onGranted. On denial, only a toast listing the denied permissions is shown.
                    AppUtils.initUniqueId(context, new PermissionCallback() {
                        @Override
                        public void onGranted(Object data) {
                            String uniqueId = (String) data;
                            Logger.log("device===" + uniqueId);
                            Map<String, Object> map = new HashMap<>();
                            map.put("version", AppUtils.getVersionName(context));
                            map.put("itype", AppUtils.getAppVersion());
                            map.put("dtype", AppUtils.getClientType());
                            map.put("device", uniqueId);
                            map.put("nickname", etUsername.getText().toString().trim());
                            map.put("headimg", headImageUrl);
                            map.put("token", AppUtils.getToken(context));
                            // This entry must stay last: buildSecret receives the map as it stands
                            // here, so any entry put after this line is not in it when the secret
                            // is computed.
                            map.put("secret", AppUtils.buildSecret(context, "login/upinfo", uniqueId, map));
                            ((CompleteInfoPresenter) presenter).completeInfo(context, map);
                        }

                        @Override
                        public void onDenied(List<String> deniedPermissions) {
                            ToastUtils.showShort(context, deniedPermissions + "权限拒绝");
                        }
                    });
                }
            }
        });


        ClickUtil.setThrottledClick(myImageView, new ClickCallback2() {
            @Override
            public void onClick() {
                openPhotoActivity(false);
            }
        });
    }


    @Override
    public int notSetNotifyColor() {
        return -1;

    }


    @NonNull
    public CompleteInfoPresenter newPresenter() {
        return new CompleteInfoPresenter();
    }

    @Override
    public void showCompleteInfo(CompliteInforResultModel bean) {
        // Saves the phone, the returned token and the is_doctor flag to shared preferences before
        // finishing the login.
        Logger.log("phoneNumber===" + phone);
        SharedPrefsUtil.put(context, "phone_number", phone);
        SharedPrefsUtil.put(context, "token", bean.getData().getToken());
        SharedPrefsUtil.put(context, "is_doctor", bean.getData().getIs_doctor());
        notifyLoginFinished();
    }

    @Override
    public void onUploadToken(QiNiuTokenModle qiNiuTokenModle, File file) {
        Logger.log("qiNiuTokenSusseed");
        // An empty uptoken skips the upload and takes the onInfoSaved path: a failure toast, the
        // placeholder background and a cleared headImageUrl.
        if (TextUtils.isEmpty(qiNiuTokenModle.getUptoken())) {
            onInfoSaved();
        } else {
            upToken = qiNiuTokenModle.getUptoken();
            uploadFile(file);
        }
    }

    @Override
    public void onInfoSaved() {
        ToastUtils.showShort(context, "图片上传失败");
        myImageView.setBackgroundResource(R.mipmap.profile);
        // After this, the submit button asks for an avatar until a later upload succeeds.
        headImageUrl = "";
    }


    private ArrayList<String> imagePaths = new ArrayList<>();
    private Intent cropIntent;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Only a successful result for request code 732 that carries data is handled. The first
        // path in the "result" list is sent to the cropper with a 1:1 ratio and a 640 by 640
        // maximum.
        if (requestCode == 732 && resultCode == RESULT_OK && data != null) {
            imagePaths = data.getStringArrayListExtra("result");
            assert imagePaths != null;
            assert imagePaths.size() > 0;
            cropIntent = new Intent(context, ImageCropActivity.class);
            cropIntent.putExtra("urlPath", imagePaths.get(0));
            cropIntent.putExtra("first_AspectRatio", 1);
            cropIntent.putExtra("second_AspectRatio", 1);
            cropIntent.putExtra("scrop_maxWhite", 640);
            cropIntent.putExtra("scrop_maxHeight", 640);
            // The cropper is started without a request code, so its output arrives through the
            // EventBus "image_cope" event, not through this method.
            startActivity(cropIntent);
        }
        // The superclass receives every result, including the one handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Subscribe
    public void imageCope(EventBusModel model) {
        // Events posted with other tags reach this subscriber too and are ignored here.
        if ("image_cope".equals(model.getTag())) {
            final File file = (File) model.getObject();
            if (file.exists()) {
                // The name is the first 8 characters of Md5Util.md5 applied to the current millis
                // joined with the base name, then a dot and the original extension. For photo.jpg
                // it is eight hash characters followed by ".jpg".
                String fileName = Md5Util.md5(System.currentTimeMillis() + FileUtil.removeFileExtension(file.getName())).substring(0, 8) + "." + FileUtil.getFileExtension(file.getName());
                // The key joins the fixed prefix, AppUtils.getTimeStamp and fileName with no
                // separators.
                uploadFileName = "pro/android/user/headimg" + AppUtils.getTimeStamp(context) + fileName;
                Logger.log("upload_fname===" + uploadFileName);
                requestQiniuToken(file);
            } else {
                // A missing file is only logged; no token is requested and no upload starts.
                Logger.log("文件不存在");
            }
        }
    }


    /**
     * Sends fname and the MD5 of the key joined with AppConstants.hashKey. The file is handed to
     * the presenter so that onUploadToken gets it back with the token.
     */
    public void requestQiniuToken(File file) {
        Map<String, Object> values = new HashMap<>();
        Logger.log("fname===" + uploadFileName);
        values.put("fname", uploadFileName);
        String token = Md5Util.md5(uploadFileName + AppConstants.hashKey);
        Logger.log("token computed");
        values.put("token", token);
        ((CompleteInfoPresenter) presenter).uploadAvatar(context, values, file);
    }


    /**
     * 上传文件到七牛云
     */
    public void uploadFile(final File file) {
        // Uploads under uploadFileName, so the key passed to complete is that same name.
        uploadManager.put(file, uploadFileName, upToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                try {
                    // A non-null response without an "error" field counts as success. Any other
                    // response leaves headImageUrl at its previous value and shows a toast.
                    if (null != res && !res.has("error")) {
                        //上传成功后将key值保存
                        String imgUrl = AppUtils.buildUrl(key, "");
                        headImageUrl = imgUrl;
                        Uri uri = FileUriUtil.getUri(context, file);
                        // The thumbnail comes from the local file, scaled to 120 by 120, so the
                        // uploaded URL is not loaded here.
                        DraweeUtils.showThumb(uri, myImageView, new ResizeOptions(120, 120));
                        ToastUtils.showShort(context, "图片上传成功");
                    } else {
                        ToastUtils.showShort(context, "图片上传失败");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(context, "图片上传失败");
                }
            }
        }, new UploadOptions(null, null, false,
                new UpProgressHandler() {
                    @Override
                    public void progress(String key, double percent) {
                        Logger.log("qiniu==key===" + key + ":percent=== " + percent);
                    }
                }, new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                //控制上传是否被取消
                return false;
            }
        }));
    }

    public void notifyLoginFinished() {
        // Other subscribers receive the "login_finish" event before this activity finishes itself.
        EventBus.getDefault().post(new EventBusModel("login_finish", "login_finish"));
        context.finish();
    }
}
