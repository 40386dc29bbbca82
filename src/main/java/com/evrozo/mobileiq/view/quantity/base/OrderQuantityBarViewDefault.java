/*
 * Empty subclass that makes the abstract OrderQuantityBarView instantiable.
 */
package com.evrozo.mobileiq.view.quantity.base;

public class OrderQuantityBarViewDefault extends OrderQuantityBarView {

}
