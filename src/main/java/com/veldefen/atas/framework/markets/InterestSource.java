package com.veldefen.atas.framework.markets;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Something that is open while anyone is interested in it: registered interests and plain
 * interest counts (increaseInterest) together. The first one opens it through onInterestGained,
 * the last one leaving closes it through onInterestLost.
 */
public abstract class InterestSource<T extends Interest> {
    public final ReentrantReadWriteLock nodeLock = new ReentrantReadWriteLock();
    public final Set<T> interests = new LinkedHashSet<T>();
    public int interestCount;

    public final Lock getNodeReadLock() {
        return nodeLock.readLock();
    }

    public final Lock getNodeWriteLock() {
        return nodeLock.writeLock();
    }

    public void registerInterest(final T interest) {
        boolean first;
        getNodeWriteLock().lock();
        try {
            if (!interests.add(interest)) {
                return;
            }
            first = interestCount++ == 0;
        } finally {
            getNodeWriteLock().unlock();
        }
        onInterestGained(first, interest);
    }

    public void unregisterInterest(final T interest) {
        boolean last;
        getNodeWriteLock().lock();
        try {
            if (!interests.remove(interest)) {
                return;
            }
            last = --interestCount == 0;
        } finally {
            getNodeWriteLock().unlock();
        }
        onInterestLost(last, interest);
    }

    /** An interest without a listener (a study on this data): opens on the first. */
    public void increaseInterest() {
        boolean first;
        getNodeWriteLock().lock();
        try {
            first = interestCount++ == 0;
        } finally {
            getNodeWriteLock().unlock();
        }
        if (first) {
            open();
        }
    }

    public void descreaseInterest() {
        boolean last;
        getNodeWriteLock().lock();
        try {
            last = interestCount > 0 && --interestCount == 0;
        } finally {
            getNodeWriteLock().unlock();
        }
        if (last) {
            close();
        }
    }

    public int getInterestCount() {
        return interestCount;
    }

    public abstract void open();

    public abstract void close();

    public abstract void onInterestGained(boolean first, T interest);

    public abstract void onInterestLost(boolean last, T interest);
}
