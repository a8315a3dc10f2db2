/*
 * Restricts ID card input to digits, with an uppercase 'X' allowed only as the 15th or 18th
 * character. An invalid last character is deleted after each change.
 */
package com.seltalix.pay.input;

import android.text.Editable;
import android.text.TextWatcher;

import com.seltalix.common.util.StringUtils;

/**身份证watcher*/
public final class IdCardWatcher implements TextWatcher
{
	@Override
	public final void beforeTextChanged( CharSequence s , int start , int count , int after ) { }

	@Override
	public final void onTextChanged( CharSequence s , int start , int before , int count ) { }

	@Override
	public final void afterTextChanged( Editable s )
	{
		if(s.length()>0)
		{
			// 第15位与第18位允许输入 'X'，其余位置只允许数字
			if((s.length()-1)!=14&&(s.length()-1)!=17)
			{
				// Example: an 'X' typed as the 3rd character (index 2) is deleted, but as the 18th
				// (index 17) it stays. A lowercase 'x' is deleted at any position.
				if(!StringUtils.isDigit(s.charAt(s.length()-1))) s.delete(s.length()-1, s.length());
			}
			else if(s.charAt(s.length()-1)!='X'&&!StringUtils.isDigit(s.charAt(s.length()-1))) s.delete(s.length()-1, s.length());
		}
	}
}
