/*
 * Subclasses the amlogic policy unchanged, adding no behaviour of its own.
 */
package com.ralsadex.tvapi.atv.impl;

public class Policy extends com.ralsadex.tvapi.atv.impl.amlogic.Policy{

}
