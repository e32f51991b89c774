/*
 * Field-free marker object that carries no payload beyond its own type.
 */
package com.telrelix.accompany.event;

public class UpdateEvent {

    public UpdateEvent() {
    }

}
