/*
 * Presenter that fetches the user's level data once. It shows a loading indicator until the
 * AccountApi response arrives, then gives the grade list and the user's own grade info to
 * MyLevelView. Both success and error dismiss the loading state, and every error code shows the
 * same network-error toast.
 */
package unnamed;

import com.welritor.club.R;
import android.app.Activity;

import com.welritor.club.bean.MyLevelBean;
import com.welritor.club.util.rx.RxSubscriber;

public class MyLevelPresenter extends BasePresenter<MyLevelView>
{
    public MyLevelPresenter(Activity activity, MyLevelView myLevelView)
    {
        super(activity, myLevelView);
    }

    public void loadMyLevel()
    {
        view.showLoading();
        RxSubscriber<MyLevelBean> subscriber = new RxSubscriber<MyLevelBean>(activity){
            @Override
            public void onNextAction(MyLevelBean myLevelBean)
            {
                view.dismissLoading();
                view.showLevels(myLevelBean.getGrades());
                view.showUserLevel(myLevelBean.getUserGradeInfo());
            }

            @Override
            public void onErrorAction(int code)
            {
                view.dismissLoading();
                view.showToast(activity.getString(R.string.error_network));
            }
        };
        AccountApi.getInstance().getMyLevel(subscriber);
        addSubscription(subscriber);
    }
}
