/*
 * Pages through the gifts that can be exchanged. loadGoods works out which page to ask for from
 * the shared page counter, requests 20 gifts at that page from ExchangeRepository, and hands the
 * list back to the view with the same state. The page field is the only state kept between calls:
 * a refresh sets it back to 1, and only a page that arrives moves it on.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.bean.ExchangeGoodsBean;
import com.welritor.club.util.rx.RxSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * The gifts that gold buys, in the given order (null recommended, "+price" or "-price"), 20 a page
 * (100 refresh, 101 load more).
 */
public class ExchangeGiftListPresenter extends BasePresenter<ExchangeGiftListView> {

    public int page = 1;

    public ExchangeGiftListPresenter(Activity activity, ExchangeGiftListView view) {
        super(activity, view);
    }

    public void loadGoods(final int state, String sortOrder) {
        // A load-more while page is still 1 means no page has arrived since the last refresh, so
        // it only ends the loading indicator and fetches nothing.
        if (101 == state && 1 == page) {
            view.loadFinish();
            return;
        }
        if (100 == state) {
            page = 1;
        }
        RxSubscriber<List<ExchangeGoodsBean>> subscriber = new RxSubscriber<List<ExchangeGoodsBean>>(activity) {
            @Override
            public void onNextAction(List<ExchangeGoodsBean> list) {
                view.loadFinish();
                // page moves on only on success, so a failed load retries the same page. For
                // example, after a refresh returns page 1, page is 2 and the next 101 asks for
                // page 2.
                page++;
                // A null list becomes an empty one, so the view never receives null.
                view.onGoodsLoaded(state, list == null ? new ArrayList<>() : list);
            }

            @Override
            public void onErrorAction(int code) {
                view.loadFinish();
                view.showError();
            }
        };
        ExchangeRepository.getInstance().getExchangeGoodsList(subscriber, sortOrder, page, 20);
        addSubscription(subscriber);
    }
}
