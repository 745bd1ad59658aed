/*
 * Runs the main screen's background work and hands results to MainView. The constructor starts the
 * first requests: login setup, the version check and the hot-search words, and it also starts the
 * screenshot watcher. The view calls the other load methods later. Most results are written to
 * shared stores (PreferenceUtils, DatabaseHelper, UserManager) for other screens to read, and only
 * some go back to the view. The version check always ends by fetching the app popup. Its outcome
 * sets the show flag that is passed with the popup to onAppPopLoaded. showPopup then picks at most
 * one popup to display. detachView stops the watcher and unregisters tracking, so it relies on the
 * constructor having run initScreenShot.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.R;
import com.welritor.club.bean.AppPopBean;
import com.welritor.club.bean.BootImgBean;
import com.welritor.club.bean.ExtendedBean;
import com.welritor.club.bean.HotSearchBean;
import com.welritor.club.bean.InitDataBean;
import com.welritor.club.bean.NewerGiftBean;
import com.welritor.club.bean.ReceiveGiftBean;
import com.welritor.club.bean.SearchHotBean;
import com.welritor.club.bean.SiteIntroduceBean;
import com.welritor.club.bean.UnreadBean;
import com.welritor.club.bean.UserBean;
import com.welritor.club.bean.VersionBean;
import com.welritor.club.ui.activity.ScreenShotActivity;
import com.welritor.club.util.rx.RxSubscriber;

import java.util.List;

public class MainPresenter extends BasePresenter4<MainView> {

    //截屏监听
    public ScreenShotWatcher screenshotWatcher;

    /**
     * The four steps run in this order on every construction, so each new presenter fires these
     * requests again and creates a new screenshot watcher.
     */
    public MainPresenter(Activity activity, MainView view) {
        super(activity, view);
        //初始化登录信息
        initLoginState();
        //升级
        checkVersion();
        //搜索热词
        loadHotSearch();
        //截屏的监听
        initScreenShot();
    }

    /**
     * 版本更新检查
     */
    public final void checkVersion() {
        // On success and on error this subscriber always ends with exactly one loadAppPopup call,
        // so the popup request depends on the version request finishing.
        RxSubscriber subscriber = new RxSubscriber<VersionBean>(activity) {

            @Override
            public void onNextAction(final VersionBean bean) {
                // A null bean or an empty update URL means no update: the popup may show (true)
                // and any cached VersionBean is removed. Otherwise the popup is fetched with
                // false, the bean is cached under its class name and the update prompt is shown.
                if (null == bean || (StringUtils.isEmpty(bean.getUpdateUrl()))) {
                    loadAppPopup(true);
                    PreferenceUtils.remove(VersionBean.class.getName());
                } else {
                    loadAppPopup(false);
                    PreferenceUtils.saveObject(VersionBean.class.getName(), bean);
                    view.showUpdate(bean);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed version check is treated like "no update", so the popup can still
                // appear.
                super.onError(e);
                loadAppPopup(true);
            }
        };

        ApiRepository.getInstance().getVersion(subscriber);
        addSubscription(subscriber);
    }

    /**
     * 会员中心
     * 用于提供一些拓展信息
     */
    @SuppressWarnings("ConstantConditions")
    public void loadExtendedInfo() {
        RxSubscriber subscriber = new RxSubscriber<ExtendedBean>(activity) {
            // Overridden with an empty body and no super call, so a failed request changes nothing
            // and the stored extended info stays as it was.
            @Override
            public void onErrorAction(int code) {

            }

            @Override
            public void onNextAction(ExtendedBean bean) {
                // Only three counters from the response are merged into the stored ExtendedBean,
                // and its other fields are kept. The merged object is saved once, further down.
                ExtendedBean extend = UserManager.getExtendedBean();
                extend.setUnfinishedTasks(bean.getUnfinishedTasks());
                extend.setUnrewardedAward(bean.getUnrewardedAward());
                extend.setUnreadMessageCount(bean.getUnreadMessageCount());
                ExtendedBean.TabIcons tabIcons = bean.getTabIcons();
                // A missing TabIcons object clears the cached icons. A present one replaces the
                // cache and starts loading its images.
                if (tabIcons == null) {
                    PreferenceUtils.remove(ExtendedBean.TabIcons.class.getName());
                } else {
                    PreferenceUtils.saveObject(ExtendedBean.TabIcons.class.getName(), tabIcons);
                    setTabIcons(tabIcons);
                }

                //领金币提示是否展示
                if (1 == bean.getReceiveGoldTipsState()) {
                    PreferenceUtils.put("KEY_GLOBAL_FILE", "key_pindan_get_coin_show", true);
                } else {
                    PreferenceUtils.put("KEY_GLOBAL_FILE", "key_pindan_get_coin_show", false);
                }

                // The bean is saved before the event is posted, so anything that reacts to
                // KEY_ACTION_UPDATE_TASK_RED reads the new counts.
                UserManager.saveExtendedBean(extend);
                EventBus.post(new EventMessage("KEY_ACTION_UPDATE_TASK_RED", null));
            }
        };
        ApiRepository.getInstance().getExtended(subscriber);
        addSubscription(subscriber);
    }

    /**
     * 搜索热词
     */
    public final void loadHotSearch() {
        RxSubscriber subscriber = new RxSubscriber<HotSearchBean>(activity) {
            @Override
            public void onNextAction(HotSearchBean bean) {
                super.onNextAction(bean);
                //搜索框提示词
                String searchTips = bean.getSearchTips();
                // An empty searchTips falls back to the localized search_hint string, so the
                // stored hint is never the empty value from the server.
                PreferenceUtils.put("KEY_GLOBAL_FILE", "SEARCH_HINT_KEYWORD",
                        StringUtils.isEmpty(searchTips) ? activity.getResources().getString(R.string.search_hint) : searchTips);

                //本地删除缓存
                List<SearchHotBean> list = DatabaseHelper.queryAll(SearchHotBean.class);
                // Replaces the whole cached list rather than merging. Old rows are deleted only if
                // any exist. Each keyword then becomes its own row with the current time, so a
                // repeated keyword is saved twice.
                if (!list.isEmpty()) {
                    DatabaseHelper.delete(SearchHotBean.class, null, null);
                }
                for (String tag : bean.getHotKeywords()) {
                    SearchHotBean searchHotBean = new SearchHotBean();
                    //热词时间
                    searchHotBean.setTimeTag(System.currentTimeMillis());
                    //热词
                    searchHotBean.setTagHot(tag);
                    DatabaseHelper.save(searchHotBean);
                }
            }
        };
        ApiManager.getInstance().getHotSearch(subscriber);
        addSubscription(subscriber);
    }

    /**
     * 获取初始化数据(启动图, 账号删除状态)
     */
    public final void loadInitData() {
        RxSubscriber subscriber = new RxSubscriber<InitDataBean>(activity) {

            @Override
            public void onNextAction(InitDataBean bean) {

                // A null bean leaves the previous boot image and delete state untouched.
                if (bean != null) {
                    PreferenceUtils.saveObject(BootImgBean.class.getName(), bean.getBootImage());
                    //顺便把删除状态写一下
                    PreferenceUtils.put("KEY_GLOBAL_FILE", "key_delete_account_state", bean.getDeleteAccountState());
                }
            }
        };
        ApiRepository.getInstance().getInitData(subscriber);
        addSubscription(subscriber);
    }

    /**
     * Clears all stored SiteIntroduceBean rows and then saves the new list, so the table holds
     * exactly the latest response.
     */
    public void loadSiteIntroduce() {
        RxSubscriber subscriber = new RxSubscriber<List<SiteIntroduceBean>>(activity) {
            @Override
            public void onNextAction(List<SiteIntroduceBean> list) {
                DatabaseHelper.deleteAll(SiteIntroduceBean.class);
                DatabaseHelper.saveAll(list);
            }
        };
        SiteRepository.getInstance().fetchSiteIntroduces(subscriber);
        addSubscription(subscriber);
    }

    /**
     * 获取消息未读数
     */
    public void loadUnreadCount() {
        // Init data is fetched for every caller, but the unread count is requested only when a
        // user is logged in.
        loadInitData();
        if (!UserManager.isLogin()) {
            return;
        }
        RxSubscriber subscriber = new RxSubscriber<UnreadBean>(activity) {
            @Override
            public void onNextAction(UnreadBean bean) {
                if (null != bean) {
                    // A null bean keeps the previously saved unread count.
                    UserManager.saveUnreadCount(bean.getUnreadMessageCount());
                }
            }
        };
        ApiRepository.getInstance().getUnread(subscriber, 1);
        addSubscription(subscriber);
    }

    /**
     * 新人礼入口
     */
    public void loadNewerGift() {

        RxSubscriber subscriber = new RxSubscriber<NewerGiftBean>(activity) {
            @Override
            public void onNextAction(NewerGiftBean bean) {
                super.onNextAction(bean);
                // The bean goes straight to the view with no null check, so the view must handle
                // whatever arrives.
                view.showNewerGift(bean);
            }

            @Override
            public void onErrorAction(int code) {
                super.onErrorAction(code);
            }
        };
        ApiManager.getInstance().getNewerGift(subscriber);
        addSubscription(subscriber);
    }

    /**
     * 获取用户信息
     */
    public void loadUserInfo() {
        RxSubscriber subscriber = new RxSubscriber<UserBean>(activity) {

            @Override
            public void onNextAction(UserBean userBean) {
                UserManager.saveUser(userBean);
            }

            // Errors are swallowed without calling super, and the saved user stays as it was.
            @Override
            public void onErrorAction(int code) {

            }
        };
        AccountApi.getInstance().getUser(subscriber);
        addSubscription(subscriber);
    }

    // 一系列登录后的初始化操作
    public final void initLoginState() {
        // When logged out nothing runs, so user info is not loaded and tracking is not registered.
        // refresh is called before init.
        if (UserManager.isLogin()) {
            LatestBlockManager.refresh();
            LatestBlockManager.init();
            loadUserInfo();

            // Paired with TrackManager.unregister in detachView.
            TrackManager.register(activity.getApplication());
        }
    }

    /**
     * 用户领取拼团赏金
     */
    public void loadReceiveGift() {
        // Error codes map to view calls as follows: 1024 uses error1 and error2; 1023 uses error3
        // and error4; 1022 uses error3 and p_registered; 1025 shows the "already" toast; any other
        // code shows the generic receive-failed toast. For example, code 1022 calls
        // showReceiveGiftError with the error3 and p_registered strings.
        RxSubscriber subscriber = new RxSubscriber<ReceiveGiftBean>(activity) {
            @Override
            public void onNextAction(ReceiveGiftBean bean) {
                super.onNextAction(bean);
                view.onReceiveGift(bean);
            }

            @Override
            public void onErrorAction(int code) {
                super.onErrorAction(code);
                if (code == 1024) {
                    view.showReceiveGiftError(activity.getString(R.string.receive_gift_error1), activity.getString(R.string.receive_gift_error2));
                } else if (code == 1023) {
                    view.showReceiveGiftError(activity.getString(R.string.receive_gift_error3), activity.getString(R.string.receive_gift_error4));
                } else if (code == 1022) {
                    view.showReceiveGiftError(activity.getString(R.string.receive_gift_error3), activity.getString(R.string.p_registered));
                } else if (code == 1025) {
                    view.showReceiveGiftToast(activity.getString(R.string.gift_load_error_already));
                } else {
                    view.showReceiveGiftToast(activity.getString(R.string.gift_load_error_receive));
                }
            }
        };
        ApiManager.getInstance().receiveGiftById(subscriber, 0L);
        addSubscription(subscriber);
    }

    /**
     * Same request pattern as loadReceiveGift but reports through the dialog view methods. Its
     * error handler does not call super. It has no 1024 case, so 1024 falls through to the generic
     * toast, and code 1022 uses error5 instead of p_registered.
     */
    public void loadReceiveGiftDialog() {
        RxSubscriber subscriber = new RxSubscriber<ReceiveGiftBean>(activity) {
            @Override
            public void onNextAction(ReceiveGiftBean bean) {
                super.onNextAction(bean);
                view.showReceiveGiftDialog(bean);
            }

            @Override
            public void onErrorAction(int code) {
                if (code == 1022) {
                    view.showReceiveGiftDialogError(activity.getString(R.string.receive_gift_error3), activity.getString(R.string.receive_gift_error5));
                } else if (code == 1023) {
                    view.showReceiveGiftDialogError(activity.getString(R.string.receive_gift_error3), activity.getString(R.string.receive_gift_error4));
                } else if (code == 1025) {
                    view.showReceiveGiftDialogToast(activity.getString(R.string.gift_load_error_already));
                } else {
                    view.showReceiveGiftDialogToast(activity.getString(R.string.gift_load_error_receive));
                }
            }
        };
        ApiManager.getInstance().getReceiveGift(subscriber, 0);
        addSubscription(subscriber);
    }

    public final void initScreenShot() {
        screenshotWatcher = ScreenShotWatcher.create(activity);
        // For each screenshot reported, ScreenShotActivity opens with that file name, but only
        // while AppInfo.isIgnored returns false for this activity.
        screenshotWatcher.setListener(fileName -> {
            if (!AppInfo.isIgnored(activity)) {
                ScreenShotActivity.start4(activity, fileName);
            }
        });
        screenshotWatcher.start();
    }

    /**
     * Starts loading all ten tab images (index, site, pd, advertise and my, each in its normal and
     * active form) through ImageLoader3. Nothing here checks for a null URL.
     */
    public final void setTabIcons(ExtendedBean.TabIcons tabIcons) {
        ImageLoader3.load(activity, tabIcons.getIndex());
        ImageLoader3.load(activity, tabIcons.getIndexActive());
        ImageLoader3.load(activity, tabIcons.getSite());
        ImageLoader3.load(activity, tabIcons.getSiteActive());
        ImageLoader3.load(activity, tabIcons.getPd());
        ImageLoader3.load(activity, tabIcons.getPdActive());
        ImageLoader3.load(activity, tabIcons.getAdvertise());
        ImageLoader3.load(activity, tabIcons.getAdvertiseActive());
        ImageLoader3.load(activity, tabIcons.getMy());
        ImageLoader3.load(activity, tabIcons.getMyActive());
    }

    /**
     * 拉取app首页弹窗信息
     */
    public void loadAppPopup(boolean show) {
        RxSubscriber subscriber = new RxSubscriber<AppPopBean>(activity) {
            @Override
            public void onNextAction(AppPopBean appPopBean) {
                // The show flag from checkVersion is captured when the request is made and passed
                // to the view unchanged.
                view.onAppPopLoaded(appPopBean, show);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };
        ApiRepository.getInstance().getAppPop(subscriber);
        addSubscription(subscriber);
    }

    /**
     * 是否显示当前弹窗
     */
    public void showPopup(AppPopBean bean) {
        // Picks at most one popup, in priority order. First is an advertisement whose hashKey
        // differs from the stored KEY_MAIN_DIALOG_POP_ADVERT_HASH. Next is a novice gift whose
        // isShowView is false, then a birthday gift, then an upgrade gift; each of the last two
        // needs its stored show time to pass DateUtils2.isExpired. This method only reads those
        // stored values and writes none of them back.
        if (bean == null) return;

        //没有看过，优先展示
        if (bean.getPopAdvertisement() != null && !StringUtils.isEqual(PreferenceUtils.getString("KEY_GLOBAL_FILE"
                , "KEY_MAIN_DIALOG_POP_ADVERT_HASH"), bean.getPopAdvertisement().getHashKey())) {
            view.showPopAdvertisement();
            //否则新人礼/生日关怀/升级关怀依次推送
        } else if (bean.getNoviceGift() != null && !bean.getNoviceGift().isShowView()) {
            view.showNoviceGift(bean.getNoviceGift());
        } else if (bean.getBirthdayGift() != null &&
                (DateUtils2.isExpired(PreferenceUtils.getLong(
                        "KEY_USER_CONFIG_FILE", "KEY_MAIN_DIALOG_POP_BIRTH_SHOW_PRE_TIME")))) {
            view.showBirthdayGift();
        } else if (bean.getUpgradeGift() != null &&
                (DateUtils2.isExpired(PreferenceUtils.getLong(
                        "KEY_USER_CONFIG_FILE", "KEY_MAIN_DIALOG_POP_UPGRADE_SHOW_PRE_TIME")))) {
            view.showUpgradeGift();
        }
    }

    /**
     * The watcher and tracking registration were both set up in the constructor, and both are
     * released here after the base class detaches.
     */
    @Override
    public void detachView() {
        super.detachView();
        screenshotWatcher.stop();

        TrackManager.unregister(activity.getApplication());
    }
}
