// Stand-in for the ad SDK's player classes: one video source with its fallback url.
package unnamed;

final class MediaSource {
    private final int sourceId;
    private final String url;
    private final String fallbackUrl;

    MediaSource(int sourceId, String url, String fallbackUrl) {
        this.sourceId = sourceId;
        this.url = url;
        this.fallbackUrl = fallbackUrl;
    }

    int getSourceId() {
        return sourceId;
    }

    String getUrl() {
        return url;
    }

    String getFallbackUrl() {
        return fallbackUrl;
    }
}
