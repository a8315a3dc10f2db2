/*
 * Declares a member-less final class that holds no resource constants.
 */
package com.galdevik.tvmarket;

public final class EmptyResources {}
