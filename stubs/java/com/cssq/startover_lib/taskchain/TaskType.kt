// Stand-in for the maker's start-over library (com.cssq.startover_lib), not served by any registry.
package com.cssq.startover_lib.taskchain

enum class TaskType { PRIVACY, CUSTOM_1, INTERSTITIAL_1, INTERSTITIAL_2 }
