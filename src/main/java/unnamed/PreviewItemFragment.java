/*
 * Shows one album item, passed through the fragment's arguments, as a full-screen preview. When
 * item.f() or item.i() holds, the image goes into a PhotoView through the configured image engine.
 * Otherwise it goes into a subsampling scale view whose zoom limits come from ImagePreviewBuilder.
 * When item.i() holds, a play button also opens the resolved local file in a JzvdStd player. The
 * host context must implement Releasable, and tapping either image view calls its release. The
 * lifecycle overrides wrap the framework callbacks with tracing and analytics calls, and
 * onDestroyView frees the subsampling view.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.chosen.album.internal.entity.Item;
import com.chosen.imageviewer.view.photoview.PhotoView;
import com.chosen.imageviewer.view.scaleview.SubsamplingScaleImageViewDragClose;
import com.chosen.videoplayer.Jzvd;
import com.chosen.videoplayer.JzvdStd;
import com.kf5.sdk.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;

/**
 * 预览图片界面
 */
@NBSInstrumented
public class PreviewItemFragment extends Fragment {

    /**
     * Set in onViewCreated only when the item is present, and cleared in onDestroyView.
     */
    public SubsamplingScaleImageViewDragClose subsamplingView;

    public PhotoView gifOrImageView;

    /**
     * Set in onAttach and cleared in onDetach, so a click after detach skips release.
     */
    public Releasable listener;//宿主界面的监听(方法release)

    public void refreshView() {
        getView();
    }

    /**
     * The item is stored under "args_item", and onViewCreated reads it back with the same key, so
     * the two must match.
     */
    public static PreviewItemFragment newInstance(Item item) {
        PreviewItemFragment fragment = new PreviewItemFragment();
        Bundle args = new Bundle();
        args.putParcelable("args_item", item);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to any context that does not implement Releasable fails at once with a
        // RuntimeException.
        if (context instanceof Releasable) {
            listener = (Releasable) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The begin and end tracing calls bracket the inflation so that its time is measured.
        NBSFragmentSession.fragmentOnCreateViewBegin(PreviewItemFragment.class.getName(),
                "com.chosen.album.internal.ui.PreviewItemFragment", container);
        // Inflated without attaching to the container, as onCreateView requires; the container
        // only supplies layout params.
        View view = inflater.inflate(R.layout.kf5_album_fragment_preview_item, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(PreviewItemFragment.class.getName(),
                "com.chosen.album.internal.ui.PreviewItemFragment");
        return view;
    }

    @Override
    public void onDestroyView() {
        // Guarded because the field stays null when no item was given or the view was already
        // destroyed.
        if (subsamplingView != null) {
            // 这里释放资源
            subsamplingView.destroyDrawingCache();
            subsamplingView.k();
            // Both views are cleared so the fragment keeps no view references after its view is
            // gone.
            subsamplingView = null;
        }
        gifOrImageView = null;
        super.onDestroyView();
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, PreviewClickListener finds null here and only tracks the tap.
        listener = null;
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Item item = getArguments().getParcelable("args_item");
        // With no item the inflated layout stays untouched, but the analytics callback still runs
        // before the early return, just as on the normal exit.
        if (item == null) {
            SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
            return;
        }
        View videoPlayButton = view.findViewById(R.id.video_play_button);
        // item.i() decides whether the play button shows, and below it also sends the item down
        // the PhotoView path.
        if (item.i()) {
            videoPlayButton.setVisibility(View.VISIBLE);
            videoPlayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // The item's c value is resolved to a path. Playback starts only if the path
                    // is non-empty and the file exists; otherwise the tap does nothing beyond
                    // tracking.
                    String video = UriPathResolver.getPath(v.getContext(), item.c);
                    if (!TextUtils.isEmpty(video) && new File(video).exists()) {
                        File file = new File(video);
                        Context context = v.getContext();
                        String url = file.getAbsolutePath();
                        String title = "视频";
                        // Falls back to the preset title when the file name is empty.
                        if (!TextUtils.isEmpty(file.getName())) {
                            title = file.getName();
                        }
                        Jzvd.a(context, JzvdStd.class, url, title);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });


        } else {
            videoPlayButton.setVisibility(View.GONE);
        }
        subsamplingView = (SubsamplingScaleImageViewDragClose) view.findViewById(R.id.photo_view);
        gifOrImageView = (PhotoView) view.findViewById(R.id.gif_or_image_view);
        final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress_view);

        // Target size for the image engine, computed from item.b() and the activity.
        Point size = ImageUtils.getScaledSize(item.b(), getActivity());

        // PhotoView path. The progress bar is hidden at once because no load-finished event is
        // wired for this view.
        if (item.f() || item.i()) {
            gifOrImageView.setVisibility(View.VISIBLE);
            subsamplingView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            // item.f() selects loadGifImage, otherwise loadImage is used; both get the same scaled
            // size and source.
            if (item.f()) {
                SelectionConfig.getInstance().imageEngine.loadGifImage(getContext(), size.x, size.y,
                        gifOrImageView, item.b());
            } else {
                SelectionConfig.getInstance().imageEngine.loadImage(getContext(), size.x, size.y,
                        gifOrImageView, item.b());
            }
            gifOrImageView.setOnClickListener(new PreviewClickListener());
        } else {
            // Subsampling path. The progress bar stays visible until the image event listener
            // hides it.
            gifOrImageView.setVisibility(View.GONE);
            subsamplingView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            // Scale type 1 is the starting value and is changed to 4 below when the image counts
            // as long.
            subsamplingView.setMinimumScaleType(1);
            subsamplingView.setDoubleTapZoomStyle(2);
            // The zoom duration and the min, max and double-tap scales all come from the shared
            // ImagePreviewBuilder instance.
            subsamplingView.setDoubleTapZoomDuration(ImagePreviewBuilder.getInstance()
                    .getZoomTransitionDuration());
            subsamplingView.setMinScale(ImagePreviewBuilder.getInstance().getMinScale());
            subsamplingView.setMaxScale(ImagePreviewBuilder.getInstance().getMaxScale());
            subsamplingView.setDoubleTapZoomScale(ImagePreviewBuilder.getInstance().getMediumScale());

            // The long-image check works on the resolved file path of item.b(), not on the URI
            // itself.
            if (LongImageChecker.isLongImage(getActivity(), UriPathResolver.getPath(getActivity(), item.b())))
                subsamplingView.setMinimumScaleType(4);
            subsamplingView.setOrientation(-1);
            subsamplingView.setImage(ImageSourceFactory.fromUri(item.b()));

            // Only c() is overridden, and it hides the progress bar; the bar is a final local so
            // the anonymous class can capture it.
            subsamplingView.setOnImageEventListener(new SubsamplingScaleImageViewDragClose.g() {
                @Override
                public void c() {
                    progressBar.setVisibility(View.GONE);
                }
            });

            // Both paths attach the same listener, so a tap on either image view releases through
            // the host.
            subsamplingView.setOnClickListener(new PreviewClickListener());

        }
        // Runs on the normal path as well, so analytics sees every created view.
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the framework's work falls inside the traced
        // span.
        NBSTraceEngine.startTracingInFragment(PreviewItemFragment.class.getName());
        super.onCreate(savedInstanceState);

        NBSFragmentSession.fragmentOnCreateEnd(PreviewItemFragment.class.getName());
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        // The pause is recorded with the current visibility before the framework pauses the
        // fragment.
        NBSFragmentSession.getInstance().fragmentSessionPause(PreviewItemFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        // The begin and end calls bracket super.onResume for timing, and the analytics call
        // follows once resume has finished.
        NBSFragmentSession.fragmentSessionResumeBegin(PreviewItemFragment.class.getName(),"com.chosen.album.internal.ui.PreviewItemFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.chosen.album.internal.ui.PreviewItemFragment");
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onStart() {
        // The same bracketing is used around super.onStart.
        NBSFragmentSession.getInstance().fragmentSessionStarted(PreviewItemFragment.class.getName(),"com.chosen.album.internal.ui.PreviewItemFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(PreviewItemFragment.class.getName(),"com.chosen.album.internal.ui.PreviewItemFragment");

    }


    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The visibility hint is forwarded to analytics after the framework has stored it.
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);

    }


    /**
     * An inner class, so it reads the fragment's listener field at click time rather than when the
     * listener is created.
     */
    @NBSInstrumented
    public class PreviewClickListener implements View.OnClickListener {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // A null listener, which happens after detach, skips release, but the click is still
            // tracked.
            if (listener != null) {
                listener.release();
            }
            NBSActionInstrumentation.onClickEventExit();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
