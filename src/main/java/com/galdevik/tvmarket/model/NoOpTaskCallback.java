/*
 * Implements Callback without adding any members of its own.
 */
package com.galdevik.tvmarket.model;

final class NoOpTaskCallback implements Callback {

    // Does nothing.
}
