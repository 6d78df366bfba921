/*
 * Limits a password field to printable ASCII by rewriting its text after each change and dropping
 * every character outside '!' to '~'.
 */
package com.melrifen.newfashionme.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 密码输入框的监听：去掉空白和非ASCII可见字符（只保留 ! 到 ~ 之间的字符）
 */
public class TextWatcherUtils implements TextWatcher {
    private EditText mEditText;

    public TextWatcherUtils(EditText editText) {
        this.mEditText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        StringBuilder filtered = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // The range excludes space (0x20), control characters and anything outside ASCII, so
            // "ab c中" filters to "abc".
            if (c >= '!' && c <= '~') {
                filtered.append(c);
            }
        }
        if (filtered.length() != s.length()) {
            // 替换会再次触发本回调，此时已无非法字符
            s.replace(0, s.length(), filtered);
            // If the watcher was built with a null EditText, the text is still filtered but the
            // cursor is not moved.
            if (mEditText != null) {
                mEditText.setSelection(s.length());
            }
        }
    }
}
