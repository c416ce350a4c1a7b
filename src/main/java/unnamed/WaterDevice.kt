package unnamed

/** A watermark style picked in the device dialog. */
class WaterDevice
