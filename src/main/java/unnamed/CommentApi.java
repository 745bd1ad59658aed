/*
 * Turns each call into a request on the shared BuyExpApi service, composes the common scheduler
 * transformer and subscribes the caller's subscriber, so results arrive only through that
 * subscriber. Page-based calls go through offset, list arguments become JSON strings through one
 * Gson instance, and several methods are second names that forward to another method unchanged.
 * One instance is created on first use and then reused.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.welritor.club.bean.BuyExpCommentBean;
import com.welritor.club.bean.BuyExpCommentListBean;
import com.welritor.club.bean.BuyExpTabBean;
import com.welritor.club.bean.BuyExpThemeBean;
import com.welritor.club.bean.DetailBuyExpBean;
import com.welritor.club.bean.DetailBuyExpThemeBean;
import com.welritor.club.bean.EditShareBuyExpBean;
import com.welritor.club.bean.ExperienceBean;
import com.welritor.club.bean.SearchProductBean;
import com.welritor.club.bean.ShareBean;
import com.welritor.club.bean.ShareBuyExpProductBean;
import com.welritor.club.bean.ShareBuyExpTagBean;
import com.welritor.club.bean.ShareBuyExpThemeBean;
import com.welritor.club.util.rx.ResultBean;

import java.util.List;

import rx.Subscriber;

/**
 * Thin wrapper over BuyExpApi: buy-experience posts, drafts, themes, tags and comments. Callers
 * count pages from 1; BuyExpApi pages by offset and limit. Lists are sent as JSON text.
 */
public class CommentApi {

    /**
     * Filled lazily by getInstance; every later call shares its api and gson.
     */
    public static CommentApi instance;
    public BuyExpApi api;
    public Gson gson = new Gson();

    public CommentApi() {
        // Creates the BuyExpApi implementation from the client's default service, once per
        // instance.
        api = RetrofitClient.create().getDefaultService().create(BuyExpApi.class);
    }

    public static CommentApi getInstance() {
        if (instance == null) {
            instance = new CommentApi();
        }
        return instance;
    }

    /**
     * Page 1 maps to offset 0, and page 3 with limit 20 to offset 40; page 0 or less is clamped to
     * offset 0, the same as page 1.
     */
    public static int offset(int page, int limit) {
        return Math.max(page - 1, 0) * limit;
    }

    public void getBuyExpThemes(ResultSubscriber<ResultBean<List<BuyExpThemeBean>>> subscriber, int page, int limit) {
        // Every request follows this pattern: build the call, compose the scheduler transformer,
        // then subscribe, which starts it.
        api.getBuyExpThemes(offset(page, limit), limit).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void getExperienceTabs(ResultSubscriber<ResultBean<List<BuyExpTabBean>>> subscriber) {
        // Tabs come back whole, with no paging arguments.
        api.getExperienceTabs().compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void getThemeDetail(ResultSubscriber<ResultBean<DetailBuyExpThemeBean>> subscriber, int themeId) {
        // A single theme by id, with no paging.
        api.getThemeDetail(themeId).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void getThemeRecommendExperiences(ResultSubscriber<ResultBean<List<ExperienceBean>>> subscriber, int themeId, int page, int limit) {
        // themeId selects the theme; page and limit become offset and limit as in every paged call
        // here.
        api.getThemeExperiences(themeId, offset(page, limit), limit).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void getExpTags(ResultSubscriber<ResultBean<List<ShareBuyExpTagBean>>> subscriber, int page, int limit) {
        // Selection tags, paged by offset.
        api.getSelectionTags(offset(page, limit), limit).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void getComments(ResultSubscriber<ResultBean<BuyExpCommentListBean>> subscriber, int targetId, int type, int page, int limit) {
        // type is passed through as given; loadComments fixes it to 2 and the page size to 20.
        api.getComments(targetId, type, offset(page, limit), limit).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    /**
     * A topic's comments (type 2, as publishComment sends them for topics), 20 a page.
     */
    public void loadComments(ResultSubscriber<ResultBean<Object>> subscriber, int topicId, int page, String lastId) {
        // Page 2 requests offset 20 with limit 20.
        api.getComments(topicId, 2, offset(page, 20), 20).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void publishComment(ResultSubscriber<ResultBean<BuyExpCommentBean>> subscriber, int targetId, int type, int parentId, String content) {
        // Sends target, type, parent id and text as given; the created comment arrives as a
        // BuyExpCommentBean.
        api.postComment(targetId, type, parentId, content).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void deleteComment(ResultSubscriber<ResultBean<Object>> subscriber, int commentId) {
        // Deletes by comment id alone; the result carries no typed data.
        api.deleteComment(commentId).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void favoriteComment(ResultSubscriber<ResultBean<ShareBean>> subscriber, int commentId) {
        // favorComment and likeComment both forward here, so all three send the same favComment
        // request.
        api.favComment(commentId).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void favorComment(ResultSubscriber<ResultBean<ShareBean>> subscriber, int commentId) {
        favoriteComment(subscriber, commentId);
    }

    public void likeComment(ResultSubscriber<ResultBean<ShareBean>> subscriber, int commentId) {
        favoriteComment(subscriber, commentId);
    }

    public void reportComment(ResultSubscriber<ResultBean<Object>> subscriber, int commentId, int type, String remark) {
        // report forwards here; remark is sent as given alongside the report type.
        api.reportComment(commentId, type, remark).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void report(ResultSubscriber<ResultBean<Object>> subscriber, int commentId, int type, String remark) {
        reportComment(subscriber, commentId, type, remark);
    }

    public void getExperienceDetail(ResultSubscriber<ResultBean<DetailBuyExpBean>> subscriber, int experienceId) {
        // Full detail of one published post, by id.
        api.getExperienceDetail(experienceId).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void getShareBuyTemplate(ResultSubscriber<ResultBean<EditShareBuyExpBean>> subscriber, int experienceId) {
        // Fetches a post in its editable form; getShareExp is a second name for this.
        api.getExperienceForEdit(experienceId).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void getShareExp(ResultSubscriber<ResultBean<EditShareBuyExpBean>> subscriber, int experienceId) {
        getShareBuyTemplate(subscriber, experienceId);
    }

    /**
     * The products of an order, for a show-order post.
     */
    public void getSearchProducts(ResultSubscriber<ResultBean<List<SearchProductBean>>> subscriber, int orderId) {
        // Looks products up by order id, while searchProducts below matches on a keyword.
        api.getOrderProducts(orderId).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void searchProducts(ResultSubscriber<ResultBean<List<SearchProductBean>>> subscriber, String keyword) {
        // The keyword is passed as given.
        api.searchProducts(keyword).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void buyExperience(ResultSubscriber<ResultBean<Object>> subscriber, int experienceId) {
        // Sends the giveFlower request for the experience; the result carries no typed data.
        api.giveFlower(experienceId).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void deleteExperience(ResultSubscriber<ResultBean<Object>> subscriber, int experienceId) {
        // removeExperience forwards here.
        api.deleteExperience(experienceId).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void removeExperience(ResultSubscriber<ResultBean<Object>> subscriber, int experienceId) {
        deleteExperience(subscriber, experienceId);
    }

    /**
     * Saves a draft; experienceId is the post it edits (0 for a new one), orderId the order shown.
     */
    public void postDraft(Subscriber<ResultBean<JsonObject>> subscriber, int draftId, int experienceId, String title, String content, int orderId,
                          List<ShareBuyExpProductBean> products, List<String> pictures, List<ShareBuyExpThemeBean> themes, List<ShareBuyExpTagBean> tags) {
        // Each list is serialised to JSON text with the shared Gson; a null list becomes the text
        // null.
        api.saveDraft(draftId, experienceId, title, content, orderId, gson.toJson(products), gson.toJson(pictures), gson.toJson(themes), gson.toJson(tags))
                .compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void postExperience(Subscriber<ResultBean<JsonObject>> subscriber, int draftId, String title, String content, int orderId,
                               List<ShareBuyExpProductBean> products, List<String> pictures, List<ShareBuyExpThemeBean> themes, List<ShareBuyExpTagBean> tags) {
        // Publishing sends draftId but no experienceId, unlike saving a draft; lists are encoded
        // as in postDraft.
        api.publishExperience(draftId, title, content, orderId, gson.toJson(products), gson.toJson(pictures), gson.toJson(themes), gson.toJson(tags))
                .compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void getExpThemes(ResultSubscriber<ResultBean<List<ShareBuyExpThemeBean>>> subscriber, int page, int limit) {
        // Selection themes, paged by offset like the other list calls.
        api.getSelectionThemes(offset(page, limit), limit).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void saveShareBuyExpDraft(Subscriber<ResultBean<JsonObject>> subscriber, int draftId, int experienceId, String title, String content, int orderId,
                                     List<ShareBuyExpProductBean> products, List<String> pictures, List<ShareBuyExpThemeBean> themes, List<ShareBuyExpTagBean> tags) {
        // Second name for postDraft, with the same arguments in the same order.
        postDraft(subscriber, draftId, experienceId, title, content, orderId, products, pictures, themes, tags);
    }

    public void publishShareBuyExpWithCategory(Subscriber<ResultBean<JsonObject>> subscriber, int draftId, String title, String content, int orderId,
                                               List<ShareBuyExpProductBean> products, List<String> pictures, List<ShareBuyExpThemeBean> themes, List<ShareBuyExpTagBean> tags) {
        // Second name for postExperience.
        postExperience(subscriber, draftId, title, content, orderId, products, pictures, themes, tags);
    }

    /**
     * Saves the edits of a published post.
     */
    public void publishShareBuyExp(Subscriber<ResultBean<JsonObject>> subscriber, int experienceId, String title, String content,
                                   List<ShareBuyExpProductBean> products, List<String> pictures, List<ShareBuyExpThemeBean> themes, List<ShareBuyExpTagBean> tags) {
        // Updates by experienceId alone: no draft or order id is sent, and the lists are encoded
        // to JSON text as in postDraft.
        api.updateExperience(experienceId, title, content, gson.toJson(products), gson.toJson(pictures), gson.toJson(themes), gson.toJson(tags))
                .compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }
}
