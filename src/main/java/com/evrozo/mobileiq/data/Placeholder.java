/*
 * Declares an empty class with no fields or methods.
 */
package com.evrozo.mobileiq.data;

public class Placeholder {
}
