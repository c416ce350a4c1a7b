/*
 * Wraps an Android MediaPlayer for a video player and turns its events into updates of the owner's
 * VideoPlayer fields and callbacks. The constructor routes all six kinds of player event to one
 * inner listener. That listener casts the owner to VideoPlayerHolder and writes state, duration,
 * buffer percent and video size there. setSource records a main url, a fallback url and a
 * User-Agent header, then opens the main url; the caller must then call prepareAsync. reopen
 * switches to the fallback url and prepares it itself. Failures in setting a source or preparing
 * go through the same onError path, using code -999.
 */
package unnamed;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.view.Surface;

import java.util.HashMap;

class MediaPlayerWrapper {
    /**
     * One listener object serves all callbacks, so every event reaches the same holder through the
     * outer wrapper's owner field.
     */
    class PlayerListener implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
            MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
            MediaPlayer.OnVideoSizeChangedListener {
        PlayerListener() {
        }

        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            // The percent is stored on the player before the callback, so a later reader sees the
            // last buffered value even when no callback is set.
            VideoPlayer player = ((VideoPlayerHolder) MediaPlayerWrapper.this.owner).videoPlayer;
            player.bufferPercent = percent;
            if (player.callback != null) {
                player.callback.onBufferingUpdate(player.item, percent);
            }
        }

        public void onCompletion(MediaPlayer mp) {
            VideoPlayerHolder holder = (VideoPlayerHolder) MediaPlayerWrapper.this.owner;
            holder.videoPlayer.state = 5;
            holder.videoPlayer.updateState();
            if (holder.videoPlayer.callback != null) {
                holder.videoPlayer.callback.onCompletion(holder.videoPlayer.item);
            }
        }

        public boolean onError(MediaPlayer mp, int what, int extra) {
            // Errors with this code return true without touching state or callbacks, so they are
            // treated as handled and ignored.
            if (what == -38) {
                return true;
            }
            VideoPlayerHolder holder = (VideoPlayerHolder) MediaPlayerWrapper.this.owner;
            holder.videoPlayer.state = -1;
            holder.videoPlayer.updateState();
            if (holder.videoPlayer.callback != null) {
                holder.videoPlayer.callback.onError(holder.videoPlayer.item, what, extra);
            }
            // Moving reportState from 1 to 2 means the failure event is sent at most once while it
            // stays past 1, even if more errors follow.
            if (holder.videoPlayer.reportState == 1) {
                holder.videoPlayer.reportState = 2;
                HashMap<String, String> params = new HashMap<>(2);
                params.put("pec", String.valueOf(what));
                params.put("pem", String.valueOf(extra));
                params.put("url", holder.videoPlayer.item.getUrl());
                StatsReporter.getInstance().reportEvent(holder.videoPlayer.item, EventType.AD_EVENT_FAILURE_HTTP_ERROR, params);
            }
            return true;
        }

        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                VideoPlayerHolder holder = (VideoPlayerHolder) MediaPlayerWrapper.this.owner;
                holder.videoPlayer.state = 3;
                holder.videoPlayer.markRendering();
                if (holder.videoPlayer.callback != null) {
                    // The flag flips only on the first rendering start seen with a callback set;
                    // later rendering starts, for example after a stall or pause, are reported as
                    // onResume instead.
                    if (holder.videoPlayer.firstFrameRendered.compareAndSet(false, true)) {
                        holder.videoPlayer.callback.onFirstFrame(holder.videoPlayer.item);
                    } else {
                        holder.videoPlayer.callback.onResume(holder.videoPlayer.item);
                    }
                }
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                VideoPlayerHolder holder = (VideoPlayerHolder) MediaPlayerWrapper.this.owner;
                if (holder.videoPlayer.callback != null) {
                    holder.videoPlayer.callback.onStall(holder.videoPlayer.item);
                }
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                VideoPlayerHolder holder = (VideoPlayerHolder) MediaPlayerWrapper.this.owner;
                if (holder.videoPlayer.callback != null) {
                    holder.videoPlayer.callback.onStallEnd(holder.videoPlayer.item);
                }
            }
            return true;
        }

        /**
         * Resets retryCount and caches the duration before anything else, then sets state 2.
         */
        public void onPrepared(MediaPlayer mp) {
            VideoPlayerHolder holder = (VideoPlayerHolder) MediaPlayerWrapper.this.owner;
            holder.videoPlayer.retryCount = 0;
            holder.videoPlayer.duration = holder.videoPlayer.player.getDuration();
            holder.videoPlayer.state = 2;
            // A pending seek position is applied only when above zero, so a position of 0 leaves
            // playback at the start without a seek call.
            if (holder.videoPlayer.seekPosition > 0) {
                holder.videoPlayer.player.seekTo(holder.videoPlayer.seekPosition);
            }
            // Mute is reapplied here, before any start, so a mute requested before preparation is
            // applied by the time playback begins.
            if (holder.videoPlayer.muted) {
                holder.videoPlayer.player.setMuted(true);
            }
            if (holder.videoPlayer.callback != null) {
                holder.videoPlayer.callback.onPrepared(holder.videoPlayer.item);
            }
            // Playback starts automatically only if the requested target state is 3; otherwise the
            // stream stays prepared and waits.
            if (holder.videoPlayer.targetState == 3) {
                holder.videoPlayer.player.start();
            }
        }

        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            VideoPlayerHolder holder = (VideoPlayerHolder) MediaPlayerWrapper.this.owner;
            holder.videoPlayer.videoWidth = width;
            holder.videoPlayer.videoHeight = height;
            holder.videoPlayer.sizeListener.onSizeChanged(width, height);
        }
    }

    /**
     * Counts openSource calls since the last setSource; the value 0 selects the main url, anything
     * higher selects the fallback.
     */
    private int attemptCount = 0;
    /**
     * Used only to tag log messages about failed opens.
     */
    private int attemptSourceId;
    private String fallbackUrl;
    private HashMap<String, String> headers;
    private final PlayerListener listener = new PlayerListener();
    private final MediaPlayer player = new MediaPlayer();
    private final PlayerHolder owner;
    private String url;

    MediaPlayerWrapper(PlayerHolder holder) {
        this.owner = holder;
        this.player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        this.player.setScreenOnWhilePlaying(true);
        this.player.setOnPreparedListener(this.listener);
        this.player.setOnCompletionListener(this.listener);
        this.player.setOnBufferingUpdateListener(this.listener);
        this.player.setOnErrorListener(this.listener);
        this.player.setOnInfoListener(this.listener);
        this.player.setOnVideoSizeChangedListener(this.listener);
    }

    int getPosition() {
        return this.player.getCurrentPosition();
    }

    void seekTo(long position) {
        // The two-argument seekTo exists from API 26. SEEK_CLOSEST lands on the exact position
        // rather than the nearest sync frame.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.player.seekTo(position, MediaPlayer.SEEK_CLOSEST);
        } else {
            this.player.seekTo((int) position);
        }
    }

    void setSource(MediaSource source) {
        // Clearing the counter makes the next openSource use the main url rather than the fallback
        // of a previous source.
        this.attemptCount = 0;
        this.attemptSourceId = source.getSourceId();
        this.url = source.getUrl();
        this.fallbackUrl = source.getFallbackUrl();
        this.headers = new HashMap<>(1);
        // The header map is rebuilt for each source and sent with both the main and the fallback
        // request.
        this.headers.put("User-Agent", DeviceInfo.getInstance().getUserAgent() + ";QYPlayer/Android/" + DeviceInfo.getInstance().getVersion());
        openSource();
    }

    // The first attempt sets the main url; later attempts reset the player and prepare the fallback url.
    private void openSource() {
        try {
            // Post-increment compares the old value: the first call sees 0 and leaves 1, so the
            // next call takes the fallback branch.
            if (this.attemptCount++ == 0) {
                this.player.setDataSource(AppContext.getContext(), Uri.parse(this.url), this.headers);
            } else {
                // reset returns the player to its idle state; MediaPlayer rejects setDataSource on
                // a player that already holds a source.
                this.player.reset();
                this.player.setDataSource(AppContext.getContext(), Uri.parse(this.fallbackUrl), this.headers);
                prepareAsync();
            }
        } catch (Exception err) {
            Logger.error("ssp_player", this.attemptSourceId + " setUrl", err);
            // A failed open is fed to the listener as error -999/-1, so state becomes -1 and
            // callbacks fire as for a player error.
            this.listener.onError(this.player, -999, -1);
        }
    }

    void setSurface(Surface surface) {
        this.player.setSurface(surface);
    }

    void setMuted(boolean muted) {
        // Muting sets both channels to zero volume rather than stopping audio output, so unmuting
        // restores full volume 1.0 on each.
        if (muted) {
            this.player.setVolume(0.0f, 0.0f);
        } else {
            this.player.setVolume(1.0f, 1.0f);
        }
    }

    int getDuration() {
        return this.player.getDuration();
    }

    boolean isPlaying() {
        return this.player.isPlaying();
    }

    void pause() {
        this.player.pause();
    }

    void prepareAsync() {
        // Only the main url is checked here, so a source with a null main url never prepares,
        // whatever the fallback is.
        if (this.url != null) {
            try {
                this.player.prepareAsync();
            } catch (Exception err) {
                this.listener.onError(this.player, -999, -1);
            }
        }
    }

    void release() {
        this.player.release();
    }

    /**
     * After setSource has opened the main url, each call moves to the fallback url and starts
     * preparing it.
     */
    void reopen() {
        openSource();
    }

    void start() {
        this.player.start();
    }
}
