// Stand-in for the ad SDK's player classes: the kinds of event StatsReporter sends.
package unnamed;

enum EventType {
    AD_EVENT_FAILURE_HTTP_ERROR
}
