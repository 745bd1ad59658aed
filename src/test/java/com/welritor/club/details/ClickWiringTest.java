/*
 * Taps views on the promotion, goods, topic, theme, topic-list and site-introduction screens and
 * checks that each reaches its handler. Each check looks at which activity the tap starts, whether
 * a CommonDialog fragment appears, or whether the screen finishes. Every test signs in first and
 * closes all screens afterwards. The promotion helper is shared by several tests. One test adds
 * comments straight into the backend's data before opening the promotion.
 */
package com.welritor.club.details;

import static com.welritor.club.AppRunner.backend;
import static com.welritor.club.AppRunner.closeAll;
import static com.welritor.club.AppRunner.find;
import static com.welritor.club.AppRunner.open;
import static com.welritor.club.AppRunner.signIn;
import static com.welritor.club.AppRunner.started;
import static com.welritor.club.AppRunner.tap;
import static com.welritor.club.AppRunner.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.welritor.club.R;
import com.welritor.club.bean.GoodsBean;
import com.welritor.club.ui.activity.CecsWebActivity;
import com.welritor.club.ui.activity.DetailCouponActivity;
import com.welritor.club.ui.activity.DetailGoodsActivity;
import com.welritor.club.ui.activity.DetailThemeActivity;
import com.welritor.club.ui.activity.DetailTopicActivity;
import com.welritor.club.ui.activity.ListBuyExpCommentActivity;
import com.welritor.club.ui.activity.ShareBuyExpNewActivity;
import com.welritor.club.ui.activity.SiteIntroduceActivity;
import com.welritor.club.ui.activity.TopicListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

import unnamed.CommonDialog;

/** The taps of the promotion and goods pages that reach their handlers through the views' ids. */
@RunWith(RobolectricTestRunner.class)
public class ClickWiringTest {

    @Before
    public void signInFirst() {
        signIn();
    }

    @After
    public void closeScreens() {
        closeAll();
    }

    /**
     * Opens promotion 1 and returns only after its detail bean has loaded, so callers can read
     * mCouponDetailBean without a null check.
     */
    static DetailCouponActivity promotion() {
        DetailCouponActivity detail = open(DetailCouponActivity.class, host -> DetailCouponActivity.startActivity(host, 1, 0, "1.56.test", 0));
        until("promotion", () -> detail.mCouponDetailBean != null);
        return detail;
    }

    @Test
    public void thePromotionsBarOpensCommentsStoreAndGoods() {
        DetailCouponActivity detail = promotion();
        // Both the comment bar and the footer view are expected to start the comment list.
        tap(detail, R.id.ll_comment_contain);
        started(detail, ListBuyExpCommentActivity.class);
        tap(detail.mViewGoMoreCommentView);
        started(detail, ListBuyExpCommentActivity.class);

        tap(detail, R.id.ll_enter_contain);
        // Uses startsWith rather than equals, so the check still passes if something is added
        // after the redirect URL.
        assertTrue(started(detail, CecsWebActivity.class).getData().getQueryParameter("url").startsWith(detail.mCouponDetailBean.getRedirectUrl()));

        // Opens the goods panel first so the goods rows exist before one is tapped.
        tap(detail, R.id.ll_goods_contain);
        GoodsBean goods = detail.mCouponDetailBean.getGoods().get(0);
        // The predicate picks the llGoods view whose tag is this very goods object, compared with
        // == and not equals.
        tap(detail, R.id.llGoods, tag -> tag == goods);
        assertTrue(started(detail, CecsWebActivity.class).getData().getQueryParameter("url").startsWith(goods.getRedirectUrl()));
    }

    static boolean sharePanelShown(FragmentActivity screen) {
        // Any CommonDialog among the activity's fragments counts as the share panel.
        return screen.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CommonDialog);
    }

    @Test
    public void theShareIconsOpenTheSharePanel() {
        DetailCouponActivity detail = promotion();
        tap(detail.mTvTitleRight);
        until("promotion share panel", () -> sharePanelShown(detail));

        DetailGoodsActivity goods = open(DetailGoodsActivity.class, host -> DetailGoodsActivity.startActivity(host, 2, 0, "1.56.test", 0));
        until("goods", () -> goods.mDetailGoodsBean != null);
        tap(goods.mTvTitleRight);
        until("goods share panel", () -> sharePanelShown(goods));

        DetailTopicActivity topic = open(DetailTopicActivity.class, host -> DetailTopicActivity.startActivity(host, 1, 0, "1.56.test", 0));
        until("topic", () -> topic.mDetailTopicBean != null);
        tap(topic.mTvTitleRight);
        until("topic share panel", () -> sharePanelShown(topic));
        DetailThemeActivity theme = open(DetailThemeActivity.class, host -> DetailThemeActivity.startActivity(host, 1, 0, "1.56.test"));
        // The theme loads after open, so the tap is repeated inside the wait until a panel shows.
        until("theme share panel, once the theme is loaded", () -> {
            tap(theme.mTvTitleRight);
            return sharePanelShown(theme);
        });
    }

    @Test
    public void theBackIconsCloseTheTopicThemeTopicListAndSiteIntroduction() {
        DetailTopicActivity topic = open(DetailTopicActivity.class, host -> DetailTopicActivity.startActivity(host, 1, 0, "1.56.test", 0));
        // No wait here: the back tap must finish the screen before its data has loaded, and
        // isFinishing is checked right after.
        tap(topic.mTvTitleLeft);
        assertTrue(topic.isFinishing());
        DetailThemeActivity theme = open(DetailThemeActivity.class, host -> DetailThemeActivity.startActivity(host, 1, 0, "1.56.test"));
        tap(theme.mTvTitleLeft);
        assertTrue(theme.isFinishing());
        TopicListActivity list = open(TopicListActivity.class, host -> TopicListActivity.start(host, "1.56.test", 1));
        tap(list.mTvTitleLeft);
        assertTrue(list.isFinishing());
        SiteIntroduceActivity introduction = open(SiteIntroduceActivity.class, host -> SiteIntroduceActivity.start(host, 1, "1.56.test"));
        tap(introduction.mTvTitleLeft);
        assertTrue(introduction.isFinishing());
    }

    @Test
    public void aTopicsMoreCommentsAndAThemesJoinButtonOpenTheirPages() {
        DetailTopicActivity topic = open(DetailTopicActivity.class, host -> DetailTopicActivity.startActivity(host, 1, 0, "1.56.test", 0));
        until("topic", () -> topic.mDetailTopicBean != null);
        // the footer says what it opens
        String seeAll = topic.getString(R.string.detail_goods_view_go_more_comment);
        // find walks the footer for a TextView showing the "see more comments" string; non-null
        // means one was found.
        assertTrue(find(topic.mViewGoMoreCommentView, v -> v instanceof TextView && seeAll.contentEquals(((TextView) v).getText())) != null);
        tap(topic.mViewGoMoreCommentView);
        started(topic, ListBuyExpCommentActivity.class);

        DetailThemeActivity theme = open(DetailThemeActivity.class, host -> DetailThemeActivity.startActivity(host, 1, 0, "1.56.test"));
        // Repeats the join tap until some activity has been started; the next line checks that it
        // is the new-post screen.
        until("join, once the theme is loaded", () -> {
            tap(theme, R.id.tv_join_theme);
            return shadowOf(theme).peekNextStartedActivity() != null;
        });
        started(theme, ShareBuyExpNewActivity.class);
    }

    @Test
    public void aGoodsPictureInTheGoodsPanelOpensTheGoods() {
        DetailCouponActivity promotion = promotion();
        tap(promotion, R.id.ll_goods_contain);
        GoodsBean goods = promotion.mCouponDetailBean.getGoods().get(0);
        tap(promotion, R.id.view_item, tag -> tag == goods);
        // The goods screen's id query parameter, parsed as an int, must match the tapped goods'
        // dataId.
        assertEquals(goods.getDataId(), Integer.parseInt(started(promotion, DetailGoodsActivity.class).getData().getQueryParameter("id")));

        DetailTopicActivity topic = open(DetailTopicActivity.class, host -> DetailTopicActivity.startActivity(host, 1, 0, "1.56.test", 0));
        until("topic", () -> topic.mDetailTopicBean != null);
        tap(topic, R.id.llGoodsContain);
        GoodsBean topicGoods = topic.mDetailTopicBean.getGoods().get(0);
        tap(topic, R.id.view_item, tag -> tag == topicGoods);
        assertEquals(topicGoods.getDataId(), Integer.parseInt(started(topic, DetailGoodsActivity.class).getData().getQueryParameter("id")));
    }

    @Test
    public void aPromotionWithThreeCommentsListsMoreCommentsThatOpensThem() {
        Backend backend = backend().backend;
        // Holds the backend object's lock while the three comments are added. Each one takes
        // nextId and then raises it, so they get consecutive ids, such as 10, 11 and 12.
        synchronized (backend) {
            for (int i = 0; i < 3; i++) {
                backend.data.getAsJsonArray("comments").add(Backend.parse("{id: " + backend.nextId++
                        + ", targetId: '1', targetType: '1', parentId: '0', content: 'Worth it', userId: 2, nickname: 'Leo', createdAt: 1}"));
            }
        }
        // The promotion opens only after the comments exist, so its first load sees all three.
        DetailCouponActivity detail = promotion();
        // With three comments, the "see more comments" view must be one of the comment adapter's
        // footers.
        assertTrue(detail.mWrapperCommentAdapter.footers.contains(detail.mViewGoMoreCommentView));
        assertEquals(detail.getString(R.string.detail_goods_view_go_more_comment),
                ((TextView) detail.mViewGoMoreCommentView.findViewById(R.id.tv)).getText().toString());
        tap(detail.mViewGoMoreCommentView);
        started(detail, ListBuyExpCommentActivity.class);
    }
}
