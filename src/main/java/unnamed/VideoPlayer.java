/*
 * Implements MediaPlayerBase with android.media.MediaPlayer. prepare builds a new player,
 * registers this object as every listener, sets the URL and headers through reflection and starts
 * asynchronous preparation. Each player callback is posted to the shared AppState handler and
 * forwarded to JzvdManager.getCurrentJzvd() if one exists when the post runs. seekTo, pause, start
 * and setSurface use player without a null check, so they depend on prepare having run, while
 * getDuration and getPosition return 0 before that.
 */
package unnamed;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.Surface;

import java.lang.reflect.Method;
import java.util.Map;

public class VideoPlayer extends MediaPlayerBase implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnVideoSizeChangedListener {
    public MediaPlayer player;

    @Override
    public void seekTo(long time) {
        try {
            // The long is cast to int, so times above Integer.MAX_VALUE milliseconds wrap around.
            // An IllegalStateException from the player's current state is printed and ignored.
            player.seekTo((int) time);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public long getDuration() {
        if (player != null) {
            return player.getDuration();
        } else {
            return 0;
        }
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public void prepare() {
        try {
            // Each call replaces the field with a new MediaPlayer. Only release() frees a player.
            player =new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setLooping(dataSource.looping);
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
            player.setOnBufferingUpdateListener(this);
            player.setScreenOnWhilePlaying(true);
            player.setOnSeekCompleteListener(this);
            player.setOnErrorListener(this);
            player.setOnInfoListener(this);
            player.setOnVideoSizeChangedListener(this);
            // setDataSource(String, Map) is reached by reflection so that dataSource.headerMap is
            // sent with the URL. Lookup or invocation failures fall into the catch below.
            Method setDataSource = MediaPlayer.class.getDeclaredMethod("setDataSource",String.class, Map.class);
            setDataSource.invoke(player, dataSource.getCurrentUrl().toString(), dataSource.headerMap);
            // Returns at once. Readiness arrives later through onPrepared or onInfo. If anything
            // above threw, it is printed and reported through onError, and this call is never reached.
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // Setup failures are reported through the same onError path as player errors, with
            // MEDIA_ERROR_UNKNOWN and extra 0.
            onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    @Override
    public void release() {
        if (player != null) {
            player.release();
        }
    }

    @Override
    public void start() {
        player.start();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, final int percent) {
        // The current Jzvd is looked up when the posted task runs, not when the callback fires, so
        // whichever view is current at that moment receives the update.
        AppState.instance().handler.post(new Runnable() {
            @Override
            public void run() {
                if (JzvdManager.getCurrentJzvd() != null) {
                    JzvdManager.getCurrentJzvd().setBufferProgress(percent);
                }
            }
        });
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        AppState.instance().handler.post(new Runnable() {
            @Override
            public void run() {
                if (JzvdManager.getCurrentJzvd() != null) {
                    JzvdManager.getCurrentJzvd().onCompletion();
                }
            }
        });
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, final int what, final int extra) {
        AppState.instance().handler.post(new Runnable() {
            @Override
            public void run() {
                if (JzvdManager.getCurrentJzvd() != null) {
                    JzvdManager.getCurrentJzvd().onError(what, extra);
                }
            }
        });
        // Returning true tells MediaPlayer the error was handled, so it does not go on to call the
        // completion listener.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, final int what, final int extra) {
        AppState.instance().handler.post(new Runnable() {
            @Override
            public void run() {
                if (JzvdManager.getCurrentJzvd() != null) {
                    // For video, readiness is signalled by the first rendered frame instead of by
                    // onPrepared.
                    if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                        // only while the player is still in one of the preparing states
                        if ((JzvdManager.getCurrentJzvd().state == 1) || (JzvdManager.getCurrentJzvd().state == 2)) {
                            JzvdManager.getCurrentJzvd().onPrepared();
                        }
                    } else {
                        JzvdManager.getCurrentJzvd().onInfo(what, extra);
                    }
                }
            }
        });
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Playback starts as soon as the player is prepared. A URL containing "mp3" or "wav"
        // anywhere, in any case, is treated as audio and reports readiness here. For example,
        // ".../Song.MP3?x=1" matches, and so does ".../mp3/clip.mp4". Other URLs wait for the
        // rendering-start info in onInfo.
        mp.start();
        if (dataSource.getCurrentUrl().toString().toLowerCase().contains("mp3") || dataSource.getCurrentUrl().toString().toLowerCase().contains("wav")) {
            AppState.instance().handler.post(new Runnable() {
                @Override
                public void run() {
                    if (JzvdManager.getCurrentJzvd() != null) {
                        JzvdManager.getCurrentJzvd().onPrepared();
                    }
                }
            });
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        AppState.instance().handler.post(new Runnable() {
            @Override
            public void run() {
                if (JzvdManager.getCurrentJzvd() != null) {
                    JzvdManager.getCurrentJzvd().onSeekComplete();
                }
            }
        });
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // The dimensions are written to AppState on the callback thread before the post, so the
        // Jzvd can read them when its onVideoSizeChanged runs.
        AppState.instance().videoWidth = width;
        AppState.instance().videoHeight = height;
        AppState.instance().handler.post(new Runnable() {
            @Override
            public void run() {
                if (JzvdManager.getCurrentJzvd() != null) {
                    JzvdManager.getCurrentJzvd().onVideoSizeChanged();
                }
            }
        });
    }

    @Override
    public long getPosition() {
        if (player != null) {
            return player.getCurrentPosition();
        } else {
            return 0;
        }
    }

    @Override
    public void setSurface(Surface surface) {
        player.setSurface(surface);
    }

}
