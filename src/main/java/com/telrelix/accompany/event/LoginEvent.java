/*
 * Data-free marker object; only its type carries meaning.
 */
package com.telrelix.accompany.event;

/**
 * 退出登录
 *
 */
public class LoginEvent {

    public LoginEvent() {
    }
}
