/*
 * Stand-in for the obfuscated name under which the DAO classes call Room's RoomDatabase
 * (androidx.room 2.2.5). Each short name hands on to the real RoomDatabase member.
 */
package d.b0;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

public abstract class e0 extends RoomDatabase {
    /** assertNotSuspendingTransaction */
    public void b() {
        assertNotSuspendingTransaction();
    }

    /** beginTransaction */
    public void c() {
        beginTransaction();
    }

    /** setTransactionSuccessful */
    public void A() {
        setTransactionSuccessful();
    }

    /** endTransaction */
    public void i() {
        endTransaction();
    }

    /** getInvalidationTracker */
    public Tracker l() {
        return new Tracker();
    }

    public final class Tracker {
        /** InvalidationTracker.createLiveData */
        public <T> LiveData<T> e(String[] tableNames, boolean inTransaction, Callable<T> computeFunction) {
            return getInvalidationTracker().createLiveData(tableNames, inTransaction, computeFunction);
        }
    }
}
