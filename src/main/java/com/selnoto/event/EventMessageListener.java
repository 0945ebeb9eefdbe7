/*
 * Single-method callback interface that is handed an EventMessage.
 */
package com.selnoto.event;

public interface EventMessageListener {
    public void fireEvent(EventMessage eventMessage);
}
