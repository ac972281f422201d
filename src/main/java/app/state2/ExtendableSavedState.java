/*
 * Saved view state that carries a map of named Bundles alongside the parent's saved state.
 * writeToParcel writes the super state, the entry count, a key array and a Bundle array. The
 * Parcel constructor reads them back in that order after the superclass has consumed its part,
 * then rebuilds the map pair by pair.
 */
package app.state2;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

public final class ExtendableSavedState extends AbsSavedState {
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new Parcelable.ClassLoaderCreator() {
        @Override
        public final Object createFromParcel(Parcel source) {
            // The one-argument variant passes a null class loader to the two-argument constructor.
            return new ExtendableSavedState((Parcel) source, (ClassLoader) null);
        }

        @Override
        public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
            return new ExtendableSavedState(parcel, classLoader);
        }

        @Override
        public final Object[] newArray(int size) {
            return new ExtendableSavedState[size];
        }
    };
    /**
     * Built only in the Parcel constructor; each key stays paired with its bundle by index across
     * the round trip.
     */
    public final SimpleArrayMap<String, Bundle> states;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder().append("ExtendableSavedState{");
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append(" states=");
        sb.append(this.states);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(getSuperState(), flags);
        // The count goes out before the arrays so the reader can size its arrays before filling
        // them.
        int N = this.states.size();
        out.writeInt(N);
        String[] keys = new String[N];
        Bundle[] bundles = new Bundle[N];
        for (int index = 0; index < N; index++) {
            keys[index] = this.states.keyAt(index);
            bundles[index] = this.states.valueAt(index);
        }
        out.writeStringArray(keys);
        // Uses flags 0 here, while the super state uses the caller's flags.
        out.writeTypedArray(bundles, 0);
    }

    public ExtendableSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        // Must mirror writeToParcel: super already read the super state, then come the count, the
        // keys and the bundles. For two entries the parcel holds 2, then two keys, then two
        // bundles.
        int N = source.readInt();
        String[] keys = new String[N];
        source.readStringArray(keys);
        Bundle[] bundles = new Bundle[N];
        source.readTypedArray(bundles, Bundle.CREATOR);
        this.states = new SimpleArrayMap<>(N);
        for (int index = 0; index < N; index++) {
            // A written map cannot hold duplicate keys, but put would keep the last bundle if one
            // appeared.
            this.states.put(keys[index], bundles[index]);
        }
    }
}
