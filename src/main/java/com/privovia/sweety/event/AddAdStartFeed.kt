/*
 * Event that carries no data; its class alone is the signal.
 */
package com.privovia.sweety.event

class AddAdStartFeed
