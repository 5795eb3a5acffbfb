package app.data.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import kotlin.Metadata;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.data.model.User;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
@Metadata(bv = { 1, 0, 3 }, d1 = { "\u0000 \n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\f\bg\u0018\u00002\u00020\u0001J\u0011\u0010\u0003\u001a\u0004\u0018\u00010\u0002H\'\u00a2\u0006\u0004\b\u0003\u0010\u0004J\u0011\u0010\u0006\u001a\u0004\u0018\u00010\u0005H\'\u00a2\u0006\u0004\b\u0006\u0010\u0007J\u0017\u0010\n\u001a\u00020\t2\u0006\u0010\b\u001a\u00020\u0002H\'\u00a2\u0006\u0004\b\n\u0010\u000bJ\u0017\u0010\r\u001a\u00020\t2\u0006\u0010\f\u001a\u00020\u0005H\'\u00a2\u0006\u0004\b\r\u0010\u000eJ\u001f\u0010\u0011\u001a\u00020\t2\u0006\u0010\u000f\u001a\u00020\u00052\u0006\u0010\u0010\u001a\u00020\u0005H\'\u00a2\u0006\u0004\b\u0011\u0010\u0012J\u0017\u0010\u0013\u001a\u00020\t2\u0006\u0010\u0010\u001a\u00020\u0005H\'\u00a2\u0006\u0004\b\u0013\u0010\u000eJ\u0017\u0010\u0014\u001a\u00020\t2\u0006\u0010\b\u001a\u00020\u0002H\'\u00a2\u0006\u0004\b\u0014\u0010\u000b\u00a8\u0006\u0015" }, d2 = { "Le/j/a/d/j;", "", "Le/j/a/g/d;", "e", "()Le/j/a/g/d;", "", "a", "()Ljava/lang/String;", "user", "Li/g2;", "c", "(Le/j/a/g/d;)V", "name", "d", "(Ljava/lang/String;)V", "email", "token", "g", "(Ljava/lang/String;Ljava/lang/String;)V", "b", "f", "app_release" }, k = 1, mv = { 1, 1, 15 })
public abstract interface UserDao
{
    @Query("SELECT token from user LIMIT 1")
    @Nullable
    public abstract String getToken();
    
    @Delete(entity = User.class)
    public abstract void delete(@NotNull final User user);
    
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(@NotNull final User user);
    
    @Query("UPDATE user SET name = :name")
    public abstract void updateName(@NotNull final String name);
    
    @Query("SELECT * FROM user LIMIT 1")
    @Nullable
    public abstract User getUser();
    
    @Query("UPDATE user SET token = :token")
    public abstract void updateToken(@NotNull final String token);
    
    @Query("UPDATE user SET email = :email, token = :token")
    public abstract void updateEmailAndToken(@NotNull final String email, @NotNull final String token);
}
