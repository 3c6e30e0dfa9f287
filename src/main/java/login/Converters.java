/*
 * Static conversion helpers: size conversions through a k2.b_2 density, and mappings between
 * integer result or state codes and their names. apply also serves as a two-argument function that
 * builds an InstallationIdResult.
 */
package login;

import androidx.activity.m_2;

import com.google.firebase.inappmessaging.internal.InstallationIdResult;
import com.google.firebase.installations.InstallationTokenResult;

import app.basket3.Code39Encoder;
import app.vector.BundleArrays;

import k2.l_2;

public final class Converters implements ai.c_2 {
    @Override
    public Object apply(Object u, Object t) {
        // Casts u to String and t to InstallationTokenResult; arguments of other types throw
        // ClassCastException.
        return InstallationIdResult.create((String) u, (InstallationTokenResult) t);
    }

    public static int dpToIntPx(float dp, k2.b_2 density) {
        float px = density.b0(dp);
        // An infinite converted value becomes Integer.MAX_VALUE instead of going to
        // Code39Encoder.d.
        return Float.isInfinite(px) ? Integer.MAX_VALUE : Code39Encoder.d(px);
    }

    public static long packedSizeFromDpPair(long size, k2.b_2 density) {
        int value = k2.f_2.d;
        long result;
        // The value k2.f_2.c is passed through as x0.f_2.c; any other size has both parts
        // converted through density.b0 and recombined by BundleArrays.e.
        if ((size != k2.f_2.c ? 1 : 0) != 0) {
            result = BundleArrays.e(density.b0(k2.f_2.b(size)), density.b0(k2.f_2.a(size)));
        } else {
            int otherValue = x0.f_2.d;
            result = x0.f_2.c;
        }
        return result;
    }

    public static long unitToPackedSize(long size, k2.b_2 density) {
        int value = x0.f_2.d;
        long result;
        // Mirror of packedSizeFromDpPair: x0.f_2.c maps to k2.f_2.c, and other sizes go through
        // density.T and m_2.j.
        if ((size != x0.f_2.c ? 1 : 0) != 0) {
            result = m_2.j(density.T(x0.f_2.d(size)), density.T(x0.f_2.b(size)));
        } else {
            int otherValue = k2.f_2.d;
            result = k2.f_2.c;
        }
        return result;
    }

    public static float spToPx(long size, k2.b_2 density) {
        // Throws IllegalStateException unless l_2.a returns true for k2.k_2.b(size) and
        // 4294967296L.
        if (!l_2.a(k2.k_2.b(size), 4294967296L)) {
            throw new IllegalStateException("Only Sp can convert to Px".toString());
        }
        float value = k2.k_2.c(size);
        float scaled = density.Y() * value;
        // Scaled by both factors: a value of 10 with Y() of 1.5 and getDensity() of 2 gives 30.
        return density.getDensity() * scaled;
    }

    /**
     * Inverse of toUpperResultName: SUCCESS gives 1, CANCEL 2 and ERROR 3; null throws
     * NullPointerException and any other name throws IllegalArgumentException.
     */
    public static int resultCodeFromName(String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        }
        if (name.equals("SUCCESS")) {
            return 1;
        }
        if (name.equals("CANCEL")) {
            return 2;
        }
        if (!name.equals("ERROR")) {
            throw new IllegalArgumentException("No enum constant com.facebook.login.LoginClient.Result.Code.".concat(name));
        }
        return 3;
    }

    public static String toUpcomingActiveName(int type) {
        // Returns the string "null" for any type other than 1 or 2, where toStatusName throws
        // instead.
        return type != 1 ? type != 2 ? "null" : "ACTIVE" : "UPCOMING";
    }

    public static String toStatusName(int type) {
        if (type == 1) {
            return "UPCOMING";
        }
        if (type != 2) {
            // throw null raises a NullPointerException, so codes other than 1 and 2 fail here.
            throw null;
        }
        return "ACTIVE";
    }

    public static String toLowerResultName(int type) {
        if (type == 1) {
            return "success";
        }
        if (type == 2) {
            return "cancel";
        }
        if (type != 3) {
            throw null;
        }
        return "error";
    }

    public static String toUpperResultName(int type) {
        if (type == 1) {
            return "SUCCESS";
        }
        if (type == 2) {
            return "CANCEL";
        }
        if (type != 3) {
            throw null;
        }
        return "ERROR";
    }

    /**
     * Codes 1 to 5 map to Measuring, LookaheadMeasuring, LayingOut, LookaheadLayingOut and Idle;
     * anything else gives the string "null".
     */
    public static String layoutStateName(int state) {
        if (state == 1) {
            return "Measuring";
        }
        if (state == 2) {
            return "LookaheadMeasuring";
        }
        if (state != 3) {
            if (state == 4) {
                return "LookaheadLayingOut";
            }
            if (state == 5) {
                return "Idle";
            }
            return "null";
        }

        return "LayingOut";
    }
}
