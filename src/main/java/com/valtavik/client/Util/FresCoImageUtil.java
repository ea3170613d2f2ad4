package com.valtavik.client.Util;

import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtavik.client.common.HttpManager;

import valtavik.beizhi.lib.tools.ClipboardUtils;

public class FresCoImageUtil {


    /**
     * A null or bad url is swallowed and leaves the view unchanged.
     */
    public static void fresCoImageShow(String url, SimpleDraweeView draweeView){
         try {
             draweeView.setImageURI(Uri.parse(url));
         }catch (Exception e){
             e.printStackTrace();
         }

    }

    public static void fresCoResImageShow(int resId, SimpleDraweeView draweeView){
        try {
            draweeView.setImageURI(Uri.parse("res://"+ ClipboardUtils.getPackageName(HttpManager.instance.getAppInstance())+"/"+resId));
        }catch (Exception e){
            e.printStackTrace();
        }

    }

}
