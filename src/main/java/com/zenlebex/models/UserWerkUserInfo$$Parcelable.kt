/*
 * Lets Android pass a UserWerkUserInfo through a Parcel by writing and reading its fourteen string
 * fields with Parceler's reflective InjectionUtil. writeToParcel hands the wrapped instance to
 * write(), which emits an int identity key and then the fields. CREATOR.createFromParcel calls
 * read(), which takes the same key and fields in the same order and builds a new UserWerkUserInfo.
 * Both directions use an IdentityCollection that maps keys to instances, so an object already
 * handled in one pass is sent or restored as its key alone. The field order in write() and read()
 * must stay identical, because a Parcel carries values without field names.
 */
package com.zenlebex.models

import android.os.Parcel
import android.os.Parcelable
import org.parceler.InjectionUtil
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `UserWerkUserInfo$$Parcelable`(private val userWerkUserInfo: UserWerkUserInfo) : Parcelable,
    ParcelWrapper<UserWerkUserInfo> {
    /**
     * Returns 0 because the parcel holds only ints and strings, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A fresh IdentityCollection for each call means shared instances are tracked only within
        // this one write, which matches the fresh collection createFromParcel uses when reading.
        write(userWerkUserInfo, dest, flags, IdentityCollection())
    }

    /**
     * Returns the wrapped object itself, not a copy, so changes made through the result also show
     * in this wrapper.
     */
    override fun getParcel(): UserWerkUserInfo {
        return userWerkUserInfo
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`UserWerkUserInfo$$Parcelable`> =
            object : Parcelable.Creator<`UserWerkUserInfo$$Parcelable`> {
                override fun createFromParcel(parcel: Parcel): `UserWerkUserInfo$$Parcelable` {
                    // The parcel must be positioned at the int key that write() put first;
                    // starting anywhere else would shift every string read after it.
                    return `UserWerkUserInfo$$Parcelable`(
                        read(
                            parcel,
                            IdentityCollection()
                        )
                    )
                }

                override fun newArray(size: Int): Array<`UserWerkUserInfo$$Parcelable`?> {
                    // Every entry starts as null, as Parcelable.Creator.newArray expects.
                    return arrayOfNulls(size)
                }
            }

        // Reads either a reference to an already read instance or a new instance
        // whose fields are set reflectively in a fixed order.
        @JvmStatic
        fun read(
            parcel: Parcel,
            mParcelableInstanceCache: IdentityCollection
        ): UserWerkUserInfo {
            // This is the key written first by write(); if the cache already has it, it names an
            // instance restored earlier in this same pass.
            val ident = parcel.readInt()
            if (mParcelableInstanceCache.containsKey(ident)) {
                // A reserved key means the object under that key is still being built while
                // something refers back to it, so reading stops with an exception instead of
                // returning a half-built value.
                if (mParcelableInstanceCache.isReserved(ident)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                // Example: one instance written twice in a pass produces its key and 14 strings,
                // then the key alone; the second read ends here and returns the object the first
                // read built.
                return mParcelableInstanceCache.get(ident) as UserWerkUserInfo
            }
            // Reserving a slot and storing obj before any field is read registers the new object
            // early, so a reference to it met while its fields are read can find it.
            val instance = mParcelableInstanceCache.reserve()
            val obj = UserWerkUserInfo()
            mParcelableInstanceCache.put(instance, obj)
            // Each setField puts the next string from the parcel into the named field by
            // reflection, without calling setters; these calls must run in the same order as the
            // writes in write().
            InjectionUtil.setField(
                UserWerkUserInfo::class.java,
                obj,
                "birthday",
                parcel.readString()
            )
            InjectionUtil.setField(
                UserWerkUserInfo::class.java,
                obj,
                "lastName",
                parcel.readString()
            )
            InjectionUtil.setField(
                UserWerkUserInfo::class.java,
                obj,
                "country",
                parcel.readString()
            )
            InjectionUtil.setField(
                UserWerkUserInfo::class.java,
                obj,
                "orderId",
                parcel.readString()
            )
            InjectionUtil.setField(
                UserWerkUserInfo::class.java,
                obj,
                "city",
                parcel.readString()
            )
            InjectionUtil.setField(
                UserWerkUserInfo::class.java,
                obj,
                "postalCode",
                parcel.readString()
            )
            InjectionUtil.setField(
                UserWerkUserInfo::class.java,
                obj,
                "houseNumber",
                parcel.readString()
            )
            InjectionUtil.setField(
                UserWerkUserInfo::class.java,
                obj,
                "title",
                parcel.readString()
            )
            InjectionUtil.setField(
                UserWerkUserInfo::class.java,
                obj,
                "orderTotal",
                parcel.readString()
            )
            InjectionUtil.setField(
                UserWerkUserInfo::class.java,
                obj,
                "firstName",
                parcel.readString()
            )
            InjectionUtil.setField(
                UserWerkUserInfo::class.java,
                obj,
                "phone",
                parcel.readString()
            )
            InjectionUtil.setField(
                UserWerkUserInfo::class.java,
                obj,
                "street",
                parcel.readString()
            )
            InjectionUtil.setField(
                UserWerkUserInfo::class.java,
                obj,
                "voucherCode",
                parcel.readString()
            )
            InjectionUtil.setField(
                UserWerkUserInfo::class.java,
                obj,
                "email",
                parcel.readString()
            )
            // Files the finished object under the key read from the parcel, so a later occurrence
            // of that key in this pass resolves to this same object.
            mParcelableInstanceCache.put(ident, obj)
            return obj
        }

        // Writes a reference if the instance was already written, else its fields in the order read() expects.
        @JvmStatic
        fun write(
            userWerkUserInfo: UserWerkUserInfo,
            parcel: Parcel,
            parcelableFlags: Int,
            mParcelableInstanceCache: IdentityCollection
        ) {
            // getKey returns -1 for an object not yet written in this pass; otherwise it returns
            // the key it was given on its first write.
            val handle = mParcelableInstanceCache.getKey(userWerkUserInfo)
            if (handle != -1) {
                // Only the key goes out; read() finds the object in its cache from that key, so no
                // field values follow.
                parcel.writeInt(handle)
            } else {
                // put registers the object and returns its new key, which is written ahead of the
                // fields so that read() can file the object under it.
                parcel.writeInt(mParcelableInstanceCache.put(userWerkUserInfo))
                // Each getField reads the named field by reflection and writes it as a string;
                // birthday comes first because read() reads birthday first, and the remaining 13
                // fields follow in the same sequence.
                parcel.writeString(
                    InjectionUtil.getField(
                        String::class.java,
                        UserWerkUserInfo::class.java,
                        userWerkUserInfo,
                        "birthday"
                    ) as String?
                )
                parcel.writeString(
                    InjectionUtil.getField(
                        String::class.java,
                        UserWerkUserInfo::class.java,
                        userWerkUserInfo,
                        "lastName"
                    ) as String?
                )
                parcel.writeString(
                    InjectionUtil.getField(
                        String::class.java,
                        UserWerkUserInfo::class.java,
                        userWerkUserInfo,
                        "country"
                    ) as String?
                )
                parcel.writeString(
                    InjectionUtil.getField(
                        String::class.java,
                        UserWerkUserInfo::class.java,
                        userWerkUserInfo,
                        "orderId"
                    ) as String?
                )
                parcel.writeString(
                    InjectionUtil.getField(
                        String::class.java,
                        UserWerkUserInfo::class.java,
                        userWerkUserInfo,
                        "city"
                    ) as String?
                )
                parcel.writeString(
                    InjectionUtil.getField(
                        String::class.java,
                        UserWerkUserInfo::class.java,
                        userWerkUserInfo,
                        "postalCode"
                    ) as String?
                )
                parcel.writeString(
                    InjectionUtil.getField(
                        String::class.java,
                        UserWerkUserInfo::class.java,
                        userWerkUserInfo,
                        "houseNumber"
                    ) as String?
                )
                parcel.writeString(
                    InjectionUtil.getField(
                        String::class.java,
                        UserWerkUserInfo::class.java,
                        userWerkUserInfo,
                        "title"
                    ) as String?
                )
                parcel.writeString(
                    InjectionUtil.getField(
                        String::class.java,
                        UserWerkUserInfo::class.java,
                        userWerkUserInfo,
                        "orderTotal"
                    ) as String?
                )
                parcel.writeString(
                    InjectionUtil.getField(
                        String::class.java,
                        UserWerkUserInfo::class.java,
                        userWerkUserInfo,
                        "firstName"
                    ) as String?
                )
                parcel.writeString(
                    InjectionUtil.getField(
                        String::class.java,
                        UserWerkUserInfo::class.java,
                        userWerkUserInfo,
                        "phone"
                    ) as String?
                )
                parcel.writeString(
                    InjectionUtil.getField(
                        String::class.java,
                        UserWerkUserInfo::class.java,
                        userWerkUserInfo,
                        "street"
                    ) as String?
                )
                parcel.writeString(
                    InjectionUtil.getField(
                        String::class.java,
                        UserWerkUserInfo::class.java,
                        userWerkUserInfo,
                        "voucherCode"
                    ) as String?
                )
                parcel.writeString(
                    InjectionUtil.getField(
                        String::class.java,
                        UserWerkUserInfo::class.java,
                        userWerkUserInfo,
                        "email"
                    ) as String?
                )
            }
        }
    }
}
