/*
 * Wraps the ApiService2 proxy that RetrofitClient's default service creates. Callers get account,
 * login, follow, coupon, wallet, draft, share and identity requests without touching the
 * Observable. Each request method passes its arguments to the same-named ApiService2 method,
 * composes the result with RxTransformers.applySchedulers() and subscribes the caller's
 * subscriber. Nothing is returned, so results and errors reach the caller only through that
 * subscriber. The shared state is the static instance and the api proxy. Login and register calls
 * read the device id and client info on every call, and a few methods encrypt fields or pack
 * string lists into one JSON array string first.
 */
package unnamed;

import com.welritor.club.bean.BonusBean;
import com.welritor.club.bean.CastRecordBean;
import com.welritor.club.bean.CollectCouponBean;
import com.welritor.club.bean.CollectProductBean;
import com.welritor.club.bean.CollectSubjectBean;
import com.welritor.club.bean.CouponBean;
import com.welritor.club.bean.DetailCouponBean;
import com.welritor.club.bean.DetailTopicBean;
import com.welritor.club.bean.DraftBean;
import com.welritor.club.bean.DraftDetailBean;
import com.welritor.club.bean.ExchangeCouponBean;
import com.welritor.club.bean.ExchangeCouponRecordBean;
import com.welritor.club.bean.ExpBean;
import com.welritor.club.bean.ExperienceBean;
import com.welritor.club.bean.FollowBean;
import com.welritor.club.bean.FollowSiteBean;
import com.welritor.club.bean.FollowTagBean;
import com.welritor.club.bean.FollowUserBean;
import com.welritor.club.bean.GroupBuySiteBaseBean;
import com.welritor.club.bean.IdentityBean;
import com.welritor.club.bean.IncomeBean;
import com.welritor.club.bean.MyFansBean;
import com.welritor.club.bean.MyLevelBean;
import com.welritor.club.bean.MyPageBean;
import com.welritor.club.bean.ShareBean;
import com.welritor.club.bean.SiteCouponBean;
import com.welritor.club.bean.ThirdPartyAccountBean;
import com.welritor.club.bean.TokenBean;
import com.welritor.club.bean.TrackBean;
import com.welritor.club.bean.UserBean;
import com.welritor.club.bean.UserHomeBean;
import com.welritor.club.bean.WalletBean;
import com.welritor.club.util.rx.ResultBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welritor.club.bean.TaskCenterBean;

import java.util.List;

import rx.Subscriber;

/**
 * 账户相关的网络应用Api
 */
public class AccountApi {

    /**
     * Filled by the first getInstance call and reused afterwards; because the constructor is
     * public, callers can still build separate AccountApi objects, each with its own api proxy.
     */
    public static AccountApi instance;

    /**
     * Proxy through which every request of this object is made; it is created once in the
     * constructor, and being public and non-final, replacing it redirects all later calls of this
     * object.
     */
    public ApiService2 api;

    /**
     * Returns the shared object, constructing it only on the first call, while instance is still
     * null.
     */
    public static AccountApi getInstance() {
        if (instance == null) {
            instance = new AccountApi();
        }
        return instance;
    }

    /**
     * Must complete before any request method runs, since each one dereferences api directly.
     */
    public AccountApi() {
        api = RetrofitClient.create().getDefaultService().create(ApiService2.class);
    }

    /**
     * Every request method has this shape. The ApiService2 Observable is composed with
     * RxTransformers.applySchedulers() and then subscribed here, so the caller only supplies a
     * subscriber and gets the ResultBean or the error through it.
     */
    public void postNoArgs(ResultSubscriber<ResultBean<Object>> subscriber) {
        api.postNoArgs().compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void postByKey(ResultSubscriber<ResultBean<Object>> subscriber, int id) {
        api.postByKey(id).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void getShareCode(ResultSubscriber<ResultBean<ShareBean>> subscriber, int code) {
        api.getShareCode(code).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    /**
     * The answer is a raw Gson JsonObject inside ResultBean rather than a bean, so the caller
     * reads its fields by name.
     */
    public void getJsonById(ResultSubscriber<ResultBean<JsonObject>> subscriber, int type) {
        api.getJsonById(type).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    /**
     * a, b and c are forwarded unchanged and in the same order.
     */
    public void postWithThree(ResultSubscriber<ResultBean<Object>> subscriber, String a, String b, String c) {
        api.postWithThree(a, b, c).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void postPair(ResultSubscriber<ResultBean<Object>> subscriber, String phone, String verify) {
        api.postPair(phone, verify).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void postTriple(ResultSubscriber<ResultBean<Object>> subscriber, String name, String phone, String pwd) {
        api.postTriple(name, phone, pwd).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    /**
     * Only secret goes through Encryptor.encrypt before the call; first and second are sent as
     * given.
     */
    public void postTripleEncoded(ResultSubscriber<ResultBean<Object>> subscriber, String first, String second, String secret) {
        api.postTripleEncoded(first, second, Encryptor.encrypt(secret)).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void postCouponById(ResultSubscriber<ResultBean<Object>> subscriber, int couponId) {
        api.postCouponById(couponId).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    /**
     * Takes its id as a String, unlike postWithId and postByKey, which take an int.
     */
    public void postById(ResultSubscriber<ResultBean<Object>> subscriber, String assetId) {
        api.postById(assetId).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void postByValue(ResultSubscriber<ResultBean<Object>> subscriber, String value) {
        api.postByValue(value).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void postByText(ResultSubscriber<ResultBean<Object>> subscriber, String text) {
        api.postByText(text).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void postWithId(ResultSubscriber<ResultBean<Object>> subscriber, int id) {
        api.postWithId(id).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    /**
     * Device id and client info are read fresh on each call, not cached. The call gets code, then
     * clientInfo, then deviceId, with empty strings in the last two positions.
     */
    public void loginWithToken(ResultSubscriber<ResultBean<TokenBean>> subscriber, String code) {
        String deviceId = DebugInfoHelper.getDeviceId();
        String clientInfo = AppInfo.getClientInfo();
        api.loginWithToken(code, clientInfo, deviceId, "", "").compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    /**
     * The positional order differs from loginWithToken: deviceId comes before clientInfo here.
     * Both are Strings, so a swap would still compile; keep it in line with ApiService2's
     * parameter order when editing. pw is sent as given, not through Encryptor.
     */
    public void loginByCode(ResultSubscriber<ResultBean<TokenBean>> subscriber, String account, String pw) {
        String deviceId = DebugInfoHelper.getDeviceId();
        String clientInfo = AppInfo.getClientInfo();
        api.loginByCode(account, pw, deviceId, clientInfo, "", "").compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    /**
     * Same argument layout as loginWithToken, with phone in the first position.
     */
    public void loginSmsToken(ResultSubscriber<ResultBean<TokenBean>> subscriber, String phone) {
        String deviceId = DebugInfoHelper.getDeviceId();
        String clientInfo = AppInfo.getClientInfo();
        api.loginSmsToken(phone, clientInfo, deviceId, "", "").compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void loginQuick(ResultSubscriber<ResultBean<TokenBean>> subscriber, String type) {
        String deviceId = DebugInfoHelper.getDeviceId();
        String clientInfo = AppInfo.getClientInfo();
        api.loginQuick(type, clientInfo, deviceId, "", "").compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    /**
     * verify is the only argument passed through Encryptor.encrypt. The call gets ten arguments:
     * phone, encrypted verify, uuid, brand, model, os, clientInfo, deviceId and two empty strings.
     */
    public void loginWithSixFields(ResultSubscriber<ResultBean<TokenBean>> subscriber, String phone, String verify, String uuid, String brand, String model, String os) {
        String clientInfo = AppInfo.getClientInfo();
        String deviceId = DebugInfoHelper.getDeviceId();
        api.loginWithSixFields(phone, Encryptor.encrypt(verify), uuid, brand, model, os, clientInfo, deviceId, "", "").compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    /**
     * Unlike the other device-aware login wrappers it appends no empty strings: channel, deviceId,
     * clientInfo, uid, token, five arguments in all.
     */
    public void loginWithThirdParty(ResultSubscriber<ResultBean<TokenBean>> subscriber, String channel, String uid, String token) {
        String deviceId = DebugInfoHelper.getDeviceId();
        String clientInfo = AppInfo.getClientInfo();
        api.loginWithThirdParty(channel, deviceId, clientInfo, uid, token).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    /**
     * Only pwd is encrypted. The order is email, encrypted pwd, eid, bid, mid, osname, clientInfo,
     * deviceId, then two empty strings.
     */
    public void loginFull(ResultSubscriber<ResultBean<TokenBean>> subscriber, String email, String pwd, String eid, String bid, String mid, String osname) {
        String clientInfo = AppInfo.getClientInfo();
        String deviceId = DebugInfoHelper.getDeviceId();
        api.loginFull(email, Encryptor.encrypt(pwd), eid, bid, mid, osname, clientInfo, deviceId, "", "").compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    /**
     * Same sequence as loginFull with userName inserted after osname, giving eleven arguments;
     * again only pwd is encrypted.
     */
    public void registerFull(ResultSubscriber<ResultBean<TokenBean>> subscriber, String email, String pwd, String eid, String bid, String mid, String osname, String userName) {
        String clientInfo = AppInfo.getClientInfo();
        String deviceId = DebugInfoHelper.getDeviceId();
        api.registerFull(email, Encryptor.encrypt(pwd), eid, bid, mid, osname, userName, clientInfo, deviceId, "", "").compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    /**
     * Here deviceId precedes clientInfo and the caller's eid and bid come last; no empty strings
     * are appended.
     */
    public void registerAccount(ResultSubscriber<ResultBean<TokenBean>> subscriber, String userName, String pwd, String eid, String bid) {
        String deviceId = DebugInfoHelper.getDeviceId();
        String clientInfo = AppInfo.getClientInfo();
        api.registerAccount(userName, Encryptor.encrypt(pwd), deviceId, clientInfo, eid, bid).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    /**
     * pwd is sent unchanged, not through Encryptor as in loginFull or registerAccount.
     */
    public void postNamePassword(ResultSubscriber<ResultBean<Object>> subscriber, String name, String pwd) {
        api.postNamePassword(name, pwd).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    /**
     * The third and fourth arguments, tags and isHot, are both encrypted; id and type are sent as
     * given.
     */
    public void postWithFour(ResultSubscriber<ResultBean<Object>> subscriber, String id, String type, String tags, String isHot) {
        api.postWithFour(id, type, Encryptor.encrypt(tags), Encryptor.encrypt(isHot)).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    /**
     * timeStamp is a long passed straight through, so its unit is whatever the caller supplies.
     */
    public void postWithTimestamp(ResultSubscriber<ResultBean<Object>> subscriber, String name, String name2, int id, long timeStamp) {
        api.postWithTimestamp(name, name2, id, timeStamp).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    /**
     * The single argument is encrypted before it is sent.
     */
    public void postEncoded(ResultSubscriber<ResultBean<Object>> subscriber, String md5) {
        api.postEncoded(Encryptor.encrypt(md5)).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void getThirdPartyAccounts(ResultSubscriber<ResultBean<ThirdPartyAccountBean>> subscriber) {
        api.getThirdPartyAccounts().compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    /**
     * Nine-argument variant: shareType is a String, a trailing name is added and the answer is a
     * ShareBean. postFull below takes an int shareType and no name, and its answer is Object.
     */
    public void postShareFull(ResultSubscriber<ResultBean<ShareBean>> subscriber, String shareType, String createUserKey,
                              String headUrl, String nickName, String content, String princ,
                              String image, String siteUrl, String name) {
        api.postShareFull(shareType, createUserKey, headUrl, nickName, content, princ, image, siteUrl, name)
                .compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void postFull(ResultSubscriber<ResultBean<Object>> subscriber, int shareType, String createUserKey, String headUrl, String nickName, String content,
                         String princ, String image, String siteUrl) {
        api.postFull(shareType, createUserKey, headUrl, nickName, content, princ, image, siteUrl)
                .compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void postPairIds(ResultSubscriber<ResultBean<Object>> subscriber, int userId, int productId) {
        api.postPairIds(userId, productId).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void getUser(ResultSubscriber<ResultBean<UserBean>> subscriber) {
        api.getUser().compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    /**
     * productType is a String between the two int arguments, forwarded in that order.
     */
    public void postShareItem(ResultSubscriber<ResultBean<ShareBean>> subscriber, int productId, String productType, int type) {
        api.postShareItem(productId, productType, type).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void getShareInfo(ResultSubscriber<ResultBean<ShareBean>> subscriber, int postId) {
        api.getShareInfo(postId).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void getSiteCoupons(ResultSubscriber<ResultBean<List<SiteCouponBean>>> subscriber, int siteKey) {
        api.getSiteCoupons(siteKey).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void getUserHome(ResultSubscriber<ResultBean<UserHomeBean>> subscriber, int userKey) {
        api.getUserHome(userKey).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void getShareSite(ResultSubscriber<ResultBean<ShareBean>> subscriber, int siteKey) {
        api.getShareSite(siteKey).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void postShareStat(ResultSubscriber<ResultBean<ShareBean>> subscriber, int postId, int type) {
        api.postShareStat(postId, type).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void getMyPage(ResultSubscriber<ResultBean<MyPageBean>> subscriber) {
        api.getMyPage().compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void getShareLink(ResultSubscriber<ResultBean<ShareBean>> subscriber, int postId) {
        api.getShareLink(postId).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    /**
     * The argument order is userKey, pageSize, count. getFollowPageByType and the three list
     * getters below take pageSize, pageNumber, userKey instead. All are ints, so a misordered call
     * compiles and is forwarded unchanged.
     */
    public void getFollowList(ResultSubscriber<ResultBean<FollowBean>> subscriber, int userKey, int pageSize, int count) {
        api.getFollowList(userKey, pageSize, count).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void getFollowPageByType(ResultSubscriber<ResultBean<FollowBean>> subscriber, int pageSize, int pageNumber, int userKey) {
        api.getFollowPageByType(pageSize, pageNumber, userKey).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    /**
     * Same three ints as getFollowPageByType but with a typed list of FollowUserBean.
     * getFollowSites and getFollowTags differ only in the bean type and the api method called.
     */
    public void getFollowUsers(ResultSubscriber<ResultBean<List<FollowUserBean>>> subscriber, int pageSize, int pageNumber, int userKey) {
        api.getFollowUsers(pageSize, pageNumber, userKey).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void getFollowSites(ResultSubscriber<ResultBean<List<FollowSiteBean>>> subscriber, int pageSize, int pageNumber, int userKey) {
        api.getFollowSites(pageSize, pageNumber, userKey).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void getFollowTags(ResultSubscriber<ResultBean<List<FollowTagBean>>> subscriber, int pageSize, int pageNumber, int userKey) {
        api.getFollowTags(pageSize, pageNumber, userKey).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    /**
     * Takes no userKey, unlike the follow getters above.
     */
    public void getFansPage(ResultSubscriber<ResultBean<MyFansBean>> subscriber, int pageSize, int pageNumber) {
        api.getFansPage(pageSize, pageNumber).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void postRefresh(ResultSubscriber<ResultBean<Object>> subscriber) {
        api.postRefresh().compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    /**
     * No-argument form of getUserHome; the int-taking one passes userKey.
     */
    public void getUserHomeSelf(ResultSubscriber<ResultBean<UserHomeBean>> subscriber) {
        api.getUserHomeSelf().compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void getTopicDetail(ResultSubscriber<ResultBean<DetailTopicBean>> subscriber, int topicId) {
        api.getTopicDetail(topicId).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void getGroupBuySite(ResultSubscriber<ResultBean<GroupBuySiteBaseBean>> subscriber, int siteKey) {
        api.getGroupBuySite(siteKey).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void getIdentities(ResultSubscriber<ResultBean<List<IdentityBean>>> subscriber) {
        api.getIdentities().compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void getExchangeCoupon(ResultSubscriber<ResultBean<ExchangeCouponBean>> subscriber) {
        api.getExchangeCoupon().compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void postHideById(ResultSubscriber<ResultBean<Object>> subscriber, int id) {
        api.postHideById(id).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    /**
     * index, count and type are forwarded in that order with no range check, so zero or negative
     * values reach the service as given.
     */
    public void getCouponPage(ResultSubscriber<ResultBean<List<CouponBean>>> subscriber, int index, int count, int type) {
        api.getCouponPage(index, count, type).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    /**
     * dateInt and month are two ints sent as given; nothing here builds or validates a date from
     * them.
     */
    public void getExpInfo(ResultSubscriber<ResultBean<ExpBean>> subscriber, int dateInt, int month) {
        api.getExpInfo(dateInt, month).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    /**
     * Same signature as getIncomeByName but calls api.getIncomeList; the two differ only in the
     * ApiService2 method used.
     */
    public void getIncomeList(ResultSubscriber<ResultBean<List<IncomeBean>>> subscriber, String name, int poPage, int perPage) {
        api.getIncomeList(name, poPage, perPage).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void getIncomeByName(ResultSubscriber<ResultBean<List<IncomeBean>>> subscriber, String name, int poPage, int perPage) {
        api.getIncomeByName(name, poPage, perPage).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void getWallet(ResultSubscriber<ResultBean<WalletBean>> subscriber) {
        api.getWallet().compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void getExchangeRecords(ResultSubscriber<ResultBean<List<ExchangeCouponRecordBean>>> subscriber, int index, int count) {
        api.getExchangeRecords(index, count).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    /**
     * Calls api.postCancelByIndex, a different service method from postCancelById below, though
     * both take one int.
     */
    public void postCancelByIndex(ResultSubscriber<ResultBean<Object>> subscriber, int postId) {
        api.postCancelByIndex(postId).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void postRemoveById(ResultSubscriber<ResultBean<Object>> subscriber, int id) {
        api.postRemoveById(id).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void postEnableById(ResultSubscriber<ResultBean<Object>> subscriber, int id) {
        api.postEnableById(id).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void postVisitById(ResultSubscriber<ResultBean<Object>> subscriber, int type) {
        api.postVisitById(type).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void postDraftById(ResultSubscriber<ResultBean<Object>> subscriber, int draftId) {
        api.postDraftById(draftId).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void postSiteFloat(ResultSubscriber<ResultBean<Object>> subscriber, int siteFloat) {
        api.postSiteFloat(siteFloat).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void postCancelById(ResultSubscriber<ResultBean<Object>> subscriber, int id) {
        api.postCancelById(id).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void getDraftDetail(ResultSubscriber<ResultBean<DraftDetailBean>> subscriber, int draftId) {
        api.getDraftDetail(draftId).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    /**
     * index and count are forwarded as given, with no check here.
     */
    public void getDraftList(ResultSubscriber<ResultBean<List<DraftBean>>> subscriber, int index, int count) {
        api.getDraftList(index, count).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void postByName(ResultSubscriber<ResultBean<Object>> subscriber, String name) {
        api.postByName(name).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    /**
     * Packs productName into one Gson JsonArray and sends its toString() as a single String: ["a",
     * "b"] becomes ["a","b"]. An empty list sends [], and a null list throws NullPointerException
     * in the loop before any request is made.
     */
    public void postWithList(ResultSubscriber<ResultBean<Object>> subscriber, String key, String title, String productKey, List<String> productName) {
        JsonArray jsonArray = new JsonArray();
        for (String s : productName) {
            // Gson stores a null element as JsonNull, so a list holding "a" and null is sent as
            // ["a",null].
            jsonArray.add(s);
        }
        api.postWithList(key, title, productKey, jsonArray.toString()).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    /**
     * Same packing as postWithList, but the subscriber may be any rx Subscriber, not only a
     * ResultSubscriber; topicId and key precede the array string.
     */
    public void postWithIdAndList(Subscriber<ResultBean<Object>> subscriber, int topicId, String key, List<String> postId) {
        JsonArray jsonArray = new JsonArray();
        for (String s : postId) {
            jsonArray.add(s);
        }
        api.postWithIdAndList(topicId, key, jsonArray.toString()).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    /**
     * createDate and wallerListType are Strings and type and login are ints, forwarded in that
     * order without checks.
     */
    public void getBonus(ResultSubscriber<ResultBean<BonusBean>> subscriber, String createDate, String wallerListType, int type, int login) {
        api.getBonus(createDate, wallerListType, type, login).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void getProductCollects(ResultSubscriber<ResultBean<List<CollectProductBean>>> subscriber, int poPage, int perPage) {
        api.getProductCollects(poPage, perPage).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void getSubjectCollects(ResultSubscriber<ResultBean<List<CollectSubjectBean>>> subscriber, int poPage, int perPage) {
        api.getSubjectCollects(poPage, perPage).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void getCouponCollects(ResultSubscriber<ResultBean<List<CollectCouponBean>>> subscriber, int poPage, int perPage) {
        api.getCouponCollects(poPage, perPage).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    /**
     * @param coordinate 券ID
     */
    public void getCouponDetail(ResultSubscriber<ResultBean<DetailCouponBean>> subscriber, int coordinate) {
        api.getCouponDetail(coordinate).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    /**
     * Overloaded with the three-int getExperienceList further down, and Java picks by argument
     * count. (subscriber, 1, 20) reaches this one; (subscriber, userId, 1, 20) reaches the other.
     */
    public void getExperienceList(ResultSubscriber<ResultBean<List<ExperienceBean>>> subscriber, int poPage, int perPage) {
        api.getExperienceList(poPage, perPage).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void getExperienceListByType(ResultSubscriber<ResultBean<List<ExperienceBean>>> subscriber, int type, int poPage, int perPage) {
        api.getExperienceListByType(type, poPage, perPage).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void getMyLevel(ResultSubscriber<ResultBean<MyLevelBean>> subscriber) {
        api.getMyLevel().compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    /**
     * getTracks below has the same signature and result type but calls a different service method,
     * api.getTracks.
     */
    public void getTrackList(ResultSubscriber<ResultBean<List<TrackBean>>> subscriber) {
        api.getTrackList().compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void getShareCard(ResultSubscriber<ResultBean<ShareBean>> subscriber, int space) {
        api.getShareCard(space).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void getCastRecords(ResultSubscriber<ResultBean<List<CastRecordBean>>> subscriber, int poPage, int perPage) {
        api.getCastRecords(poPage, perPage).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    /**
     * Unlike the other login wrappers, no device id or client info is added; password is sent as
     * given, with latitude and longitude as Strings.
     */
    public void loginWithPassword(ResultSubscriber<ResultBean<TokenBean>> subscriber, String phone, String password, String latitude, String longitude) {
        api.loginWithPassword(phone, password, latitude, longitude).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    /**
     * Sends only phone, with no device id or client info, unlike loginSmsToken.
     */
    public void loginWithSms(ResultSubscriber<ResultBean<TokenBean>> subscriber, String phone) {
        api.loginWithSms(phone).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void loginAfterReset(ResultSubscriber<ResultBean<TokenBean>> subscriber, String password) {
        api.loginAfterReset(password).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void checkAccount(ResultSubscriber<ResultBean<TokenBean>> subscriber, String mobile) {
        api.checkAccount(mobile).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void registerWithCode(ResultSubscriber<ResultBean<TokenBean>> subscriber, String mobile, String code) {
        api.registerWithCode(mobile, code).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void checkMobileRegistered(ResultSubscriber<ResultBean<Object>> subscriber, String mobile) {
        api.checkMobileRegistered(mobile).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void sendSmsCode(ResultSubscriber<ResultBean<Object>> subscriber, String mobile) {
        api.sendSmsCode(mobile).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void sendVerifyCode(ResultSubscriber<ResultBean<Object>> subscriber, String phone) {
        api.sendVerifyCode(phone).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void verifyCode(ResultSubscriber<ResultBean<Object>> subscriber, String code) {
        api.verifyCode(code).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void submitBinding(ResultSubscriber<ResultBean<Object>> subscriber, String phone, String code) {
        api.submitBinding(phone, code).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void bindPhone(ResultSubscriber<ResultBean<Object>> subscriber, String phone, String code) {
        api.bindPhone(phone, code).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    /**
     * This is the String overload. The int overload further down is chosen for an int argument, so
     * deleteById(s, 5) and deleteById(s, "5") reach different ApiService2 overloads.
     */
    public void deleteById(ResultSubscriber<ResultBean<Object>> subscriber, String code) {
        api.deleteById(code).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void postNamed(ResultSubscriber<ResultBean<Object>> subscriber, String type) {
        api.postNamed(type).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    /**
     * followSite answers with a ShareBean while cancelFollowSite gets Object;
     * collect/cancelCollect and likeExperience/cancelLikeExperience follow the same split.
     */
    public void followSite(ResultSubscriber<ResultBean<ShareBean>> subscriber, int id) {
        api.followSite(id).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void cancelFollowSite(ResultSubscriber<ResultBean<Object>> subscriber, int id) {
        api.cancelFollowSite(id).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    /**
     * bindId is a String placed between the int id and type.
     */
    public void shareSite(ResultSubscriber<ResultBean<ShareBean>> subscriber, int id, String bindId, int type) {
        api.shareSite(id, bindId, type).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void collect(ResultSubscriber<ResultBean<ShareBean>> subscriber, int id, int type) {
        api.collect(id, type).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void cancelCollect(ResultSubscriber<ResultBean<Object>> subscriber, int id, int type) {
        api.cancelCollect(id, type).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void likeExperience(ResultSubscriber<ResultBean<ShareBean>> subscriber, int id) {
        api.likeExperience(id).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void cancelLikeExperience(ResultSubscriber<ResultBean<Object>> subscriber, int id) {
        api.cancelLikeExperience(id).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void postLikeById(ResultSubscriber<ResultBean<ShareBean>> subscriber, int id) {
        api.postLikeById(id).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void alertStock(ResultSubscriber<ResultBean<Object>> subscriber, int id) {
        api.alertStock(id).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void claimCoupon(ResultSubscriber<ResultBean<Object>> subscriber, int id) {
        api.claimCoupon(id).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void claimShareReward(ResultSubscriber<ResultBean<ShareBean>> subscriber, int id) {
        api.claimShareReward(id).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void getTracks(ResultSubscriber<ResultBean<List<TrackBean>>> subscriber) {
        api.getTracks().compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void deleteTrack(ResultSubscriber<ResultBean<Object>> subscriber, int id) {
        api.deleteTrack(id).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    /**
     * Carries no arguments at all, unlike deleteTrack, which names one id.
     */
    public void deleteAllTracks(ResultSubscriber<ResultBean<Object>> subscriber) {
        api.deleteAllTracks().compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    /**
     * Stops following the user with this id.
     */
    public void deleteById(ResultSubscriber<ResultBean<Object>> subscriber, int id) {
        api.deleteById(id).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    /**
     * One user's buy-experience posts.
     */
    public void getExperienceList(ResultSubscriber<ResultBean<List<ExperienceBean>>> subscriber, int userId, int poPage, int perPage) {
        api.getExperienceList(userId, poPage, perPage).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void getTaskCenter(ResultSubscriber<ResultBean<TaskCenterBean>> subscriber) {
        api.getTaskCenter().compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    /**
     * The reward answer is a raw JsonObject, read by field name.
     */
    public void receiveReward(ResultSubscriber<ResultBean<JsonObject>> subscriber, int taskId) {
        api.receiveReward(taskId).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    /**
     * A new delivery identity (address) of the signed-in user; the answer carries the exp it earns.
     */
    public void addIdentity(ResultSubscriber<ResultBean<ShareBean>> subscriber, String name, String identityCard, String phoneNumber, String email,
                            String province, String city, String area, String address, String postcode) {
        // All nine Strings are forwarded unchanged and in parameter order.
        api.addIdentity(name, identityCard, phoneNumber, email, province, city, area, address, postcode).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    /**
     * Unlike addIdentity, it takes the int id first and has no name or identityCard; the remaining
     * seven Strings keep addIdentity's order.
     */
    public void updateIdentity(ResultSubscriber<ResultBean<ShareBean>> subscriber, int id, String phoneNumber, String email,
                               String province, String city, String area, String address, String postcode) {
        api.updateIdentity(id, phoneNumber, email, province, city, area, address, postcode).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }
}
