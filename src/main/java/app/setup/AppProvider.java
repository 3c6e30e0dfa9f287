/*
 * A factory that picks its product from the index given at construction. Index 0 returns the
 * BasketManager companion instance and 1 returns a new GlideImageLoader. Any other index builds a
 * Room AppDatabase from the module's application context. The module is read only in that last
 * branch, where the cast fails unless it is a DatabaseModule.
 */
package app.setup;

import android.content.Context;

import com.zenlebex.repository.local.AppDatabase;

import app.rx.functions.BasketManager;
import app.glide.GlideImageLoader;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import javax.inject.Provider;

public final class AppProvider implements Provider {

    public final int index;
    public final Object module;

    public AppProvider(Object module, int index) {
        this.index = index;
        this.module = module;
    }

    @Override
    public final Object get() {
        switch (index) {
            case 0:
                return BasketManager.Companion.getInstance();
            case 1:
                return new GlideImageLoader();
            default:
                {
                    Context applicationContext = ((DatabaseModule) module).application.getApplicationContext();
                    RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(applicationContext, AppDatabase.class, "b4f.db");
                    // The migrations cover each schema step from 1 to 5, so Room can chain them. A
                    // database at version 2, for example, is upgraded by applying 2 to 3, then 3
                    // to 4, then 4 to 5.
                    builder.addMigrations(DatabaseModule.Companion.getMIGRATION_1_2(), DatabaseModule.Companion.getMIGRATION_2_3(),
                            DatabaseModule.Companion.getMIGRATION_3_4(), DatabaseModule.Companion.getMIGRATION_4_5());
                    return builder.build();
                }
        }
    }
}
