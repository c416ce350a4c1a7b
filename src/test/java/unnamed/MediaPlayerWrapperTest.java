/*
 * Robolectric tests drive VideoPlayer's player against ShadowMediaPlayer and check what reaches
 * its Callback, its state field, the shadow and the StatsReporter log. setUp registers 1000 ms
 * media for a main and a backup URL, keeps the shadow of each created MediaPlayer in shadow, and
 * records every Callback method name in heard through a dynamic proxy. Each test first runs
 * prepare, which loads a MediaSource with both URLs and idles the main looper so preparation
 * completes, then fires shadow listeners and compares the results.
 */
package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MediaPlayerWrapperTest {
    private static final String MAIN = "https://cdn.example/ad.mp4";
    private static final String BACKUP = "https://backup.example/ad.mp4";
    private final List<String> heard = new ArrayList<>();
    /**
     * Reassigned by the create listener, so it holds the shadow of the last MediaPlayer created.
     */
    private ShadowMediaPlayer shadow;
    private VideoPlayer video;

    @Before
    public void setUp() {
        // MediaInfo(1000, 0) is a 1000 ms clip with no preparation delay; ShadowMediaPlayer
        // rejects a data source that has no registered info.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(MAIN), new MediaInfo(1000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(BACKUP), new MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadowPlayer) -> shadow = shadowPlayer);
        // The proxy returns null for every call, so each Callback method must return void or an
        // object type, or unboxing the null would throw.
        VideoPlayer.Callback callback = (VideoPlayer.Callback) Proxy.newProxyInstance(VideoPlayer.class.getClassLoader(),
                new Class<?>[]{VideoPlayer.Callback.class}, (proxy, method, args) -> {
                    heard.add(method.getName());
                    return null;
                });
        video = new VideoPlayer(() -> MAIN, callback);
    }

    /**
     * Zero preparation delay lets idle() run the posted prepared callback before prepare returns.
     */
    private void prepare() {
        video.player.setSource(new MediaSource(1, MAIN, BACKUP));
        video.player.prepareAsync();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void preparedMainUrlSeeksMutesAndPlays() {
        video.seekPosition = 400;
        video.muted = true;
        video.targetState = 3;
        prepare();
        assertEquals(DataSource.toDataSource(MAIN), shadow.getDataSource());
        assertEquals(List.of("onPrepared"), heard);
        // The raw position does not advance with playback, so it still shows the 400 seek.
        assertEquals(400, shadow.getCurrentPositionRaw());
        assertEquals(0f, shadow.getLeftVolume(), 0f);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadow.getState());
    }

    @Test
    public void firstFrameOnceThenResumeStallsAndCompletion() {
        prepare();
        heard.clear();
        shadow.invokeInfoListener(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        // The second rendering start comes back as onResume, not as another onFirstFrame.
        shadow.invokeInfoListener(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        shadow.invokeInfoListener(MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
        shadow.invokeInfoListener(MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
        shadow.invokeCompletionListener();
        assertEquals(List.of("onFirstFrame", "onResume", "onStall", "onStallEnd", "onCompletion"), heard);
        assertEquals(5, video.state);
    }

    @Test
    public void errorFailsReportsAndReopenTakesFallback() {
        prepare();
        // MEDIA_ERROR_UNKNOWN with extra MEDIA_ERROR_IO; the report carries them as pec and pem.
        shadow.invokeErrorListener(1, -1004);
        assertEquals(-1, video.state);
        assertEquals("onError", heard.get(heard.size() - 1));
        // ShadowLog is reset between tests, so index 0 is this test's first report.
        String report = ShadowLog.getLogsForTag(StatsReporter.TAG).get(0).msg;
        assertTrue(report.contains("pec=1") && report.contains("pem=-1004") && report.contains("url=" + MAIN));
        // After the error, reopening loads BACKUP and leaves the player PREPARED rather than
        // started.
        video.player.reopen();
        shadowOf(getMainLooper()).idle();
        assertEquals(DataSource.toDataSource(BACKUP), shadow.getDataSource());
        assertEquals(ShadowMediaPlayer.State.PREPARED, shadow.getState());
    }

    @Test
    public void playPastEndErrorIsIgnored() {
        prepare();
        heard.clear();
        // Error -38 is swallowed: no callback, no report, and state stays 2.
        shadow.invokeErrorListener(-38, 0);
        assertEquals(List.of(), heard);
        assertEquals(2, video.state);
        assertEquals(0, ShadowLog.getLogsForTag(StatsReporter.TAG).size());
    }

    @Test
    public void repeatedErrorsSendOneReport() {
        prepare();
        shadow.invokeErrorListener(1, -1004);
        // A second error after the first adds no second report.
        shadow.invokeErrorListener(100, 0);
        assertEquals(1, ShadowLog.getLogsForTag(StatsReporter.TAG).size());
    }
}
