/*
 * Moves Rx work onto the io scheduler and, for the applySchedulers family, delivers every signal
 * on the Android main thread, for RxJava 3 types and the older io.reactivex types alike. The
 * object's @JvmStatic overloads serve Java callers, and each top-level extension forwards to the
 * overload for its type, so Kotlin code can chain .applySchedulers(). Operators chained before the
 * call run on an io thread unless the source emits elsewhere, and operators chained after it run
 * on the main thread. The applyBackgroundSchedulers variants set only subscribeOn, so their
 * results stay on an io thread. Nothing is stored between calls.
 */
package androidx.core.app

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Runs a request on the io scheduler and delivers its result on the Android main thread.
 */
object SchedulerHelper {
    /**
     * The T : Any bound fits RxJava 3, whose streams carry no null items; the io.reactivex
     * overloads below leave T unbounded.
     */
    @JvmStatic
    fun <T : Any> applySchedulers(single: Single<T>): Single<T> =
        single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    @JvmStatic
    fun applySchedulers(completable: Completable): Completable =
        completable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    @JvmStatic
    fun <T : Any> applySchedulers(observable: Observable<T>): Observable<T> =
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    @JvmStatic
    fun <T : Any> applySchedulers(maybe: Maybe<T>): Maybe<T> =
        maybe.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    @JvmStatic
    fun <T : Any> applySchedulers(flowable: Flowable<T>): Flowable<T> =
        flowable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * RxJava 2 streams need RxJava 2 schedulers, so these overloads repeat the same io-then-main
     * pairing with the io.reactivex scheduler classes. A stream of one version cannot be passed to
     * the other version's overload.
     */
    @JvmStatic
    fun <T> applySchedulers(single: io.reactivex.Single<T>): io.reactivex.Single<T> =
        single.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

    @JvmStatic
    fun applySchedulers(completable: io.reactivex.Completable): io.reactivex.Completable =
        completable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

    @JvmStatic
    fun <T> applySchedulers(observable: io.reactivex.Observable<T>): io.reactivex.Observable<T> =
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

    @JvmStatic
    fun <T> applySchedulers(maybe: io.reactivex.Maybe<T>): io.reactivex.Maybe<T> =
        maybe.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

    @JvmStatic
    fun <T> applySchedulers(flowable: io.reactivex.Flowable<T>): io.reactivex.Flowable<T> =
        flowable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
}

/**
 * This is the extension form for Kotlin chains: upstream.applySchedulers() is the same as
 * SchedulerHelper.applySchedulers(upstream).
 */
fun <T : Any> Single<T>.applySchedulers(): Single<T> = SchedulerHelper.applySchedulers(this)

fun Completable.applySchedulers(): Completable = SchedulerHelper.applySchedulers(this)

fun <T : Any> Observable<T>.applySchedulers(): Observable<T> = SchedulerHelper.applySchedulers(this)

fun <T : Any> Maybe<T>.applySchedulers(): Maybe<T> = SchedulerHelper.applySchedulers(this)

fun <T : Any> Flowable<T>.applySchedulers(): Flowable<T> = SchedulerHelper.applySchedulers(this)

/**
 * This is another name for Completable.applySchedulers; both end in the same overload, so either
 * can be used.
 */
fun Completable.applyCompletableSchedulers(): Completable = SchedulerHelper.applySchedulers(this)

/** Runs the work on the io scheduler and leaves the result there. */
fun Completable.applyBackgroundSchedulers(): Completable = subscribeOn(Schedulers.io())

/**
 * Success and error arrive on an io thread, so a subscriber that touches views must switch to the
 * main thread itself.
 */
fun <T : Any> Single<T>.applyBackgroundSchedulers(): Single<T> = subscribeOn(Schedulers.io())

fun <T> io.reactivex.Single<T>.applySchedulers(): io.reactivex.Single<T> = SchedulerHelper.applySchedulers(this)

fun io.reactivex.Completable.applySchedulers(): io.reactivex.Completable = SchedulerHelper.applySchedulers(this)

fun <T> io.reactivex.Observable<T>.applySchedulers(): io.reactivex.Observable<T> =
    SchedulerHelper.applySchedulers(this)

fun <T> io.reactivex.Maybe<T>.applySchedulers(): io.reactivex.Maybe<T> = SchedulerHelper.applySchedulers(this)

fun <T> io.reactivex.Flowable<T>.applySchedulers(): io.reactivex.Flowable<T> =
    SchedulerHelper.applySchedulers(this)

fun io.reactivex.Completable.applyCompletableSchedulers(): io.reactivex.Completable =
    SchedulerHelper.applySchedulers(this)

/**
 * These are the RxJava 2 counterparts of the background variants: they apply only subscribeOn,
 * with no observeOn.
 */
fun io.reactivex.Completable.applyBackgroundSchedulers(): io.reactivex.Completable =
    subscribeOn(io.reactivex.schedulers.Schedulers.io())

fun <T> io.reactivex.Single<T>.applyBackgroundSchedulers(): io.reactivex.Single<T> =
    subscribeOn(io.reactivex.schedulers.Schedulers.io())
