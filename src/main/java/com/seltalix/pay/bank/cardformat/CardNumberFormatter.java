/*
 * TextWatcher that regroups an EditText's characters into blocks of four separated by single
 * spaces. beforeTextChanged records the old length and space count and clears the buffer.
 * onTextChanged copies the new text into the buffer and decides whether to format.
 * afterTextChanged strips and reinserts the spaces, writes the text back and moves the cursor. The
 * three callbacks share the buffer and counters, so they must run in that order for each edit.
 */
package com.seltalix.pay.bank.cardformat;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 将被编辑的卡号格式转换为4-4-4-4的显示格式
 * 
 */
public final class CardNumberFormatter implements TextWatcher
{
    // 编辑前文本长度
    private int beforeLength = 0;

    // 编辑后文本长度
    private int afterLength = 0;

    // 是否需要转换
    private boolean shouldFormat = false;

    // 需要编辑的EditText
    private EditText editText;

    // 光标位置
    private int cursorPos = 0;

    // 临时存放改变的文字
    private StringBuffer buffer = new StringBuffer();

    // 编辑前空格个数
    private int spaceCount = 0;

    // 转换后的文字数组
    private char[] chars;

    /**
     * 构造函数
     * 
     * @param editText
     *            需要编辑的EditText
     */
    public CardNumberFormatter(EditText editText)
    {
        this.editText = editText;
    }

    @Override
    public final void afterTextChanged(Editable s)
    {
        if (shouldFormat)
        {

            // 获取光标位置
            cursorPos = this.editText.getSelectionEnd();

            // 去除所有空格
            for (int i = 0; i < buffer.length(); i++)
            {
                if (buffer.charAt(i) == ' ')
                {
                    buffer.deleteCharAt(i);
                    // Step back so the character that shifted into index i is checked too.
                    i--;
                }
            }

            // 同时添加空格
            int newCount = 0;
            for (int i = 0; i < buffer.length(); i++)
            {
                // Each check sees the buffer after the earlier inserts, so the spaces fall after
                // every four characters: "1234567890" becomes "1234 5678 90". Characters after the
                // sixteenth all stay in one fifth group.
                if (i == 4 || i == 9 || i == 14 || i == 19)
                {
                    buffer.insert(i, ' ');
                    newCount++;
                }

            }

            // 修正光标
            if (newCount > spaceCount)
            {
                // Moves the cursor past the added spaces: typing a fifth digit turns "12345" into
                // "1234 5", so the cursor moves from 5 to 6.
                cursorPos = cursorPos + (newCount - spaceCount);
            }

            // 存储buffer中内容
            chars = new char[buffer.length()];
            buffer.getChars(0, buffer.length(), chars, 0);
            String result = buffer.toString();

            // 防止越界
            if (cursorPos > result.length())
            {
                cursorPos = result.length();
            }
            else if (cursorPos < 0)
            {
                cursorPos = 0;
            }

            // 设置新的字符串
            editText.setText(result);

            Editable etable = editText.getText();

            // 设置光标位置
            Selection.setSelection(etable, cursorPos);
            shouldFormat = false;

        }
    }

    @Override
    public final void beforeTextChanged(CharSequence source, int start, int count,
            int after)
    {
        // 编辑前取长度
        beforeLength = source.length();
        if (buffer.length() > 0)
        {
            buffer.delete(0, buffer.length());
        }
        spaceCount = 0;
        for (int i = 0; i < source.length(); i++)
        {
            if (source.charAt(i) == ' ')
            {
                spaceCount++;
            }
        }
    }

    @Override
    public final void onTextChanged(CharSequence source, int start, int before, int count)
    {
        // 编辑后取长度
        afterLength = source.length();
        buffer.append(source.toString());
        // Formats only when the length changed and the text is longer than three characters. The
        // !shouldFormat test means the nested change caused by setText in afterTextChanged resets
        // the flag instead of formatting again.
        if (afterLength != beforeLength && afterLength > 3 && !shouldFormat)
        {
            shouldFormat = true;
        }
        else
        {
            shouldFormat = false;
        }
    }
}
