/*
 * Helpers for an EditText: hiding the soft keyboard through the field's window token, and moving
 * the cursor to the end of its text. Exceptions, such as from a null argument, are printed rather
 * than thrown.
 */
package com.valtavik.client.Util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class EdittextUtil {


    /**
     * 关闭软键盘
     * @param context
     * @param edittext
     */
    public static void editCloseKeyBord(Context context, EditText edittext){
        try {
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 设置光标到文字最后面
     * @param editText
     */
    public static void setEditMarker(EditText editText){
         try {
             // Setting the selection at the text length puts a collapsed cursor after the last
             // character.
             editText.setSelection(editText.getText().toString().length());
         }catch (Exception e){
             e.printStackTrace();

         }

    }


}
