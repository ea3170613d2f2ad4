/*
 * Collects a display name and an optional avatar after sign-in, submits them with the login token
 * and then completes login. Avatar flow: a picker result reaches onActivityResult, cropImage opens
 * the crop screen, the cropped file arrives as an "image_cope" EventBus event, imageCope builds
 * uploadKey, requestUploadToken asks the presenter for an upload token, and onUploadToken passes
 * it to uploadFile, which stores the resulting URL in headImgUrl. Submission runs from the confirm
 * or skip button through submitUserInfo to the presenter, whose success callback showCompleteInfo
 * saves the session and finishes. The fields uploadKey, upToken and headImgUrl carry data between
 * these asynchronous steps, so each must be set before the step that reads it.
 */
package com.valtavik.client.activity.about_login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.valtavik.client.R;
import com.valtavik.client.Util.DraweeUtils;
import com.valtavik.client.Util.EdittextUtil;
import com.valtavik.client.Util.RxJavaUtil;
import com.valtavik.client.View.imagecrop.ImageCropActivity;
import com.valtavik.client.base.MvpBaseActivity;
import com.valtavik.client.common.AppConstants;
import com.valtavik.client.common.AppRouter;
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
import valtavik.beizhi.lib.tools.ClickUtil;
import valtavik.beizhi.lib.tools.FileUriUtil;
import valtavik.beizhi.lib.tools.FileUtil;
import valtavik.beizhi.lib.tools.Logger;
import valtavik.beizhi.lib.tools.Md5Util;
import valtavik.beizhi.lib.tools.ToastUtils;
import valtavik.beizhi.lib.storage.prefs.SharedPrefsUtil;
import valtavik.beizhi.lib.tools.StringUtil;
import valtavik.beizhi.lib.view.notifyButton.NotificationButton;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * Acts as its own view for the presenter, which reports back through showCompleteInfo,
 * onUploadToken and onInfoSaved.
 */
public class CommpliteInforActivityNew extends MvpBaseActivity<CompleteInfoView, CompleteInfoPresenter>
    implements CompleteInfoView {

  /**
   * These fields are filled by ButterKnife.bind in onCreate through the generated binder, so they
   * stay null until that call has run.
   */
  @Bind(R.id.title_iv_left) TextView titleIvLeft;
  @Bind(R.id.notify_button_left) NotificationButton notifyButtonLeft;
  @Bind(valtavik.beizhi.lib.R.id.title_text) TextView titleText;
  @Bind(R.id.title_btn_right) TextView titleBtnRight;
  @Bind(R.id.notify_button) NotificationButton notifyButton;
  @Bind(R.id.iv_notify_icon) TextView ivNotifyIcon;
  @Bind(R.id.tv_notify_number) TextView tvNotifyNumber;
  @Bind(R.id.rl_notify) RelativeLayout rlNotify;
  @Bind(R.id.tv_title_line) TextView tvTitleLine;
  @Bind(R.id.rl_skiring) RelativeLayout rlSkiring;
  @Bind(R.id.include_title) LinearLayout includeTitle;
  @Bind(R.id.my_image_view) SimpleDraweeView myImageView;
  @Bind(R.id.tv_up_image) TextView tvUpImage;
  @Bind(R.id.iv_phone) ImageView ivPhone;
  @Bind(R.id.et_phonenumber) EditText etPhonenumber;
  @Bind(R.id.rl_user_name) RelativeLayout rlUserName;
  @Bind(R.id.btn_login) TextView btnLogin;
  @Bind(R.id.my_image_test) SimpleDraweeView myImageTest;
  @Bind(R.id.rl_image) RelativeLayout rlImage;

  /**
   * Holds only the most recent crop request. It is rebuilt every time cropImage runs.
   */
  private Intent cropIntent;
  private UploadManager uploadManager;
  /**
   * Comes from the "phone" intent extra. initData turns null into "", so later string work and the
   * saved preference always receive a string.
   */
  private String phoneNumber = "";
  /**
   * Sent as the headimg parameter. It is non-empty only after uploadFile succeeds; initData, the
   * skip button and onInfoSaved all reset it to "".
   */
  private String headImgUrl = "";
  private String nickName = "";
  /**
   * Set by onUploadToken just before uploadFile reads it.
   */
  private String upToken = "";
  /**
   * Storage key for the avatar. imageCope builds it, and both the token request and the upload use
   * it.
   */
  private String uploadKey = "";
  private ArrayList<String> selectedPhotos = new ArrayList<>();
  /**
   * Copied from the "token" intent extra without a null check, then sent unchanged as the token
   * parameter.
   */
  private String loginToken = "";

  @NonNull @Override public CompleteInfoPresenter createPresenter() {
    return buildPresenter();
  }

  @Override public int initView() {
    return R.layout.activity_commplite_infor_new;
  }

  @Override public void initData() {
    setTransActivity();
    // Registration is required for imageCope to receive the cropped-image event.
    EventBus.getDefault().register(this);
    uploadManager = new UploadManager(AppConstants.qiniuConfig);
    phoneNumber = getIntent().getStringExtra("phone");
    loginToken = getIntent().getStringExtra("token");
    if (TextUtils.isEmpty(phoneNumber)) {
      phoneNumber = "";
    }
    headImgUrl = AppConstants.defaultAvatarUrl;
    // The default name is a fixed prefix plus StringUtil.lastChars(phoneNumber, 4). It is used as
    // the input hint here and rebuilt the same way by the skip button.
    nickName = "用户" + StringUtil.lastChars(phoneNumber, 4);
    titleIvLeft.setCompoundDrawablesWithIntrinsicBounds(context.getResources()
        .getDrawable(R.mipmap.back_dark), null, null, null);
    titleIvLeft.setVisibility(View.GONE);
    titleText.setText("完善个人资料");
    titleBtnRight.setText("跳过");
    titleBtnRight.setTextColor(getResources().getColor(R.color.text_green));
    etPhonenumber.setHint(nickName);
    myImageView.setBackgroundResource(R.mipmap.infor_nomal);
    // Clears the default avatar URL assigned above, so only a completed upload ever puts an avatar
    // into the submission.
    headImgUrl = "";
  }

  @Override public void initListener() {
    ClickUtil.setThrottledClick(titleIvLeft, new ClickCallback2() {
      @Override public void onClick() {
        finish();
      }
    });

    // Skip throws away any typed name and any uploaded avatar, then submits the default name with
    // an empty headimg.
    ClickUtil.setThrottledClick(titleBtnRight, new ClickCallback2() {
      @Override public void onClick() {
        headImgUrl = "";
        nickName = "用户" + StringUtil.lastChars(phoneNumber, 4);
        submitUserInfo(nickName, headImgUrl);
      }
    });

    // Blank or whitespace-only input stops here with a toast. Otherwise the trimmed text is
    // submitted with whatever headImgUrl holds at that moment, which is "" if an upload has not
    // finished yet.
    ClickUtil.setThrottledClick(btnLogin, new ClickCallback2() {
      @Override public void onClick() {
        if (TextUtils.isEmpty(etPhonenumber.getText()
            .toString()
            .trim())) {
          ToastUtils.showShort(context, "请输入名称");
          return;
        }
        Logger.log("headimg===" + headImgUrl);
        submitUserInfo(etPhonenumber.getText()
            .toString()
            .trim(), headImgUrl);
      }
    });
    ClickUtil.setThrottledClick(myImageTest, new ClickCallback2() {
      @Override public void onClick() {
        openPhotoActivity(false);
      }
    });
  }

  /**
   * The parameters shadow the fields of the same name. The device id arrives asynchronously from
   * AppUtils.initUniqueId, so the request is built and sent only inside onGranted. The map is
   * handed to buildSecret after every other entry is in place, so any new parameter must be put
   * before the secret line.
   */
  public void submitUserInfo(String nickName, String headImgUrl) {
    AppUtils.initUniqueId(context, new PermissionCallback() {
      @Override public void onGranted(Object o) {
        String device = (String) o;
        Logger.log("device===" + device);
        Map<String, Object> params = new HashMap<>();
        params.put("version", AppUtils.getVersionName(context));
        params.put("itype", AppUtils.getAppVersion());
        params.put("dtype", AppUtils.getClientType());
        params.put("device", device);
        params.put("nickname", nickName);
        params.put("headimg", headImgUrl);
        params.put("token", loginToken);
        params.put("secret", AppUtils.buildSecret(context, "login/upinfo", device, params));
        presenter.completeInfo(context, params);
      }

      // On denial the user only sees a toast listing the refused permissions. Nothing is
      // submitted.
      @Override public void onDenied(List<String> next) {
        ToastUtils.showShort(context, next + "权限拒绝");
      }
    });
  }

  @Override public int notSetNotifyColor() {
    return 0;
  }

  @NonNull public CompleteInfoPresenter buildPresenter() {
    return new CompleteInfoPresenter();
  }

  /**
   * Persists the phone number, the session token and the is_doctor flag, and saves the user id,
   * all taken from the server result, whose getData() must be non-null. It then hides the keyboard
   * and ends the login flow.
   */
  @Override public void showCompleteInfo(CompliteInforResultModel autoLoginModel) {
    Logger.log("phoneNumber===" + phoneNumber);
    SharedPrefsUtil.put(context, "phone_number", phoneNumber);
    SharedPrefsUtil.put(context, "token", autoLoginModel.getData()
        .getToken());
    SharedPrefsUtil.put(context, "is_doctor", autoLoginModel.getData()
        .getIs_doctor());
    AppRouter.saveUserId(autoLoginModel.getData()
        .getUser_id());
    EdittextUtil.editCloseKeyBord(context, etPhonenumber);
    finishLogin();
  }

  /**
   * An empty uptoken is handled like a failed upload through onInfoSaved. Otherwise the token is
   * kept in the field that uploadFile reads, and the same file is uploaded.
   */
  @Override public void onUploadToken(QiNiuTokenModle qiNiuTokenModle, File file) {
    Logger.log("qiNiuTokenSusseed===" + qiNiuTokenModle.toString());
    if (TextUtils.isEmpty(qiNiuTokenModle.getUptoken())) {
      onInfoSaved();
    } else {
      upToken = qiNiuTokenModle.getUptoken();
      uploadFile(file);
    }
  }

  /**
   * Despite its name, this path shows the upload-failure toast, restores the placeholder image and
   * clears headImgUrl, so the next submission sends no avatar.
   */
  @Override public void onInfoSaved() {
    ToastUtils.showShort(context, "图片上传失败");
    myImageView.setBackgroundResource(R.mipmap.profile);
    headImgUrl = "";
  }

  /**
   * Posts a "login_finish" event so other subscribers can react, then runs the app's login-success
   * handling and closes this screen.
   */
  public void finishLogin() {
    EventBus.getDefault()
        .post(new EventBusModel("login_finish", "login_finish"));
    AppUtils.onLoginSuccess(context);
    context.finish();
  }

  /**
   * Copies the current key and token into locals before starting the upload. The completion
   * callback moves its work to the UI thread with RxJavaUtil.runUiThread before touching views.
   * The upload counts as successful only when the response is non-null and has no "error" entry.
   * The URL is then built from the key the callback returns, and the local file is shown as a
   * 120x120 thumbnail. The progress handler only logs, and the cancellation signal always returns
   * false, so an upload is never cancelled.
   */
  public void uploadFile(final File file) {
    String key = uploadKey;
    String upToken = this.upToken;
    uploadManager.put(file, key, upToken, new UpCompletionHandler() {
      @Override
      public void complete(final String key, final ResponseInfo responseInfo,
          final JSONObject response) {
        RxJavaUtil.runUiThread(() -> {
          try {
            if (response == null || response.has("error")) {
              ToastUtils.showShort(context, "图片上传失败");
              return;
            }
            String url = AppUtils.buildUrl(key, "");
            headImgUrl = url;
            DraweeUtils.showThumb(FileUriUtil.getUri(context, file), myImageView,
                new ResizeOptions(120, 120));
            ToastUtils.showShort(context, "图片上传成功");
          } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort(context, "图片上传失败");
          }
        });
      }
    }, new UploadOptions(null, null, false, new UpProgressHandler() {
      @Override public void progress(String key, double percent) {
        Logger.log("qiniu==key===" + key + ":percent=== " + percent);
      }
    }, new UpCancellationSignal() {
      @Override public boolean isCancelled() {
        return false;
      }
    }));
  }

  /**
   * uploadKey must already be set by imageCope, because it is both the fname parameter and the
   * input to the signature. The presenter later returns the token through onUploadToken together
   * with the same file.
   */
  public void requestUploadToken(File file) {
    Map<String, Object> params = new HashMap<>();
    Logger.log("fname===" + uploadKey);
    params.put("fname", uploadKey);
    // The request is signed with the md5 of the file name and the app's hash key
    String token = Md5Util.md5(uploadKey + AppConstants.hashKey);
    params.put("token", token);
    presenter.uploadAvatar(context, params, file);
  }

  /**
   * There are two picker result formats: request 732 reads a string list under "result", and
   * request 9 reads a serializable list under "PHOTOS". Either way, only the first path is used
   * for cropping. super is called on every path.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == 732 && resultCode == Activity.RESULT_OK && data != null) {
      selectedPhotos = data.getStringArrayListExtra("result");
      assert selectedPhotos != null && selectedPhotos.size() > 0;
      cropImage(selectedPhotos);
    } else if (9 == requestCode && resultCode == Activity.RESULT_OK) {
      selectedPhotos = (ArrayList<String>) data.getSerializableExtra("PHOTOS");
      assert selectedPhotos != null && selectedPhotos.size() > 0;
      cropImage(selectedPhotos);
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Asks the crop screen for a 1:1 crop of the first selected path, limited to 640 by 640. It is
   * started with startActivity, so no result comes back through onActivityResult; imageCope is the
   * subscriber that receives the cropped file.
   */
  public void cropImage(ArrayList<String> stringList) {
    cropIntent = new Intent(context, ImageCropActivity.class);
    cropIntent.putExtra("urlPath", stringList.get(0));
    cropIntent.putExtra("first_AspectRatio", 1);
    cropIntent.putExtra("second_AspectRatio", 1);
    cropIntent.putExtra("scrop_maxWhite", 640);
    cropIntent.putExtra("scrop_maxHeight", 640);
    startActivity(cropIntent);
  }

  /**
   * Events with any other tag are ignored, and the payload is cast to File. A missing file is only
   * logged, so no upload starts. For an existing file the key is the fixed path prefix, then
   * AppUtils.getTimeStamp, then the 8-character name; for example "a.jpg" gives that prefix, the
   * timestamp, eight md5 characters and ".jpg".
   */
  @Subscribe public void imageCope(EventBusModel eventBusModel) {
    if ("image_cope".equals(eventBusModel.getTag())) {
      final File cope = (File) eventBusModel.getObject();
      if (!cope.exists()) {
        Logger.log("文件不存在");
      } else {
        // Random 8-character name that keeps the original extension
        String fname = Md5Util.md5(System.currentTimeMillis() + FileUtil.removeFileExtension(
            cope.getName())).substring(0, 8) + "." + FileUtil.getFileExtension(cope.getName());
        uploadKey = "pro/android/user/headimg" + AppUtils.getTimeStamp(context) + fname;
        Logger.log("upload_fname===" + uploadKey);
        requestUploadToken(cope);
      }
    }
  }

  /**
   * Closes the soft keyboard tied to the name field after the base teardown.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    EdittextUtil.editCloseKeyBord(context, etPhonenumber);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }
}
