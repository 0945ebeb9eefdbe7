package com.selnoto.ordyximpl.locks;

import com.codename1.io.Log;

public class ReentrantLockImpl implements ReentrantLock {
    /**
     * Created with the default constructor, so the lock is non-fair and isFair returns false.
     */
    private java.util.concurrent.locks.ReentrantLock rl = new java.util.concurrent.locks.ReentrantLock();

    @Override
    public int getQueueLength() {
        return rl.getQueueLength();
    }

    @Override
    public boolean hasQueuedThreads() {
        return rl.hasQueuedThreads();
    }

    @Override
    public boolean isFair() {
        return rl.isFair();
    }

    @Override
    public boolean isHeldByCurrentThread() {
        return rl.isHeldByCurrentThread();
    }

    @Override
    public boolean isLocked() {
        return rl.isLocked();
    }

    @Override
    public void lock() {
        rl.lock();
    }

    @Override
    public void lockInterruptibly() {
        // If interrupted, the exception is logged and the method returns without the lock, with the
        // thread's interrupt flag set again. Check isHeldByCurrentThread before relying on it.
        try {
            rl.lockInterruptibly();
        } catch (InterruptedException ex) {
            Log.e(ex);
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public boolean tryLock() {
        return rl.tryLock();
    }

    @Override
    public void unlock() {
        // Throws IllegalMonitorStateException when the current thread does not hold the lock.
        rl.unlock();
    }

    @Override
    public boolean isSupported() {
        return true;
    }

}
