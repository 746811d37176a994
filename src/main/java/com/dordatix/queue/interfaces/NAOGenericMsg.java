/*
 * Base for queued messages: priority defaults to 2, and NAOQueue puts priority-3 messages at the
 * head.
 */
package com.dordatix.queue.interfaces;

public abstract class NAOGenericMsg {
    public int priority = 2;
}
