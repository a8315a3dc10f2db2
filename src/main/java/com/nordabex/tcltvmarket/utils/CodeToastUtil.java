/*
 * Turns numeric result codes into toast messages, and shows free text in a new or reused toast.
 * ToastByCode maps each recognised code to a string resource and returns whether the code was
 * recognised, so a caller can show its own message when it gets false.
 */
package com.nordabex.tcltvmarket.utils;

import android.content.Context;
import android.widget.Toast;

import com.nordabex.tcltvmarket.R;

public class CodeToastUtil {
	/**
	 * Passed as the duration argument of every toast raised by ToastByCode.
	 */
	private static int toastDuration = 3000;
	/**
	 * Returns true for every code listed below, including 1601, which shows nothing. Any other
	 * code returns false with no toast. For example, 1003 falls to default because it sits between
	 * listed codes 1002 and 1004.
	 */
	public static boolean ToastByCode(Context context,int code) {
		boolean hasMsg = true;
		// The codes come in numeric groups: 1–4, 1001–1014 (without 1003), 1080–1083, 1101–1104
		// and 1201–1204. Each of these shows its own string resource.
		switch(code){
		  case 1:
				    Toast.makeText(context, R.string.serviceSystemerror, toastDuration).show();
				    break;
		  case 2:
				    Toast.makeText(context, R.string.serviceDbConnError, toastDuration).show();
				    break;
		  case 3:
				    Toast.makeText(context, R.string.serviceSqlError, toastDuration).show();
				    break;
		  case 4:
				    Toast.makeText(context, R.string.servicePackageError, toastDuration).show();
				    break;
		  case 1001:
				    Toast.makeText(context, R.string.userHasExist, toastDuration).show();
				    break;
		  case 1002:
				    Toast.makeText(context, R.string.userLoginFail, toastDuration).show();
				    break;
		  case 1004:
				    Toast.makeText(context, R.string.userIsNotLogon, toastDuration).show();
				    break;
		  case 1005:
				    Toast.makeText(context, R.string.userPaywordChange, toastDuration).show();
				    break;
		  case 1006:
				    Toast.makeText(context, R.string.userPasswordCodeError, toastDuration).show();
				    break;
		  case 1007:
				    Toast.makeText(context, R.string.userNewPasswordCodeError, toastDuration).show();
				    break;
		  case 1008:
				    Toast.makeText(context, R.string.userIsNotExist, toastDuration).show();
				    break;
		  case 1009:
				    Toast.makeText(context, R.string.userCodeExpired, toastDuration).show();
				    break;
		  case 1010:
				    Toast.makeText(context, R.string.userCodeError, toastDuration).show();
				    break;
		  case 1011:
				    Toast.makeText(context, R.string.userCodeErrorThree, toastDuration).show();
				    break;
		  case 1012:
				    Toast.makeText(context, R.string.PhoneNumberLoginFail, toastDuration).show();
				    break;
		  case 1013:
				    Toast.makeText(context, R.string.PhoneNumberisRegister, toastDuration).show();
				    break;
		  case 1014:
				    Toast.makeText(context, R.string.userPasswordError, toastDuration).show();
				    break;
		  case 1080:
				    Toast.makeText(context, R.string.PackageHasExist, toastDuration).show();
				    break;
		  case 1081:
				    Toast.makeText(context, R.string.PackageiDisError, toastDuration).show();
				    break;
		  case 1082:
				    Toast.makeText(context, R.string.GameIsDestroy, toastDuration).show();
				    break;
		  case 1083:
				    Toast.makeText(context, R.string.PracketNameError, toastDuration).show();
				    break;
		  case 1101:
				    Toast.makeText(context, R.string.AddressisNull, toastDuration).show();
				    break;
		  case 1102:
				    Toast.makeText(context, R.string.UserHasNotAddres, toastDuration).show();
				    break;
		  case 1103:
				    Toast.makeText(context, R.string.OderleGameHasExist, toastDuration).show();
				    break;
		  case 1104:
				    Toast.makeText(context, R.string.OderleGameiDisError, toastDuration).show();
				    break;
		  case 1201:
				    Toast.makeText(context, R.string.StatisticsHasExist, toastDuration).show();
				    break;
		  case 1202:
				    Toast.makeText(context, R.string.StatisticsisNull, toastDuration).show();
				    break;
		  case 1203:
				    Toast.makeText(context, R.string.FrequentlyLog, toastDuration).show();
				    break;
		  case 1204:
				    Toast.makeText(context, R.string.LandError, toastDuration).show();
				    break;
		  // This code is recognised but shows nothing, so the method returns true without a toast.
		  case 1601:
				    break;
		  default:
	                hasMsg = false;      
		}
        return hasMsg;
	}
	 /**
	  * The toast parameter is a local copy of the reference. A Toast created here because null was
	  * passed is not handed back, so a caller who passes null gets a new toast on every call.
	  */
	 public static void showToast(String toastStr, Toast toast, Context context){
	        if(toast==null){
	            toast = Toast.makeText(context, toastStr, Toast.LENGTH_LONG);
	        }else{
	            // A reused toast only has its text replaced and keeps whatever duration it was
	            // created with. Only a newly made toast gets LENGTH_LONG.
	            toast.setText(toastStr);
	        }
	            toast.show();
	    }
}
