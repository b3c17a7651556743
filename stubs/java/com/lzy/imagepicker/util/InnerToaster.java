// Stand-in for the lzy image picker's InnerToaster (not served): shows the picker's messages
// through the app's IToaster when one is set, else as a plain Toast.
package com.lzy.imagepicker.util;

import android.content.Context;
import android.widget.Toast;

public class InnerToaster {

    public interface IToaster {
        void show(String str);

        void show(int resId);
    }

    private static InnerToaster instance;

    private final Context context;
    private IToaster toaster;

    private InnerToaster(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized InnerToaster obj(Context context) {
        if (instance == null) {
            instance = new InnerToaster(context);
        }
        return instance;
    }

    public void setIToaster(IToaster toaster) {
        this.toaster = toaster;
    }

    public void show(String str) {
        if (toaster != null) {
            toaster.show(str);
        } else {
            Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
        }
    }
}
