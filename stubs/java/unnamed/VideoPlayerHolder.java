// Stand-in for the ad SDK's player classes: the holder that ties a MediaPlayerWrapper to its VideoPlayer.
package unnamed;

class VideoPlayerHolder extends PlayerHolder {
    final VideoPlayer videoPlayer;

    VideoPlayerHolder(VideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }
}
