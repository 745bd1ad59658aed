/*
 * Loads the logged-in user's profile and sends profile changes (avatar, gender, birthday), keeping
 * the UserManager cache and the UserInfoView in step. loadUserInfo shows the cached user at once,
 * then replaces it with the server copy. Avatar upload is a chain: fetch an upload token, upload
 * the file to Qiniu under a digest-based name, then pass the returned key to updateRemoteInfo. The
 * loading indicator opened at the start is dismissed by whichever step fails or by
 * updateRemoteInfo finishing.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.R;
import com.welritor.club.bean.QiNiuBean;
import com.welritor.club.bean.UploadTokenBean;
import com.welritor.club.bean.UserBean;
import com.welritor.club.util.rx.RxSubscriber;
import com.welritor.club.util.rx.SubscriberAdapter;

import java.io.File;

public class UserInfoPresenter extends BasePresenter<UserInfoView> {

    public UserInfoPresenter(Activity activity, UserInfoView presenter) {
        super(activity, presenter);
    }

    public void loadUserInfo() {
        if (!UserManager.isLoggedIn()) {
            // Without a logged-in user nothing is shown and no request is made.
            return;
        }
        // Showing the cached user first gives the view data before the network call returns.
        mView.showUserInfo(UserManager.getUser());
        RxSubscriber<UserBean> subscriber = new RxSubscriber<UserBean>(mActivity) {
            @Override
            public void onNextAction(UserBean user) {
                UserManager.saveUser(user);
                mView.showUserInfo(user);
            }

            // Errors are ignored, so the cached user shown above stays on screen.
            @Override
            public void onErrorAction(int errorCode) {

            }
        };
        AccountApi.getInstance().getUser(subscriber);
        addSubscription(subscriber);
    }

    /**
     * 上传头像
     */
    public void uploadAvatar(final File file) {
        mView.showLoadingWithText();
        // Created before the token request but only subscribed once a token arrives.
        final SubscriberAdapter<QiNiuBean> uploadSubscriber = new SubscriberAdapter<QiNiuBean>() {
            @Override
            public void onNext(QiNiuBean qiNiuBean) {
                final String key = qiNiuBean.getKey();
                // Removes every "images/" occurrence from the key, e.g. "images/ab12.jpg" becomes
                // "ab12.jpg", before sending it.
                UserInfoPresenter.this.updateRemoteInfo(key.replace("images/", ""));
            }

            @Override
            public void onError(Throwable e) {
                // Any upload failure ends loading and shows a toast, while a token failure toasts
                // only for code 111.
                mView.dismissLoading();
                mView.showToast(mActivity.getString(R.string.str_error));
            }
        };
        RxSubscriber<UploadTokenBean> subscriber = new RxSubscriber<UploadTokenBean>(this.mActivity) {
            @Override
            public void onNextAction(UploadTokenBean tokenBean) {
                // The name is the file's digest, a dot, then its extension, so identical file
                // contents give the same name.
                String fileName = Encryptor.digest(file) + "."
                        + FileCopier.getExtension(file);
                QiniuUploader.getInstance().upload(uploadSubscriber, file,
                        tokenBean.getToken(), fileName);
                // Registered here, after the upload has started, because it is only subscribed at
                // this point.
                UserInfoPresenter.this.addSubscription(uploadSubscriber);
            }

            @Override
            public void onErrorAction(int action) {
                mView.dismissLoading();
                if (111 == action) {
                    mView.showToast(mActivity.getString(R.string.str_error));
                }
            }
        };
        ApiRepository.getInstance().getUploadToken(subscriber);
        addSubscription(subscriber);
    }

    /**
     * 更新远程头像地址
     */
    public final void updateRemoteInfo(String key) {
        RxSubscriber<Object> subscriber = new RxSubscriber<Object>(mActivity) {
            @Override
            public void onNextAction(Object obj) {
                mView.dismissLoading();
                EventBus.post(new EventMessage("KEY_ACTION_UPDATE_REMOTE_INFO", null));
            }

            @Override
            public void onErrorAction(int errorCode) {
                mView.dismissLoading();
                if (111 == errorCode) {
                    mView.showToast(mActivity.getString(R.string.str_error));
                }
            }
        };
        // Sends only the avatar key, with an empty first string and zero gender and birthday.
        AccountApi.getInstance().postWithTimestamp(subscriber, "", key, 0, 0);
        addSubscription(subscriber);
    }

    /**
     * 上传性别和生日
     */
    public void updateUserInfo(final int gender, final long birthday) {
        mView.showLoading();
        RxSubscriber<Object> subscriber = new RxSubscriber<Object>(mActivity) {
            @Override
            public void onNextAction(Object obj) {
                mView.dismissLoading();
                UserBean bean = UserManager.getUser();
                // A zero gender leaves the cached value unchanged and shows no toast; only a real
                // gender change is announced.
                if (0 != gender) {
                    bean.setGender(gender);
                    mView.showToast(mActivity.getString(R.string.changed_str));
                }
                // A zero birthday likewise leaves the cached birthday as it was.
                if (0 != birthday) {
                    bean.setBirthday(birthday);
                }
                UserManager.saveUser(bean);
                // Shows the user read back from UserManager after saving, not the local bean.
                mView.showUserInfo(UserManager.getUser());

            }

            @Override
            public void onErrorAction(int errorCode) {
                mView.dismissLoading();
                if (111 == errorCode) {
                    mView.showToast(mActivity.getString(R.string.str_error));
                }
            }
        };
        // Sends gender and birthday with both string fields empty, the reverse of
        // updateRemoteInfo's call.
        AccountApi.getInstance().postWithTimestamp(subscriber, "", "", gender, birthday);
        addSubscription(subscriber);
    }
}
