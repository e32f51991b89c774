// Stand-in for China Telecom's CtAuth (the carrier sign-in behind one-tap login, not served by any registry, not rebuilt): a plain stand-in; nothing signs in here, so its context is never set and stays null.
package cn.com.chinatelecom.account.api;

import android.content.Context;

public class CtAuth {

    public static Context mContext;
}
