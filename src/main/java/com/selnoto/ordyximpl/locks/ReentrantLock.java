/*
 * Native interface mirroring the methods of java.util.concurrent.locks.ReentrantLock;
 * ReentrantLockImpl delegates each call to one such lock.
 */
package com.selnoto.ordyximpl.locks;

import com.codename1.system.NativeInterface;

public interface ReentrantLock extends NativeInterface {

    public boolean isHeldByCurrentThread();
    public boolean isLocked();
    public boolean isFair();
    public boolean hasQueuedThreads();
    public int getQueueLength();
    public void lock();
    public void lockInterruptibly();
    public boolean tryLock();
    public void unlock();
}
