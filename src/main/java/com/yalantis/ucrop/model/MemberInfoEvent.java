/*
 * Holds one public mutable flag, isVip, and no other state.
 */
package com.yalantis.ucrop.model;

public class MemberInfoEvent {
    public boolean isVip;
}
