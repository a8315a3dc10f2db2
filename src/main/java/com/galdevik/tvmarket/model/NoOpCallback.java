/*
 * Implements Callback without adding any members.
 */
package com.galdevik.tvmarket.model;

final class NoOpCallback implements Callback {
}
