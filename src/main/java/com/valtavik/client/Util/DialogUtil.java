/*
 * Shows or hides an SVProgressHUD loading indicator tied to the given context. The current state
 * is checked first, so a repeated show or dismiss does nothing. Any exception is printed instead
 * of being thrown.
 */
package com.valtavik.client.Util;

import android.content.Context;

import com.bigkoo.svprogresshud.SVProgressHUD;

public class DialogUtil {


    public static void loadingShow(Context context){

         try {
             if (!SVProgressHUD.isShowing(context))
                 SVProgressHUD.show(context);
         }catch (Exception e){
             e.printStackTrace();
         }

    }

    public static void loadingDismiss(Context context){

          try {
              if (SVProgressHUD.isShowing(context))
                  SVProgressHUD.dismiss(context);
          }catch (Exception e){
              e.printStackTrace();

          }

    }

}
