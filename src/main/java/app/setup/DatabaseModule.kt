/*
 * Defines Room schema migrations from version 1 to version 5, each exposed as a shared instance in
 * the companion object. Room chains migrations by matching each end version to the next start
 * version, so a database at version 2 opened as version 5 runs 2→3, 3→4 and 4→5 in that order.
 * Version 2 adds favorite_product, version 3 adds last_viewed_product, version 4 adds
 * local_basket, and version 5 drops last_viewed_product again.
 */
package app.setup

import android.app.Application
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class DatabaseModule(@JvmField val application: Application) {

    companion object {
        /**
         * Each constant is built once when the companion loads, so every access returns the same
         * Migration object.
         */
        val MIGRATION_1_2: Migration = Migration1To2()
        val MIGRATION_2_3: Migration = Migration2To3()
        val MIGRATION_3_4: Migration = Migration3To4()
        val MIGRATION_4_5: Migration = Migration4To5()
    }

    open class Migration1To2 : Migration(1, 2) {

        override fun migrate(db: SupportSQLiteDatabase) {
            // This is a plain CREATE TABLE without IF NOT EXISTS, so the statement fails if
            // favorite_product already exists. The key on userId plus productId allows one row per
            // product per user.
            db.execSQL(
                "CREATE TABLE `favorite_product` (" +
                        "`userId` TEXT NOT NULL, " +
                        "`productId` TEXT NOT NULL, " +
                        "`globalProductId` TEXT NOT NULL, " +
                        "`brand` TEXT NOT NULL, " +
                        "`name` TEXT NOT NULL, " +
                        "`imageUrl` TEXT NOT NULL, " +
                        "`timeStamp` INTEGER  NOT NULL, " +
                        "PRIMARY KEY(`userId`, `productId`)" +
                        ")"
            )
        }
    }

    open class Migration2To3 : Migration(2, 3) {

        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                "CREATE TABLE `last_viewed_product` (" +
                        "`userId` TEXT NOT NULL, " +
                        "`productId` TEXT NOT NULL, " +
                        "`globalProductId` TEXT NOT NULL, " +
                        "`name` TEXT NOT NULL, " +
                        "`brand` TEXT NOT NULL, " +
                        "`retailPrice` TEXT NOT NULL, " +
                        "`shopPrice` TEXT NOT NULL, " +
                        "`imageUrl` TEXT NOT NULL, " +
                        "`timeStamp` INTEGER  NOT NULL, " +
                        "PRIMARY KEY(`userId`, `productId`)" +
                        ")"
            )
        }
    }

    open class Migration3To4 : Migration(3, 4) {

        override fun migrate(db: SupportSQLiteDatabase) {
            // Unlike the earlier steps, IF NOT EXISTS makes a rerun harmless, and the column
            // defaults let inserts leave fields out. Prices are stored as TEXT with a default of
            // '0'. The key is userId plus variantId, so rows with different variantId values under
            // one productId are kept apart.
            db.execSQL(
                """
                    CREATE TABLE IF NOT EXISTS `local_basket` (
                        `userId` TEXT NOT NULL DEFAULT '', 
                        `variantId` TEXT NOT NULL DEFAULT '', 
                        `productId` TEXT NOT NULL DEFAULT '', 
                        `globalProductId` TEXT NOT NULL DEFAULT '', 
                        `productSetId` TEXT NOT NULL DEFAULT '', 
                        `name` TEXT NOT NULL DEFAULT '', 
                        `brand` TEXT NOT NULL DEFAULT '', 
                        `size` TEXT NOT NULL DEFAULT '', 
                        `retailPrice` TEXT NOT NULL DEFAULT '0', 
                        `shopPrice` TEXT NOT NULL DEFAULT '0', 
                        `currency` TEXT NOT NULL DEFAULT '€', 
                        `quantity` INTEGER NOT NULL DEFAULT 0, 
                        `maxCountPerOrder` INTEGER NOT NULL DEFAULT 0, 
                        `imageUrl` TEXT NOT NULL DEFAULT '',
                        `orderId` TEXT NOT NULL DEFAULT '',
                        `restorable` INTEGER NOT NULL DEFAULT 0, 
                        `timeStamp` INTEGER  NOT NULL DEFAULT 0, PRIMARY KEY(`userId`, `variantId`))
                    """
            )
        }
    }

    open class Migration4To5 : Migration(4, 5) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // IF EXISTS lets this step succeed even when the table that Migration2To3 creates is
            // absent.
            db.execSQL("DROP TABLE IF EXISTS `last_viewed_product`")
        }
    }

}
