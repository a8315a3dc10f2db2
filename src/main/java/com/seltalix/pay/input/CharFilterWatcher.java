/*
 * Removes digits typed at the end of an editable field.
 */
package com.seltalix.pay.input;

import android.text.Editable;
import android.text.TextWatcher;

import com.seltalix.common.util.StringUtils;

/**字符过滤器，删除输入的数字*/
public final class CharFilterWatcher implements TextWatcher 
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
			// Only the last character is checked. The deletion makes Android call this method
			// again, so a pasted run of trailing digits is removed one at a time.
			if(StringUtils.isDigit(s.charAt(s.length()-1))) s.delete(s.length()-1, s.length());
		}
	}
}
