// Stand-in for the ad SDK's player classes: the video player whose state MediaPlayerWrapper drives.
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

class VideoPlayer {
    interface Item {
        String getUrl();
    }

    interface Callback {
        void onPrepared(Item item);

        void onFirstFrame(Item item);

        void onResume(Item item);

        void onStall(Item item);

        void onStallEnd(Item item);

        void onBufferingUpdate(Item item, int percent);

        void onCompletion(Item item);

        void onError(Item item, int what, int extra);
    }

    interface SizeListener {
        void onSizeChanged(int width, int height);
    }

    // States as in VideoView: -1 error, 0 idle, 2 prepared, 3 playing, 5 completed.
    int state, targetState, bufferPercent, retryCount, duration, videoWidth, videoHeight;
    // 1 lets the next error send a failure report; the wrapper moves it to 2 after one report.
    int reportState = 1;
    long seekPosition;
    boolean muted, rendering;
    final AtomicBoolean firstFrameRendered = new AtomicBoolean();
    final Item item;
    final Callback callback;
    SizeListener sizeListener;
    final MediaPlayerWrapper player = new MediaPlayerWrapper(new VideoPlayerHolder(this));

    VideoPlayer(Item item, Callback callback) {
        this.item = item;
        this.callback = callback;
    }

    // A finished or failed player has nothing left to aim for, as VideoView does.
    void updateState() {
        if (state == -1 || state == 5) {
            targetState = state;
        }
    }

    void markRendering() {
        rendering = true;
    }
}
