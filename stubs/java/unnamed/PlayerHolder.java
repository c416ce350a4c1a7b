// Stand-in for the ad SDK's player classes: the base of the holder a MediaPlayerWrapper reports to.
package unnamed;

abstract class PlayerHolder {
}
