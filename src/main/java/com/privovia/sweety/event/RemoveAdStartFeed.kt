/*
 * Event without fields; receivers react to its type alone.
 */
package com.privovia.sweety.event

class RemoveAdStartFeed
