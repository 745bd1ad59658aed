package com.welritor.club.details;

import static com.welritor.club.AppRunner.closeAll;
import static com.welritor.club.AppRunner.open;
import static com.welritor.club.AppRunner.signIn;
import static com.welritor.club.AppRunner.started;
import static com.welritor.club.AppRunner.tap;
import static com.welritor.club.AppRunner.until;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import com.welritor.club.ui.activity.TopicListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

    static DetailCouponActivity promotion() {
        DetailCouponActivity detail = open(DetailCouponActivity.class, host -> DetailCouponActivity.startActivity(host, 1, 0, "1.56.test", 0));
        until("promotion", () -> detail.mCouponDetailBean != null);
        return detail;
    }

    @Test
    public void thePromotionsBarOpensCommentsStoreAndGoods() {
        DetailCouponActivity detail = promotion();
        tap(detail, R.id.ll_comment_contain);
        started(detail, ListBuyExpCommentActivity.class);
        tap(detail.mViewGoMoreCommentView);
        started(detail, ListBuyExpCommentActivity.class);

        tap(detail, R.id.ll_enter_contain);
        assertTrue(started(detail, CecsWebActivity.class).getData().getQueryParameter("url").startsWith(detail.mCouponDetailBean.getRedirectUrl()));

        tap(detail, R.id.ll_goods_contain);
        GoodsBean goods = detail.mCouponDetailBean.getGoods().get(0);
        tap(detail, R.id.llGoods, tag -> tag == goods);
        assertTrue(started(detail, CecsWebActivity.class).getData().getQueryParameter("url").startsWith(goods.getRedirectUrl()));
    }

    static boolean sharePanelShown(FragmentActivity screen) {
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
        until("theme share panel, once the theme is loaded", () -> {
            tap(theme.mTvTitleRight);
            return sharePanelShown(theme);
        });
    }

    @Test
    public void theBackIconsCloseTheTopicThemeAndTopicList() {
        DetailTopicActivity topic = open(DetailTopicActivity.class, host -> DetailTopicActivity.startActivity(host, 1, 0, "1.56.test", 0));
        tap(topic.mTvTitleLeft);
        assertTrue(topic.isFinishing());
        DetailThemeActivity theme = open(DetailThemeActivity.class, host -> DetailThemeActivity.startActivity(host, 1, 0, "1.56.test"));
        tap(theme.mTvTitleLeft);
        assertTrue(theme.isFinishing());
        TopicListActivity list = open(TopicListActivity.class, host -> TopicListActivity.start(host, "1.56.test", 1));
        tap(list.mTvTitleLeft);
        assertTrue(list.isFinishing());
    }

    @Test
    public void aTopicsMoreCommentsAndAThemesJoinButtonOpenTheirPages() {
        DetailTopicActivity topic = open(DetailTopicActivity.class, host -> DetailTopicActivity.startActivity(host, 1, 0, "1.56.test", 0));
        until("topic", () -> topic.mDetailTopicBean != null);
        tap(topic.mViewGoMoreCommentView);
        started(topic, ListBuyExpCommentActivity.class);

        DetailThemeActivity theme = open(DetailThemeActivity.class, host -> DetailThemeActivity.startActivity(host, 1, 0, "1.56.test"));
        until("join, once the theme is loaded", () -> {
            tap(theme, R.id.tv_join_theme);
            return shadowOf(theme).peekNextStartedActivity() != null;
        });
        started(theme, ShareBuyExpNewActivity.class);
    }
}
