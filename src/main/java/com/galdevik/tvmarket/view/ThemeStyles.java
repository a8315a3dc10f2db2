/*
 * Empty interface with no constants or methods to implement.
 */
package com.galdevik.tvmarket.view;

public interface ThemeStyles {

}
