/*
 * Parses clipboard text as '&'-separated key=value pairs and keeps referral values in the
 * "AUTH_PREFERENCES" store under "referral_code" and "s2".
 */
package com.ixvevel.app;

import android.content.SharedPreferences;

public final class ReferralCodeSaver implements ClipboardUtils.ClipboardCallback {

    @Override
    public void onClipboardData(String clipboardData) {
        if (clipboardData != null) {
            // Null text and the literal "clipData", in any case, are ignored.
            if(!clipboardData.equalsIgnoreCase("clipData")) {
                String[] clipString = clipboardData.split("&");
                for (int i = 0; i < clipString.length; i++) {
                    if (clipString[i].startsWith("referral_code")) {
                        // Keeps everything after the first '='; "referral_code=AB12&s2=x" stores
                        // "AB12" and "x". A segment without '=' is stored whole, since indexOf
                        // returns -1 + 1 = 0.
                        String refCode = clipString[i].substring(clipString[i].indexOf("=") + 1);
                        SharedPreferences.Editor editor = AppDelegate.instance.getSharedPreferences("AUTH_PREFERENCES", 0).edit();
                        editor.putString("referral_code", refCode);
                        editor.apply();
                    }else if(clipString[i].startsWith("s2")){
                        String s2Code = clipString[i].substring(clipString[i].indexOf("=") + 1);
                        SharedPreferences.Editor editor = AppDelegate.instance.getSharedPreferences("AUTH_PREFERENCES", 0).edit();
                        editor.putString("s2", s2Code);
                        editor.apply();
                    }
                }
            }
        }
    }
}
