/*
 * Four distinct int codes naming the states of a location lookup.
 */
package com.telrelix.accompany.event;

public class LocateState {

    public static final int FAILED = 666;// 定位失败

    public static final int LOCATING = 111;// 定位中

    public static final int SUCCESS = 888;// 定位成功

    public static final int INIT = 999;// 初始化状态
}
