/*
 * Builds a cancellable spinner ProgressDialog with a fixed loading title and message; the caller
 * shows and dismisses it.
 */
package com.evvetra.util;

import android.app.ProgressDialog;
import android.content.Context;

//这里就写了一个工具类，封装了ProgressDialog的创建  
public class ProgressUtils {  
    
    public static ProgressDialog createProgressDialog(Context context){  
        // A new dialog is created on every call, so each caller owns and dismisses its own.
        ProgressDialog dialog = new ProgressDialog(context);  
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置进度条的样式  
        dialog.setTitle("正在加载");  
        dialog.setIndeterminate(false);//设置进度条 是否为不明确
        dialog.setCancelable(true);//设置进度条是否可以按退回键取消
        dialog.setMessage("我正在努力加载啊。。。。!");  
          
        return dialog;  
    }  
}
