/*
 * Feeds a RecyclerView a mixed list of recommendation entries, showing each with one of eight row
 * holders chosen from the entry's type string. getItemViewType maps the type to a number and
 * onCreateViewHolder inflates the matching layout and holder. onBindViewHolder then hands the
 * entry to a per-type bind method, which fills views, builds any nested list and sets click
 * handlers. Clicking a theme, topic, experience or promotion row stores a read record in the local
 * database, marks the bean read, recolors the title at once and opens a detail screen. The
 * readOnly flag changes which tracking events fire and which route number goes to the detail
 * screens, and it turns off the position-based events.
 */
package com.welritor.club.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.FoundProductBean;
import com.welritor.club.bean.PromotionReadBean;
import com.welritor.club.bean.RecommendBean;
import com.welritor.club.ui.activity.DetailBuyExpActivity;
import com.welritor.club.ui.activity.DetailCouponActivity;
import com.welritor.club.ui.activity.DetailGoodsActivity;
import com.welritor.club.ui.activity.DetailSiteActivity;
import com.welritor.club.ui.activity.DetailThemeActivity;
import com.welritor.club.ui.activity.DetailTopicActivity;
import com.welritor.club.ui.activity.OtherPageActivity;
import com.welritor.club.ui.activity.ShareBuyExpNewActivity;
import com.welritor.club.ui.activity.TagActivity;
import com.welritor.club.ui.widget.FlowLayout;
import com.welritor.club.ui.widget.TimeTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import unnamed.ColorPalette;
import unnamed.DatabaseHelper;
import unnamed.DateUtils2;
import unnamed.ImageLoader3;
import unnamed.LayoutUtils;
import unnamed.RecyclerViewUtils;
import unnamed.ShapeDrawableBuilder;
import unnamed.StringUtils;
import unnamed.TagViewFactory;
import unnamed.TrackUtils;
import unnamed.UserManager;

public class RecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Theme0 Default1 Coupon5 Promotion2 Topic3 Sites4 tagProducts6 users7
    public List<RecommendBean> items;
    public Activity activity;
    /**
     * Receives the clicks the adapter does not handle itself: taps in the site list other than on
     * a site logo, taps in the users list other than on ll_main_user, taps on the coupon box, and
     * the experience row's avatar, username and like taps.
     */
    public View.OnClickListener itemClickListener;
    /**
     * When true, trackItemClick does nothing and the topic chip event is skipped. Several rows
     * also send a different event and pass another route number to their detail screen, for
     * example 41 instead of 39.
     */
    public boolean readOnly;
    /**
     * Passed unchanged to every launched screen and every nested adapter.
     */
    public String source;

    public RecommendAdapter(Activity activity, List<RecommendBean> items, String source, View.OnClickListener itemClickListener, boolean readOnly) {
        this.activity = activity;
        this.items = items;
        this.source = source;
        this.itemClickListener = itemClickListener;
        this.readOnly = readOnly;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an entry's id changes whenever entries before it are inserted
        // or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The entry's type string must not be null, because switching on a null String throws
        // NullPointerException. Any unrecognised type falls to 1, the experience layout; for
        // example "video" gets 1.
        RecommendBean item = getBean(position);
        String type = item.getType();
        switch (type) {
            case "theme":
                return 0;
            case "topic":
                return 3;
            case "promotion":
                return 2;
            case "sites":
                return 4;
            case "coupon":
                return 5;
            case "tagProducts":
                return 6;
            case "users":
                return 7;
            default:
                return 1;
        }
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        if (items == null || items.isEmpty()) {
            return 0;
        }
        return items.size();
    }

    public final RecommendBean getBean(int position) {
        // Assumes items is not null, and throws IndexOutOfBoundsException for a position outside
        // the list.
        return items.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type picks one layout and one holder. The final branch handles the only other
        // value getItemViewType returns, which is 1. Inflating with attachToRoot set to false lets
        // RecyclerView attach the view itself.
        if (viewType == 0) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_recommend_theme, parent, false);
            return new ThemeViewHolder(view);
        } else if (viewType == 4) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_main_recommend, parent, false);
            return new SiteViewHolder(view);
        } else if (viewType == 7) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_main_users_recommend, parent, false);
            return new UsersViewHolder(view);
        } else if (viewType == 3) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_recommend_topic, parent, false);
            return new TopicViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_recommend_promotion, parent, false);
            return new PromotionViewHolder(view);
        } else if (viewType == 5) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_recommend_coupon, parent, false);
            return new CouponViewHolder(view);
        } else if (viewType == 6) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_tag_products, parent, false);
            return new TagProductsViewHolder(view);
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_recommend_experience, parent, false);
            return new ExperienceViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        RecommendBean bean = getBean(position);
        // The type is recomputed in each branch from the same position, so each cast matches the
        // holder that onCreateViewHolder makes for that type. The coupon and tag-product binders
        // read the entry again from the position instead of taking bean.
        if (getItemViewType(position) == 0) {
            bindThemeViewHolder((ThemeViewHolder) holder, bean, position);
        } else if (4 == getItemViewType(position)) {
            bindSiteViewHolder((SiteViewHolder) holder, bean, position);
        } else if (7 == getItemViewType(position)) {
            bindUsersViewHolder((UsersViewHolder) holder, bean, position);
        } else if (3 == getItemViewType(position)) {
            bindTopicViewHolder((TopicViewHolder) holder, bean, position);
        } else if (2 == getItemViewType(position)) {
            bindPromotionViewHolder((PromotionViewHolder) holder, bean, position);
        } else if (1 == getItemViewType(position)) {
            bindExperienceViewHolder((ExperienceViewHolder) holder, bean, position);
        } else if (5 == getItemViewType(position)) {
            bindCouponViewHolder((CouponViewHolder) holder, position);
        } else if (6 == getItemViewType(position)) {
            bindTagProductsViewHolder((TagProductsViewHolder) holder, position);
        }
    }

    // Tracks clicks on the first five items only
    public final void trackItemClick(int buyType) {
        // Lists in readOnly mode never send these events.
        if (readOnly) {
            return;
        }
        // The argument is a row position and adding 1 selects the case. Position 0 sends the first
        // event and position 4 the fifth; position 5 or higher reaches default and sends nothing.
        switch (buyType + 1) {
            case 1:
                TrackUtils.track("1.56.10633.5324.84015", null);
                break;
            case 2:
                TrackUtils.track("1.56.10633.5324.84016", null);
                break;
            case 3:
                TrackUtils.track("1.56.10633.5324.84017", null);
                break;
            case 4:
                TrackUtils.track("1.56.10633.5324.84018", null);
                break;
            case 5:
                TrackUtils.track("1.56.10633.5324.84019", null);
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the nested horizontal site list on every bind, with a new layout manager and a new
     * MainSiteAdapter over the entry's site list.
     */
    public final void bindSiteViewHolder(SiteViewHolder holder, final RecommendBean bean, final int position) {
        RecommendBean.BodyBean item = bean.getBody();
        holder.mRvSite.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        holder.mRvSite.setAdapter(new MainSiteAdapter(activity, item.getSiteList(), source, v -> {
            // A tap on a site logo opens that site's detail screen and logs the outer row's
            // position. The logo's tag must be a RecommendBean.SiteBean, or the cast throws
            // ClassCastException. Every other tap in the nested list is passed to
            // itemClickListener.
            if (R.id.iv_site_logo == v.getId()) {
                RecommendBean.SiteBean siteBean = (RecommendBean.SiteBean) v.getTag();
                DetailSiteActivity.startActivity(activity, siteBean.getSiteId(), 0, source, 39);
                // position is the outer row's position captured at bind time, not the site's index
                // within the nested list.
                trackItemClick(position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            } else {
                itemClickListener.onClick(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }));
    }

    /**
     * Follows the site row's pattern, using MainRecommendAdapter over the user list. A user tap
     * sends one fixed event and does not call trackItemClick.
     */
    public final void bindUsersViewHolder(UsersViewHolder holder, final RecommendBean bean, final int position) {
        RecommendBean.BodyBean item = bean.getBody();
        holder.mRvUser.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        holder.mRvUser.setAdapter(new MainRecommendAdapter(activity, item.getUserList(), source, v -> {
            // A tap on the ll_main_user view opens that user's page, so that view's tag must be a
            // RecommendBean.UserBean.
            if (R.id.ll_main_user == v.getId()) {
                RecommendBean.UserBean userBean = (RecommendBean.UserBean) v.getTag();
                OtherPageActivity.launch(activity, userBean.getUserId(), source);
                TrackUtils.track("1.56.10633.10115.105583", null);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            } else {
                itemClickListener.onClick(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }));

    }

    public final void bindTopicViewHolder(TopicViewHolder holder, final RecommendBean bean, final int position) {
        final RecommendBean.BodyBean item = bean.getBody();
        ImageLoader3.load(item.getPicture(), holder.mIvThumb, ColorPalette.defaultImages[0]);
        holder.mTvTitle.setText(item.getTitle());
        // A hasRead value of 1 gives the read color text_color4, and any other value gives
        // text_color1. Both branches set a color because a reused holder keeps the color from its
        // last bind.
        if (1 == item.getHasRead()) {
            holder.mTvTitle.setTextColor(ContextCompat.getColor(activity, R.color.text_color4));
        } else {
            holder.mTvTitle.setTextColor(ContextCompat.getColor(activity, R.color.text_color1));
        }
        long viewCount = item.getViewCount();
        // Counts of 100000 or more show the read_more string instead of a number. For example,
        // 99999 shows "99999" and 100000 shows the string.
        if (viewCount >= 100000) {
            holder.mTvReadNum.setText(R.string.read_more);
        } else {
            holder.mTvReadNum.setText(String.valueOf(viewCount));
        }
        // getTags must not return null. An empty list hides the chip row with INVISIBLE, which
        // keeps its space, and leaves any chips from an earlier bind in place but unseen.
        if (item.getTags().isEmpty()) {
            holder.mFlProm.setVisibility(View.INVISIBLE);
        } else {
            holder.mFlProm.setVisibility(View.VISIBLE);
            // Chips from an earlier bind are removed first; otherwise a reused holder would stack
            // chips from several entries.
            holder.mFlProm.removeAllViews();
            for (final RecommendBean.TagsBean tag : item.getTags()) {
                // Tags without a name get no chip, so a list made only of nameless tags leaves the
                // row visible but empty.
                if (StringUtils.isEmpty(tag.getTagName())) {
                    continue;
                }
                TextView view = TagViewFactory.createTagView(activity, tag.getTagName());
                view.setOnClickListener(v -> {
                    // In readOnly lists the chip still opens TagActivity; only the event is
                    // skipped. Unlike the promotion chips, this chip does not call trackItemClick.
                    if (!readOnly)
                        TrackUtils.track("1.56.10633.5323.66353", null);

                    TagActivity.start(activity, tag.getTagName(), String.valueOf(tag.getTagId()), source, 1);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

                });
                holder.mFlProm.addView(view);
            }
        }

        // The listener captures this bind's item, bean, holder and position, and the next bind
        // replaces it.
        holder.itemView.setOnClickListener(v -> {
            trackItemClick(position);
            // Marks the entry read in three places: a stored read record, hasRead on the bean so a
            // later bind uses the read color, and the title color right now, so the row looks read
            // without a rebind.
            saveReadRecord("topic", item.getTopicId());
            bean.getBody().setHasRead(1);
            holder.mTvTitle.setTextColor(ContextCompat.getColor(activity, R.color.text_color4));

            // readOnly selects a different event and passes 41 instead of 39 to
            // DetailTopicActivity.
            if (readOnly) {
                TrackUtils.track("1.56.10633.5330.64677", null);
                DetailTopicActivity.startActivity(activity, item.getTopicId(), 41, source, 0);
            } else {
                TrackUtils.track("1.56.10633.5323.64662", null);
                DetailTopicActivity.startActivity(activity, item.getTopicId(), 39, source, 0);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        });
    }

    public final void bindThemeViewHolder(ThemeViewHolder holder, final RecommendBean bean, final int position) {
        final RecommendBean.BodyBean item = bean.getBody();
        // The rounded white background for the theme button is built again on every bind.
        ShapeDrawableBuilder.Builder builder = ShapeDrawableBuilder.create();
        builder.setRadius(LayoutUtils.dp(360));
        builder.setColor(ContextCompat.getColor(activity, R.color.white));
        holder.mTvJohnTheme.setBackground(builder.build());
        // This button has its own listener, separate from the row's. A tap on it launches
        // ShareBuyExpNewActivity with the entry's data id and title, and does not mark the entry
        // read.
        holder.mTvJohnTheme.setOnClickListener(v -> {
            TrackUtils.track("1.56.10633.5325.64670", null);
            ShareBuyExpNewActivity.launch(activity, 0, item.getDataId(), item.getTitle(), source);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Theme rows use dataId for both the read record and the detail screen. They send the same
        // event and pass 39 whatever readOnly is.
        holder.itemView.setOnClickListener(v -> {
            trackItemClick(position);
            saveReadRecord("theme", item.getDataId());
            bean.getBody().setHasRead(1);
            holder.mTvTitle.setTextColor(ContextCompat.getColor(activity, R.color.text_color4));
            TrackUtils.track("1.56.10633.5325.64671", null);
            DetailThemeActivity.startActivity(activity, item.getDataId(), 39, source);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        ImageLoader3.load(item.getPicture(), holder.mIvThumb, ColorPalette.defaultImages[0]);
        // The title text is formatted with the theme_title string resource around the entry's
        // title.
        holder.mTvTitle.setText(activity.getString(R.string.theme_title, item.getTitle()));
        holder.mTvDesc.setText(item.getDesc());

        if (1 == item.getHasRead()) {
            holder.mTvTitle.setTextColor(ContextCompat.getColor(activity, R.color.text_color4));
        } else {
            holder.mTvTitle.setTextColor(ContextCompat.getColor(activity, R.color.text_color1));
        }
    }

    public final void bindExperienceViewHolder(ExperienceViewHolder holder, final RecommendBean bean, final int position) {
        final RecommendBean.BodyBean item = bean.getBody();

        holder.mTvTitle.setText(item.getTitle());
        if (1 == item.getHasRead()) {
            holder.mTvTitle.setTextColor(ContextCompat.getColor(activity, R.color.text_color4));
        } else {
            holder.mTvTitle.setTextColor(ContextCompat.getColor(activity, R.color.text_color1));
        }
        holder.mTvDesc.setText(item.getContent());
        holder.mTvLikeNum.setText(String.valueOf(item.getFavCount()));
        holder.mTvUsername.setText(item.getUserName());
        ImageLoader3.loadCircle(item.getUserAvatar(), holder.mIvHeader, R.mipmap.default_head);
        // The username and the avatar both carry the item under the key R.id.iv_header and share
        // itemClickListener, so that listener can read the entry from either view with that key.
        holder.mTvUsername.setTag(R.id.iv_header, item);
        holder.mIvHeader.setTag(R.id.iv_header, item);
        holder.mTvUsername.setOnClickListener(itemClickListener);
        holder.mIvHeader.setOnClickListener(itemClickListener);
        // An isFav value of 1 shows dynamic_icon_like_full, and any other value shows
        // dynamic_icon_like.
        if (1 == item.getIsFav()) {
            holder.mIvExperienceLike.setImageResource(R.mipmap.dynamic_icon_like_full);
        } else {
            holder.mIvExperienceLike.setImageResource(R.mipmap.dynamic_icon_like);
        }
        List<String> images = item.getImages();
        // With zero or one image, all three slots are hidden with GONE. With exactly two, the
        // first two load and the third is INVISIBLE, so its space stays. With three or more, the
        // first three load and the rest are ignored; for example, four images fill iv_1 to iv_3
        // and skip the fourth.
        if (images.size() <= 1) {
            holder.mIv1.setVisibility(View.GONE);
            holder.mIv2.setVisibility(View.GONE);
            holder.mIv3.setVisibility(View.GONE);
        } else {
            holder.mIv1.setVisibility(View.VISIBLE);
            holder.mIv2.setVisibility(View.VISIBLE);
            holder.mIv3.setVisibility(View.VISIBLE);
            ImageLoader3.load(images.get(0), holder.mIv1, ColorPalette.defaultImages[0]);
            ImageLoader3.load(images.get(1), holder.mIv2, ColorPalette.defaultImages[0]);
            if (images.size() > 2) {
                ImageLoader3.load(images.get(2), holder.mIv3, ColorPalette.defaultImages[0]);
                holder.mIv3.setVisibility(View.VISIBLE);
            } else {
                holder.mIv3.setVisibility(View.INVISIBLE);
            }
        }

        // 点赞
        holder.mIvExperienceLike.setTag(item);
        // Unlike the avatar and username, the like icon carries the item as a plain tag with no
        // key.
        holder.mIvExperienceLike.setOnClickListener(itemClickListener);

        // Experience rows open DetailBuyExpActivity by dataId. readOnly changes the event and
        // passes 41 instead of 39.
        holder.itemView.setOnClickListener(v -> {
            trackItemClick(position);
            saveReadRecord("experience", item.getDataId());
            bean.getBody().setHasRead(1);
            holder.mTvTitle.setTextColor(ContextCompat.getColor(activity, R.color.text_color4));
            // 买后测评

            if (readOnly) {
                TrackUtils.track("1.56.10633.5331.64679", null);
                DetailBuyExpActivity.startActivity(activity, item.getDataId(), 41, source, 0);
            } else {
                TrackUtils.track("1.56.10633.5321.64614", null);
                DetailBuyExpActivity.startActivity(activity, item.getDataId(), 39, source, 0);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        });

        // The follow icon and its label show only when isFollowAuthor is 1; otherwise both are
        // hidden with GONE.
        if (item.getIsFollowAuthor() == 1) {
            holder.mIvFollowAuthor.setVisibility(View.VISIBLE);
            holder.mTvIvFollowAuthor.setVisibility(View.VISIBLE);

        } else {
            holder.mIvFollowAuthor.setVisibility(View.GONE);
            holder.mTvIvFollowAuthor.setVisibility(View.GONE);

        }


    }

    public final void bindPromotionViewHolder(PromotionViewHolder holder, final RecommendBean bean, final int position) {
        final RecommendBean.BodyBean item = bean.getBody();

        // An empty flag URL hides the flag image, while the country and site-name line below is
        // set in either case.
        if (StringUtils.isEmpty(item.getNationalFlag())) {
            holder.mIvFlag.setVisibility(View.GONE);
        } else {
            holder.mIvFlag.setVisibility(View.VISIBLE);
            ImageLoader3.load(item.getNationalFlag(), holder.mIvFlag, ColorPalette.defaultImages[0]);
        }

        ImageLoader3.load(item.getPicture(), holder.mIvThumb, ColorPalette.defaultImages[0]);
        // title_site_info_may is formatted with the country first and then the site name.
        holder.mTvFlag.setText(activity.getString(R.string.title_site_info_may, item.getCountry(), item.getSiteName()));

        holder.mTvTitle.setText(item.getTitle());
        // 增加副标题内容
        holder.mTvDesc.setText(item.getShortTitle());
        if (1 == item.getHasRead()) {
            holder.mTvTitle.setTextColor(ContextCompat.getColor(activity, R.color.text_color4));
        } else {
            holder.mTvTitle.setTextColor(ContextCompat.getColor(activity, R.color.text_color1));
        }

        long viewCount = item.getViewCount();
        if (viewCount >= 100000) {
            holder.mTvReadNum.setText(R.string.read_more);
        } else {
            holder.mTvReadNum.setText(String.valueOf(viewCount));
        }

        // A recommended entry shows the recommended label and skips the end-time check entirely.
        if (1 == item.getIsRecommended()) {
            holder.mTvDeadLine.setVisibility(View.VISIBLE);
            holder.mTvDeadLine.setText(R.string.recommended);
        } else {
            int endAt = item.getEndAt();
            // endAt is compared with the current time in whole seconds, so it must be in epoch
            // seconds. The label shows when the end is 0 to 172800 seconds away, which is two
            // days. An end 3600 seconds ahead gives 3600 and shows the label. An end already past
            // gives a negative value and hides it. An end three days ahead gives 259200 and also
            // hides it.
            int sub_seconds = endAt - (int) (System.currentTimeMillis() / 1000L);
            if (sub_seconds >= 0 && sub_seconds <= 2 * 24 * 60 * 60) {
                holder.mTvDeadLine.setVisibility(View.VISIBLE);
                holder.mTvDeadLine.setText(R.string.ending_soon);
            } else {
                holder.mTvDeadLine.setVisibility(View.GONE);
            }
        }

        // Chips are rebuilt the same way as in topic rows. Here, though, a chip tap also calls
        // trackItemClick and passes 0 rather than 1 as the last argument to TagActivity.
        if (item.getTags().isEmpty()) {
            holder.mFlProm.setVisibility(View.INVISIBLE);
        } else {
            holder.mFlProm.setVisibility(View.VISIBLE);
            holder.mFlProm.removeAllViews();
            for (final RecommendBean.TagsBean tag : item.getTags()) {
                if (StringUtils.isEmpty(tag.getTagName())) {
                    continue;
                }
                TextView view = TagViewFactory.createTagView(activity, tag.getTagName());
                view.setOnClickListener(v -> {
                    trackItemClick(position);
                    if (!readOnly)
                        TrackUtils.track("1.56.10633.5324.66352", null);
                    TagActivity.start(activity, tag.getTagName(), tag.getTagId() + "", source, 0);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                holder.mFlProm.addView(view);
            }
        }

        // Promotion rows open DetailCouponActivity by dataId. readOnly changes the event and
        // passes 41 instead of 39.
        holder.itemView.setOnClickListener(v -> {
            trackItemClick(position);
            saveReadRecord("promotion", item.getDataId());
            bean.getBody().setHasRead(1);
            holder.mTvTitle.setTextColor(ContextCompat.getColor(activity, R.color.text_color4));

            if (readOnly) {
                TrackUtils.track("1.56.10633.5329.64676", null);
                DetailCouponActivity.startActivity(activity, item.getDataId(), 41, source, 0);
            } else {
                TrackUtils.track("1.56.10633.5324.64669", null);
                DetailCouponActivity.startActivity(activity, item.getDataId(), 39, source, 0);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        });
    }


    public final void bindCouponViewHolder(CouponViewHolder holder, final int position) {
        final RecommendBean bean = getBean(position);
        final RecommendBean.BodyBean item = bean.getBody();

        // A coupon that comes straight after another coupon hides the header and the background
        // strip, so a run of coupons shares one header. For the types theme, coupon, coupon, row 1
        // shows the header and row 2 hides it. The position check stops getBean from being called
        // with -1 at the first row.
        if (position != 0 && "coupon".equals(getBean(position - 1).getType())) {
            holder.mLlTop.setVisibility(View.GONE);
            holder.mViewBg.setVisibility(View.GONE);
        } else {
            holder.mLlTop.setVisibility(View.VISIBLE);
            holder.mViewBg.setVisibility(View.VISIBLE);
        }

        ImageLoader3.load(item.getSiteLogo(), holder.mIvLogo, ColorPalette.defaultImages[0]);
        // When couponValue is empty, the symbol and amount show; otherwise only couponValue shows.
        // The unused views get empty text, so a reused holder shows nothing left from its last
        // coupon.
        if (StringUtils.isEmpty(item.getCouponValue())) {
            holder.mTvSymbol.setText(item.getCurrencySymbol());
            holder.mTvAmount.setText(item.getAmount());
            holder.mTvValue.setText("");
        } else {
            holder.mTvSymbol.setText("");
            holder.mTvAmount.setText("");
            holder.mTvValue.setText(item.getCouponValue());
        }
        String supplement = item.getConditionDescSupplement();
        holder.mTvSupplement.setText(supplement);
        if (StringUtils.isEmpty(supplement)) {
            holder.mTvSupplement.setVisibility(View.GONE);
        } else {
            holder.mTvSupplement.setVisibility(View.VISIBLE);
        }
        holder.mTvDesc.setText(item.getConditionDesc());
        // The expiration text joins the begin and end dates with a hyphen. The reset below hides
        // it, and only statuses 101 and 102 with isReceive equal to 1 show it again.
        holder.mTvExpiration.setText(DateUtils2.formatDateDots(item.getExpirationDateBegin()) + "-" + DateUtils2.formatDateDots(item.getExpirationDateEnd()));
        holder.mTvSize.setText(activity.getString(R.string.site_info, item.getCountry(), item.getSiteName()));

        // A reused holder may carry state from another coupon or status. This block puts every
        // view that the status switch can change back to its default before the switch runs.
        holder.mLlContain.setEnabled(true);
        // A listener set by an earlier bind captured that bind's item and holder, so it is removed
        // before this bind sets its own.
        holder.mTvLeftTime.setOnTimeListener(null);
        // The item travels as the box's tag, so itemClickListener can read it.
        holder.mLlContain.setTag(item);
        holder.mLlContain.setOnClickListener(v -> {
            trackItemClick(position);

            itemClickListener.onClick(v);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        });

        // The flag image is reset to a transparent color resource and hidden; later status
        // branches set a real image and show it.
        holder.mIvFlag.setImageResource(R.color.transparent);
        holder.mIvFlag.setVisibility(View.GONE);
        holder.mLlContain.setVisibility(View.VISIBLE);
        holder.mIvRemind.setVisibility(View.GONE);
        holder.mTvLeftTime.setVisibility(View.GONE);
        holder.mTvExpiration.setVisibility(View.GONE);
        holder.mPbContain.setVisibility(View.GONE);
        holder.mBtnUse.setEnabled(true);
        holder.mBtnUse.setVisibility(View.VISIBLE);

        // An empty purposeText hides the tip with INVISIBLE rather than GONE, so the tip's space
        // stays.
        if (!StringUtils.isEmpty(item.getPurposeText())) {
            holder.mTvTip.setVisibility(View.VISIBLE);
            holder.mTvTip.setText(item.getPurposeText());
        } else {
            holder.mTvTip.setVisibility(View.INVISIBLE);
        }

        holder.mTvTip.setTextColor(ContextCompat.getColor(activity, R.color.white));
        holder.mTvTip.setBackgroundResource(R.drawable.cp_label_bg4);

        // Status 100 runs a countdown from grantDateBegin. Status 101 shows either the received
        // state or quantity progress. Status 102 shows either the received state or only the
        // coupon_list_label_1 flag. Any other status keeps the reset defaults.
        switch (item.getStatus()) {
            case 100: { // 未开始
                holder.mTvLeftTime.setVisibility(View.VISIBLE);
                holder.mTvLeftTime.setTimes(item.getGrantDateBegin());
                holder.mTvLeftTime.setOnTimeListener(new TimeTextView.TimeListener() {
                    @Override
                    public void onTick(long times) {
                        // Each tick's value is formatted with DateUtils2.formatDuration and placed
                        // into the coupon_start_in string.
                        holder.mTvLeftTime.setText(activity.getString(R.string.coupon_start_in, DateUtils2.formatDuration(times)));
                    }

                    @Override
                    public void onFinish() {
                        // When the countdown ends, quantity is set to 1 and this holder is bound
                        // again while it still has a position. The rebind first clears the
                        // listener at the reset step.
                        item.setQuantity(1);
                        int adapterPosition = holder.getAdapterPosition();
                        if (adapterPosition != RecyclerView.NO_POSITION) {
                            onBindViewHolder(holder, adapterPosition);
                        }
                    }
                });
                // Logged-out users always see the remind icon and btn_coupon_remind. Logged-in
                // users see that pair only when isRemind is 0, and otherwise get
                // btn_coupon_remind2 with the icon hidden.
                if (!UserManager.isLoggedIn()) {
                    holder.mIvRemind.setVisibility(View.VISIBLE);
                    holder.mBtnUse.setText(R.string.btn_coupon_remind);
                } else {
                    holder.mIvRemind.setVisibility(item.getIsRemind() == 0 ? View.VISIBLE : View.GONE);
                    holder.mBtnUse.setText(item.getIsRemind() == 0 ? R.string.btn_coupon_remind : R.string.btn_coupon_remind2);
                }
                break;
            }
            case 101: {
                // An isReceive value of 1 shows the expiration, the btn_coupon_used text and the
                // coupon_list_label_2 flag. Status 102 repeats this same branch.
                if (1 == item.getIsReceive()) {
                    holder.mTvExpiration.setVisibility(View.VISIBLE);
                    holder.mBtnUse.setText(R.string.btn_coupon_used);
                    holder.mIvFlag.setImageResource(R.mipmap.coupon_list_label_2);
                    holder.mIvFlag.setVisibility(View.VISIBLE);
                } else {
                    // Quantity doubles as the progress value. At exactly 100, the
                    // activity_progress text shows, the action box is disabled and hidden, and
                    // red_flg_coupon_1 appears. Any other quantity sets the bar to that value and
                    // is formatted into activity_progress_2; for example, 40 sets the bar to 40
                    // and puts "40" in the text.
                    if (100 == item.getQuantity()) {
                        holder.mPbContain.setVisibility(View.VISIBLE);
                        holder.mPbPercent.setProgress(item.getQuantity());
                        holder.mTvProgress.setText(activity.getString(R.string.activity_progress));
                        holder.mLlContain.setEnabled(false);
                        holder.mLlContain.setVisibility(View.GONE);
                        holder.mIvFlag.setImageResource(R.mipmap.red_flg_coupon_1);
                        holder.mIvFlag.setVisibility(View.VISIBLE);
                    } else {
                        holder.mPbContain.setVisibility(View.VISIBLE);
                        holder.mPbPercent.setProgress(item.getQuantity());
                        holder.mBtnUse.setText(R.string.used_up);
                        holder.mTvProgress.setText(activity.getString(R.string.activity_progress_2, String.valueOf(item.getQuantity())));
                    }
                }
                break;
            }
            case 102: {
                if (1 == item.getIsReceive()) {
                    holder.mTvExpiration.setVisibility(View.VISIBLE);
                    holder.mBtnUse.setText(R.string.btn_coupon_used);
                    holder.mIvFlag.setImageResource(R.mipmap.coupon_list_label_2);
                    holder.mIvFlag.setVisibility(View.VISIBLE);
                } else {
                    // When the coupon has not been received, status 102 hides both the button and
                    // the action box, leaving the coupon_list_label_1 flag as the only status
                    // mark.
                    holder.mBtnUse.setVisibility(View.GONE);
                    holder.mLlContain.setVisibility(View.GONE);
                    holder.mIvFlag.setImageResource(R.mipmap.coupon_list_label_1);
                    holder.mIvFlag.setVisibility(View.VISIBLE);
                }
                break;
            }

        }
    }

    public final void bindTagProductsViewHolder(TagProductsViewHolder holder, final int position) {
        RecommendBean bean = getBean(position);
        final RecommendBean.BodyBean item = bean.getBody();
        // The top band's color cycles through ColorPalette.colors by position, and each entry is a
        // color resource id. With five colors, position 7 uses index 2, the same color as position
        // 2.
        holder.mViewTop.setBackgroundColor(ContextCompat.getColor(activity, ColorPalette.colors[position % ColorPalette.colors.length]));
        holder.mTvTitle.setText(item.getTagName());
        holder.mTvSubTitle.setText(item.getTagDesc());
        // The nested grid is rebuilt on every bind, with three columns and a new ProductAdapter
        // over this tag's products.
        holder.mRcProduct.setLayoutManager(new GridLayoutManager(activity, 3));
        holder.mRcProduct.setAdapter(new ProductAdapter(item.getProducts(), v -> {
            // A product tap also logs the outer row's position through trackItemClick, which does
            // nothing when readOnly is set.
            trackItemClick(position);
            // 推荐专区列表页单品点击
            FoundProductBean.Product tag = (FoundProductBean.Product) v.getTag();
            // The tapped view's tag must be a FoundProductBean.Product. readOnly changes the event
            // and passes 44 instead of 43 to DetailGoodsActivity.
            if (!readOnly) {
                TrackUtils.track("1.56.10633.7284.77787", null);
                DetailGoodsActivity.startActivity(activity, tag.getProductId(), 43, source, 0);
            } else {
                TrackUtils.track("1.56.10633.7283.77785", null);
                DetailGoodsActivity.startActivity(activity, tag.getProductId(), 44, source, 0);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }));

        // The row carries its bean as tag. A tap on the row opens TagActivity for this tag with 3
        // as the last argument.
        holder.itemView.setTag(bean);
        holder.itemView.setOnClickListener(v -> {
            trackItemClick(position);
            if (!readOnly)
                TrackUtils.track("1.56.10633.7284.77786", null);
            else
                TrackUtils.track("1.56.10633.7283.77784", null);

            TagActivity.start(activity, item.getTagName(), String.valueOf(item.getTagId()), source, 3);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }


    /**
     * Stores at most one record for each pair of type and data id. The query looks for a row with
     * both values, with the id passed as a string, and the new bean is saved only if none is
     * found. Clicking the same topic twice therefore writes a single row.
     */
    public final void saveReadRecord(String type, int dataId) {
        PromotionReadBean readBean = new PromotionReadBean();
        readBean.setType(type);
        readBean.setDataId(dataId);
        final PromotionReadBean item = DatabaseHelper.find(PromotionReadBean.class, "DATA_ID = ? AND TYPE = ?",
                new String[]{String.valueOf(dataId), type});
        if (item == null) {
            DatabaseHelper.save(readBean);
        }
    }

    /**
     * Holds a coupon row's views. The constructor applies the fixed sizes, margins and paddings
     * once per holder, so the bind method never repeats that layout work.
     */
    public static class CouponViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.v_root)
        public View mViewRoot;
        @BindView(R.id.ll_top)
        public View mLlTop;
        @BindView(R.id.iv_tag)
        public ImageView mIvTag;
        @BindView(R.id.ll_desc)
        public View mLlDesc;
        @BindView(R.id.v_bg)
        public View mViewBg;
        @BindView(R.id.iv_logo)
        public ImageView mIvLogo;
        @BindView(R.id.ll_middle)
        public View mLlMiddle;
        @BindView(R.id.tv_size)
        public TextView mTvSize;
        @BindView(R.id.ll_info)
        public View mLlInfo;
        @BindView(R.id.tv_symbol)
        public TextView mTvSymbol;
        @BindView(R.id.tv_amount)
        public TextView mTvAmount;
        @BindView(R.id.tv_value)
        public TextView mTvValue;
        @BindView(R.id.tv_desc)
        public TextView mTvDesc;
        @BindView(R.id.tv_expiration)
        public TextView mTvExpiration;
        @BindView(R.id.iv_flag)
        public ImageView mIvFlag;
        @BindView(R.id.tv_supplement)
        public TextView mTvSupplement;
        @BindView(R.id.tv_left_time)
        public TimeTextView mTvLeftTime;
        @BindView(R.id.pb_contain)
        public View mPbContain;
        @BindView(R.id.pb_percent)
        public ProgressBar mPbPercent;
        @BindView(R.id.tv_progress)
        public TextView mTvProgress;
        @BindView(R.id.ll_contain)
        public View mLlContain;
        @BindView(R.id.iv_remind)
        public ImageView mIvRemind;
        @BindView(R.id.btn_use)
        public TextView mBtnUse;
        @BindView(R.id.tv_tip)
        public TextView mTvTip;

        public CouponViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind must run first, because the LayoutUtils calls below read the fields
            // it fills. Every holder in this adapter follows the same order.
            ButterKnife.bind(this, itemView);
            LayoutUtils.setSize(mTvTip, 0, 56);
            LayoutUtils.setSize(mViewRoot, 1016, 389);
            LayoutUtils.setSize(mLlTop, 0, 177);
            LayoutUtils.setSize(mIvTag, 81, 81);
            LayoutUtils.setSize(mViewBg, 0, 143);
            LayoutUtils.setSize(mTvSupplement, 1016, 140);
            LayoutUtils.setSize(mIvLogo, 260, 260);
            LayoutUtils.setSize(mLlMiddle, 722, 360);
            LayoutUtils.setSize(mPbPercent, 205, 22);
            LayoutUtils.setSize(mLlContain, 216, 76);
            LayoutUtils.setSize(mIvRemind, 35, 37);
            LayoutUtils.setSize(mIvFlag, 168, 168);

            LayoutUtils.setMargins(mTvTip, 12, 3, 0, 0);
            LayoutUtils.setMargins(mIvTag, 0, 0, 10, 0);
            LayoutUtils.setMargins(mIvLogo, 16, 0, 16, 0);
            // The negative top margin on mLlInfo moves it upward, into the space above it.
            LayoutUtils.setMargins(mLlInfo, 0, -20, 0, 0);
            LayoutUtils.setMargins(mTvSupplement, 0, 361, 0, 0);
            LayoutUtils.setMargins(mIvFlag, 0, 30, 30, 0);
            LayoutUtils.setMargins(mIvRemind, 0, 0, 10, 0);

            LayoutUtils.setPadding(mTvTip, 14, 0, 14, 0);
            LayoutUtils.setPadding(mLlTop, 32, 0, 32, 0);
            LayoutUtils.setPadding(mLlMiddle, 32, 0, 32, 0);
            LayoutUtils.setPadding(mTvSupplement, 36, 0, 30, 35);
        }
    }

    /**
     * Sets the header size and icon spacing once at creation; the nested user list gets its
     * adapter in bindUsersViewHolder.
     */
    public static class UsersViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_root)
        public View mLlRoot;
        @BindView(R.id.ll_top)
        public View mLlTop;
        @BindView(R.id.iv_tag)
        public ImageView mIvTag;
        @BindView(R.id.rv_user)
        public RecyclerView mRvUser;

        public UsersViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            LayoutUtils.setSize(mLlTop, 0, 110);
            LayoutUtils.setSize(mIvTag, 81, 81);

            LayoutUtils.setPadding(mLlTop, 32, 0, 32, 0);
            LayoutUtils.setMargins(mIvTag, 0, 0, 10, 0);
        }
    }

    /**
     * Sizes the whole row, its header and the nested site list once at creation; rv_site gets its
     * adapter on each bind.
     */
    public static class SiteViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_root)
        public View mLlRoot;
        @BindView(R.id.ll_top)
        public View mLlTop;
        @BindView(R.id.iv_tag)
        public ImageView mIvTag;
        @BindView(R.id.rv_site)
        public RecyclerView mRvSite;

        public SiteViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            LayoutUtils.setSize(mLlRoot, 0, 920);
            LayoutUtils.setSize(mLlTop, 0, 177);
            LayoutUtils.setSize(mIvTag, 81, 81);
            LayoutUtils.setSize(mRvSite, 0, 671);
            LayoutUtils.setPadding(mLlTop, 32, 0, 32, 0);
            LayoutUtils.setMargins(mIvTag, 0, 0, 10, 0);
        }
    }

    /**
     * Topic row holder. Its sizes and spacing are fixed here once, and all content and chips are
     * set per bind.
     */
    public static class TopicViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_topic)
        public ImageView mIvTopic;
        @BindView(R.id.tv_topic)
        public TextView mTvTopic;
        @BindView(R.id.iv_thumb)
        public ImageView mIvThumb;
        @BindView(R.id.tv_title)
        public TextView mTvTitle;
        @BindView(R.id.fl_prom)
        public FlowLayout mFlProm;
        @BindView(R.id.iv_read)
        public ImageView mIvRead;
        @BindView(R.id.tv_read_num)
        public TextView mTvReadNum;

        public TopicViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            LayoutUtils.setSize(mIvTopic, 81, 81);
            LayoutUtils.setSize(mTvTopic, 0, 110);
            LayoutUtils.setSize(mIvThumb, 1016, 622);
            LayoutUtils.setSize(mIvRead, 39, 27);

            LayoutUtils.setMargins(mIvTopic, 32, 0, 10, 0);
            LayoutUtils.setMargins(mIvThumb, 0, 40, 0, 0);
            LayoutUtils.setMargins(mFlProm, 32, 0, 32, 60);
            LayoutUtils.setMargins(mIvRead, 12, 0, 12, 0);
            LayoutUtils.setMargins(mTvReadNum, 0, 0, 32, 0);

            LayoutUtils.setPadding(mTvTitle, 32, 44, 32, 44);
        }
    }

    /**
     * Promotion row holder. The deadline label gets padding here; whether it is visible and what
     * it says are decided on each bind.
     */
    public static class PromotionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_top)
        public View mLlTop;
        @BindView(R.id.iv_tag)
        public ImageView mIvTag;
        @BindView(R.id.iv_flag)
        public ImageView mIvFlag;
        @BindView(R.id.tv_flag)
        public TextView mTvFlag;
        @BindView(R.id.ll_mid)
        public View mLlMid;
        @BindView(R.id.iv_thumb)
        public ImageView mIvThumb;
        @BindView(R.id.tv_title)
        public TextView mTvTitle;
        @BindView(R.id.tv_desc)
        public TextView mTvDesc;
        @BindView(R.id.fl_prom)
        public FlowLayout mFlProm;
        @BindView(R.id.iv_read)
        public ImageView mIvRead;
        @BindView(R.id.tv_read_num)
        public TextView mTvReadNum;
        @BindView(R.id.tv_dead_line)
        public TextView mTvDeadLine;

        public PromotionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            LayoutUtils.setSize(mLlTop, 0, 110);
            LayoutUtils.setSize(mIvTag, 81, 81);
            LayoutUtils.setSize(mIvFlag, 44, 30);
            LayoutUtils.setSize(mIvThumb, 330, 330);
            LayoutUtils.setSize(mIvRead, 39, 27);

            LayoutUtils.setMargins(mTvDesc, 0, 10, 10, 0);
            LayoutUtils.setMargins(mIvTag, 0, 0, 10, 0);
            LayoutUtils.setMargins(mIvFlag, 10, 0, 10, 0);
            LayoutUtils.setMargins(mIvThumb, 30, 0, 0, 0);
            LayoutUtils.setMargins(mFlProm, 0, 0, 32, 0);
            LayoutUtils.setMargins(mIvRead, 12, 0, 12, 0);

            LayoutUtils.setPadding(mLlTop, 32, 0, 32, 0);
            LayoutUtils.setPadding(mLlMid, 32, 40, 32, 40);
            LayoutUtils.setPadding(mTvDeadLine, 14, 7, 14, 7);
        }
    }

    /**
     * mIvTag is bound to iv_topic, which matches the lookup in the binding class.
     */
    public static class ExperienceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_topic)
        public ImageView mIvTag;
        @BindView(R.id.tv_topic)
        public TextView mTvTopic;
        @BindView(R.id.tv_title)
        public TextView mTvTitle;
        @BindView(R.id.tv_desc)
        public TextView mTvDesc;
        @BindView(R.id.iv_1)
        public ImageView mIv1;
        @BindView(R.id.iv_2)
        public ImageView mIv2;
        @BindView(R.id.iv_3)
        public ImageView mIv3;
        @BindView(R.id.iv_header)
        public ImageView mIvHeader;
        @BindView(R.id.tv_username)
        public TextView mTvUsername;
        @BindView(R.id.iv_followAuthor)
        public ImageView mIvFollowAuthor;
        @BindView(R.id.tv_ivFollowAuthor)
        public TextView mTvIvFollowAuthor;
        @BindView(R.id.tv_like_num)
        public TextView mTvLikeNum;
        @BindView(R.id.iv_experience_like)
        public ImageView mIvExperienceLike;

        public ExperienceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            LayoutUtils.setSize(mIvTag, 81, 81);
            LayoutUtils.setSize(mTvTopic, 0, 110);
            LayoutUtils.setSize(mIvHeader, 70, 70);
            LayoutUtils.setSize(mIvFollowAuthor, 34, 37);
            LayoutUtils.setSize(mIv1, 318, 318);
            LayoutUtils.setSize(mIv2, 318, 318);
            LayoutUtils.setSize(mIv3, 318, 318);
            LayoutUtils.setSize(mIvExperienceLike, 64, 64);

            LayoutUtils.setMargins(mIvTag, 32, 0, 10, 0);
            LayoutUtils.setMargins(mIvHeader, 32, 0, 0, 60);
            LayoutUtils.setMargins(mTvUsername, 32, 0, 0, 0);
            LayoutUtils.setMargins(mIvFollowAuthor, 42, 0, 0, 0);
            LayoutUtils.setMargins(mTvIvFollowAuthor, 14, 0, 0, 0);
            LayoutUtils.setMargins(mIv1, 32, 0, 0, 36);
            LayoutUtils.setMargins(mIv2, 31, 0, 0, 0);
            LayoutUtils.setMargins(mIv3, 31, 0, 0, 0);
            LayoutUtils.setMargins(mIvExperienceLike, 0, 0, 32, 0);

            LayoutUtils.setPadding(mTvTitle, 32, 40, 32, 40);
            LayoutUtils.setPadding(mTvDesc, 32, 0, 32, 36);
            // setMaxWidth takes pixels, so 491 is applied directly and does not go through
            // LayoutUtils like the other sizes.
            mTvUsername.setMaxWidth(491);
        }

    }

    /**
     * Theme row holder. The button's background and listener are not set here; they are set on
     * each bind.
     */
    public static class ThemeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_top)
        public View mLlTop;
        @BindView(R.id.iv_tag)
        public ImageView mIvTag;
        @BindView(R.id.iv_thumb)
        public ImageView mIvThumb;
        @BindView(R.id.tv_john_theme)
        public TextView mTvJohnTheme;
        @BindView(R.id.tv_title)
        public TextView mTvTitle;
        @BindView(R.id.tv_desc)
        public TextView mTvDesc;

        public ThemeViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            LayoutUtils.setSize(mLlTop, 0, 110);
            LayoutUtils.setSize(mIvTag, 81, 81);
            LayoutUtils.setSize(mIvThumb, 1016, 622);
            LayoutUtils.setSize(mTvJohnTheme, 320, 98);

            LayoutUtils.setMargins(mTvJohnTheme, 0, 424, 10, 0);
            LayoutUtils.setMargins(mIvTag, 0, 0, 10, 0);
            LayoutUtils.setMargins(mIvThumb, 0, 40, 0, 0);

            LayoutUtils.setPadding(mLlTop, 32, 0, 32, 0);
            LayoutUtils.setPadding(mTvTitle, 32, 44, 32, 0);
            LayoutUtils.setPadding(mTvDesc, 32, 44, 32, 60);
        }
    }

    /**
     * Tag-products row holder. Its top band gets a palette color on each bind, while the settings
     * below are made once.
     */
    public static class TagProductsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_top)
        public View mViewTop;
        @BindView(R.id.view_bottom)
        public View mViewBottom;
        @BindView(R.id.iv_goods_recommend)
        public View mIvGoodsRecommend;
        @BindView(R.id.tv_goods_recommend)
        public View mTvGoodsRecommend;
        @BindView(R.id.tv_title)
        public TextView mTvTitle;
        @BindView(R.id.iv_more)
        public ImageView mIvMore;
        @BindView(R.id.tv_sub_title)
        public TextView mTvSubTitle;
        @BindView(R.id.rcProduct)
        public RecyclerView mRcProduct;

        public TagProductsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            LayoutUtils.setSize(mViewTop, 1080, 340);
            LayoutUtils.setSize(mViewBottom, 1080, 470);
            LayoutUtils.setSize(mIvMore, 46, 46);
            LayoutUtils.setSize(mIvGoodsRecommend, 80, 80);

            LayoutUtils.setMargins(mTvTitle, 0, 116, 0, 0);
            LayoutUtils.setMargins(mIvMore, 28, 0, 0, 0);
            LayoutUtils.setMargins(mTvSubTitle, 32, 24, 32, 0);
            LayoutUtils.setMargins(mRcProduct, 0, 0, 0, 20);
            LayoutUtils.setMargins(mIvGoodsRecommend, 32, 48, 8, 0);

            RecyclerViewUtils.setPadding(mRcProduct, LayoutUtils.dp(30), 0, LayoutUtils.dp(30), 0);
            // The bottom band is always white; only the top band's color changes between rows.
            mViewBottom.setBackgroundColor(Color.WHITE);
            mIvGoodsRecommend.setVisibility(View.VISIBLE);
            mTvGoodsRecommend.setVisibility(View.VISIBLE);
            mRcProduct.setFocusable(false);
            mRcProduct.requestFocus();
        }
    }


}
