/*
 * Declares an empty final class with no members or behavior.
 */
package com.alipay.android.app.sdk;

public final class SdkPlaceholder
{
}
