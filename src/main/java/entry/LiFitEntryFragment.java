package entry;

import intro.LiFitIntroFragment;

/**
 * The PelviVik start page as shown inside PelviVikStartActivity: the same pages as LiFitIntroFragment, chosen by
 * "type_key".
 */
public class LiFitEntryFragment extends LiFitIntroFragment {
}
