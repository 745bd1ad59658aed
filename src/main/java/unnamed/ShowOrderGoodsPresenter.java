/*
 * Fetches the goods for a product id through CommentApi and passes them to ShowOrderGoodsView,
 * ending the view's loading state whether the request succeeds or fails; the subscriber is handed
 * to addSubscription after the request starts.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.bean.SearchProductBean;
import com.welritor.club.util.rx.RxSubscriber;

import java.util.List;

public class ShowOrderGoodsPresenter extends BasePresenter<ShowOrderGoodsView>
{
    public ShowOrderGoodsPresenter(Activity activity, ShowOrderGoodsView view)
    {
        super(activity, view);
    }

    public void searchProducts(int productId)
    {
        RxSubscriber<List<SearchProductBean>> subscriber = new RxSubscriber<List<SearchProductBean>>(activity)
        {
            @Override
            public void onNextAction(List<SearchProductBean> searchProductBeans)
            {
                view.hideLoading();
                view.showResult(searchProductBeans);
            }

            @Override
            public void onErrorAction(int code)
            {
                // On failure the loading state ends but the view receives no result and the error
                // code is not passed on.
                view.hideLoading();
            }
        };
        CommentApi.getInstance().getSearchProducts(subscriber,productId);
        addSubscription(subscriber);
    }
}
