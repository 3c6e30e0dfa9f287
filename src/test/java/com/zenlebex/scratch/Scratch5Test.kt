package com.zenlebex.scratch

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zenlebex.AppHarness
import com.zenlebex.AppTestRunner
import com.zenlebex.R
import com.zenlebex.ui.components.product.ProductSteps
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLog

fun dump(v: android.view.View, ind: String) {
    val id = try { if (v.id > 0) v.resources.getResourceEntryName(v.id) else "" } catch (e: Exception) { "" }
    println(ind + v.javaClass.simpleName + " #" + id + " vis=" + v.visibility + " " + v.width + "x" + v.height + (if (v is android.widget.TextView) " '" + v.text + "'" else ""))
    if (v is android.view.ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), ind + "  ")
}
fun errs() = ShadowLog.getLogs().filter { it.throwable != null && it.tag !in setOf("FirebaseCrashlytics", "InstallationId", "FacebookInitProvider", "UserService") }.forEach { println("ERR ${it.tag}: ${it.msg}"); it.throwable.printStackTrace(System.out) }

@RunWith(AppTestRunner::class)
class Scratch5Test {
    @Test
    fun heart() { if (true) return
        Thread.setDefaultUncaughtExceptionHandler { t, e -> println("UNCAUGHT on ${t.name}"); e.printStackTrace(System.out) }
        val token = ProductSteps.login()
        val pdp = ProductSteps.openProductLink("g-1001")
        pdp.findViewById<View>(R.id.iconFavorite).performClick()
        ProductSteps.settle()
        println("FAVS1: " + ProductSteps.http("GET", "user/favorites", token))
        println("TEXTSH: " + ProductSteps.shown(pdp))
        pdp.findViewById<View>(R.id.iconFavorite).performClick()
        ProductSteps.settle()
        println("FAVS2: " + ProductSteps.http("GET", "user/favorites", token))
        pdp.findViewById<View>(R.id.iconFavorite).performClick()
        ProductSteps.settle()
        val main = AppHarness.launchAccepted()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.nav_favorites
        ProductSteps.settle(3000)
        println("FAVTEXTS: " + ProductSteps.shown(main))
        fun all(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        val fav = all((main as FragmentActivity).supportFragmentManager).filterIsInstance<app.favorites.FavoritesFragment>().single()
        val list = fav.requireView().findViewById<RecyclerView>(R.id.recyclerViewFavorites)
        list.measure(0, 0); list.layout(0, 0, 720, 1280)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.addToBasketBtn).performClick()
        ProductSteps.settle()
        val sel = fav.childFragmentManager.findFragmentByTag("QuantitySelector") as DialogFragment?
        println("SELECTOR $sel")
        val l2 = sel!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        l2.measure(0, 0); l2.layout(0, 0, 720, 1280)
        l2.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        ProductSteps.settle()
        println("BASKET: " + ProductSteps.http("GET", "user/basket", token).take(600))
        println("FAVTEXTS2: " + ProductSteps.shown(main))
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.favorite).performClick()
        ProductSteps.settle()
        println("ACTIONMODE: "); dump(main.window.decorView, "")
        errs()
    }

    @Test
    fun pdpAdd() { if (true) return
        Thread.setDefaultUncaughtExceptionHandler { t, e -> println("UNCAUGHT on ${t.name}"); e.printStackTrace(System.out) }
        val token = ProductSteps.login()
        val pdp = ProductSteps.openProductLink("g-1001")
        println("TEXTS: " + ProductSteps.shown(pdp))
        pdp.findViewById<View>(R.id.actionButton).performClick()
        ProductSteps.settle()
        val sel = (pdp as FragmentActivity).supportFragmentManager.findFragmentByTag("VariantSelector") as DialogFragment?
        println("SELECTOR $sel")
        val list = sel!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(0, 0); list.layout(0, 0, 720, 1280)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        ProductSteps.settle()
        println("TEXTS2: " + ProductSteps.shown(pdp))
        println("BASKET: " + ProductSteps.http("GET", "user/basket", token))
        errs()
    }

    @Test
    fun favTab() { if (true) return
        Thread.setDefaultUncaughtExceptionHandler { t, e -> println("UNCAUGHT on ${t.name}"); e.printStackTrace(System.out) }
        val token = ProductSteps.login()
        println(ProductSteps.http("POST", "user/favorites", token, "globalProductId=g-1002"))
        val main = AppHarness.launchAccepted()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.nav_favorites
        ProductSteps.settle(3000)
        println("FAVTEXTS: " + ProductSteps.shown(main))
        errs()
    }

    @Test
    fun gallery() {
        Thread.setDefaultUncaughtExceptionHandler { t, e -> println("UNCAUGHT on ${t.name}"); e.printStackTrace(System.out) }
        val pdp = ProductSteps.openProductLink("g-1001")
        val pager = pdp.findViewById<androidx.viewpager.widget.ViewPager>(R.id.pager)
        println("PAGES ${pager.adapter?.count} children ${pager.childCount}")
        pager.getChildAt(0).performClick()
        val g = ProductSteps.next(pdp, com.zenlebex.ui.components.product.details.images.ProductImagesActivity::class.java)
        val gp = g.findViewById<androidx.viewpager.widget.ViewPager>(R.id.imagePager)
        println("GPAGES ${gp.adapter?.count} cur ${gp.currentItem}")
        dump(g.window.decorView, "")
        g.findViewById<View>(R.id.imgClose).performClick()
        println("FINISHED ${g.isFinishing}")
        errs()
    }

    @Test
    fun swipe() { if (true) return
        Thread.setDefaultUncaughtExceptionHandler { t, e -> println("UNCAUGHT on ${t.name}"); e.printStackTrace(System.out) }
        val token = ProductSteps.login()
        val main = AppHarness.launchAccepted()
        com.zenlebex.core.B4FApp.instance.serviceContainer.createStorage().preferences.edit().putBoolean("isFirstTimeSwipeToLikePlayer", false).commit()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.nav_categories
        ProductSteps.settle(3000)
        println("CATTEXTS: " + ProductSteps.shown(main))
        val list = main.findViewById<RecyclerView>(R.id.promotedProductCardsRecyclerView)
        list.measure(0, 0); list.layout(0, 0, 720, 1280)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        ProductSteps.settle()
        val sw = ProductSteps.next(main, com.zenlebex.ui.components.favorites.swipe.SwipeToLikeActivity::class.java)
        println("SWTEXTS: " + ProductSteps.shown(sw))
        fun frames() = repeat(30) { sw.window.decorView.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(320, 470, android.graphics.Bitmap.Config.ARGB_8888))); Thread.sleep(30); org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(30)) }
        dump(sw.window.decorView, "")
        for (k in 0 until 4) {
            sw.findViewById<View>(if (k == 1) R.id.fabDismiss else R.id.fabFavorite).performClick()
            frames(); ProductSteps.settle(1000)
            println("SWTEXTS$k: " + ProductSteps.shown(sw) + " pos=" + (sw.presenter as app.swipe.SwipeToLikeView).position)
            println("FAVS$k: " + ProductSteps.http("GET", "user/favorites", token).take(300))
        }
        errs()
    }

    fun swipeOld() { if (true) return
        Thread.setDefaultUncaughtExceptionHandler { t, e -> println("UNCAUGHT on ${t.name}"); e.printStackTrace(System.out) }
        val token = ProductSteps.login()
        val main = AppHarness.launchAccepted()
        com.zenlebex.core.B4FApp.instance.serviceContainer.createStorage().preferences.edit().putBoolean("isFirstTimeSwipeToLikePlayer", false).commit()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.nav_categories
        ProductSteps.settle(3000)
        println("CATTEXTS: " + ProductSteps.shown(main))
        dump(main.window.decorView, "")
        errs()
    }
}
