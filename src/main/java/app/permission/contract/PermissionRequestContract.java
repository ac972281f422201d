/*
 * Requests several runtime permissions at once and returns a map from each permission to whether
 * it was granted. getSynchronousResult runs first and answers without a dialog when the request is
 * empty or every permission is already granted. Otherwise createIntent builds the standard
 * androidx request-permissions intent and parseResult reads the reply. parseResult returns an
 * empty map on every failure path.
 */
package app.permission.contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

/**
 * 複数のパーミッション要求の結果を返す ActivityResultContract.
 * <p>
 * 処理結果を合わせて Map&lt;String, Boolean> として返却する
 * （権限を要求し、権限を付与された場合はtrue、拒否された場合はfalse）。
 * </p>
 */
public final class PermissionRequestContract
        extends ActivityResultContract<String[], Map<String, Boolean>> {

    @Override
    public Intent createIntent(Context context, String[] input) {
        // The action and extra keys are the androidx request-permissions keys, and parseResult
        // reads the same permissions key back.
        return new Intent(
                "androidx.activity.result.contract.action.REQUEST_PERMISSIONS"
        ).putExtra(
                "androidx.activity.result.contract.extra.PERMISSIONS",
                input
        );
    }

    @Override
    public Map<String, Boolean> parseResult(int resultCode,
                                            Intent intent) {
        if (resultCode != Activity.RESULT_OK) {
            return Collections.emptyMap();
        }

        if (intent == null) {
            return Collections.emptyMap();
        }

        String[] permissions = intent.getStringArrayExtra(
                "androidx.activity.result.contract.extra.PERMISSIONS"
        );
        int[] grantResults = intent.getIntArrayExtra(
                "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS"
        );
        if ((grantResults == null) ||
                (permissions == null)) {
            return Collections.emptyMap();
        }
        Map<String, Boolean> result = new HashMap<>();
        // The loop runs over the permission names and reads the grant at the same index, so
        // grantResults must be at least as long as permissions. A permission listed twice keeps
        // its last result.
        for (int i = 0, size = permissions.length; i < size; i++) {
            result.put(
                    permissions[i],
                    grantResults[i] == PackageManager.PERMISSION_GRANTED
            );
        }
        return result;
    }

    @Override
    public ActivityResultContract.SynchronousResult<Map<String, Boolean>> getSynchronousResult(
            Context context,
            String[] input
    ) {
        // An empty request completes at once with an empty map and shows no dialog.
        if (input.length == 0) {
            return new ActivityResultContract.SynchronousResult<>(
                    Collections.emptyMap()
            );
        }
        Map<String, Boolean> results = new ArrayMap<>();
        boolean allGranted = true;
        for (String input1 : input) {
            boolean isGranted = ((ContextCompat.checkSelfPermission(context,
                    input1)) == PackageManager.PERMISSION_GRANTED);

            results.put(
                    input1,
                    isGranted
            );

            if (!isGranted) {
                allGranted = false;
            }
        }
        if (allGranted) {
            return new ActivityResultContract.SynchronousResult<>(results);
        }
        // Null means there is no synchronous result, so the launcher goes on to createIntent.
        // Example: with CAMERA granted and RECORD_AUDIO denied, allGranted becomes false, null is
        // returned, and the request dialog is shown.
        return null;
    }
}
