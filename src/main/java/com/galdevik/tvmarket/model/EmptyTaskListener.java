/*
 * A Callback implementation with an empty body that adds no behaviour of its own.
 */
package com.galdevik.tvmarket.model;

final class EmptyTaskListener implements Callback {}
