/*
 * An empty type with no fields or methods; only its type carries meaning.
 */
package com.yalantis.ucrop.model;

public class VipTipEvent {
}
