package com.zenlebex.repository.local;

import a4.d_2;

import android.content.Context;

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

import campaign.InvalidationTracker;
import campaign.h;
import campaign.w_2;

import z3.Migration;

/**
 * Three tables (basket_product, favorite_product, local_basket). Each DAO is created lazily, once
 * per database instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  public volatile BasketProductDaoImpl _basketProductDao;

  public volatile FavoriteProductDaoImpl _favoriteProductDao;

  public volatile LocalBasketDaoImpl _localBasketDao;

  @Override
  public final c4.b_2 e(h configuration) {
    // The schema version is 5. The first hash passed at the end of this call equals the
    // identity_hash inserted at 352, so a schema change must update both together.
    final w_2 _openHelper = new w_2(configuration, new w_2.a_2(5) {
      @Override
      public final void a(d4.a_2 db) {
        // Keyed by (productId, variantId): at most one row per variant of a product. Every column
        // is NOT NULL, so inserting a null fails.
        db.u("CREATE TABLE IF NOT EXISTS `basket_product` (`productId` TEXT NOT NULL, `variantId` TEXT NOT NULL, `quantity` INTEGER NOT NULL, `orderId` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, PRIMARY KEY(`productId`, `variantId`))");
        // One favorite per user and product. All columns are NOT NULL.
        db.u("CREATE TABLE IF NOT EXISTS `favorite_product` (`userId` TEXT NOT NULL, `productId` TEXT NOT NULL, `globalProductId` TEXT NOT NULL, `brand` TEXT NOT NULL, `name` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, PRIMARY KEY(`userId`, `productId`))");
        // One row per user and variant. Prices are kept as TEXT, restorable as INTEGER. Every
        // column is NOT NULL.
        db.u("CREATE TABLE IF NOT EXISTS `local_basket` (`userId` TEXT NOT NULL, `variantId` TEXT NOT NULL, `productId` TEXT NOT NULL, `globalProductId` TEXT NOT NULL, `productSetId` TEXT NOT NULL, `name` TEXT NOT NULL, `brand` TEXT NOT NULL, `size` TEXT NOT NULL, `retailPrice` TEXT NOT NULL, `shopPrice` TEXT NOT NULL, `currency` TEXT NOT NULL, `quantity` INTEGER NOT NULL, `maxCountPerOrder` INTEGER NOT NULL, `imageUrl` TEXT NOT NULL, `orderId` TEXT NOT NULL, `restorable` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, PRIMARY KEY(`userId`, `variantId`))");
        db.u("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with fixed id 42 keeps exactly one hash row, even when run again.
        db.u("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5fd0b3dc50a8a48407604364001d9360')");
      }

      @Override
      public final void b(d4.a_2 db) {
        // Drops all three tables. The tables are recreated separately, by a(), not here.
        db.u("DROP TABLE IF EXISTS `basket_product`");
        db.u("DROP TABLE IF EXISTS `favorite_product`");
        db.u("DROP TABLE IF EXISTS `local_basket`");
        if (AppDatabase_Impl.this.f != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.f.size(); _i < _size; _i++) {
            // the callbacks have nothing to do here; each one is only null-checked
            AppDatabase_Impl.this.f.get(_i).getClass();
          }
        }
      }

      @Override
      public final void c() {
        if (AppDatabase_Impl.this.f != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.f.size(); _i < _size; _i++) {
            // the callbacks have nothing to do here; each one is only null-checked
            AppDatabase_Impl.this.f.get(_i).getClass();
          }
        }
      }

      @Override
      public final void d(d4.a_2 db) {
        // The handle is stored before j(db) and the callbacks run, so they see it set.
        AppDatabase_Impl.this.a = db;
        AppDatabase_Impl.this.j(db);
        if (AppDatabase_Impl.this.f != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.f.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.f.get(_i).a(db);
          }
        }
      }

      @Override
      public final void f(d4.a_2 db) {
        a4.c_2.a(db);
      }

      @Override
      public final void e() {
      }

      // Compares each table's expected shape with what is in the file. It returns false with an
      // Expected/Found message at the first mismatch, and (null, true) only if all three match.
      @Override
      public final w_2.b_2 g(d4.a_2 db) {
        // Capacity equals the column count. The fourth argument follows the PRIMARY KEY order in
        // the CREATE statement (1, 2) and is 0 for non-key columns.
        final HashMap<String, d_2.a_2> _columnsBasketProduct = new HashMap<String, d_2.a_2>(5);
        _columnsBasketProduct.put("productId", new d_2.a_2("productId", "TEXT", true, 1, null, 1));
        _columnsBasketProduct.put("variantId", new d_2.a_2("variantId", "TEXT", true, 2, null, 1));
        _columnsBasketProduct.put("quantity", new d_2.a_2("quantity", "INTEGER", true, 0, null, 1));
        _columnsBasketProduct.put("orderId", new d_2.a_2("orderId", "TEXT", true, 0, null, 1));
        _columnsBasketProduct.put("timeStamp", new d_2.a_2("timeStamp", "INTEGER", true, 0, null, 1));
        // No foreign keys or indices are expected. Adding one to a CREATE statement without adding
        // it here makes the check fail.
        final HashSet _foreignKeysBasketProduct = new HashSet(0);
        final HashSet _indicesBasketProduct = new HashSet(0);
        final d_2 _infoBasketProduct = new d_2("basket_product", _columnsBasketProduct, _foreignKeysBasketProduct, _indicesBasketProduct);
        final d_2 _existingBasketProduct = d_2.a(db, "basket_product");
        if (! _infoBasketProduct.equals(_existingBasketProduct)) {
          return new w_2.b_2("basket_product(com.zenlebex.repository.local.entity.BasketProductEntry).\n"
                  + " Expected:\n" + _infoBasketProduct + "\n"
                  + " Found:\n" + _existingBasketProduct, false);
        }
        // Seven columns, key (userId, productId), matching the CREATE at 349.
        final HashMap<String, d_2.a_2> _columnsFavoriteProduct = new HashMap<String, d_2.a_2>(7);
        _columnsFavoriteProduct.put("userId", new d_2.a_2("userId", "TEXT", true, 1, null, 1));
        _columnsFavoriteProduct.put("productId", new d_2.a_2("productId", "TEXT", true, 2, null, 1));
        _columnsFavoriteProduct.put("globalProductId", new d_2.a_2("globalProductId", "TEXT", true, 0, null, 1));
        _columnsFavoriteProduct.put("brand", new d_2.a_2("brand", "TEXT", true, 0, null, 1));
        _columnsFavoriteProduct.put("name", new d_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsFavoriteProduct.put("imageUrl", new d_2.a_2("imageUrl", "TEXT", true, 0, null, 1));
        _columnsFavoriteProduct.put("timeStamp", new d_2.a_2("timeStamp", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysFavoriteProduct = new HashSet(0);
        final HashSet _indicesFavoriteProduct = new HashSet(0);
        final d_2 _infoFavoriteProduct = new d_2("favorite_product", _columnsFavoriteProduct, _foreignKeysFavoriteProduct, _indicesFavoriteProduct);
        final d_2 _existingFavoriteProduct = d_2.a(db, "favorite_product");
        if (! _infoFavoriteProduct.equals(_existingFavoriteProduct)) {
          return new w_2.b_2("favorite_product(com.zenlebex.repository.local.entity.FavoriteProductEntry).\n"
                  + " Expected:\n" + _infoFavoriteProduct + "\n"
                  + " Found:\n" + _existingFavoriteProduct, false);
        }
        // Seventeen columns, key (userId, variantId), matching the CREATE at 350. Every entry here
        // must track that statement exactly.
        final HashMap<String, d_2.a_2> _columnsLocalBasket = new HashMap<String, d_2.a_2>(17);
        _columnsLocalBasket.put("userId", new d_2.a_2("userId", "TEXT", true, 1, null, 1));
        _columnsLocalBasket.put("variantId", new d_2.a_2("variantId", "TEXT", true, 2, null, 1));
        _columnsLocalBasket.put("productId", new d_2.a_2("productId", "TEXT", true, 0, null, 1));
        _columnsLocalBasket.put("globalProductId", new d_2.a_2("globalProductId", "TEXT", true, 0, null, 1));
        _columnsLocalBasket.put("productSetId", new d_2.a_2("productSetId", "TEXT", true, 0, null, 1));
        _columnsLocalBasket.put("name", new d_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsLocalBasket.put("brand", new d_2.a_2("brand", "TEXT", true, 0, null, 1));
        _columnsLocalBasket.put("size", new d_2.a_2("size", "TEXT", true, 0, null, 1));
        _columnsLocalBasket.put("retailPrice", new d_2.a_2("retailPrice", "TEXT", true, 0, null, 1));
        _columnsLocalBasket.put("shopPrice", new d_2.a_2("shopPrice", "TEXT", true, 0, null, 1));
        _columnsLocalBasket.put("currency", new d_2.a_2("currency", "TEXT", true, 0, null, 1));
        _columnsLocalBasket.put("quantity", new d_2.a_2("quantity", "INTEGER", true, 0, null, 1));
        _columnsLocalBasket.put("maxCountPerOrder", new d_2.a_2("maxCountPerOrder", "INTEGER", true, 0, null, 1));
        _columnsLocalBasket.put("imageUrl", new d_2.a_2("imageUrl", "TEXT", true, 0, null, 1));
        _columnsLocalBasket.put("orderId", new d_2.a_2("orderId", "TEXT", true, 0, null, 1));
        _columnsLocalBasket.put("restorable", new d_2.a_2("restorable", "INTEGER", true, 0, null, 1));
        _columnsLocalBasket.put("timeStamp", new d_2.a_2("timeStamp", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysLocalBasket = new HashSet(0);
        final HashSet _indicesLocalBasket = new HashSet(0);
        final d_2 _infoLocalBasket = new d_2("local_basket", _columnsLocalBasket, _foreignKeysLocalBasket, _indicesLocalBasket);
        final d_2 _existingLocalBasket = d_2.a(db, "local_basket");
        if (! _infoLocalBasket.equals(_existingLocalBasket)) {
          return new w_2.b_2("local_basket(com.zenlebex.repository.local.entity.LocalBasketEntry).\n"
                  + " Expected:\n" + _infoLocalBasket + "\n"
                  + " Found:\n" + _existingLocalBasket, false);
        }
        return new w_2.b_2(null, true);
      }
    }, "5fd0b3dc50a8a48407604364001d9360", "9a814972e7daebaabef36f73d6e00d5f");
    // The helper cannot be built without a Context, so this fails early.
    final Context _context = configuration.b;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final c4.b_2.b_3 _sqliteConfig = new c4.b_2.b_3(_context, configuration.c, _openHelper, false);
    final c4.b_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public final InvalidationTracker d() {
    // No shadow tables or views. Invalidation covers only the three named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "basket_product","favorite_product","local_basket");
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> h() {
    // Each DAO type is registered with an empty converter list. None of the DAOs needs a type
    // converter.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ResultSource.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(Router.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(FilterBridge.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends z3.a_2>> g() {
    // An empty set: no auto-migration specs.
    final HashSet<Class<? extends z3.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends z3.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List<Migration> f() {
    // No migrations are registered.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public final ResultSource cacheDao() {
    // Double-checked locking. The volatile field lets the unlocked read see a fully built DAO, and
    // the second check under the lock ensures only one is created.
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
    // Same lazy, single-instance pattern as cacheDao().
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
    // Same lazy, single-instance pattern as cacheDao().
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
