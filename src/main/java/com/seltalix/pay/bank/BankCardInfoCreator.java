/*
 * Rebuilds BankCardInfo from a Parcel through its two-argument Parcel constructor, while newArray
 * returns an array of the given size holding only nulls.
 */
package com.seltalix.pay.bank;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a BankCardInfo in the order writeToParcel wrote it.
 */
final class BankCardInfoCreator implements Parcelable.Creator<BankCardInfo> {

    @Override
    public BankCardInfo createFromParcel(Parcel source) {
        return new BankCardInfo(source, (byte) 0);
    }

    @Override
    public BankCardInfo[] newArray(int size) {
        return new BankCardInfo[size];
    }
}
