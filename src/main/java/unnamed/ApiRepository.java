/*
 * Thin layer over the app's ApiService: each method starts one request and hands its result to the
 * caller's ResultObserver. getInstance creates the shared repository on its first call, and the
 * constructor builds the service from RetrofitClient's default Retrofit instance. Each method
 * takes the service's observable, applies RxTransformers.applySchedulers and subscribes the
 * observer, returning nothing. Success and failure reach the caller only through that observer.
 */
package unnamed;

import com.welritor.club.bean.AddressBean;
import com.welritor.club.bean.AppPopBean;
import com.welritor.club.bean.BootImgBean;
import com.welritor.club.bean.CountyBean;
import com.welritor.club.bean.ExtendedBean;
import com.welritor.club.bean.InitDataBean;
import com.welritor.club.bean.UnreadBean;
import com.welritor.club.bean.UploadTokenBean;
import com.welritor.club.bean.VersionBean;
import com.welritor.club.util.rx.ResultBean;

import java.util.List;

public class ApiRepository {

    public ApiService api;
    public static ApiRepository instance;

    public ApiRepository() {
        this.api = RetrofitClient.create().getDefaultService().create(ApiService.class);
    }

    /**
     * Created lazily on the first call without any locking; later calls return the same instance.
     */
    public static ApiRepository getInstance() {
        if (instance == null) {
            instance = new ApiRepository();
        }
        return instance;
    }

    public void getUnread(ResultObserver<ResultBean<UnreadBean>> observer,int userId) {
        // userId is passed to the service unchanged; nothing here checks it.
        this.api.getUnread(userId)
                .compose(RxTransformers.applySchedulers())
                .subscribe(observer);
    }

    public void getBootImg(ResultObserver<ResultBean<BootImgBean>> observer) {
        this.api.getBootImg()
                .compose(RxTransformers.applySchedulers())
                .subscribe(observer);
    }

    public void getExtended(ResultObserver<ResultBean<ExtendedBean>> observer) {
        this.api.getExtended()
                .compose(RxTransformers.applySchedulers())
                .subscribe(observer);
    }

    public void getInitData(ResultObserver<ResultBean<InitDataBean>> observer) {
        this.api.getInitData()
                .compose(RxTransformers.applySchedulers())
                .subscribe(observer);
    }

    public void getAddressList(ResultObserver<ResultBean<List<AddressBean>>> observer) {
        this.api.getAddressList()
                .compose(RxTransformers.applySchedulers())
                .subscribe(observer);
    }

    public void getUploadToken(ResultObserver<ResultBean<UploadTokenBean>> observer) {
        this.api.getUploadToken()
                .compose(RxTransformers.applySchedulers())
                .subscribe(observer);
    }

    public void getVersion(ResultObserver<ResultBean<VersionBean>> observer) {
        // This is the only request that adds a value of its own: the device id from
        // DebugInfoHelper is sent with the version query.
        String deviceId = DebugInfoHelper.getDeviceId();
        this.api.getVersion(deviceId)
                .compose(RxTransformers.applySchedulers())
                .subscribe(observer);
    }

    public void getAppPop(ResultObserver<ResultBean<AppPopBean>> observer) {
        this.api.getAppPop()
                .compose(RxTransformers.applySchedulers())
                .subscribe(observer);
    }

    public void getCounty(ResultObserver<ResultBean<List<CountyBean>>> observer, int parentId) {
        // parentId is passed to the service unchanged.
        this.api.getCounty(parentId)
                .compose(RxTransformers.applySchedulers())
                .subscribe(observer);
    }
}
