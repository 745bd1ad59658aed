/*
 * Builds analytics events as JSONObjects and sends each one through TrackUtils.track, with the
 * event name given as a string resource id. Most property keys are read from string resources
 * through HtcApplication's context, while "itag" and "refer_itag" are literal keys. A
 * JSONException is printed and swallowed. Where track is called inside the try, the event is then
 * dropped; reportShareDetail, reportStoreEnter and reportLabelClick call track after the try and
 * send whatever was already put. The methods after the divider comment only forward to the reports
 * above them, so changing a base report changes every alias that reaches it.
 */
package unnamed;

import com.welritor.club.app.HtcApplication;
import com.welritor.club.R;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter {

  public static void reportShare(int id, int couponId, int productId, String share_title, String itag, String referItag,int shareType) {
    // Passes a null url, which reportShareDetail writes as an empty string.
    reportShareDetail(id,couponId,productId,share_title,itag,referItag,shareType, null);
  }

  /**
   * Unlike most reports here, this one carries refer_itag but no itag.
   */
  public static void reportSignupFeedback(int code, int signupType, String refer_itag) {
    try {
      JSONObject properties = new JSONObject();
      properties.put(HtcApplication.getAppContext().getString(R.string.code), code);
      properties.put(HtcApplication.getAppContext().getString(R.string.sensor_signup_type), signupType);
      properties.put("refer_itag", refer_itag);
      TrackUtils.track(com.welritor.club.R.string.signup_feedback, properties);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * id chooses both the event and the extra keys. With id 0 it sends sensor_share without a
   * channel or detail type. With any other id it sends share_to_external, using id as the channel
   * and shareType as the detail type; for example, id 5 and shareType 2 give share_to_external
   * with channel 5 and detail type 2.
   */
  public static void reportShareDetail(int id, int shareId, int productId, String share_title, String itag, String referItag,int shareType,String share_url) {
    JSONObject properties = new JSONObject();
    try {
      if (id != 0) {
        properties.put(HtcApplication.getAppContext().getString(R.string.sensor_share_channel_id), id);
        properties.put(HtcApplication.getAppContext().getString(R.string.sensor_share_detail_type), shareType);
      }
      // shareId is stored under the type key, and productId under the share_id key.
      properties.put(HtcApplication.getAppContext().getString(R.string.type), shareId);
      properties.put(HtcApplication.getAppContext().getString(R.string.share_id), productId);
      properties.put(HtcApplication.getAppContext().getString(R.string.sensor_share_title), share_title);
      // A null url becomes "", so the url key is always present.
      properties.put(HtcApplication.getAppContext().getString(R.string.sensor_share_url), share_url ==null?"":share_url);
      properties.put("itag", itag);
      properties.put("refer_itag", referItag);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // Runs outside the try, so after a JSONException the event is still sent with the keys put so
    // far.
    if (id !=0) {
      TrackUtils.track(com.welritor.club.R.string.share_to_external, properties);
    }else{
      TrackUtils.track(com.welritor.club.R.string.sensor_share, properties);
    }
  }

  /**
   * share_url goes under sku_id, share_title under product_title, couponId under sensor_product_id
   * and actionType under code. reportCancelArrivalReminder fills the same keys for its own event.
   */
  public static void reportArrivalReminder(int actionType, int storeId, int couponId, String share_url, String share_title, String itag, String referItag) {
    try {
      JSONObject json = new JSONObject();
      json.put(HtcApplication.getAppContext().getString(R.string.sku_id), share_url);
      json.put(HtcApplication.getAppContext().getString(R.string.product_title), share_title);
      json.put(HtcApplication.getAppContext().getString(R.string.store_id), storeId);
      json.put(HtcApplication.getAppContext().getString(R.string.sensor_product_id), couponId);
      json.put(HtcApplication.getAppContext().getString(R.string.code), actionType);
      json.put("itag", itag);
      json.put("refer_itag", referItag);
      TrackUtils.track(com.welritor.club.R.string.sensor_set_arrival_reminder, json);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * The event is the caller's resId, so one method serves several events; storeId goes under
   * store_id.
   */
  public static void reportStoreEnter(int resId, int storeId, String itag, String referItag) {
    JSONObject json = new JSONObject();
    try {
      json.put(HtcApplication.getAppContext().getString(R.string.store_id), storeId);
      json.put("refer_itag", referItag);
      json.put("itag", itag);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    // Sent even after a JSONException, as in reportShareDetail.
    TrackUtils.track(resId, json);
  }

  public static void reportWalletBalancePage(int pageContent, String itag, String referItag) {
    try {
      JSONObject json = new JSONObject();
      json.put(HtcApplication.getAppContext().getString(R.string.sensor_page_content), pageContent);
      json.put("itag", itag);
      json.put("refer_itag", referItag);
      TrackUtils.track(com.welritor.club.R.string.sensor_view_wallet_balance_page, json);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * query goes under key_word and position_id under sensor_search_position_id.
   */
  public static void reportSearchToShareOrder(int position_id, int experience_id, String query, String itag, String referItag) {
    try {
      JSONObject json = new JSONObject();
      json.put(HtcApplication.getAppContext().getString(R.string.key_word), query);
      json.put(HtcApplication.getAppContext().getString(R.string.experience_id), experience_id);
      json.put(HtcApplication.getAppContext().getString(R.string.sensor_search_position_id), position_id);
      json.put("itag", itag);
      json.put("refer_itag", referItag);
      TrackUtils.track(com.welritor.club.R.string.sensor_search_to_share_order, json);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * As in reportStoreEnter, the caller picks the event and track runs after the try.
   */
  public static void reportLabelClick(int resId, int label_id, String label_name, String itag, String referItag) {
    JSONObject json = new JSONObject();
    try {
      json.put(HtcApplication.getAppContext().getString(R.string.label_name), label_name);
      json.put(HtcApplication.getAppContext().getString(R.string.label_id), label_id);
      json.put("refer_itag", referItag);
      json.put("itag", itag);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    TrackUtils.track(resId, json);
  }

  /**
   * Same keys as reportArrivalReminder, sent as sensor_cancel_arrival_reminder.
   */
  public static void reportCancelArrivalReminder(int action_type, int storeId, int couponId, String share_url, String share_title, String itag, String referItag) {
    try {
      JSONObject json = new JSONObject();
      json.put(HtcApplication.getAppContext().getString(R.string.sku_id), share_url);
      json.put(HtcApplication.getAppContext().getString(R.string.product_title), share_title);
      json.put(HtcApplication.getAppContext().getString(R.string.store_id), storeId);
      json.put(HtcApplication.getAppContext().getString(R.string.sensor_product_id), couponId);
      json.put(HtcApplication.getAppContext().getString(R.string.code), action_type);
      json.put("itag", itag);
      json.put("refer_itag", referItag);
      TrackUtils.track(com.welritor.club.R.string.sensor_cancel_arrival_reminder, json);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  public static void reportEnterSiteDefault(int enterPage, int store_id, int origin_thread, String itag, String referItag, int origin_id) {
    // Passing -1 tells reportEnterSite to leave out the content type key.
    reportEnterSite(enterPage, store_id, origin_thread, itag, referItag, origin_id, -1);
  }

  /**
   * enterPage is stored under store_id, store_id under enter_store_id, origin_thread under
   * enter_store_type and origin_id under sensor_product_id.
   */
  public static void reportEnterSite(int enterPage, int store_id, int origin_thread, String itag, String referItag, int origin_id, int content_type){
    try {
      JSONObject json = new JSONObject();
      json.put(HtcApplication.getAppContext().getString(R.string.sensor_product_id), origin_id);
      json.put(HtcApplication.getAppContext().getString(R.string.store_id), enterPage);
      json.put(HtcApplication.getAppContext().getString(R.string.enter_store_type), origin_thread);
      json.put(HtcApplication.getAppContext().getString(R.string.enter_store_id), store_id);
      // -1 marks "no content type", so a real value of -1 cannot be sent.
      if(content_type != -1){
        json.put(HtcApplication.getAppContext().getString(R.string.sensor_enter_store_content_type), content_type);
      }
      json.put("itag", itag);
      json.put("refer_itag", referItag);
      TrackUtils.track(com.welritor.club.R.string.sensor_enter_site, json);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  public static void reportEnterSiteBasic(int enterPage, int store_id, int origin_thread, String itag, String referItag) {
    // Chains to reportEnterSiteDefault with origin_id 0, which then passes content_type -1. The
    // event therefore carries product id 0 and no content type.
    reportEnterSiteDefault(enterPage, store_id, origin_thread, itag, referItag, 0);
  }

  public static void reportComment(int comment_id, String comment_title, int comment_type, String comment_detail, String itag, String referItag) {
    try {
      JSONObject json = new JSONObject();
      json.put(HtcApplication.getAppContext().getString(R.string.sensor_comment_id), comment_id);
      json.put(HtcApplication.getAppContext().getString(R.string.sensor_comment_title), comment_title);
      json.put(HtcApplication.getAppContext().getString(R.string.sensor_comment_type), comment_type);
      json.put(HtcApplication.getAppContext().getString(R.string.sensor_comment_detail), comment_detail);
      json.put("itag", itag);
      json.put("refer_itag", referItag);
      TrackUtils.track(com.welritor.club.R.string.sensor_comment, json);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * type goes under the shared type key, the same key reportShareDetail uses for shareId.
   */
  public static void reportFavourite(int add_id, String add_title, int type, String itag, String referItag) {
    try {
      JSONObject json = new JSONObject();
      json.put(HtcApplication.getAppContext().getString(R.string.add_id), add_id);
      json.put(HtcApplication.getAppContext().getString(R.string.add_title), add_title);
      json.put(HtcApplication.getAppContext().getString(R.string.type), type);
      json.put("refer_itag", referItag);
      json.put("itag", itag);
      TrackUtils.track(com.welritor.club.R.string.add_favourite, json);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * list is sent as an int under view_list, and isview_all as a boolean under is_view_all.
   */
  public static void reportViewTab(int headerType, int tabId, String label_name, int list, boolean isview_all, String itag, String referItag) {
    try {
      JSONObject json = new JSONObject();
      json.put(HtcApplication.getAppContext().getString(R.string.sensor_tab_type), headerType);
      json.put(HtcApplication.getAppContext().getString(R.string.sensor_tab_id), tabId);
      json.put(HtcApplication.getAppContext().getString(R.string.sensor_tab_title), label_name);
      json.put(HtcApplication.getAppContext().getString(R.string.view_list), list);
      json.put(HtcApplication.getAppContext().getString(R.string.is_view_all), isview_all);
      json.put("refer_itag", referItag);
      json.put("itag", itag);
      TrackUtils.track(com.welritor.club.R.string.view_tab_page, json);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }



  /**
   * Like reportSignupFeedback, it carries only a code, a type and refer_itag.
   */
  public static void reportLoginFeedback(int code, int loginType, String refer_itag) {
    try {
      JSONObject properties = new JSONObject();
      properties.put(HtcApplication.getAppContext().getString(R.string.code), code);
      properties.put(HtcApplication.getAppContext().getString(R.string.sensor_login_type), loginType);
      properties.put("refer_itag", refer_itag);
      TrackUtils.track(com.welritor.club.R.string.login_feedback, properties);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  public static void reportFocusUser(int code, String itag, String refer_itag) {
    try {
      JSONObject json = new JSONObject();
      json.put(HtcApplication.getAppContext().getString(R.string.code), code);
      json.put("itag", itag);
      json.put("refer_itag", refer_itag);
      TrackUtils.track(com.welritor.club.R.string.sensor_focus_user, json);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * action_type is the event resource id handed to track, not a property. coupon_type is stored
   * under store_id, product_type under coupon_type, end_date_local under get_time,
   * min_basket_amount under use_condition and originId under coupon_position_id.
   */
  public static void reportCoupon(int action_type, String coupon_title, int coupon_type, int coupon_id, String min_basket_amount, int percent_off, String end_date_local, String max_discount, String currency_code, String product_type, String itag, int originId, String referItag,int useOrNot) {
    try {
      JSONObject json = new JSONObject();
      json.put(HtcApplication.getAppContext().getString(R.string.store_id), coupon_type);
      json.put(HtcApplication.getAppContext().getString(R.string.coupon_title), coupon_title);
      json.put(HtcApplication.getAppContext().getString(R.string.coupon_id), coupon_id);
      json.put(HtcApplication.getAppContext().getString(R.string.use_condition), min_basket_amount);
      json.put(HtcApplication.getAppContext().getString(R.string.coupon_percent), percent_off);
      json.put(HtcApplication.getAppContext().getString(R.string.get_time), end_date_local);
      json.put(HtcApplication.getAppContext().getString(R.string.discount_amount), max_discount);
      json.put(HtcApplication.getAppContext().getString(R.string.currency_code), currency_code);
      json.put(HtcApplication.getAppContext().getString(R.string.coupon_type), product_type);
      json.put(HtcApplication.getAppContext().getString(R.string.coupon_position_id), originId);
      json.put(HtcApplication.getAppContext().getString(R.string.coupon_use), useOrNot);

      json.put("itag", itag);
      json.put("refer_itag", referItag);
      TrackUtils.track(action_type, json);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  // The callers' other names for the reports above.

  /** A visit to a site from a list; see reportEnterSiteBasic. */
  public static void reportVisit(int siteId, int dataId, int originThread, String itag, String referItag) {
    // Sends a site entry with product id 0 and no content type.
    reportEnterSiteBasic(siteId, dataId, originThread, itag, referItag);
  }

  public static void reportSiteVisit(int siteId, int dataId, int originThread, String itag, String referItag) {
    reportEnterSiteBasic(siteId, dataId, originThread, itag, referItag);
  }

  public static void reportClick(int siteId, int dataId, int originThread, String itag, String referItag) {
    reportEnterSiteBasic(siteId, dataId, originThread, itag, referItag);
  }

  public static void reportBehavior(int siteId, int dataId, int originThread, String itag, String referItag) {
    reportEnterSiteBasic(siteId, dataId, originThread, itag, referItag);
  }

  /**
   * Overloaded by arity with the three-argument report below, which sends a user follow instead of
   * a site entry.
   */
  public static void report(int siteId, int dataId, int originThread, String itag, String referItag) {
    reportEnterSiteBasic(siteId, dataId, originThread, itag, referItag);
  }

  /** A visit to a site's product; see reportEnterSiteDefault. */
  public static void reportClick(int siteId, int dataId, int originThread, String itag, String referItag, int productId) {
    // Differs from the five-argument reportClick only by sending productId as the product id
    // instead of 0.
    reportEnterSiteDefault(siteId, dataId, originThread, itag, referItag, productId);
  }

  public static void reportVisitGoods(int siteId, int dataId, int originThread, String itag, String referItag, int productId) {
    reportEnterSiteDefault(siteId, dataId, originThread, itag, referItag, productId);
  }

  public static void reportVisitStore(int siteId, int dataId, int originThread, String itag, String referItag, int productId, int contentType) {
    // The only alias that passes a content type; contentType -1 drops that key, as in
    // reportEnterSite.
    reportEnterSite(siteId, dataId, originThread, itag, referItag, productId, contentType);
  }

  /** A follow of a user; see reportFocusUser. */
  public static void report(int code, String itag, String referItag) {
    reportFocusUser(code, itag, referItag);
  }

  /** A collect; see reportFavourite. */
  public static void reportCollect(int id, String title, int type, String itag, String referItag) {
    reportFavourite(id, title, type, itag, referItag);
  }

  /** A site followed or unfollowed (the event names it); see reportStoreEnter. */
  public static void reportFollow(int resId, int siteId, String itag, String referItag) {
    reportStoreEnter(resId, siteId, itag, referItag);
  }

  public static void reportFollowSite(int resId, int siteId, String itag, String referItag) {
    reportStoreEnter(resId, siteId, itag, referItag);
  }

  public static void trackFollowSite(int resId, int siteId, String itag, String referItag) {
    // resId picks the event, and storeId is the only property besides the tags.
    reportStoreEnter(resId, siteId, itag, referItag);
  }

  /** A tag followed or unfollowed; see reportLabelClick. */
  public static void trackFollowTag(int resId, int tagId, String tagName, String itag, String referItag) {
    reportLabelClick(resId, tagId, tagName, itag, referItag);
  }

  /** How far down a list was seen; see reportViewTab. */
  public static void reportBrowse(int headerType, int tabId, String title, int list, boolean viewAll, String itag, String referItag) {
    reportViewTab(headerType, tabId, title, list, viewAll, itag, referItag);
  }

  public static void reportBrowseDepth(int headerType, int tabId, String title, int list, boolean viewAll, String itag, String referItag) {
    reportViewTab(headerType, tabId, title, list, viewAll, itag, referItag);
  }

  /** An experience opened from search; see reportSearchToShareOrder. */
  public static void reportSearchBehavior(int positionId, int experienceId, String query, String itag, String referItag) {
    reportSearchToShareOrder(positionId, experienceId, query, itag, referItag);
  }

  /** A share of a page with its url; see reportShareDetail. */
  public static void reportShare(int id, int shareId, int productId, String title, String itag, String referItag, int shareType, String shareUrl) {
    // With a null shareUrl this gives the same event as the seven-argument reportShare.
    reportShareDetail(id, shareId, productId, title, itag, referItag, shareType, shareUrl);
  }

  /** A share; see reportShare. */
  public static void reportShareEvent(int id, int couponId, int productId, String title, String itag, String referItag, int shareType) {
    // Goes through the seven-argument reportShare, so the url key is sent empty.
    reportShare(id, couponId, productId, title, itag, referItag, shareType);
  }
}
