package com.seltalix.pay.atet;

/**
 * The balance pay screen (PayMethodFragment) under the name the pay screens call it by.
 */
public class SeltaLixFragment extends PayMethodFragment {
}
