/*
 * Declares no methods, so an implementer gains only the type and owes no behavior.
 */
package com.galdevik.tvmarket.control.video;

public interface PlayerCallback {
}
