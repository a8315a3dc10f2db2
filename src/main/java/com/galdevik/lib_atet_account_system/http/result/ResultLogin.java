/*
 * Subclass of Result that adds no members of its own.
 */
package com.galdevik.lib_atet_account_system.http.result;

public class ResultLogin extends Result{
}
