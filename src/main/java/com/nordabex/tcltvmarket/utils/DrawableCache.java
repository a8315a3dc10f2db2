/*
 * Declares an empty class with no fields or methods.
 */
package com.nordabex.tcltvmarket.utils;

public class DrawableCache {
}
