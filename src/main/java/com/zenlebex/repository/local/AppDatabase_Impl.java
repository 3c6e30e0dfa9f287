/*
 * Implements the Room database behind AppDatabase. It creates, validates and opens a version-5
 * SQLite schema of three tables, tracks those tables for invalidation, clears them, and hands out
 * one lazily built DAO per table. createOpenHelper wires in a RoomOpenHelper delegate whose
 * callbacks Room drives when the file is created, opened or migrated. onOpen stores the database
 * and starts invalidation tracking before user callbacks run. The DAO getters use this instance as
 * their lock and cache their objects in volatile fields, so concurrent callers get the same
 * object.
 */
package com.zenlebex.repository.local;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.basket.BasketProductDaoImpl;
import app.basket.FavoriteProductDaoImpl;
import app.basket.FilterBridge;
import app.basket.LocalBasketDaoImpl;
import app.basket.ResultSource;
import app.basket.Router;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;


@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Set once by cacheDao under the instance lock. It is volatile so that a thread reading it
  // without the lock sees a fully constructed object.
  public volatile BasketProductDaoImpl _basketProductDao;

  public volatile FavoriteProductDaoImpl _favoriteProductDao;

  public volatile LocalBasketDaoImpl _localBasketDao;

  @Override
  protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 5 is the schema version that Room compares with the version stored in the database file to
    // decide whether migrations must run.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      public final void createAllTables(SupportSQLiteDatabase db) {
        // Rows are keyed by the pair productId and variantId, so inserting the same pair twice
        // conflicts rather than adding a second row. Every column is NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `basket_product` (`productId` TEXT NOT NULL, `variantId` TEXT NOT NULL, `quantity` INTEGER NOT NULL, `orderId` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, PRIMARY KEY(`productId`, `variantId`))");
        // Keyed per user and product, so the same product can appear once for each user.
        db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_product` (`userId` TEXT NOT NULL, `productId` TEXT NOT NULL, `globalProductId` TEXT NOT NULL, `brand` TEXT NOT NULL, `name` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, PRIMARY KEY(`userId`, `productId`))");
        // Keyed by userId and variantId. Prices are stored as TEXT and restorable as an INTEGER.
        db.execSQL("CREATE TABLE IF NOT EXISTS `local_basket` (`userId` TEXT NOT NULL, `variantId` TEXT NOT NULL, `productId` TEXT NOT NULL, `globalProductId` TEXT NOT NULL, `productSetId` TEXT NOT NULL, `name` TEXT NOT NULL, `brand` TEXT NOT NULL, `size` TEXT NOT NULL, `retailPrice` TEXT NOT NULL, `shopPrice` TEXT NOT NULL, `currency` TEXT NOT NULL, `quantity` INTEGER NOT NULL, `maxCountPerOrder` INTEGER NOT NULL, `imageUrl` TEXT NOT NULL, `orderId` TEXT NOT NULL, `restorable` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, PRIMARY KEY(`userId`, `variantId`))");
        // Room's bookkeeping table, created alongside the entity tables.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored hash must equal the identity hash given to RoomOpenHelper below. INSERT OR
        // REPLACE keeps a single row under id 42.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5fd0b3dc50a8a48407604364001d9360')");
      }

      @Override
      public final void dropAllTables(SupportSQLiteDatabase db) {
        // Drops only the three entity tables; room_master_table is left in place.
        db.execSQL("DROP TABLE IF EXISTS `basket_product`");
        db.execSQL("DROP TABLE IF EXISTS `favorite_product`");
        db.execSQL("DROP TABLE IF EXISTS `local_basket`");
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            // the callbacks have nothing to do here; each one is only null-checked
            AppDatabase_Impl.this.mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public final void onCreate(SupportSQLiteDatabase db) {
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            // the callbacks have nothing to do here; each one is only null-checked
            AppDatabase_Impl.this.mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public final void onOpen(SupportSQLiteDatabase db) {
        // Stored first, so internalInitInvalidationTracker and the user callbacks below run
        // against an instance that already holds the open database.
        AppDatabase_Impl.this.mDatabase = db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public final void onPreMigrate(SupportSQLiteDatabase db) {
        // FTS sync triggers are removed before any migration step runs.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public final void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Column arguments are name, declared type, NOT NULL, position in the primary key (0 for
        // none), default value and origin. productId is key position 1 and variantId position 2,
        // matching PRIMARY KEY(productId, variantId).
        final HashMap<String, TableInfo.Column> _columnsBasketProduct = new HashMap<String, TableInfo.Column>(5);
        _columnsBasketProduct.put("productId", new TableInfo.Column("productId", "TEXT", true, 1, null, 1));
        _columnsBasketProduct.put("variantId", new TableInfo.Column("variantId", "TEXT", true, 2, null, 1));
        _columnsBasketProduct.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0, null, 1));
        _columnsBasketProduct.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 0, null, 1));
        _columnsBasketProduct.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, 1));
        // No foreign keys or indices are expected, so a table that has any fails the comparison.
        final HashSet _foreignKeysBasketProduct = new HashSet(0);
        final HashSet _indicesBasketProduct = new HashSet(0);
        final TableInfo _infoBasketProduct = new TableInfo("basket_product", _columnsBasketProduct, _foreignKeysBasketProduct, _indicesBasketProduct);
        final TableInfo _existingBasketProduct = TableInfo.read(db, "basket_product");
        // Any difference from the table actually in the file, such as a missing column or a
        // changed type, returns an invalid result whose message lists the expected and found
        // definitions. Later tables are then not checked.
        if (! _infoBasketProduct.equals(_existingBasketProduct)) {
          return validationResult("basket_product(com.zenlebex.repository.local.entity.BasketProductEntry).\n"
                  + " Expected:\n" + _infoBasketProduct + "\n"
                  + " Found:\n" + _existingBasketProduct, false);
        }
        final HashMap<String, TableInfo.Column> _columnsFavoriteProduct = new HashMap<String, TableInfo.Column>(7);
        _columnsFavoriteProduct.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, 1));
        _columnsFavoriteProduct.put("productId", new TableInfo.Column("productId", "TEXT", true, 2, null, 1));
        _columnsFavoriteProduct.put("globalProductId", new TableInfo.Column("globalProductId", "TEXT", true, 0, null, 1));
        _columnsFavoriteProduct.put("brand", new TableInfo.Column("brand", "TEXT", true, 0, null, 1));
        _columnsFavoriteProduct.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsFavoriteProduct.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, 1));
        _columnsFavoriteProduct.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysFavoriteProduct = new HashSet(0);
        final HashSet _indicesFavoriteProduct = new HashSet(0);
        final TableInfo _infoFavoriteProduct = new TableInfo("favorite_product", _columnsFavoriteProduct, _foreignKeysFavoriteProduct, _indicesFavoriteProduct);
        final TableInfo _existingFavoriteProduct = TableInfo.read(db, "favorite_product");
        if (! _infoFavoriteProduct.equals(_existingFavoriteProduct)) {
          return validationResult("favorite_product(com.zenlebex.repository.local.entity.FavoriteProductEntry).\n"
                  + " Expected:\n" + _infoFavoriteProduct + "\n"
                  + " Found:\n" + _existingFavoriteProduct, false);
        }
        // Seventeen columns, again keyed by userId and then variantId.
        final HashMap<String, TableInfo.Column> _columnsLocalBasket = new HashMap<String, TableInfo.Column>(17);
        _columnsLocalBasket.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, 1));
        _columnsLocalBasket.put("variantId", new TableInfo.Column("variantId", "TEXT", true, 2, null, 1));
        _columnsLocalBasket.put("productId", new TableInfo.Column("productId", "TEXT", true, 0, null, 1));
        _columnsLocalBasket.put("globalProductId", new TableInfo.Column("globalProductId", "TEXT", true, 0, null, 1));
        _columnsLocalBasket.put("productSetId", new TableInfo.Column("productSetId", "TEXT", true, 0, null, 1));
        _columnsLocalBasket.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsLocalBasket.put("brand", new TableInfo.Column("brand", "TEXT", true, 0, null, 1));
        _columnsLocalBasket.put("size", new TableInfo.Column("size", "TEXT", true, 0, null, 1));
        _columnsLocalBasket.put("retailPrice", new TableInfo.Column("retailPrice", "TEXT", true, 0, null, 1));
        _columnsLocalBasket.put("shopPrice", new TableInfo.Column("shopPrice", "TEXT", true, 0, null, 1));
        _columnsLocalBasket.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, 1));
        _columnsLocalBasket.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0, null, 1));
        _columnsLocalBasket.put("maxCountPerOrder", new TableInfo.Column("maxCountPerOrder", "INTEGER", true, 0, null, 1));
        _columnsLocalBasket.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, 1));
        _columnsLocalBasket.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 0, null, 1));
        _columnsLocalBasket.put("restorable", new TableInfo.Column("restorable", "INTEGER", true, 0, null, 1));
        _columnsLocalBasket.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysLocalBasket = new HashSet(0);
        final HashSet _indicesLocalBasket = new HashSet(0);
        final TableInfo _infoLocalBasket = new TableInfo("local_basket", _columnsLocalBasket, _foreignKeysLocalBasket, _indicesLocalBasket);
        final TableInfo _existingLocalBasket = TableInfo.read(db, "local_basket");
        if (! _infoLocalBasket.equals(_existingLocalBasket)) {
          return validationResult("local_basket(com.zenlebex.repository.local.entity.LocalBasketEntry).\n"
                  + " Expected:\n" + _infoLocalBasket + "\n"
                  + " Found:\n" + _existingLocalBasket, false);
        }
        // Reached only when all three tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5fd0b3dc50a8a48407604364001d9360", "9a814972e7daebaabef36f73d6e00d5f");
    final Context _context = configuration.context;
    // Room needs a Context to open the file, so a configuration without one fails immediately
    // here.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // Passing _openHelper as the callback routes create, upgrade and open events into the delegate
    // above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, configuration.name, _openHelper, false, false);
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected final InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these three table names can be observed for change notifications.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "basket_product","favorite_product","local_basket");
  }

  @Override
  protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO type is listed as requiring no type converters.
    _typeConvertersMap.put(ResultSource.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(Router.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(FilterBridge.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations are defined for this schema.
    return Arrays.asList(new Migration[0]);
  }

  // Wraps Room's result with the arguments in the other order: the message comes first here, and
  // validity comes first in the constructor.
  private static RoomOpenHelper.ValidationResult validationResult(String expectedFound, boolean isValid) {
    return new RoomOpenHelper.ValidationResult(isValid, expectedFound);
  }

  @Override
  public final void clearAllTables() {
    // Throws when called on the main thread, since the deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes commit together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `basket_product`");
      _db.execSQL("DELETE FROM `favorite_product`");
      _db.execSQL("DELETE FROM `local_basket`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint moves the committed deletions into the main file so that VACUUM can
      // shrink it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final ResultSource cacheDao() {
    // Double-checked locking: the unsynchronised read is the fast path, and the re-check under the
    // lock stops two threads from each building a DAO.
    if (_basketProductDao != null) {
      return _basketProductDao;
    } else {
      synchronized(this) {
        if(_basketProductDao == null) {
          _basketProductDao = new BasketProductDaoImpl(this);
        }
        return _basketProductDao;
      }
    }
  }

  @Override
  public final Router entryDao() {
    // Same pattern as cacheDao, for the favorite_product DAO returned as Router.
    if (_favoriteProductDao != null) {
      return _favoriteProductDao;
    } else {
      synchronized(this) {
        if(_favoriteProductDao == null) {
          _favoriteProductDao = new FavoriteProductDaoImpl(this);
        }
        return _favoriteProductDao;
      }
    }
  }

  @Override
  public final FilterBridge storageDao() {
    // Same pattern, for the local_basket DAO returned as FilterBridge.
    if (_localBasketDao != null) {
      return _localBasketDao;
    } else {
      synchronized(this) {
        if(_localBasketDao == null) {
          _localBasketDao = new LocalBasketDaoImpl(this);
        }
        return _localBasketDao;
      }
    }
  }
}
