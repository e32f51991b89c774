/*
 * Empty marker object whose type alone carries the signal; it holds no data.
 */
package com.telrelix.accompany.event;

/**
 * 退出所有界面
 *
 */
public class FinishActivity {

    public FinishActivity() {
    }


}
