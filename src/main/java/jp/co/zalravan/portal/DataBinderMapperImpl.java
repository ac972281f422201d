/*
 * Resolves Android data-binding requests for this app's layouts: given a layout resource id and an
 * inflated root view, it picks the ViewDataBinding class that wraps that view. A layout id is
 * first turned into a local index from 1 to 72 through INTERNAL_LAYOUT_ID_LOOKUP. A switch on that
 * index then checks the root view's tag against the one accepted string "layout/<name>_0" and
 * builds the matching binding, or throws when the tag is absent or different. The reverse
 * direction, from such a tag string back to a layout id, goes through InnerLayoutIdLookup, and
 * variable ids become names through InnerBrLookup. All tables are static, filled once by static
 * initializers and only read afterwards, so every instance shares them.
 */
package jp.co.zalravan.portal;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding.AccountBalanceBinding;
import app.binding.AccountCurrencyBindingImpl;
import app.binding.AccountMainBinding;
import app.binding.AccountStatementItemBinding;
import app.binding.AddIconBinding;
import app.binding.AmountGraphBinding;
import app.binding.AppVersionBinding;
import app.binding.BankAccountItemBinding;
import app.binding.BudgetBarrierBinding;
import app.binding.ChoiceItemBinding;
import app.binding.ClickableTextRowBinding;
import app.binding.ConfirmDialogBinding;
import app.binding.ConfirmRalraliaLogoutBinding;
import app.binding.DialogContentBinding;
import app.binding.ExpandableBinding;
import app.binding.FamilyWebBinding;
import app.binding.HomeBinding;
import app.binding.ImageItemBinding;
import app.binding.PelvivikTabBinding;
import app.binding.LoadingBinding;
import app.binding.LoadingListBinding;
import app.binding.LoadingListBinding2;
import app.binding.LoginBindingImpl;
import app.binding.LoginRequiredBinding;
import app.binding.MainActivityBinding;
import app.binding.MainBindingImpl;
import app.binding.MainTabBinding;
import app.binding.MemoDialogBinding;
import app.binding.MenuBinding;
import app.binding.RalraLiaSelectableBinding;
import app.binding.RalraliaListBinding;
import app.binding.MonthlyTitleBinding;
import app.binding.MtLinkBinding;
import app.binding.DirectLinkBinding;
import app.binding.OnboardingBinding;
import app.binding.PaymentFrameBinding;
import app.binding.PopinfoBannerBinding;
import app.binding.PopinfoMessageBinding;
import app.binding.PopinfoMessageBindingImpl;
import app.binding.RadioItemBinding;
import app.binding.RecommendBinding;
import app.binding.RecommendBinding2;
import app.binding.RecyclerDialogBinding;
import app.binding.RequireLoginBinding;
import app.binding.RequireLoginBinding2;
import app.binding.RequireLoginBinding3;
import app.binding.RequireLoginBinding4;
import app.binding.RequireLoginLayoutBinding;
import app.binding.SelectAccountBinding;
import app.binding.SelectAccountItemBindingImpl;
import app.binding.SelectBankAccountBinding;
import app.binding.SettingsFragmentBinding;
import app.binding.SimpleRelativeBinding;
import app.binding.SpendBinding;
import app.binding.StatusPanelBinding;
import app.binding.SubmitWebBinding;
import app.binding.TermsOfAgreementBinding;
import app.binding.TextActionBinding;
import app.binding.TimelineBinding;
import app.binding.TimelineDetailBinding;
import app.binding.TimelineDetailBinding2;
import app.binding.TitleBinding;
import app.binding.TransactionBalanceBinding;
import app.binding.WebPageBinding;
import app.binding.WebToolbarBinding;
import app.binding.WebViewActivityBindingImpl;
import app.binding.WebViewBinding;
import app.binding.WebViewConsentBinding;
import app.binding.WebViewFragmentBinding;
import app.binding.WebViewToolbarBinding2;
import app.binding.YenAmountBinding;
import app.binding.YenTextBinding;

/**
 * Extends DataBinderMapper, the lookup the data binding runtime consults when it binds a layout;
 * it holds no instance state, so any instance answers every call the same way. Four places must
 * agree for each layout: a constant here, a pair in INTERNAL_LAYOUT_ID_LOOKUP, a case in
 * getDataBinder and a tag entry in InnerLayoutIdLookup. Leaving out the pair or the case makes
 * getDataBinder return null for that layout, and leaving out the tag entry makes getLayoutId
 * return 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes run from 1 to 72 without gaps, and none is 0 because SparseIntArray.get yields 0
   * for a missing key, which getDataBinder reads as a layout this mapper does not handle. An index
   * is only a switch label and a lookup value, so renumbering changes nothing else as long as each
   * constant keeps exactly one pair and one case, and any case placed in the second switch keeps
   * an index above 50.
   */
  private static final int LAYOUT_ACCOUNTCOUNTAINERFRAGMENT = 1;

  private static final int LAYOUT_ACTIVITYLICENSE = 2;

  /**
   * Paired in the static block with activity_pelvivik_start; that pair, not this constant's name,
   * decides which layout reaches index 3 and so gets a FamilyWebBinding.
   */
  private static final int LAYOUT_ACTIVITYLIFITSTART = 3;

  private static final int LAYOUT_ACTIVITYLOGIN = 4;

  private static final int LAYOUT_ACTIVITYMAIN = 5;

  private static final int LAYOUT_ACTIVITYMONEYTREE = 6;

  private static final int LAYOUT_ACTIVITYMONEYTREESELECTABLE = 7;

  private static final int LAYOUT_ACTIVITYMYPOPINFOLIST = 8;

  private static final int LAYOUT_ACTIVITYMYPOPINFOMESSAGEVIEW = 9;

  private static final int LAYOUT_ACTIVITYOKBWEBVIEW = 10;

  private static final int LAYOUT_ACTIVITYRECOMMENDDETAIL = 11;

  private static final int LAYOUT_ACTIVITYSELECTACCOUNT = 12;

  private static final int LAYOUT_ACTIVITYSELECTBANKACCOUNT = 13;

  private static final int LAYOUT_ACTIVITYTERMSOFAGREEMENT = 14;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 15;

  private static final int LAYOUT_FRAGMENTACCOUNT = 16;

  private static final int LAYOUT_FRAGMENTACCOUNTNOLINKMT = 17;

  private static final int LAYOUT_FRAGMENTCONFIRMMONEYTREELOGOUT = 18;

  private static final int LAYOUT_FRAGMENTDIALOGCATEGORY = 19;

  private static final int LAYOUT_FRAGMENTDIALOGTIMELINE = 20;

  private static final int LAYOUT_FRAGMENTDURINGREGISTERINGMTACCOUNT = 21;

  private static final int LAYOUT_FRAGMENTFAMILYBUDGET = 22;

  private static final int LAYOUT_FRAGMENTFINGERPRINTDIALOG = 23;

  private static final int LAYOUT_FRAGMENTLIFIT = 24;

  private static final int LAYOUT_FRAGMENTLIFITSTART = 25;

  private static final int LAYOUT_FRAGMENTLIFITSUBMIT = 26;

  private static final int LAYOUT_FRAGMENTMAINTENANCE = 27;

  private static final int LAYOUT_FRAGMENTRECOMMENDLIST = 28;

  private static final int LAYOUT_FRAGMENTREQUIRELOGIN = 29;

  /**
   * Paired with fragment_require_ralralia_login, so index 30 and its RequireLoginBinding2 belong
   * to that layout whatever the constant is called.
   */
  private static final int LAYOUT_FRAGMENTREQUIREMONEYTREELOGIN = 30;

  private static final int LAYOUT_FRAGMENTREQUIREREGISTERACCOUNT = 31;

  private static final int LAYOUT_FRAGMENTSERVICELIST = 32;

  private static final int LAYOUT_FRAGMENTSETTINGS = 33;

  private static final int LAYOUT_FRAGMENTSOMEERROR = 34;

  private static final int LAYOUT_FRAGMENTSPECIALTIMELINE = 35;

  private static final int LAYOUT_FRAGMENTSUPEROKD = 36;

  private static final int LAYOUT_FRAGMENTWEBVIEW = 37;

  private static final int LAYOUT_ITEMACCOUNT = 38;

  private static final int LAYOUT_ITEMACCOUNTBALANCEDETAIL = 39;

  private static final int LAYOUT_ITEMACCOUNTBALANCEDETAILNOLINKMT = 40;

  private static final int LAYOUT_ITEMACCOUNTNOLINKMT = 41;

  private static final int LAYOUT_ITEMACCOUNTPOPINFO = 42;

  private static final int LAYOUT_ITEMACCOUNTPOPINFONOLINKMT = 43;

  private static final int LAYOUT_ITEMCOMMONLYSERVICELIST = 44;

  private static final int LAYOUT_ITEMLICENCE = 45;

  private static final int LAYOUT_ITEMOTHERSERVICELIST = 46;

  private static final int LAYOUT_ITEMPOPINFOLIST = 47;

  private static final int LAYOUT_ITEMSELECTACCOUNT = 48;

  private static final int LAYOUT_ITEMSELECTBANKACCOUNT = 49;

  /**
   * Index 50 is the highest one the first switch in getDataBinder handles, and the boundary that
   * the second switch's greater-than-50 test is measured against.
   */
  private static final int LAYOUT_ITEMSELECTMONTHYEAR = 50;

  /**
   * Index 51 is the lowest that reaches the second switch; its case sits there and would be
   * skipped, giving null, if this value dropped to 50 or below.
   */
  private static final int LAYOUT_ITEMSELECTMONTHYEARNOLINKMT = 51;

  private static final int LAYOUT_ITEMSERVICEICON = 52;

  private static final int LAYOUT_ITEMSERVICELIST = 53;

  private static final int LAYOUT_ITEMTIMELINEBODY = 54;

  private static final int LAYOUT_ITEMTIMELINEGRAPH = 55;

  private static final int LAYOUT_ITEMTIMELINESECTION = 56;

  private static final int LAYOUT_ITEMTRANSACTIONBALANCE = 57;

  private static final int LAYOUT_ITEMTRANSACTIONBALANCELIST = 58;

  private static final int LAYOUT_ITEMTRANSACTIONBALANCELISTNOLINKMT = 59;

  private static final int LAYOUT_MONEYTREENOTESFRAGMENT = 60;

  private static final int LAYOUT_MONEYTREESELECTABLEFRAGMENT = 61;

  private static final int LAYOUT_MONEYTREETUTORIALFRAGMENT = 62;

  private static final int LAYOUT_MYPOPINFOSEGMENT = 63;

  private static final int LAYOUT_RECOMMENDROW = 64;

  private static final int LAYOUT_TABITEMPOPINFOLIST = 65;

  private static final int LAYOUT_TIMELINEFRAGMENT = 66;

  private static final int LAYOUT_TIMELINEFRAGMENTNOLINKMT = 67;

  private static final int LAYOUT_TOOLBARMAIN = 68;

  private static final int LAYOUT_VIEWISSHOTSUCHODIALOG = 69;

  private static final int LAYOUT_VIEWLOADINGANDERROR = 70;

  private static final int LAYOUT_VIEWSELECTMONTHYEAR = 71;

  /**
   * Highest index; the initial capacities of 72 given to INTERNAL_LAYOUT_ID_LOOKUP and
   * InnerLayoutIdLookup match this count.
   */
  private static final int LAYOUT_VIEWSELECTMONTHYEARNOLINKMT = 72;

  // Maps layout resource ids to the local layout indexes above.
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(72);

  static {
    // Keys are layout resource ids from R.layout and values are the indexes above; each index from
    // 1 to 72 is put once, so a known layout never maps to 0. For example
    // R.layout.account_countainer_fragment maps to 1, which getDataBinder turns into a
    // LoadingBinding when the view's tag is "layout/account_countainer_fragment_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_countainer_fragment, LAYOUT_ACCOUNTCOUNTAINERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_license, LAYOUT_ACTIVITYLICENSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pelvivik_start, LAYOUT_ACTIVITYLIFITSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_money_tree, LAYOUT_ACTIVITYMONEYTREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_money_tree_selectable, LAYOUT_ACTIVITYMONEYTREESELECTABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_popinfo_list, LAYOUT_ACTIVITYMYPOPINFOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_popinfo_message_view, LAYOUT_ACTIVITYMYPOPINFOMESSAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_okb_web_view, LAYOUT_ACTIVITYOKBWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recommend_detail, LAYOUT_ACTIVITYRECOMMENDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_account, LAYOUT_ACTIVITYSELECTACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_bank_account, LAYOUT_ACTIVITYSELECTBANKACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_terms_of_agreement, LAYOUT_ACTIVITYTERMSOFAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account, LAYOUT_FRAGMENTACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_no_link_mt, LAYOUT_FRAGMENTACCOUNTNOLINKMT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_confirm_ralralia_logout, LAYOUT_FRAGMENTCONFIRMMONEYTREELOGOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_category, LAYOUT_FRAGMENTDIALOGCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_timeline, LAYOUT_FRAGMENTDIALOGTIMELINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_during_registering_mt_account, LAYOUT_FRAGMENTDURINGREGISTERINGMTACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_family_budget, LAYOUT_FRAGMENTFAMILYBUDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fingerprint_dialog, LAYOUT_FRAGMENTFINGERPRINTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pelvivik, LAYOUT_FRAGMENTLIFIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pelvivik_start, LAYOUT_FRAGMENTLIFITSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pelvivik_submit, LAYOUT_FRAGMENTLIFITSUBMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_maintenance, LAYOUT_FRAGMENTMAINTENANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recommend_list, LAYOUT_FRAGMENTRECOMMENDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_require_login, LAYOUT_FRAGMENTREQUIRELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_require_ralralia_login, LAYOUT_FRAGMENTREQUIREMONEYTREELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_require_register_account, LAYOUT_FRAGMENTREQUIREREGISTERACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_service_list, LAYOUT_FRAGMENTSERVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_some_error, LAYOUT_FRAGMENTSOMEERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_special_timeline, LAYOUT_FRAGMENTSPECIALTIMELINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_super_okd, LAYOUT_FRAGMENTSUPEROKD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_webview, LAYOUT_FRAGMENTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_account, LAYOUT_ITEMACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_account_balance_detail, LAYOUT_ITEMACCOUNTBALANCEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_account_balance_detail_no_link_mt, LAYOUT_ITEMACCOUNTBALANCEDETAILNOLINKMT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_account_no_link_mt, LAYOUT_ITEMACCOUNTNOLINKMT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_account_popinfo, LAYOUT_ITEMACCOUNTPOPINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_account_popinfo_no_link_mt, LAYOUT_ITEMACCOUNTPOPINFONOLINKMT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_commonly_service_list, LAYOUT_ITEMCOMMONLYSERVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_licence, LAYOUT_ITEMLICENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_other_service_list, LAYOUT_ITEMOTHERSERVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_popinfo_list, LAYOUT_ITEMPOPINFOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_account, LAYOUT_ITEMSELECTACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_bank_account, LAYOUT_ITEMSELECTBANKACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_month_year, LAYOUT_ITEMSELECTMONTHYEAR);
    // This entry gives item_select_month_year_no_link_mt index 51, so the first switch finds no
    // case for it and control reaches the second switch, where it yields a ChoiceItemBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_month_year_no_link_mt, LAYOUT_ITEMSELECTMONTHYEARNOLINKMT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_service_icon, LAYOUT_ITEMSERVICEICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_service_list, LAYOUT_ITEMSERVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_timeline_body, LAYOUT_ITEMTIMELINEBODY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_timeline_graph, LAYOUT_ITEMTIMELINEGRAPH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_timeline_section, LAYOUT_ITEMTIMELINESECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_transaction_balance, LAYOUT_ITEMTRANSACTIONBALANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_transaction_balance_list, LAYOUT_ITEMTRANSACTIONBALANCELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_transaction_balance_list_no_link_mt, LAYOUT_ITEMTRANSACTIONBALANCELISTNOLINKMT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.money_tree_notes_fragment, LAYOUT_MONEYTREENOTESFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.money_tree_selectable_fragment, LAYOUT_MONEYTREESELECTABLEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.money_tree_tutorial_fragment, LAYOUT_MONEYTREETUTORIALFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_popinfo_segment, LAYOUT_MYPOPINFOSEGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recommend_row, LAYOUT_RECOMMENDROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tab_item_popinfo_list, LAYOUT_TABITEMPOPINFOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.timeline_fragment, LAYOUT_TIMELINEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.timeline_fragment_no_link_mt, LAYOUT_TIMELINEFRAGMENTNOLINKMT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_main, LAYOUT_TOOLBARMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_isshotsucho_dialog, LAYOUT_VIEWISSHOTSUCHODIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_loading_and_error, LAYOUT_VIEWLOADINGANDERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_select_month_year, LAYOUT_VIEWSELECTMONTHYEAR);
    // Last of the 72 pairs; a layout whose id is absent from this block reads as 0 in
    // getDataBinder and yields null rather than an exception.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_select_month_year_no_link_mt, LAYOUT_VIEWSELECTMONTHYEARNOLINKMT);
  }

  /**
   * Called with the root of one inflated layout. It returns null without reading the view when
   * layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP. For a known layout it needs a non-null tag equal
   * to that layout's tag string, throwing RuntimeException or IllegalArgumentException otherwise,
   * and it builds a new binding object on every call. Trace: R.layout.activity_main gives index 5,
   * the tag "layout/activity_main_0" matches, and a new MainBindingImpl over component and view is
   * returned.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an id it does not hold, so a layout unknown to this mapper
    // leaves localizedLayoutId at 0, skips both blocks below and ends in the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every positive index enters this block, including 51 to 72, so the tag check runs here even
    // for layouts only the second switch can build.
    if(localizedLayoutId > 0) {
      // A null view throws NullPointerException here, but only for a known layout; unknown ids
      // never touch the view.
      final Object tag = view.getTag();
      // Without a tag the view cannot be matched to its layout, so the method fails with
      // RuntimeException rather than returning null; callers must pass root views that carry a
      // tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Handles indexes 1 to 50. Indexes 51 to 72 match no case here, leave the switch without a
      // return and are picked up by the block below.
      switch(localizedLayoutId) {
        case  LAYOUT_ACCOUNTCOUNTAINERFRAGMENT: {
          // Each case accepts only its own "_0" string, and equals is called on the literal, so a
          // tag of another type such as an Integer simply fails the match. Example: a view tagged
          // "layout/activity_license_0" passed with this layout's id fails here and throws below
          // instead of getting any binding.
          if ("layout/account_countainer_fragment_0".equals(tag)) {
            return new LoadingBinding(component, view);
          }
          // Thrown when layoutId and the view's tag name different layouts; the message carries
          // the received tag so the mismatch can be traced.
          throw new IllegalArgumentException("The tag for account_countainer_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLICENSE: {
          if ("layout/activity_license_0".equals(tag)) {
            return new AppVersionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_license is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIFITSTART: {
          if ("layout/activity_pelvivik_start_0".equals(tag)) {
            return new FamilyWebBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pelvivik_start is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new LoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new MainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMONEYTREE: {
          if ("layout/activity_money_tree_0".equals(tag)) {
            return new WebToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_money_tree is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMONEYTREESELECTABLE: {
          if ("layout/activity_money_tree_selectable_0".equals(tag)) {
            return new RalraLiaSelectableBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_money_tree_selectable is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYPOPINFOLIST: {
          if ("layout/activity_my_popinfo_list_0".equals(tag)) {
            return new MainTabBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_popinfo_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYPOPINFOMESSAGEVIEW: {
          if ("layout/activity_my_popinfo_message_view_0".equals(tag)) {
            // This layout yields PopinfoMessageBindingImpl, while item_account_popinfo_no_link_mt
            // further down yields PopinfoMessageBinding; these are two separate imported classes,
            // so each layout's caller must cast to its own.
            return new PopinfoMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_popinfo_message_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOKBWEBVIEW: {
          if ("layout/activity_okb_web_view_0".equals(tag)) {
            return new WebViewToolbarBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_okb_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECOMMENDDETAIL: {
          if ("layout/activity_recommend_detail_0".equals(tag)) {
            return new WebViewFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recommend_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTACCOUNT: {
          if ("layout/activity_select_account_0".equals(tag)) {
            return new SelectAccountBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTBANKACCOUNT: {
          if ("layout/activity_select_bank_account_0".equals(tag)) {
            return new SelectBankAccountBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_bank_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTERMSOFAGREEMENT: {
          if ("layout/activity_terms_of_agreement_0".equals(tag)) {
            return new TermsOfAgreementBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_terms_of_agreement is invalid. Received: " + tag);
        }
        // The web-view layouts get distinct classes: activity_webview builds WebViewBinding,
        // fragment_webview builds WebPageBinding and activity_okb_web_view builds
        // WebViewToolbarBinding2, so a binding obtained for one cannot be cast to another's type.
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new WebViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        // fragment_account and fragment_account_no_link_mt are separate layouts with separate
        // classes, AccountMainBinding here and HomeBinding in the next case; code that inflates
        // either must cast to the class returned for that layout.
        case  LAYOUT_FRAGMENTACCOUNT: {
          if ("layout/fragment_account_0".equals(tag)) {
            return new AccountMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNTNOLINKMT: {
          if ("layout/fragment_account_no_link_mt_0".equals(tag)) {
            return new HomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_no_link_mt is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONFIRMMONEYTREELOGOUT: {
          if ("layout/fragment_confirm_ralralia_logout_0".equals(tag)) {
            return new ConfirmRalraliaLogoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_confirm_ralralia_logout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGCATEGORY: {
          if ("layout/fragment_dialog_category_0".equals(tag)) {
            return new ExpandableBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_category is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGTIMELINE: {
          if ("layout/fragment_dialog_timeline_0".equals(tag)) {
            return new MemoDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_timeline is invalid. Received: " + tag);
        }
        // The four related layouts each map to their own numbered class: fragment_require_login to
        // RequireLoginBinding, fragment_require_ralralia_login to RequireLoginBinding2,
        // fragment_require_register_account to RequireLoginBinding3 and this one to
        // RequireLoginBinding4.
        case  LAYOUT_FRAGMENTDURINGREGISTERINGMTACCOUNT: {
          if ("layout/fragment_during_registering_mt_account_0".equals(tag)) {
            return new RequireLoginBinding4(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_during_registering_mt_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAMILYBUDGET: {
          if ("layout/fragment_family_budget_0".equals(tag)) {
            return new SpendBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_family_budget is invalid. Received: " + tag);
        }
        // The result type follows this line, not the layout's name: callers binding
        // fragment_fingerprint_dialog receive an AccountCurrencyBindingImpl.
        case  LAYOUT_FRAGMENTFINGERPRINTDIALOG: {
          if ("layout/fragment_fingerprint_dialog_0".equals(tag)) {
            return new AccountCurrencyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fingerprint_dialog is invalid. Received: " + tag);
        }
        // The three fragment_pelvivik layouts take indexes 24, 25 and 26 and build
        // PelvivikTabBinding, DialogContentBinding and SubmitWebBinding in that order.
        case  LAYOUT_FRAGMENTLIFIT: {
          if ("layout/fragment_pelvivik_0".equals(tag)) {
            return new PelvivikTabBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pelvivik is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIFITSTART: {
          if ("layout/fragment_pelvivik_start_0".equals(tag)) {
            return new DialogContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pelvivik_start is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIFITSUBMIT: {
          if ("layout/fragment_pelvivik_submit_0".equals(tag)) {
            return new SubmitWebBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pelvivik_submit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINTENANCE: {
          if ("layout/fragment_maintenance_0".equals(tag)) {
            return new LoginRequiredBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_maintenance is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECOMMENDLIST: {
          if ("layout/fragment_recommend_list_0".equals(tag)) {
            return new RecommendBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recommend_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREQUIRELOGIN: {
          if ("layout/fragment_require_login_0".equals(tag)) {
            return new RequireLoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_require_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREQUIREMONEYTREELOGIN: {
          if ("layout/fragment_require_ralralia_login_0".equals(tag)) {
            return new RequireLoginBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_require_ralralia_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREQUIREREGISTERACCOUNT: {
          if ("layout/fragment_require_register_account_0".equals(tag)) {
            return new RequireLoginBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_require_register_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSERVICELIST: {
          if ("layout/fragment_service_list_0".equals(tag)) {
            return new MenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_service_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new SettingsFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSOMEERROR: {
          if ("layout/fragment_some_error_0".equals(tag)) {
            return new RequireLoginLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_some_error is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPECIALTIMELINE: {
          if ("layout/fragment_special_timeline_0".equals(tag)) {
            return new TimelineBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_special_timeline is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUPEROKD: {
          if ("layout/fragment_super_okd_0".equals(tag)) {
            return new DirectLinkBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_super_okd is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEBVIEW: {
          if ("layout/fragment_webview_0".equals(tag)) {
            return new WebPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_webview is invalid. Received: " + tag);
        }
        // item_account, item_account_balance_detail and item_account_popinfo each have a
        // no_link_mt variant further down, with its own index, tag and binding class; for example
        // item_account builds TimelineDetailBinding while item_account_no_link_mt builds
        // TimelineDetailBinding2.
        case  LAYOUT_ITEMACCOUNT: {
          if ("layout/item_account_0".equals(tag)) {
            return new TimelineDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACCOUNTBALANCEDETAIL: {
          if ("layout/item_account_balance_detail_0".equals(tag)) {
            return new YenTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_account_balance_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACCOUNTBALANCEDETAILNOLINKMT: {
          if ("layout/item_account_balance_detail_no_link_mt_0".equals(tag)) {
            return new YenAmountBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_account_balance_detail_no_link_mt is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACCOUNTNOLINKMT: {
          if ("layout/item_account_no_link_mt_0".equals(tag)) {
            return new TimelineDetailBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_account_no_link_mt is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACCOUNTPOPINFO: {
          if ("layout/item_account_popinfo_0".equals(tag)) {
            return new PopinfoBannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_account_popinfo is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACCOUNTPOPINFONOLINKMT: {
          if ("layout/item_account_popinfo_no_link_mt_0".equals(tag)) {
            return new PopinfoMessageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_account_popinfo_no_link_mt is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMONLYSERVICELIST: {
          if ("layout/item_commonly_service_list_0".equals(tag)) {
            return new SimpleRelativeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_commonly_service_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLICENCE: {
          if ("layout/item_licence_0".equals(tag)) {
            return new TitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_licence is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOTHERSERVICELIST: {
          if ("layout/item_other_service_list_0".equals(tag)) {
            return new TextActionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_other_service_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOPINFOLIST: {
          if ("layout/item_popinfo_list_0".equals(tag)) {
            return new BudgetBarrierBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_popinfo_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTACCOUNT: {
          if ("layout/item_select_account_0".equals(tag)) {
            return new SelectAccountItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTBANKACCOUNT: {
          if ("layout/item_select_bank_account_0".equals(tag)) {
            return new BankAccountItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_bank_account is invalid. Received: " + tag);
        }
        // Last case of the first switch: index 50 ends here with either a RadioItemBinding or an
        // exception, so it never reaches the second block.
        case  LAYOUT_ITEMSELECTMONTHYEAR: {
          if ("layout/item_select_month_year_0".equals(tag)) {
            return new RadioItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_month_year is invalid. Received: " + tag);
        }
      }
    }
    // Layout indexes above 50 are handled in a second switch.
    if(localizedLayoutId > 50) {
      // The tag is read again because the first block's tag variable is scoped to that block; for
      // indexes above 50 both blocks run, so the null check happens twice on the same view.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Handles 51 to 72; an index above 72 would match nothing here and fall through to return
      // null.
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMSELECTMONTHYEARNOLINKMT: {
          if ("layout/item_select_month_year_no_link_mt_0".equals(tag)) {
            return new ChoiceItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_month_year_no_link_mt is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSERVICEICON: {
          if ("layout/item_service_icon_0".equals(tag)) {
            return new AddIconBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_service_icon is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSERVICELIST: {
          if ("layout/item_service_list_0".equals(tag)) {
            return new ClickableTextRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_service_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTIMELINEBODY: {
          if ("layout/item_timeline_body_0".equals(tag)) {
            return new AccountStatementItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_timeline_body is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTIMELINEGRAPH: {
          if ("layout/item_timeline_graph_0".equals(tag)) {
            return new AmountGraphBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_timeline_graph is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTIMELINESECTION: {
          if ("layout/item_timeline_section_0".equals(tag)) {
            return new MonthlyTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_timeline_section is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRANSACTIONBALANCE: {
          if ("layout/item_transaction_balance_0".equals(tag)) {
            return new PaymentFrameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_transaction_balance is invalid. Received: " + tag);
        }
        // item_transaction_balance_list and its no_link_mt variant get different classes,
        // AccountBalanceBinding here and TransactionBalanceBinding next, so the two layouts cannot
        // share a cast.
        case  LAYOUT_ITEMTRANSACTIONBALANCELIST: {
          if ("layout/item_transaction_balance_list_0".equals(tag)) {
            return new AccountBalanceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_transaction_balance_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRANSACTIONBALANCELISTNOLINKMT: {
          if ("layout/item_transaction_balance_list_no_link_mt_0".equals(tag)) {
            return new TransactionBalanceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_transaction_balance_list_no_link_mt is invalid. Received: " + tag);
        }
        case  LAYOUT_MONEYTREENOTESFRAGMENT: {
          if ("layout/money_tree_notes_fragment_0".equals(tag)) {
            return new WebViewConsentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for money_tree_notes_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MONEYTREESELECTABLEFRAGMENT: {
          if ("layout/money_tree_selectable_fragment_0".equals(tag)) {
            return new MtLinkBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for money_tree_selectable_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MONEYTREETUTORIALFRAGMENT: {
          if ("layout/money_tree_tutorial_fragment_0".equals(tag)) {
            return new OnboardingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for money_tree_tutorial_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MYPOPINFOSEGMENT: {
          if ("layout/my_popinfo_segment_0".equals(tag)) {
            return new WebViewActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_popinfo_segment is invalid. Received: " + tag);
        }
        case  LAYOUT_RECOMMENDROW: {
          if ("layout/recommend_row_0".equals(tag)) {
            return new RecommendBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for recommend_row is invalid. Received: " + tag);
        }
        case  LAYOUT_TABITEMPOPINFOLIST: {
          if ("layout/tab_item_popinfo_list_0".equals(tag)) {
            return new ImageItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for tab_item_popinfo_list is invalid. Received: " + tag);
        }
        // timeline_fragment builds LoadingListBinding and timeline_fragment_no_link_mt builds
        // LoadingListBinding2, again one class per layout variant.
        case  LAYOUT_TIMELINEFRAGMENT: {
          if ("layout/timeline_fragment_0".equals(tag)) {
            return new LoadingListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for timeline_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TIMELINEFRAGMENTNOLINKMT: {
          if ("layout/timeline_fragment_no_link_mt_0".equals(tag)) {
            return new LoadingListBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for timeline_fragment_no_link_mt is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARMAIN: {
          if ("layout/toolbar_main_0".equals(tag)) {
            return new MainActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_main is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWISSHOTSUCHODIALOG: {
          if ("layout/view_isshotsucho_dialog_0".equals(tag)) {
            return new ConfirmDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_isshotsucho_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLOADINGANDERROR: {
          if ("layout/view_loading_and_error_0".equals(tag)) {
            return new StatusPanelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_loading_and_error is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSELECTMONTHYEAR: {
          if ("layout/view_select_month_year_0".equals(tag)) {
            return new RecyclerDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_select_month_year is invalid. Received: " + tag);
        }
        // Index 72, the highest. A layout added after it needs a constant above 72, a pair in the
        // static lookup, a case in this switch and a tag entry in InnerLayoutIdLookup.
        case  LAYOUT_VIEWSELECTMONTHYEARNOLINKMT: {
          if ("layout/view_select_month_year_no_link_mt_0".equals(tag)) {
            return new RalraliaListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_select_month_year_no_link_mt is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the index is 0, meaning the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP;
    // a null result tells the caller this mapper has no binding for that layout.
    return null;
  }

  /**
   * Overload for content with several root views, where views[0] stands for the whole set. views
   * must not be null, since views.length is read first and a null array throws
   * NullPointerException.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so views[0] below is never read out of range; an empty array returns null even
    // for a known layout.
    if(views.length == 0) {
      return null;
    }
    // Same 0-for-unknown lookup as the single-view overload; unknown ids skip the tag check and go
    // straight to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // No layout here binds several root views; only the tag is checked.
      final Object tag = views[0].getTag();
      // The tag is read but never compared with any layout string here, so any non-null tag
      // passes.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here: empty arrays, unknown ids and known ids with a
    // tagged first view all give null.
    return null;
  }

  /**
   * Variable ids as names, for DataBindingUtil.convertBrIdToString. The bindings use literal ids
   * rather than a BR class; only the ids whose variable name is known are listed, others map to
   * null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id never put in InnerBrLookup, so localId 7 gives
    // "viewModel" while 1, 4, 5 and 6 give null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Layout id for a root tag of the form "layout/<name>_0", as DataBindingUtil.bind(View) reads it
   * from an inflated root. 0 for a null tag or a layout this mapper does not know.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Example: "layout/activity_main_0" returns R.layout.activity_main, while
    // "layout/activity_main_1" or plain "activity_main" match no key and return 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null test; returning tmpVal directly for an absent tag
    // would throw NullPointerException on unboxing.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Kept in a nested class so its table is built on the first use of convertBrIdToString rather
   * than when the mapper class itself is initialized.
   */
  private static class InnerBrLookup {
    /**
     * Initial capacity 4 matches the four entries below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Keys are variable ids and values their names; a key that differs from the id a binding
      // uses for that variable makes convertBrIdToString return the wrong name or null.
      sKeys.put(0, "_all");
      sKeys.put(2, "title");
      sKeys.put(3, "infoModel");
      // Highest key is 7; SparseArray keeps its keys sorted and finds them by binary search, so
      // insertion order here does not matter.
      sKeys.put(7, "viewModel");
    }
  }

  /**
   * Same lazy holder as InnerBrLookup: its map is built on the first getLayoutId call. It is the
   * inverse of the tag checks in getDataBinder, so each key must be the exact literal that method
   * compares against.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds capacity 72 up to 128 buckets with a resize threshold of 96 at the default
     * load factor of 0.75, so the 72 entries go in without a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(72);

    static {
      // Each key is "layout/" plus the layout name plus "_0", and each value is that layout's
      // R.layout id, the same id used as a key in INTERNAL_LAYOUT_ID_LOOKUP; for example
      // "layout/account_countainer_fragment_0" maps to R.layout.account_countainer_fragment, whose
      // index 1 leads back to LoadingBinding.
      sKeys.put("layout/account_countainer_fragment_0", R.layout.account_countainer_fragment);
      sKeys.put("layout/activity_license_0", R.layout.activity_license);
      sKeys.put("layout/activity_pelvivik_start_0", R.layout.activity_pelvivik_start);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_money_tree_0", R.layout.activity_money_tree);
      sKeys.put("layout/activity_money_tree_selectable_0", R.layout.activity_money_tree_selectable);
      sKeys.put("layout/activity_my_popinfo_list_0", R.layout.activity_my_popinfo_list);
      sKeys.put("layout/activity_my_popinfo_message_view_0", R.layout.activity_my_popinfo_message_view);
      sKeys.put("layout/activity_okb_web_view_0", R.layout.activity_okb_web_view);
      sKeys.put("layout/activity_recommend_detail_0", R.layout.activity_recommend_detail);
      sKeys.put("layout/activity_select_account_0", R.layout.activity_select_account);
      sKeys.put("layout/activity_select_bank_account_0", R.layout.activity_select_bank_account);
      sKeys.put("layout/activity_terms_of_agreement_0", R.layout.activity_terms_of_agreement);
      sKeys.put("layout/activity_webview_0", R.layout.activity_webview);
      sKeys.put("layout/fragment_account_0", R.layout.fragment_account);
      sKeys.put("layout/fragment_account_no_link_mt_0", R.layout.fragment_account_no_link_mt);
      sKeys.put("layout/fragment_confirm_ralralia_logout_0", R.layout.fragment_confirm_ralralia_logout);
      sKeys.put("layout/fragment_dialog_category_0", R.layout.fragment_dialog_category);
      sKeys.put("layout/fragment_dialog_timeline_0", R.layout.fragment_dialog_timeline);
      sKeys.put("layout/fragment_during_registering_mt_account_0", R.layout.fragment_during_registering_mt_account);
      sKeys.put("layout/fragment_family_budget_0", R.layout.fragment_family_budget);
      sKeys.put("layout/fragment_fingerprint_dialog_0", R.layout.fragment_fingerprint_dialog);
      sKeys.put("layout/fragment_pelvivik_0", R.layout.fragment_pelvivik);
      sKeys.put("layout/fragment_pelvivik_start_0", R.layout.fragment_pelvivik_start);
      sKeys.put("layout/fragment_pelvivik_submit_0", R.layout.fragment_pelvivik_submit);
      sKeys.put("layout/fragment_maintenance_0", R.layout.fragment_maintenance);
      sKeys.put("layout/fragment_recommend_list_0", R.layout.fragment_recommend_list);
      sKeys.put("layout/fragment_require_login_0", R.layout.fragment_require_login);
      sKeys.put("layout/fragment_require_ralralia_login_0", R.layout.fragment_require_ralralia_login);
      sKeys.put("layout/fragment_require_register_account_0", R.layout.fragment_require_register_account);
      sKeys.put("layout/fragment_service_list_0", R.layout.fragment_service_list);
      sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
      sKeys.put("layout/fragment_some_error_0", R.layout.fragment_some_error);
      sKeys.put("layout/fragment_special_timeline_0", R.layout.fragment_special_timeline);
      sKeys.put("layout/fragment_super_okd_0", R.layout.fragment_super_okd);
      sKeys.put("layout/fragment_webview_0", R.layout.fragment_webview);
      sKeys.put("layout/item_account_0", R.layout.item_account);
      sKeys.put("layout/item_account_balance_detail_0", R.layout.item_account_balance_detail);
      sKeys.put("layout/item_account_balance_detail_no_link_mt_0", R.layout.item_account_balance_detail_no_link_mt);
      sKeys.put("layout/item_account_no_link_mt_0", R.layout.item_account_no_link_mt);
      sKeys.put("layout/item_account_popinfo_0", R.layout.item_account_popinfo);
      sKeys.put("layout/item_account_popinfo_no_link_mt_0", R.layout.item_account_popinfo_no_link_mt);
      sKeys.put("layout/item_commonly_service_list_0", R.layout.item_commonly_service_list);
      sKeys.put("layout/item_licence_0", R.layout.item_licence);
      sKeys.put("layout/item_other_service_list_0", R.layout.item_other_service_list);
      sKeys.put("layout/item_popinfo_list_0", R.layout.item_popinfo_list);
      sKeys.put("layout/item_select_account_0", R.layout.item_select_account);
      sKeys.put("layout/item_select_bank_account_0", R.layout.item_select_bank_account);
      sKeys.put("layout/item_select_month_year_0", R.layout.item_select_month_year);
      sKeys.put("layout/item_select_month_year_no_link_mt_0", R.layout.item_select_month_year_no_link_mt);
      sKeys.put("layout/item_service_icon_0", R.layout.item_service_icon);
      sKeys.put("layout/item_service_list_0", R.layout.item_service_list);
      sKeys.put("layout/item_timeline_body_0", R.layout.item_timeline_body);
      sKeys.put("layout/item_timeline_graph_0", R.layout.item_timeline_graph);
      sKeys.put("layout/item_timeline_section_0", R.layout.item_timeline_section);
      sKeys.put("layout/item_transaction_balance_0", R.layout.item_transaction_balance);
      sKeys.put("layout/item_transaction_balance_list_0", R.layout.item_transaction_balance_list);
      sKeys.put("layout/item_transaction_balance_list_no_link_mt_0", R.layout.item_transaction_balance_list_no_link_mt);
      sKeys.put("layout/money_tree_notes_fragment_0", R.layout.money_tree_notes_fragment);
      sKeys.put("layout/money_tree_selectable_fragment_0", R.layout.money_tree_selectable_fragment);
      sKeys.put("layout/money_tree_tutorial_fragment_0", R.layout.money_tree_tutorial_fragment);
      sKeys.put("layout/my_popinfo_segment_0", R.layout.my_popinfo_segment);
      sKeys.put("layout/recommend_row_0", R.layout.recommend_row);
      sKeys.put("layout/tab_item_popinfo_list_0", R.layout.tab_item_popinfo_list);
      sKeys.put("layout/timeline_fragment_0", R.layout.timeline_fragment);
      sKeys.put("layout/timeline_fragment_no_link_mt_0", R.layout.timeline_fragment_no_link_mt);
      sKeys.put("layout/toolbar_main_0", R.layout.toolbar_main);
      sKeys.put("layout/view_isshotsucho_dialog_0", R.layout.view_isshotsucho_dialog);
      sKeys.put("layout/view_loading_and_error_0", R.layout.view_loading_and_error);
      sKeys.put("layout/view_select_month_year_0", R.layout.view_select_month_year);
      // Last of the 72 tags; a tag missing from this map gives 0 from getLayoutId even when
      // getDataBinder accepts that same tag.
      sKeys.put("layout/view_select_month_year_no_link_mt_0", R.layout.view_select_month_year_no_link_mt);
    }
  }

  /**
   * Returns a new one-element list on each call, holding a new instance of the
   * androidx.databinding.library.baseAdapters mapper; the data binding runtime also consults the
   * mappers listed here, so layouts or variables known only to that library are resolved by it
   * rather than by this class.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 1 fits the single dependency; another mapper would only need another add before the
    // return.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
