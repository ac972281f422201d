package jp.co.zalravan.portal.ui.main.fragment.settings;

import c9.a_2;

import java.util.List;

/**
 * The concrete type argument is recorded in the generic superclass, so List<LicenseItem> survives
 * erasure for the parse in LicenseActivity.
 */
public final class LicenseTypeToken extends a_2<List<LicenseActivity.LicenseItem>> {
}
