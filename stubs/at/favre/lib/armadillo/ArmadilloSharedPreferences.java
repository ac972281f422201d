// Stand-in for at.favre.lib:armadillo's ArmadilloSharedPreferences, which is not served here;
// written from the calls in ralralia/link/LinkClient (SharedPreferences use and close()).
package at.favre.lib.armadillo;

import android.content.SharedPreferences;

public interface ArmadilloSharedPreferences extends SharedPreferences {

    /** Ends the use of this instance; its key is only held by the object, so nothing else is kept. */
    void close();
}
