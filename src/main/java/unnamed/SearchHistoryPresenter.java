/*
 * Presenter that fills a search screen's view with three lists. Stored search history comes from
 * the local database, while hot words and keyword suggestions are fetched through
 * GroupBuyRepository. Network results arrive in RxSubscriber callbacks registered with
 * addSubscription.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.R;
import com.welritor.club.bean.SearchHistoryBean;
import com.welritor.club.util.rx.RxSubscriber;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SearchHistoryPresenter extends BasePresenter<SearchHistoryView> {

	public SearchHistoryPresenter(Activity activity, SearchHistoryView view) {
		super(activity, view);
	}

	/**
	 * Sorts by insert time, newest first, and shows at most the first ten entries through
	 * StringUtils.subList.
	 */
	public void loadHistory() {
		List<SearchHistoryBean> list = DatabaseHelper.queryAll(SearchHistoryBean.class);
		// newest first
		Collections.sort(list, new Comparator<SearchHistoryBean>() {
			@Override
			public int compare(SearchHistoryBean o1, SearchHistoryBean o2) {
				if (o1.getInsertTime() == o2.getInsertTime()) {
					return 0;
				} else {
					// Returns only -1 or 1 from the sign of the difference instead of the
					// difference itself. For example, times 200 and 100 give -1, which puts 200
					// first.
					return o1.getInsertTime() - o2.getInsertTime() > 0 ? -1 : 1;
				}
			}
		});
		mView.showHistory(StringUtils.subList(list, 0, 10));
	}

	/**
	 * Hot words for the given module are cut to ten before display.
	 */
	public void loadHotWords(int moduleId) {
		RxSubscriber<List<String>> subscriber = new RxSubscriber<List<String>>(mActivity) {
			@Override
			public void onNextAction(List<String> resultBean) {
				super.onNextAction(resultBean);
				mView.showHotWords(StringUtils.subList(resultBean, 0, 10));
			}
		};
		GroupBuyRepository.getInstance().fetchIdList(subscriber, moduleId);
		addSubscription(subscriber);
	}

	public void loadSuggestions(String keyWords, String storeId) {
		RxSubscriber<List<String>> subscriber = new RxSubscriber<List<String>>(mActivity) {
			@Override
			public void onNextAction(List<String> resultBean) {
				super.onNextAction(resultBean);
				mView.showSuggestions(resultBean);
			}

			// On failure, shows the empty-result toast after the base error handling.
			@Override
			public void onErrorAction(int errorCode) {
				super.onErrorAction(errorCode);
				mView.showToast(mActivity.getString(R.string.group_buy_item_empty));
			}
		};
		GroupBuyRepository.getInstance().fetchStringList(subscriber, keyWords, storeId);
		addSubscription(subscriber);
	}
}
