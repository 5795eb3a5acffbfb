package app.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import kotlin.Metadata;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.data.model.Subscription;

@Metadata(bv = {1, 0, 3}, d1 = "\0\u001e\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\u0002\b\b\bg\u0018\u00002\u00020\u0001J\u0011\u0010\u0003\u001a\u0004\u0018\u00010\u0002H'\u00a2\u0006\u0004\b\u0003\u0010\u0004J\u0017\u0010\b\u001a\u00020\u00072\u0006\u0010\u0006\u001a\u00020\u0005H'\u00a2\u0006\u0004\b\b\u0010\tJ\u0017\u0010\u000b\u001a\u00020\u00072\u0006\u0010\n\u001a\u00020\u0002H'\u00a2\u0006\u0004\b\u000b\u0010\fJ\u000f\u0010\r\u001a\u00020\u0007H'\u00a2\u0006\u0004\b\r\u0010\u000e\u00a8\u0006\u000f", d2 = {"Le/j/a/d/h;", "", "Le/j/a/g/c;", "b", "()Le/j/a/g/c;", "", "isActive", "Li/g2;", "d", "(Z)V", "subscription", "a", "(Le/j/a/g/c;)V", "c", "()V", "app_release"}, k = 1, mv = {1, 1, 15})
@Dao
public interface SubscriptionDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(@NotNull Subscription subscription);

    @Query("UPDATE subscription set is_active = :isActive")
    void updateActive(boolean isActive);

    @Query("SELECT * from subscription LIMIT 1")
    @Nullable
    Subscription getSubscription();

    @Query("DELETE FROM subscription")
    void deleteAll();
}
