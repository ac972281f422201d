/*
 * Carries the List of LicenseItem type for Gson parsing.
 */
package jp.co.zalravan.portal.ui.main.fragment.settings;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class LicenseTypeToken extends TypeToken<List<LicenseActivity.LicenseItem>> {
}
