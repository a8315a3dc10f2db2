/*
 * Parcelable holder of four card strings: bank name, bank code, card type and card number. Its
 * fields are set only by reading a Parcel; the no-argument constructor leaves all four null.
 */
package com.seltalix.pay.bank;

import android.os.Parcel;
import android.os.Parcelable;

public class BankCardInfo
  implements Parcelable
{
  private String cardType;
  private String bankName;
  private String bankCode;
  private String cardNo;
  public static final Parcelable.Creator<BankCardInfo> CREATOR = new BankCardInfoCreator();
  
  public BankCardInfo() {}
  
  private BankCardInfo(Parcel paramParcel)
  {
    this.bankName = paramParcel.readString();
    this.bankCode = paramParcel.readString();
    this.cardType = paramParcel.readString();
    this.cardNo = paramParcel.readString();
  }
  
  /**
   * The byte argument is not read; it gives the private Parcel constructor a package-visible path.
   */
  BankCardInfo(Parcel paramParcel, byte paramByte)
  {
    this(paramParcel);
  }
  
  @Override
  public int describeContents()
  {
    return 0;
  }
  
  public final String getBankName()
  {
    return this.bankName;
  }
  
  public final String getBankCode()
  {
    return this.bankCode;
  }
  
  public final String getCardNo()
  {
    return this.cardNo;
  }
  
  public final String getCardType()
  {
    return this.cardType;
  }
  
  @Override
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    // Write order must match the Parcel constructor's read order (name, code, type, number);
    // changing one side alone shifts every field.
    paramParcel.writeString(this.bankName);
    paramParcel.writeString(this.bankCode);
    paramParcel.writeString(this.cardType);
    paramParcel.writeString(this.cardNo);
  }
}
