/*
 * Holds one fixed set of four network flags and gives it value semantics: two states are equal
 * exactly when all four flags match, the hash packs the flags, and the string form lists each flag
 * by name.
 */
package app.constraints;

/**
 * Immutable snapshot of the network state.
 */
public final class NetworkState {

    public final boolean connected;
    public final boolean validated;
    public final boolean metered;
    public final boolean notRoaming;

    public NetworkState(boolean connected, boolean validated, boolean metered, boolean notRoaming) {
        this.connected = connected;
        this.validated = validated;
        this.metered = metered;
        this.notRoaming = notRoaming;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // The instanceof check also returns false for null, so equals never throws.
        if (!(o instanceof NetworkState)) return false;

        NetworkState that = (NetworkState) o;
        return connected == that.connected &&
                validated == that.validated &&
                metered == that.metered &&
                notRoaming == that.notRoaming;
    }

    @Override
    public final int hashCode() {
        // Each flag adds a different power of sixteen, so the 16 flag combinations hash to 16
        // distinct values; for example, connected and metered only gives 1 + 256 = 257.
        int result = connected ? 1 : 0;
        result += validated ? 16 : 0;
        result += metered ? 256 : 0;
        result += notRoaming ? 4096 : 0;
        return result;
    }

    @Override
    public final String toString() {
        return String.format("[ Connected=%b Validated=%b Metered=%b NotRoaming=%b ]",
                connected, validated, metered, notRoaming);
    }
}
