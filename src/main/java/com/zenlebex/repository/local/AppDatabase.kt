/*
 * Room database exposing three abstract DAO accessors; the four remaining methods are aliases that
 * forward to them, two of them to storageDao.
 */
package com.zenlebex.repository.local

import androidx.room.RoomDatabase
import app.basket.FilterBridge
import app.basket.ResultSource
import app.basket.Router

abstract class AppDatabase : RoomDatabase() {
    abstract fun cacheDao(): ResultSource

    abstract fun storageDao(): FilterBridge

    abstract fun entryDao(): Router

    fun basketDao(): FilterBridge = storageDao()

    fun basketEntryDao(): FilterBridge = storageDao()

    fun favoriteDao(): Router = entryDao()

    fun oldBasketDao(): ResultSource = cacheDao()
}
