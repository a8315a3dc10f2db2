/*
 * Declares an interface with no methods, so implementing it adds no behaviour.
 */
package com.galdevik.tvmarket.model;

public interface Callback {

}
