/*
 * Drives the splash screen. It asks for storage read, storage write and phone state permissions
 * one at a time. Once all are granted, it tells the view boot is ready, shows the saved boot image
 * if still valid, fetches a fresh one into preferences, picks a launcher icon and reports
 * activation. Each grant re-enters requestPermissions to check the next permission, while a
 * refusal leads to a retry dialog or an exit dialog. Requests made here are registered with
 * addSubscription.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.welritor.club.bean.BootImgBean;
import com.welritor.club.R;
import com.welritor.club.util.rx.RxSubscriber;
import com.welritor.club.util.rx.SubscriberAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import rx.Observable;

public class SplashPresenter extends BasePresenter<LoadingView> {
    public SplashPresenter(Activity activity, LoadingView view) {
        super(activity, view);
    }

    //打开统计
    public final void trackAppActive() {
        // The report is fire-and-forget; onNext adds nothing beyond the adapter.
        SubscriberAdapter subscriber = new SubscriberAdapter<Object>() {
            @Override
            public void onNext(Object o) {
                super.onNext(o);
            }
        };
        EventApi.getInstance().report(subscriber, 81, AppInfo.getClientId(), "Android", "APP_ACTIVE");
        addSubscription(subscriber);
    }

    /**
     * Checks one missing permission per call, in fixed order; checkPermission calls back here on a
     * grant, so the chain advances until every check passes and the else branch runs.
     */
    public void requestPermissions() {
        //权限申请
        PermissionHelper permissionHelper = new PermissionHelper(activity);
        if (!permissionHelper.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            checkPermission(permissionHelper, activity.getString(R.string.permission_storage_message), Manifest.permission.READ_EXTERNAL_STORAGE);
        } else if (!permissionHelper.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            checkPermission(permissionHelper, activity.getString(R.string.permission_storage_message), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else if (!permissionHelper.isGranted(Manifest.permission.READ_PHONE_STATE)) {
            checkPermission(permissionHelper, activity.getString(R.string.permission_phone_message), Manifest.permission.READ_PHONE_STATE);
            //进入主页面
        } else {
            ((LoadingView) view).onBootReady();
            //获取闪屏
            loadBootImage();
            //拉取闪屏
            cacheBootImage();
            //选择显示自定义的App图标
            selectAppIcon(activity);
            //打点统计
            trackAppActive();
        }
    }

    public final void loadBootImage() {

        SubscriberAdapter<BootImgBean> subscriber = new SubscriberAdapter<BootImgBean>() {
            @Override
            public void onNext(BootImgBean bootImgBean) {
                if (bootImgBean == null) {
                    return;
                }
                // Expiry is in seconds and 0 means none; expiredAt 1000 shows at second 999 or
                // 1000 and is skipped at 1001.
                if ((0 == bootImgBean.getExpiredAt()) || (bootImgBean.getExpiredAt() >= (System.currentTimeMillis() / 1000))) {
                    ((LoadingView) SplashPresenter.this.view).showBootImg(bootImgBean);
                }
            }
        };

        // The stored object is read on the scheduler that applySchedulers chooses and may be null,
        // which onNext ignores.
        Observable.<BootImgBean>create(ki -> {
            ki.onNext((BootImgBean) PreferenceUtils.get(BootImgBean.class.getName(), BootImgBean.class));
        }).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
        addSubscription(subscriber);
    }

    public final void showExitDialogBuilder() {
        // Non-cancelable, so the user must choose: exit finishes the activity, and the other
        // button starts ApkInstaller and then finishes.
        final AlertDialog.Builder ebuilder = new AlertDialog.Builder(activity);
        ebuilder.setMessage(R.string.permission_forbidden);
        ebuilder.setCancelable(false);
        ebuilder.setNegativeButton(R.string.exit, (dialog, which) -> {
            dialog.dismiss();
            activity.finish();
            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        });
        ebuilder.setPositiveButton(R.string.check_immediately, (dialog, which) -> {
            dialog.dismiss();
            ApkInstaller.start(activity);
            activity.finish();
            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        });
        ebuilder.show();
    }

    public final void cacheBootImage() {
        RxSubscriber subscriber = new RxSubscriber<BootImgBean>(activity) {

            @Override
            public void onNextAction(BootImgBean bootImgBean) {
                // Saved under the same key that loadBootImage reads; errors only log their code.
                PreferenceUtils.saveObject(BootImgBean.class.getName(), bootImgBean);
            }

            @Override
            public void onErrorAction(int i) {
                Logger.debug(BasePresenter.TAG, "getBootImg:code=" + i);
            }
        };
        ApiRepository.getInstance().getBootImg(subscriber);
        addSubscription(subscriber);
    }

    public final void showMessageDialog(String message) {
        // Rationale dialog: the positive button restarts the chain at the first permission still
        // missing, and exit finishes the activity.
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setNegativeButton(R.string.exit, (dialog, which) -> {
            dialog.dismiss();
            activity.finish();
            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        });
        builder.setPositiveButton(R.string.check_immediately, (dialog, which) -> {
            dialog.dismiss();
            requestPermissions();
            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        });
        builder.show();
    }

    public final void selectAppIcon(Activity activity) {
        String[] mActivitys = {
                AppInfo.getPackageName().concat(".icon_default"),
                AppInfo.getPackageName().concat(".icon_type_1"),
                AppInfo.getPackageName().concat(".icon_type_2"),
        };
        // Ranges are checked in order; the first match selects index 1 or 2, otherwise 0, and the
        // index is passed with the three suffixed package names.
        if (DateUtils2.isDayInRange(2019, 12, 18, 25)) {
            ClipboardHelper.selectIcon(activity, 1, mActivitys);
        } else if (DateUtils2.isDayInRange(2020, 3, 18, 22)) {
            ClipboardHelper.selectIcon(activity, 2, mActivitys);
        } else {
            ClipboardHelper.selectIcon(activity, 0, mActivitys);
        }
    }

    public final void checkPermission(PermissionHelper permissionHelper, final String message, String permission) {
        permissionHelper.request(permission).compose(RxTransformers.applySchedulers()).subscribe(new SubscriberAdapter<PermissionResult>() {
            @Override
            public void onNext(PermissionResult permissionResult) {
                // Results can arrive after the view is null, and then nothing happens.
                if (SplashPresenter.this.view == null) {
                    return;
                }
                // A grant re-runs requestPermissions for the next check; a refusal shows the
                // rationale dialog if shouldShowRationale is set, else the exit dialog.
                if (permissionResult.granted) {
                    requestPermissions();
                } else if (permissionResult.shouldShowRationale) {
                    showMessageDialog(message);
                } else {
                    showExitDialogBuilder();
                }
            }
        });
    }
}
