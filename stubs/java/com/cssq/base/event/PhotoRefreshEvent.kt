// Stand-in for the maker's base library (com.cssq.base), not served by any registry.
package com.cssq.base.event

class PhotoRefreshEvent
