/*
 * Declares an empty public class that holds no fields or methods.
 */
package com.galdevik.lib_atet_account_system.http;

public class HttpParams{
}
