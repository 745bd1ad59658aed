/*
 * Shows a list of level privileges as a swipeable pager that opens on a chosen page. start()
 * refuses a null or empty list and passes the list and the starting index through the Intent.
 * onCreate then binds views, reads those extras back in initVariables to build the adapter, and
 * initViews configures the ViewPager and jumps to the stored index. Opening and finishing apply
 * the navigator's enter and exit transitions. The other lifecycle overrides wrap the superclass
 * calls with NBS instrumentation hooks.
 */
package com.welritor.club.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.MyLevelBean;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.dravirel.ui.base.BaseActivity;

import java.io.Serializable;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.BasePresenter2;
import unnamed.CoverPageTransformer;
import unnamed.LayoutUtils;
import com.welritor.club.ui.adapter.LevelPopAdapter;
import unnamed.ObjectUtils;

@NBSInstrumented
public class LevelPopActivity extends BaseActivity {

  /**
   * Returns without opening anything when the list is null or empty, so the activity never starts
   * without privileges to show. The list is cast to Serializable for the Intent, so callers must
   * pass a List implementation that is serializable, such as ArrayList, or the cast throws.
   */
  public static void start(
      Activity activity,
      List<MyLevelBean.PrivilegesBean> list,
      int position) {
    if (list == null || list.isEmpty()) {
      return;
    }
    Intent intent = new Intent(activity, LevelPopActivity.class);
    intent.putExtra("KEY_POSITION", position);
    // The PrivilegesBean class name is the extra key, and initVariables reads the list back with
    // that same key.
    intent.putExtra(MyLevelBean.PrivilegesBean.class.getName(), (Serializable) list);
    ActivityNavigator.startActivity(activity, intent);
    ActivityNavigator.overrideEnterTransition(activity);
  }

  public LevelPopAdapter adapter;
  @BindView(R.id.viewpager_level) public ViewPager mVpLevel;

  /**
   * Index of the page to open on, read from KEY_POSITION; it defaults to 0 when the extra is
   * absent.
   */
  public int position;

  @Override
  public void finish() {
    super.finish();
    ActivityNavigator.overrideExitTransition(this);
  }

  @Override
  public String getReferTag() {
    return null;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Tracing starts before super.onCreate and ends after both init steps, so the traced span
    // covers view binding and pager setup.
    NBSTraceEngine.startTracing(LevelPopActivity.class.getName());
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_level_pop);
    initVariables();
    initViews();
    NBSAppInstrumentation.activityCreateEndIns();
  }

  @Override
  public String getPageId() {
    return "1.56.10635.3948.56559";
  }

  @Override
  public BasePresenter2 getPresenter() {
    return null;
  }

  /**
   * Must run before initViews, since it binds mVpLevel and creates the adapter that initViews
   * installs on the pager.
   */
  public final void initVariables() {
    ButterKnife.bind(this);
    position = getIntent().getIntExtra("KEY_POSITION", 0);

    Serializable serializable =
        getIntent().getSerializableExtra(MyLevelBean.PrivilegesBean.class.getName());
    ObjectUtils.checkNotNull(serializable);

    @SuppressWarnings("unchecked")
    List<MyLevelBean.PrivilegesBean> list = (List<MyLevelBean.PrivilegesBean>) serializable;

    adapter = new LevelPopAdapter(this, list, getPageId());
  }

  public final void initViews() {
    measure(mVpLevel, 1080, 0);

    // Keeps up to three pages on each side of the current one attached, so neighbouring cards stay
    // built while the transformer animates them. setCurrentItem comes last because the index only
    // applies once the adapter is set.
    mVpLevel.setOffscreenPageLimit(3);
    mVpLevel.setAdapter(adapter);
    LayoutUtils.setMargins(mVpLevel, 128, 0, 128, 0);
    mVpLevel.setPageTransformer(true, new CoverPageTransformer());

    mVpLevel.setCurrentItem(position);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    NBSActionInstrumentation.onKeyDownAction(keyCode, LevelPopActivity.class.getName());
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onRestart() {
    NBSAppInstrumentation.activityRestartBeginIns(LevelPopActivity.class.getName());
    super.onRestart();
    NBSAppInstrumentation.activityRestartEndIns();
  }

  @Override
  public void onResume() {
    NBSAppInstrumentation.activityResumeBeginIns(LevelPopActivity.class.getName());
    super.onResume();
    NBSAppInstrumentation.activityResumeEndIns();
  }

  @Override
  public void onStart() {
    NBSApplicationStateMonitor.getInstance().activityStarted(LevelPopActivity.class.getName());
    super.onStart();
    NBSAppInstrumentation.activityStartEndIns();
  }

  @Override
  public void onStop() {
    NBSApplicationStateMonitor.getInstance().activityStopped(LevelPopActivity.class.getName());
    super.onStop();
  }

}
